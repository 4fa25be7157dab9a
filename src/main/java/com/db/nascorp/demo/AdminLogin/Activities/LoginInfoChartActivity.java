/*
 * Shows login counts as two line charts, one for employees and one for students, each with a web
 * series and a mobile series, over a window of dates fetched from the server. onCreate reads the
 * stored credentials, wires the views and asks for the server's default window by sending empty
 * dates. Each successful response is kept in mLoginInfo, and mMakeChartWithData draws it and
 * records its first and last category labels in mStartDate and mEndDate. The left and right arrows
 * turn those labels back into full dates and request the week before or the week after, which
 * redraws both charts. The floating button passes the last kept response to LoginInfoActivity.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.LoginInfo.LoginInfo;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginInfoChartActivity extends AppCompatActivity {

    private Toolbar toolbar;

    private FloatingActionButton floating_action_button;
    private LineChart chart_teacher_info,chart_student_info;
    /**
     * mUsername and mPassword come from the "LoginDetails" preferences and go with every request.
     * mStartDate and mEndDate hold the first and last category labels of the last drawn response;
     * they stay null until one arrives.
     */
    private String mUsername, mPassword,mStartDate,mEndDate;
    /**
     * Last response whose status was "1"; it stays null until the first successful load, and that
     * null is what the floating button forwards.
     */
    private LoginInfo mLoginInfo;
    private TextView tv_swipe_left,tv_date,tv_swipe_right;
    /**
     * Numeric day-month-year pattern shared by both week helpers and both arrow handlers; it
     * produces every non-empty date string sent to the server.
     */
    private SimpleDateFormat simpleDate =  new SimpleDateFormat("dd-MM-yyyy");

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_info_chart);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must run before the listeners below are attached, since it assigns the button and text
        // views they use.
        findViewByIDs();

        //Setup Toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is written into the layout's own TextView, and the action bar's built-in title
        // is turned off so it doesn't show twice.
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.loginInfo));
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        // Missing keys fall back to empty strings, so the requests still go out, with blank
        // credentials.
        final SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = mSharedPreferences.getString("Username", "");
        mPassword = mSharedPreferences.getString("Password", "");

        floating_action_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginInfoChartActivity.this, LoginInfoActivity.class);
                // Before any response has loaded, this extra is null.
                intent.putExtra("LoginInfo", mLoginInfo);
                startActivity(intent);
            }
        });

        tv_swipe_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                // mStartDate is a label such as day-plus-month-name with no year, so the current
                // year is appended to make it parseable. If no data has loaded yet the string
                // starts with "null" and parse throws, which the catch below absorbs, so the tap
                // does nothing.
                String dateInString = mStartDate + "-" + year;
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

                try {
                    Date date = formatter.parse(dateInString);
                    // the server's dates carry no year: a date more than half a year ahead is from last year
                    cal.add(Calendar.MONTH, 6);
                    if (date.after(cal.getTime())) {
                        cal.setTime(date);
                        cal.add(Calendar.YEAR, -1);
                        date = cal.getTime();
                    }
                    String str_past_date = mCurrDateMiniusOneWeek(date);
                    String str_curr_date = simpleDate.format(date);
                    // Asks for the seven days ending on the chart's first date, so the new window
                    // shares that boundary day with the old one.
                    mGetDataFromServer(str_past_date, str_curr_date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        tv_swipe_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                // Same year handling as the left arrow, but built from the last category label.
                String dateInString = mEndDate + "-" + year;
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

                try {
                    Date date = formatter.parse(dateInString);
                    // Same six-month cut-off as the left arrow, so a label that lands more than
                    // half a year in the future is moved back a year.
                    cal.add(Calendar.MONTH, 6);
                    if (date.after(cal.getTime())) {
                        cal.setTime(date);
                        cal.add(Calendar.YEAR, -1);
                        date = cal.getTime();
                    }
                    String str_plus_one_date = mCurrDatePlusOneWeek(date);
                    String str_curr_date = simpleDate.format(date);
                    // Asks for the seven days starting at the chart's last date, again sharing the
                    // boundary day.
                    mGetDataFromServer(str_curr_date, str_plus_one_date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });



        // Empty start and end dates are sent on first load; the arrows only work after this
        // response fills mStartDate and mEndDate.
        mGetDataFromServer("","");
    }

    /**
     * Moves the date back seven days and formats it with simpleDate. Calendar.add carries into
     * month and year, so a date in the first week of January yields one in December of the
     * previous year. Any exception is logged and null is returned.
     */
    private String mCurrDateMiniusOneWeek(Date date){
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.DAY_OF_YEAR, -7);
            return simpleDate.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }
    }

    /**
     * Mirror of the helper above: seven days forward, so a date late in December rolls into
     * January of the next year; null on any exception.
     */
    private String mCurrDatePlusOneWeek(Date date){
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.DAY_OF_YEAR, 7);
            return simpleDate.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }
    }


    /**
     * Runs one request for the given range and draws its result. Every path (response, failure,
     * thrown exception, offline) dismisses the progress dialog, which is not cancelable, so a path
     * that skipped the dismissal would leave the screen blocked.
     */
    private void mGetDataFromServer(String start_date,String end_date){
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(LoginInfoChartActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        sweetAlertDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();


        if (AndroidUtils.isInternetConnected(LoginInfoChartActivity.this)) {
            try {
                // The call is enqueued, so the callbacks run later; until then the dialog blocks
                // input and the old charts stay on screen.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getLoginInfo(mUsername, mPassword, start_date, end_date).enqueue(new Callback<LoginInfo>() {
                    @Override
                    public void onResponse(Call<LoginInfo> call, Response<LoginInfo> response) {
                        if (sweetAlertDialog.isShowing()) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                        // A null body only dismisses the dialog: no message is shown and the
                        // charts keep their previous data.
                        if (response.body() != null) {

                            // Only status "1" replaces mLoginInfo and redraws; any other status
                            // keeps the previous response and charts and shows the no-data toast.
                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                                mLoginInfo = response.body();
                                if (mLoginInfo != null) {
                                    mMakeChartWithData(mLoginInfo);
                                }
                            } else {
                                Toast.makeText(LoginInfoChartActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }


                    @Override
                    public void onFailure(Call<LoginInfo> call, Throwable t) {
                        if (sweetAlertDialog.isShowing()) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                        Toast.makeText(LoginInfoChartActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (sweetAlertDialog.isShowing()) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            }
        } else {
            if (sweetAlertDialog.isShowing()) {
                sweetAlertDialog.dismissWithAnimation();
            }
            Toast.makeText(LoginInfoChartActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            // When offline the user gets both a toast and the shared error dialog.
            AndroidUtils.errorDialogShow(LoginInfoChartActivity.this);
        }
    }

    /**
     * Turns one response into both charts. Each category string is one x position, and the web and
     * mobile series plot their counts at the matching indexes. Everything sits in one try, so an
     * exception stops the rest of the drawing: an empty categories array throws at index 0 before
     * either chart changes, and a list with fewer than two series stops at that chart.
     */
    private void mMakeChartWithData(LoginInfo loginInfo) {
        try {

            if (loginInfo != null && loginInfo.getData() != null && loginInfo.getData().getCategories() != null) {
                // These two labels are what the arrow handlers later parse, so their format must
                // match the "dd-MMM" part of that pattern.
                mStartDate = loginInfo.getData().getCategories()[0];
                mEndDate = loginInfo.getData().getCategories()[loginInfo.getData().getCategories().length - 1];
                tv_date.setText(mStartDate + " To " + mEndDate);
            }


            if (loginInfo != null && loginInfo.getData() != null && loginInfo.getData().getEmployee() != null) {

                ArrayList<Entry> web_data = new ArrayList<>();
                ArrayList<Entry> mobile_data = new ArrayList<>();
                String[] Category = loginInfo.getData().getCategories();
                // The list is read by position: entry 0 is plotted as "Web" and entry 1 as
                // "Mobile"; any further entries are ignored.
                Integer[] data_web = loginInfo.getData().getEmployee().get(0).getData();
                Integer[] data_mobile = loginInfo.getData().getEmployee().get(1).getData();

                for (int i = 0; i < data_web.length; i++) {
                    // The x value is the array index, so the formatter below can map it back to
                    // Category[i]; for example, a value at index 2 is drawn above the third
                    // category label.
                    web_data.add(new Entry(i, data_web[i]));
                }

                for (int i = 0; i < data_mobile.length; i++) {
                    mobile_data.add(new Entry(i, data_mobile[i]));
                }

                LineDataSet webDataSet = new LineDataSet(web_data, "Web");
                webDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                webDataSet.setHighlightEnabled(true);
                webDataSet.setLineWidth(2f);
                webDataSet.setColor(Color.parseColor("#82B9EC"));
                webDataSet.setCircleColor(ContextCompat.getColor(LoginInfoChartActivity.this, R.color.leave_pending));
                webDataSet.setCircleRadius(6f);
                webDataSet.setCircleHoleRadius(3f);
                webDataSet.setDrawHighlightIndicators(true);
                webDataSet.setHighLightColor(ContextCompat.getColor(LoginInfoChartActivity.this, R.color.dark_red));
                webDataSet.setValueTextSize(6f);
                webDataSet.setValueTextColor(ContextCompat.getColor(LoginInfoChartActivity.this, R.color.colorPrimaryDark));
                // This later call overrides the true set above, so tapping a point highlights
                // nothing.
                webDataSet.setHighlightEnabled(false);


                LineDataSet mobileDataSet = new LineDataSet(mobile_data, "Mobile");
                mobileDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                mobileDataSet.setHighlightEnabled(true);
                mobileDataSet.setLineWidth(2f);
                mobileDataSet.setColor(Color.parseColor("#5C5C5F"));
                mobileDataSet.setCircleColor(ContextCompat.getColor(LoginInfoChartActivity.this, R.color.leave_pending));
                mobileDataSet.setCircleRadius(6f);
                mobileDataSet.setCircleHoleRadius(3f);
                mobileDataSet.setDrawHighlightIndicators(true);
                mobileDataSet.setHighLightColor(ContextCompat.getColor(LoginInfoChartActivity.this, R.color.dark_red));
                mobileDataSet.setValueTextSize(6f);
                mobileDataSet.setValueTextColor(ContextCompat.getColor(LoginInfoChartActivity.this, R.color.colorPrimaryDark));
                mobileDataSet.setHighlightEnabled(false);


                // Both series share the left axis, so web and mobile counts are read against one
                // scale.
                LineData data = new LineData(webDataSet, mobileDataSet);

                chart_teacher_info.getDescription().setEnabled(false);
                // The right axis stays enabled, but its labels and grid lines are switched off
                // below, so it draws only its axis line.
                chart_teacher_info.getAxisRight().setEnabled(true);
                chart_teacher_info.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                chart_teacher_info.animateY(2000);


                chart_teacher_info.getXAxis().setGranularityEnabled(true);
                chart_teacher_info.getXAxis().setGranularity(1.0f);
                // One label per web point, and with granularity 1 the axis never places a label
                // between two indexes.
                chart_teacher_info.getXAxis().setLabelCount(webDataSet.getEntryCount());
                // Data is set after the axis settings, and the formatter is attached afterwards;
                // it maps index to label whenever the axis is drawn.
                chart_teacher_info.setData(data);

                chart_teacher_info.getAxisLeft().setDrawGridLines(false);
                chart_teacher_info.getAxisRight().setDrawGridLines(false);
                chart_teacher_info.getXAxis().setTextSize(6f);
                chart_teacher_info.getAxisLeft().setTextSize(8f);
                chart_teacher_info.setDrawGridBackground(true);
                chart_teacher_info.getAxisRight().setDrawLabels(false);
                chart_teacher_info.getAxisLeft().setDrawLabels(true);
                chart_teacher_info.getAxisLeft().setTextSize(8f);

                final Legend legend = chart_teacher_info.getLegend();
                legend.setTextSize(8f);
                legend.setTextColor(Color.BLACK);
                legend.setForm(Legend.LegendForm.CIRCLE);

                final XAxis xAxis = chart_teacher_info.getXAxis();
                xAxis.setDrawGridLines(false);
                // A label is found for an x value only while the index is within Category's
                // bounds, which holds when each series is no longer than the categories array.
                xAxis.setValueFormatter(new IndexAxisValueFormatter(Category));
            }

            // Same construction as the employee chart, using the student series and
            // chart_student_info. Both blocks set identical options, so a style change must be
            // made in both places.
            if (loginInfo != null && loginInfo.getData() != null && loginInfo.getData().getStudent() != null) {

                ArrayList<Entry> web_data = new ArrayList<>();
                ArrayList<Entry> mobile_data = new ArrayList<>();
                String[] Category = loginInfo.getData().getCategories();
                Integer[] data_web = loginInfo.getData().getStudent().get(0).getData();
                // Same positional rule: entry 0 is web and entry 1 is mobile.
                Integer[] data_mobile = loginInfo.getData().getStudent().get(1).getData();

                for (int i = 0; i < data_web.length; i++) {
                    web_data.add(new Entry(i, data_web[i]));
                }

                for (int i = 0; i < data_mobile.length; i++) {
                    mobile_data.add(new Entry(i, data_mobile[i]));
                }

                LineDataSet webDataSet = new LineDataSet(web_data, "Web");
                webDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                webDataSet.setHighlightEnabled(true);
                webDataSet.setLineWidth(2f);
                webDataSet.setColor(Color.parseColor("#82B9EC"));
                webDataSet.setCircleColor(ContextCompat.getColor(LoginInfoChartActivity.this, R.color.leave_pending));
                webDataSet.setCircleRadius(6f);
                webDataSet.setCircleHoleRadius(3f);
                webDataSet.setDrawHighlightIndicators(true);
                webDataSet.setHighLightColor(ContextCompat.getColor(LoginInfoChartActivity.this, R.color.dark_red));
                webDataSet.setValueTextSize(6f);
                webDataSet.setValueTextColor(ContextCompat.getColor(LoginInfoChartActivity.this, R.color.colorPrimaryDark));
                webDataSet.setHighlightEnabled(false);


                LineDataSet mobileDataSet = new LineDataSet(mobile_data, "Mobile");
                mobileDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                mobileDataSet.setHighlightEnabled(true);
                mobileDataSet.setLineWidth(2f);
                mobileDataSet.setColor(Color.parseColor("#5C5C5F"));
                mobileDataSet.setCircleColor(ContextCompat.getColor(LoginInfoChartActivity.this, R.color.leave_pending));
                mobileDataSet.setCircleRadius(6f);
                mobileDataSet.setCircleHoleRadius(3f);
                mobileDataSet.setDrawHighlightIndicators(true);
                mobileDataSet.setHighLightColor(ContextCompat.getColor(LoginInfoChartActivity.this, R.color.dark_red));
                mobileDataSet.setValueTextSize(6f);
                mobileDataSet.setValueTextColor(ContextCompat.getColor(LoginInfoChartActivity.this, R.color.colorPrimaryDark));
                mobileDataSet.setHighlightEnabled(false);


                LineData data = new LineData(webDataSet, mobileDataSet);

                chart_student_info.getDescription().setEnabled(false);
                chart_student_info.getAxisRight().setEnabled(true);
                chart_student_info.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                chart_student_info.animateY(2000);


                chart_student_info.getXAxis().setGranularityEnabled(true);
                chart_student_info.getXAxis().setGranularity(1.0f);
                // Like the employee chart, the label count comes from the web series only.
                chart_student_info.getXAxis().setLabelCount(webDataSet.getEntryCount());
                chart_student_info.setData(data);

                chart_student_info.getAxisLeft().setDrawGridLines(false);
                chart_student_info.getAxisRight().setDrawGridLines(false);
                chart_student_info.getXAxis().setTextSize(6f);
                chart_student_info.getAxisLeft().setTextSize(8f);
                chart_student_info.setDrawGridBackground(true);
                chart_student_info.getAxisRight().setDrawLabels(false);
                chart_student_info.getAxisLeft().setDrawLabels(true);
                chart_student_info.getAxisLeft().setTextSize(8f);

                final Legend legend = chart_student_info.getLegend();
                legend.setTextSize(8f);
                legend.setTextColor(Color.BLACK);
                legend.setForm(Legend.LegendForm.CIRCLE);

                final XAxis xAxis = chart_student_info.getXAxis();
                xAxis.setDrawGridLines(false);
                xAxis.setValueFormatter(new IndexAxisValueFormatter(Category));
            }


        }catch (Exception e){
            // Errors are only logged, so a malformed response leaves whatever the charts showed
            // before, possibly with one chart updated and the other not.
            e.printStackTrace();
        }
    }

    /**
     * Binds the layout's views to the fields; all of them must exist in activity_login_info_chart
     * or the listener calls in onCreate fail.
     */
    private void findViewByIDs() {
        floating_action_button = findViewById(R.id.floating_action_button);
        chart_teacher_info = findViewById(R.id.chart_teacher_info);
        chart_student_info = findViewById(R.id.chart_student_info);
        tv_swipe_left = findViewById(R.id.tv_swipe_left);
        tv_date = findViewById(R.id.tv_date);
        tv_swipe_right = findViewById(R.id.tv_swipe_right);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the same path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so the selection is treated as handled even when it is not
        // the home arrow.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Passes the stored credentials to mGetLoginDetails in place of the default back action;
        // super.onBackPressed runs only when that call throws.
        try {
            MySharedPefrences.mGetLoginDetails(LoginInfoChartActivity.this, mUsername,mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
