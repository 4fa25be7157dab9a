/*
 * RecyclerView adapter that lists a team's attendance change requests and lets the viewer approve
 * or reject each one. Binding a row fills its texts and picture and colors it by position. Tapping
 * the row opens a dialog that needs remarks and then sends an approve or reject call through
 * Retrofit. Binding the last row fetches the next page with the stored cursor and filters, appends
 * the results to the same list and updates the cursor and has-next flag. Login details and eid are
 * read from SharedPreferences on each bind, and both server calls use them.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten.AttRequests;
import com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten.EmpAttnRequestSelf;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter keeps its own paging state, a cursor and a has-next flag, beside the list it was
 * given, and grows that same list object as later pages arrive.
 */
@SuppressWarnings("ALL")
public class AdapterForEmpAttnChangeReqTeam extends RecyclerView.Adapter<AdapterForEmpAttnChangeReqTeam.MyViewHolder> {
    private final Context mContext;
    /**
     * Reference to the caller's list, not a copy; later pages are appended with addAll, so it must
     * be non-null and modifiable, and getItemCount reads its size with no null check.
     */
    private final List<AttRequests> mList;
    /**
     * Filters fixed at construction and reused unchanged for every next-page request; being
     * public, they can be changed by the caller before the next page loads.
     */
    public  Integer spinDeptID, mMonthID;
    public String mSelectedYear;

    //Activity Variables
    private String mUsername,mPassword;
    /**
     * eid is reloaded on each bind and sent with every page request; cursor is the last page index
     * received, and a value of 0 means no further pages are requested.
     */
    int eid,cursor;
    /**
     * Has-next flag from the server; together with cursor it decides whether binding the last row
     * fetches more.
     */
    private boolean mHasNext;

