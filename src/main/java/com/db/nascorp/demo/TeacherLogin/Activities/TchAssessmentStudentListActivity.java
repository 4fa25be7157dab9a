/*
 * Lists the students of one assessment activity for mark entry, split into active and inactive
 * tabs. onCreate reads the stored login, plus the activity id and maximum marks from the intent,
 * creates the two tabs, then calls getEmpExamStudents. On a status-1 response the parsed result is
 * kept in a static field. A pager adapter sized to the tab count is then attached, with listeners
 * linking tab selection and page swipes both ways. A non-editable result also raises a warning
 * dialog. The tabs exist from the start, but the pager has no adapter until a successful response
 * arrives.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment.AssessmentStudents;
import com.db.nascorp.demo.TeacherLogin.TabsAdapters.OnlineAssessmentsActivitiesPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchAssessmentStudentListActivity extends AppCompatActivity {

    private TabLayout simpleTabLayout;
    private ViewPager simpleViewPager;
    private TextView tv_AcademicYear;
    private String mUsername,mPassword;
    private Integer mActivitiesId;
     /**
      * Maximum marks from the intent, static so it can be read without a reference to this
      * activity; each onCreate overwrites it, with 0 when the extra is missing.
      */
     public static Integer mMM;
    /**
     * Parsed server reply, also static; each status-1 response replaces it, and it keeps its last
     * value after the activity finishes.
     */
    public static AssessmentStudents mAssessmentStudents;
    /**
     * Kept as a field so the anonymous callback can dismiss the same dialog that was shown.
     */
    private SweetAlertDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_assessment_student_list);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // Must run before the tab setup below, which uses simpleTabLayout and simpleViewPager.
        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        TextView academicYearView = toolbar.findViewById(R.id.tv_AcademicYear);
        tv_title.setText(getResources().getString(R.string.marks));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences prefs_loginDetails = this.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = prefs_loginDetails.getString("Username", "");
        mPassword = prefs_loginDetails.getString("Password", "");

        try {
            Intent intent = getIntent();
            // A missing extra reads as 0 and is then sent to the server as the activity id.
            mActivitiesId = intent.getIntExtra("mActivitiesID",0);
            mMM = intent.getIntExtra("mMM_Marks",0);
        } catch (Exception e) {
            e.printStackTrace();
        }



        // Tab order fixes pager positions: active students at 0, inactive at 1, and the selection
        // listener maps tab position straight to the pager page.
        TabLayout.Tab one = simpleTabLayout.newTab();
        one.setText(getResources().getString(R.string.active_students));
        simpleTabLayout.addTab(one);

        TabLayout.Tab two = simpleTabLayout.newTab();
        two.setText(getResources().getString(R.string.in_active_students));
        simpleTabLayout.addTab(two);

        simpleTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager gets its adapter only after a successful response, so tab switches
                // move pages only from then on.
                simpleViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The request starts only after both tabs exist, because the adapter built in the callback
        // is sized by getTabCount, which is 2 here.
        getEmpExamStudents(mActivitiesId);
    }

    private void getEmpExamStudents(Integer mActivitiesId) {

        try {
            dialog = new SweetAlertDialog(TchAssessmentStudentListActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();

            if (AndroidUtils.isInternetConnected(TchAssessmentStudentListActivity.this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getEmpExmStudents(mUsername, mPassword,mActivitiesId).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            try {
                                // Dismissed first so the dialog closes even when later handling
                                // throws and is caught below.
                                if (dialog.isShowing())
                                    dialog.dismissWithAnimation();
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    mAssessmentStudents = new Gson().fromJson(response.body(), AssessmentStudents.class);
                                    if (mAssessmentStudents.getData().getAyObj() != null && tv_AcademicYear != null) {
                                        String mAcademicYear = getResources().getString(R.string.Academic_Year) + " : " + mAssessmentStudents.getData().getAyObj().getName();
                                        tv_AcademicYear.setText(mAcademicYear);
                                    }
                                    if(mAssessmentStudents != null && mAssessmentStudents.getData() != null) {
                                        if (mAssessmentStudents.getData().getStudents() != null) {
                                            // When results are not editable a warning opens, but
                                            // the pager is still set up below, so the lists stay
                                            // visible.
                                            if (!mAssessmentStudents.getData().isEditable()) {
                                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(TchAssessmentStudentListActivity.this, SweetAlertDialog.WARNING_TYPE);
                                                sweetAlertDialog.setTitleText(getResources().getString(R.string.Alert));
                                                sweetAlertDialog.setContentText("You do not have permission to update the result. !");
                                                sweetAlertDialog.setCancelable(false);
                                                sweetAlertDialog.show();
                                                // The confirm button only closes the warning; the
                                                // user stays on this screen.
                                                sweetAlertDialog.setConfirmText("Ok").setConfirmClickListener(sweetAlertDialog1 -> sweetAlertDialog.dismissWithAnimation());
                                            }
                                            // Built only when the student list is present; a null
                                            // list leaves the pager without pages.
                                            final OnlineAssessmentsActivitiesPagerAdapter adapter = new OnlineAssessmentsActivitiesPagerAdapter(getSupportFragmentManager(), simpleTabLayout.getTabCount());
                                            simpleViewPager.setAdapter(adapter);
                                            // Added together with the adapter so swipes update the
                                            // selected tab; the tab listener set in onCreate
                                            // covers the other direction.
                                            simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(simpleTabLayout));
                                        }
                                    }
                                } else {
                                    // Any non-1 status is shown through the server's err text.
                                    Toast.makeText(TchAssessmentStudentListActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                // Any exception while handling the reply is only printed, so the
                                // user sees no message for it.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            Toast.makeText(TchAssessmentStudentListActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing())
                    dialog.dismissWithAnimation();
                // Without a connection no request is sent; the user gets a toast and the
                // AndroidUtils error dialog.
                Toast.makeText(TchAssessmentStudentListActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();

                AndroidUtils.errorDialogShow(TchAssessmentStudentListActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void findViewByIDs() {
        simpleTabLayout = findViewById(R.id.simpleTabLayout);
        simpleViewPager = findViewById(R.id.simpleViewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
