/*
 * Loads the admission summary once in onCreate with the stored login, parses it into an Admission
 * kept in mAdmission, and draws both charts through mMakeCharts. The floating button works only
 * after a successful load, because it passes mAdmission on. Back, whether from the toolbar or the
 * device, goes through MySharedPefrences.mGetLoginDetails. The default back runs only if that call
 * throws.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.Admission.AdmTable;
import com.db.nascorp.demo.AdminLogin.Entity.Admission.Admission;
import com.db.nascorp.demo.AdminLogin.Entity.Admission.AdmissionData;
import com.db.nascorp.demo.AdminLogin.Entity.Admission.SoiTable;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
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
 * Admission charts: per class the enquiries, form sales, registrations and admissions (grouped
 * bars), and the enquiries per source (pie of the source totals). The button opens the same data
 * as tables in AdmAdmissionActivity ("mChartObj").
 */
public class AdmAdmissionChartActivity extends AppCompatActivity {

    private BarChart chart_admission;
    private PieChart chart_enquiry;
    private TextView tv_admission_Summary, tv_enquirie;
    /**
     * Null until a reply with status 1 arrives. The floating button does nothing while it is null.
     */
    private Admission mAdmission;
    /**
     * Read once in onCreate and used both for the request and by onBackPressed.
     */
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_admission_chart);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        chart_admission = findViewById(R.id.chart_admission);
        chart_enquiry = findViewById(R.id.chart_enquiry);
        tv_admission_Summary = findViewById(R.id.tv_admission_Summary);
        tv_enquirie = findViewById(R.id.tv_enquirie);
        FloatingActionButton floating_action_button = findViewById(R.id.floating_action_button);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.Admission));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");

        floating_action_button.setOnClickListener(v -> {
            // finish() removes this screen once the tables open, so the chart screen is not left
            // below them.
            if (mAdmission != null) {
                Intent intent = new Intent(this, AdmAdmissionActivity.class);
                intent.putExtra("mChartObj", mAdmission);
                startActivity(intent);
                finish();
            }
        });

        if (AndroidUtils.isInternetConnected(this)) {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                apiInterface.getAdmissionDetails(mUsername, mPassword).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // Status 1 parses the whole body into Admission. A null "data" leaves both
                        // charts empty and the titles as the layout sets them. Any other status
                        // shows the server's "err" text.
                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                            mAdmission = new Gson().fromJson(response.body(), Admission.class);
                            if (mAdmission.getData() != null) {
                                mMakeCharts(mAdmission.getData());
                            }
                        } else if (response.body() != null) {
                            Toast.makeText(AdmAdmissionChartActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AdmAdmissionChartActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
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
     * Sets the two titles, then builds the bar chart and the pie chart, each only when its data is
     * present. Any exception goes to AndroidUtils.handleException. An exception in the bar part
     * also skips the pie.
     */
    private void mMakeCharts(AdmissionData mData) {
        try {
            if (mData.getAdmChart() != null) {
                tv_admission_Summary.setText(mData.getAdmChart().getTitle());
            }
            if (mData.getSoiChart() != null) {
                tv_enquirie.setText(mData.getSoiChart().getTitle());
            }
            // Needs the series names (getAdm, one dataset per name) and at least one class row
            // (getAdmTable, one x position per class). An empty table would give zero classes and
            // an empty axis.
            if (mData.getAdm() != null && mData.getAdmTable() != null && !mData.getAdmTable().isEmpty()) {
                int mClasses = mData.getAdmTable().size();
                String[] mClassNames = new String[mClasses];
                BarDataSet[] mDataSets = new BarDataSet[mData.getAdm().length];
                for (int s = 0; s < mDataSets.length; s++) {
                    List<BarEntry> mEntries = new ArrayList<>();
                    for (int c = 0; c < mClasses; c++) {
                        AdmTable mRow = mData.getAdmTable().get(c);
                        // The class names are written again on every series pass. Each pass stores
                        // the same values.
                        mClassNames[c] = mRow.getName();
                        // Value s of row c is series s for class c. A missing or too short data
                        // array gives 0. Example: row data {10, 4} with three series gives 10, 4
                        // and 0.
                        mEntries.add(new BarEntry(c, mRow.getData() != null && mRow.getData().length > s ? mRow.getData()[s] : 0));
                    }
                    mDataSets[s] = new BarDataSet(mEntries, mData.getAdm()[s]);
                    // Colours cycle through COLORFUL_COLORS, so series s and s + the palette
                    // length share a colour.
                    mDataSets[s].setColor(ColorTemplate.COLORFUL_COLORS[s % ColorTemplate.COLORFUL_COLORS.length]);
                    mDataSets[s].setValueTextSize(6f);
                }
                BarData mBarData = new BarData(mDataSets);
                float mBarSpace = 0.02f;
                float mGroupSpace = 0.2f;
                // The width is chosen so one group spans exactly one x unit. The group width is
                // sets × (barWidth + barSpace) + groupSpace. Example: with 4 series the width is
                // 0.8 / 4 − 0.02 = 0.18, and 4 × (0.18 + 0.02) + 0.2 = 1.
                mBarData.setBarWidth((1f - mGroupSpace) / mDataSets.length - mBarSpace);
                chart_admission.setData(mBarData);
                XAxis xAxis = chart_admission.getXAxis();
                xAxis.setValueFormatter(new IndexAxisValueFormatter(mClassNames));
                // With grouped bars each class label sits at the centre of its group rather than
                // at the left edge.
                xAxis.setCenterAxisLabels(true);
                xAxis.setGranularity(1f);
                xAxis.setLabelCount(mClasses);
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setAxisMinimum(0f);
                // With a group width of 1, the axis runs from 0 to the number of classes. Example:
                // 6 classes give 0 to 6, one unit per group.
                xAxis.setAxisMaximum(mBarData.getGroupWidth(mGroupSpace, mBarSpace) * mClasses);
                chart_admission.getAxisLeft().setAxisMinimum(0f);
                // Grouping moves the bars from x = 0 using the same spaces as the width
                // calculation. It must run after setData and after the bar width is set, or the
                // groups would not fill their units.
                chart_admission.groupBars(0f, mGroupSpace, mBarSpace);
                chart_admission.getDescription().setEnabled(false);
                chart_admission.animateY(2000);
            }
            // One slice per source. Its value is the sum of column s over all class rows.
            if (mData.getSoi() != null && mData.getSoiTable() != null) {
                List<PieEntry> mSources = new ArrayList<>();
                for (int s = 0; s < mData.getSoi().size(); s++) {
                    int mTotal = 0;
                    for (SoiTable mRow : mData.getSoiTable()) {
                        if (mRow.getData() != null && mRow.getData().length > s) {
                            // Rows without that column add nothing. Example: rows {3, 1} and {2,
                            // 5} give 5 for source 0 and 6 for source 1.
                            mTotal = mTotal + mRow.getData()[s];
                        }
                    }
                    mSources.add(new PieEntry(mTotal, mData.getSoi().get(s).getName()));
                }
                PieDataSet mPieDataSet = new PieDataSet(mSources, "");
                mPieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
                mPieDataSet.setValueTextColor(Color.BLACK);
                mPieDataSet.setValueTextSize(10f);
                chart_enquiry.setData(new PieData(mPieDataSet));
                chart_enquiry.getDescription().setEnabled(false);
                chart_enquiry.animateY(2000);
            }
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
            // Back does not simply close the screen. It calls mGetLoginDetails with the stored
            // login, and super.onBackPressed runs only if that call throws.
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            AndroidUtils.handleException(e);
        }
    }
}
