/*
 * Lists the subjects of one class and section in a two-column grid for a teacher. The class ID,
 * section ID, academic year ID and screen title arrive as Intent extras, and the credentials come
 * from the "LoginDetails" preferences. onCreate reads these and calls getDataFromServer once; the
 * response fills the toolbar year label and the grid adapter, or shows a no-data background.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.Context;
import android.content.Intent;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment.AssessmentSubject;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForExamAssessSubjects;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchAssessmentActivitiesSubjectActivity extends AppCompatActivity {

    private RecyclerView RV_Exam_Subject;
    private String mUsername, mPassword;
    private LinearLayout ll_parent;
    /**
     * Boxed Integers so ayId can be turned into null before the request; the extras themselves
     * default to 0.
     */
    private Integer mSectionId, mClassID, ayId = null;
    private int eid = 0;
    private String mActionBarName;
    private TextView tv_title, tv_AcademicYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_assessment_activities_subject);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIDs();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The toolbar title always shows the generic subject string; the passed-in name goes to
        // tv_title instead.
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tv_AcademicYear = (TextView) toolbar.findViewById(R.id.tv_AcademicYear);
        toolbar_title.setText(getResources().getString(R.string.subject));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        SharedPreferences sharedpreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = sharedpreferences.getString("Username", "");
        mPassword = sharedpreferences.getString("Password", "");
        eid = sharedpreferences.getInt("eid", 0);
        try {
            Intent i = getIntent();
            // A missing extra yields 0 rather than an exception.
            mClassID = i.getIntExtra("mClassID", 0);
            mSectionId = i.getIntExtra("mSectionID", 0);
            ayId = i.getIntExtra("ayId", 0);
            mActionBarName = i.getStringExtra("mActionBarName");
            // tv_title is looked up in the activity layout by findViewByIDs, so this runs only
            // after that call.
            tv_title.setText(mActionBarName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getDataFromServer();
    }

    //function for getting data from server
    private void getDataFromServer() {
        // Local progress dialog; each branch below dismisses it (offline, onResponse, onFailure).
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        // 0 means "no year given" and becomes null, so the server uses its default year, as on an
        // unfiltered class load.
        if (ayId == 0) {
            ayId = null;
        }
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // Argument order is class, section, year; ayId may now be null.
                Call<JsonObject> call = apiInterface.getAssessmentSubjectForEmp(mUsername, mPassword, mClassID, mSectionId, ayId);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            // Status 1 marks success; anything else shows the server's "err" text.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                Gson gson = new Gson();
                                AssessmentSubject mAssessmentSubject = gson.fromJson(response.body(), AssessmentSubject.class);
                                // Without academic-year data neither the label nor the grid is
                                // filled.
                                if (mAssessmentSubject.getData() != null && mAssessmentSubject.getData().getAyObj() != null) {
                                    //set Academic year to tool bar
                                    String makeYear = getResources().getString(R.string.Academic_Year) + " : " + mAssessmentSubject.getData().getAyObj().getName();
                                    tv_AcademicYear.setText(makeYear);
                                    if (mAssessmentSubject.getData().getSubjects() != null && mAssessmentSubject.getData().getSubjects().size() > 0) {
                                        // Two subjects per row.
                                        GridLayoutManager mLayoutManager = new GridLayoutManager(TchAssessmentActivitiesSubjectActivity.this, 2);
                                        RV_Exam_Subject.setLayoutManager(mLayoutManager);
                                        RV_Exam_Subject.setItemAnimator(new DefaultItemAnimator());
                                        // The adapter gets the title and the possibly-null ayId.
                                        AdapterForExamAssessSubjects mAdapterForExamAssessSubjects = new AdapterForExamAssessSubjects(TchAssessmentActivitiesSubjectActivity.this, mAssessmentSubject.getData().getSubjects(), mActionBarName, ayId);
                                        RV_Exam_Subject.setAdapter(mAdapterForExamAssessSubjects);
                                    } else {
                                        // The grid's visibility is not changed here; only the
                                        // parent background switches to the no-data image.
                                        ll_parent.setBackground(ContextCompat.getDrawable(TchAssessmentActivitiesSubjectActivity.this, R.drawable.no_data));
                                    }
                                }

                            } else {
                                Toast.makeText(TchAssessmentActivitiesSubjectActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A null body (non-2xx or empty reply) gets a generic error toast.
                            Toast.makeText(TchAssessmentActivitiesSubjectActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Network or conversion failure: close the dialog and show a generic
                        // error.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchAssessmentActivitiesSubjectActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline: no request is made; the dialog closes and both the toast and error dialog
            // appear.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    private void findViewByIDs() {
        RV_Exam_Subject = (RecyclerView) findViewById(R.id.RV_Exam_Subject);
        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled; every item still returns true.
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
