/*
 * Renders a learning chat in which each row shows either a sent bubble or a received bubble.
 * Entries whose name equals "Me", ignoring case, go to the send layout; every other entry goes to
 * the receive layout. Both layouts live in one inflated row, and binding only makes the chosen one
 * visible and fills its three text views.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.ELearning.Entity.LearningChatData;

import java.util.List;

public class AdapterForLearningChat extends RecyclerView.Adapter<AdapterForLearningChat.MyViewHolder> {

    private Context mContext;
    private List<LearningChatData> mList;

    public AdapterForLearningChat(Context mContext, List<LearningChatData> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Holds the received and the sent views of one row, so binding can pick a side without
     * inflating another layout.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_from, tv_message, tv_message_Time, tv_from_send, tv_message_send, tv_message_Time_send;
        private final LinearLayout ll_recived_message, ll_send_message;

        public MyViewHolder(View v) {
            super(v);
            ll_recived_message = v.findViewById(R.id.ll_recived_message);
            tv_from = v.findViewById(R.id.tv_from);
            tv_message = v.findViewById(R.id.tv_message);
            tv_message_Time = v.findViewById(R.id.tv_message_Time);

            ll_send_message = v.findViewById(R.id.ll_send_message);
            tv_from_send = v.findViewById(R.id.tv_from_send);
            tv_message_send = v.findViewById(R.id.tv_message_send);
            tv_message_Time_send = v.findViewById(R.id.tv_message_Time_send);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_learning_chat, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        try {
            if (mList != null && mList.size() > 0) {

                // getName() must return non-null text. A null name throws here, and the catch
                // block leaves the row unbound.
                LearningChatData mData = mList.get(holder.getAbsoluteAdapterPosition());
                // The comparison ignores case, so "me" and "ME" also count as sent messages.
                if (mData.getName().equalsIgnoreCase("Me")) {
                    //send messages
                    holder.ll_send_message.setVisibility(View.VISIBLE);
                    // Only the sent layout's visibility is set in this branch; the received layout
                    // keeps the visibility it has from the XML.
                    holder.tv_from_send.setText(mData.getName());
                    holder.tv_message_send.setText(mData.getMessage());
                    holder.tv_message_Time_send.setText(mData.getTime());
                } else {
                    //receive message
                    holder.ll_recived_message.setVisibility(View.VISIBLE);
                    // The received branch mirrors the sent one, filling the other set of name,
                    // message and time views.
                    holder.tv_from.setText(mData.getName());
                    holder.tv_message.setText(mData.getMessage());
                    holder.tv_message_Time.setText(mData.getTime());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // mList must not be null, because its size is the row count.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. RecyclerView then only reuses
        // a holder for that same position, so onCreateViewHolder runs once for each new position.
        // viewType itself is ignored when inflating.
        return position;
    }
}
