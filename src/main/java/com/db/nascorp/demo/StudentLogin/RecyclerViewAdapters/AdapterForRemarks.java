/*
 * Binds a list of remark records into rows of the remarks list layout and opens a detail screen
 * when a row is tapped. onCreateViewHolder inflates one row, and MyViewHolder looks up that row's
 * views once. onBindViewHolder then fills the views for the holder's adapter position. The date
 * becomes a day over a month abbreviation, and type, category, giver and student each get a fixed
 * label. An attachment marker depends on whether a filename is present, and a side bar takes one
 * of seven colours in turn. The list passed to the constructor is kept as given, so its size and
 * order drive getItemCount and every bind.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.RemarksDetailsActivity;
import com.db.nascorp.demo.StudentLogin.Entity.Remarks.Remarks;

import java.util.List;

public class AdapterForRemarks extends RecyclerView.Adapter<AdapterForRemarks.MyViewHolder> {
    /**
     * Used for the fallback "na" text, the colour lookups and starting the detail activity, so it
     * must be a context that can start activities.
     */
    private final Context mContext;
    private final List<Remarks> mListOfRemarks;

    public AdapterForRemarks(Context context, List<Remarks> remarks){
        mContext = context;
        mListOfRemarks = remarks;
    }

    @Override
    public AdapterForRemarks.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_remarks, parent, false);
        return new AdapterForRemarks.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try{
            // Every field below is read at the holder's absolute adapter position, and the click
            // handler captures this same value when the row is bound.
            final int adapterPosition = holder.getAbsoluteAdapterPosition();

            // With a null or empty list nothing is bound and the row keeps whatever its views
            // already show.
            if(mListOfRemarks != null && mListOfRemarks.size() > 0) {
                final String date = mListOfRemarks.get(adapterPosition).getDate();

                // Date is split on "-": second part is the month, third the day
                String[] strList;
                // The value must have at least three "-" separated parts; fewer makes strList[1]
                // or strList[2] throw, which the catch below absorbs, leaving the rest of the row
                // unbound.
                strList = date.trim().split("-");
                final String month = strList[1];
                final String day = strList[2];
                // Example: a date whose second part is "03" and third is "09" shows "09" on the
                // first line and "Mar" on the second. The month must be two-digit and zero-padded,
                // so "3" or any other text falls to default and shows the "na" string instead.
                switch (month) {
                    case "01":
                        holder.tv_Date.setText(day + "\n" + "Jan");
                        break;
                    case "02":
                        holder.tv_Date.setText(day + "\n" + "Feb");
                        break;
                    case "03":
                        holder.tv_Date.setText(day + "\n" + "Mar");
                        break;
                    case "04":
                        holder.tv_Date.setText(day + "\n" + "April");
                        break;
                    case "05":
                        holder.tv_Date.setText(day + "\n" + "May");
                        break;
                    case "06":
                        holder.tv_Date.setText(day + "\n" + "June");
                        break;
                    case "07":
                        holder.tv_Date.setText(day + "\n" + "July");
                        break;
                    case "08":
                        holder.tv_Date.setText(day + "\n" + "Aug");
                        break;
                    case "09":
                        holder.tv_Date.setText(day + "\n" + "Sep");
                        break;
                    case "10":
                        holder.tv_Date.setText(day + "\n" + "Oct");
                        break;
                    case "11":
                        holder.tv_Date.setText(day + "\n" + "Nov");
                        break;
                    case "12":
                        holder.tv_Date.setText(day + "\n" + "Dec");
                        break;
                    default:
                        holder.tv_Date.setText(mContext.getResources().getString(R.string.na));
                        break;
                }

                String typeText = "Type : " + mListOfRemarks.get(adapterPosition).getType();
                holder.tv_subject.setText(typeText);

                String categoryText = "Category : " + mListOfRemarks.get(adapterPosition).getCategory();
                holder.tv_desc.setText(categoryText);

                String givenByText = "By : " + mListOfRemarks.get(adapterPosition).getGivenBy();
                holder.tv_GivenBy.setText(givenByText);

                // When the student name is null the row shows the bare "To : " label rather than
                // the text "null".
                String toText = "To : ";
                if(mListOfRemarks.get(adapterPosition).getStudentName() != null)
                    toText += mListOfRemarks.get(adapterPosition).getStudentName();
                holder.tv_student_name.setText(toText);

                // An attachment counts as present only if the attachment and its filename are
                // non-null and the filename is not empty. tv_attachment is hidden in both
                // branches, and only the marker views change.
                if(mListOfRemarks.get(adapterPosition).getAttachment() != null &&
                        mListOfRemarks.get(adapterPosition).getAttachment().getFilename() != null &&
                        !mListOfRemarks.get(adapterPosition).getAttachment().getFilename().equalsIgnoreCase("")) {
                    holder.tv_attachment.setVisibility(View.GONE);
                    holder.tv_down.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_attachment.setVisibility(View.GONE);
                    holder.iv_click.setVisibility(View.VISIBLE);
                    holder.tv_down.setVisibility(View.GONE);
                }

                // The listener is set again on every bind, so a recycled holder opens the record
                // it currently shows. The Remarks object itself goes into the intent, which
                // putExtra accepts only as a Serializable or Parcelable, along with "mFromWhere"
                // set to 1.
                holder.cv_remarks.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, RemarksDetailsActivity.class);
                    intent.putExtra("Remarks", mListOfRemarks.get(adapterPosition));
                    intent.putExtra("mFromWhere", 1);
                    mContext.startActivity(intent);
                });

                // Bar colour cycles with the position modulo 7. For example, position 9 gives 9 %
                // 7 = 2 and the "leave" colour, and position 14 gives 0 and restarts the cycle
                // with "present".
                if (adapterPosition % 7 == 0) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.present));
                } else if (adapterPosition % 7 == 1) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.absent));
                } else if (adapterPosition % 7 == 2) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.leave));
                } else if (adapterPosition % 7 == 3) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_day));
                } else if (adapterPosition % 7 == 4) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.holiday));
                } else if (adapterPosition % 7 == 5) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.payonline));
                } else if (adapterPosition % 7 == 6) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Reflects the held list directly, so the list must be non-null before the RecyclerView
        // asks for a count.
        return mListOfRemarks.size();
    }

    /**
     * Caches the row's views at creation so each bind sets them without searching the view tree
     * again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        private final TextView tv_Date;
        private final TextView tv_subject;
        private final TextView tv_desc;
        /**
         * The whole row container, which receives the click that opens the detail screen.
         */
        private final LinearLayout cv_remarks;
        private final TextView iv_click;
        private final TextView tv_attachment;
        private final View mViewColor;
        private final TextView tv_GivenBy;
        private final TextView tv_down;
        private final TextView tv_student_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_Date = itemView.findViewById(R.id.tv_Date);
            tv_subject = itemView.findViewById(R.id.tv_subject);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            cv_remarks = itemView.findViewById(R.id.cv_remarks);
            iv_click = itemView.findViewById(R.id.iv_click);
            tv_attachment = itemView.findViewById(R.id.tv_attachment);
            mViewColor = itemView.findViewById(R.id.mViewColor);
            tv_GivenBy = itemView.findViewById(R.id.tv_GivenBy);
            tv_down = itemView.findViewById(R.id.tv_down);
            tv_student_name = itemView.findViewById(R.id.tv_student_name);
        }
    }
}
