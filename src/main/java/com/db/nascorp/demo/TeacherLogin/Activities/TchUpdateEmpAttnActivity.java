/*
 * Loads a list of employee attendance entries from the server, lets the user edit it through
 * AdapterForEmpUpdateAttn, and posts the edits back. onCreate reads the saved credentials and
 * calls mGetAttnDataFromServer with no date, and the toolbar filter opens a date picker whose
 * choice fetches that date. A successful fetch goes to mSetListData, which puts the list's date in
 * the title and attaches a new adapter. Saving reads the adapter's static mList, asks for
 * confirmation in mSaveEmployeeAttn, then mSaveAttendanceData sends it as JSON and, on success,
 * fetches the list again.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary.AllStatuses;
import com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary.EmpAttDetails;
import com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary.EmpAttnSummary;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.CreateAtten;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForEmpUpdateAttn;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchUpdateEmpAttnActivity extends AppCompatActivity {

    private RecyclerView mRecyclerViewUpdateAttn;
    /**
     * mUsername and mPassword come from the "LoginDetails" preferences and are sent with both the
     * fetch and the save request.
     */
    private String mUsername, mPassword, mUserType;
    private LinearLayout ll_parent;
    /**
     * mTitle is the toolbar title view, rewritten with the list's date after each fetch that
     * returns entries.
     */
    private TextView mTitle, tv_date;
    private int eid, uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_update_emp_attn);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIDs();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.attendance));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        SharedPreferences prefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = prefs.getString("Username", "");
        mPassword = prefs.getString("Password", "");
        mUserType = prefs.getString("UserType", "");
        eid = prefs.getInt("eid", 0);
        uid = prefs.getInt("uid", 0);
        // The first load sends no date filter; only the date picker supplies one.
        mGetAttnDataFromServer(null);
    }

    private void mGetAttnDataFromServer(String mFilterDate) {
        // A new progress dialog is made for each request; it cannot be cancelled, so the user
        // waits until a callback or error branch dismisses it.
        SweetAlertDialog pDialog = new SweetAlertDialog(TchUpdateEmpAttnActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        pDialog.show();
        try {
            if (AndroidUtils.isInternetConnected(TchUpdateEmpAttnActivity.this)) {
                try {
                    // Credentials, a null third argument and the filter date go to
                    // getAdmEmpAttendanceDetails; the call is enqueued asynchronously and Retrofit
                    // on Android delivers its callbacks on the main thread, which lets them touch
                    // views.
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getAdmEmpAttendanceDetails(mUsername, mPassword, null, mFilterDate).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (pDialog.isShowing())
                                pDialog.dismissWithAnimation();
                            // A null body, as Retrofit gives for a non-success HTTP status,
                            // dismisses the dialog and leaves the screen unchanged with no
                            // message.
                            if (response.body() != null) {
                                int status = response.body().get("status").getAsInt();
                                // Only status 1 is parsed; any other value shows the "err" field
                                // as a toast.
                                if (status == 1) {
                                    try {
                                        EmpAttnSummary mEmpAttnModal = new Gson().fromJson(response.body(), EmpAttnSummary.class);
                                        if (mEmpAttnModal != null) {
                                            // A missing data block or attendance list skips
                                            // mSetListData, so whatever list was on screen stays
                                            // there.
                                            if (mEmpAttnModal.getData() != null && mEmpAttnModal.getData().getAttDetails() != null) {
                                                mSetListData(mEmpAttnModal.getData().getAttDetails(), mEmpAttnModal.getData().getAllStatuses(), mEmpAttnModal.getData().getLeaveTypes());
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(TchUpdateEmpAttnActivity.this, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (pDialog.isShowing())
                                pDialog.dismissWithAnimation();
                            // Network or conversion failures surface only as a generic toast.
                            Toast.makeText(TchUpdateEmpAttnActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    if (pDialog.isShowing())
                        pDialog.dismissWithAnimation();
                    e.printStackTrace();
                }
            } else {
                // When offline, no request is made; a toast and the shared error dialog are both
                // shown.
                if (pDialog.isShowing())
                    pDialog.dismissWithAnimation();
                Toast.makeText(TchUpdateEmpAttnActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(TchUpdateEmpAttnActivity.this);
            }
        } catch (Exception e) {
            if (pDialog.isShowing())
                pDialog.dismissWithAnimation();
            e.printStackTrace();
        }
    }

    private void mSetListData(List<EmpAttDetails> empAttDetailsList, List<AllStatuses> allStatuses, List<AllStatuses> leaveTypes) {
        try {
            // The title uses the date of the first entry only.
            if (empAttDetailsList != null && empAttDetailsList.size() > 0) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);  // For yyyy-mm-dd format
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);  // For dd-mm-yyyy format
                // The server date must be yyyy-MM-dd; otherwise parse throws, the catch below logs
                // it, and the views are left as they were.
                Date mDate_yyyymmdd_format = sdf.parse(empAttDetailsList.get(0).getDate());
                String mDate_ddmmyyyy = sdf2.format(mDate_yyyymmdd_format);
                // Once entries exist, tv_date is hidden and the date appears in the toolbar title
                // as dd-MM-yyyy instead.
                tv_date.setVisibility(View.GONE);
                String mSetTitle = getResources().getString(R.string.attendance) + " : " + mDate_ddmmyyyy;
                mTitle.setText(mSetTitle);
                mRecyclerViewUpdateAttn.setVisibility(View.VISIBLE);
                ll_parent.setBackgroundColor(ContextCompat.getColor(TchUpdateEmpAttnActivity.this, R.color.white));
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(TchUpdateEmpAttnActivity.this);
                mRecyclerViewUpdateAttn.setLayoutManager(mLayoutManager);
                mRecyclerViewUpdateAttn.setItemAnimator(new DefaultItemAnimator());
                mRecyclerViewUpdateAttn.setHasFixedSize(true);
                // A fresh adapter is built on every successful fetch, replacing the previous one.
                AdapterForEmpUpdateAttn mUpdateAttnAdapter = new AdapterForEmpUpdateAttn(TchUpdateEmpAttnActivity.this, empAttDetailsList, allStatuses, leaveTypes);
                mRecyclerViewUpdateAttn.setAdapter(mUpdateAttnAdapter);
            } else {
                // For a null or empty list the recycler is hidden, the no_data drawable fills the
                // parent background, and the title drops any date.
                mRecyclerViewUpdateAttn.setVisibility(View.GONE);
                ll_parent.setBackground(ContextCompat.getDrawable(TchUpdateEmpAttnActivity.this, R.drawable.no_data));
                StringBuilder mValue = new StringBuilder();
                mValue.append(getResources().getString(R.string.attendance));
                mTitle.setText(mValue.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void mSaveEmployeeAttn() {
        try {
            // mList is a static field on the adapter class, read here rather than from an adapter
            // instance; a null or empty list makes the save item do nothing. The message uses its
            // size, so three entries read "You have marked 3 employee's attendance".
            if (AdapterForEmpUpdateAttn.mList != null && AdapterForEmpUpdateAttn.mList.size() > 0) {
                String mText = "You have marked " + AdapterForEmpUpdateAttn.mList.size() + " employee's attendance. Are you sure you want to save?";
                SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
                pDialog.setTitleText("Alert !");
                pDialog.setContentText(mText);
                pDialog.setCancelable(false);
                pDialog.setConfirmText("Yes");
                pDialog.setCancelText("No");
                pDialog.setCancelClickListener(sweetAlertDialog -> pDialog.dismissWithAnimation());
                pDialog.setConfirmClickListener(sweetAlertDialog -> {
                    pDialog.dismissWithAnimation();
                    // The upload starts only after the user confirms.
                    mSaveAttendanceData();
                }).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void mSaveAttendanceData() {
        try {
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            pDialog.show();

            Gson gson = new Gson();
            // The whole list is serialized by Gson into one JSON string sent as a single
            // parameter.
            String mDataJsonString = gson.toJson(AdapterForEmpUpdateAttn.mList);
            if (AndroidUtils.isInternetConnected(TchUpdateEmpAttnActivity.this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).UpdateEmpAttendance(mUsername, mPassword, mDataJsonString).enqueue(new Callback<CreateAtten>() {
                        @Override
                        public void onResponse(Call<CreateAtten> call, Response<CreateAtten> response) {
                            if (pDialog.isShowing())
                                pDialog.dismissWithAnimation();
                            if (response.body() != null) {
                                String status = response.body().getStatus();
                                // Unlike the fetch, status here is a string, compared
                                // case-insensitively with "1".
                                if (status.equalsIgnoreCase("1")) {
                                    if (response.body().getData() != null) {
                                        // Success reloads with a null date, so the list returns to
                                        // the unfiltered load even if a date was picked earlier; a
                                        // success with null data gives neither a reload nor a
                                        // message.
                                        mGetAttnDataFromServer(null);
                                        Toast.makeText(TchUpdateEmpAttnActivity.this, getResources().getString(R.string.saveSuccessfully), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // On a non-1 status the data field supplies the text shown.
                                    Toast.makeText(TchUpdateEmpAttnActivity.this, response.body().getData() + " !!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<CreateAtten> call, Throwable t) {
                            if (pDialog.isShowing())
                                pDialog.dismissWithAnimation();
                            Toast.makeText(TchUpdateEmpAttnActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (pDialog.isShowing())
                    pDialog.dismissWithAnimation();
                Toast.makeText(TchUpdateEmpAttnActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(TchUpdateEmpAttnActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getDatePicker() {
        try {
            Calendar mCalendar = Calendar.getInstance();
            int mYear = mCalendar.get(Calendar.YEAR);
            int mMonth = mCalendar.get(Calendar.MONTH);
            int mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog mDatePickerDialog = new DatePickerDialog(TchUpdateEmpAttnActivity.this, (view, year, month, dayOfMonth) -> {
                // DatePickerDialog months are zero-based, hence the +1. No zero padding is added,
                // so month index 2 and day 5 give the segments "3" and "5", not "03" and "05".
                int monthNumber = month + 1;
                StringBuilder mValue = new StringBuilder();
                mValue.append(year).append("-").append(monthNumber).append("-").append(dayOfMonth);
                mGetAttnDataFromServer(mValue.toString());
            }, mYear, mMonth, mDay);
            mDatePickerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViewByIDs() {
        ll_parent = findViewById(R.id.ll_parent);
        mRecyclerViewUpdateAttn = findViewById(R.id.mRecyclerViewUpdateAttn);
        tv_date = findViewById(R.id.tv_date);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.save_icon, menu);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back, action_save starts the confirm-and-upload flow and action_filter opens
        // the date picker; true is returned for every item.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_save) {
            mSaveEmployeeAttn();
        } else if (id == R.id.action_filter) {
            getDatePicker();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
