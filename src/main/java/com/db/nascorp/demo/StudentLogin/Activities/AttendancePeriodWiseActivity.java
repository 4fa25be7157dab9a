/*
 * Shows a student's period-wise attendance on a month calendar. onCreate reads the stored login
 * details from the "LoginDetails" preferences, wires up the calendar and its month header, and
 * then calls getDataFromServer with null for the first load. Tapping a day formats that date as
 * dd-MM-yyyy and calls getDataFromServer again with it. A response whose status is "1" marks its
 * dates on the calendar through setStudentAttendance and fills the RecyclerView with its
 * AttDetails entries. The credentials, sid and both date formats are set in onCreate, and every
 * later call depends on them, so onCreate must run first.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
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
import com.db.nascorp.demo.StudentLogin.Entity.StudentAttendance.AttDetails;
import com.db.nascorp.demo.StudentLogin.Entity.StudentAttendance.StdAttendance;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForAttendancePeriodsEvents;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendancePeriodWiseActivity extends AppCompatActivity {
    private TextView tv_month_year;
    private CompactCalendarView compactCalendarView;
    private TextView tv_swipe_left, tv_swipe_right;
    private SweetAlertDialog dialog;
    private ImageView floating_action_button;
    private RecyclerView rv_homeworkEvent;
    private String mUsername, mPassword;
    /**
     * Student id sent with every attendance request; it stays 0 when no "sid" is stored.
     */
    private int sid = 0;
    /**
     * Formats as day/full English month name/year, so splitting on "/" puts the month name at
     * index 1 and the year at index 2, e.g. "dd/March/yyyy" gives "March" and the year.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd/MMMM/yyyy", Locale.ENGLISH);
    /**
     * Read from "AdminStudentDashboard" in onCreate with a default of 0; onBackPressed treats the
     * value 3 as the case for plain back navigation.
     */
    private Integer adminStudentDashboard = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_period_wise);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must run before the listeners below are attached, because they use the view fields it
        // fills.
        findViewByIds();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv_toolbar_Title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tv_toolbar_Title.setText(getResources().getString(R.string.attendance));
        getSupportActionBar().setDisplayShowTitleEnabled(false); // Hiding the default toolbar title
        SharedPreferences preferencesLoginDetails = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = preferencesLoginDetails.getString("Username", "");
        mPassword = preferencesLoginDetails.getString("Password", "");
        sid = preferencesLoginDetails.getInt("sid", 0);
        // getInt defaults to 0, so this field is non-null once onCreate has run, which the unboxed
        // comparison in onBackPressed relies on.
        adminStudentDashboard = preferencesLoginDetails.getInt("AdminStudentDashboard", 0);
        // mSimpleDateFormat1 builds the date string sent to the server on a day tap, and
        // mSimpleDateFormat2 normalises event dates in setStudentAttendance; both are assigned
        // only here.
        mSimpleDateFormat1 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        mSimpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        // Opens AttendanceActivity, passing on the same "LoginDetailsObj" extra this screen
        // received, and finishes so this screen does not stay behind it.
        floating_action_button.setOnClickListener(view -> {
            startActivity(new Intent(AttendancePeriodWiseActivity.this, AttendanceActivity.class).putExtra("LoginDetailsObj", getIntent().getSerializableExtra("LoginDetailsObj")));
            finish();
        });
        // Each arrow pages the calendar by one month, and that scroll fires onMonthScroll below,
        // which refreshes the header.
        tv_swipe_left.setOnClickListener(v -> compactCalendarView.scrollLeft());
        tv_swipe_right.setOnClickListener(v -> compactCalendarView.scrollRight());
        try {
            Calendar mCalendar = Calendar.getInstance();
            // The header starts on the current month: a formatted value like "dd/March/yyyy"
            // splits into three parts and becomes "March yyyy".
            String todayMonth = mSimpleDateFormat.format(mCalendar.getTime()).trim();
            String[] todayMonthArray = todayMonth.split("/");
            String mToMonth = todayMonthArray[1];
            String mToYear = todayMonthArray[2];
            tv_month_year.setText(mToMonth.concat(" ").concat(mToYear));
            compactCalendarView.setFirstDayOfWeek(Calendar.SUNDAY);
            compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
                @Override
                public void onDayClick(Date dateClicked) {
                    // Every tapped day triggers a new server request for that date.
                    mOnDayClick(dateClicked);
                }

                @Override
                public void onMonthScroll(Date firstDayOfNewMonth) {
                    try {
                        // Only the header label changes on a month scroll; no attendance is
                        // fetched for the new month.
                        String scrolledMonth = mSimpleDateFormat.format(firstDayOfNewMonth).trim();
                        String[] scrolledMonthArray = scrolledMonth.split("/");
                        String mToMonth = scrolledMonthArray[1];
                        String mToYear = scrolledMonthArray[2];
                        tv_month_year.setText(mToMonth.concat(" ").concat(mToYear));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first load sends no selected date (null); later loads from day taps send a concrete
        // dd-MM-yyyy string.
        getDataFromServer(null);
    }

    /**
     * Holds the last response whose status was "1"; each such response replaces it.
     */
    StdAttendance mStudentAttendance;
    SimpleDateFormat mSimpleDateFormat1, mSimpleDateFormat2;

    /**
     * Turns each entry of data.dates into calendar Event markers in colorPrimary, using that day's
     * start in the device's default time zone as the event time.
     */
    private void setStudentAttendance(StdAttendance mStudentAttendance) {
        List<Event> events = new ArrayList<>();
        try {
            if (mStudentAttendance.getData().getDates() != null && mStudentAttendance.getData().getDates().size() > 0) {
                try {
                    for (int i = 0; i < mStudentAttendance.getData().getDates().size(); i++) {
                        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                        // Server dates are read as yyyy-MM-dd. A value in any other shape throws a
                        // ParseException, which the inner catch handles, so none of the events
                        // built in this call are added.
                        Date mDate = mSimpleDateFormat.parse(mStudentAttendance.getData().getDates().get(i).getDate());
                        String mToDate = mSimpleDateFormat2.format(mDate);
                        // The round trip through dd/MM/yyyy keeps the value at the start of that
                        // day in the default time zone, with no time-of-day part.
                        long timeInMilliSeconds = mSimpleDateFormat2.parse(mToDate).getTime();
                        events.add(new Event(getResources().getColor(R.color.colorPrimary), timeInMilliSeconds, "")); // You can add multiple events with same date
                        if (mStudentAttendance.getData().getDates().get(i).getDate() != null
                                && !mStudentAttendance.getData().getDates().get(i).getDate().equalsIgnoreCase("")) {
                            events.add(new Event(getResources().getColor(R.color.colorPrimary), timeInMilliSeconds, "")); // You can add multiple events with same date
                        }
                    }
                    // Events are added only after the whole loop succeeds. Nothing here removes
                    // earlier events, so markers from previous responses stay on the calendar.
                    compactCalendarView.addEvents(events);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the tapped day to dd-MM-yyyy, e.g. the fifth of March becomes "05-03-" followed by
     * the year, and requests attendance for that date.
     */
    private void mOnDayClick(Date dateClicked) {
        try {
            String selectedDate = mSimpleDateFormat1.format(dateClicked);
            getDataFromServer(selectedDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a new non-cancellable progress dialog on each call. If a connection is available, it
     * enqueues the period-wise attendance request with the stored credentials, sid and the given
     * date. The dialog is dismissed on a response, on a failure, and when offline.
     */
    private void getDataFromServer(String mSelectedDate) {
        dialog = new SweetAlertDialog(AttendancePeriodWiseActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getAttendanceDetailsPeriodWise(mUsername, mPassword, sid, mSelectedDate).enqueue(new Callback<StdAttendance>() {
                    @Override
                    public void onResponse(@NonNull Call<StdAttendance> call, @NonNull Response<StdAttendance> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            if (response.body() != null) {
                                // A status of "1" means the data is used; any other status only
                                // shows the invalid-username toast and leaves the screen as it
                                // was.
                                if (response.body().getStatus().equalsIgnoreCase("1")) {
                                    mStudentAttendance = response.body();
                                    if (mStudentAttendance != null && mStudentAttendance.getData() != null) {
                                        // Calendar markers are drawn only when the response lists
                                        // at least one date.
                                        if (mStudentAttendance.getData().getDates() != null
                                                && mStudentAttendance.getData().getDates().size() > 0) {
                                            setStudentAttendance(mStudentAttendance);
                                        }
                                        // When AttDetails is present, the list is rebuilt from it.
                                        // An empty list hides the RecyclerView, while a null
                                        // AttDetails leaves the previous list on screen.
                                        if (response.body().getData().getAttDetails() != null) {
                                            setStudentAttendance(response.body());
                                            List<AttDetails> mAttDetails = response.body().getData().getAttDetails();
                                            if (mAttDetails != null && mAttDetails.size() > 0) {
                                                rv_homeworkEvent.setVisibility(View.VISIBLE);
                                                // A new layout manager and adapter are created for
                                                // each response instead of updating an existing
                                                // adapter.
                                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(AttendancePeriodWiseActivity.this);
                                                rv_homeworkEvent.setLayoutManager(mLayoutManager);
                                                AdapterForAttendancePeriodsEvents mAdapter = new AdapterForAttendancePeriodsEvents(AttendancePeriodWiseActivity.this, mAttDetails);
                                                rv_homeworkEvent.setAdapter(mAdapter);
                                                rv_homeworkEvent.setHasFixedSize(true);
                                                rv_homeworkEvent.setItemAnimator(new DefaultItemAnimator());
                                                mAdapter.notifyDataSetChanged();
                                            } else {
                                                rv_homeworkEvent.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                } else {
                                    Toast.makeText(AttendancePeriodWiseActivity.this, getResources().getString(R.string.invailid_username), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<StdAttendance> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // A failed call only shows a generic toast; the calendar and the list keep
                        // what they showed before.
                        Toast.makeText(AttendancePeriodWiseActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            // When offline, no request is sent; a toast and the AndroidUtils error dialog are
            // shown instead.
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(AttendancePeriodWiseActivity.this);
        }
    }

    private void findViewByIds() {
        tv_month_year = findViewById(R.id.tv_month_year);
        compactCalendarView = findViewById(R.id.compactcalendar_view);
        tv_swipe_left = findViewById(R.id.tv_swipe_left);
        tv_swipe_right = findViewById(R.id.tv_swipe_right);
        floating_action_button = findViewById(R.id.floating_action_button);
        rv_homeworkEvent = findViewById(R.id.rv_homeworkEvent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow goes through onBackPressed so it follows the same dashboard rule;
        // every item is reported as handled by returning true.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The value 3 takes normal back navigation. Any other value passes the stored credentials
        // to MySharedPefrences.mGetLoginDetails, and normal back navigation runs only if that call
        // throws.
        if (adminStudentDashboard == 3) {
            super.onBackPressed();
        } else {
            try {
                MySharedPefrences.mGetLoginDetails(AttendancePeriodWiseActivity.this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }
}
