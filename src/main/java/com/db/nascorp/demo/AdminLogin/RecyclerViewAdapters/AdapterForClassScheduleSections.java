/*
 * Shows one block per section, each made of a section title, a header grid of periods and a list
 * of days. Every block uses the same shared period list for its header, while its days come from
 * that section's own getDays(). Both nested RecyclerViews receive a new layout manager and adapter
 * on every bind, so a recycled holder does not keep the previous section's schedule.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.SectionWiseSchedule.SectionData;
import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.WeeklySchedulePeriods;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForOnlineClassWeeklly;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForWeekllyScheduleDays;

import java.util.List;

public class AdapterForClassScheduleSections extends RecyclerView.Adapter<AdapterForClassScheduleSections.MyViewHolder> {
    private final List<SectionData> mList;
    private final Context mContext;
    /**
     * Shared by every section's header. Its size sets the grid's column count, so it must hold at
     * least one period, because GridLayoutManager rejects a span count below 1.
     */
    private final List<WeeklySchedulePeriods> mListOfPeriods;


    public AdapterForClassScheduleSections(Context mContext, List<SectionData> list, List<WeeklySchedulePeriods> listOfWeeklySchedulePeriods) {
        this.mContext = mContext;
        this.mList = list;
        this.mListOfPeriods = listOfWeeklySchedulePeriods;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_weeklly_schedule_structures, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // An empty list binds nothing; in that case getItemCount is 0 anyway.
        if (mList != null && !mList.isEmpty()) {
            //Section : <<sec>>
            holder.tv_title.setText("Section : " + mList.get(position).getSec());

            //weekly schedule header
            RecyclerView.LayoutManager mLayoutManager1 = new GridLayoutManager(mContext, mListOfPeriods.size());
            // One column per period, so 8 periods give an 8-column header grid.
            holder.RV_WeeklySchedule.setLayoutManager(mLayoutManager1);
            holder.RV_WeeklySchedule.setItemAnimator(new DefaultItemAnimator());
            AdapterForOnlineClassWeeklly adapterForOnlineClassWeeklly = new AdapterForOnlineClassWeeklly(mContext, mListOfPeriods);
            holder.RV_WeeklySchedule.setAdapter(adapterForOnlineClassWeeklly);

            //weekely schedule details
            RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(mContext);
            holder.RV_dayWithDetails.setLayoutManager(mLayoutManager2);
            holder.RV_dayWithDetails.setItemAnimator(new DefaultItemAnimator());
            // The days come from this row's section, while the header above uses the shared period
            // list for every row.
            AdapterForWeekllyScheduleDays adapterForWeekllyScheduleDays =
                    new AdapterForWeekllyScheduleDays(mContext, mList.get(position).getDays(), "Class_Section");
            holder.RV_dayWithDetails.setAdapter(adapterForWeekllyScheduleDays);

        }
    }

    @Override
    public int getItemCount() {
        // One block per SectionData entry.
        return mList.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        //xml argument
        private final RecyclerView RV_WeeklySchedule, RV_dayWithDetails;
        private final TextView tv_title;

        public MyViewHolder(View view) {
            super(view);

            RV_WeeklySchedule = view.findViewById(R.id.RV_WeeklySchedule);
            RV_dayWithDetails = view.findViewById(R.id.RV_dayWithDetails);
            tv_title = view.findViewById(R.id.tv_title);
        }
    }
}
