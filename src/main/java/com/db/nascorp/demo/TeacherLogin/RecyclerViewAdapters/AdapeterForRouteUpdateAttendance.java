/*
 * Binds each StuList of the route record to a row with its name, pick and drop stops, drop status
 * and a checkbox whose ticks are written straight onto the student object. getItemCount and
 * onBindViewHolder both read the static record on every call, so edits made to it elsewhere show
 * once the adapter is notified.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce.Route_id;
import com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce.StuList;
import com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce.ViewStudentsDetailsData;

/**
 * Transport attendance rows of TchTransportAttendanceDetailsActivity. The record is kept in the static
 * mResulRecord, which the activity edits (select all, drop status) and saves; rows whose show flag
 * is off (stop filter) are hidden.
 */
public class AdapeterForRouteUpdateAttendance extends RecyclerView.Adapter<AdapeterForRouteUpdateAttendance.MyViewHolder> {

    /**
     * Static, so it outlives the adapter and is shared by every instance; constructing a new
     * adapter replaces the record all of them read.
     */
    public static ViewStudentsDetailsData mResulRecord;
    private final Context mContext;

    public AdapeterForRouteUpdateAttendance(Context context, ViewStudentsDetailsData data) {
        this.mContext = context;
        mResulRecord = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_route_student_attendance, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        StuList student = mResulRecord.getRecord().getList().get(position);
        // Both visibility and height are set on every bind because a recycled row keeps the values
        // from its previous student; a hidden row gets height 0 so it takes no space.
        holder.itemView.setVisibility(student.isShow() ? View.VISIBLE : View.GONE);
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                student.isShow() ? ViewGroup.LayoutParams.WRAP_CONTENT : 0));

        holder.tv_name.setText(mName(student.getStudent_id()));
        holder.tv_stops.setText("Pick : " + mName(student.getPick_stop_id()) + "  Drop : " + mName(student.getDrop_stop_id()));
        holder.tv_drop_status.setText(mName(student.getDrop_status_id()));
        // The listener is removed before setChecked so restoring this student's state does not run
        // the previous student's listener on a recycled row.
        holder.cb_select.setOnCheckedChangeListener(null);
        holder.cb_select.setChecked(student.isStudentSelect());
        holder.cb_select.setOnCheckedChangeListener((buttonView, isChecked) -> student.setStudentSelect(isChecked));
    }

    /**
     * Falls back to the "na" text when the reference or its name is null, so rows with a missing
     * stop or status still render.
     */
    private String mName(Route_id routeId) {
        return routeId != null && routeId.getName() != null ? routeId.getName() : mContext.getResources().getString(R.string.na);
    }

    @Override
    public int getItemCount() {
        return mResulRecord.getRecord().getList().size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name, tv_stops, tv_drop_status;
        private final CheckBox cb_select;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_stops = itemView.findViewById(R.id.tv_stops);
            tv_drop_status = itemView.findViewById(R.id.tv_drop_status);
            cb_select = itemView.findViewById(R.id.cb_select);
        }
    }
}
