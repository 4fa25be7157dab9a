/*
 * Shows an admin's lesson-plan progress as a grouped bar chart that pairs an Expected and an
 * Actual value for each x-axis label, with a searchable spinner of teachers to narrow it. onCreate
 * reads the stored login and makes a first request with no employee id. Each successful reply
 * rebuilds both the spinner and the chart. Picking a real teacher looks up that teacher's id by
 * name and repeats the same request, so the spinner, its name-to-id map and the chart are all
 * replaced on every reply.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.LessonPlan.AdmLessonPlan;
import com.db.nascorp.demo.AdminLogin.Entity.LessonPlan.Classes;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmLessonPlanTeacherWiseActivity extends AppCompatActivity {
    /**
     * Maps each teacher's display name to that teacher's id as a string; it is filled in
     * mSetupSpinner and read by the selection listener. Names are the keys, so if two teachers
     * share a name, only the id put last is kept.
     */
    private HashMap<String, String> mHashMapForTeacher;
    private SearchableSpinner spin_teacher;
    /**
     * Login credentials are read once in onCreate and sent with every request this screen makes.
     */
    private String mUsername, mPassword;
    private BarChart mBarChartTeacherWise;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_lesson_plan_teacher_wise);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIDs();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_text = toolbar.findViewById(R.id.toolbar_title);
        toolbar_text.setText(getResources().getString(R.string.TeacherWise));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences preferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = preferences.getString("Username", "");
        mPassword = preferences.getString("Password", "");

        // Null means no teacher is chosen yet, so the first load asks the server without an
        // employee id.
        mGetDataFromServer(null);
    }

    /**
     * Queues the lesson-plan request with Retrofit and handles the reply in the callback;
     * employeeId is null on the first load and the chosen teacher's id afterwards. The progress
     * dialog is shown before the connectivity check, so every branch below, including the catch,
     * has to dismiss it.
     */
    private void mGetDataFromServer(Integer employeeId) {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface api = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = api.getAdmLessonPlanEmpWise(mUsername, mPassword, employeeId);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            if (response.body() != null) {
                                // A status of 1 marks success; any other value comes with a
                                // message in the err field, which is shown as a toast and leaves
                                // the spinner and chart untouched.
                                if (response.body().get("status").getAsInt() == 1) {
                                    AdmLessonPlan admLessonPlan = new Gson().fromJson(response.body(), AdmLessonPlan.class);

                                    if (admLessonPlan != null) {
                                        // The spinner is filled first, and mMakeChartWithData
                                        // catches its own exceptions, so a malformed chart payload
                                        // still leaves the newly built teacher list in place.
                                        mSetupSpinner(admLessonPlan.getData().getTchSec());
                                        mMakeChartWithData(admLessonPlan);
                                    }
                                } else {
                                    Toast.makeText(AdmLessonPlanTeacherWiseActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AdmLessonPlanTeacherWiseActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                if (dialog.isShowing())
                    dialog.dismissWithAnimation();
            }
        } else {
            if (dialog.isShowing())
                dialog.dismissWithAnimation();
            // No request is made when offline; the toast and the error dialog are the only
            // feedback, and the previous chart stays on screen.
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Builds the spinner rows with a placeholder at index 0, so row i+1 holds teacher i; for
     * example, teachers A and B give [-- select --, A, B]. An empty list leaves the spinner and
     * map from the previous reply in place.
     */
    private void mSetupSpinner(List<Classes> techSectionPair) {
        if (techSectionPair.size() > 0) {
            try {
                mHashMapForTeacher = new HashMap<>();
                String[] items = new String[techSectionPair.size() + 1];
                items[0] = "-- select --";
                for (int i = 0; i < techSectionPair.size(); i++) {
                    items[i + 1] = techSectionPair.get(i).getName();
                    mHashMapForTeacher.put(techSectionPair.get(i).getName(), String.valueOf(techSectionPair.get(i).getId()));
                }
                ArrayAdapter<String> adapterTeacherList = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
                adapterTeacherList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_teacher.setAdapter(adapterTeacherList);

                spin_teacher.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            // Position 0 is the placeholder and is skipped, so a fresh adapter,
                            // which starts on that row, does not by itself start another request
                            // after each reply.
                            if (spin_teacher.getSelectedItemPosition() != 0) {
                                // The selected label is looked up in the map. A missing name makes
                                // requireNonNull throw, and a bad number makes parseInt throw;
                                // either way the catch below swallows it and no request is sent.
                                int employeeId = Integer.parseInt(Objects.requireNonNull(mHashMapForTeacher.get(spin_teacher.getSelectedItem().toString())));
                                mGetDataFromServer(employeeId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

            } catch (
                    Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns the first two series of the teacher-wise summary into bar data sets, index 0 as
     * Expected and index 1 as Actual, using each value's array index as its x position. A reply
     * with fewer than two series throws before setData is reached, so the previous chart keeps
     * showing.
     */
    private void mMakeChartWithData(AdmLessonPlan admLessonPlan) {
        if (admLessonPlan != null) {
            int labelCount = 0;
            try {
                ArrayList<BarEntry> expectedEntries = new ArrayList<>();
                ArrayList<BarEntry> actualEntries = new ArrayList<>();

                final String[] xAxisLabels = admLessonPlan.getData().getTeacherWiseSummary().getxAxis();
                Float[] expectedValues = admLessonPlan.getData().getTeacherWiseSummary().getData().get(0).getData();
                Float[] actualValues = admLessonPlan.getData().getTeacherWiseSummary().getData().get(1).getData();
                // The label count comes from the x-axis labels, not from the value arrays, and it
                // sets both the visible range and the axis length below.
                labelCount = xAxisLabels.length;
                for (int i = 0; i < expectedValues.length; i++) {
                    expectedEntries.add(new BarEntry(i, expectedValues[i]));
                }

                for (int i = 0; i < actualValues.length; i++) {
                    actualEntries.add(new BarEntry(i, actualValues[i]));
                }


                BarDataSet expected = new BarDataSet(expectedEntries, "Expected");
                expected.setColor(Color.parseColor("#82B9EC"));
                expected.setValueTextSize(6f);
                expected.setAxisDependency(YAxis.AxisDependency.LEFT);
                expected.setHighlightEnabled(false);

                BarDataSet actual = new BarDataSet(actualEntries, "Actual");
                actual.setColor(Color.parseColor("#E65B5B"));
                actual.setValueTextSize(6f);
                actual.setAxisDependency(YAxis.AxisDependency.LEFT);
                actual.setHighlightEnabled(false);

                BarData barData = new BarData(expected, actual);

                mBarChartTeacherWise.setData(barData);

                XAxis xAxis = mBarChartTeacherWise.getXAxis();
                // Labels are looked up by integer x index; centring them puts each label under the
                // middle of its bar group once groupBars has shifted the bars.
                xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisLabels));
                xAxis.setCenterAxisLabels(true);
                xAxis.setGranularity(1f);
                xAxis.setGranularityEnabled(true);
                xAxis.setDrawAxisLine(true);
                xAxis.setLabelCount(labelCount);
                xAxis.setDrawGridLines(false);
                mBarChartTeacherWise.setVisibleXRangeMaximum(labelCount);

                Legend legend = mBarChartTeacherWise.getLegend();
                legend.setTextSize(8);
                legend.setTextColor(Color.BLACK);
                legend.setForm(Legend.LegendForm.CIRCLE);

                // Sized so that one group spans exactly one x unit: 2 bars × (0.12 width + 0.05
                // bar space) + 0.66 group space = 1.0. Changing any of these three values moves
                // the groups away from their integer label positions.
                float barWidth = 0.12f;

                barData.setBarWidth(barWidth);


                mBarChartTeacherWise.setFitBars(true);
                mBarChartTeacherWise.animateY(2000);
                mBarChartTeacherWise.getDescription().setEnabled(false);
                mBarChartTeacherWise.getXAxis().setAxisMinimum(0f);
                // getGroupWidth uses the bar width set above, so this line must come after
                // setBarWidth. With a group width of 1.0 and, for example, 5 labels, the axis runs
                // from 0 to 5.
                mBarChartTeacherWise.getXAxis().setAxisMaximum(0f + mBarChartTeacherWise.getBarData().getGroupWidth(0.66f, 0.05f) * labelCount);
                mBarChartTeacherWise.getAxisLeft().setAxisMinimum(0f);
                // Places the two sets side by side starting at x = 0, using the same spacing
                // passed to getGroupWidth; both calls must keep matching values.
                mBarChartTeacherWise.groupBars(0f, 0.66f, 0.05f);
                mBarChartTeacherWise.getAxisLeft().setDrawGridLines(false);
                mBarChartTeacherWise.getAxisRight().setDrawGridLines(false);
                mBarChartTeacherWise.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                mBarChartTeacherWise.getXAxis().setTextSize(6f);
                mBarChartTeacherWise.setDrawGridBackground(true);
                mBarChartTeacherWise.getAxisRight().setDrawLabels(false);
                mBarChartTeacherWise.getAxisLeft().setDrawLabels(true);
                mBarChartTeacherWise.getAxisLeft().setTextSize(8f);
                mBarChartTeacherWise.getXAxis().setLabelRotationAngle(-90);
                mBarChartTeacherWise.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void findViewByIDs() {
        spin_teacher = findViewById(R.id.spin_teacher);

        mBarChartTeacherWise = findViewById(R.id.mBarChartTeacherWise);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so any menu selection counts as handled; only the home
        // arrow leads back.
        return true;
    }
}
