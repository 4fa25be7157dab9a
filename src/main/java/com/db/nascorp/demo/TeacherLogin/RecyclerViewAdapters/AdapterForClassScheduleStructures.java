/*
 * Renders one block per WeeklyScheduleStructure, each with two nested lists: a grid of the
 * structure's periods as a header row, and below it one row per day from
 * AdapterForWeekllyScheduleDays in the "Employee" mode. Each bind builds fresh layout managers and
 * adapters for both inner lists, so a recycled block shows only its current structure.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.WeeklyScheduleStructure;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForOnlineClassWeeklly;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForWeekllyScheduleDays;

import java.util.List;

/**
 * An employee's weekly timetable, one block per period structure: its period header grid, then its
 * days (section and subject per period).
 */
public class AdapterForClassScheduleStructures extends RecyclerView.Adapter<AdapterForClassScheduleStructures.MyViewHolder> {

    private final Context mContext;
    private final List<WeeklyScheduleStructure> mList;

    public AdapterForClassScheduleStructures(Context context, List<WeeklyScheduleStructure> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_weeklly_schedule_structures, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        WeeklyScheduleStructure structure = mList.get(position);
        // The block title is hidden for every structure in this view.
        holder.tv_title.setVisibility(View.GONE);

        // The span count equals the number of periods, so all headers fit one row: a structure
        // with 8 periods gets 8 columns.
        holder.RV_WeeklySchedule.setLayoutManager(new GridLayoutManager(mContext, structure.getPeriods().size()));
        holder.RV_WeeklySchedule.setItemAnimator(new DefaultItemAnimator());
        holder.RV_WeeklySchedule.setAdapter(new AdapterForOnlineClassWeeklly(mContext, structure.getPeriods()));

        // Days stack vertically under the period header.
        holder.RV_dayWithDetails.setLayoutManager(new LinearLayoutManager(mContext));
        holder.RV_dayWithDetails.setItemAnimator(new DefaultItemAnimator());
        // The "Employee" string is passed to the day adapter as its mode.
        holder.RV_dayWithDetails.setAdapter(new AdapterForWeekllyScheduleDays(mContext, structure.getDays(), "Employee"));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The holder looks these views up once; their adapters and layout managers are set on each
         * bind.
         */
        private final RecyclerView RV_WeeklySchedule, RV_dayWithDetails;
        private final TextView tv_title;

        public MyViewHolder(@NonNull View view) {
            super(view);
            RV_WeeklySchedule = view.findViewById(R.id.RV_WeeklySchedule);
            RV_dayWithDetails = view.findViewById(R.id.RV_dayWithDetails);
            tv_title = view.findViewById(R.id.tv_title);
        }
    }
}
