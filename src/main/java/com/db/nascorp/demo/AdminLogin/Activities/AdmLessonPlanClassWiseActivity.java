/*
 * Shows the lesson plan progress for the admin: a grouped bar chart and a subject-teacher list,
 * both built from one getAdmLessonPlan response. The first request goes out with no class or
 * section. Picking a class fills the section spinner from the global section list, and picking a
 * section repeats the request with that class and section. Only the classes and sections already
 * held in Globalized can be chosen. Each new response redraws the chart and replaces the list
 * adapter.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.LessonPlan.AdmLessonPlan;
import com.db.nascorp.demo.AdminLogin.Entity.LessonPlan.TeacherWiseSummary;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForSubjectTeacher;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.AllSections;
import com.db.nascorp.demo.Utils.Globalized;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lesson plan progress of a class section: expected vs actual per subject (grouped bars) and the
 * subject teachers (AdapterForSubjectTeacher). Class and section come from the login lists; the
 * button opens the teacher-wise view.
 */
public class AdmLessonPlanClassWiseActivity extends AppCompatActivity {

    private Spinner spin_class, spin_section;
    private BarChart mBarChartClassWise;
    private RecyclerView rv_subject_teacher;
    private String mUsername, mPassword;
    /**
     * The id of the class picked in spin_class. It stays null until a real class (not the
     * placeholder row) is chosen, and it is sent along with every section request.
     */
    private Integer spinClassID = null;
    /**
     * The sections of the chosen class, in spinner order without the placeholder, so spinner
     * position p maps to index p - 1.
     */
    private final List<AllSections> mListOfSection = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_lesson_plan_class_wise);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        spin_class = findViewById(R.id.spin_class);
        spin_section = findViewById(R.id.spin_section);
        mBarChartClassWise = findViewById(R.id.mBarChartClassWise);
        rv_subject_teacher = findViewById(R.id.rv_subject_teacher);
        FloatingActionButton floating_action_button = findViewById(R.id.floating_action_button);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.lessonPlan));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");

        // The floating button opens the teacher-wise screen on top of this one; this screen is not
        // finished.
        floating_action_button.setOnClickListener(v -> startActivity(new Intent(this, AdmLessonPlanTeacherWiseActivity.class)));

        // Row 0 is a placeholder, so spinner position p matches entry p - 1 of the global class
        // list; for example, position 3 picks the class at index 2.
        List<String> mClassNames = new ArrayList<>();
        mClassNames.add("-- select class --");
        for (AllSections mClass : Globalized.mGlobalListOfAllClassForEmpLogin) {
            mClassNames.add(mClass.getName());
        }
        spin_class.setAdapter(new ArrayAdapter<>(this, R.layout.custom_spin_item, mClassNames));
        spin_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A spinner reports position 0 when its adapter is set, so this check also stops
                // the first layout from acting. Choosing the placeholder leaves spinClassID and
                // the sections unchanged.
                if (position != 0) {
                    spinClassID = Globalized.mGlobalListOfAllClassForEmpLogin.get(position - 1).getId();
                    mSetSections();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spin_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Requests data for the stored class and the section at position - 1. The adapter
                // set in mSetSections starts at the placeholder row, so changing the class alone
                // sends no request.
                if (position != 0) {
                    mGetDataFromServer(spinClassID, mListOfSection.get(position - 1).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The first load sends null for both class and section, before the user has picked
        // anything.
        mGetDataFromServer(null, null);
    }

    /**
     * Rebuilds the section spinner for the current spinClassID. It clears mListOfSection, then
     * keeps only the global sections whose class id matches, with the placeholder row put first.
     */
    private void mSetSections() {
        mListOfSection.clear();
        List<String> mSectionNames = new ArrayList<>();
        mSectionNames.add("-- select section --");
        for (AllSections mSection : Globalized.mGlobalListOfAllSectionForEmpLogin) {
            if (mSection.getClass_id() == spinClassID) {
                mListOfSection.add(mSection);
                mSectionNames.add(mSection.getName());
            }
        }
        spin_section.setAdapter(new ArrayAdapter<>(this, R.layout.custom_spin_item, mSectionNames));
    }

    private void mGetDataFromServer(Integer classId, Integer sectionId) {
        // With no connection nothing is requested; the user sees a toast and the error dialog
        // instead.
        if (AndroidUtils.isInternetConnected(this)) {
            // The non-cancelable progress dialog is dismissed on every exit path: response,
            // failure, or an exception while building the call.
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // The request runs asynchronously. Retrofit on Android delivers these callbacks on
                // the main thread, so the views are updated directly inside them.
                apiInterface.getAdmLessonPlan(mUsername, mPassword, classId, sectionId).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // Only status 1 is parsed into AdmLessonPlan; any other status shows the
                        // server's err text. A null body, as on an HTTP error response, only
                        // closes the dialog and shows no message.
                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                            AdmLessonPlan mLessonPlan = new Gson().fromJson(response.body(), AdmLessonPlan.class);
                            // The chart and the list are filled separately. A missing
                            // subject-teacher array leaves the list as it was, and the chart is
                            // redrawn only when mMakeChart accepts the summary.
                            if (mLessonPlan.getData() != null) {
                                mMakeChart(mLessonPlan.getData().getClassWiseSummary());
                                if (mLessonPlan.getData().getSubTchArr() != null) {
                                    rv_subject_teacher.setLayoutManager(new LinearLayoutManager(AdmLessonPlanClassWiseActivity.this));
                                    rv_subject_teacher.setItemAnimator(new DefaultItemAnimator());
                                    rv_subject_teacher.setAdapter(new AdapterForSubjectTeacher(AdmLessonPlanClassWiseActivity.this, mLessonPlan.getData().getSubTchArr()));
                                }
                            }
                        } else if (response.body() != null) {
                            Toast.makeText(AdmLessonPlanClassWiseActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // Network or conversion failures get one generic message, and nothing on
                        // screen changes.
                        Toast.makeText(AdmLessonPlanClassWiseActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                AndroidUtils.handleException(e);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Series 0 is the expected progress, series 1 the actual one, one value per subject of xAxis.
     */
    private void mMakeChart(TeacherWiseSummary mSummary) {
        try {
            // The chart needs x-axis labels and at least two series; otherwise it returns early
            // and the chart keeps its previous content.
            if (mSummary == null || mSummary.getxAxis() == null || mSummary.getData() == null || mSummary.getData().size() < 2) {
                return;
            }
            String[] mSubjects = mSummary.getxAxis();
            List<BarEntry> mExpected = new ArrayList<>();
            List<BarEntry> mActual = new ArrayList<>();
            // Each subject makes one group, with entry i of both series placed at x = i before
            // groupBars moves them. A series shorter than xAxis throws here, before setData, so
            // the catch reports it and the chart stays as it was.
            for (int i = 0; i < mSubjects.length; i++) {
                mExpected.add(new BarEntry(i, mSummary.getData().get(0).getData()[i]));
                mActual.add(new BarEntry(i, mSummary.getData().get(1).getData()[i]));
            }
            BarDataSet mExpectedSet = new BarDataSet(mExpected, "Expected");
            mExpectedSet.setColor(Color.parseColor("#82B9EC"));
            BarDataSet mActualSet = new BarDataSet(mActual, "Actual");
            mActualSet.setColor(Color.parseColor("#E65B5B"));
            BarData mBarData = new BarData(mExpectedSet, mActualSet);
            // With bar width 0.35, bar space 0.05 and group space 0.2, one group is exactly one x
            // unit: (0.35 + 0.05) * 2 + 0.2 = 1.0.
            mBarData.setBarWidth(0.35f);
            mBarChartClassWise.setData(mBarData);
            XAxis xAxis = mBarChartClassWise.getXAxis();
            xAxis.setValueFormatter(new IndexAxisValueFormatter(mSubjects));
            // Centred labels sit under the middle of each group rather than at its left edge.
            xAxis.setCenterAxisLabels(true);
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(mSubjects.length);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setAxisMinimum(0f);
            // Because the group width is 1.0, the axis runs from 0 to the subject count; for
            // example, six subjects give a range of 0 to 6, one label slot per group.
            xAxis.setAxisMaximum(mBarData.getGroupWidth(0.2f, 0.05f) * mSubjects.length);
            mBarChartClassWise.getAxisLeft().setAxisMinimum(0f);
            // groupBars must come after setData. It lays the groups out from x = 0, so group i
            // fills the range i to i + 1, which matches the axis range set above.
            mBarChartClassWise.groupBars(0f, 0.2f, 0.05f);
            mBarChartClassWise.getDescription().setEnabled(false);
            mBarChartClassWise.animateY(2000);
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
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
        try {
            // Back works the same way as on the other admin screens: mGetLoginDetails is called
            // first, and the default back behaviour runs only if it throws.
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            AndroidUtils.handleException(e);
        }
    }
}
