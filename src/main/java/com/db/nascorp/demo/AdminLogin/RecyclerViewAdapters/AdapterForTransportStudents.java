/*
 * Renders a list of transport students as cards showing name, admission number, class-section, and
 * pick and drop status. Tapping a card fetches that student's route history from the server. The
 * request uses the login stored in shared preferences. A successful, non-empty reply opens a
 * bottom sheet whose list is driven by AdapterForTransportStudentsHistory. Control runs
 * onBindViewHolder, then the click listener, then mGetStudentRouteHistory, then the Retrofit
 * callback, then mSetupStuRouteHistoryView. The student's profile id and a "name - admission no"
 * label are carried along that chain into the child adapter.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.Tpt.StuRouteHistory;
import com.db.nascorp.demo.AdminLogin.Entity.Tpt.TptStuRouteHistory;
import com.db.nascorp.demo.AdminLogin.Entity.Tpt.TptStudentsList;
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

public class AdapterForTransportStudents extends RecyclerView.Adapter<AdapterForTransportStudents.MyViewHolder> {
    /**
     * Used to build the progress dialog, the toasts and the bottom sheet, and to read shared
     * preferences, so it has to be a context that can host dialogs.
     */
    private Context mContext;
    /**
     * Backs every row. getItemCount reads its size with no null check, so it must be non-null even
     * though onBindViewHolder tests for null.
     */
    private List<TptStudentsList> mList;

    public AdapterForTransportStudents(Context mContext, List<TptStudentsList> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_tpt_student, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        try {
            if (mList != null && mList.size() > 0) {
                // The row index comes from the holder rather than the position argument, and the
                // click listener below captures this value. A tap therefore reads whichever entry
                // sits at that index in mList.
                final int mPos = holder.getAbsoluteAdapterPosition();

                String mName = mList.get(mPos).getName();
                holder.tv_name.setText(mName);

                String mAdmNo = "Adm No : " + mList.get(mPos).getAdmissionNo();
                holder.tv_AdmNo.setText(mAdmNo);

                // Fields are joined with a hyphen, so class "5" and section "A" give "Class :
                // 5-A". A null field is printed as the text "null" by string concatenation.
                String mClassSec = "Class : " + mList.get(mPos).getClassName() + "-" + mList.get(mPos).getSection();
                holder.tv_classSec.setText(mClassSec);

                String mPickStatus = "Pick Status : " + mList.get(mPos).getPickStatus();
                holder.tv_Picked.setText(mPickStatus);

                String mDropStatus = "Drop Status : " + mList.get(mPos).getDropStatus();
                holder.tv_Dropped.setText(mDropStatus);


                // The sheet title is built as name plus " - " plus admission number, so name "A"
                // and number 1023 give "A - 1023". Any exception while reading the entry is logged
                // and the tap does nothing.
                holder.ll_Student.setOnClickListener(v -> {
                    try {
                        final int mAssignmentId = mList.get(mPos).getAssignmentId();
                        mGetStudentRouteHistory(mList.get(mPos).getProfileId(), mAssignmentId, mList.get(mPos).getName() + " - " + mList.get(mPos).getAdmissionNo());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable spinner before anything else. The spinner is dismissed in the offline
     * branch and at the start of both Retrofit callbacks. The reply is handled on the callback,
     * not in this method.
     */
    private void mGetStudentRouteHistory(int mProfileId, int mAssignmentId, String mStuName) {

        SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        // Missing keys fall back to empty strings, and the request is still sent with them.
        SharedPreferences sharedpreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String mUserName = sharedpreferences.getString("Username", "");
        String mPass = sharedpreferences.getString("Password", "");

        // With no connection no request is made. The user instead gets both a toast and the error
        // dialog from AndroidUtils.
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                Api.getRetrofitInstanceForAfterLogin()
                        .create(ApiInterface.class)
                        .mGetStudentRouteHistory(mUserName, mPass, mAssignmentId, mProfileId)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // The spinner is dismissed before the body is inspected, so it
                                // goes away whatever the outcome of parsing.
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                if (response.body() != null) {
                                    if (response.body() != null) {
                                        // A "status" of 1 means the call succeeded. Any other
                                        // value shows the server's "err" text as a toast.
                                        if (response.body().get("status").getAsInt() == 1) {
                                            try {
                                                // The whole JSON body is mapped by Gson onto
                                                // TptStuRouteHistory. A mapping error is only
                                                // logged, so the user sees no message.
                                                TptStuRouteHistory mRouteHistory = new Gson().fromJson(response.body(), TptStuRouteHistory.class);
                                                // The sheet opens only for a non-empty list. A
                                                // missing data object, a missing list or a
                                                // zero-length list all lead to the "no data" toast.
                                                if (mRouteHistory != null && mRouteHistory.getData() != null && mRouteHistory.getData().getList() != null && mRouteHistory.getData().getList().size() > 0) {
                                                    mSetupStuRouteHistoryView(mRouteHistory.getData().getList(), mStuName, mProfileId);
                                                } else {
                                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    // Retrofit leaves the body null for non-2xx responses, so
                                    // those end up in this generic error toast.
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                // Reached on transport errors or when the response cannot be
                                // converted to JsonObject. The spinner is cleared here too.
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    /**
     * Shows the history in a bottom sheet. The profile id and label are handed to the child
     * adapter, which uses them for its close and change-route actions.
     */
    private void mSetupStuRouteHistoryView(List<StuRouteHistory> mStuRouteHistory, String mStuName, Integer mProfileId) {
        try {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
            bottomSheetDialog.setContentView(R.layout.layout_for_student_route_history);
            // Outside taps do not close the sheet, so tv_close or the back key are the ways out.
            bottomSheetDialog.setCanceledOnTouchOutside(false);

            TextView tv_close = bottomSheetDialog.findViewById(R.id.tv_close);
            tv_close.setOnClickListener(v -> bottomSheetDialog.dismiss());

            TextView tv_title = bottomSheetDialog.findViewById(R.id.tv_title);
            tv_title.setText(mStuName);

            RecyclerView mRecyclerView = bottomSheetDialog.findViewById(R.id.mRecyclerViewStuRouteHistory);
            // Guards against a layout without this RecyclerView. In that case the sheet still
            // opens, with only the title and the close control.
            if (mRecyclerView != null) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                // Fixed size tells RecyclerView that item changes do not resize the list view
                // itself.
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setAdapter(new AdapterForTransportStudentsHistory(mContext, mProfileId, mStuName, mStuRouteHistory));
            }

            bottomSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows mList directly, so mList cannot be null.
        return mList.size();
    }


    /**
     * Holds the row's views, looked up once per inflated row and reused on every bind. ll_Student
     * is the tap target for the history fetch.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_Student;
        private final TextView tv_name;
        private final TextView tv_AdmNo;
        private final TextView tv_classSec;
        private final TextView tv_Picked;
        private final TextView tv_Dropped;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_Student = itemView.findViewById(R.id.ll_Student);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_AdmNo = itemView.findViewById(R.id.tv_AdmNo);
            tv_classSec = itemView.findViewById(R.id.tv_classSec);
            tv_Picked = itemView.findViewById(R.id.tv_Picked);
            tv_Dropped = itemView.findViewById(R.id.tv_Dropped);
        }
    }
}
