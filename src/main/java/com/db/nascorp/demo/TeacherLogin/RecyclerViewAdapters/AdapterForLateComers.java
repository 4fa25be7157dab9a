/*
 * Displays late-arriving students as a scrolling list, one row per LateComersList entry. For each
 * row, MyViewHolder's four text views are filled with the student's name, admission number, class
 * and section, and date, and the name banner is tinted from a palette chosen by row position. The
 * list and context are fixed at construction. The list is read on every bind and by getItemCount,
 * so changes to it must be followed by the usual RecyclerView notify calls to be shown.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Entity.LateComers.LateComersList;

import java.util.List;

public class AdapterForLateComers extends RecyclerView.Adapter<AdapterForLateComers.MyViewHolder> {

    /**
     * Kept as the same list object the caller passed in, so the caller's later edits are what the
     * adapter reads.
     */
    private final List<LateComersList> mList;
    private final Context mContext;

    public AdapterForLateComers(Context mContext, List<LateComersList> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params resolve against the RecyclerView, while
        // attachToRoot is false because the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_late_comers,parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            if(mList != null && !mList.isEmpty()) {
                // The item is read at the holder's absolute adapter position, while the colour
                // choice below uses the position argument; in an ordinary bind both name the same
                // row.
                int index = holder.getAbsoluteAdapterPosition();

                holder.tv_title.setText(mList.get(index).getStuName());

                // No space follows the colon, so admission number "A12" shows as "Admission No.
                // :A12".
                String admission = "Admission No. :" + mList.get(index).getAdmNo();
                holder.tv_admNo.setText(admission);

                // Class "5" and section "B" give "Class : 5 - B".
                String classInfo = "Class : " + mList.get(index).getClassName() + " - " + mList.get(index).getSection();
                holder.tv_class.setText(classInfo);

                String date = "Date : " + mList.get(index).getDate();
                holder.tv_date.setText(date);

               // Title colours cycle through a seven-step palette by position
               if (position % 7 == 0) {
                   // Row 7 gives 7 % 7 = 0 and lands here again, so the palette restarts every
                   // seven rows.
                   holder.tv_title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_monday_light));
                   holder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.color_monday_dark));
               }
               else if (position % 7 == 1) {
                   holder.tv_title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_tuesday_light));
                   holder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.color_tuesday_dark));
               }
               else if (position % 7 == 2) {
                   holder.tv_title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_wed_light));
                   holder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.color_wed_dark));
               }
               else if (position % 7 == 3) {
                   holder.tv_title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_thur_light));
                   holder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.color_thur_dark));
               }
               else if (position % 7 == 4) {
                   holder.tv_title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_fri_light));
                   holder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.color_fri_dark));
               }
               else if (position % 7 == 5) {
                   holder.tv_title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_saturday_light));
                   holder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.color_saturday_dark));
               }
               else if (position % 7 == 6) {
                   // Remainder 6 reuses the same pair as remainder 0, so rows 6 and 7 (and 13 and
                   // 14, and so on) show the same colours one after another.
                   holder.tv_title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_monday_light));
                   holder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.color_monday_dark));
               }
            }
        } catch (Exception e) {
            // A failure part-way leaves the row with whatever fields were already set, and the
            // error is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // This count sets how many positions the RecyclerView asks to bind.
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        /**
         * Looked up once when the holder is created and reused each time the holder is rebound to
         * another row.
         */
        private final TextView tv_title, tv_admNo, tv_class, tv_date;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tv_title = itemView.findViewById(R.id.tv_title);
            this.tv_admNo = itemView.findViewById(R.id.tv_admNo);
            this.tv_class = itemView.findViewById(R.id.tv_class);
            this.tv_date = itemView.findViewById(R.id.tv_date);
        }
    }
}
