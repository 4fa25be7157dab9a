/*
 * Serves two kinds of rows with one layout: student leave records and gate passes. The
 * three-argument constructor stores a leave list and a caller tag, and the two-argument one stores
 * a gate-pass list with an empty tag. Both onBindViewHolder and getItemCount pick the leave list
 * only when the tag equals "StuLeave" (ignoring case); otherwise they use the gate-pass list.
 * Every row shows a date line, a reason or remarks line, an approver, a status icon, and a colour
 * strip cycled by position.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.ApplyLeave.GatePass;
import com.db.nascorp.demo.StudentLogin.Entity.ApplyLeave.StudentLeaveFields;

import java.util.List;

public class AdapterForApplyLeaves extends RecyclerView.Adapter<AdapterForApplyLeaves.MyViewHolder> {

    /**
     * Set only by the three-argument constructor; stays null when the gate-pass constructor is
     * used.
     */
    private List<StudentLeaveFields> mListOfLeaves;
    /**
     * Set only by the two-argument constructor; stays null when the leave constructor is used.
     */
    private List<GatePass> mListOfGatePass;
    private final Context mContext;
    /**
     * getItemCount treats a null tag as not "StuLeave". onBindViewHolder calls equalsIgnoreCase on
     * the tag directly, so a null tag goes straight to the catch block.
     */
    private final String mFromWhere;

    public AdapterForApplyLeaves(Context context, List<StudentLeaveFields> mList, String whichActivityCalled) {
        this.mContext = context;
        mListOfLeaves = mList;
        this.mFromWhere = whichActivityCalled;
    }

    public AdapterForApplyLeaves(Context context, List<GatePass> mList) {
        this.mContext = context;
        mListOfGatePass = mList;
        // The empty tag never equals "StuLeave", so both binding and counting take the gate-pass
        // branch.
        mFromWhere = "";
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_apply_leaves, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        try {
            if (mFromWhere.equalsIgnoreCase("StuLeave")) {
                if (mListOfLeaves != null && mListOfLeaves.size() > 0) {
                    // Joins the start and end dates into one line, shown as "<from> to <to>", with
                    // no formatting applied.
                    String mDate = mListOfLeaves.get(position).getFromDate() + " to " + mListOfLeaves.get(position).getToDate();
                    holder.tv_date.setText(mDate);

                    String mLeaveReason = "Reason : " + mListOfLeaves.get(position).getReason();
                    holder.tv_leaveReason.setText(mLeaveReason);

                    String mLeaveGivenBy;
                    // A null or empty approver name shows as "By : -".
                    if (mListOfLeaves.get(position).getBy() != null && !mListOfLeaves.get(position).getBy().equalsIgnoreCase("")) {
                        mLeaveGivenBy = "By : " + mListOfLeaves.get(position).getBy();
                    } else {
                        mLeaveGivenBy = "By : -";
                    }

                    holder.tv_leaveGivenBy.setText(mLeaveGivenBy);
                    // Status "New" shows the pending icon; "Approved" and "Rejected" show their
                    // own icons, all compared ignoring case. Any other status leaves the icon
                    // unchanged, so a recycled row keeps its previous icon.
                    if (mListOfLeaves.get(position).getSt().equalsIgnoreCase("New")) {
                        // pending
                        holder.iv_pending_reject.setImageResource(R.drawable.pending_leave);
                    } else if (mListOfLeaves.get(position).getSt().equalsIgnoreCase("Approved")) {
                        holder.iv_pending_reject.setImageResource(R.drawable.approved_leave);
                    } else if (mListOfLeaves.get(position).getSt().equalsIgnoreCase("Rejected")) {
                        holder.iv_pending_reject.setImageResource(R.drawable.rejected_leave);
                    }
                }
            } else {
                if (mListOfGatePass != null && mListOfGatePass.size() > 0) {
                    // Date, remarks and approver are read at the holder's absolute position. The
                    // status lookup below reads at the position parameter.
                    int mPosition = holder.getAbsoluteAdapterPosition();
                    String mDate = "Date : " + mListOfGatePass.get(mPosition).getDatetime();
                    holder.tv_date.setText(mDate);

                    String mLeaveReason = "Remarks : " + mListOfGatePass.get(mPosition).getRemarks();
                    holder.tv_leaveReason.setText(mLeaveReason);

                    // A gate pass with no approver yet falls back to "By : -" so the rest of this
                    // row is still bound.
                    String mLeaveGivenBy = mListOfGatePass.get(mPosition).getApproved_by() != null
                            ? "By : " + mListOfGatePass.get(mPosition).getApproved_by().getName() : "By : -";

                    holder.tv_leaveGivenBy.setText(mLeaveGivenBy);
                    // Gate-pass status comes from the status object's name and maps to the same
                    // three icons as leave status.
                    if (mListOfGatePass.get(position).getStatus_id().getName().equalsIgnoreCase("New")) {
                        // pending
                        holder.iv_pending_reject.setImageResource(R.drawable.pending_leave);
                    } else if (mListOfGatePass.get(position).getStatus_id().getName().equalsIgnoreCase("Approved")) {
                        holder.iv_pending_reject.setImageResource(R.drawable.approved_leave);
                    } else if (mListOfGatePass.get(position).getStatus_id().getName().equalsIgnoreCase("Rejected")) {
                        holder.iv_pending_reject.setImageResource(R.drawable.rejected_leave);
                    }
                }
            }

            // Runs for both row kinds even when the chosen list is null or empty. For example,
            // position 8 gives 8 % 7 = 1, the absent colour.
            if (position % 7 == 0) {
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.present));
            } else if (position % 7 == 1) {
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.absent));
            } else if (position % 7 == 2) {
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.leave));
            } else if (position % 7 == 3) {
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_day));
            } else if (position % 7 == 4) {
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.holiday));
            } else if (position % 7 == 5) {
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.payonline));
            } else if (position % 7 == 6) {
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
            }

        } catch (Exception ex) {
            // An exception skips the remaining steps. For example, a failure in the status lookup
            // leaves this bind's colour strip unset.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Must use the same tag test as binding, or the row count and the list being indexed would
        // differ.
        if (mFromWhere != null && mFromWhere.equalsIgnoreCase("StuLeave")) {
            return mListOfLeaves.size();
        } else {
            return mListOfGatePass.size();
        }
    }

    /**
     * Caches the three text views, the colour strip (layout id view_color) and the status icon
     * view.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_date, tv_leaveReason, tv_leaveGivenBy;
        private final View mViewColor;
        private final ImageView iv_pending_reject;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_date = itemView.findViewById(R.id.tv_date);
            tv_leaveReason = itemView.findViewById(R.id.tv_leaveReason);
            tv_leaveGivenBy = itemView.findViewById(R.id.tv_leaveGivenBy);
            mViewColor = itemView.findViewById(R.id.view_color);
            iv_pending_reject = itemView.findViewById(R.id.iv_pending_reject);
        }
    }
}
