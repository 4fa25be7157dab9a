/*
 * Loads one section's attendance for a date from the server, shows it in an editable list, and
 * sends the edited statuses back with the action "update". onCreate reads stored credentials and
 * intent extras, then calls getDataFromServer, which parses the reply into mViewUpdateAtten and
 * binds the list adapter. The submit button reads the rows from the static list on
 * AdapeterForViewUpdateAttendance, asks for confirmation when any row has status id 2 (absent),
 * and then calls mSaveAttendanceData to serialise and post every row. A toolbar item opens a
 * dialog counting status ids 1, 2 and 3 in mViewUpdateAtten. Saving and counting both expect a
 * successful load to have set mViewUpdateAtten first.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.CreateAtten;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdateAttendance.StudentAttendance;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdateAttendance.StudentAttendanceJson;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdateAttendance.ViewUpdateAtten;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapeterForViewUpdateAttendance;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForAbsentStudentsAttendance;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchViewUpdateAttendanceActivity extends AppCompatActivity {
    private RecyclerView rv_ViewUpdateStudentAttendance;
    private Button btn_submit;
    /**
     * Parsed reply of the last load whose status was 1; it stays null until then and is read by
     * both mSaveAttendanceData and mOpenDialogForAttenCount.
     */
    private ViewUpdateAtten mViewUpdateAtten;
    /**
     * Read once from the "LoginDetails" preferences in onCreate and sent with both the load and
     * the update request.
     */
    private String mUsername, mPassword;
    /**
     * Once a load returns status 1, ll_header is hidden and ll_button is shown.
     */
    private LinearLayout ll_header, ll_button;
    /**
     * Rebuilt on each submit press from rows with status id 2, then handed to the confirmation
     * dialog's adapter.
     */
    private final List<StudentAttendance> mListOfAbStu = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_view_update_attendance);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Must run before the submit listener is attached, because btn_submit is only assigned
        // here.
        findViewByIds();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView headerTextView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        headerTextView.setText(getResources().getString(R.string.viewUpdate));
        // The built-in title is hidden so only the custom toolbar_title text is shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences mPreference = getSharedPreferences(
                "LoginDetails", Context.MODE_PRIVATE);
        // Missing keys give empty strings, and these are sent to the server as they are.
        mUsername = mPreference.getString("Username", "");
        mPassword = mPreference.getString("Password", "");

        try {
            Intent mIntent = getIntent();
            // Each integer extra falls back to 0 when it is absent.
            Integer mAttendanceId = mIntent.getIntExtra("mAttendanceId", 0);
            Integer mAyID = mIntent.getIntExtra("mAyID", 0);
            Integer mSecID = mIntent.getIntExtra("mSecID", 0);
            String mDate = mIntent.getStringExtra("mDate");
            // An attendance id of 0 is passed as null, not 0; for example, extras with no
            // mAttendanceId and mAyID 5 call getDataFromServer(null, 5, mSecID, mDate).
            getDataFromServer(mAttendanceId != 0 ? mAttendanceId : null,
                    mAyID, mSecID, mDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Collects the absent rows first, so the teacher confirms them before anything is sent.
        btn_submit.setOnClickListener(v -> {
            try {
                // Without this clear, each press would add the same rows again, and the count in
                // the dialog title would keep growing.
                mListOfAbStu.clear();
                // Reads the adapter's static list, not mViewUpdateAtten, so it sees the statuses
                // as they stand in the list.
                for (StudentAttendance studentAttendance : AdapeterForViewUpdateAttendance.mList) {
                    // Rows with no status are skipped here; mSaveAttendanceData rejects them later
                    // with a toast.
                    if (studentAttendance.getStatus() != null) {
                        if (studentAttendance.getStatus().getId() == 2) {
                            mListOfAbStu.add(studentAttendance);
                        }
                    }
                }

                // For example, rows with status ids 1, 2 and 2 give a list of size 2, and the
                // title reads "You have marked 2 students as absent...".
                if (!mListOfAbStu.isEmpty()) {
                    final Dialog dialog = new Dialog(this);
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.layout_for_absent_students);
                    // Not cancelable, so only Save or Cancel can close it.
                    dialog.setCancelable(false);

                    RecyclerView rvAbsentStudents = dialog.findViewById(R.id.rv_absent_students_list);
                    rvAbsentStudents.setLayoutManager(new LinearLayoutManager(this));
                    AdapterForAbsentStudentsAttendance mAdapter = new AdapterForAbsentStudentsAttendance(this, mListOfAbStu);
                    rvAbsentStudents.setItemAnimator(new DefaultItemAnimator());
                    rvAbsentStudents.setAdapter(mAdapter);
                    TextView tv_title = dialog.findViewById(R.id.tv_title);
                    tv_title.setText("You have marked " + mListOfAbStu.size() +
                            " students as absent. Are you sure you want to save");
                    Button btn_save = dialog.findViewById(R.id.btn_save);
                    // Save does not dismiss this dialog; on a successful update the activity
                    // finishes instead.
                    btn_save.setOnClickListener(v1 -> {
                        try {
                            mSaveAttendanceData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

                    Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
                    btn_cancel.setOnClickListener(v2 -> dialog.dismiss());
                    dialog.show();
                } else {
                    // With no absent rows the data is saved at once, with no confirmation.
                    mSaveAttendanceData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Turns every row of the adapter's list into a StudentAttendanceJson and posts the list as a
     * JSON string. It stops before any network work if a row has no status.
     */
    private void mSaveAttendanceData() {
        try {
            List<StudentAttendanceJson> mListStudentAttendanceJson = new ArrayList<>();
            // Expects mViewUpdateAtten to be set by a successful load; if it is not, the exception
            // is caught at the end and nothing is sent.
            if (mViewUpdateAtten.getData() != null) {
                // A null or empty adapter list leaves the JSON list empty, so Gson produces "[]"
                // and that is what gets posted.
                if (AdapeterForViewUpdateAttendance.mList != null && !AdapeterForViewUpdateAttendance.mList.isEmpty()) {
                    for (StudentAttendance mStudentAttendance : AdapeterForViewUpdateAttendance.mList) {
                        // The first unmarked row ends the whole save with a toast, before the
                        // progress dialog or any request.
                        if (mStudentAttendance.getStatus() == null) {
                            Toast.makeText(this, "Please mark attendance for all students",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        StudentAttendanceJson mStudentAttendanceJson = new StudentAttendanceJson();
                        mStudentAttendanceJson.setId(mStudentAttendance.getId());
                        // The status id is sent as text, so id 2 becomes "2"; the row id and
                        // remarks are copied as they are.
                        mStudentAttendanceJson.setStatus_id(String.valueOf(mStudentAttendance.getStatus().getId()));
                        mStudentAttendanceJson.setRemarks(mStudentAttendance.getRemarks());
                        mListStudentAttendanceJson.add(mStudentAttendanceJson);
                    }
                }
            }

            // Shown before the connectivity check, which is why the offline branch must dismiss it
            // too.
            SweetAlertDialog pDialog = new SweetAlertDialog(TchViewUpdateAttendanceActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            pDialog.show();

            Gson gson = new Gson();
            String jsonString = gson.toJson(mListStudentAttendanceJson);

            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).
                            UpdateAttendanceForTeacher(mUsername, mPassword, "update",
                                    jsonString).enqueue(new Callback<CreateAtten>() {
                        @Override
                        public void onResponse(@NonNull Call<CreateAtten> call,
                                               @NonNull Response<CreateAtten> response) {
                            // Dismissed on every response, whatever its body holds.
                            if (pDialog.isShowing()) pDialog.dismissWithAnimation();
                            if (response.body() != null) {
                                // Status "1" in any letter case counts as success.
                                if (response.body().getStatus().equalsIgnoreCase("1")) {
                                    // Only a non-null data field finishes the screen; a status of
                                    // 1 with null data leaves the screen open and shows no
                                    // message.
                                    if (response.body().getData() != null) {
                                        finish();
                                        Toast.makeText(TchViewUpdateAttendanceActivity.this,
                                                getResources().getString(R.string.success),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // Any other status shows the data field as the error text,
                                    // followed by " !!"; a null body shows nothing.
                                    Toast.makeText(TchViewUpdateAttendanceActivity.this,
                                            response.body().getData() + " !!",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CreateAtten> call,
                                              @NonNull Throwable t) {
                            if (pDialog.isShowing()) pDialog.dismissWithAnimation();
                            // Runs on network or parsing failure, so the teacher sees a generic
                            // error and the screen stays open for a retry.
                            Toast.makeText(TchViewUpdateAttendanceActivity.this,
                                    getResources().getString(R.string.somethingwentwrong),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Offline: the progress dialog is closed, and both a toast and the shared error
                // dialog are shown.
                if (pDialog.isShowing()) pDialog.dismissWithAnimation();
                Toast.makeText(this,
                        getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the attendance for one attendance id, or for mAyID, section and date when the id is
     * null, and fills the list. The reply is read first as a raw JsonObject, so its status and err
     * fields can be checked before it is mapped to ViewUpdateAtten.
     */
    private void getDataFromServer(Integer mAttenID, Integer mAyID, Integer mSecID, String mDate) {
        // The progress dialog is only created when online; offline goes straight to the error
        // toast and dialog.
        if (AndroidUtils.isInternetConnected(this)) {
            final SweetAlertDialog pDialog = new SweetAlertDialog(this,
                    SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            pDialog.show();

            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).
                        GetClassSectionForAttendanceJson(mUsername, mPassword, mAttenID,
                                mAyID, mSecID, mDate).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call,
                                           @NonNull Response<JsonObject> response) {
                        if (response.body() != null) {
                            // The status field is read as an integer; 1 means the data can be
                            // parsed.
                            int mStatus = response.body().get("status").getAsInt();
                            if (mStatus == 1) {
                                Gson gson = new Gson();
                                // The same JsonObject is mapped onto ViewUpdateAtten without
                                // another request.
                                mViewUpdateAtten = gson.fromJson(response.body(),
                                        ViewUpdateAtten.class);
                                // The header and button switch happens even when the attendance
                                // list turns out to be empty.
                                ll_header.setVisibility(View.GONE);
                                ll_button.setVisibility(View.VISIBLE);
                                if (pDialog.isShowing()) pDialog.dismissWithAnimation();
                                // The adapter is bound only when there is at least one attendance
                                // row; otherwise the list stays empty.
                                if (mViewUpdateAtten != null &&
                                        mViewUpdateAtten.getData() != null &&
                                        mViewUpdateAtten.getData().getAttendance() != null &&
                                        !mViewUpdateAtten.getData().getAttendance().isEmpty()) {
                                    LinearLayoutManager mLinearLayoutManager =
                                            new LinearLayoutManager(TchViewUpdateAttendanceActivity.this);
                                    rv_ViewUpdateStudentAttendance.setLayoutManager(mLinearLayoutManager);
                                    AdapeterForViewUpdateAttendance mAdapeterForViewUpdateAttendance =
                                            new AdapeterForViewUpdateAttendance(TchViewUpdateAttendanceActivity.this,
                                                    mViewUpdateAtten.getData().getAttendance());
                                    rv_ViewUpdateStudentAttendance.setAdapter(mAdapeterForViewUpdateAttendance);
                                    rv_ViewUpdateStudentAttendance.setItemAnimator(new DefaultItemAnimator());
                                }
                            } else {
                                if (pDialog.isShowing()) pDialog.dismissWithAnimation();
                                // A non-1 status shows the server's err text followed by " !!".
                                Toast.makeText(TchViewUpdateAttendanceActivity.this,
                                        response.body().get("err").getAsString() + " !!",
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // An empty body only closes the progress dialog and shows no message.
                            if (pDialog.isShowing()) pDialog.dismissWithAnimation();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call,
                                          @NonNull Throwable t) {
                        if (pDialog.isShowing()) pDialog.dismissWithAnimation();
                        Toast.makeText(TchViewUpdateAttendanceActivity.this,
                                getResources().getString(R.string.somethingwentwrong),
                                Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // Catches exceptions thrown while building or queuing the call, so the progress
                // dialog is not left open.
                if (pDialog.isShowing()) pDialog.dismissWithAnimation();
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this,
                    getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Counts present, absent and late rows by status ids 1, 2 and 3 and shows them in a dialog
     * that closes only from tv_close.
     */
    private void mOpenDialogForAttenCount() {
        try {
            final Dialog dialog = new Dialog(this);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_for_attn_count);
            dialog.setCancelable(false);
            int mPresent_count = 0;
            int mAbsent_count = 0;
            int mLate_count = 0;
            // Counts come from mViewUpdateAtten's own attendance list; if no load has succeeded,
            // the exception is caught below and no dialog appears.
            if (mViewUpdateAtten.getData() != null &&
                    mViewUpdateAtten.getData().getAttendance() != null &&
                    !mViewUpdateAtten.getData().getAttendance().isEmpty()) {
                for (StudentAttendance mStudentAttendance1 : mViewUpdateAtten.getData().getAttendance()) {
                    // For example, statuses 1, 1, 2, 3 and null give present 2, absent 1 and late
                    // 1; null and any other id are not counted.
                    if (mStudentAttendance1.getStatus() != null) {
                        if (mStudentAttendance1.getStatus().getId() == 1) {
                            mPresent_count += 1;
                        } else if (mStudentAttendance1.getStatus().getId() == 2) {
                            mAbsent_count += 1;
                        } else if (mStudentAttendance1.getStatus().getId() == 3) {
                            mLate_count += 1;
                        }
                    }
                }
            }
            TextView tv_close = (TextView) dialog.findViewById(R.id.tv_close);
            tv_close.setOnClickListener(v -> dialog.dismiss());
            TextView tv_p = dialog.findViewById(R.id.tv_p);
            tv_p.setText(String.valueOf(mPresent_count));
            TextView tv_a = dialog.findViewById(R.id.tv_a);
            tv_a.setText(String.valueOf(mAbsent_count));
            TextView tv_l = dialog.findViewById(R.id.tv_l);
            tv_l.setText(String.valueOf(mLate_count));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViewByIds() {
        rv_ViewUpdateStudentAttendance = findViewById(R.id.rv_ViewUpdateStudentAttendance);
        btn_submit = findViewById(R.id.btn_submit);
        ll_header = findViewById(R.id.ll_hearder);
        ll_button = findViewById(R.id.ll_button);
    }

    /**
     * Returning true lets the menu be displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.subject_teacher, menu);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up goes back like the back key, action_teacher opens the count dialog, and every item,
        // known or not, is reported as handled.
        if (id == android.R.id.home)
            super.onBackPressed();
        else if (id == R.id.action_teacher)
            mOpenDialogForAttenCount();
        return true;
    }
}
