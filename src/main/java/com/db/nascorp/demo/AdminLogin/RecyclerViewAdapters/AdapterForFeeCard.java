/*
 * Shows one card per fee period with its status text, colour and icon, and opens a bottom sheet
 * with that period's breakdown when the card is tapped. The cards come from the FeePeriod list.
 * The breakdown is built at tap time from the components held in the AdmResultData object, using
 * the period string as the key into each component's amount maps. The resulting FeePeriodDetail
 * rows are handed to AdapterForFeeCardDetails inside the sheet.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.Fee.AdmResultData;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.Components;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.FeePeriod;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.FeePeriodDetail;
import com.db.nascorp.demo.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class AdapterForFeeCard extends RecyclerView.Adapter<AdapterForFeeCard.MyViewHolder> {

    /**
     * Supplies the per-component amounts for every period. When it is null, cards still bind but
     * tapping them does nothing.
     */
    private AdmResultData mObj;
    /**
     * Periods shown as cards. Its size is the item count, and the click handler reads the tapped
     * period from it again.
     */
    private final List<FeePeriod> mList;
    private final Context mContext;

    public AdapterForFeeCard(Context mContext, List<FeePeriod> mList, AdmResultData mObj) {
        this.mContext = mContext;
        this.mList = mList;
        this.mObj = mObj;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_adm_fee_card, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        try {
            // The click lambda captures this bound position, so the sheet always shows the period
            // the card displayed when it was last bound. Each rebind replaces the listener.
            int mPos = holder.getAbsoluteAdapterPosition();
            if (mList != null && !mList.isEmpty()) {
                holder.tv_period.setText(mList.get(mPos).getPeriod());
                holder.tv_status.setText(mList.get(mPos).getStatus());
                // The comparison ignores case, so "Paid" or "paid" also gets the present colour
                // and approve icon. Every other status gets the absent colour and pending icon.
                if (mList.get(mPos).getStatus().equalsIgnoreCase("PAID")) {
                    holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.present));
                    holder.iv_status.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.approve_new));
                } else {
                    holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.absent));
                    holder.iv_status.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.pending_leave));
                }

                holder.cv_parent.setOnClickListener(view -> {
                    if (this.mObj != null) {
                        List<FeePeriodDetail> list = new ArrayList<>();
                        // One detail row is made per component, in the order getComps returns
                        // them. A component with no entry for this period still yields a row with
                        // only its fee head set.
                        for (Components compObj : this.mObj.getComps()) {
                            String month = mList.get(mPos).getPeriod();
                            FeePeriodDetail feePeriodObj = new FeePeriodDetail();
                            feePeriodObj.setFeeHead(compObj.getName());
                            // Each amount field is filled only when its map has the period key.
                            // Otherwise it stays null, and the details adapter shows that field as
                            // 0.00. A present value goes through getAsDouble and string
                            // concatenation, so 1500 becomes "1500.0".
                            if (compObj.getPending().get(month) != null)
                                feePeriodObj.setPending("" + compObj.getPending().get(month).getAsDouble());
                            if (compObj.getActual().get(month) != null)
                                feePeriodObj.setActual("" + compObj.getActual().get(month).getAsDouble());
                            if (compObj.getPaid().get(month) != null)
                                feePeriodObj.setPaid("" + compObj.getPaid().get(month).getAsDouble());
                            if (compObj.getCon().get(month) != null)
                                feePeriodObj.setCon("" + compObj.getCon().get(month).getAsDouble());
                            if (compObj.getWaiver().get(month) != null)
                                feePeriodObj.setWaiver("" + compObj.getWaiver().get(month).getAsDouble());
                            list.add(feePeriodObj);
                        }
                        final BottomSheetDialog bsd = new BottomSheetDialog(mContext);
                        bsd.setContentView(R.layout.layout_for_fee_card_details);
                        // The sheet cannot be dismissed by tapping outside it. It closes only
                        // through tv_close, whose click dismisses it.
                        bsd.setCancelable(false);
                        TextView tv_close = bsd.findViewById(R.id.tv_close);
                        tv_close.setOnClickListener(view1 -> bsd.dismiss());
                        // The close label doubles as the sheet's title; for example, period "Apr"
                        // gives "Fee Card (Period : Apr)".
                        tv_close.setText("Fee Card (Period : " + mList.get(mPos).getPeriod() + ")");
                        // With no components the sheet still opens, showing the title and a list
                        // that has no adapter.
                        if (!list.isEmpty()) {
                            RecyclerView rv = bsd.findViewById(R.id.mRecyclerViewForFeeCardDetails);
                            rv.setLayoutManager(new LinearLayoutManager(mContext));
                            rv.setItemAnimator(new DefaultItemAnimator());
                            rv.setAdapter(new AdapterForFeeCardDetails(mContext, list));
                        }
                        bsd.show();
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while binding or building the sheet is printed, and the card keeps
            // whatever was set before it.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the card's four views once per inflated layout, so binding does no view lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_period;
        private final TextView tv_status;
        private final ImageView iv_status;
        private final CardView cv_parent;

        public MyViewHolder(View view) {
            super(view);
            tv_period = view.findViewById(R.id.tv_period);
            tv_status = view.findViewById(R.id.tv_status);
            iv_status = view.findViewById(R.id.iv_status);
            cv_parent = view.findViewById(R.id.cv_parent);
        }
    }
}
