/*
 * Lets a teacher pick a section, an attendance status and a date, then asks the server to create
 * that day's attendance. onCreate fills two spinners from the LoginDetails object passed in the
 * intent. It keeps the AllSections and AttendanceStatuses lists in the same order as the spinner
 * names, so a selected position indexes straight back into them. The create button checks that
 * both lists are non-empty and calls mCreateAttendance with the chosen ids and the date text. On
 * success the screen opens TchViewUpdateAttendanceActivity for the same section and date and
 * finishes itself.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.AllSections;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.AttendanceStatuses;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.CreateAtten;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Marks a day's attendance for one of the teacher's sections (extra "LoginDetailsObj" gives the
 * sections and statuses): every student gets the chosen status, then the update screen opens for
 * changes.
 */
public class TchCreateAttendanceActivity extends AppCompatActivity {

    /**
     * Parallel to the section spinner: spinner position i stands for mSections.get(i).
     */
    private final List<AllSections> mSections = new ArrayList<>();
    /**
     * Parallel to the status spinner in the same way.
     */
    private final List<AttendanceStatuses> mStatuses = new ArrayList<>();
    private Spinner spin_section, spin_status;
    private TextView tv_date;
    /**
     * Read once in onCreate and sent with the create request.
     */
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_create_attendance);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        spin_section = findViewById(R.id.spin_section);
        spin_status = findViewById(R.id.spin_status);
        tv_date = findViewById(R.id.tv_date);
        Button btn_create = findViewById(R.id.btn_create);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.attendance));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = preferences.getString("Username", "");
        mPassword = preferences.getString("Password", "");

        // A null object, null data or any null link in the chain leaves the matching list empty
        // rather than failing.
        LoginDetails mLoginDetails = (LoginDetails) getIntent().getSerializableExtra("LoginDetailsObj");
        if (mLoginDetails != null && mLoginDetails.getData() != null) {
            if (mLoginDetails.getData().getUser() != null && mLoginDetails.getData().getUser().getAssignment() != null
                    && mLoginDetails.getData().getUser().getAssignment().getSections() != null) {
                mSections.addAll(mLoginDetails.getData().getUser().getAssignment().getSections());
            }
            if (mLoginDetails.getData().getAttendanceStatuses() != null) {
                mStatuses.addAll(mLoginDetails.getData().getAttendanceStatuses());
            }
        }
        List<String> mSectionNames = new ArrayList<>();
        for (AllSections section : mSections) {
            mSectionNames.add(section.getName());
        }
        List<String> mStatusNames = new ArrayList<>();
        for (AttendanceStatuses status : mStatuses) {
            mStatusNames.add(status.getName());
        }
        // Names were added in list order, which is what lets btn_create map spinner positions back
        // to ids.
        spin_section.setAdapter(new ArrayAdapter<>(this, R.layout.custom_spin_item, mSectionNames));
        spin_status.setAdapter(new ArrayAdapter<>(this, R.layout.custom_spin_item, mStatusNames));

        // Captured once; the picker always opens at this day, not at the last date picked.
        Calendar calendar = Calendar.getInstance();
        // The format is day/month/year without zero padding, and Calendar months start at 0, hence
        // the +1. Day 5 with month index 2 shows "5/3/" followed by the year.
        tv_date.setText(calendar.get(Calendar.DAY_OF_MONTH) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR));
        // The picker's month is also 0-based, so the same +1 applies; the chosen date only changes
        // the label, and that label text is what gets sent.
        tv_date.setOnClickListener(v -> new DatePickerDialog(this, (view, year, month, day) ->
                tv_date.setText(day + "/" + (month + 1) + "/" + year),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show());

        btn_create.setOnClickListener(v -> {
            // Guards the get calls below: with an empty list the spinner has no selection and its
            // position would be -1. Either list being empty shows the select-section message.
            if (mSections.isEmpty() || mStatuses.isEmpty()) {
                Toast.makeText(this, getResources().getString(R.string.select_Section), Toast.LENGTH_SHORT).show();
            } else {
                // Positions map to ids through the parallel lists; the date goes as the label
                // text, such as "5/3/" plus the year.
                mCreateAttendance(mSections.get(spin_section.getSelectedItemPosition()).getId(),
                        mStatuses.get(spin_status.getSelectedItemPosition()).getId(), tv_date.getText().toString());
            }
        });
    }

    /**
     * Sends the "create" action with the section id, status id and date string. The dialog is not
     * cancelable, so it blocks until a callback or the offline branch closes it.
     */
    private void mCreateAttendance(int mSectionID, int mStatusID, String mDate) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .CreateAttendanceForTeacher(mUsername, mPassword, "create", mSectionID, mStatusID, mDate).enqueue(new Callback<CreateAtten>() {
                    @Override
                    public void onResponse(@NonNull Call<CreateAtten> call, @NonNull Response<CreateAtten> response) {
                        // Closed before the reply is examined, so it goes on every path; isShowing
                        // avoids a double dismiss.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            // Status arrives as a string here and is compared to "1" ignoring
                            // case; a null status falls to the else branch.
                            if ("1".equalsIgnoreCase(response.body().getStatus())) {
                                // The update screen is given the same section id and date string
                                // that were just sent.
                                Intent intent = new Intent(TchCreateAttendanceActivity.this, TchViewUpdateAttendanceActivity.class);
                                intent.putExtra("mSecID", mSectionID);
                                intent.putExtra("mDate", mDate);
                                startActivity(intent);
                                // finish() removes this form from the back stack, so going back
                                // from the update screen skips it.
                                finish();
                                Toast.makeText(TchCreateAttendanceActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                            } else {
                                // Otherwise the reply's data is shown, followed by " !!".
                                Toast.makeText(TchCreateAttendanceActivity.this, response.body().getData() + " !!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CreateAtten> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchCreateAttendanceActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // Catches only exceptions from building or enqueuing the call; request failures
                // arrive in onFailure.
                AndroidUtils.handleException(e);
            }
        } else {
            // Offline: no request is sent; the dialog closes, and a toast plus the shared error
            // dialog appear.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * The up arrow uses the default back behaviour, since this screen doesn't override
     * onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
