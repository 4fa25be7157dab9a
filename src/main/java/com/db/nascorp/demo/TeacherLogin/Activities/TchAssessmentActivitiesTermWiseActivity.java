/*
 * Shows the assessment terms of one class, section and subject for a logged-in teacher. onCreate
 * reads the stored login from the LoginDetails preferences and the class, section, subject and
 * academic-year ids from the launching intent, then calls getDataFromServer once. That method
 * shows a blocking progress dialog, checks connectivity and posts an asynchronous Retrofit
 * request. Its callback dismisses the dialog and fills the toolbar year label and the term list.
 * The ids must be read before the request because they are sent as its parameters.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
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
import com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment.AssessmentTerms;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForAssessmentActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchAssessmentActivitiesTermWiseActivity extends AppCompatActivity {

    /**
     * Receives its layout manager and adapter only after a successful response with a non-empty
     * term list, so it stays blank until then.
     */
    private RecyclerView RV_Exam_Term;

    private int eid=0;

    private TextView tv_AcademicYear,tv_title;
    private LinearLayout ll_parent;
    private String mUsername, mPassword,mUserType;
    private Integer mClassID;
    private Integer mSectionId;
    private Integer mSubjectId,ayId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_assessment_activities_term_wise);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // View lookups must run first: the try block below writes tv_title, and the server
        // callback uses RV_Exam_Term and ll_parent.
        findViewByIDs();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        // The year label is left as laid out until the server reply supplies the academic-year
        // name.
        tv_AcademicYear = toolbar.findViewById(R.id.tv_AcademicYear);
        toolbarTitle.setText(getResources().getString(R.string.term));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // An absent key reads as an empty string, and that empty value is sent to the server as
        // is.
        SharedPreferences prefs_loginDetails = this.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = prefs_loginDetails.getString("Username", "");
        mPassword = prefs_loginDetails.getString("Password", "");
        mUserType = prefs_loginDetails.getString("UserType", "");
        eid = prefs_loginDetails.getInt("eid", 0);

        try {
            Intent intent = getIntent();
            // Each missing extra reads as 0; only ayId is turned into null below, so the other ids
            // are sent as 0.
            mClassID = intent.getIntExtra("mClassID",0);
            mSectionId = intent.getIntExtra("mSectionID",0);
            mSubjectId = intent.getIntExtra("mSubjectID",0);
            ayId = intent.getIntExtra("ayId",0);
            String mActionBarName = intent.getStringExtra("mActionBarName");
            String mTitle = intent.getStringExtra("mTitle");
            // The header joins the two extras, e.g. mTitle "Maths" and mActionBarName "Unit Test"
            // give "Maths : Unit Test".
            tv_title.setText(mTitle+" : "+mActionBarName);

            // An academic year id of 0 is sent to the server as no academic year
            if(ayId==0){
                ayId = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        getDataFromServer();
    }

    private void getDataFromServer(){
        // The dialog cannot be cancelled by the user, so each branch below (response, failure, no
        // connection) dismisses it itself; the isShowing check skips a dialog that is already
        // gone.
        SweetAlertDialog dialog = new SweetAlertDialog(TchAssessmentActivitiesTermWiseActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(TchAssessmentActivitiesTermWiseActivity.this)) {
            try {
                // The request runs asynchronously, and Retrofit on Android delivers onResponse and
                // onFailure on the main thread, which lets the callbacks touch views directly.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getAssessmentTermForEmp(mUsername, mPassword,mClassID,mSectionId,mSubjectId,ayId).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        // Retrofit gives a null body for a non-success HTTP reply; that case gets
                        // only the generic error toast.
                        if (response.body() != null) {
                            // A status of 1 marks success; any other value is treated as an error
                            // whose text is read from the err field.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                AssessmentTerms assessmentTerms = new Gson().fromJson(response.body(), AssessmentTerms.class);
                                // When data or ayObj is missing, neither the list nor the no-data
                                // background is shown, and the screen stays as it was.
                                if(assessmentTerms.getData() != null && assessmentTerms.getData().getAyObj() != null){
                                    String mAcademicYear = getResources().getString(R.string.Academic_Year)+" : "+assessmentTerms.getData().getAyObj().getName();
                                    tv_AcademicYear.setText(mAcademicYear);
                                    // A missing or empty term list shows the no_data drawable as
                                    // the background of ll_parent instead of a list.
                                    if(assessmentTerms.getData().getTerms() != null && assessmentTerms.getData().getTerms().size() > 0) {
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TchAssessmentActivitiesTermWiseActivity.this);
                                        RV_Exam_Term.setLayoutManager(linearLayoutManager);
                                        RV_Exam_Term.setItemAnimator(new DefaultItemAnimator());
                                        // ayId is passed on as it stands after onCreate, so it is
                                        // null when the intent carried 0.
                                        AdapterForAssessmentActivity adapterForAssessmentTypes = new AdapterForAssessmentActivity(TchAssessmentActivitiesTermWiseActivity.this, assessmentTerms.getData().getTerms(), 2,ayId,"");
                                        RV_Exam_Term.setAdapter(adapterForAssessmentTypes);
                                    }else{
                                        ll_parent.setBackground(ContextCompat.getDrawable(TchAssessmentActivitiesTermWiseActivity.this, R.drawable.no_data));
                                    }
                                }

                            } else {
                                // On a server-reported error the header line is hidden and the
                                // server's message is toasted.
                                tv_title.setVisibility(View.GONE);
                                Toast.makeText(TchAssessmentActivitiesTermWiseActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(TchAssessmentActivitiesTermWiseActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        // Covers network and conversion errors alike; the user sees only a generic
                        // message.
                        Toast.makeText(TchAssessmentActivitiesTermWiseActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a connection no request is sent; the user gets both a toast and the
            // AndroidUtils error dialog.
            if (dialog.isShowing())
                dialog.dismissWithAnimation();
            Toast.makeText(TchAssessmentActivitiesTermWiseActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();

            AndroidUtils.errorDialogShow(TchAssessmentActivitiesTermWiseActivity.this);
        }
    }

    private void findViewByIDs() {
        RV_Exam_Term = findViewById(R.id.RV_Exam_Term);
        ll_parent = findViewById(R.id.ll_parent);
        tv_title = findViewById(R.id.tv_title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar up arrow is acted on, but returning true marks every menu event as
        // consumed.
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
