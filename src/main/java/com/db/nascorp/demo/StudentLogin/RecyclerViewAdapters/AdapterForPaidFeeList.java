/*
 * Shows a student's paid-fee entries as cards listing the balance, receipt number, date, mode and
 * amount, and substitutes the R.string.na text for any value that is null or empty. Every bind
 * reloads the username, password and sid from the LoginDetails preferences into fields, and the
 * print listener reads those fields later. When the adapter is built with isShowRct true, each
 * card's print label opens a receipt page through an ACTION_VIEW intent, but only for entries with
 * a nonzero id; otherwise the label is hidden. Exceptions during bind or on a print tap go to
 * AndroidUtils.handleException.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.Fee.FeePaidDetails;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterForPaidFeeList extends RecyclerView.Adapter<AdapterForPaidFeeList.MyViewHolder> {

    /**
     * Filled on each bind rather than in the constructor, so they hold their defaults until the
     * first row is bound. Because every row overwrites them, a print tap sees the values from the
     * most recent bind.
     */
    private String mUsername, mPassword;
    private final List<FeePaidDetails> mList;
    private final Context mContext;
    private int sid;

    /**
     * Dates arrive as year-month-day and are shown as day-month-year with the same dashes.
     * Locale.ENGLISH keeps both parsing and output independent of the device locale.
     */
    SimpleDateFormat mSimpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    SimpleDateFormat mSimpleDateFormat2 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

    /**
     * Set once at construction; it decides whether every row shows and wires the print label.
     */
    private final boolean isShowRct;

    public AdapterForPaidFeeList(Context mContext, List<FeePaidDetails> mList_, boolean isShowRct_) {
        this.mContext = mContext;
        mList = mList_;
        isShowRct = isShowRct_;
    }

    @NonNull
    @Override
    public AdapterForPaidFeeList.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_paid_fee_details, parent, false);
        return new AdapterForPaidFeeList.MyViewHolder(layout);
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SimpleDateFormat"})
    @Override
    public void onBindViewHolder(@NonNull AdapterForPaidFeeList.MyViewHolder holder, int position) {
        try {
            if (mList != null) {
                SharedPreferences sharedPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                mUsername = sharedPreferences.getString("Username", "");
                mPassword = sharedPreferences.getString("Password", "");
                sid = sharedPreferences.getInt("sid", 0);

                if (mList.get(position).getBal() != null && !mList.get(position).getBal().equalsIgnoreCase("")) {
                    String bal = "Bal :  " + mList.get(position).getBal();
                    holder.tv_bal.setText(bal);
                } else {
                    String bal = "Bal : " + mContext.getResources().getString(R.string.na);
                    holder.tv_bal.setText(bal);
                }

                if (mList.get(position).getReceiptNo() != null && !mList.get(position).getReceiptNo().equalsIgnoreCase("")) {
                    String receipt = "Receipt No  :  " + mList.get(position).getReceiptNo();
                    holder.tv_receipt.setText(receipt);
                } else {
                    String receipt = "Receipt No  : " + mContext.getResources().getString(R.string.na);
                    holder.tv_receipt.setText(receipt);
                }

                if (mList.get(position).getDate() != null && !mList.get(position).getDate().equalsIgnoreCase("")) {

                    // parse throws for text not in yyyy-MM-dd form. That jumps to the outer catch,
                    // so mode, amount and the print label are not set for that row.
                    Date date = mSimpleDateFormat1.parse(mList.get(position).getDate());

                    String mDate = "Date : " + " " + mSimpleDateFormat2.format(date);

                    holder.tv_date.setText(mDate);
                } else {
                    String date = "Date : " + mContext.getResources().getString(R.string.na);
                    holder.tv_date.setText(date);
                }

                if (mList.get(position).getMode() != null && !mList.get(position).getMode().equalsIgnoreCase("")) {
                    // A present mode is shown bare, with no "Mode : " prefix; only the fallback
                    // text carries the prefix.
                    holder.tv_mode.setText(mList.get(position).getMode());
                } else {
                    String mode = "Mode : " + mContext.getResources().getString(R.string.na);
                    holder.tv_mode.setText(mode);
                }

                if (mList.get(position).getAmount() != null && !mList.get(position).getAmount().equalsIgnoreCase("")) {

                    String amount = "Amount : " + mList.get(position).getAmount();
                    holder.tv_amount.setText(amount);
                } else {
                    String amount = "Amount : " + mContext.getResources().getString(R.string.na);
                    holder.tv_amount.setText(amount);
                }


                if (isShowRct) {
                    holder.tv_print.setVisibility(View.VISIBLE);
                    holder.tv_print.setOnClickListener(view -> {
                        try {
                            // An id of 0 is treated as having no receipt, so the tap does nothing.
                            if (mList.get(position).getId() != 0) {
                                // The host comes from the LoginDetails_BaseUrl preferences, and
                                // the query carries the stored login fields, sid and the receipt
                                // id. Uri.encode escapes the username and password so that
                                // characters such as & or spaces cannot split the query.
                                String mUrl = "https://" + mContext.getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE).getString("BaseURL", "") + "/gw/mob/stuFeeRctPrint?un=" + Uri.encode(mUsername) + "&pwd=" + Uri.encode(mPassword) + "&sid=" + sid + "&rctId=" + mList.get(position).getId() + "&wv=1";
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(mUrl));
                                mContext.startActivity(intent);
                            }
                        } catch (Exception e) {
                            AndroidUtils.handleException(e);
                        }
                    });
                } else {
                    holder.tv_print.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Holds the six text views found once in layout_for_paid_fee_details, so each bind can reuse
     * them instead of searching again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_bal, tv_receipt, tv_date, tv_mode, tv_amount, tv_print;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_bal = itemView.findViewById(R.id.tv_bal);
            tv_receipt = itemView.findViewById(R.id.tv_receipt);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_mode = itemView.findViewById(R.id.tv_mode);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_print = itemView.findViewById(R.id.tv_print);
        }
    }
}
