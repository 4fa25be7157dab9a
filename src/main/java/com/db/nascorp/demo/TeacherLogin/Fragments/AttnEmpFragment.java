/*
 * Shows employee attendance in a RecyclerView, first from the EmpAttn cached in the static
 * TchEmployeeAttnActivity.mSEmpAttn, then from the server on a swipe refresh. onCreateView binds
 * the views, reads credentials from the "LoginDetails" preferences and renders the cache through
 * mSerListData. A refresh calls mGetAttnDataFromServer. On success it overwrites that same static
 * and renders again, so the activity and this fragment share one copy of the data. A floating
 * button opening TchTakeAttendanceLocationActivity is shown only for two package names, and never
 * to Admin users.
 */
package com.db.nascorp.demo.TeacherLogin.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Activities.TchEmployeeAttnActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchTakeAttendanceLocationActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten.EmpAttn;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.AttendanceStatuses;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForEmpAttn;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttnEmpFragment extends Fragment {

    /**
     * Credentials and eid read once in onCreateView and sent with every refresh request; the
     * strings default to "" and eid defaults to 0.
     */
    private String mUsername;
    private String mPassword;
    private int eid;

    private LinearLayout ll_parent;
    private LinearLayout ll_header;
    private RecyclerView rv_emp_attn;
    private SwipeRefreshLayout swip_SwipeRefreshLayout;
    private FloatingActionButton fab_add_mark_attn;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_attn_emp, container, false);
        ////find ViewIds
        findViewByIDs(view);

        //        initialise all variables Here
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        String mUserType = sharedPreferences.getString("UserType", "");
        eid = sharedPreferences.getInt("eid", 0);

        // Renders whatever the static field holds when the view is created. Null or empty data
        // shows the no_data background instead of the list.
        mSerListData(TchEmployeeAttnActivity.mSEmpAttn);

        try {
            // The refresh waits 1000 ms on the main looper and then requests data with all three
            // filters null. setRefreshing(false) runs right after the request is queued, so the
            // swipe spinner stops early and the progress dialog covers the actual wait.
            swip_SwipeRefreshLayout.setOnRefreshListener(() -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
                mGetAttnDataFromServer(null, null, null);
                swip_SwipeRefreshLayout.setRefreshing(false);
            }, 1000));
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
        try {
            String packageName = requireActivity().getPackageName();
            // The case-insensitive package check decides whether the button appears at all.
            if (packageName.equalsIgnoreCase("com.db.nascorp.snnd") || packageName.equalsIgnoreCase("com.db.nascorp.mrv")) {
                fab_add_mark_attn.setVisibility(View.VISIBLE);
                fab_add_mark_attn.setOnClickListener(view1 -> {
                    Intent instanceIntent = new Intent(getActivity(), TchTakeAttendanceLocationActivity.class);
                    startActivity(instanceIntent);
                });
            } else {
                fab_add_mark_attn.setVisibility(View.GONE);
            }
            // This check runs after the package check, so Admin users never see the button, even
            // in the two listed packages.
            if (mUserType.equalsIgnoreCase("Admin")) {
                fab_add_mark_attn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
        return view;
    }


    //    set Adapter Here
    private void mSerListData(EmpAttn mList) {
        try {
            // The list is shown only when the data object exists and its attendance list is
            // non-null and non-empty; every other case, null included, goes to the no-data branch.
            if (mList != null && mList.getData() != null && (mList.getData().getAttendance() != null && !mList.getData().getAttendance().isEmpty())) {
                // The status and leave-type lists are passed to the adapter unchecked, so either
                // one may be null.
                List<AttendanceStatuses> mAttendanceStatusesList = mList.getData().getmAttendanceStatusesList();
                List<AttendanceStatuses> mAttendanceLeaveTypesList = mList.getData().getmLeaveTypesList();
                rv_emp_attn.setVisibility(View.VISIBLE);
                ll_header.setVisibility(View.VISIBLE);
                // The white background set here undoes the no_data drawable that the other branch
                // may have set earlier.
                ll_parent.setBackgroundColor(getResources().getColor(R.color.white));
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                rv_emp_attn.setLayoutManager(mLayoutManager);
                rv_emp_attn.setItemAnimator(new DefaultItemAnimator());
                rv_emp_attn.setHasFixedSize(true);
                // A new adapter is built on every call, so each refresh replaces the whole list
                // instead of updating it.
                AdapterForEmpAttn mAdapter = new AdapterForEmpAttn(getActivity(), mList.getData().getAttendance(), mAttendanceStatusesList, mAttendanceLeaveTypesList);
                rv_emp_attn.setAdapter(mAdapter);

            } else {
                rv_emp_attn.setVisibility(View.GONE);
                ll_header.setVisibility(View.GONE);
                ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
            }

        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    private void mGetAttnDataFromServer(Integer mSelectedMonth, String slectedDay, Boolean isBackCaling) {//Selected Month and year wise Employee Attendance
        //calling the Api with respect to Employee ID
        if (AndroidUtils.isInternetConnected(requireActivity())) {
            //Display Progress Dialog here
            SweetAlertDialog dialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
            // The dialog exists only on the online path; it is dismissed by either callback or by
            // the catch below.
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            try {
                ApiInterface mApiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // The three filter arguments are boxed types so they can be null. The swipe
                // refresh passes null for all three.
                Call<JsonObject> call = mApiInterface.mGetEmpAttnListData(mUsername, mPassword, eid, mSelectedMonth, slectedDay, isBackCaling);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            // A status of 1 marks success. Any other value shows the "err" text
                            // from the reply with " !" appended.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                try {
                                    // Writing to the activity's static field keeps the activity
                                    // and any later fragment on the newest data. Rendering follows
                                    // only when parsing produced a non-null object.
                                    TchEmployeeAttnActivity.mSEmpAttn = new Gson().fromJson(response.body(), EmpAttn.class);
                                    if (TchEmployeeAttnActivity.mSEmpAttn != null)
                                        mSerListData(TchEmployeeAttnActivity.mSEmpAttn);
                                } catch (Exception e) {
                                    AndroidUtils.handleException(e);
                                }
                            } else {
                                Toast.makeText(getActivity(), response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(getActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // If building or queuing the call throws, no callback will arrive, so the dialog
                // is dismissed here.
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                AndroidUtils.handleException(e);
            }
        } else {
            // Offline: no request is made and no progress dialog appears; the toast and the error
            // dialog are shown instead.
            Toast.makeText(getActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(getActivity());
        }
    }

    //    find ViewById Method here
    private void findViewByIDs(View view) {
        rv_emp_attn = view.findViewById(R.id.rv_emp_attn);
        ll_parent = view.findViewById(R.id.ll_parent);
        ll_header = view.findViewById(R.id.ll_header);
        swip_SwipeRefreshLayout = view.findViewById(R.id.swip_SwipeRefreshLayout);
        fab_add_mark_attn = view.findViewById(R.id.fab_add_mark_attn);
    }
}
