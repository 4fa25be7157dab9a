/*
 * Binds each component row of the fee-card bottom sheet: the fee head and its actual, paid,
 * pending, con and waiver amounts. The values arrive as strings already formatted by
 * AdapterForFeeCard. Any field left null shows "0.00", and the head's colours cycle with row
 * position through a seven-step palette.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.Fee.FeePeriodDetail;
import com.db.nascorp.demo.R;

import java.util.List;

public class AdapterForFeeCardDetails extends RecyclerView.Adapter<AdapterForFeeCardDetails.MyViewHolder> {

    /**
     * Rows built by AdapterForFeeCard, one per component. Its size is the item count.
     */
    private final List<FeePeriodDetail> mList;
    private final Context mContext;

    public AdapterForFeeCardDetails(Context mContext, List<FeePeriodDetail> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_adm_fee_card_details, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        try {
            // The position is read from the holder and is used both for the colour choice and to
            // index the list.
            int mPos = holder.getAbsoluteAdapterPosition();
            if (mList != null && !mList.isEmpty()) {
                // Colours are chosen by position mod 7. Remainders 0 to 5 map to the monday,
                // tuesday, wed, thur, fri and saturday pairs, and remainder 6 reuses the monday
                // pair. So position 9 gives 9 % 7 = 2, the wed pair, and positions 6 and 7 both
                // show monday colours.
                if (mPos % 7 == 0) {
                    holder.tv_head.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_monday_light));
                    holder.tv_head.setTextColor(ContextCompat.getColor(mContext, R.color.color_monday_dark));
                } else if (mPos % 7 == 1) {
                    holder.tv_head.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_tuesday_light));
                    holder.tv_head.setTextColor(ContextCompat.getColor(mContext, R.color.color_tuesday_dark));
                } else if (mPos % 7 == 2) {
                    holder.tv_head.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_wed_light));
                    holder.tv_head.setTextColor(ContextCompat.getColor(mContext, R.color.color_wed_dark));
                } else if (mPos % 7 == 3) {
                    holder.tv_head.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_thur_light));
                    holder.tv_head.setTextColor(ContextCompat.getColor(mContext, R.color.color_thur_dark));
                } else if (mPos % 7 == 4) {
                    holder.tv_head.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_fri_light));
                    holder.tv_head.setTextColor(ContextCompat.getColor(mContext, R.color.color_fri_dark));
                } else if (mPos % 7 == 5) {
                    holder.tv_head.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_saturday_light));
                    holder.tv_head.setTextColor(ContextCompat.getColor(mContext, R.color.color_saturday_dark));
                } else if (mPos % 7 == 6) {
                    holder.tv_head.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_monday_light));
                    holder.tv_head.setTextColor(ContextCompat.getColor(mContext, R.color.color_monday_dark));
                }

                // Each null getter is replaced by "0.00", the fee head included. This covers
                // periods where a component had no entry, because the caller leaves those fields
                // unset.
                holder.tv_head.setText(mList.get(mPos).getFeeHead() == null ? "0.00" : mList.get(mPos).getFeeHead());
                holder.tv_actual.setText(mList.get(mPos).getActual() == null ? "0.00" : mList.get(mPos).getActual());
                holder.tv_paid.setText(mList.get(mPos).getPaid() == null ? "0.00" : mList.get(mPos).getPaid());
                holder.tv_pending.setText(mList.get(mPos).getPending() == null ? "0.00" : mList.get(mPos).getPending());
                holder.tv_con.setText(mList.get(mPos).getCon() == null ? "0.00" : mList.get(mPos).getCon());
                holder.tv_waiver.setText(mList.get(mPos).getWaiver() == null ? "0.00" : mList.get(mPos).getWaiver());
            }
        } catch (Exception e) {
            // A failure in one row is printed and leaves that row partly bound, without affecting
            // other rows.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the six text views of one row, looked up once when the layout is inflated.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_head;
        private final TextView tv_actual;
        private final TextView tv_paid;
        private final TextView tv_pending;
        private final TextView tv_con;
        private final TextView tv_waiver;


        public MyViewHolder(View view) {
            super(view);
            tv_head = view.findViewById(R.id.tv_head);
            tv_actual = view.findViewById(R.id.tv_actual);
            tv_paid = view.findViewById(R.id.tv_paid);
            tv_pending = view.findViewById(R.id.tv_pending);
            tv_con = view.findViewById(R.id.tv_con);
            tv_waiver = view.findViewById(R.id.tv_waiver);
        }
    }
}
