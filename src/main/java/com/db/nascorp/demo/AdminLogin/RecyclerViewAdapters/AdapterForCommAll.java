/*
 * Lists mail items with sender, recipient, received date and subject. Tapping a row opens
 * ChatMessagesActivity with a ChatObj that carries only the mail's id, plus the "CommAll" marker
 * in mFromWhere.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.Chat.Mails;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.Chat.ChatMessagesActivity;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.ChatObj;

import java.util.List;

public class AdapterForCommAll extends RecyclerView.Adapter<AdapterForCommAll.MyViewHolder> {

    private Context mContext;
    private List<Mails> mailsList;

    public AdapterForCommAll(Context mContext, List<Mails> mailsList) {
        this.mContext = mContext;
        this.mailsList = mailsList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_for_comm_all, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * The click listener captures the position from bind time, so it opens whichever mail sits at
     * that index when the row is tapped.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, @SuppressLint("RecyclerView") final int position) {

        try {
            if (mailsList != null && mailsList.size() > 0) {

                myViewHolder.tv_from.setText(mailsList.get(position).getFrom());
                myViewHolder.tv_to.setText(mailsList.get(position).getTo());
                myViewHolder.tv_date.setText(mailsList.get(position).getReceivedOn());
                myViewHolder.tv_desc.setText(mailsList.get(position).getSubject());

                myViewHolder.ll_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only the id is filled in. Every other ChatObj field keeps its default
                        // value when the chat screen receives it.
                        ChatObj chatObj =new ChatObj();
                        // Converted with String.valueOf because ChatObj stores the id as a String.
                        chatObj.setId(String.valueOf(mailsList.get(position).getId()));

                        Intent i = new Intent(mContext, ChatMessagesActivity.class);
                        // Putting ChatObj into the Intent requires it to be Parcelable or
                        // Serializable.
                        i.putExtra("PersonDetails", chatObj);
                        i.putExtra("mFromWhere", "CommAll");
                        mContext.startActivity(i);
                    }
                });
            }
        } catch (Exception e) {
            // Binding errors are only printed, so a failing row stays partly filled.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Item count comes straight from mailsList.
        return mailsList.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_from, tv_to, tv_date, tv_desc;
        private final LinearLayout ll_parent;

        public MyViewHolder(View view) {
            super(view);

            tv_from = (TextView) view.findViewById(R.id.tv_from);
            tv_to = (TextView) view.findViewById(R.id.tv_to);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_desc = (TextView) view.findViewById(R.id.tv_desc);
            ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);

        }
    }
}
