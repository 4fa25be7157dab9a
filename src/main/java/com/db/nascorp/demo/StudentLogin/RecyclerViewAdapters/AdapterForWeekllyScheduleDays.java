/*
 * Binds each day to a row that holds its name and a nested grid RecyclerView of its periods. For a
 * day with periods, every bind builds a new GridLayoutManager and a new
 * AdapterForWeekllyScheduleDaysDetails. That adapter receives the periods, a colour code and the
 * caller's mFromWhere.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.WeeklyScheduleDays;

import java.util.List;

/**
 * Rows of the weekly time table: the day's name and a grid of its periods, each day in its own
 * colour (codes 1-7 of AdapterForWeekllyScheduleDaysDetails).
 */
public class AdapterForWeekllyScheduleDays extends RecyclerView.Adapter<AdapterForWeekllyScheduleDays.MyViewHolder> {

    private final Context mContext;
    private final List<WeeklyScheduleDays> mList;
    /**
     * Not read here; it is only handed unchanged to each day's period adapter.
     */
    private final String mFromWhere;

    public AdapterForWeekllyScheduleDays(Context mContext, List<WeeklyScheduleDays> mList, String mFromWhere) {
        this.mContext = mContext;
        this.mList = mList;
        this.mFromWhere = mFromWhere;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_for_weeklly_online_schedule_days, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        WeeklyScheduleDays mDay = mList.get(position);
        holder.tv_day_name.setText(mDay.getName());
        if (mDay.getPeriods() != null && !mDay.getPeriods().isEmpty()) {
            // The span count equals the number of periods, so all of a day's periods sit side by
            // side in one row; for example, 6 periods give 6 columns.
            holder.rv_periods.setLayoutManager(new GridLayoutManager(mContext, mDay.getPeriods().size()));
            // position % 7 + 1 cycles through 1 to 7: position 0 gives 1, position 6 gives 7, and
            // position 7 gives 1 again.
            holder.rv_periods.setAdapter(new AdapterForWeekllyScheduleDaysDetails(mContext, mDay.getPeriods(), position % 7 + 1, mFromWhere));
        } else {
            // Clearing the adapter stops a recycled row from still showing the periods of the day
            // it last held.
            holder.rv_periods.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_day_name;
        private final RecyclerView rv_periods;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_day_name = itemView.findViewById(R.id.tv_day_name);
            rv_periods = itemView.findViewById(R.id.rv_periods);
        }
    }
}
