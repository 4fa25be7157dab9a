/*
 * Shows one row per leave type with its remaining balance. Each row layout holds two alternative
 * blocks, and mFromWhere, fixed at construction, decides which one is visible. Binding writes the
 * name and balance into the text views of both blocks, so switching blocks only changes
 * visibility. Exceptions during binding go to the shared AndroidUtils handler.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Entity.SelfLeave.LeaveBalanceData;

import java.util.List;

public class AdapterForLeaveBalance extends RecyclerView.Adapter<AdapterForLeaveBalance.MyViewHolder> {

    private final List<LeaveBalanceData> mList;
    private final Context mContext;
    /**
     * A value of 1 shows the first block and 2 shows the second; any other value leaves both at
     * their inflated visibility. It is unboxed on each comparison.
     */
    private final Integer mFromWhere;

    public AdapterForLeaveBalance(Context mContext, List<LeaveBalanceData> mList, Integer mFromWhere) {
        this.mContext = mContext;
        this.mList = mList;
        this.mFromWhere = mFromWhere;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_leave_bal,parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            if(mList != null && !mList.isEmpty()) {

                // The same mode applies to every row, so a recycled holder always gets the same
                // visibility it had before.
                if(mFromWhere == 1) {
                    holder.ll_leave_bal_1.setVisibility(View.VISIBLE);
                    holder.ll_leave_bal_2.setVisibility(View.GONE);

                } else if(mFromWhere == 2) {
                    holder.ll_leave_bal_1.setVisibility(View.GONE);
                    holder.ll_leave_bal_2.setVisibility(View.VISIBLE);
                }


                // A name that is null or empty falls back to the NA string resource, and only the
                // first block's label receives that fallback.
                if(mList.get(position).getName() != null && !mList.get(position).getName().equalsIgnoreCase("")) {
                    holder.tv_leave_type.setText(mList.get(position).getName());
                    holder.tv_leave_type_2.setText(mList.get(position).getName());
                } else {
                    holder.tv_leave_type.setText(mContext.getResources().getString(R.string.na));
                }

                // The balance goes to both blocks whichever one is visible.
                holder.tv_leave_count.setText(mList.get(position).getBalance());
                holder.tv_leave_count_2.setText(mList.get(position).getBalance());
            }
        } catch (Exception e) {
            // Work stops at the failing step, so later fields in this row may keep values from an
            // earlier bind.
            AndroidUtils.handleException(e);
        }
    }

    @Override
    public int getItemCount() {
        // This count sets how many rows are bound.
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        private final TextView tv_leave_type, tv_leave_count;
        /**
         * These are package-private, unlike the two final views above, but are found the same way,
         * once per holder.
         */
        LinearLayout ll_leave_bal_1, ll_leave_bal_2;
        TextView tv_leave_type_2, tv_leave_count_2;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tv_leave_type = itemView.findViewById(R.id.tv_leave_type);
            this.tv_leave_count = itemView.findViewById(R.id.tv_leave_count);
            this.ll_leave_bal_1 = itemView.findViewById(R.id.ll_leave_bal_1);
            this.ll_leave_bal_2 = itemView.findViewById(R.id.ll_leave_bal_2);
            this.tv_leave_type_2 = itemView.findViewById(R.id.tv_leave_type_2);
            this.tv_leave_count_2 = itemView.findViewById(R.id.tv_leave_count_2);
        }
    }
}
