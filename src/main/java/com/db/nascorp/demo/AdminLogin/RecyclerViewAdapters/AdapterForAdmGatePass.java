/*
 * Shows a paged list of gate-pass records in a RecyclerView and lets the user act on each one.
 * onBindViewHolder fills a row for the current mode: "Student" rows use the student block, and
 * every other mode uses the staff block. The last row can show a load-more footer, and tapping it
 * makes loadDataOnServer fetch the next page and append it to the shared list. Tapping a row in
 * "Self" mode opens a bottom sheet that can update the return time. In the other modes, approvers
 * get an approve/reject flow. After either kind of update succeeds, the list, cursor and row views
 * are reset and the first page is fetched again, using credentials read from the "LoginDetails"
 * preferences.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.GatePass.GatePassDetails;
import com.db.nascorp.demo.AdminLogin.Entity.GatePass.GatePassObj;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One adapter serves student, staff and self gate-pass lists. mFromWhere picks the row block, the
 * tap behaviour and the list endpoint.
 */
public class AdapterForAdmGatePass extends RecyclerView.Adapter<AdapterForAdmGatePass.MyViewHolder> {

    private final Context mContext;
    /**
     * Holds the reference the caller passed in, so loadDataOnServer's appends and the clears after
     * updates change the caller's list too.
     */
    private final List<GatePassObj> mList;
    /**
     * Paging position taken from the last response. Each request asks for cursor + 1, and the
     * value is reset to 0 before a full reload. The footer shows only while it is non-zero.
     */
    private int cursor;
    /**
     * Mirrors the response's hn flag. Together with cursor, it decides whether the last row shows
     * the load-more footer.
     */
    private boolean mHasNext;
    /**
     * Passed unchanged to every list request, so reloads and later pages keep the same status
     * filter.
     */
    private final Integer mStatusID;
    /**
     * Only consulted in the non-Self tap branch. When false, tapping a row shows an access-denied
     * message instead of the approve/reject dialog.
     */
    private final boolean isApprover;
    /**
     * Compared case-insensitively against "Student", "Employee" and "Self". Any other value gets
     * staff rows and the approver tap branch, and loadDataOnServer returns without sending a
     * request.
     */
    private final String mFromWhere;

