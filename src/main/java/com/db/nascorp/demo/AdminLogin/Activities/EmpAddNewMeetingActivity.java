/*
 * Collects a new meeting's details and posts them to the server. Tapping the date or time fields
 * opens pickers that write formatted text back into those TextViews. The save button runs
 * mSaveMeeting, which validates in a fixed order, reads the stored credentials and employee id,
 * and sends one mCreateMeeting request. The date is joined with each time into single start and
 * end strings. Both a successful save and back navigation replace this screen with
 * EmpMeetingActivity.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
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
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates a meeting hosted by the logged-in employee: title, description, place, date (dd-MM-yyyy)
 * and start / end time (HH:mm); sent as "dd-MM-yyyy HH:mm". Back, or a save, returns to the
 * meetings calendar.
 */
public class EmpAddNewMeetingActivity extends AppCompatActivity {

    /**
     * Description and location are optional, and only the title is checked for being empty.
     */
    private EditText et_title, et_desc, et_location;
    /**
     * These TextViews are the only place the picked date and times are kept, and mSaveMeeting
     * reads their text back.
     */
    private TextView tv_date, tv_startTime, tv_endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_add_new_meeting);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        et_title = findViewById(R.id.et_title);
        et_desc = findViewById(R.id.et_desc);
        et_location = findViewById(R.id.et_location);
        tv_date = findViewById(R.id.tv_date);
        tv_startTime = findViewById(R.id.tv_startTime);
        tv_endTime = findViewById(R.id.tv_endTime);
        Button btn_save = findViewById(R.id.btn_save);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Fails fast if the theme gives no action bar, which the unchecked call below depends on.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.EmpMeeting));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        tv_date.setOnClickListener(v -> {
            // The picker opens on the current date.
            Calendar c = Calendar.getInstance();
            // DatePicker months are zero-based, hence month + 1. For example, day 5 with month
            // index 2 is written as 05-03 followed by the four-digit year. Locale.ENGLISH keeps
            // the digits ASCII whatever the device locale.
            new DatePickerDialog(this, (view, year, month, day) ->
                    tv_date.setText(String.format(Locale.ENGLISH, "%02d-%02d-%d", day, month + 1, year)),
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        });
        // Both time fields share one helper that writes into whichever view it is given.
        tv_startTime.setOnClickListener(v -> mSelectTime(tv_startTime));
        tv_endTime.setOnClickListener(v -> mSelectTime(tv_endTime));
        btn_save.setOnClickListener(v -> mSaveMeeting());
    }

    /**
     * Opens a 24-hour picker at the current time and writes HH:mm into the given view. For
     * example, hour 9 and minute 5 become 09:05.
     */
    private void mSelectTime(TextView view) {
        Calendar c = Calendar.getInstance();
        new TimePickerDialog(this, (picker, hour, minute) ->
                view.setText(String.format(Locale.ENGLISH, "%02d:%02d", hour, minute)),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
    }

    /**
     * Checks title, then date, then both times, and shows one toast for the first gap it finds.
     * The request is sent only when all of these are present and a connection exists.
     */
    private void mSaveMeeting() {
        String mTitle = et_title.getText().toString().trim();
        String mDate = tv_date.getText().toString().trim();
        String mStart = tv_startTime.getText().toString().trim();
        String mEnd = tv_endTime.getText().toString().trim();
        // The text is trimmed before the check, so whitespace-only input counts as empty.
        if (mTitle.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.title_empty), Toast.LENGTH_SHORT).show();
        } else if (mDate.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.select_date), Toast.LENGTH_SHORT).show();
        } else if (mStart.isEmpty() || mEnd.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.select_time), Toast.LENGTH_SHORT).show();
        } else if (AndroidUtils.isInternetConnected(this)) {
            SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
            String mUsername = sharedPreferences.getString("Username", "");
            String mPassword = sharedPreferences.getString("Password", "");
            // The employee id stored at login, or 0 if that key was never written.
            int eid = sharedPreferences.getInt("eid", 0);
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            // The dialog is not cancelable, so each callback path below closes it.
            dialog.show();
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // The one picked date is joined to each time. For example, start 09:05 and end
                // 10:30 become the date followed by 09:05 and by 10:30.
                apiInterface.mCreateMeeting(mUsername, mPassword, eid, mTitle, et_desc.getText().toString().trim(),
                        et_location.getText().toString().trim(), mDate + " " + mStart, mDate + " " + mEnd).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // A null body, which Retrofit gives for a non-2xx reply, matches neither
                        // branch and shows nothing.
                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                            Toast.makeText(EmpAddNewMeetingActivity.this, getResources().getString(R.string.saveSuccessfully), Toast.LENGTH_SHORT).show();
                            // The success toast comes first, then onBackPressed starts the
                            // meetings screen and finishes this one.
                            onBackPressed();
                        } else if (response.body() != null) {
                            // For a status other than 1, the err text is shown and the form stays
                            // filled so the user can retry.
                            Toast.makeText(EmpAddNewMeetingActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // A network or conversion failure leaves the form as it is.
                        Toast.makeText(EmpAddNewMeetingActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                // Reached only for errors raised while building or enqueuing the call.
                AndroidUtils.handleException(e);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is acted on, but true is returned for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Starts a new EmpMeetingActivity rather than returning to whatever launched this screen,
        // and finish then removes this screen from the stack.
        startActivity(new Intent(this, EmpMeetingActivity.class));
        finish();
    }
}
