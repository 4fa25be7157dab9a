/*
 * Lists topic titles as cards in layout_for_learning_topics. Each card shows its title from the
 * list, the same fixed description and a background picked from seven colours by row position.
 * Tapping any card opens StuLearningActivity without passing the chosen topic. The holder finds
 * its views once, and each bind rewrites the text, the colour and the listener.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.ELearning.StuLearningActivity;

import java.util.List;

public class AdapterForLearningTopics extends RecyclerView.Adapter<AdapterForLearningTopics.MyViewHolder> {

    private Context mContext;
    private List<String> mList;

    public AdapterForLearningTopics(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_learning_topics, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        try {

            // A null or empty list leaves the row unbound.
            if (mList != null && mList.size() > 0) {


                // A seven-colour cycle by position: rows 0, 7 and 14 share color1, and row 8 gives
                // 8 % 7 = 1 and so color2. Only the card background changes here, and the text
                // keeps the colours from the layout.
                if (position % 7 == 0) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color1));
                } else if (position % 7 == 1) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color2));
                } else if (position % 7 == 2) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color3));
                } else if (position % 7 == 3) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color4));
                } else if (position % 7 == 4) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color5));
                } else if (position % 7 == 5) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color6));
                } else if (position % 7 == 6) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color7));
                }

                // The title uses the holder's current adapter position, not the bind parameter.
                holder.tv_title.setText(mList.get(holder.getAbsoluteAdapterPosition()));
                // Every row shows this same description, and only the title varies.
                holder.tv_desc.setText("Make sure you start off your lesson with an engaging hook. It doesn’t have to be very long, it just has to be interesting and connected to the learning goal.");

                // Replaced on each bind, and every card opens the same learning screen with no
                // extras.
                holder.ll_crd.setOnClickListener(v -> {

                    Intent intent = new Intent(mContext, StuLearningActivity.class);
                    mContext.startActivity(intent);

                });


            }

        } catch (Exception e) {
            // Exceptions during bind are printed and swallowed, so the row may stay partly filled.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Declared as an inner, non-static class, so each holder keeps a reference to the adapter that
     * created it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_subjectImage;
        private TextView tv_title;
        private TextView tv_desc;
        private CardView ll_crd;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_subjectImage = itemView.findViewById(R.id.iv_subjectImage);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            ll_crd = itemView.findViewById(R.id.ll_crd);
        }
    }
}
