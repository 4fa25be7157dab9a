/*
 * Binds each attendance detail to a row of three text fields, one entry per row in list order. Any
 * field that is null shows the localized "not available" string.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.StudentAttendance.AttDetails;

import java.util.List;

/**
 * One row per period of the chosen day: period, subject and the attendance marked for it.
 */
public class AdapterForAttendancePeriodsEvents extends RecyclerView.Adapter<AdapterForAttendancePeriodsEvents.MyViewHolder> {

    /**
     * Used only to look up that fallback string.
     */
    private final Context mContext;
    private final List<AttDetails> mList;

    public AdapterForAttendancePeriodsEvents(Context mContext, List<AttDetails> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_attendance_periods, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Looked up once per bind and shared by the three fields below. Only null triggers it; an
        // empty string from the data shows as a blank field.
        String na = mContext.getResources().getString(R.string.na);
        AttDetails mDetails = mList.get(position);
        holder.tv_period.setText(mDetails.getPeriod() != null ? mDetails.getPeriod() : na);
        holder.tv_subject.setText(mDetails.getSubject() != null ? mDetails.getSubject() : na);
        holder.tv_status.setText(mDetails.getStatus() != null ? mDetails.getStatus() : na);
    }

    @Override
    public int getItemCount() {
        // Rows follow the list passed in, which is held without copying.
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Fetched once per holder, so a recycled row only needs new text.
         */
        private final TextView tv_period, tv_subject, tv_status;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_period = itemView.findViewById(R.id.tv_period);
            tv_subject = itemView.findViewById(R.id.tv_subject);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }
}
