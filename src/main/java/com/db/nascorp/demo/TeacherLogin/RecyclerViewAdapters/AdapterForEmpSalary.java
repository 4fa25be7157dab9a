/*
 * Binds a list of SalMonths into rows that show a month and year with the salary amount, and turns
 * each row's print area into a link that opens a salary slip URL in whatever app handles
 * ACTION_VIEW. Each bind reloads the saved username and password from the LoginDetails preferences
 * into fields. The click handler later reads those fields to build the query string, together with
 * the base URL from LoginDetails_BaseUrl.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAtten.SalMonths;

import java.net.URLEncoder;
import java.util.List;

public class AdapterForEmpSalary extends RecyclerView.Adapter<AdapterForEmpSalary.MyViewHolder> {
    private final Context mContext;
    private final List<SalMonths> mList;
    /**
     * Refilled on every bind and read when a row is clicked; both default to an empty string when
     * nothing is saved.
     */
    private String mUsername, mPassword;


    public AdapterForEmpSalary(Context context, List<SalMonths> salaryMonths) {
        mContext = context;
        mList = salaryMonths;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_emp_salary, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, @SuppressLint("RecyclerView") int position) {
        try {

            SharedPreferences sharedpreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            mUsername = sharedpreferences.getString("Username", "");
            mPassword = sharedpreferences.getString("Password", "");

            if (mList != null && !mList.isEmpty()) {

                // The row is fetched through the holder's current adapter position rather than the
                // position argument; a null entry is skipped.
                SalMonths months = mList.get(myViewHolder.getAbsoluteAdapterPosition());

                if (months != null) {

                    myViewHolder.tv_Date.setText(months.getMonth() + " " + months.getYear());

                    // Example: a salary of 25000 shows as the Rs string resource, a space, then
                    // 25000.
                    myViewHolder.tv_amount.setText(mContext.getResources().getString(R.string.Rs) + " " + months.getSalary());

                    myViewHolder.ll_print_salary.setOnClickListener(view -> {

                        try {

                            // Both ids go into the query string, so a click does nothing unless
                            // the month carries both.
                            if ((months.getId() != null) && (months.getMonthlyId() != null)) {

                                String url_ForPrintSalarySlip = null;
                                // Only the password is percent-encoded with UTF-8 before it is
                                // placed in the query; the checked encoding exception is caught
                                // below.
                                String passwordFinal = URLEncoder.encode(mPassword, "UTF-8");
                                url_ForPrintSalarySlip = "https://" + mContext.getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE).getString("BaseURL", "") + "/gw/mob/genSalarySlip?un=" + mUsername + "&pwd=" + passwordFinal + "&id=" + months.getId() + "&monthlyId=" + months.getMonthlyId();

                                Intent viewSlipIntent = new Intent(Intent.ACTION_VIEW);
                                viewSlipIntent.setData(Uri.parse(url_ForPrintSalarySlip));
                                mContext.startActivity(viewSlipIntent);

                            }

                        } catch (Exception e) {
                            AndroidUtils.handleException(e);
                        }
                    });
                }
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    @Override
    public int getItemCount() {
        // One row per salary month in the list.
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_Date;
        private final TextView tv_amount;
        private final LinearLayout ll_print_salary;

        @SuppressLint("SetTextI18n")
        public MyViewHolder(View view) {
            super(view);

            tv_Date = view.findViewById(R.id.tv_Date);
            tv_amount = view.findViewById(R.id.tv_amount);
            ll_print_salary = view.findViewById(R.id.ll_print_salary);

        }
    }

}