    //Constructor
    public AdapterForEmpAttnChangeReqTeam(Context mContext, List<AttRequests> mList, int cursor, boolean mHasNext, Integer mMonthID, Integer spinDeptID, String mSelectedYear) {
        // Only references are stored here; nothing is loaded until the first row is bound.
        this.mContext = mContext;
        this.mList = mList;
        this.cursor = cursor;
        this.mHasNext = mHasNext;
        this.mMonthID = mMonthID;
        this.spinDeptID = spinDeptID;
        this.mSelectedYear = mSelectedYear;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_emp_attn_req_team, parent, false);
        return  new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            // With an empty list nothing is bound and no paging is triggered.
            if (mList != null && mList.size() > 0) {

                //Getting Values from Shared Preferences
                SharedPreferences sp = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                // Credentials are re-read on every bind so both server calls use the current
                // stored login; missing keys give empty strings and eid 0.
                mUsername=sp.getString("Username","");
                mPassword=sp.getString("Password","");
                eid = sp.getInt("eid", 0);

                // The model comes from the absolute adapter position, while the colors and paging
                // below use the position argument; the two match during a normal bind.
                final AttRequests mModel = mList.get(holder.getAbsoluteAdapterPosition());
                //color set
                if (position % 7 == 0) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.present));
                    holder.ll_status_color.setBackgroundColor(ContextCompat.getColor(mContext,R.color.present));
                }
                else if (position % 7 == 1) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.absent));
                    holder.ll_status_color.setBackgroundColor(ContextCompat.getColor(mContext,R.color.absent));
                }
                else if (position % 7 == 2) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.leave));
                    holder.ll_status_color.setBackgroundColor(ContextCompat.getColor(mContext,R.color.leave));
                }
                else if (position % 7 == 3) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.half_day));
                    holder.ll_status_color.setBackgroundColor(ContextCompat.getColor(mContext,R.color.half_day));
                }
                else if (position % 7 == 4) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.holiday));
                    holder.ll_status_color.setBackgroundColor(ContextCompat.getColor(mContext,R.color.holiday));
                }
                else if (position % 7 == 5) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.cal_event));
                    holder.ll_status_color.setBackgroundColor(ContextCompat.getColor(mContext,R.color.cal_event));
                }
                else if (position % 7 == 6) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.homework_color));
                    holder.ll_status_color.setBackgroundColor(ContextCompat.getColor(mContext,R.color.homework_color));
                }

                // Set Values to TextView and Others
                if (mModel != null) {
                    //Set Image Or Default User Image
                    if (mModel.getImg()!=null && !mModel.getImg().equalsIgnoreCase("")) Picasso.with(mContext).load(mModel.getImg()).into(holder.iv_CircularImageViewProfile);
                    else Picasso.with(mContext).load(R.drawable.dummy_user).into(holder.iv_CircularImageViewProfile);

                    //Others
                    String empNameCode=mModel.getEmpName()+" ( "+mModel.getEmpCode()+" )";
                    // Shown as "Name ( Code )"; a null name or code prints as the word null
                    // through string concatenation.
                    holder.tv_empNameCode.setText(empNameCode);
                    holder.tv_ActualStatus.setText(mModel.getActualStatus());
                    holder.tv_RequestedStatus.setText(mModel.getReqStatus());
                    holder.tv_Remarks.setText(mModel.getRemarks());
                    holder.tv_date_self.setText(mModel.getDate());
                    String text_ReqOn="Requested On : "+mModel.getReqOn();
                    holder.tv_ReqOn.setText(text_ReqOn);

                    //Show a blank when the request has not been updated by anyone
                    String mUpdatedBy=mModel.getUpdatedBy();
                    // Replacing null with a space makes the label read "Updated By :  " instead of
                    // "Updated By : null".
                    if (mUpdatedBy==null) mUpdatedBy=" ";

                    String text_updatedBy="Updated By : "+mUpdatedBy;
                    holder.tv_AppRejBy.setText(text_updatedBy);
                    holder.tv_AppRejRemarks.setText(mModel.getUpdatedRemarks());
                    holder.tv_AppOrRej.setText(mModel.getStatus());

                    // A new dialog is built on each tap, and the handler keeps the mModel captured
                    // when this row was bound.
                    holder.cv_parent.setOnClickListener(view -> {
                        try {
                            final Dialog dialog = new Dialog(mContext);
                            // The window background is transparent, so only the inflated layout
                            // draws around the content.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.layout_emp_attn_approve_reject);
                            dialog.setCancelable(true);
                            //Views Initialization
                            TextView tv_title_parent = dialog.findViewById(R.id.tv_title_parent);
                            TextView tv_attn_status = dialog.findViewById(R.id.tv_attn_status);
                            TextView tv_attn_date = dialog.findViewById(R.id.tv_attn_date);
                            TextInputEditText et_remarks = dialog.findViewById(R.id.et_remarks);
                            Button btn_reject = dialog.findViewById(R.id.btn_reject);
                            Button btn_approve = dialog.findViewById(R.id.btn_approve);
                            TextView tv_Remarks_app = dialog.findViewById(R.id.tv_Remarks_app);

                            String mTitle = mModel.getEmpName() + "(" + mModel.getEmpCode() + ")";
                            tv_title_parent.setText(mTitle);
                            String mAttnStatus = mModel.getActualStatus() + " To " + mModel.getReqStatus();
                            tv_attn_status.setText(mAttnStatus);
                            String mAttnDate = "Attn Date : " + mModel.getDate();
                            tv_attn_date.setText(mAttnDate);
                            String mRemarks = "Remarks : " + mModel.getRemarks();
                            tv_Remarks_app.setText(mRemarks);

                            //Button for Rejecting the Attendance Correction Request
                            btn_reject.setOnClickListener(view1 -> {
                                // Both buttons read the same remarks field; empty text shows a
                                // toast and leaves the dialog open, while whitespace-only text is
                                // accepted.
                                String mRemarks1 = String.valueOf(et_remarks.getText());
                                if (mRemarks1.equalsIgnoreCase("")) Toast.makeText(mContext, "Remarks can not be Empty...!", Toast.LENGTH_SHORT).show();
                                else {
                                    dialog.dismiss();
                                    // Reject sends action code 3; the dialog is dismissed first,
                                    // so its buttons cannot be pressed again for this request.
                                    mApproveOrRejectAttnReq(mUsername,mPassword, mModel.getReqId(),mRemarks1,3);
                                }
                            });

                            //Button for Approving the Attendance Correction Request
                            btn_approve.setOnClickListener(view12 -> {
                                String mRemarks12 = String.valueOf(et_remarks.getText());
                                if (mRemarks12.equalsIgnoreCase("")) Toast.makeText(mContext, "Remarks can not be Empty...!", Toast.LENGTH_SHORT).show();
                                else {
                                    dialog.dismiss();
                                    // Approve sends action code 2, with the same empty-remarks
                                    // check and dismissal as reject.
                                    mApproveOrRejectAttnReq(mUsername,mPassword, mModel.getReqId(),mRemarks12,2);
                                }
                            });
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

                }

                //Load the next page when the last item is bound
                if (position == mList.size() - 1) {
                    if (cursor == 0 || !mHasNext) {
                        Toast.makeText(mContext, "No more record !!", Toast.LENGTH_SHORT).show();
                    } else {
                        // The bound row's index is passed on so that this row can be refreshed
                        // once the new items are appended.
                        int indexPath = holder.getAbsoluteAdapterPosition();
                        loadDataOnServer(mMonthID,mSelectedYear,spinDeptID,indexPath);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled, checks connectivity and enqueues the
     * approve or reject call; the outcome is reported only by a toast, and neither the list nor
     * the row is changed here.
     */
    private void mApproveOrRejectAttnReq(String mUsername, String mPassword, Integer mReqId, String mRemarks, Integer mAction) {
        try {
            final SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();

            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    Call<JsonObject> call = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mEmpAttnApproveOrReject(mUsername,mPassword,mReqId,mRemarks,mAction);
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            // The progress dialog is dismissed first on every response, since it
                            // cannot be cancelled by the user.
                            if (dialog.isShowing())dialog.dismissWithAnimation();
                            if (response.body() != null) {
                                // Status 1 shows the success string; any other status shows the
                                // server's "err" text; a null body only closes the progress
                                // dialog.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                }
                                else Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (dialog.isShowing())dialog.dismissWithAnimation();
                            // Network or parse failure shows the generic error toast, and no retry
                            // is made.
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                if (dialog.isShowing()) dialog.dismissWithAnimation();
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                // Offline, no request is sent; the user gets both a toast and the error dialog.
                AndroidUtils.errorDialogShow(mContext);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Returns the live list size, so items appended by loadDataOnServer are counted once the
        // insert is notified.
        return mList.size();
    }

    /**
     * Requests the page after the current cursor using the stored credentials, eid and filters,
     * then appends any returned requests to mList and notifies the adapter; it runs on each
     * qualifying bind of the last row.
     */
    private void loadDataOnServer(Integer mMonthId, String mYear, Integer mDeptId, int indexPath) {
        try {
            final SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();


            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    // The next page is cursor + 1, sent as a string; e.g. cursor 2 asks for "3".
                    // The field cursor is changed only when the response brings items.
                    int mCursor=cursor+1;
                    Call<JsonObject> call = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mGetEmpAttnChangeReqTeamListData(mUsername,mPassword,eid,mMonthId,mYear,null,
                            mDeptId,String.valueOf(mCursor));
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (dialog.isShowing()) dialog.dismissWithAnimation();
                            if (response.body() != null) {
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    try {
                                        Gson gson = new Gson();
                                        EmpAttnRequestSelf mResponse = gson.fromJson(response.body(), EmpAttnRequestSelf.class);
                                        if (mResponse != null && mResponse.getData() !=null && mResponse.getData().getAttRequests() != null && mResponse.getData().getAttRequests().size() > 0) {
                                            // Paging state takes the server's cursor and has-next
                                            // flag only when at least one item came back; an empty
                                            // page leaves both as they were.
                                            cursor = mResponse.getData().getCursor();
                                            mHasNext = mResponse.getData().getHn();
                                            int oldSize = mList.size();
                                            mList.addAll(mResponse.getData().getAttRequests());
                                            notifyItemChanged(indexPath);
                                            // E.g. with 10 rows, indexPath 9 and 5 new items:
                                            // oldSize is 10, the list becomes 15, row 9 is
                                            // refreshed and rows 10 to 14 are inserted.
                                            notifyItemRangeInserted(oldSize, mList.size() - oldSize);
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                } else
                                    Toast.makeText(mContext, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (dialog.isShowing())dialog.dismissWithAnimation();
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                }catch (Exception e){
                    // If building or enqueuing the call throws, the progress dialog is closed
                    // here, as no callback will close it.
                    if (dialog.isShowing())dialog.dismissWithAnimation();
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing()) dialog.dismissWithAnimation();
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(mContext);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Looks up each row view once when the row is inflated, so binding only sets values.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        private final CircularImageView iv_CircularImageViewProfile;
        private final TextView tv_empNameCode, tv_ActualStatus, tv_RequestedStatus, tv_Remarks, tv_date_self, tv_AppRejBy, tv_AppRejRemarks, tv_AppOrRej, tv_ReqOn;
        private final View mViewColor;
        private final LinearLayout ll_status_color;
        private final CardView cv_parent;
        public MyViewHolder(View view) {
            super(view);
            iv_CircularImageViewProfile=view.findViewById(R.id.iv_CircularImageViewProfile);
            tv_empNameCode=view.findViewById(R.id.tv_empNameCode);
            tv_ActualStatus=view.findViewById(R.id.tv_ActualStatus);
            tv_RequestedStatus=view.findViewById(R.id.tv_RequestedStatus);
            tv_Remarks=view.findViewById(R.id.tv_Remarks);
            tv_date_self=view.findViewById(R.id.tv_date_self);
            mViewColor=view.findViewById(R.id.mViewColor);

            tv_AppRejBy=view.findViewById(R.id.tv_AppRejBy);
            tv_AppRejRemarks=view.findViewById(R.id.tv_AppRejRemarks);
            ll_status_color=view.findViewById(R.id.ll_status_color);
            tv_AppOrRej=view.findViewById(R.id.tv_AppOrRej);
            tv_ReqOn=view.findViewById(R.id.tv_ReqOn);

            cv_parent=view.findViewById(R.id.cv_parent);
        }
    }
}
