/*
 * Binds calendar events into RecyclerView rows, one row per CalendarEvent in the list given to the
 * constructor. onCreateViewHolder inflates layout_for_cal_event_list, and MyViewHolder looks up
 * the title strip and the four text views once per row view. onBindViewHolder then tints each row
 * by its position in a repeating seven-step color cycle and fills in the name, type, description
 * and reformatted date. Every bind shares the adapter's two SimpleDateFormat instances and one
 * Date field, and SimpleDateFormat is not thread-safe, so binding must stay on one thread.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.Calendar.CalendarEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterForCalendarEvents extends RecyclerView.Adapter<AdapterForCalendarEvents.MyViewHolder> {
    private final List<CalendarEvent> mList;
    private final Context mContext;
    /**
     * Scratch holder for the date parsed during the most recent bind; it is overwritten on every
     * bind that has a date and is not read anywhere else.
     */
    Date mDateOfCalendar = null;
    /**
     * Parses the stored date text; Locale.ENGLISH keeps parsing independent of the device locale.
     */
    SimpleDateFormat mSimpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd",
            Locale.ENGLISH);
    /**
     * Formats the parsed date as two-digit day, English three-letter month abbreviation and
     * four-digit year.
     */
    SimpleDateFormat mSimpleDateFormat2 = new SimpleDateFormat("dd-MMM-yyyy",
            Locale.ENGLISH);

    /**
     * The list is held by reference, not copied, so the caller must notify the adapter after
     * changing it.
     */
    public AdapterForCalendarEvents(Context mContext, List<CalendarEvent> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public AdapterForCalendarEvents.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_cal_event_list, parent, false);
        return new AdapterForCalendarEvents.MyViewHolder(view);
    }

    /**
     * Any exception, such as a date that does not match yyyy-MM-dd, is caught and printed, so that
     * row keeps whatever it had set before the failing step.
     */
    @Override
    public void onBindViewHolder(@NonNull AdapterForCalendarEvents.MyViewHolder holder, int position) {
        try {
            // Colors come from position modulo 7. For example, position 9 gives 9 % 7 = 2 and
            // takes the wed colors, while positions 0, 6, 7 and 13 all take the monday colors.
            if (position % 7 == 0) {
                holder.ll_title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_monday_light));
                holder.tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.color_monday_dark));
                holder.tv_cal_date.setTextColor(ContextCompat.getColor(mContext, R.color.color_monday_dark));
            } else if (position % 7 == 1) {
                holder.ll_title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_tuesday_light));
                holder.tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.color_tuesday_dark));
                holder.tv_cal_date.setTextColor(ContextCompat.getColor(mContext, R.color.color_tuesday_dark));
            } else if (position % 7 == 2) {
                holder.ll_title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_wed_light));
                holder.tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.color_wed_dark));
                holder.tv_cal_date.setTextColor(ContextCompat.getColor(mContext, R.color.color_wed_dark));
            } else if (position % 7 == 3) {
                holder.ll_title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_thur_light));
                holder.tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.color_thur_dark));
                holder.tv_cal_date.setTextColor(ContextCompat.getColor(mContext, R.color.color_thur_dark));
            } else if (position % 7 == 4) {
                holder.ll_title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_fri_light));
                holder.tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.color_fri_dark));
                holder.tv_cal_date.setTextColor(ContextCompat.getColor(mContext, R.color.color_fri_dark));
            } else if (position % 7 == 5) {
                holder.ll_title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_saturday_light));
                holder.tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.color_saturday_dark));
                holder.tv_cal_date.setTextColor(ContextCompat.getColor(mContext, R.color.color_saturday_dark));
            } else if (position % 7 == 6) {
                holder.ll_title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_monday_light));
                holder.tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.color_monday_dark));
                holder.tv_cal_date.setTextColor(ContextCompat.getColor(mContext, R.color.color_monday_dark));
            }
            // A null or empty name clears the text, so a recycled view does not keep the previous
            // row's name.
            if (mList.get(position).getName() != null && (!(mList.get(position).getName().equalsIgnoreCase("")))) {
                holder.tv_event_name.setText(mList.get(position).getName());
            } else {
                holder.tv_event_name.setText("");
            }

            // A missing type shows the R.string.na resource after the same "Type :" prefix, so the
            // label stays in the same place.
            if (mList.get(position).getType() != null && (!(mList.get(position).getType().equalsIgnoreCase("")))) {
                holder.tv_type.setText("Type :  " + mList.get(position).getType());
            } else {
                holder.tv_type.setText("Type :  " + mContext.getResources().getString(R.string.na));
            }

            if (mList.get(position).getDescription() != null && (!(mList.get(position).getDescription().equalsIgnoreCase("")))) {
                holder.tv_Desc.setText(mList.get(position).getDescription());
            } else {
                holder.tv_Desc.setText("");
            }

            // Only a non-empty date is parsed and reformatted; otherwise tv_cal_date is not
            // written in this bind.
            if (mList.get(position).getDate() != null && (!(mList.get(position).getDate().equalsIgnoreCase("")))) {
                mDateOfCalendar = mSimpleDateFormat1.parse(mList.get(position).getDate());
                String formattedDate = mSimpleDateFormat2.format(mDateOfCalendar);
                holder.tv_cal_date.setText(formattedDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // One row per list element; an empty list shows no rows.
        return mList.size();
    }

    /**
     * Caches the row's views so each bind does not repeat findViewById; ll_title is the strip
     * whose background takes the cycle color.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_event_name, tv_type, tv_Desc, tv_cal_date;
        private LinearLayout ll_title;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_event_name = itemView.findViewById(R.id.tv_event_name);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_Desc = itemView.findViewById(R.id.tv_Desc);
            tv_cal_date = itemView.findViewById(R.id.tv_cal_date);
            ll_title = itemView.findViewById(R.id.ll_title);
        }
    }
}
