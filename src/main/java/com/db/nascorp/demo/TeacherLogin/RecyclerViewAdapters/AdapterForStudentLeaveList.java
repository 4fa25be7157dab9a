/*
 * Lists pending student leave requests and lets the teacher approve or reject each one. Binding
 * fills the date range, the reason and the student with class and section. When the adapter is
 * built with mode 1, the status icon opens a dialog whose Reject and Approve buttons both call
 * mApproveOrReject, passing status 3 or 2 with the trimmed remarks. That method reads login
 * details from the "LoginDetails" preferences, shows a progress dialog and sends the decision
 * through Retrofit. On a reply status of 1 it removes the leave from mList and from the screen;
 * other outcomes end in a toast.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.StudentLeave.MyStudentLeave;
import com.db.nascorp.demo.TeacherLogin.Entity.StudentLeave.StudentLeaves;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Students' leave requests (mode 1: pending). Tapping the status icon approves (2) or rejects (3) a
 * leave with remarks; a decided leave leaves the list.
 */
public class AdapterForStudentLeaveList extends RecyclerView.Adapter<AdapterForStudentLeaveList.MyViewHolder> {

    private final Context mContext;
    private final List<StudentLeaves> mList;
    /**
     * Only the value 1 wires the icon click; any other value shows the same rows with no way to
     * decide them.
     */
    private final int mFromWhere;

    public AdapterForStudentLeaveList(Context context, MyStudentLeave myStudentLeave, int fromWhere) {
        this.mContext = context;
        // getData() must be non-null here, and the pending list must be non-null before
        // getItemCount runs.
        this.mList = myStudentLeave.getData().getPending();
        this.mFromWhere = fromWhere;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_apply_leaves, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        StudentLeaves leave = mList.get(position);
        holder.tv_date.setText(leave.getFrom() + " to " + leave.getTo());
        holder.tv_leaveReason.setText("Reason : " + leave.getReason());
        holder.tv_leaveGivenBy.setText(leave.getStuName() + " (" + leave.getCls() + " - " + leave.getSec() + ")");
        // Every row here is undecided, so the icon is always reset to the pending image, including
        // on recycled rows.
        holder.iv_pending_reject.setImageResource(R.drawable.pending_leave);
        if (mFromWhere == 1) {
            // The lambda captures this row's leave object, so the dialog and the later removal act
            // on that leave even if positions shift.
            holder.iv_pending_reject.setOnClickListener(v -> mShowApproveRejectDialog(leave));
        }
    }

    private void mShowApproveRejectDialog(StudentLeaves leave) {
        final Dialog mDialog = new Dialog(mContext);
        // A transparent window background lets the layout's own shape show, instead of the default
        // dialog frame.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setContentView(R.layout.layout_approve_reject);
        ((TextView) mDialog.findViewById(R.id.tv_title_parent)).setText(mContext.getResources().getString(R.string.Leave));
        ((TextView) mDialog.findViewById(R.id.tv_title)).setText(leave.getStuName());
        ((TextView) mDialog.findViewById(R.id.tv_concession_name)).setText(leave.getReason());
        EditText et_remarks = mDialog.findViewById(R.id.et_remarks);
        Button btn_reject = mDialog.findViewById(R.id.btn_reject);
        Button btn_approve = mDialog.findViewById(R.id.btn_approve);
        // The dialog closes before the request starts, so it does not stay over the progress
        // dialog.
        btn_reject.setOnClickListener(v -> {
            mDialog.dismiss();
            // Remarks are trimmed, so blank input is sent as an empty string.
            mApproveOrReject(leave, 3, et_remarks.getText().toString().trim());
        });
        btn_approve.setOnClickListener(v -> {
            mDialog.dismiss();
            mApproveOrReject(leave, 2, et_remarks.getText().toString().trim());
        });
        mDialog.show();
    }

    private void mApproveOrReject(StudentLeaves leave, int mStatusID, String mRemarks) {
        // Missing preference values are sent as they read, "" for the strings and 0 for the ids.
        SharedPreferences mPrefs = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String mUsername = mPrefs.getString("Username", "");
        String mPassword = mPrefs.getString("Password", "");
        int eid = mPrefs.getInt("eid", 0);
        int uid = mPrefs.getInt("uid", 0);

        // The progress dialog opens before the connectivity check, so both branches below close
        // it.
        SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .mLeaveApprovedOrRejected(mUsername, mPassword, eid, uid, leave.getId(), mStatusID, mRemarks)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // A null body closes the progress dialog with no toast; Retrofit
                                // gives a null body for a non-2xx reply.
                                if (response.body() != null) {
                                    // A status of 1 counts as success; any other status shows the
                                    // body's "err" string.
                                    if (response.body().get("status").getAsInt() == 1) {
                                        // The leave is found again by indexOf rather than by the
                                        // bound position, because rows may have moved during the
                                        // request. A result of -1 means it is already gone and
                                        // nothing is removed.
                                        int index = mList.indexOf(leave);
                                        if (index >= 0) {
                                            mList.remove(index);
                                            // Only that row is animated out, and later rows shift
                                            // up one: removing index 2 of 5 leaves 4 rows, and the
                                            // old index 3 becomes 2.
                                            notifyItemRemoved(index);
                                        }
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // Reached on network or parsing failure; the list is left
                                // unchanged.
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        } else {
            // With no connection nothing is sent; the progress dialog closes, then a toast and the
            // error dialog appear.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_date, tv_leaveReason, tv_leaveGivenBy;
        private final ImageView iv_pending_reject;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // All four ids must exist in layout_for_apply_leaves, or binding throws on a null
            // view.
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_leaveReason = itemView.findViewById(R.id.tv_leaveReason);
            tv_leaveGivenBy = itemView.findViewById(R.id.tv_leaveGivenBy);
            iv_pending_reject = itemView.findViewById(R.id.iv_pending_reject);
        }
    }
}
