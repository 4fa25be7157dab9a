/*
 * Binds rows of pending-fee data for one of three drill-down levels picked by a mode string given
 * at construction: class, section or student. In the class and section modes each row shows a name
 * and balance in the inner linear layout, and tapping the amount opens the next level's summary
 * screen with the chosen id. In student mode the row switches to a card with photo, class-section,
 * due amount and admission number, and tapping the card opens that student's fee card. The list is
 * shared as-is with the caller and is read by position on every bind.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Activities.AdmPendingFeeSummarySecActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmPendingFeeSummaryStudentActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmStuFeeCardActivity;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.PendingClassFee;
import com.db.nascorp.demo.R;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterForAdmPendingFee extends RecyclerView.Adapter<AdapterForAdmPendingFee.MyViewHolder> {

    /**
     * Used both to start the drill-down activities and to resolve colours and drawables.
     */
    private final Context mContext;
    /**
     * Typed as a wildcard list, so each item is checked to be a PendingClassFee before it is cast;
     * any other item is skipped.
     */
    private final List<?> mList;
    /**
     * Compared case-insensitively against "CLASS_WISE", "SECTION_WISE" and "STUDENT_WISE"; any
     * other value binds nothing to the row.
     */
    private final String mFromWhere;

    public AdapterForAdmPendingFee(Context mContext, List<?> mList, String mFromWhere) {
        this.mContext = mContext;
        this.mList = mList;
        this.mFromWhere = mFromWhere;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_adm_pending_fee, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {

            // Reads the holder's current adapter position rather than the position argument, and
            // all three branches index the list with it.
            int mItemPosition = holder.getAbsoluteAdapterPosition();

            // A null mode throws here, and the catch below swallows it, leaving the row unbound.
            if (mFromWhere.equalsIgnoreCase("CLASS_WISE")) {
                // Only the inner layout is made visible here; the card's visibility is not touched
                // in this mode.
                holder.ll_parent.setVisibility(View.VISIBLE);
                if (mList != null && !mList.isEmpty()) {

                    // When the item is not a PendingClassFee, the recycled views keep whatever
                    // text and listeners they had from an earlier bind.
                    if (mList.get(mItemPosition) instanceof PendingClassFee) {

                        PendingClassFee mObj = (PendingClassFee) mList.get(mItemPosition);
                        holder.tv_class.setText(mObj.getCls());
                        holder.tv_amount.setText(mObj.getBal());
                        // The listener captures this row's object, so a rebind replaces it with
                        // the new item's listener.
                        holder.tv_amount.setOnClickListener(v -> {

                            // A class id of 0 makes the tap do nothing, so rows without a usable
                            // id never open the section screen.
                            if (mObj.getClassId() != 0) {
                                Intent mIntent = new Intent(mContext, AdmPendingFeeSummarySecActivity.class);
                                mIntent.putExtra("CLASS_ID", mObj.getClassId());
                                mIntent.putExtra("CLASS_NAME", mObj.getCls());
                                mContext.startActivity(mIntent);
                            }
                        });

                    }

                }
            } else if (mFromWhere.equalsIgnoreCase("SECTION_WISE")) {
                holder.ll_parent.setVisibility(View.VISIBLE);
                if (mList != null && !mList.isEmpty()) {

                    if (mList.get(mItemPosition) instanceof PendingClassFee) {

                        PendingClassFee mObj = (PendingClassFee) mList.get(mItemPosition);
                        // Built from getClassName, while student mode uses getClsName, so each
                        // mode depends on a different field being filled by the server data.
                        String cls_name = mObj.getClassName() + " - " + mObj.getSecName();
                        // Only the section name is shown, but the combined "Class - Section" label
                        // is passed on as the next screen's title.
                        holder.tv_class.setText(mObj.getSecName());
                        holder.tv_amount.setText(mObj.getBal());
                        holder.tv_amount.setOnClickListener(v -> {

                            // As in class mode, a section id of 0 makes the tap a no-op.
                            if (mObj.getSecId() != 0) {
                                Intent mIntent = new Intent(mContext, AdmPendingFeeSummaryStudentActivity.class);
                                mIntent.putExtra("SEC_ID", mObj.getSecId());
                                mIntent.putExtra("CLASS_NAME", cls_name);
                                mContext.startActivity(mIntent);
                            }
                        });

                    }

                }
            } else if (mFromWhere.equalsIgnoreCase("STUDENT_WISE")) {

                holder.cv_parent.setVisibility(View.VISIBLE);
                // Hides the class/section layout so only the student card shows in this mode.
                holder.ll_parent.setVisibility(View.GONE);
                if (mList != null && !mList.isEmpty()) {

                    if (mList.get(mItemPosition) instanceof PendingClassFee) {

                        PendingClassFee mObj = (PendingClassFee) mList.get(mItemPosition);

                        holder.tv_name.setText(mObj.getStuName());
                        String cls_name = mObj.getClsName() + " - " + mObj.getSecName();
                        holder.tv_class_section.setText(cls_name);
                        String bal = "Due : " + mObj.getBal();
                        holder.tv_bal.setText(bal);
                        String enroll = "Adm No. : " + mObj.getEnrollmentNo();
                        holder.tv_enroll.setText(enroll);

                        // A photo URL is loaded only when the image object exists and its URL is
                        // non-null and non-empty.
                        if (mObj.getImage() != null && mObj.getImage().getServingUrl() != null && !mObj.getImage().getServingUrl().equalsIgnoreCase("")) {
                            Picasso.with(mContext).load(mObj.getImage().getServingUrl()).into(holder.mCircularImageView);
                        } else {
                            // Cancelling first stops a load started for this recycled holder's
                            // previous student from finishing later and overwriting the
                            // placeholder.
                            Picasso.with(mContext).cancelRequest(holder.mCircularImageView);
                            // Clears the drawable so the placeholder set as the background is
                            // visible.
                            holder.mCircularImageView.setImageDrawable(null);
                            holder.mCircularImageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.dummy_user));
                        }

                        // The student id is passed without a zero check, unlike the class and
                        // section modes.
                        holder.cv_parent.setOnClickListener(v -> {
                            Intent mIntent = new Intent(mContext, AdmStuFeeCardActivity.class);
                            mIntent.putExtra("StudentID", mObj.getStuId());
                            mContext.startActivity(mIntent);
                        });
                    }

                }

            }

        } catch (Exception e) {
            // Any failure during binding is only printed, so the row stays as it was and the list
            // keeps scrolling.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Dereferences the list directly, so it must be non-null even though onBindViewHolder
        // checks it for null.
        return mList.size();
    }


    /**
     * Holds the views for both layouts at once, because the same row layout serves all three modes
     * and only visibility switches between them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_class;
        private final TextView tv_amount;
        private final LinearLayout ll_parent;
        private final CardView cv_parent;
        private final TextView tv_name;
        private final TextView tv_enroll;
        private final TextView tv_class_section;
        private final TextView tv_bal;
        private final CircularImageView mCircularImageView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_class = itemView.findViewById(R.id.tv_class);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            cv_parent = itemView.findViewById(R.id.cv_parent);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_enroll = itemView.findViewById(R.id.tv_enroll);
            tv_class_section = itemView.findViewById(R.id.tv_class_section);
            tv_bal = itemView.findViewById(R.id.tv_bal);
            mCircularImageView = itemView.findViewById(R.id.mCircularImageView);
        }
    }
}
