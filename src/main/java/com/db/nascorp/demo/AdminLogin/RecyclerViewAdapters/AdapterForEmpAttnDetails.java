/*
 * Shows per-employee attendance rows with name, department, in and out times, status and employee
 * code. The status text is coloured by its value: "Absent" and "Present" each get their own
 * colour, matched case-insensitively, and any other status uses the default text colour.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary.EmpAttDetails;
import com.db.nascorp.demo.R;

import java.util.List;

public class AdapterForEmpAttnDetails extends RecyclerView.Adapter<AdapterForEmpAttnDetails.MyViewHolder> {

    /**
     * Both fields are final and are set once by the constructor. The adapter never replaces or
     * edits the list itself.
     */
    private final Context mContext;
    private final List<EmpAttDetails> mList;

    public AdapterForEmpAttnDetails(Context mContext, List<EmpAttDetails> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_for_emp_attn_details, viewGroup, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, @SuppressLint("RecyclerView") final int position) {

        try {
            if (mList != null && !mList.isEmpty()) {

                // Reads the entry at the holder's absolute adapter position rather than the
                // position parameter.
                EmpAttDetails empAttDetails = mList.get(myViewHolder.getAbsoluteAdapterPosition());

                // A null entry is skipped, so none of that row's views are written for it.
                if (empAttDetails != null) {
                    myViewHolder.tv_emp_name.setText(empAttDetails.getEmpName());
                    myViewHolder.tv_Dept.setText(empAttDetails.getDept());
                    myViewHolder.tv_in_time.setText(empAttDetails.getInTime());
                    myViewHolder.tv_out_time.setText(empAttDetails.getOutTime());
                    myViewHolder.tv_status.setText(empAttDetails.getStatus());
                    myViewHolder.tv_emp_code.setText(empAttDetails.getEmpCode());

                    // The match ignores case, so "ABSENT" or "absent" also turns red. For example,
                    // "Leave" matches neither branch and gets text_view_color.
                    if (empAttDetails.getStatus().equalsIgnoreCase("Absent")) {

                        myViewHolder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.dark_red));

                    } else if (empAttDetails.getStatus().equalsIgnoreCase("Present")) {

                        myViewHolder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.present));

                    } else {

                        // Sets the default colour on every other status so that a recycled row
                        // that was last "Absent" or "Present" does not keep its old colour.
                        myViewHolder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.text_view_color));
                    }

                }
            }

        } catch (Exception e) {
            // Any binding failure is printed and the row keeps whatever it already showed.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Found once per inflated row and reused on every bind.
         */
        private final TextView tv_emp_name, tv_status, tv_in_time, tv_out_time, tv_Dept, tv_emp_code;
        /**
         * Declared but never assigned in this constructor, so it stays null.
         */
        private LinearLayout ll_status_color;

        public MyViewHolder(View view) {
            super(view);

            tv_emp_name = (TextView) view.findViewById(R.id.tv_emp_name);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            tv_in_time = (TextView) view.findViewById(R.id.tv_in_time);
            tv_out_time = (TextView) view.findViewById(R.id.tv_out_time);
            tv_Dept = (TextView) view.findViewById(R.id.tv_Dept);
            tv_emp_code = (TextView) view.findViewById(R.id.tv_emp_code);
        }
    }
}
