/*
 * Shows a student's attendance: a progress dialog is shown, name and photo are filled from the
 * login object passed in the launching intent, and one Retrofit call fetches attendance totals and
 * day-by-day records. Credentials and ids come from the "LoginDetails" preferences, falling back
 * to the "LoginDetailsForAdminStudentDashboard" preferences when either id there is zero. On a
 * status-1 reply the JSON is mapped with Gson to StdAttendance. The totals go into text views, and
 * each dated record becomes a colored event on a month calendar whose header follows scrolling.
 * Back navigation depends on the stored AdminStudentDashboard value.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.StudentLogin.Entity.StudentAttendance.StdAttendance;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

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

public class AttendanceActivity extends AppCompatActivity  {

    private TextView tv_month_year;
    private CompactCalendarView mCompactCalendarView;
    private TextView tv_present_day,tv_leave_day,tv_absent_days,tv_annual_days;
    private TextView tv_swipe_left;
    private TextView tv_swipe_right;
    private TextView tv_attendancePercentage;
    private CircularImageView iv_CircularImageViewDashboard;
    private TextView tv_ProfileName;
    /**
     * Produces the day, the full English month name and the year separated by slashes, so
     * splitting on "/" puts the month name at index 1 and the year at index 2 for the header text.
     * It is used only from onCreate and the calendar listener, both on the main thread.
     */
    private final SimpleDateFormat mSimpleDateFormat =
            new SimpleDateFormat("dd/MMMM/yyyy", Locale.ENGLISH);
    private ImageView floating_action_button;
    private String mUsername,mPassword;
    /**
     * Holds the last parsed reply; it is set in onResponse just before being passed to
     * setStudentAttendance.
     */
    StdAttendance mStudentAttendance;
    /**
     * adminStudentDashboard is read from preferences in onCreate with a default of 0, so it is
     * non-null by the time onBackPressed unboxes it. enc_pwd stays null unless the fallback
     * credentials are used, where it becomes 1; it is sent as-is with the attendance request.
     */
    private Integer adminStudentDashboard = null,enc_pwd = null;
    private LinearLayout ll_AttnDays;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Views must be bound before any listener, visibility change or text update below touches
        // them.
        findViewByIds();
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = mToolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.attendance));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetails",
                MODE_PRIVATE);
        mUsername = mSharedPreferences.getString("Username", "");
        mPassword = mSharedPreferences.getString("Password", "");
        // Zero is the default when a key is missing; the request block treats either id being zero
        // as the cue to switch to the admin-dashboard credentials.
        int sid = mSharedPreferences.getInt("sid", 0);
        int pid = mSharedPreferences.getInt("pid", 0);
        adminStudentDashboard = mSharedPreferences.getInt("AdminStudentDashboard",0);

        boolean isPeriodWiseAtten = mSharedPreferences.getBoolean("isPeriodWiseAtten",false);
        // The click listener below is attached even when the button is hidden; it just cannot be
        // tapped while GONE.
        if (!isPeriodWiseAtten) {
            floating_action_button.setVisibility(View.GONE);
        }
        // Opens the period-wise screen, passing on the same serialized login object this activity
        // received, and finishes this one so back does not return here.
        floating_action_button.setOnClickListener(v -> {
            startActivity(new Intent(AttendanceActivity.this,AttendancePeriodWiseActivity.class).putExtra("LoginDetailsObj", getIntent().getSerializableExtra("LoginDetailsObj")));
            finish();
        });

        // Hides the attendance-day counters for one specific package name and shows them for every
        // other build; setStudentAttendance still writes the totals into those views either way.
        if (getPackageName().equalsIgnoreCase("com.db.nascorp.svs")) {
            ll_AttnDays.setVisibility(View.GONE);
        }
        else {
            ll_AttnDays.setVisibility(View.VISIBLE);
        }

        // Non-cancelable so the user waits for the request; each outcome below (reply, failure, no
        // connection) dismisses it if it is still showing.
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        sweetAlertDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();
        setNameAndPhoto();

        // The arrow labels page the calendar by one month; the resulting month change reaches
        // onMonthScroll, which refreshes the header.
        tv_swipe_left.setOnClickListener(view -> mCompactCalendarView.scrollLeft());

        tv_swipe_right.setOnClickListener(view -> mCompactCalendarView.scrollRight());

        try {
            // Sets the header for the current month before any scroll, e.g. a dd/MMMM/yyyy string
            // whose middle part is "March" yields "March" followed by a space and the year.
            Calendar calendar = Calendar.getInstance();
            String currDateTime = mSimpleDateFormat.format(calendar.getTime()).trim();
            String[] mCurrDate = currDateTime.split("/");
            String mMonth = mCurrDate[1];
            String mYear = mCurrDate[2];
            tv_month_year.setText(mMonth + " " + mYear);

            //set title on calendar scroll
            mCompactCalendarView.setFirstDayOfWeek(Calendar.SUNDAY);
            // Day taps are ignored; only month changes are handled.
            mCompactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
                @Override
                public void onDayClick(Date dateClicked) {
                }

                @Override
                public void onMonthScroll(Date firstDayOfNewMonth) {
                    try {
                        //set title on calendar scroll
                        String onScrollDateTime = mSimpleDateFormat.format(firstDayOfNewMonth).trim();
                        String[] mOnScrollCurrDate = onScrollDateTime.split("/");
                        String mOnScrollMonth = mOnScrollCurrDate[1];
                        String mOnScrollYear = mOnScrollCurrDate[2];
                        tv_month_year.setText(mOnScrollMonth + " " + mOnScrollYear);
                    } catch (Exception e) {
                        AndroidUtils.handleException(e);
                    }
                }
            });
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }

        if (AndroidUtils.isInternetConnected(AttendanceActivity.this)) {
            // When either stored id is zero, the username, password and both ids are all replaced
            // from the second preferences file and enc_pwd is set to 1; otherwise enc_pwd is sent
            // as null.
            if(sid==0 || pid==0) {
                SharedPreferences mSharedAdminPreferences = getSharedPreferences("LoginDetailsForAdminStudentDashboard",
                        MODE_PRIVATE);
                mUsername = mSharedAdminPreferences.getString("Username", "");
                mPassword = mSharedAdminPreferences.getString("Password", "");
                sid = mSharedAdminPreferences.getInt("sid", 0);
                pid = mSharedAdminPreferences.getInt("pid", 0);
                enc_pwd = 1;
            }
            try {
                ApiInterface apiService =
                        Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // The "array" argument is passed unchanged with the request; the other values come
                // from whichever preferences were chosen above.
                Call<JsonObject> mJSONObjectCall = apiService.getAttendanceDetails(mUsername, mPassword, sid, pid,
                        "array", enc_pwd);
                // enqueue runs the request off the main thread and delivers both callbacks back on
                // it, so the views can be updated directly inside them.
                mJSONObjectCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (sweetAlertDialog.isShowing())
                            sweetAlertDialog.dismissWithAnimation();
                        // A null body, for example on a non-success HTTP reply, only dismisses the
                        // dialog; no message is shown.
                        if (response.body() != null) {
                            Log.e("Attendance : ", response.body().toString());
                            // The reply must carry a numeric "status"; 1 means data follows, and
                            // any other value is expected to carry an "err" string, which is shown
                            // as a toast.
                            int status = response.body().get("status").getAsInt();
                            if (status == 1) {
                                Gson gson = new Gson();
                                // Gson maps the whole JsonObject, including the status field, onto
                                // StdAttendance.
                                mStudentAttendance = gson.fromJson(response.body(), StdAttendance.class);
                                setStudentAttendance(mStudentAttendance);
                            }
                            else {
                                Toast.makeText(AttendanceActivity.this,response.body().get("err").getAsString(),Toast.LENGTH_SHORT).show();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (sweetAlertDialog.isShowing())
                            sweetAlertDialog.dismissWithAnimation();
                        Toast.makeText(AttendanceActivity.this, getResources().getString(R.string.somethingwentwrong),
                                Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        }
        //Show Internet Not Connected Message
        else {
            // Without a connection no request is made; a toast and the shared error dialog are
            // shown instead.
            if (sweetAlertDialog.isShowing())
                sweetAlertDialog.dismissWithAnimation();
            Toast.makeText(AttendanceActivity.this, getResources().getString(R.string.dataConnectionNO),
                    Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(AttendanceActivity.this);
        }
    }

    private void findViewByIds() {
        iv_CircularImageViewDashboard = findViewById(R.id.iv_CircularImageViewDashboard);
        tv_ProfileName = findViewById(R.id.tv_ProfileName);
        tv_attendancePercentage = findViewById(R.id.tv_attendancePercentage);
        tv_month_year = findViewById(R.id.tv_month_year);
        mCompactCalendarView = findViewById(R.id.mCompactCalendarView);
        tv_swipe_left = findViewById(R.id.tv_swipe_left);
        tv_swipe_right = findViewById(R.id.tv_swipe_right);
        tv_present_day = findViewById(R.id.tv_present_day);
        tv_leave_day = findViewById(R.id.tv_leave_day);
        tv_absent_days = findViewById(R.id.tv_absent_days);
        tv_annual_days = findViewById(R.id.tv_annual_days);
        floating_action_button = findViewById(R.id.floating_action_button);
        ll_AttnDays = findViewById(R.id.ll_AttnDays);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar up arrow is acted on; true is returned for every item, so no item is
        // handled further.
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // A stored value of 3 gives the normal back behavior. For any other value super is not
        // called; the current credentials are handed to MySharedPefrences.mGetLoginDetails, and
        // the default back navigation runs only if that call throws.
        if (adminStudentDashboard == 3) {
            super.onBackPressed();
        } else {
            try {
                MySharedPefrences.mGetLoginDetails(AttendanceActivity.this, mUsername, mPassword);

            } catch (Exception e) {
                super.onBackPressed();
                AndroidUtils.handleException(e);
            }
        }

    }

    private void setNameAndPhoto() {
        try {
            // The extra is cast to LoginDetails; a wrong type throws and is handled by the catch,
            // leaving the layout's default name and image.
            LoginDetails mLoginDetails = (LoginDetails) getIntent().getSerializableExtra("LoginDetailsObj");
            // Name and photo are set only for a status string of "1" with data, user and profile
            // all present; null or empty name and image values leave their views untouched.
            if (mLoginDetails != null && mLoginDetails.getStatus().equalsIgnoreCase("1")) {
                if (mLoginDetails.getData() != null && mLoginDetails.getData().getUser() != null &&
                        mLoginDetails.getData().getUser().getProfile() != null) {
                    if (mLoginDetails.getData().getUser().getProfile().getImg() != null && !mLoginDetails.getData().getUser().getProfile().getImg().equalsIgnoreCase("")) {
                        // Picasso loads the image URL asynchronously into the circular view.
                        Picasso.with(AttendanceActivity.this)
                                .load(mLoginDetails.getData().getUser().getProfile().getImg())
                                .into(iv_CircularImageViewDashboard);
                    }
                    if (mLoginDetails.getData().getUser().getProfile().getName() != null &&
                            !mLoginDetails.getData().getUser().getProfile().getName().equalsIgnoreCase("")) {
                        tv_ProfileName.setText(mLoginDetails.getData().getUser().getProfile().getName());
                    }
                }
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    //Set Student Attendance Percentage and mark Student Attendance dates
    //on the calendar.
    private void setStudentAttendance(StdAttendance mStudentAttendance) {
        // One list collects every colored day, and it is added to the calendar in a single call at
        // the end.
        List<Event> studentPresentAnnualDays = new ArrayList<>();
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        SimpleDateFormat mYearMonthDayFullFormat = new SimpleDateFormat("dd/MM/yyyy",Locale.ENGLISH);
        if (mStudentAttendance.getData() != null && mStudentAttendance.getData().getTotal() != null) {

            // Each total is written only when present and non-empty, so missing fields keep
            // whatever the layout shows. The percentage goes to two views: with a "%" suffix in
            // the percentage view and bare in the annual-days counter, e.g. "85" shows as "85%"
            // and "85".
            if (mStudentAttendance.getData().getTotal().getPercentage() != null &&
                    !mStudentAttendance.getData().getTotal().getPercentage().equalsIgnoreCase("")) {
                String studentAttnPer = mStudentAttendance.getData().getTotal().getPercentage() + "%";
                tv_attendancePercentage.setText(studentAttnPer);
                tv_annual_days.setText(mStudentAttendance.getData().getTotal().getPercentage());
            }
            if (mStudentAttendance.getData().getTotal().getLeave() != null &&
                    !mStudentAttendance.getData().getTotal().getLeave().equalsIgnoreCase("")) {
                tv_leave_day.setText(mStudentAttendance.getData().getTotal().getLeave());
            }
            if (mStudentAttendance.getData().getTotal().getAbsent() != null &&
                    !mStudentAttendance.getData().getTotal().getAbsent().equalsIgnoreCase("")) {
                tv_absent_days.setText(mStudentAttendance.getData().getTotal().getAbsent());
            }
            if (mStudentAttendance.getData().getTotal().getPresent() != null &&
                    !mStudentAttendance.getData().getTotal().getPresent().equalsIgnoreCase("")) {
                tv_present_day.setText(mStudentAttendance.getData().getTotal().getPresent());
            }
            if (mStudentAttendance.getData().getDateWise() != null &&
                    !mStudentAttendance.getData().getDateWise().isEmpty()) {
                try {
                    for (int i = 0; i < mStudentAttendance.getData().getDateWise().size(); i++) {
                        // Each record's date is read as yyyy-MM-dd, written as dd/MM/yyyy and read
                        // back, giving the timestamp of local midnight on that day; that time
                        // value is what the calendar event carries.
                        Date studentAttendanceDate1 = mSimpleDateFormat.parse(mStudentAttendance.getData().getDateWise().get(i).getDate());
                        String studentAttendanceDate2 = mYearMonthDayFullFormat.format(studentAttendanceDate1);
                        studentAttendanceDate1 = mYearMonthDayFullFormat.parse(studentAttendanceDate2);
                        long date = studentAttendanceDate1.getTime();
                        // The "ca" code picks the color: 1 present, 2 absent, 3 leave, 4 half day,
                        // 5 holiday; a null or any other code adds no event for that day.
                        if (mStudentAttendance.getData().getDateWise().get(i).getCa() != null &&
                                mStudentAttendance.getData().getDateWise().get(i).getCa().equalsIgnoreCase("1")) {
                            studentPresentAnnualDays.add(new Event(ContextCompat.getColor(AttendanceActivity.this, R.color.present), date, ""));
                        } else if (mStudentAttendance.getData().getDateWise().get(i).getCa() != null &&
                                mStudentAttendance.getData().getDateWise().get(i).getCa().equalsIgnoreCase("2")) {
                            studentPresentAnnualDays.add(new Event(ContextCompat.getColor(AttendanceActivity.this, R.color.absent), date, ""));
                        } else if (mStudentAttendance.getData().getDateWise().get(i).getCa() != null &&
                                mStudentAttendance.getData().getDateWise().get(i).getCa().equalsIgnoreCase("3")) {
                            studentPresentAnnualDays.add(new Event(ContextCompat.getColor(AttendanceActivity.this, R.color.leave), date, ""));
                        } else if (mStudentAttendance.getData().getDateWise().get(i).getCa() != null &&
                                mStudentAttendance.getData().getDateWise().get(i).getCa().equalsIgnoreCase("4")) {
                            studentPresentAnnualDays.add(new Event(ContextCompat.getColor(AttendanceActivity.this, R.color.half_day), date, ""));
                        } else if (mStudentAttendance.getData().getDateWise().get(i).getCa() != null &&
                                mStudentAttendance.getData().getDateWise().get(i).getCa().equalsIgnoreCase("5")) {
                            studentPresentAnnualDays.add(new Event(ContextCompat.getColor(AttendanceActivity.this, R.color.holiday), date, ""));
                        }
                    }
                    // A parse error on any record jumps to the catch before this line, so in that
                    // case none of the collected events are added.
                    mCompactCalendarView.addEvents(studentPresentAnnualDays);
                } catch (Exception e) {
                    AndroidUtils.handleException(e);
                }
            }
        }


    }
}
