/*
 * Draws the attendance totals from the StuAtten object in the ClassSectionObj extra as a pie chart
 * with present, absent and leave slices. onCreate binds the views, shows the date and passes the
 * totals to mMakeChartWithData. The floating button swaps back to AdmStudentAttenActivity with the
 * same object and finishes this screen. Like the list screen, it reads the stored login name and
 * password at start and passes them on when back is pressed.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.db.nascorp.demo.AdminLogin.Entity.StudentAttendance.StuAtten;
import com.db.nascorp.demo.AdminLogin.Entity.StudentAttendance.StudentAttTotal;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AdmStudentAttenChartActivity extends AppCompatActivity {

    //------------------------- Find View By IDs Code Start Here -------------------------//
    private PieChart chart_student_atten;

    private FloatingActionButton floating_action_button;

    private TextView tv_date;
    //------------------------- Find View By IDs Code End Here ---------------------------//

    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_student_atten_chart);
        //-------------------------------------- Orientation Code Start Here -------------------------------//
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        //-------------------------------------- Orientation Code End Here ---------------------------------//

        //--------------------- Find View By IDs Code Start Here ---------------------//
        findViewByIds();
        //--------------------- Find View By IDs Code End Here -----------------------//


        //--------------------- Manage Toolbar Code Start Here ---------------------//
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv_title_toolbar = toolbar.findViewById(R.id.toolbar_title);
        tv_title_toolbar.setText(getResources().getString(R.string.attendance));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //--------------------- Manage Toolbar Code End Here -----------------------//

        //------------------ Get Data From Shared Preferences Code Start Here ------------------//
        SharedPreferences mPrefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        // Kept in fields for onBackPressed; missing entries become empty strings.
        mUsername = mPrefs.getString("Username", "");
        mPassword = mPrefs.getString("Password", "");
        //------------------ Get Data From Shared Preferences Code End Here --------------------//

        try {

            //-------------------- Get Extras Code Start Here ------------------------------//
            StuAtten mClassSectionObj = (StuAtten) getIntent().getSerializableExtra("ClassSectionObj");
            //-------------------- Get Extras Code End Here --------------------------------//

            if (mClassSectionObj != null) {

                //------------------- Set Date Code Start Here -----------------------//
                if (mClassSectionObj.getData() != null) {
                    tv_date.setText("Attendance Date : " + mClassSectionObj.getData().getmDateAtten());
                }
                //------------------- Set Date Code End Here -------------------------//

                if (mClassSectionObj.getData() != null && mClassSectionObj.getData().getTotal() != null) {
                    // The chart is built only when totals are present; otherwise it stays without
                    // data.
                    mMakeChartWithData(mClassSectionObj.getData().getTotal());
                }

                floating_action_button.setOnClickListener(v -> {
                    // Hands the same object back to the list screen and finishes this one, so the
                    // two screens replace each other rather than stacking.
                    Intent i = new Intent(AdmStudentAttenChartActivity.this, AdmStudentAttenActivity.class);
                    i.putExtra("ClassSectionObj", mClassSectionObj);
                    startActivity(i);
                    finish();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the present, absent and leave counts, which arrive as strings, into three pie slices.
     * A missing or non-numeric count makes parseFloat throw; the exception is caught and the chart
     * is left without data. The overall total is not charted.
     */
    private void mMakeChartWithData(StudentAttTotal mStudentAttTotal) {

        if (mStudentAttTotal != null) {

            try {
                float mPresentTotal = Float.parseFloat(mStudentAttTotal.getP());

                float mAbsentTotal = Float.parseFloat(mStudentAttTotal.getA());

                float mLeaveTotal = Float.parseFloat(mStudentAttTotal.getL());

                List<PieEntry> mStudentAttList = new ArrayList<>();
                // Slices are sized by their share of the sum: present 40, absent 5 and leave 3
                // give 40/48, 5/48 and 3/48 of the circle, about 83, 10 and 6 percent.
                mStudentAttList.add(new PieEntry(mPresentTotal, "Present"));

                mStudentAttList.add(new PieEntry(mAbsentTotal, "Absent"));

                mStudentAttList.add(new PieEntry(mLeaveTotal, "Leave"));

                //----------------------- Add Data in List and Make Chart Start Here ----------------------//
                PieDataSet mPieDataSet = new PieDataSet(mStudentAttList, "");
                // Adding or reordering entries above must be mirrored in this colour list.
                mPieDataSet.setColors(Color.parseColor("#129c64"), Color.parseColor("#cb2e0b"), Color.parseColor("#385fb6")); //colors follow the order of the entries
                mPieDataSet.setValueTextColor(Color.BLACK);
                mPieDataSet.setValueTextSize(10f);

                PieData mPieData = new PieData(mPieDataSet);

                chart_student_atten.setData(mPieData);
                chart_student_atten.setCenterText("Total Collection");
                // Slices animate in over 2000 ms. The description and slice labels are turned off,
                // and the hole takes 10 percent of the radius.
                chart_student_atten.animateY(2000);
                chart_student_atten.getDescription().setEnabled(false);
                chart_student_atten.setDrawEntryLabels(false);
                chart_student_atten.setCenterTextRadiusPercent(50f);
                chart_student_atten.setDrawCenterText(false);
                chart_student_atten.setHoleRadius(10f);
                //----------------------- Add Data in List and Make Chart End Here ------------------------//
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Binds the chart, floating button and date label; it must run after setContentView and before
     * onCreate uses them.
     */
    private void findViewByIds() {
        //--------------------- Find View By IDs Code Start Here ---------------------//
        chart_student_atten = findViewById(R.id.chart_student_atten);

        floating_action_button = findViewById(R.id.floating_action_button);

        tv_date = findViewById(R.id.tv_date);
        //--------------------- Find View By IDs Code End Here -----------------------//
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled; only the home arrow acts.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back goes through MySharedPefrences.mGetLoginDetails with the stored credentials; the
        // default back handling runs only if that call throws.
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }

}
