/*
 * Loads the signed-in employee's online periods for a day into a spinner, first for the day the
 * server picks and then for any date chosen in the date picker. Each load replaces the shared
 * mPeriods list and rebuilds the spinner from it in the same order, so a spinner position is also
 * an index into mPeriods. mSave reads that index to get the period id and sends it with the four
 * trimmed text fields. It closes the screen only when the server replies with status 1. Every
 * request shows its own blocking progress dialog, and mOffline handles the no-connection case for
 * both requests.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import com.db.nascorp.demo.StudentLogin.Entity.TimeTable.OnlineClass;
import com.db.nascorp.demo.StudentLogin.Entity.TimeTable.OnlineClassPeriods;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds the class details (topic, study material, teaching aid, activity) to one of the employee's
 * scheduled online periods of a chosen day.
 */
public class TchAddOnlineClassActivity extends AppCompatActivity {

    /**
     * Final but changed in place: every load clears and refills it, and mSave reads it, so its
     * order must stay the same as the spinner's items.
     */
    private final List<OnlineClassPeriods> mPeriods = new ArrayList<>();
    private Spinner spin_period;
    private TextView tv_date;
    private EditText et_topic, et_study_material, et_teaching_aid, et_activity;
    private String mUsername, mPassword;
    /**
     * Read from "LoginDetails" preferences; if the key is absent it is 0 and that value is still
     * sent.
     */
    private int eid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_add_online_class);
        spin_period = findViewById(R.id.spin_period);
        tv_date = findViewById(R.id.tv_date);
        et_topic = findViewById(R.id.et_topic);
        et_study_material = findViewById(R.id.et_study_material);
        et_teaching_aid = findViewById(R.id.et_teaching_aid);
        et_activity = findViewById(R.id.et_activity);
        Button btn_save = findViewById(R.id.btn_save);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.OnlineClass));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences prefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = prefs.getString("Username", "");
        mPassword = prefs.getString("Password", "");
        eid = prefs.getInt("eid", 0);

        tv_date.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            // DatePickerDialog gives a month from 0 to 11, hence the +1. Day 5 in month index 2
            // becomes "5-3-" followed by the year, with no zero padding.
            new DatePickerDialog(this, (view, year, month, day) -> mGetPeriods(day + "-" + (month + 1) + "-" + year),
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        });
        btn_save.setOnClickListener(v -> mSave());
        // A first load with no date, so periods are there before the user picks anything.
        mGetPeriods(null);
    }

    /** A null date lets the server choose the day, as on the schedule screen. */
    private void mGetPeriods(String date) {
        // A separate dialog for each load; the callbacks close only the one they captured.
        SweetAlertDialog dialog = mShowProgress();
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getOnlineScheduleDataForTeacher(mUsername, mPassword, eid, date).enqueue(new Callback<OnlineClass>() {
                    @Override
                    public void onResponse(@NonNull Call<OnlineClass> call, @NonNull Response<OnlineClass> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // Cleared on every reply, including a non-success status, so periods from
                        // an earlier day cannot be saved against a new date.
                        mPeriods.clear();
                        List<String> mNames = new ArrayList<>();
                        // A null body, a status other than 1 and a missing "data" all end with an
                        // empty list and the no-data toast below.
                        if (response.body() != null && response.body().getStatus() == 1 && response.body().getData() != null) {
                            // Shows the day the reply belongs to, which is the only way the user
                            // learns the day the server chose when the date was null.
                            tv_date.setText(response.body().getData().getDate());
                            if (response.body().getData().getPeriods() != null) {
                                mPeriods.addAll(response.body().getData().getPeriods());
                            }
                        }
                        for (OnlineClassPeriods period : mPeriods) {
                            // Concatenated with spaces; by Java string concatenation, a null part
                            // shows as the text null.
                            mNames.add(period.getName() + " " + period.getTime() + " " + period.getSubject());
                        }
                        // A new adapter each time, so the selection goes back to the first period
                        // after every load.
                        spin_period.setAdapter(new ArrayAdapter<>(TchAddOnlineClassActivity.this, R.layout.custom_spin_item, mNames));
                        if (mPeriods.isEmpty()) {
                            Toast.makeText(TchAddOnlineClassActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<OnlineClass> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchAddOnlineClassActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        } else {
            // No request was sent, so the spinner and mPeriods keep their previous contents.
            mOffline(dialog);
        }
    }

    private void mSave() {
        // Stops the index lookup below from running on an empty list.
        if (mPeriods.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the topic is required; the other three fields may be sent as empty strings.
        if (et_topic.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.fill_title), Toast.LENGTH_SHORT).show();
            return;
        }
        SweetAlertDialog dialog = mShowProgress();
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .mSaveDataSchedule(mUsername, mPassword, mPeriods.get(spin_period.getSelectedItemPosition()).getId(),
                                et_topic.getText().toString().trim(), et_study_material.getText().toString().trim(),
                                et_teaching_aid.getText().toString().trim(), et_activity.getText().toString().trim())
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                if (response.body() != null) {
                                    if (response.body().get("status").getAsInt() == 1) {
                                        Toast.makeText(TchAddOnlineClassActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                        // The screen closes only on status 1; on a server error
                                        // the input stays so the user can retry.
                                        finish();
                                    } else {
                                        Toast.makeText(TchAddOnlineClassActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(TchAddOnlineClassActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        } else {
            mOffline(dialog);
        }
    }

    /**
     * Builds and shows a non-cancelable progress dialog and returns it so the caller's callbacks
     * can close it.
     */
    private SweetAlertDialog mShowProgress() {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Closes the given dialog, then shows both the no-connection toast and the shared error
     * dialog.
     */
    private void mOffline(SweetAlertDialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismissWithAnimation();
        }
        Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
        AndroidUtils.errorDialogShow(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is handled the same way as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so each selection counts as consumed.
        return true;
    }
}
