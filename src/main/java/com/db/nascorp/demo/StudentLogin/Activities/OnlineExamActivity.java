/*
 * Lists the exam schedule for the logged-in student, fetched once when the screen opens. onCreate
 * reads credentials, ids and the dashboard flag from "LoginDetails" plus a flag from the launching
 * intent, then calls mGetDataFromServer. That method shows a progress dialog, takes ids from the
 * admin-dashboard preferences when needed, and sends a request keyed by sid. A status 1 reply is
 * parsed with Gson into ExamSchedule and its exams go to AdapterForExamSchedule along with the
 * intent flag; a reply without exams switches the background to a no-data drawable.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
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
import com.db.nascorp.demo.StudentLogin.Entity.OnlineExam.ExamSchedule;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForExamSchedule;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineExamActivity extends AppCompatActivity {

    private RecyclerView rv_OnlineExam;
    private LinearLayout ll_parent;
    private int sid = 0;
    private int pid = 0;
    private String mUsername;
    private String mPassword;
    private SweetAlertDialog dialog;
    /**
     * Taken from the launching intent (0 when absent) and only passed on to the adapter.
     */
    private int mFromAdminStudentDashboard;
    /**
     * Read from preferences; value 3 triggers the id fallback in mGetDataFromServer.
     */
    private int adminStudentDashboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_exam);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        findViewBYIds();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Throws at once if no action bar was installed, rather than failing later.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTxt_Title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTxt_Title.setText(getResources().getString(R.string.OnlineAssessment));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences prefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = prefs.getString("Username", "");
        mPassword = prefs.getString("Password", "");
        sid           = prefs.getInt("sid", 0);
        pid           = prefs.getInt("pid", 0);
        adminStudentDashboard  = prefs.getInt("AdminStudentDashboard", 0);
        try {
            // getIntExtra yields 0 when the extra is missing.
            mFromAdminStudentDashboard = getIntent().getIntExtra("mStudentAdminDashboard", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mGetDataFromServer();
    }

    private void mGetDataFromServer() {
        //progress bar
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        // With flag 3, a zero in either id re-reads both, so e.g. sid 12 with pid 0 still replaces
        // sid with the dashboard file's value, or 0 if it has none.
        if(adminStudentDashboard == 3 && (sid == 0 || pid == 0)) {
            SharedPreferences prefs = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
            sid = prefs.getInt("sid", 0);
            pid = prefs.getInt("pid", 0);
        }

        if (AndroidUtils.isInternetConnected(OnlineExamActivity.this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // Only sid is sent with the credentials.
                Call<JsonObject> call = apiInterface.getExamSchedule(mUsername, mPassword ,sid);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Dismissed before the body check, so a null body ends with the spinner
                        // gone and nothing else changed.
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        if (response.body() != null) {
                            // Parsing or view errors here are only logged, leaving the screen as
                            // it was.
                            try {
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    ExamSchedule examSchedule = new Gson().fromJson(response.body(), ExamSchedule.class);
                                    // Only null data or null exams count as no data; an empty exam
                                    // list still reaches the adapter and shows nothing.
                                    if (examSchedule.getData() == null || examSchedule.getData() == null|| examSchedule.getData().getExams() == null) {
                                        ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                    } else {
                                        // The list is configured on each successful reply rather
                                        // than once in onCreate.
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(OnlineExamActivity.this);
                                        rv_OnlineExam.setLayoutManager(layoutManager);
                                        rv_OnlineExam.setItemAnimator(new DefaultItemAnimator());
                                        rv_OnlineExam.setHasFixedSize(true);
                                        AdapterForExamSchedule objAdapterForExamSchedule = new AdapterForExamSchedule(OnlineExamActivity.this, examSchedule.getData().getExams(), mFromAdminStudentDashboard);
                                        rv_OnlineExam.setAdapter(objAdapterForExamSchedule);
                                    }//end else
                                } else {
                                    // Any status other than 1 gives a no-data toast without
                                    // changing the background.
                                    Toast.makeText(OnlineExamActivity.this, OnlineExamActivity.this.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }//end if
                    }//end onResponse

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Network or conversion failure: the dialog closes and a generic error is
                        // toasted.
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        Toast.makeText(OnlineExamActivity.this, OnlineExamActivity.this.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }//end onFailure
                });//end enqueue
            } catch (Exception e) {
                // Errors while building the request are logged after the dialog is closed.
                if (dialog.isShowing())
                    dialog.dismissWithAnimation();
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing())
                dialog.dismissWithAnimation();
            Toast.makeText(this, OnlineExamActivity.this.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(OnlineExamActivity.this);
        }//end else
    }//end mGetDataFromServer

    private void findViewBYIds() {
        rv_OnlineExam        = (RecyclerView) findViewById(R.id.rv_OnlineExam);
        ll_parent            = (LinearLayout) findViewById(R.id.ll_parent);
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
        // Unlike the class schedule screen there is no dashboard check: the credentials always go
        // to MySharedPefrences.mGetLoginDetails, and default back handling runs only if that call
        // throws.
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