    /**
     * The list is kept as-is rather than copied, so the caller and the adapter always see the same
     * items.
     */
    public AdapterForAdmGatePass(Context mContext, List<GatePassObj> mList, int cursor, boolean mHasNext, Integer mStatusID, boolean isApprover, String fromWhere) {
        this.mContext = mContext;
        this.mList = mList;
        this.cursor = cursor;
        this.mHasNext = mHasNext;
        this.mStatusID = mStatusID;
        this.isApprover = isApprover;
        this.mFromWhere = fromWhere;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_adm_gate_pass, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, so a row may stay partly filled
        // rather than crashing the list.
        try {
            if (mList != null && mList.size() > 0) {
                // The click lambdas below capture this index, so they act on whatever item sits at
                // that position in mList when they run.
                int mIndexPath = holder.getAbsoluteAdapterPosition();

                // Status matching ignores case. A status other than New, Approved or Rejected
                // leaves the icon and both labels as set by an earlier bind of this recycled row.
                // A null approver name is shown as a single space.
                if (mList.get(position).getStatus().equalsIgnoreCase("New")) {
                    holder.iv_pending_reject.setImageResource(R.drawable.pending_leave);
                    holder.tv_ApproveRegBy.setText("Approve / Rejected By : " + (mList.get(mIndexPath).getApproveRegBy() == null ? " " : mList.get(mIndexPath).getApproveRegBy()));
                    holder.tv_EmpApproveRegBy.setText("Approve / Rejected By : " + (mList.get(mIndexPath).getApproveRegBy() == null ? " " : mList.get(mIndexPath).getApproveRegBy()));
                } else if (mList.get(position).getStatus().equalsIgnoreCase("Approved")) {
                    holder.iv_pending_reject.setImageResource(R.drawable.approved_leave);
                    holder.tv_ApproveRegBy.setText("Approve By : " + (mList.get(mIndexPath).getApproveRegBy() == null ? " " : mList.get(mIndexPath).getApproveRegBy()));
                    holder.tv_EmpApproveRegBy.setText("Approve By : " + (mList.get(mIndexPath).getApproveRegBy() == null ? " " : mList.get(mIndexPath).getApproveRegBy()));
                } else if (mList.get(position).getStatus().equalsIgnoreCase("Rejected")) {
                    holder.iv_pending_reject.setImageResource(R.drawable.rejected_leave);
                    holder.tv_ApproveRegBy.setText("Rejected By : " + (mList.get(mIndexPath).getApproveRegBy() == null ? " " : mList.get(mIndexPath).getApproveRegBy()));
                    holder.tv_EmpApproveRegBy.setText("Rejected By : " + (mList.get(mIndexPath).getApproveRegBy() == null ? " " : mList.get(mIndexPath).getApproveRegBy()));
                }

                // The colour strip cycles through seven colours by index modulo 7. For example,
                // index 9 gives 9 % 7 = 2, which is the leave colour, and index 14 wraps back to
                // the present colour.
                if (mIndexPath % 7 == 0)
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.present));
                else if (mIndexPath % 7 == 1)
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.absent));
                else if (mIndexPath % 7 == 2)
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.leave));
                else if (mIndexPath % 7 == 3)
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_day));
                else if (mIndexPath % 7 == 4)
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.holiday));
                else if (mIndexPath % 7 == 5)
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.payonline));
                else if (mIndexPath % 7 == 6)
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));

                // Only "Student" shows the student block. "Employee", "Self" and any other mode
                // hide it and show the staff block instead.
                if (mFromWhere.equalsIgnoreCase("Student")) {
                    holder.ll_Student.setVisibility(View.VISIBLE);
                    holder.ll_Staff.setVisibility(View.GONE);

                    holder.tv_date.setText("Date : " + mList.get(mIndexPath).getDatetime());
                    holder.tv_Name.setText("Name : " + mList.get(mIndexPath).getStuName() + " - " + mList.get(mIndexPath).getEnrollmentNo());
                    holder.tv_Class.setText("Class : " + mList.get(mIndexPath).getClassName() + " - " + mList.get(mIndexPath).getSection());
                } else {
                    holder.ll_Student.setVisibility(View.GONE);
                    holder.ll_Staff.setVisibility(View.VISIBLE);

                    holder.tv_EmpName.setText(mList.get(mIndexPath).getEmpName() + " - " + mList.get(mIndexPath).getEmpCode());
                    holder.tv_issuedTo.setText("Issued To : " + mList.get(mIndexPath).getIssuedTo());
                    holder.tv_dateEmp.setText("Date : " + mList.get(mIndexPath).getDatetime());
                    // A pass not marked as returning shows " No ". Otherwise it shows " Yes "
                    // followed by the return time, or a space when the time is null. For example,
                    // a returning pass with time "10:30" reads "Return :  Yes 10:30".
                    holder.tv_return.setText("Return : " + (!mList.get(mIndexPath).isReturnBack() ? " No " : " Yes " + (mList.get(mIndexPath).getReturnTime() != null ? mList.get(mIndexPath).getReturnTime() : " ")));
                    holder.tv_remarks.setText("Remarks : " + mList.get(mIndexPath).getRemarks());
                }

                // The footer is considered only on the final row, and only while the cursor is
                // non-zero and the server reported more pages. Every other row hides it, so a
                // recycled former last row does not keep the footer.
                if (mIndexPath == (mList.size() - 1)) {
                    if (cursor != 0 && mHasNext) {
                        holder.ll_load_more.setVisibility(View.VISIBLE);
                        holder.ll_load_more.setOnClickListener(v -> {
                            try {
                                // The bound index is passed along so that, once the next page
                                // arrives, this row is rebound. It is then no longer last, and its
                                // footer hides.
                                loadDataOnServer(mStatusID, mIndexPath, mFromWhere);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                } else {
                    holder.ll_load_more.setVisibility(View.GONE);
                }

                // What a row tap does depends on the mode: "Self" opens a details sheet, while
                // every other mode goes through the approver check.
                holder.ll_parent_main.setOnClickListener(view -> {
                    try {
                        if (mFromWhere.equalsIgnoreCase("Self")) {
                            // The sheet is built fresh on each tap, with its own listeners bound
                            // to this row's captured index.
                            BottomSheetDialog mShowDetails = new BottomSheetDialog(mContext);
                            mShowDetails.setContentView(R.layout.layout_for_self_gate_pass);
                            mShowDetails.setCancelable(true);

                            TextView tv_name = mShowDetails.findViewById(R.id.tv_name);
                            tv_name.setText(mList.get(mIndexPath).getEmpName() + " - " + mList.get(mIndexPath).getEmpCode());

                            TextView tv_date = mShowDetails.findViewById(R.id.tv_date);
                            tv_date.setText("Date : " + mList.get(mIndexPath).getDatetime());

                            TextView tv_issuedTo = mShowDetails.findViewById(R.id.tv_issuedTo);
                            tv_issuedTo.setText("Issued To : " + mList.get(mIndexPath).getIssuedTo());

                            Button btn_ViewDetails = mShowDetails.findViewById(R.id.btn_ViewDetails);
                            btn_ViewDetails.setOnClickListener(view1 -> {

                                // The sheet is closed first, so the remarks message appears on its
                                // own rather than stacked over the sheet.
                                mShowDetails.dismiss();

                                String mTitle = (mList.get(mIndexPath).getEmpName() + " - " + mList.get(mIndexPath).getEmpCode());
                                String mMessage = "Remarks : " + mList.get(mIndexPath).getRemarks();

                                AndroidUtils.mShowViewMessage(mContext, mTitle, mMessage);
                            });

                            Button btn_UpdateReturnTime = mShowDetails.findViewById(R.id.btn_UpdateReturnTime);
                            btn_UpdateReturnTime.setOnClickListener(view1 -> {
                                mShowDetails.dismiss();
                                // A return time can only be recorded for a pass marked as
                                // returning whose status is Approved, compared ignoring case. Any
                                // other combination just shows a toast.
                                if (mList.get(mIndexPath).isReturnBack() && mList.get(mIndexPath).getStatus().equalsIgnoreCase("Approved")) {
                                    Dialog mShowConfirmation = new Dialog(mContext);
                                    // The window background is made transparent so that only the
                                    // inflated layout draws on screen.
                                    mShowConfirmation.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    mShowConfirmation.setContentView(R.layout.layout_approve_reject);
                                    mShowConfirmation.setCancelable(true);

                                    // This time is read when the dialog is built.
                                    // mUpdateReturnDateTime reads the clock again when it sends,
                                    // so the stored time is the later of the two.
                                    String mConfirmText = "You are updating your return back time on : " + AndroidUtils.getCurrentDateTime();
                                    String mName = mList.get(mIndexPath).getEmpName() + " - " + mList.get(mIndexPath).getEmpCode();

                                    TextView tv_text = mShowConfirmation.findViewById(R.id.tv_title_parent);
                                    tv_text.setText(mName);

                                    TextView tv_title = mShowConfirmation.findViewById(R.id.tv_title);
                                    tv_title.setText(mConfirmText);

                                    TextView tv_concession_name = mShowConfirmation.findViewById(R.id.tv_concession_name);
                                    tv_concession_name.setText("Are you sure you want to update the return Time?");

                                    Button btn_reject = mShowConfirmation.findViewById(R.id.btn_reject);
                                    // The approve/reject layout is reused here, with its buttons
                                    // relabelled No and Yes. "No" only closes the dialog.
                                    btn_reject.setText(mContext.getResources().getString(R.string.no));
                                    btn_reject.setOnClickListener(v -> {
                                        try {
                                            mShowConfirmation.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    });

                                    final Button btn_approve = mShowConfirmation.findViewById(R.id.btn_approve);
                                    btn_approve.setText(mContext.getResources().getString(R.string.yes));
                                    btn_approve.setOnClickListener(v -> {
                                        try {
                                            mShowConfirmation.dismiss();
                                            // The id is read through the captured index when Yes
                                            // is pressed, and the result comes back through
                                            // mUpdateReturnDateTime's callback.
                                            mUpdateReturnDateTime(mList.get(mIndexPath).getId());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    });

                                    mShowConfirmation.show();
                                } else {
                                    Toast.makeText(mContext, "Gate Pass is Not Approved !", Toast.LENGTH_SHORT).show();
                                }
                            });

                            // Tapping the name line works as a close control for the sheet.
                            tv_name.setOnClickListener(view1 -> mShowDetails.dismiss());

                            mShowDetails.show();
                        } else {
                            // Student and Employee lists both reach this branch, and only
                            // approvers get the action dialog.
                            if (isApprover) {
                                Dialog mShowConfirmation = new Dialog(mContext);
                                mShowConfirmation.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                mShowConfirmation.setContentView(R.layout.layout_approve_reject);
                                mShowConfirmation.setCancelable(true);

                                // The name falls back to the employee name when the student name
                                // is null, so the same dialog serves both student and staff lists.
                                String name = mList.get(mIndexPath).getStuName() == null ? mList.get(mIndexPath).getEmpName() : mList.get(mIndexPath).getStuName();
                                String mDateTime = mList.get(mIndexPath).getDatetime();

                                TextView tv_text = mShowConfirmation.findViewById(R.id.tv_title_parent);
                                tv_text.setText(name);

                                TextView tv_title = mShowConfirmation.findViewById(R.id.tv_title);
                                tv_title.setText(mDateTime);

                                TextView tv_concession_name = mShowConfirmation.findViewById(R.id.tv_concession_name);
                                tv_concession_name.setText("Issued To : " + mList.get(mIndexPath).getIssuedTo());

                                // "3" rejects the gate pass, "2" approves it
                                Button btn_reject = mShowConfirmation.findViewById(R.id.btn_reject);
                                btn_reject.setOnClickListener(v -> {
                                    try {
                                        mShowConfirmation.dismiss();
                                        // Closing this dialog does not send anything yet.
                                        // mApproveOrRejectGatePass first asks for a second
                                        // confirmation before any request goes out.
                                        mApproveOrRejectGatePass("3", mList.get(mIndexPath).getId());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });

                                final Button btn_approve = mShowConfirmation.findViewById(R.id.btn_approve);
                                btn_approve.setOnClickListener(v -> {
                                    try {
                                        mShowConfirmation.dismiss();
                                        mApproveOrRejectGatePass("2", mList.get(mIndexPath).getId());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });

                                mShowConfirmation.show();
                            } else {
                                AndroidUtils.mShowErrorDialogMessage(mContext, "Access denied !", "You are not authorized to approve this gate pass request.");
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the current date-time as the return time for gate pass id. A blocking progress
     * dialog shows while the request runs. On status 1, the whole list is reloaded from the first
     * page. Any other status shows the server's err text, and a null body just closes the progress
     * dialog.
     */
    private void mUpdateReturnDateTime(int id) {
        try {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            // A missing preference yields an empty string, and that empty value is still sent in
            // the request.
            String Username = sharedPreferences.getString("Username", "");
            String Password = sharedPreferences.getString("Password", "");

            // The dialog cannot be cancelled, so every path below, whether offline, response or
            // failure, must dismiss it.
            final SweetAlertDialog mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            mDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            mDialog.setCancelable(false);
            mDialog.show();

            // Connectivity is checked after the dialog is shown, which is why the offline branch
            // dismisses it before showing its messages.
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    // The clock is read here, when the request is built, not when the confirmation
                    // dialog was shown.
                    String mCurrentDate = AndroidUtils.getCurrentDateTime();
                    ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    Call<JsonObject> call = apiInterface.mUpdateReturnTimeForGatePass(Username, Password, id, mCurrentDate);
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            if (mDialog.isShowing())
                                mDialog.dismissWithAnimation();
                            if (response.body() != null) {
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    // Clearing the list and resetting the cursor before reloading
                                    // makes loadDataOnServer ask for page 0 + 1 = 1. Passing index
                                    // 0 makes the first row rebind once the fresh items arrive.
                                    cursor = 0;
                                    mList.clear();
                                    notifyDataSetChanged();
                                    loadDataOnServer(mStatusID, 0, mFromWhere);
                                } else {
                                    // A body without status 1 is expected to carry an err string,
                                    // which is shown as is.
                                    Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            if (mDialog.isShowing())
                                mDialog.dismissWithAnimation();

                            // Network or conversion failures only show a generic toast. The list
                            // and cursor stay unchanged.
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (mDialog.isShowing())
                    mDialog.dismissWithAnimation();
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a second, warning-style confirmation before sending a decision. Status "2" gets the
     * approval wording, and any other value gets the rejection wording. Only the confirm button
     * goes on to mSendApprovedOrRejectedGatePass, while cancel just dismisses the dialog.
     */
    private void mApproveOrRejectGatePass(String mStatus, Integer mGatePassId) {
        try {
            String mName, mMessage;

            if (mStatus.equalsIgnoreCase("2")) {
                mName = "Are you sure?";
                mMessage = "you want to confirm the selected Gate Pass approval?";
            } else {
                mName = "Are you sure?";
                mMessage = "you want to confirm the selected Gate Pass Rejection?";
            }

            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(mName)
                    .setContentText(mMessage)
                    .setConfirmText("Yes")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        // The warning dialog is dismissed before the request starts, so the
                        // progress dialog opened by the send is not layered under it.
                        sweetAlertDialog.dismissWithAnimation();
                        mSendApprovedOrRejectedGatePass(mStatus, mGatePassId);
                    })
                    .setCancelText("No")
                    .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                    .show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the approve or reject decision for one gate pass, together with the stored credentials
     * and eid. The eid defaults to 0 when that preference is absent. Progress-dialog handling and
     * the reload after success follow the same pattern as mUpdateReturnDateTime.
     */
    private void mSendApprovedOrRejectedGatePass(String mStatus, Integer mGatePassId) {
        try {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            String Username = sharedPreferences.getString("Username", "");
            String Password = sharedPreferences.getString("Password", "");
            int eID = sharedPreferences.getInt("eid", 0);

            final SweetAlertDialog mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            mDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            mDialog.setCancelable(false);
            mDialog.show();

            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // mStatus is sent as the string chosen by the tapped button, and it is not
                    // checked again here.
                    Call<JsonObject> call = apiInterface.mGatePassApproveOrReject(Username, Password, eID, mGatePassId, mStatus);
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            if (mDialog.isShowing())
                                mDialog.dismissWithAnimation();
                            if (response.body() != null) {
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    // After a successful decision, the row's status, icon and
                                    // label may all change, so the whole list is refetched from
                                    // page 1 rather than patching the single item.
                                    cursor = 0;
                                    mList.clear();
                                    notifyDataSetChanged();
                                    loadDataOnServer(mStatusID, 0, mFromWhere);
                                } else {
                                    // The server's err text is shown when status is not 1. A null
                                    // body only closes the progress dialog.
                                    Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            if (mDialog.isShowing())
                                mDialog.dismissWithAnimation();

                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (mDialog.isShowing())
                    mDialog.dismissWithAnimation();
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches page cursor + 1 for the current mode and appends it to mList. No progress dialog is
     * shown. A response with status 1 but an empty or missing list leaves the cursor, mHasNext and
     * the rows unchanged.
     */
    private void loadDataOnServer(Integer statusID, int mIndexPath, String fromWhere) {
        try {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            String Username = sharedPreferences.getString("Username", "");
            String Password = sharedPreferences.getString("Password", "");
            // eid defaults to 0 when it was never stored, and the request still goes out with that
            // value.
            int eID = sharedPreferences.getInt("eid", 0);

            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    Call<JsonObject> call;

                    // The mode string picks one of three endpoints. An unrecognised mode returns
                    // here silently, with no request and no message.
                    if (fromWhere.equalsIgnoreCase("Student"))
                        call = apiInterface.getAdmGatePassDetails(Username, Password, eID, statusID, (cursor + 1));
                    else if (fromWhere.equalsIgnoreCase("Employee"))
                        call = apiInterface.getAdmStaffGatePassDetails(Username, Password, eID, statusID, (cursor + 1));
                    else if (fromWhere.equalsIgnoreCase("Self"))
                        call = apiInterface.getAdmSelfGatePassDetails(Username, Password, eID, statusID, (cursor + 1));
                    else return;

                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                try {
                                    Gson gson = new Gson();
                                    GatePassDetails gatePassDetails = gson.fromJson(response.body(), GatePassDetails.class);
                                    // Each level of the parsed response is null-checked, so a
                                    // partial payload is ignored instead of throwing.
                                    if (gatePassDetails != null && gatePassDetails.getData() != null && gatePassDetails.getData().getList() != null && gatePassDetails.getData().getList().size() > 0) {
                                        // Paging state is updated only when items actually
                                        // arrived, so the footer condition on the new last row
                                        // uses the values just received.
                                        cursor = gatePassDetails.getData().getCursor();
                                        mHasNext = gatePassDetails.getData().isHn();

                                        // Worked example: with 10 rows and cursor 1, page 2 is
                                        // requested. If it returns 10 items, rows 10 to 19 are
                                        // inserted and row 9 is rebound, which hides its footer.
                                        int oldSize = mList.size();
                                        mList.addAll(gatePassDetails.getData().getList());
                                        // Rebinding the row that started the load lets its footer
                                        // visibility be recomputed now that it is no longer the
                                        // last row.
                                        notifyItemChanged(mIndexPath);
                                        notifyItemRangeInserted(oldSize, mList.size() - oldSize);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (response.body() != null) {
                                Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            // On failure nothing is appended and the cursor is left as it was, so
                            // tapping the footer again retries the same page.
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                // The offline path shows both a toast and the shared error dialog. Nothing is
                // fetched, and the list is left unchanged.
                AndroidUtils.errorDialogShow(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count reads mList directly, so in-place appends and clears only reach the view
        // through the notify calls that follow them.
        return mList.size();
    }

    /**
     * Looks up every view of the row layout once. Both the student and staff blocks are held, so a
     * bind only needs to toggle their visibility.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final View mViewColor;
        /**
         * ll_load_more is the paging footer, and ll_parent_main is the tap target that opens the
         * details or action dialogs.
         */
        private LinearLayout ll_parent_main, ll_load_more, ll_Student, ll_Staff;
        private TextView tv_date, tv_Name, tv_Class, tv_ApproveRegBy, tv_EmpName, tv_issuedTo, tv_dateEmp, tv_return, tv_remarks, tv_EmpApproveRegBy;
        private ImageView iv_pending_reject;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Each id must exist in layout_for_adm_gate_pass. A missing one leaves its field null,
            // and binding that row then ends in the caught exception.
            this.mViewColor = itemView.findViewById(R.id.view_color);
            this.ll_parent_main = itemView.findViewById(R.id.ll_parent_main);
            this.tv_date = itemView.findViewById(R.id.tv_date);
            this.tv_Name = itemView.findViewById(R.id.tv_Name);
            this.tv_Class = itemView.findViewById(R.id.tv_Class);
            this.tv_ApproveRegBy = itemView.findViewById(R.id.tv_ApproveRegBy);
            this.iv_pending_reject = itemView.findViewById(R.id.iv_pending_reject);
            this.ll_load_more = itemView.findViewById(R.id.ll_load_more);

            this.ll_Student = itemView.findViewById(R.id.ll_Student);
            this.ll_Staff = itemView.findViewById(R.id.ll_Staff);
            this.tv_EmpName = itemView.findViewById(R.id.tv_EmpName);
            this.tv_issuedTo = itemView.findViewById(R.id.tv_issuedTo);
            this.tv_dateEmp = itemView.findViewById(R.id.tv_dateEmp);
            this.tv_return = itemView.findViewById(R.id.tv_return);
            this.tv_remarks = itemView.findViewById(R.id.tv_remarks);
            this.tv_EmpApproveRegBy = itemView.findViewById(R.id.tv_EmpApproveRegBy);
        }
    }
}
