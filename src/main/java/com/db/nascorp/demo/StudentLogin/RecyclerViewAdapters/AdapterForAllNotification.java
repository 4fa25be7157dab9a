/*
 * Binds notification records into cards built from layout_for_circulars. Each card shows the
 * title, message and sent-on text, plus a colour strip picked by list position. Tapping a card
 * opens AllNotificationsDetailsActivity with that record's id, title, message, sent time and read
 * flag as extras. The list and context given to the constructor are shared by binding, counting
 * and the click handler. onBindViewHolder checks the list for null and emptiness first, while
 * getItemCount reads its size directly.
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
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.AllNotificationsDetailsActivity;
import com.db.nascorp.demo.StudentLogin.Entity.Notification.AllNotificationData;

import java.util.List;

public class AdapterForAllNotification extends RecyclerView.Adapter<AdapterForAllNotification.MyViewHolder> {

    /**
     * The constructor stores the caller's list as given. Binding, the click listener and
     * getItemCount all index or size this same list.
     */
    private List<AllNotificationData> mList;
    private Context mContext;

    public AdapterForAllNotification(Context context, List<AllNotificationData> noteList) {
        mList = noteList;
        mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_circulars, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        try {
            if (mList != null && mList.size() > 0) {
                // Position modulo 7 cycles through seven colours, and exactly one branch matches
                // because adapter positions are never negative. For example, position 9 gives 9 %
                // 7 = 2, the leave colour, and position 14 gives 0, the present colour.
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

                holder.tv_subject.setText(mList.get(position).getTitle());
                holder.tv_desc.setText(mList.get(position).getMessage());
                holder.tv_Date.setText(mList.get(position).getSentOn());
                // The lambda captures the position passed to this bind. Because the listener is
                // replaced on every bind, a recycled card opens the record it was last bound to.
                holder.cv_circulars.setOnClickListener(v -> {
                    try {
                        // Any exception while building or starting the intent is printed, and the
                        // tap then has no other effect.
                        Intent mDetailsIntent = new Intent(mContext, AllNotificationsDetailsActivity.class);
                        mDetailsIntent.putExtra("NoteID", mList.get(position).getNoteId());
                        mDetailsIntent.putExtra("Title", mList.get(position).getTitle());
                        mDetailsIntent.putExtra("Message", mList.get(position).getMessage());
                        mDetailsIntent.putExtra("sentOn", mList.get(position).getSentOn());
                        mDetailsIntent.putExtra("Read", mList.get(position).getRead());
                        mContext.startActivity(mDetailsIntent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });
            }
        } catch (Exception ex) {
            // If binding throws, for example on an out-of-range index, the row keeps whatever a
            // recycled holder showed before.
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The count is the list size, so an empty list produces no rows and onBindViewHolder is
        // never called.
        return mList.size();
    }

    /**
     * Looks up the row's three text views, card and colour strip once per inflated row, so each
     * bind only sets values.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_Date, tv_subject, tv_desc;
        private CardView cv_circulars;
        private View mViewColor;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_Date = itemView.findViewById(R.id.tv_Date);
            tv_subject = itemView.findViewById(R.id.tv_subject);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            cv_circulars = itemView.findViewById(R.id.cv_circulars);
            mViewColor = itemView.findViewById(R.id.mViewColor);
        }
    }
}
