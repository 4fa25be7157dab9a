/*
 * Shows a teacher's calendar. The stored login credentials are sent to the teachers' calendar
 * endpoint, and a successful reply is parsed into a StudentCalendar. That one object both marks
 * the month grid and feeds the per-day event list. setStudentCalendar turns each event date into a
 * coloured dot on the CompactCalendarView, then calls mOnDayClick so the list below shows events
 * for the last tapped day, or for today if no day was tapped. mOnDayClick filters the cached
 * calendar by the tapped date and binds the matches to a RecyclerView, while the month label is
 * rebuilt from the first day of each month the calendar scrolls to.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Calendar.CalendarEvent;
import com.db.nascorp.demo.StudentLogin.Entity.Calendar.StudentCalendar;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForCalendarEvents;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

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

public class TchEmployeeCalendarActivity extends AppCompatActivity {
    private CompactCalendarView compactcalendar_view;
    private TextView tv_swipe_left, tv_swipe_right, tv_month_year;
    /**
     * Full-month-name pattern; the label code splits its output on '/' and keeps parts 1 and 2,
     * which gives the month name and the year joined by a space.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd/MMMM/yyyy", Locale.ENGLISH);
    private RecyclerView rv_homeworkEvent;
    private SweetAlertDialog dialog;
    /**
     * Last successfully parsed server reply; stays null until a reply with status 1 arrives, and
     * every day tap searches it.
     */
    private StudentCalendar mStudentCalendar;
    /**
     * Built in onCreate; mOnDayClick uses the first one to render a tapped day in the same
     * yyyy-MM-dd text form as the event dates it compares against.
     */
    SimpleDateFormat mSimpleDateFormat1, mSimpleDateFormat2;
    private String mUsername, mPassword;
    /**
     * Kept so that when the calendar data arrives after the user has already tapped a day, that
     * day's events are shown instead of today's.
     */
    private Date mLastDateClicked;
    /**
     * One list instance handed to the adapter; it is cleared and refilled on each day tap, so it
     * only holds the events of one day.
     */
    private final List<CalendarEvent> mListOfCalendarEvents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_employee_calendar);
        //set orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewBYIds();
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.calendar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tv_swipe_left.setOnClickListener(view -> compactcalendar_view.scrollLeft());
        tv_swipe_right.setOnClickListener(view -> compactcalendar_view.scrollRight());
        mSimpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        mSimpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        // The progress dialog stays up and cannot be cancelled until the response, failure or
        // offline branch dismisses it.
        dialog.show();
        // Credentials saved at login; missing keys fall back to empty strings, which are still
        // sent in the request as they are.
        SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = mSharedPreferences.getString("Username", "");
        mPassword = mSharedPreferences.getString("Password", "");
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                // Enqueued, not executed: Retrofit delivers these callbacks on the main thread
                // after onCreate returns, so the calendar listener set further down is already in
                // place when data arrives.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getTeachersCalendarEvents(this.mUsername, this.mPassword, "array").enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(final Call<JsonObject> call, final Response<JsonObject> response) {
                        if (TchEmployeeCalendarActivity.this.dialog.isShowing()) {
                            TchEmployeeCalendarActivity.this.dialog.dismissWithAnimation();
                        }
                        // A null body only dismisses the dialog, with no message; only a status of
                        // 1 counts as success, and any other status shows the server's err text.
                        if (response.body() != null) {
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                final Gson gson = new Gson();
                                // Gson maps the whole reply onto StudentCalendar, and the stored
                                // object is what later day taps search.
                                TchEmployeeCalendarActivity.this.mStudentCalendar = gson.fromJson(response.body(), StudentCalendar.class);
                                TchEmployeeCalendarActivity.this.setStudentCalendar(TchEmployeeCalendarActivity.this.mStudentCalendar);
                            } else {
                                Toast.makeText(TchEmployeeCalendarActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(final Call<JsonObject> call, final Throwable t) {
                        if (TchEmployeeCalendarActivity.this.dialog.isShowing()) {
                            TchEmployeeCalendarActivity.this.dialog.dismissWithAnimation();
                        }
                        // On a transport failure the calendar gets no dots and mStudentCalendar
                        // stays unset.
                        Toast.makeText(TchEmployeeCalendarActivity.this, TchEmployeeCalendarActivity.this.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
        try {
            Calendar calendar = Calendar.getInstance();
            // The current date is formatted as day/month name/year; after the split, index 1 is
            // the month name and index 2 the year.
            String[] separated = mSimpleDateFormat.format(calendar.getTime()).trim().split("/");
            String monthName = separated[1] + " " + separated[2];
            tv_month_year.setText(monthName);
            compactcalendar_view.setFirstDayOfWeek(Calendar.SUNDAY);
            compactcalendar_view.setListener(new CompactCalendarView.CompactCalendarViewListener() {
                @Override
                public void onDayClick(Date date) {
                    // The list is refreshed for the tapped day first, and the date is then kept so
                    // setStudentCalendar can reuse it.
                    mOnDayClick(date);
                    mLastDateClicked = date;
                }

                @Override
                public void onMonthScroll(Date firstDayOfNewMonth) {
                    try {
                        // The first day of the new month is formatted and split the same way as
                        // the initial label, so the title always reads month name, then year.
                        String[] mSeparated = mSimpleDateFormat.format(firstDayOfNewMonth).trim().split("/");
                        String dtToSet = mSeparated[1] + " " + mSeparated[2];
                        tv_month_year.setText(dtToSet);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViewBYIds() {
        compactcalendar_view = findViewById(R.id.compactcalendar_view);
        tv_month_year = findViewById(R.id.tv_month_year);
        tv_swipe_left = findViewById(R.id.tv_swipe_left);
        tv_swipe_right = findViewById(R.id.tv_swipe_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Every menu item is reported as handled, though only the home arrow triggers an action.
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // Back navigation is handed to this helper together with the stored credentials; the
            // default back behaviour runs only when the helper throws.
            MySharedPefrences.mGetLoginDetails(TchEmployeeCalendarActivity.this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }


    private void mOnDayClick(Date date) {
        try {
            mListOfCalendarEvents.clear();
            // Event dates are matched as yyyy-MM-dd strings, ignoring case, so only events whose
            // getDate() text has exactly this form can match a tapped day.
            String mDateToCheck = mSimpleDateFormat1.format(date);
            if (mStudentCalendar.getData() != null && mStudentCalendar.getData().getEvents() != null && !mStudentCalendar.getData().getEvents().isEmpty()) {
                for (int i = 0; i < mStudentCalendar.getData().getEvents().size(); i++) {
                    if (mDateToCheck.equalsIgnoreCase(mStudentCalendar.getData().getEvents().get(i).getDate())) {
                        mListOfCalendarEvents.add(mStudentCalendar.getData().getEvents().get(i));
                    }
                }
                // When there are matches, the RecyclerView is looked up, made visible and given a
                // fresh layout manager and adapter over the shared list on every tap.
                if (!mListOfCalendarEvents.isEmpty()) {
                    rv_homeworkEvent = findViewById(R.id.rv_homeworkEvent);
                    rv_homeworkEvent.setVisibility(View.VISIBLE);
                    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
                    rv_homeworkEvent.setLayoutManager(mLinearLayoutManager);
                    AdapterForCalendarEvents mAdapterForCalendarEvents = new AdapterForCalendarEvents(this,
                            mListOfCalendarEvents);
                    rv_homeworkEvent.setAdapter(mAdapterForCalendarEvents);
                    rv_homeworkEvent.setItemAnimator(new DefaultItemAnimator());
                } else {
                    rv_homeworkEvent.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setStudentCalendar(StudentCalendar mStudentCalendar) {
        // Dots are collected here and added to the calendar in a single batch after the loop.
        List<Event> mEvents = new ArrayList<>();
        SimpleDateFormat mSimpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat mSimpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        if (mStudentCalendar.getData() != null && mStudentCalendar.getData().getEvents() != null && !mStudentCalendar.getData().getEvents().isEmpty()) {
            try {
                for (int i = 0; i < mStudentCalendar.getData().getEvents().size(); i++) {
                    // The server date is parsed, reformatted as dd/MM/yyyy and parsed again; the
                    // parsed Date falls on local midnight of that day, and its millis place the
                    // dot on the grid.
                    Date mDate1 = mSimpleDateFormat1.parse(mStudentCalendar.getData().getEvents().get(i).getDate());
                    String dt_value = mSimpleDateFormat2.format(mDate1);
                    Date newDate = mSimpleDateFormat2.parse(dt_value);
                    long millis = newDate.getTime();
                    // Holidays and ordinary events get different colour resources, and each dot
                    // carries empty text because the details come from the list built in
                    // mOnDayClick.
                    if (mStudentCalendar.getData().getEvents().get(i).isHoliday()) {
                        mEvents.add(new Event(ContextCompat.getColor(this, R.color.cal_holiday), millis, ""));
                    } else {
                        mEvents.add(new Event(ContextCompat.getColor(this, R.color.cal_event), millis, ""));
                    }
                }
                // addEvents runs only after the whole loop, so if any single date fails to parse,
                // the catch skips adding all of the dots.
                compactcalendar_view.addEvents(mEvents);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs even when dot parsing failed, so the list still reflects the chosen day
            // once data is present.
            if (mLastDateClicked != null) {
                mOnDayClick(mLastDateClicked);
            } else {
                mOnDayClick(new Date());
            }
        }
    }

}
