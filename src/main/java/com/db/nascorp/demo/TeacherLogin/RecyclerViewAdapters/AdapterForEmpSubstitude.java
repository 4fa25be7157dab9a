/*
 * Shows substitution entries as read-only rows: the name from getActEmp, the sections, the period
 * and a start-to-end time range, each composed into a label string.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.Substitude;

import java.util.List;

public class AdapterForEmpSubstitude extends RecyclerView.Adapter<AdapterForEmpSubstitude.MyViewHolder> {
    private Context mContext;
    private List<Substitude> mList;


    public AdapterForEmpSubstitude(Context context, List<Substitude> substitudeList) {
        mContext = context;
        mList = substitudeList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_emp_substitude, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, @SuppressLint("RecyclerView") int position) {
        try {

            if (mList != null && !mList.isEmpty()) {

                // All four fields are read from the entry at the holder's current adapter
                // position, not the position argument.
                int indexPath = myViewHolder.getAbsoluteAdapterPosition();

                myViewHolder.tv_name.setText(mList.get(indexPath).getActEmp());

                // Labels are built by string concatenation, so a null getter result shows as the
                // text null, e.g. Sections : null.
                String strSections = "Sections : " + mList.get(indexPath).getSections();
                myViewHolder.tv_sections.setText(strSections);

                String strPeriod = "period : " + mList.get(indexPath).getPeriod();
                myViewHolder.tv_period.setText(strPeriod);

                // Example: starts on 09:00 and ends on 09:40 gives 09:00 To 09:40.
                String strTiming = mList.get(indexPath).getStartsOn() + " To " + mList.get(indexPath).getEndsOn();
                myViewHolder.tv_time.setText(strTiming);

            }
        } catch (Exception e) {
            // Any failure while binding only prints the stack trace; fields set before the failure
            // stay set.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Row count is the list size.
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        private final TextView tv_name, tv_sections, tv_period, tv_time;

        @SuppressLint("SetTextI18n")
        public MyViewHolder(View view) {
            super(view);

            tv_name = view.findViewById(R.id.tv_name);
            tv_sections = view.findViewById(R.id.tv_sections);
            tv_period = view.findViewById(R.id.tv_period);
            tv_time = view.findViewById(R.id.tv_time);

        }
    }

}
