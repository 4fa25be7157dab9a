/*
 * Shows the student's due fee entries in a RecyclerView, one FeeDueDetails per row, using the
 * layout_for_due_fee layout. The caller passes the context and the list to the constructor.
 * onCreateViewHolder inflates a row, and MyViewHolder looks up its views once. onBindViewHolder
 * then fills the three text views and picks the colour of the strip from the row's position.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.Fee.FeeDueDetails;

import java.util.List;

public class AdapterForStudentFee extends RecyclerView.Adapter<AdapterForStudentFee.MyViewHolder> {

    /**
     * Needed to resolve colour resources while binding; the inflater uses the parent's context
     * instead.
     */
    private Context mContext;
    /**
     * Backing rows; getItemCount returns this list's size, and binding skips all work when the
     * list is empty.
     */
    private List<FeeDueDetails> mList;


    public AdapterForStudentFee(Context mContext, List<FeeDueDetails> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_due_fee, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {


            if (mList != null && !mList.isEmpty()) {
                // The position argument is replaced with the holder's absolute adapter position,
                // which then also indexes mList below.
                position = holder.getAbsoluteAdapterPosition();
                // Strip colours cycle through seven resources by position modulo 7, so row 9 gives
                // 9 % 7 = 2 and gets the leave colour, the same as row 2.
                if (position%7==0){
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.present));
                }
                else if (position%7==1){
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.absent));
                }
                else if (position%7==2){
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.leave));
                }
                else if (position%7==3){
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_day));
                }
                else if (position%7==4){
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.holiday));
                }else if (position%7==5){
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.payonline));
                }else if (position%7==6){
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.attn_Late));
                }

                // Component, amount and period of the same entry fill the row's three text views.
                holder.tv_transport_date.setText(mList.get(position).getComponent());
                holder.tv_transport_ammount.setText(mList.get(position).getAmount());
                holder.tv_Fee_Period.setText(mList.get(position).getPeriod());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_transport_date, tv_transport_ammount,tv_Fee_Period;
        private final View mViewColor;


        /**
         * Resolves the child views once per inflated row, so binding does not search the view
         * hierarchy again.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_transport_date = itemView.findViewById(R.id.tv_transport_date);
            tv_transport_ammount = itemView.findViewById(R.id.tv_transport_ammount);
            tv_Fee_Period = itemView.findViewById(R.id.tv_Fee_Period);
            mViewColor = itemView.findViewById(R.id.mViewColor);


        }
    }
}
