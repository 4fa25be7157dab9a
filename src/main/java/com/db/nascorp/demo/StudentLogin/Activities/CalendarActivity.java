/*
 * Shows a month calendar of a student's events and holidays fetched from the server, and lists the
 * events of a tapped day below it. onCreate reads the stored login details and the sid and pid
 * ids, then sends one asynchronous request; a successful response is parsed into the
 * mStudentCalendar field, and setStudentCalendar turns each dated entry into a colored dot on the
 * calendar view. The day-click listener filters that same field by date, so it only finds events
 * once the response has arrived; a tap before then ends in its catch block and shows nothing.
 * Scrolling to another month rewrites the month-and-year heading from the first day of the new
 * month.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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
import com.db.nascorp.demo.StudentLogin.Entity.Calendar.CalendarEvent;
import com.db.nascorp.demo.StudentLogin.Entity.Calendar.StudentCalendar;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Session;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForCalendarEvents;
import com.db.nascorp.demo.Utils.Globalized;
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

public class CalendarActivity extends AppCompatActivity {

    private CompactCalendarView compactcalendar_view;
    /**
     * Full English month name between slashes, as in dd/March/yyyy, so splitting on "/" puts the
     * month name at index 1 and the year at index 2; both the heading setup and onMonthScroll rely
     * on this.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd/MMMM/yyyy", Locale.ENGLISH);
    private TextView tv_month_year;
    private RecyclerView rv_homeworkEvent;
    private String mUsername;
    private String mPassword;
    /**
     * Both ids default to 0 when absent, and a 0 in either one triggers the fallback lookup in
     * onCreate.
     */
    private int sid = 0;
    private int pid = 0;
    /**
     * Set in onCreate to "yyyy-MM-dd", the form in which event dates are compared in onDayClick.
     */
    SimpleDateFormat mSimpleDateFormat1;
    SimpleDateFormat mSimpleDateFormat2;
    private StudentCalendar mStudentCalendar;
    private SweetAlertDialog dialog;
    /**
     * Cleared and refilled on every day tap; the same list instance is handed to each new adapter.
     */
    private final List<CalendarEvent> mListOfCalendarEvents = new ArrayList<>();
    private TextView tv_swipe_left;
    private TextView tv_swipe_right;
    /**
     * Read in onCreate with a default of 0, so it is non-null before onBackPressed unboxes it;
     * only the value 3 takes the plain back path.
     */
    private Integer adminStudentDashboard=null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);


        // Must run after setContentView and before the listeners below use these view fields.
        findViewBYIds();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so requireNonNull only guards an
        // unexpected null.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.calendar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        tv_swipe_left.setOnClickListener(view -> compactcalendar_view.scrollLeft());
        tv_swipe_right.setOnClickListener(view -> compactcalendar_view.scrollRight());

        mSimpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        mSimpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

        dialog = new SweetAlertDialog(CalendarActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        // The progress dialog is dismissed in the response, failure and offline paths; an
        // exception thrown while building the request only logs it.
        dialog.show();

        SharedPreferences myPrefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = myPrefs.getString("Username", "");
        mPassword = myPrefs.getString("Password", "");
        sid = myPrefs.getInt("sid", 0);
        pid = myPrefs.getInt("pid", 0);
        adminStudentDashboard = myPrefs.getInt("AdminStudentDashboard", 0);
        if (AndroidUtils.isInternetConnected(CalendarActivity.this)) {
            // If either id is missing from LoginDetails, both are re-read from the admin dashboard
            // preferences, where they may still be 0 and are then sent as they are.
            if (sid == 0 || pid == 0) {
                SharedPreferences myPrefsForAdminStudentDashboard = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
                sid = myPrefsForAdminStudentDashboard.getInt("sid", 0);
                pid = myPrefsForAdminStudentDashboard.getInt("pid", 0);
            }
            try {
                // The call is asynchronous, so the calendar setup after this block runs before any
                // response, and mStudentCalendar is still null then.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getCalendarEvents(mUsername, mPassword, sid, pid, "array").enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // With an empty body nothing is shown.
                        if (null != response.body() && null != response.body()) {
                            // A status of 1 means success; any other status shows the server's
                            // "err" text as a toast.
                            if (null != response.body() && response.body().get("status").getAsInt() == 1) {
                                Gson gson = new Gson();
                                // Stored in the field so that onDayClick can later filter the
                                // events by date.
                                mStudentCalendar = gson.fromJson(response.body(), StudentCalendar.class);
                                if (null != mStudentCalendar) {
                                    setStudentCalendar(mStudentCalendar);
                                }
                            } else {
                                Toast.makeText(CalendarActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(CalendarActivity.this, getResources().getString(com.db.nascorp.demo.R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if(dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(CalendarActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            // Offline, no request is sent, so mStudentCalendar stays null and the calendar shows
            // no dots.
            AndroidUtils.errorDialogShow(CalendarActivity.this);
        }

        try {
            Calendar mCalendar = Calendar.getInstance();
            // The current date is formatted, trimmed and split; with dd/March/yyyy the pieces are
            // day, "March" and the year, giving a heading such as "March yyyy".
            String mCalendarDate = mSimpleDateFormat.format(mCalendar.getTime());
            mCalendarDate = mCalendarDate.trim();
            String[] date_month = mCalendarDate.split("/");
            String month = date_month[1];
            String year = date_month[2];

            tv_month_year.setText(month + " " + year);

            compactcalendar_view.setFirstDayOfWeek(Calendar.SUNDAY);


            compactcalendar_view.setListener(new CompactCalendarView.CompactCalendarViewListener() {

                @Override
                public void onDayClick(Date dateClicked) {
                    try {
                        // Cleared first so that events from the previously tapped day do not stay
                        // in the list.
                        mListOfCalendarEvents.clear();
                        // Formatting the tapped date as yyyy-MM-dd lets it be matched as plain
                        // text, ignoring case, against each event's date string.
                        String date = mSimpleDateFormat1.format(dateClicked);

                        // With no events at all, the screen is left untouched.
                        if (null != mStudentCalendar.getData() && null != mStudentCalendar.getData().getEvents() && !mStudentCalendar.getData().getEvents().isEmpty()) {

                            for (int i = 0; i < mStudentCalendar.getData().getEvents().size(); i++) {
                                if (date.equalsIgnoreCase(mStudentCalendar.getData().getEvents().get(i).getDate())) {
                                    mListOfCalendarEvents.add(mStudentCalendar.getData().getEvents().get(i));
                                }
                            }

                            // A new adapter and layout manager are built on every tap rather than
                            // refreshing an existing one.
                            if (!mListOfCalendarEvents.isEmpty()) {

                                rv_homeworkEvent.setVisibility(View.VISIBLE);

                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(CalendarActivity.this);
                                rv_homeworkEvent.setLayoutManager(mLayoutManager);
                                AdapterForCalendarEvents mAdapterForCalendarEvents = new AdapterForCalendarEvents(CalendarActivity.this, mListOfCalendarEvents);
                                rv_homeworkEvent.setAdapter(mAdapterForCalendarEvents);
                                rv_homeworkEvent.setHasFixedSize(true);
                                rv_homeworkEvent.setItemAnimator(new DefaultItemAnimator());
                            } else {
                                // A day without events hides the list entirely.
                                rv_homeworkEvent.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMonthScroll(Date firstDateOfNewMonth) {
                    try {
                        // setLimitDateSwipe runs before the heading update, so an exception from
                        // it leaves the old month and year displayed.
                        setLimitDateSwipe(mSimpleDateFormat.format(firstDateOfNewMonth));
                        String disDate = mSimpleDateFormat.format(firstDateOfNewMonth);
                        String[] date_month1 = disDate.trim().split("/");
                        String month1 = date_month1[1];
                        String year2 = date_month1[2];
                        tv_month_year.setText(month1 + " " + year2);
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
     * Binds the views that the listeners and setStudentCalendar use; it relies on setContentView
     * having already run.
     */
    private void findViewBYIds() {
        compactcalendar_view = findViewById(com.db.nascorp.demo.R.id.compactcalendar_view);
        tv_month_year = findViewById(R.id.tv_month_year);
        rv_homeworkEvent = findViewById(R.id.rv_homeworkEvent);
        tv_swipe_left = findViewById(R.id.tv_swipe_left);
        tv_swipe_right = findViewById(R.id.tv_swipe_right);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Only the toolbar's up arrow is handled, yet true is returned for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The value 3 gives normal back navigation; any other value passes the stored credentials
        // to mGetLoginDetails, and the default back action runs only if that call throws.
        if(adminStudentDashboard==3){
            super.onBackPressed();
        }else{
            try {
                MySharedPefrences.mGetLoginDetails(CalendarActivity.this,mUsername,mPassword);
            }catch(Exception e){
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }

    /**
     * The parameter shadows the field of the same name; it is called with the value just parsed
     * from the response.
     */
    private void setStudentCalendar(StudentCalendar mStudentCalendar) {
        List<Event> eventList = new ArrayList<>();
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

        if (null != mStudentCalendar.getData() && null != mStudentCalendar.getData().getEvents()
                && mStudentCalendar.getData().getEvents().size() > 0) {
            try {
                for (int i = 0; i < mStudentCalendar.getData().getEvents().size(); i++) {
                    // Parsing yyyy-MM-dd and then formatting and re-parsing as dd/MM/yyyy keeps
                    // only the day, month and year, so the timestamp is the start of that day in
                    // the default time zone.
                    Date mDate = simpleDateFormat1.parse(mStudentCalendar.getData().getEvents().get(i).getDate());
                    mDate = simpleDateFormat2.parse(simpleDateFormat2.format(mDate));
                    long timeInMilliseconds = mDate.getTime();
                    // Holidays and other events get different colors, and each dot carries an
                    // empty description.
                    if (mStudentCalendar.getData().getEvents().get(i).isHoliday()) {
                        eventList.add(new Event(getResources().getColor(R.color.cal_holiday), timeInMilliseconds, ""));
                    } else {
                        eventList.add(new Event(getResources().getColor(R.color.cal_event), timeInMilliseconds, ""));
                    }
                }
                // Events are added once, after the loop, so one unparsable date makes the catch
                // skip adding any of them.
                compactcalendar_view.addEvents(eventList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void setLimitDateSwipe(String currentDate) {
        // Reads the first session entry; if the list is empty this throws, and the exception is
        // caught in onMonthScroll.
        Session mSession = Globalized.mGlobleListOfSession.get(0);
    }
}
