/*
 * Shows announcements as cards with a formatted date, title and description. The date label is
 * tinted with a background and text colour pair chosen from a seven-step cycle by position.
 * Tapping a card sends the whole announcement object, plus an int origin flag supplied at
 * construction, to AnnouncementDetailsActivity. Any exception during binding is passed to
 * AndroidUtils.handleException instead of being printed.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.AnnouncementDetailsActivity;
import com.db.nascorp.demo.StudentLogin.Entity.Announcements.StudentAnnouncementsData;

import java.util.List;

public class AdapterForAnnouncements extends RecyclerView.Adapter<AdapterForAnnouncements.MyViewHolder> {

    private final List<StudentAnnouncementsData> mListOfAnnouncements;
    private final Context mContext;
    /**
     * Origin code from the constructor, forwarded unchanged as the "mFromStudentOrTeacher" extra.
     * This adapter does not branch on it.
     */
    private int mFromWhere;

    public AdapterForAnnouncements(Context context, List<StudentAnnouncementsData> listOfAnnouncements, int whichActivityCalled) {
        mContext = context;
        mListOfAnnouncements = listOfAnnouncements;
        mFromWhere = whichActivityCalled;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_announcements, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        try {
            if (mListOfAnnouncements != null && !mListOfAnnouncements.isEmpty()) {
                // Uses the holder's current absolute adapter position rather than the position
                // parameter. The text, the click lambda and the colour choice below all use this
                // one value.
                int mPosition = holder.getAbsoluteAdapterPosition();
                // The raw date from the record is converted by AndroidUtils.convertInToFullDate
                // before display, so the shown text depends on that helper's format.
                String mDate = AndroidUtils.convertInToFullDate(mListOfAnnouncements.get(mPosition).getDate());
                holder.tv_Date.setText(mDate);
                holder.tv_subject.setText(mListOfAnnouncements.get(mPosition).getTitle());
                holder.tv_desc.setText(mListOfAnnouncements.get(mPosition).getDesc());
                // Puts the whole StudentAnnouncementsData object into the intent. Intent.putExtra
                // accepts this only because the type is Serializable or Parcelable.
                holder.cv_announcements.setOnClickListener(view -> {

                    Intent mDetailsIntent = new Intent(mContext, AnnouncementDetailsActivity.class);
                    mDetailsIntent.putExtra("Announcement", mListOfAnnouncements.get(mPosition));
                    mDetailsIntent.putExtra("mFromStudentOrTeacher", mFromWhere);
                    mContext.startActivity(mDetailsIntent);
                });

                // Each branch sets a matching light background and darker text colour. For
                // example, mPosition 12 gives 12 % 7 = 5, so the row gets a payonline background
                // with payonline_dark text.
                if (mPosition % 7 == 0) {
                    holder.tv_Date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_green_back));
                    holder.tv_Date.setTextColor(ContextCompat.getColor(mContext,R.color.color_green_four));
                } else if (mPosition % 7 == 1) {
                    // absent
                    holder.tv_Date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.absent_light));
                    holder.tv_Date.setTextColor(ContextCompat.getColor(mContext,R.color.absent));
                } else if (mPosition % 7 == 2) {
                    // leave
                    holder.tv_Date.setBackgroundColor(ContextCompat.getColor(mContext,R.color.leave_light));
                    holder.tv_Date.setTextColor(ContextCompat.getColor(mContext,R.color.leave));
                } else if (mPosition % 7 == 3) {
                    // half day
                    holder.tv_Date.setBackgroundColor(ContextCompat.getColor(mContext,R.color.half_day_light));
                    holder.tv_Date.setTextColor(ContextCompat.getColor(mContext,R.color.color_yellow_fore));
                } else if (mPosition % 7 == 4) {
                    // holiday
                    holder.tv_Date.setBackgroundColor(ContextCompat.getColor(mContext,R.color.holiday_light1));
                    holder.tv_Date.setTextColor(ContextCompat.getColor(mContext,R.color.holiday));
                } else if (mPosition % 7 == 5) {
                    // pay online
                    holder.tv_Date.setBackgroundColor(ContextCompat.getColor(mContext,R.color.payonline));
                    holder.tv_Date.setTextColor(ContextCompat.getColor(mContext,R.color.payonline_dark));
                } else if (mPosition % 7 == 6) {
                    // colorPrimaryDark
                    holder.tv_Date.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorPrimaryDark_light));
                    holder.tv_Date.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimaryDark));
                }
            }
        } catch (Exception ex) {
            // On failure the handler receives the exception, and the row keeps whatever a recycled
            // holder last displayed.
            AndroidUtils.handleException(ex);
        }
    }

    @Override
    public int getItemCount() {
        // Sized directly from the announcement list, with no null check here, unlike
        // onBindViewHolder.
        return mListOfAnnouncements.size();
    }

    /**
     * Caches the date, subject, description and card views for reuse across binds.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_Date, tv_subject, tv_desc;
        private final CardView cv_announcements;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_Date = itemView.findViewById(R.id.tv_Date);
            tv_subject = itemView.findViewById(R.id.tv_subject);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            cv_announcements = itemView.findViewById(R.id.cv_announcements);
        }
    }
}
