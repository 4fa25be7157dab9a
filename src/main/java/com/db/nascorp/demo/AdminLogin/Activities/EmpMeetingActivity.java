/*
 * Shows the employee's meetings on a month calendar and lists the meetings of a tapped day.
 * onCreate reads the saved credentials, requests all meetings once, and sets up the month header
 * and the calendar listener. The response is cached in mEmpMeetingsEvents. It shows or hides the
 * add button by its canCreate flag and marks each meeting's day on the calendar. mOnDayClick
 * filters that cached response by the tapped day's dd-MM-yyyy text into mListOfMeetingsOnSameDate,
 * which backs the list below the calendar.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting.EmpMeeting;
import com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting.EmpMeetingData;
import com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting.Meetings;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForEmpMeetingsEvents;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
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

public class EmpMeetingActivity extends AppCompatActivity {
    private CompactCalendarView mCalendarView;
    private FloatingActionButton floating_action_button;
    private RecyclerView mRecyclerViewMeetings;
    private TextView tv_swipe_left, tv_month_year, tv_swipe_right;
    /**
     * Uses full English month names. The header takes the second and third fields of this text
     * after it is split on '/'.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd/MMMM/yyyy", Locale.ENGLISH);
    /**
     * dd-MM-yyyy is the form in which meeting dates arrive and are compared. dd/MM/yyyy is used
     * only in the round trip that builds event timestamps.
     */
    private SimpleDateFormat mSimpleDateFormat1, mSimpleDateFormat2;
    /**
     * Stays null until a successful response arrives, and mOnDayClick reads it on every tap.
     */
    private EmpMeeting mEmpMeetingsEvents;
    /**
     * Reused for every tapped day: it is cleared and refilled, and each new adapter is given this
     * same list instance.
     */
    private final List<Meetings> mListOfMeetingsOnSameDate = new ArrayList<>();
    /**
     * Also passed to MySharedPefrences.mGetLoginDetails when back is pressed.
     */
    private String mUsername = "", mPassword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_meeting);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIDs();

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mToolBarTextView = toolbar.findViewById(R.id.toolbar_title);
        mToolBarTextView.setText(getResources().getString(R.string.EmpMeeting));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        final SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");

        // finish() takes this screen off the back stack, so leaving the add-meeting screen does
        // not return to this instance.
        floating_action_button.setOnClickListener(v -> {
            startActivity(new Intent(EmpMeetingActivity.this, EmpAddNewMeetingActivity.class));
            finish();
        });

        // The arrow buttons move the calendar by one month, and onMonthScroll then updates the
        // header text.
        tv_swipe_left.setOnClickListener(v -> mCalendarView.scrollLeft());
        tv_swipe_right.setOnClickListener(v -> mCalendarView.scrollRight());

        mSimpleDateFormat1 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        mSimpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);


        // The dialog cannot be cancelled, so every branch of the request below dismisses it.
        SweetAlertDialog mPDialog = new SweetAlertDialog(EmpMeetingActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        mPDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mPDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        mPDialog.setCancelable(false);
        mPDialog.show();
        if (AndroidUtils.isInternetConnected(EmpMeetingActivity.this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin()
                        .create(ApiInterface.class)
                        .getEmpMeetingEvents(mUsername, mPassword)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                // When the body is null, or the request fails, the dialog closes
                                // and the generic error is shown. In both cases the calendar gets
                                // no events.
                                if (response.body() != null) {
                                    if (mPDialog.isShowing()) {
                                        mPDialog.dismissWithAnimation();
                                    }
                                    // Status 1 means success. Other values show the server's err
                                    // text.
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        Gson gson = new Gson();
                                        mEmpMeetingsEvents = gson.fromJson(response.body(), EmpMeeting.class);
                                        if (mEmpMeetingsEvents != null && mEmpMeetingsEvents.getData() != null) {

                                            // The add button is shown only when the server's
                                            // canCreate flag is true.
                                            if (mEmpMeetingsEvents.getData().getCanCreate()) {
                                                floating_action_button.setVisibility(View.VISIBLE);
                                            } else {
                                                floating_action_button.setVisibility(View.GONE);
                                            }
                                            setEmpMeetingsCalendar(mEmpMeetingsEvents.getData());
                                        }
                                    } else {
                                        Toast.makeText(EmpMeetingActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    if (mPDialog.isShowing()) {
                                        mPDialog.dismissWithAnimation();
                                    }
                                    Toast.makeText(EmpMeetingActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                if (mPDialog.isShowing()) {
                                    mPDialog.dismissWithAnimation();
                                }
                                Toast.makeText(EmpMeetingActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (mPDialog.isShowing()) mPDialog.dismissWithAnimation();
            Toast.makeText(EmpMeetingActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(EmpMeetingActivity.this);
        }

        // This setup runs before the response can be handled, because Retrofit posts the callback
        // to the main thread and it cannot run until onCreate returns.
        try {
            Calendar mCalender = Calendar.getInstance();
            // The date is formatted as dd/MMMM/yyyy and then split on '/'. Index 1 is the full
            // month name and index 2 is the year, so any day in March shows "March" followed by
            // the year.
            final String mMonth_Year = mSimpleDateFormat.format(mCalender.getTime());
            final String[] mMonthAndYear = mMonth_Year.trim().split("/");
            final String mMonth = mMonthAndYear[1];
            final String mYear = mMonthAndYear[2];
            tv_month_year.setText(mMonth + " " + mYear);
            mCalendarView.setFirstDayOfWeek(Calendar.SUNDAY);

            // Exceptions from both callbacks are only logged. A tap before the response arrives
            // throws inside mOnDayClick, because mEmpMeetingsEvents is still null, and the
            // exception is caught here.
            mCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
                @Override
                public void onDayClick(Date date) {
                    try {
                        mOnDayClick(date);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMonthScroll(Date date) {
                    try {
                        final String mMonth_Year = mSimpleDateFormat.format(date);
                        final String[] mMonthAndYear = mMonth_Year.trim().split("/");
                        final String mMonth = mMonthAndYear[1];
                        final String mYear = mMonthAndYear[2];
                        tv_month_year.setText(mMonth + " " + mYear);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the meetings whose date text equals the tapped day written as dd-MM-yyyy, ignoring
     * case, and shows them through a new adapter. If none match, the list is hidden. When the
     * cached response holds no meetings, the list's visibility is left as it was.
     */
    private void mOnDayClick(Date date) {
        mListOfMeetingsOnSameDate.clear();
        String mCurrentSelectedEventDate = mSimpleDateFormat1.format(date);
        if (mEmpMeetingsEvents.getData() != null && mEmpMeetingsEvents.getData().getMeetings() != null && mEmpMeetingsEvents.getData().getMeetings().size() > 0) {
            for (int a = 0; a < mEmpMeetingsEvents.getData().getMeetings().size(); a++) {
                if (mCurrentSelectedEventDate.equalsIgnoreCase(mEmpMeetingsEvents.getData().getMeetings().get(a).getDate())) {
                    mListOfMeetingsOnSameDate.add(mEmpMeetingsEvents.getData().getMeetings().get(a));
                }
            }
            if (mListOfMeetingsOnSameDate.size() > 0) {
                mRecyclerViewMeetings.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(EmpMeetingActivity.this);
                mRecyclerViewMeetings.setLayoutManager(layoutManager);
                AdapterForEmpMeetingsEvents adapterForEmpMeetingsEvents = new AdapterForEmpMeetingsEvents(EmpMeetingActivity.this, mListOfMeetingsOnSameDate);
                mRecyclerViewMeetings.setAdapter(adapterForEmpMeetingsEvents);
                mRecyclerViewMeetings.setHasFixedSize(true);
                mRecyclerViewMeetings.setItemAnimator(new DefaultItemAnimator());
            } else {
                mRecyclerViewMeetings.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds one calendar event, in the present colour and with empty data, for each meeting that
     * has a non-null id. The events are added only after the whole loop, so one unparseable date
     * skips addEvents and no day gets marked. Afterwards today's meetings are listed through
     * mOnDayClick. None of this runs when the meeting list is null or empty.
     */
    private void setEmpMeetingsCalendar(EmpMeetingData mEmpMeetingsEventsFromServer) {
        List<Event> events = new ArrayList<>();
        if (mEmpMeetingsEventsFromServer != null && mEmpMeetingsEventsFromServer.getMeetings() != null && mEmpMeetingsEventsFromServer.getMeetings().size() > 0) {
            try {
                for (int a = 0; a < mEmpMeetingsEventsFromServer.getMeetings().size(); a++) {
                    // The date is parsed as dd-MM-yyyy, formatted as dd/MM/yyyy and parsed again.
                    // The result is the epoch milliseconds at the start of that day in the device
                    // time zone.
                    Date dateFromServer = mSimpleDateFormat1.parse(mEmpMeetingsEventsFromServer.getMeetings().get(a).getDate());
                    String formattedDate = mSimpleDateFormat2.format(dateFromServer);
                    long milliSeconds = mSimpleDateFormat2.parse(formattedDate).getTime();
                    if (mEmpMeetingsEventsFromServer.getMeetings().get(a).getId() != null) {
                        events.add(new Event(ContextCompat.getColor(EmpMeetingActivity.this, R.color.present), milliSeconds, ""));
                    }
                }
                mCalendarView.addEvents(events);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mOnDayClick(new Date());
        }
    }

    /**
     * Must run right after setContentView, before any listener or callback touches these views.
     */
    private void findViewByIDs() {
        mCalendarView = (CompactCalendarView) findViewById(R.id.mCalendarView);
        mRecyclerViewMeetings = (RecyclerView) findViewById(R.id.mRecyclerViewMeetings);
        floating_action_button = (FloatingActionButton) findViewById(R.id.floating_action_button);
        tv_swipe_left = (TextView) findViewById(R.id.tv_swipe_left);
        tv_month_year = (TextView) findViewById(R.id.tv_month_year);
        tv_swipe_right = (TextView) findViewById(R.id.tv_swipe_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Back is handed to MySharedPefrences.mGetLoginDetails with the saved credentials. The default
     * back action runs only if that call throws.
     */
    @Override
    public void onBackPressed() {
        try {
            MySharedPefrences.mGetLoginDetails(EmpMeetingActivity.this, mUsername, mPassword);

        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
