/*
 * Shows the assessment activity classes for a teacher in one academic year, fetched with the
 * credentials saved in the "LoginDetails" preferences. onCreate loads the list once with no
 * filters, and pull-to-refresh repeats that unfiltered load. Once a response has arrived, the
 * filter menu builds a dialog of year and class spinners from it, stores the chosen IDs in fields
 * and reloads with them. getDataFromServer owns the progress dialog and writes each result into
 * the toolbar year label and the RecyclerView, or a no-data background when no classes come back.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment.AssessmentsActivities;
import com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment.Classes;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForAssessmentActivity;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchAssessmentActivitiesActivity extends AppCompatActivity {

    private RecyclerView RV_Exam_term;
    /**
     * Reassigned on every load; the callbacks read this field rather than a local, so they check
     * and dismiss whichever dialog the most recent load created.
     */
    private SweetAlertDialog dialog;
    private LinearLayout ll_parent;
    /**
     * Last successfully parsed response (status 1); the filter menu reads its filter classes and
     * academic years, so the filter stays inert while this is null.
     */
    private AssessmentsActivities mAssessmentsActivities;
    private String mUsername, mPassword;
    /**
     * Maps a class display name to its ID as a string; keyed by name, so two classes with the same
     * name keep only the last ID, and entries pile up across dialog openings because nothing
     * clears the map.
     */
    private final HashMap<String, String> mHashMapForClass = new HashMap<>();
    /**
     * Current filter selections; null means "no filter" and is sent to the API as null. They keep
     * their value between dialog openings until a spinner callback changes them.
     */
    private Integer spinClassID = null;
    private Integer mYearID = null;
    private final HashMap<String, String> mHashMapForYear = new HashMap<>();
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView tv_AcademicYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_assessment_activities);
        // findViewByIDs must run before the swipe listener below, since mSwipeRefreshLayout is
        // null until then.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIDs();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tv_title.setText(getResources().getString(R.string.AssessmentActivities));
        // Replaces the lookup done in findViewByIDs with the label inside the toolbar, which is
        // the one the year text is written to.
        tv_AcademicYear = (TextView) toolbar.findViewById(R.id.tv_AcademicYear);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Missing keys fall back to empty strings, which are then sent as-is with each request.
        SharedPreferences sharedpreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = sharedpreferences.getString("Username", "");
        mPassword = sharedpreferences.getString("Password", "");
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Waits 1000 ms, starts the unfiltered load and hides the swipe spinner at once; from
            // then on the progress dialog covers the request.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                getDataFromServer(null, null);
                mSwipeRefreshLayout.setRefreshing(false);
            }, 1000);
        });
        // Initial load with both filters null, so the server picks the default year, whose name
        // then appears in the toolbar.
        getDataFromServer(null, null);

    }

    //function for getting data from server
    private void getDataFromServer(Integer classid, Integer yearid) {
        // The progress dialog is shown before the connectivity check, so each outcome dismisses
        // it: the offline branch here, and onResponse or onFailure for a sent request.
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // The API takes the year before the class, the reverse of this method's parameter
                // order.
                Call<JsonObject> call = apiInterface.getAssessmentActivityForEmp(mUsername, mPassword, yearid, classid);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Dismiss first so the dialog closes whatever the body contains.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            // Status 1 marks success; any other status shows the server's "err"
                            // text instead.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                Gson gson = new Gson();
                                mAssessmentsActivities = gson.fromJson(response.body(), AssessmentsActivities.class);
                                // Without academic-year data nothing is drawn, and the list keeps
                                // whatever it showed before.
                                if (mAssessmentsActivities.getData() != null && mAssessmentsActivities.getData().getAyObj() != null) {
                                    //set Academic year to tool bar
                                    String makeYear = getResources().getString(R.string.Academic_Year) + " : " + mAssessmentsActivities.getData().getAyObj().getName();
                                    tv_AcademicYear.setText(makeYear);
                                    if (mAssessmentsActivities.getData().getClasses() != null && mAssessmentsActivities.getData().getClasses().size() > 0) {
                                        RV_Exam_term.setVisibility(View.VISIBLE);
                                        // Restores a white background in case an earlier empty
                                        // result had set the no-data drawable.
                                        ll_parent.setBackgroundColor(ContextCompat.getColor(TchAssessmentActivitiesActivity.this, R.color.white));
                                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(TchAssessmentActivitiesActivity.this);
                                        RV_Exam_term.setLayoutManager(mLayoutManager);
                                        RV_Exam_term.setItemAnimator(new DefaultItemAnimator());
                                        // The adapter receives the classes, the constant 1 and
                                        // yearid, which is null on an unfiltered load.
                                        AdapterForAssessmentActivity mAdapterForActivities = new AdapterForAssessmentActivity(TchAssessmentActivitiesActivity.this, mAssessmentsActivities.getData().getClasses(), 1, yearid);
                                        RV_Exam_term.setAdapter(mAdapterForActivities);
                                    } else {
                                        // An empty or missing class list hides the RecyclerView
                                        // and shows the no-data image as the parent background.
                                        RV_Exam_term.setVisibility(View.GONE);
                                        ll_parent.setBackground(ContextCompat.getDrawable(TchAssessmentActivitiesActivity.this, R.drawable.no_data));
                                    }
                                }
                            } else {
                                Toast.makeText(TchAssessmentActivitiesActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Retrofit gives a null body for non-2xx responses or an empty reply,
                            // so those land here.
                            Toast.makeText(TchAssessmentActivitiesActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Network or conversion failure: close the dialog and show a generic
                        // error.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchAssessmentActivitiesActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline: nothing is requested; the dialog closes, a toast and the shared error
            // dialog appear.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    private void findViewByIDs() {
        RV_Exam_term = (RecyclerView) findViewById(R.id.RV_Exam_term);
        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swip_SwipeRefreshLayout);
        tv_AcademicYear = (TextView) findViewById(R.id.tv_AcademicYear);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up arrow routes through this class's onBackPressed override.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_filletr) {
            // The filter dialog opens only when the last response had at least one filter class;
            // otherwise the tap does nothing.
            if (mAssessmentsActivities != null && mAssessmentsActivities.getData() != null && mAssessmentsActivities.getData().getFilterClasses() != null && mAssessmentsActivities.getData().getFilterClasses().size() > 0) {
                List<Classes> mListForClass = mAssessmentsActivities.getData().getFilterClasses();
                List<Classes> mListForYear = mAssessmentsActivities.getData().getAcademicYears();
                // Local dialog that shadows the progress-dialog field; it is only the filter
                // popup.
                final Dialog dialog = new Dialog(this);
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.layout_fillter_for_student);
                Spinner spin_class = (Spinner) dialog.findViewById(R.id.spin_class);
                LinearLayout ll_section = (LinearLayout) dialog.findViewById(R.id.ll_section);
                LinearLayout ll_text = (LinearLayout) dialog.findViewById(R.id.ll_text);
                View view_seprator = dialog.findViewById(R.id.view_seprator);
                // The shared filter layout also holds section and text controls, which this screen
                // hides.
                ll_section.setVisibility(View.GONE);
                ll_text.setVisibility(View.GONE);
                view_seprator.setVisibility(View.GONE);

                LinearLayout ll_spinYear = (LinearLayout) dialog.findViewById(R.id.ll_spinYear);
                ll_spinYear.setVisibility(View.VISIBLE);
                Spinner spin_year = (Spinner) dialog.findViewById(R.id.spin_year);
                if (mListForYear != null && mListForYear.size() > 0) {
                    try {
                        // Slot 0 holds the placeholder, so spinner position p maps to list index
                        // p-1; three years give four entries.
                        String[] stringsYear = new String[mListForYear.size() + 1];
                        stringsYear[0] = "-- select --";

                        for (int i = 0; i < mListForYear.size(); i++) {
                            stringsYear[i + 1] = mListForYear.get(i).getName();
                            mHashMapForYear.put(mListForYear.get(i).getName(), String.valueOf(mListForYear.get(i).getId()));
                        }
                        ArrayAdapter yearAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, stringsYear);
                        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spin_year.setAdapter(yearAdapter);
                        spin_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Position 0 (the placeholder) clears the year filter; any other
                                // position looks its ID up by display name.
                                if (spin_year.getSelectedItemPosition() != 0) {
                                    mYearID = Integer.parseInt(Objects.requireNonNull(mHashMapForYear.get(spin_year.getSelectedItem().toString())));
                                } else {
                                    mYearID = null;
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (mListForClass != null && mListForClass.size() > 0) {
                    try {
                        // Same layout as the year array: placeholder at 0, class j at j+1.
                        String[] strings = new String[mListForClass.size() + 1];
                        strings[0] = "-- select --";
                        for (int j = 0; j < mListForClass.size(); j++) {
                            strings[j + 1] = mListForClass.get(j).getName();
                            mHashMapForClass.put(mListForClass.get(j).getName(), String.valueOf(mListForClass.get(j).getId()));
                        }
                        ArrayAdapter classAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, strings);
                        classAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spin_class.setAdapter(classAdapter);
                        spin_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Placeholder clears the class filter; otherwise the ID comes from
                                // the name map filled above.
                                if (spin_class.getSelectedItemPosition() != 0) {
                                    spinClassID = Integer.parseInt(Objects.requireNonNull(mHashMapForClass.get(spin_class.getSelectedItem().toString())));
                                } else {
                                    spinClassID = null;
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Button btn_update = (Button) dialog.findViewById(R.id.btn_update);
                btn_update.setOnClickListener(view -> {
                    // At least one filter is required; an unset one is passed as null, so the
                    // server applies only the other.
                    if (spinClassID == null && mYearID == null) {
                        Toast.makeText(TchAssessmentActivitiesActivity.this, "Please select at least one filter !!", Toast.LENGTH_SHORT).show();
                    } else {
                        dialog.dismiss();
                        getDataFromServer(spinClassID, mYearID);
                    }
                });
                dialog.show();
            }
        }
        // Returns true for every item, including ones this method does not handle.
        return true;
    }

    /**
     * Back navigation is handed to MySharedPefrences.mGetLoginDetails with the stored credentials;
     * the default back behaviour runs only if that call throws.
     */
    @Override
    public void onBackPressed() {
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // An inflation failure is only logged, and the menu is still reported as shown.
            getMenuInflater().inflate(R.menu.fillter_new, menu);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
