/*
 * Binds ChatObj conversations into inbox rows in one of two modes chosen by LIST_FOR. Mode 1 shows
 * the sender, subject and received time, with the name in bold for readId 1. Mode 2 shows the
 * recipient, subject and sent time, plus a read tick. Each row loads its avatar with Picasso and
 * falls back to a stu.png path under the base URL saved in shared preferences. Tapping a row opens
 * ChatMessagesActivity with that ChatObj and the student-or-teacher flag given to the constructor.
 * The list is held by reference, so the caller must notify the adapter after changing it.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.Chat.ChatMessagesActivity;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.ChatObj;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterForInbox extends RecyclerView.Adapter<AdapterForInbox.MyViewHolder> {

    private final Context mContext;
    private final List<ChatObj> mList;
    /**
     * Mode switch read both when binding and when a row is tapped. Only 1 and 2 fill the row's
     * views; any other value leaves them as inflated or recycled, and tapping does nothing.
     */
    private final int LIST_FOR;
    /**
     * Passed on unchanged as the mFromWhere extra; nothing else in this adapter reads it.
     */
    private final int mFromStudentOrTeacher;

    public AdapterForInbox(Context mContext, List<ChatObj> mList, int LIST_FOR, int mFromStudentOrTeacher) {
        this.mContext = mContext;
        this.mList = mList;
        this.LIST_FOR = LIST_FOR;
        this.mFromStudentOrTeacher = mFromStudentOrTeacher;
    }

    /**
     * Looks up the row views once per inflated layout_for_inbox. Later binds reuse these
     * references instead of searching the view tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name, tv_message, tv_date;
        private final CircularImageView iv_CircularImageViewChat;
        private final LinearLayout cv_parent;

        public MyViewHolder(View v) {
            super(v);
            tv_name = v.findViewById(R.id.tv_name);
            tv_message = v.findViewById(R.id.tv_message);
            tv_date = v.findViewById(R.id.tv_date);
            iv_CircularImageViewChat = v.findViewById(R.id.iv_CircularImageViewChat);
            cv_parent = v.findViewById(R.id.cv_parent);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_inbox, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            String mUrl = "https://" + mContext.getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE).getString("BaseURL", "");

            if (LIST_FOR == 1) {
                // Bold is set for readId 1 and cleared otherwise, so a recycled holder does not keep
                // bold text.
                if(mList.get(position).getReadId() == 1){
                    holder.tv_name.setTypeface(null, Typeface.BOLD);
                } else {
                    holder.tv_name.setTypeface(null, Typeface.NORMAL);
                }
                if (!mList.isEmpty() ) {
                    // A null or blank image string falls back to the saved host with
                    // "/images/stu.png" appended. Otherwise the stored image URL is loaded as is.
                    if (mList.get(position).getImage() != null && !mList.get(position).getImage().equalsIgnoreCase("")) {
                        Picasso.with(mContext).load(mList.get(position).getImage()).into(holder.iv_CircularImageViewChat);
                    } else {
                        Picasso.with(mContext).load(mUrl + "/images/stu.png").into(holder.iv_CircularImageViewChat);
                    }

                    // Each text field falls back to R.string.na when null or blank. Every branch
                    // sets the text, so a recycled row never keeps another conversation's values.
                    if (mList.get(position).getFrom() != null && !mList.get(position).getFrom().equalsIgnoreCase("")) {
                        holder.tv_name.setText(mList.get(position).getFrom());
                    } else {
                        holder.tv_name.setText(mContext.getResources().getString(R.string.na));
                    }
                    if (mList.get(position).getSubject() != null && !mList.get(position).getSubject().equalsIgnoreCase("")) {
                        holder.tv_message.setText(mList.get(position).getSubject());
                    } else {
                        holder.tv_message.setText(mContext.getResources().getString(R.string.na));
                    }
                    // The received time is shown exactly as stored, with no parsing or formatting.
                    if (mList.get(position).getReceivedOn() != null && !mList.get(position).getReceivedOn().equalsIgnoreCase("")) {
                        holder.tv_date.setText(mList.get(position).getReceivedOn());
                    } else {
                        holder.tv_date.setText(mContext.getResources().getString(R.string.na));
                    }

                }
            } else if (LIST_FOR == 2) {
                // Mode 2 names the other party with getTo and dates the row with getSentOn,
                // instead of getFrom and getReceivedOn.
                if (mList != null && !mList.isEmpty() ) {
                    if (mList.get(position).getImage() != null && !mList.get(position).getImage().equalsIgnoreCase("")) {
                        Picasso.with(mContext).load(mList.get(position).getImage()).into(holder.iv_CircularImageViewChat);
                    } else {
                        Picasso.with(mContext).load(mUrl + "/images/stu.png").into(holder.iv_CircularImageViewChat);
                    }
                    if (mList.get(position).getTo() != null && !mList.get(position).getTo().equalsIgnoreCase("")) {
                        holder.tv_name.setText(mList.get(position).getTo());
                    } else {
                        holder.tv_name.setText(mContext.getResources().getString(R.string.na));
                    }
                    if (mList.get(position).getSubject() != null && !mList.get(position).getSubject().equalsIgnoreCase("")) {
                        holder.tv_message.setText(mList.get(position).getSubject());
                    } else {
                        holder.tv_message.setText(mContext.getResources().getString(R.string.na));
                    }
                    if (mList.get(position).getSentOn() != null && !mList.get(position).getSentOn().equalsIgnoreCase("")) {
                        holder.tv_date.setText(mList.get(position).getSentOn());
                    } else {
                        holder.tv_date.setText(mContext.getResources().getString(R.string.na));
                    }
                    // readId 0 clears any tick the recycled view already had; 2 shows the blue
                    // tick, and 1 or any other non-zero value shows the gray one.
                    if(mList.get(position).getReadId() != 0){
                        if(mList.get(position).getReadId() == 1){
                            holder.tv_date.setCompoundDrawablesWithIntrinsicBounds( 0,0,R.drawable.gray_tic,0);
                        }
                        else if(mList.get(position).getReadId() == 2){
                            holder.tv_date.setCompoundDrawablesWithIntrinsicBounds( 0,0,R.drawable.blue_tic,0);
                        }
                        else {
                            holder.tv_date.setCompoundDrawablesWithIntrinsicBounds( 0,0,R.drawable.gray_tic,0);
                        }
                    } else {
                        holder.tv_date.setCompoundDrawablesWithIntrinsicBounds( 0,0,0,0);
                    }
                }
            }

            // The listener is set on every bind, replacing the earlier one. It captures this
            // bind's position, so a tap opens whatever ChatObj sits at that index of mList at tap
            // time. Both modes start the same activity with the same extras.
            holder.cv_parent.setOnClickListener(view -> {
                if (LIST_FOR == 1) {
                    Intent i = new Intent(mContext, ChatMessagesActivity.class);
                    i.putExtra("PersonDetails", mList.get(position));
                    i.putExtra("mFromWhere", mFromStudentOrTeacher);
                    mContext.startActivity(i);
                } else if (LIST_FOR == 2) {
                    Intent i = new Intent(mContext, ChatMessagesActivity.class);
                    i.putExtra("PersonDetails", mList.get(position));
                    i.putExtra("mFromWhere", mFromStudentOrTeacher);
                    mContext.startActivity(i);
                }
            });

        }catch (Exception e){
            // Any exception during binding, such as an index out of range, goes to
            // AndroidUtils.handleException. The row is then left partly bound, with no click
            // listener if the failure came before it was set.
            AndroidUtils.handleException(e);
        }
    }

    @Override
    public int getItemCount() {
        // mList must not be null, since its size is the row count RecyclerView uses.
        return mList.size();
    }
}
