/*
 * Binds employee salary records to list rows that show the name, working days, salary days, amount
 * and month, plus a photo loaded with Picasso. Each record supplies all the values; binding is
 * skipped when the list is null or empty.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary.EmpSalaryData;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterForEmpSalaryDetails extends RecyclerView.Adapter<AdapterForEmpSalaryDetails.MyViewHolder> {
    private Context mContext;
    private List<EmpSalaryData> mList;

    public AdapterForEmpSalaryDetails(Context context, List<EmpSalaryData> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_emp_salary_details, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            if (mList != null && !mList.isEmpty()) {
                // The position is read once and reused for every field of this row.
                final int pos = holder.getAbsoluteAdapterPosition();
                holder.tv_emp_name.setText(mList.get(pos).getEmpName());
                holder.tv_workingDays.setText(mList.get(pos).getWorkingDays());
                holder.tv_salaryDays.setText(mList.get(pos).getSalaryDays());
                // The amount is the R.string.Rs prefix followed by getActAmt(), joined by string
                // concatenation with no formatting.
                String amount = mContext.getResources().getString(R.string.Rs) + mList.get(pos).getActAmt();
                holder.tv_amount.setText(amount);
                holder.tv_month.setText(mList.get(pos).getMonth());
                // The serving URL is used only when an image exists and its URL is non-empty;
                // otherwise the dummy_user drawable is loaded so a recycled row does not keep the
                // previous employee's photo.
                if (mList.get(pos).getImage() != null && !mList.get(pos).getImage().getServingUrl().equalsIgnoreCase("")) {
                    Picasso.with(mContext).load(mList.get(pos).getImage().getServingUrl()).into(holder.mCircularImageView);
                } else {
                    Picasso.with(mContext)
                            .load(R.drawable.dummy_user)
                            .into(holder.mCircularImageView);
                }
            }
        } catch (Exception e) {
            // Exceptions go to AndroidUtils.handleException, so a failing row is left partly bound
            // instead of crashing the list.
            AndroidUtils.handleException(e);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's views once when it is inflated; every field is final because binding only
     * changes view content.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_emp_name;
        private final CircularImageView mCircularImageView;
        private final TextView tv_workingDays;
        private final TextView tv_salaryDays;
        private final TextView tv_amount;
        private final TextView tv_month;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_emp_name = itemView.findViewById(R.id.tv_emp_name);
            mCircularImageView = itemView.findViewById(R.id.mCircularImageView);
            tv_workingDays = itemView.findViewById(R.id.tv_workingDays);
            tv_salaryDays = itemView.findViewById(R.id.tv_salaryDays);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_month = itemView.findViewById(R.id.tv_month);
        }
    }
}
