/*
 * Binds each weekly schedule period to a header cell that shows its name above its time, in list
 * order.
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
import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.WeeklySchedulePeriods;

import java.util.List;

/**
 * Header cells of the weekly time table grid: period name over its time.
 */
public class AdapterForOnlineClassWeeklly extends RecyclerView.Adapter<AdapterForOnlineClassWeeklly.MyViewHolder> {

    private final Context mContext;
    private final List<WeeklySchedulePeriods> mList;

    public AdapterForOnlineClassWeeklly(Context mContext, List<WeeklySchedulePeriods> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the cell itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_for_weeklly_online_schedule, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The position indexes straight into the list, so cell order is the list's order and the
        // cell count is its size.
        holder.tv_period_name.setText(mList.get(position).getName());
        holder.tv_period_time.setText(mList.get(position).getTime());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder; binding only replaces the text.
         */
        private final TextView tv_period_name, tv_period_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_period_name = itemView.findViewById(R.id.tv_period_name);
            tv_period_time = itemView.findViewById(R.id.tv_period_time);
        }
    }
}
