/*
 * Fetches per-class student counts once in onCreate. The first two series become a grouped bar
 * chart, and the whole response goes to AdapterForStudentInfo as a list. The request uses the
 * stored login username and password and is not sent without a connection. A response is used only
 * when it has categories and more than three series; otherwise a no-data toast is shown.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.StudentInfo.StudentInfo;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForStudentInfo;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Students per class by gender (admStuGenderCount): boys and girls as grouped bars per class, and
 * the class-wise counts as a list (AdapterForStudentInfo). The series come in the adapter's
 * order: boys, girls, other, total.
 */
public class AdmStudentInfoChartActivity extends AppCompatActivity {

    private BarChart chart_student_info;
    private RecyclerView rv_student_info;
    /**
     * These are read from the LoginDetails preferences and used for the request and for back
     * handling.
     */
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_student_info_chart);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        chart_student_info = findViewById(R.id.chart_student_info);
        rv_student_info = findViewById(R.id.rv_student_info);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.studentDetails));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");

        // The connection is checked only once, when the screen is created; nothing retries the
        // request later.
        if (AndroidUtils.isInternetConnected(this)) {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // The body arrives already converted to StudentInfo. Unlike the JsonObject
                // requests on the other screens, no status or err field is read.
                apiInterface.getStudentInfoDetails(mUsername, mPassword).enqueue(new Callback<StudentInfo>() {
                    @Override
                    public void onResponse(@NonNull Call<StudentInfo> call, @NonNull Response<StudentInfo> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        StudentInfo mStudentInfo = response.body();
                        // At least four series (index 3 present) and a categories array are
                        // required before the chart or the list is built. Fewer series, or a null
                        // body from an HTTP error, lead only to the no-data toast.
                        if (mStudentInfo != null && mStudentInfo.getData() != null && mStudentInfo.getData().getCategories() != null
                                && mStudentInfo.getData().getData() != null && mStudentInfo.getData().getData().size() > 3) {
                            mMakeChart(mStudentInfo);
                            rv_student_info.setLayoutManager(new LinearLayoutManager(AdmStudentInfoChartActivity.this));
                            rv_student_info.setItemAnimator(new DefaultItemAnimator());
                            rv_student_info.setAdapter(new AdapterForStudentInfo(AdmStudentInfoChartActivity.this, mStudentInfo));
                        } else {
                            Toast.makeText(AdmStudentInfoChartActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<StudentInfo> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AdmStudentInfoChartActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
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

    private void mMakeChart(StudentInfo mStudentInfo) {
        try {
            // The class names label the x axis and set the number of groups. Only series 0 and 1
            // are drawn.
            String[] mClasses = mStudentInfo.getData().getCategories();
            Integer[] mBoys = mStudentInfo.getData().getData().get(0).getData();
            Integer[] mGirls = mStudentInfo.getData().getData().get(1).getData();
            List<BarEntry> mBoysEntries = new ArrayList<>();
            List<BarEntry> mGirlsEntries = new ArrayList<>();
            for (int i = 0; i < mClasses.length; i++) {
                // Missing, short or null count arrays are filled with 0 so every class still gets
                // a bar. For example, a boys array of length 3 with five classes charts zeros for
                // classes 3 and 4.
                mBoysEntries.add(new BarEntry(i, mBoys != null && mBoys.length > i && mBoys[i] != null ? mBoys[i] : 0));
                mGirlsEntries.add(new BarEntry(i, mGirls != null && mGirls.length > i && mGirls[i] != null ? mGirls[i] : 0));
            }
            BarDataSet mBoysSet = new BarDataSet(mBoysEntries, "Boys");
            mBoysSet.setColor(Color.parseColor("#82B9EC"));
            BarDataSet mGirlsSet = new BarDataSet(mGirlsEntries, "Girls");
            mGirlsSet.setColor(Color.parseColor("#E65B5B"));
            BarData mBarData = new BarData(mBoysSet, mGirlsSet);
            // The group width works out to (0.35 + 0.05) * 2 + 0.2 = 1.0 x unit, which is the
            // basis for the axis maximum below.
            mBarData.setBarWidth(0.35f);
            chart_student_info.setData(mBarData);
            XAxis xAxis = chart_student_info.getXAxis();
            xAxis.setValueFormatter(new IndexAxisValueFormatter(mClasses));
            xAxis.setCenterAxisLabels(true);
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(mClasses.length);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setAxisMinimum(0f);
            // For example, eight classes give an x range from 0 to 8, one unit per group.
            xAxis.setAxisMaximum(mBarData.getGroupWidth(0.2f, 0.05f) * mClasses.length);
            chart_student_info.getAxisLeft().setAxisMinimum(0f);
            // Called after setData so the grouping applies to the data just set; groups start at x
            // = 0.
            chart_student_info.groupBars(0f, 0.2f, 0.05f);
            chart_student_info.getDescription().setEnabled(false);
            chart_student_info.animateY(2000);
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
        // mGetLoginDetails is called first; the default back behaviour runs only if that call
        // throws.
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            AndroidUtils.handleException(e);
        }
    }
}
