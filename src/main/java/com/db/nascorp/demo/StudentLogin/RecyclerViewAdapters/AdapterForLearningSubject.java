/*
 * Shows subject names as coloured cards in layout_for_learning_subject. It picks an icon by
 * matching each name against a fixed set of subject names, and a background and text colour pair
 * by cycling through seven palettes by row position. Every card opens StuLearningTopicsActivity on
 * tap and passes nothing about which subject was chosen. The holder caches the card, icon and
 * label, and onBindViewHolder rewrites them on each bind.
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
import com.db.nascorp.demo.StudentLogin.Activities.ELearning.StuLearningTopicsActivity;

import java.util.List;

public class AdapterForLearningSubject extends RecyclerView.Adapter<AdapterForLearningSubject.MyViewHolder> {

    /**
     * Used to resolve drawables and colours and to start the topics activity.
     */
    private Context mContext;
    /**
     * Each string becomes one card's label and also decides its icon.
     */
    private List<String> mList;

    public AdapterForLearningSubject(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView adds the inflated card itself.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_learning_subject, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        try {

            // A null or empty list skips all binding for the row.
            if (mList != null && mList.size() > 0) {


                // The label comes from the holder's current adapter position, while the colours
                // below use the bind-time position.
                holder.tv_subject_name.setText(mList.get(holder.getAbsoluteAdapterPosition()));

                // The match is exact apart from case, so "english" matches but "Maths" or "English
                // " with a trailing space does not. Such names get no icon set in this bind.
                if (mList.get(holder.getAbsoluteAdapterPosition()).equalsIgnoreCase("English")) {

                    holder.iv_subjectImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.english));
                } else if (mList.get(holder.getAbsoluteAdapterPosition()).equalsIgnoreCase("Hindi")) {
                    holder.iv_subjectImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.hindi));
                } else if (mList.get(holder.getAbsoluteAdapterPosition()).equalsIgnoreCase("Math")) {
                    holder.iv_subjectImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.math));
                } else if (mList.get(holder.getAbsoluteAdapterPosition()).equalsIgnoreCase("Computer")) {
                    holder.iv_subjectImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.computer));
                } else if (mList.get(holder.getAbsoluteAdapterPosition()).equalsIgnoreCase("Social Science")) {

                    // equalsIgnoreCase compares whole strings, so "Social Science" is caught here
                    // and is never confused with the "Science" test that follows.
                    holder.iv_subjectImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.social_science));
                } else if (mList.get(holder.getAbsoluteAdapterPosition()).equalsIgnoreCase("Science")) {
                    holder.iv_subjectImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.science));
                } else if (mList.get(holder.getAbsoluteAdapterPosition()).equalsIgnoreCase("History")) {
                    holder.iv_subjectImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.history));
                } else if (mList.get(holder.getAbsoluteAdapterPosition()).equalsIgnoreCase("Art & Craft")) {
                    holder.iv_subjectImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.art));
                } else if (mList.get(holder.getAbsoluteAdapterPosition()).equalsIgnoreCase("Communication")) {
                    holder.iv_subjectImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.commu));
                } else if (mList.get(holder.getAbsoluteAdapterPosition()).equalsIgnoreCase("Extra Curricular Activities")) {
                    holder.iv_subjectImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.extra));
                }


                // Background and text colour repeat every seven rows. For example, position 9
                // gives 9 % 7 = 2, so it gets color3 with the leave text colour, the same as
                // position 2. Since the position is never negative, the seven branches cover every
                // remainder.
                if (position % 7 == 0) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color1));
                    holder.tv_subject_name.setTextColor(ContextCompat.getColor(mContext, R.color.present));
                } else if (position % 7 == 1) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color2));
                    holder.tv_subject_name.setTextColor(ContextCompat.getColor(mContext, R.color.absent));
                } else if (position % 7 == 2) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color3));
                    holder.tv_subject_name.setTextColor(ContextCompat.getColor(mContext, R.color.leave));
                } else if (position % 7 == 3) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color4));
                    holder.tv_subject_name.setTextColor(ContextCompat.getColor(mContext, R.color.half_day));
                } else if (position % 7 == 4) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color5));
                    holder.tv_subject_name.setTextColor(ContextCompat.getColor(mContext, R.color.holiday));
                } else if (position % 7 == 5) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color6));
                    holder.tv_subject_name.setTextColor(ContextCompat.getColor(mContext, R.color.payonline_dark));
                } else if (position % 7 == 6) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color7));
                    holder.tv_subject_name.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                }


                // The listener is set again on every bind and opens the topics screen with a bare
                // intent, so every subject leads to the same screen.
                holder.ll_crd.setOnClickListener(v -> {

                    Intent intent = new Intent(mContext, StuLearningTopicsActivity.class);
                    mContext.startActivity(intent);

                });


            }

        } catch (Exception e) {
            // Bind errors are printed and swallowed so that one bad row doesn't stop the list.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // One card for each list entry.
        return mList.size();
    }

    /**
     * The fields are final and filled once in the constructor, so each holder stays tied to the
     * views it found.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final CardView ll_crd;
        private final ImageView iv_subjectImage;
        private final TextView tv_subject_name;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            ll_crd = itemView.findViewById(R.id.ll_crd);
            iv_subjectImage = itemView.findViewById(R.id.iv_subjectImage);
            tv_subject_name = itemView.findViewById(R.id.tv_subject_name);
        }
    }
}
