/*
 * Binds a list of teacher homework entries into cards showing class and section, title, subject,
 * due date, description and who set the work, plus a download marker when the entry has
 * attachments. The constructor stores the context, the list and a mode string. RecyclerView then
 * calls onCreateViewHolder to inflate a card, MyViewHolder looks up its views once, and
 * onBindViewHolder fills them for each position. Only in the mode named "pending", in any case,
 * does tapping a card open HomeWorkDetailsActivity with its entry. Missing or empty fields show
 * the shared "na" string resource instead.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.HomeWorkDetailsActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork.TchRejectedPendinginformatives;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterForPendingRejectedHomeWork extends RecyclerView.Adapter<AdapterForPendingRejectedHomeWork.MyViewHolder> {
    /**
     * Parses due dates written as day-month-year with dashes; Locale.ENGLISH keeps parsing
     * independent of the device language.
     */
    SimpleDateFormat mSimpleDateFormat1 =
            new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    /**
     * Formats the parsed date with a three-letter English month name between slashes, so month 03
     * is shown as Mar.
     */
    SimpleDateFormat mSimpleDateFormat2 =
            new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH);
    private Context mContext;
    private List<TchRejectedPendinginformatives> mList;
    /**
     * Mode string from the caller; only the value "pending", in any case, enables the card click
     * in onBindViewHolder.
     */
    private String mFromWhere;

    /**
     * Keeps the caller's list reference, so each bind and count reads the list as it stands at
     * that moment.
     */
    public AdapterForPendingRejectedHomeWork(Context mContext, List<TchRejectedPendinginformatives> list, String FromWhere) {
        this.mContext = mContext;
        this.mList = list;
        this.mFromWhere = FromWhere;

    }

    @NonNull
    @Override
    public AdapterForPendingRejectedHomeWork.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false because RecyclerView attaches the card itself; passing
        // the parent still applies its layout params.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_for_homework, viewGroup, false);
        return new AdapterForPendingRejectedHomeWork.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForPendingRejectedHomeWork.MyViewHolder holder, final int position) {
        try {
            // A null or empty list binds nothing and leaves the card as it was.
            if (mList == null || mList.size() <= 0) {
                return;
            }

            // The parse runs before any field is bound. A missing or unparsable date falls back to
            // the placeholder so the rest of the row is still bound.
            String dueDate;
            try {
                Date date = mSimpleDateFormat1.parse(mList.get(position).getDate());
                dueDate = mSimpleDateFormat2.format(date);
            } catch (Exception e) {
                dueDate = mContext.getResources().getString(R.string.na);
            }

            // The stripe colour cycles through seven resources by position alone, not by entry
            // content: position 9 gives 9 % 7 = 2, the leave colour, and position 14 wraps back to
            // present.
            if (position % 7 == 0) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.present));
            } else if (position % 7 == 1) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.absent));
            } else if (position % 7 == 2) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.leave));
            } else if (position % 7 == 3) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.half_day));
            } else if (position % 7 == 4) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.holiday));
            } else if (position % 7 == 5) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.payonline));
            } else if (position % 7 == 6) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            }


            // The marker shows only for a non-null, non-empty attachment list; it is set in both
            // cases so a recycled card does not keep the previous row's visibility.
            if (mList.get(position).getAttachments() != null && mList.get(position).getAttachments().size() > 0) {
                holder.iv_download.setVisibility(View.VISIBLE);
            } else {
                holder.iv_download.setVisibility(View.GONE);
            }

            // Needs a non-empty class name and a non-null section; they are joined by one space,
            // so class 5 with section A gives "5 A".
            if (mList.get(position).getClassName() != null && !mList.get(position).getClassName().equalsIgnoreCase("") && mList.get(position).getSection() != null) {
                holder.tv_Class.setText(mList.get(position).getClassName() + " " + mList.get(position).getSection());
            } else {
                holder.tv_Class.setText(mContext.getResources().getString(R.string.na));
            }
            if (mList.get(position).getName() != null && !mList.get(position).getName().equalsIgnoreCase("")) {
                holder.tv_Title.setText("Title : " + mList.get(position).getName());
            } else {
                holder.tv_Title.setText("Title : " + mContext.getResources().getString(R.string.na));
            }

            if (mList.get(position).getSubject() != null && !mList.get(position).getSubject().equalsIgnoreCase("")) {
                holder.tv_Subject.setText(mList.get(position).getSubject());
            } else {
                holder.tv_Subject.setText(mContext.getResources().getString(R.string.na));
            }
            // The raw date string is tested here, not the parse result, so a present but
            // unparsable date still ends up showing the na text from the fallback above.
            if (mList.get(position).getDate() != null && !mList.get(position).getDate().equalsIgnoreCase("")) {
                holder.tv_DueDate.setText(dueDate);
            } else {
                holder.tv_DueDate.setText(mContext.getResources().getString(R.string.na));
            }
            if (mList.get(position).getDescription() != null && !mList.get(position).getDescription().equalsIgnoreCase("")) {
                holder.tv_Desc.setText("Description : " + mList.get(position).getDescription());
            } else {
                holder.tv_Desc.setText("Description : " + mContext.getResources().getString(R.string.na));
            }
            if (mList.get(position).getGivenBy() != null && !mList.get(position).getGivenBy().equalsIgnoreCase("")) {
                holder.tv_GivenBy.setText("By : " + mList.get(position).getGivenBy());
            } else {
                holder.tv_GivenBy.setText("By : " + mContext.getResources().getString(R.string.na));
            }

            // Outside pending mode this method sets no listener.
            if (mFromWhere != null && mFromWhere.equalsIgnoreCase("pending")) {
                holder.cv_parant.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent in = new Intent(mContext, HomeWorkDetailsActivity.class);
                        // The whole entry is sent as the extra keyed HomeWorkDetailsWorkObj;
                        // position is the final parameter captured when the row was bound.
                        in.putExtra("HomeWorkDetailsWorkObj", mList.get(position));
                        mContext.startActivity(in);
                    }
                });
            }
        } catch (Exception e) {
            // Any other failure while binding is only logged, so the card may stay partly filled.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the card's views once per inflated layout so binding does not search the view tree
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView cv_parant;
        private View mViewColor;
        /**
         * iv_download is a TextView; the adapter only toggles its visibility.
         */
        private TextView tv_Title, tv_Subject, tv_Class, tv_Desc, tv_GivenBy, iv_download, tv_DueDate;

        public MyViewHolder(View itemView) {
            super(itemView);
            cv_parant = itemView.findViewById(R.id.cv_parant);
            mViewColor = itemView.findViewById(R.id.mViewColor);
            tv_Title = itemView.findViewById(R.id.tv_Title);
            iv_download= itemView.findViewById(R.id.iv_download);
            tv_Subject = itemView.findViewById(R.id.tv_Subject);
            tv_Class = itemView.findViewById(R.id.tv_Class);
            tv_Desc = itemView.findViewById(R.id.tv_Desc);
            tv_GivenBy = itemView.findViewById(R.id.tv_GivenBy);
            tv_DueDate = itemView.findViewById(R.id.tv_DueDate);
        }
    }
}
