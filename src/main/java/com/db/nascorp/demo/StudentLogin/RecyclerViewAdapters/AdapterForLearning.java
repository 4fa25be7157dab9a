/*
 * Lists learning topics as cards whose title band cycles through seven colours by position. Each
 * card offers audio, video, document, chat and questionnaire actions. Audio and chat start their
 * activities directly. The video, document and questionnaire actions open a dialog that lists ten
 * fixed topics through AdapterForLearningDloag, tagged with the action that opened it. The
 * description is the same fixed sentence on every card.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.ELearning.AudioPlayerActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ELearning.StuLearningChatActivity;

import java.util.ArrayList;
import java.util.List;

public class AdapterForLearning extends RecyclerView.Adapter<AdapterForLearning.MyViewHolder> {

    private Context mContext;
    private List<String> mList;

    public AdapterForLearning(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Both text views and all five action containers must exist in layout_for_learning.
         * Binding uses each of them, so a missing id throws into the catch block.
         */
        private TextView tv_title, tv_desc;
        private LinearLayout ll_audio,ll_youtube,ll_pdf,ll_chat,ll_question;

        public MyViewHolder(View v) {
            super(v);
            tv_title = v.findViewById(R.id.tv_title);
            tv_desc = v.findViewById(R.id.tv_desc);
            ll_audio = v.findViewById(R.id.ll_audio);
            ll_youtube = v.findViewById(R.id.ll_youtube);
            ll_pdf = v.findViewById(R.id.ll_pdf);
            ll_chat = v.findViewById(R.id.ll_chat);
            ll_question = v.findViewById(R.id.ll_question);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_learning, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        try {
            if(mList != null && mList.size()>0){

                // position % 7 picks the colour, so position 9 gets color3 (9 % 7 = 2) and the
                // pattern repeats every seven cards. Every remainder 0 to 6 has a branch, so each
                // bind overwrites a recycled card's colour.
                if(position % 7== 0){
                    holder.tv_title.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color1));
                }else if(position % 7== 1){
                    holder.tv_title.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color2));
                }else if(position % 7== 2){
                    holder.tv_title.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color3));
                }else if(position % 7== 3){
                    holder.tv_title.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color4));
                }else if(position % 7== 4){
                    holder.tv_title.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color5));
                }else if(position % 7== 5){
                    holder.tv_title.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color6));
                }else if(position % 7== 6){
                    holder.tv_title.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color7));
                }

                // At bind time the absolute adapter position equals position. If it were
                // NO_POSITION, get would throw and the rest of the bind would be skipped by the
                // catch block.
                holder.tv_title.setText(mList.get(holder.getAbsoluteAdapterPosition()));

                holder.tv_desc.setText("Make sure you start off your lesson with an engaging hook. It doesn’t have to be very long, it just has to be interesting and connected to the learning goal.");

                // All five listeners are set again on every bind, replacing those of the recycled
                // card. They do not depend on position, so every card behaves the same.
                holder.ll_audio.setOnClickListener(view -> {
                    mContext.startActivity(new Intent(mContext, AudioPlayerActivity.class));
                });
                holder.ll_youtube.setOnClickListener(view -> {
                    // The label passed here becomes both the dialog title and the mode handed to
                    // AdapterForLearningDloag.
                    mCreateDialog(mContext,"Youtube");
                });
                holder.ll_pdf.setOnClickListener(view -> {
                    mCreateDialog(mContext,"Pdf");
                });
                holder.ll_question.setOnClickListener(view -> {
                   mCreateDialog(mContext,"Questionnaire");
                });
                holder.ll_chat.setOnClickListener(view -> {
                    Intent i = new Intent(mContext, StuLearningChatActivity.class);
                    mContext.startActivity(i);
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new Dialog on each tap, so repeated taps stack separate dialogs. The window
     * background is made transparent so layout_for_dialog_topic's own background shows. The dialog
     * can be cancelled with back.
     */
    private void mCreateDialog(Context mContext,String FROMWHERE) {
        final Dialog dialog = new Dialog(mContext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_for_dialog_topic);
        dialog.setCancelable(true);

        TextView tv_title_dialog = dialog.findViewById(R.id.tv_title_dialog);
        tv_title_dialog.setText(FROMWHERE);

        // This local list hides the adapter's mList field. It is rebuilt on every call, so each
        // dialog shows the same ten entries in this order.
        List<String> mList = new ArrayList<>();
        mList.add("English topic 1");
        mList.add("Hindi topic 2");
        mList.add("Math topic 3");
        mList.add("Computer topic 4");
        mList.add("Social Science topic 5");
        mList.add("Science topic 6");
        mList.add("History topic 7");
        mList.add("Art & Craft topic 8");
        mList.add("Communication topic 9");
        mList.add("Extra Curricular Activities topic 10");

        RecyclerView mRecyclerView = dialog.findViewById(R.id.mRecyclerViewTopicsDialog);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The topic list never changes size while the dialog is open, so RecyclerView can skip
        // re-measuring on content updates.
        mRecyclerView.setHasFixedSize(true);
        AdapterForLearningDloag mAdapter = new AdapterForLearningDloag(mContext, mList, FROMWHERE);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        dialog.show();
    }

    @Override
    public int getItemCount() {
        // Card count is the size of the constructor list, which must not be null.
        return mList.size();
    }
}
