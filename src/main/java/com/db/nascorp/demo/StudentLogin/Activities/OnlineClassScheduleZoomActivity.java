/*
 * Shows a day's online class periods in a list, fetched with the credentials and ids stored in the
 * "LoginDetails" preferences. onCreate reads those values, wires a date picker that refetches for
 * the chosen day, shows the add button for teacher or admin users, then loads once with a null
 * date. getDataFromServer branches on user type: students query by sid and parse a raw JSON
 * object, while teachers and admins query by eid and receive a typed OnlineClass. Both paths
 * either fill the list through AdapterForOnlineClass or swap the parent background to a no-data
 * drawable. Back navigation depends on the dashboard flag read at start.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.TimeTable.OnlineClass;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForOnlineClass;
import com.db.nascorp.demo.TeacherLogin.Activities.TchAddOnlineClassActivity;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineClassScheduleZoomActivity extends AppCompatActivity {

    private RecyclerView rv_OnlineClass;
    private LinearLayout ll_parent;
    private SweetAlertDialog dialog;
    private Toolbar toolbar;
    private String mUsername;
    private String mPassword;
    private String mUserType;
    /**
     * Sent with the student request; 0 when the preference is absent, and re-read from the
     * admin-dashboard preferences in onCreate when still 0 and the flag is 3.
     */
    private int sid = 0;
    private int pid = 0;
    /**
     * Sent with the teacher/admin request; 0 when the preference is absent.
     */
    private int eid;
    private TextView tv_Date;
    private FloatingActionButton fab_AddClassSchedule;
    /**
     * Boxed, but onCreate sets it from preferences (0 when absent) before the comparisons here and
     * in onBackPressed unbox it.
     */
    private Integer adminStudentDashboard=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must run before any view field is used below, since the fields stay null until then.
        findViewByIds();
        // Set once here, so each later fetch only swaps the adapter.
        rv_OnlineClass.setLayoutManager(new LinearLayoutManager(this));

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView mTxt_Title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTxt_Title.setText(getResources().getString(R.string.OnlineClass));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences prefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername    = prefs.getString("Username", "");
        mPassword    = prefs.getString("Password", "");
        mUserType    = prefs.getString("UserType", "");
        sid          = prefs.getInt("sid", 0);
        pid          = prefs.getInt("pid", 0);
        eid          = prefs.getInt("eid", 0);

        // Flag value 3 marks entry from the admin student dashboard; with no sid of its own, e.g.
        // sid 0 in LoginDetails, the id comes from the second preferences file instead.
        adminStudentDashboard = prefs.getInt("AdminStudentDashboard", 0);
        if(adminStudentDashboard == 3 && sid == 0) {
            SharedPreferences prefs1 = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
            sid = prefs1.getInt("sid", 0);
        }

        tv_Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date.
                Calendar calendar = Calendar.getInstance();
                int year  = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day   = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(OnlineClassScheduleZoomActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                        // Months arrive zero-based, so January comes in as 0 and is written as 1;
                        // day and month are not zero-padded.
                        String showDate = selectedDay + "-" + (selectedMonth + 1) + "-" + selectedYear;
                        tv_Date.setText(showDate);
                        // The same string is shown and sent; a successful reply then overwrites
                        // the text with the server's date.
                        getDataFromServer(showDate);
                    }
                }, year, month, day);
                datePickerDialog.show();
            }
        });

        if(mUserType != null) {
            // Only teacher or admin types reveal the add button here; the student branch of
            // getDataFromServer hides it on every fetch.
            if (mUserType.equalsIgnoreCase("teacher") || mUserType.equalsIgnoreCase("admin")) {
                fab_AddClassSchedule.show();
                fab_AddClassSchedule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list is not reloaded on return, because fetching happens only in
                        // onCreate and after a date pick.
                        Intent addClassSchedule = new Intent(OnlineClassScheduleZoomActivity.this, TchAddOnlineClassActivity.class);
                        startActivity(addClassSchedule);
                    }
                });
            }
        }

        // The first load passes null as the date, so the shown date comes from the reply.
        getDataFromServer(null);
    }

    /**
     * Shows a progress dialog, then issues the request matching mUserType; any other user type, or
     * a null one, sends nothing.
     */
    private void getDataFromServer(String date){
        //progress bar
        dialog = new SweetAlertDialog(OnlineClassScheduleZoomActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        // Each call builds a new non-cancelable dialog and stores it in the field that the
        // callbacks below dismiss.
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if(mUserType != null) {
            if (mUserType.equalsIgnoreCase("student")) {
                fab_AddClassSchedule.hide();
                // Without a connection no request is made; the else branch dismisses the dialog,
                // toasts and shows the AndroidUtils error dialog.
                if(AndroidUtils.isInternetConnected(OnlineClassScheduleZoomActivity.this)){
                    try {
                        ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                        // Student request keyed by sid and the date string, with the body kept as
                        // a raw JsonObject.
                        retrofit2.Call<JsonObject> call = apiInterface.getOnlineScheduleData(mUsername, mPassword, sid, date);
                        call.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
                                // Dismissed first so each response outcome clears the spinner,
                                // including a null body, which leaves the view as it was.
                                if (dialog.isShowing())
                                    dialog.dismissWithAnimation();

                                // A null body leaves the view unchanged.
                                if (response.body() != null) {
                                    // Only status 1 counts as success; any other value falls to
                                    // the no-data branch with a toast.
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        // Gson maps the raw object onto the same OnlineClass type
                                        // the teacher call receives directly.
                                        OnlineClass oc = new Gson().fromJson(response.body(), OnlineClass.class);
                                        // A null data block, null periods or an empty list all
                                        // hide the date and list and show the no-data background,
                                        // without a toast.
                                        if (oc.getData() == null || oc.getData().getPeriods() == null || oc.getData().getPeriods().size() <= 0) {
                                            //data not found
                                            tv_Date.setVisibility(View.GONE);
                                            rv_OnlineClass.setVisibility(View.GONE);
                                            ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                        } else {
                                            //data found
                                            tv_Date.setText(oc.getData().getDate());
                                            tv_Date.setVisibility(View.VISIBLE);
                                            rv_OnlineClass.setVisibility(View.VISIBLE);
                                            // Resets a white background in case an earlier empty
                                            // result left the no-data drawable.
                                            ll_parent.setBackgroundColor(getResources().getColor(R.color.white));
                                            // A new adapter is built per load rather than updating
                                            // the old one.
                                            rv_OnlineClass.setAdapter(new AdapterForOnlineClass(OnlineClassScheduleZoomActivity.this, oc.getData().getPeriods()));
                                        }
                                    } else {
                                        tv_Date.setVisibility(View.GONE);
                                        rv_OnlineClass.setVisibility(View.GONE);
                                        ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                        Toast.makeText(OnlineClassScheduleZoomActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                                // Network or conversion failures only toast; the list keeps what
                                // it last showed.
                                if (dialog.isShowing())
                                    dialog.dismissWithAnimation();
                                Toast.makeText(OnlineClassScheduleZoomActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        // Errors while building the request are only logged after the dialog is
                        // closed.
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        e.printStackTrace();
                    }
                } else {
                    if (dialog.isShowing())
                        dialog.dismissWithAnimation();
                    Toast.makeText(OnlineClassScheduleZoomActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(OnlineClassScheduleZoomActivity.this);
                }//end else
            } else if (mUserType.equalsIgnoreCase("teacher") || mUserType.equalsIgnoreCase("admin")) {
                if(AndroidUtils.isInternetConnected(OnlineClassScheduleZoomActivity.this)){
                    try {
                        ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                        // Teacher/admin request keyed by eid; Retrofit converts the body straight
                        // to OnlineClass.
                        Call<OnlineClass> call = apiInterface.getOnlineScheduleDataForTeacher(mUsername, mPassword, eid, date);
                        call.enqueue(new Callback<OnlineClass>() {
                            @Override
                            public void onResponse(Call<OnlineClass> call, Response<OnlineClass> response) {
                                if (dialog.isShowing())
                                    dialog.dismissWithAnimation();

                                if (response.body() != null) {
                                    if (response.body() != null && response.body().getStatus() == 1) {
                                        OnlineClass oc = response.body();
                                        // Unlike the student path, the date text stays visible
                                        // even when no periods come back.
                                        if (oc.getData() != null)
                                            tv_Date.setText(oc.getData().getDate());
                                        // Visible state is reset before the period check, so the
                                        // empty case below only hides the list and switches the
                                        // background.
                                        rv_OnlineClass.setVisibility(View.VISIBLE);
                                        fab_AddClassSchedule.show();
                                        ll_parent.setBackgroundColor(getResources().getColor(R.color.white));
                                        if (oc.getData() == null || oc.getData().getPeriods() == null || oc.getData().getPeriods().size() <= 0) {
                                            rv_OnlineClass.setVisibility(View.GONE);
                                            ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                        } else {
                                            rv_OnlineClass.setAdapter(new AdapterForOnlineClass(OnlineClassScheduleZoomActivity.this, oc.getData().getPeriods()));
                                        }
                                    } else {
                                        // A non-1 status toasts a message and leaves the current
                                        // view unchanged.
                                        Toast.makeText(OnlineClassScheduleZoomActivity.this, getResources().getString(R.string.invailid_username), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<OnlineClass> call, Throwable t) {
                                if (dialog.isShowing())
                                    dialog.dismissWithAnimation();
                                Toast.makeText(OnlineClassScheduleZoomActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        e.printStackTrace();
                    }
                } else {
                    if (dialog.isShowing())
                        dialog.dismissWithAnimation();
                    Toast.makeText(OnlineClassScheduleZoomActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(OnlineClassScheduleZoomActivity.this);
                }//end else
            }//end else if
        }//end if (mUserType != null)
    }//end getDataFromServer


    private void findViewByIds() {
        rv_OnlineClass       = (RecyclerView) findViewById(R.id.rv_OnlineClass);
        ll_parent            = (LinearLayout) findViewById(R.id.ll_parent);
        tv_Date              = (TextView) findViewById(R.id.tv_Date);
        fab_AddClassSchedule = (FloatingActionButton) findViewById(R.id.fab_AddClassSchedule);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // From the admin dashboard (flag 3) back simply closes the screen; otherwise the stored
        // credentials go to MySharedPefrences.mGetLoginDetails, and default back handling runs
        // only if that call throws.
        if(adminStudentDashboard == 3) {
            super.onBackPressed();
        } else {
            try {
                MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }
}
