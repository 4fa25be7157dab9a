/*
 * Lists students as single text rows, each showing the student's name followed by the enrolment
 * number in parentheses. Records are read from the list given to the constructor.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdateAttendance.StudentAttendance;

import java.util.List;

public class AdapterForAbsentStudentsAttendance extends RecyclerView.Adapter<AdapterForAbsentStudentsAttendance.MyViewHolder> {

    private List<StudentAttendance> mList;

    private Context mContext;

    public AdapterForAbsentStudentsAttendance(Context context, List<StudentAttendance> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_ab_students, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            // A null or empty list leaves the row unbound. Any exception while reading a record is
            // printed instead of being thrown.
            if (mList != null && mList.size() > 0) {
                // A student named N with enrolment number E is shown as "N (E)".
                holder.tv_name.setText(mList.get(holder.getAbsoluteAdapterPosition()).getStudent().getName() + " (" + mList.get(holder.getAbsoluteAdapterPosition()).getStudent().getEnrollmentNo() + ")");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Row count is the list size.
        return mList.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);

        }
    }
}
