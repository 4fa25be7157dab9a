/*
 * Shows the attendance summary for one date from a StuAtten object passed in the ClassSectionObj
 * serializable extra, with no network call of its own. onCreate fills in the date, the present,
 * absent, leave and total counts, a student count summed over sections, a list per section and a
 * list of absentees. One floating button swaps to AdmStudentAttenChartActivity with the same
 * object and finishes this screen. The other opens a bottom sheet listing the absentees. The login
 * name and password read at start are passed on in onBackPressed.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.StudentAttendance.StuAtten;
import com.db.nascorp.demo.AdminLogin.Entity.StudentAttendance.StudentAttSections;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForAbsentStudents;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForStudentAtten;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public class AdmStudentAttenActivity extends AppCompatActivity {

    //------------------------- Find View By IDs Code Start Here -------------------------//
    private FloatingActionButton floating_action_button, mFloatingActionButtonAB;

    private RecyclerView rv_student_attendance, rv_absent_students;

    /**
     * Labels for the date, the four attendance totals, the summed student count and the absentee
     * count.
     */
    private TextView tv_present_total, tv_absent_total, tv_leave_total, tv_total, tv_total_stu, tv_date, tv_total_ab;
    //------------------------- Find View By IDs Code End Here ---------------------------//

    private String mUsername, mPassword;

    /**
     * Running sum of per-section student counts; it starts at 0 and is added to only in onCreate's
     * loop.
     */
    private int mTotalStudents = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_student_atten);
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
        // Read here and kept in fields because onBackPressed passes them on; missing entries
        // become empty strings.
        mUsername = mPrefs.getString("Username", "");
        mPassword = mPrefs.getString("Password", "");
        //------------------ Get Data From Shared Preferences Code End Here --------------------//

        try {
            //-------------------- Get Extras Code Start Here -------------------------//
            StuAtten mClassSectionObj = (StuAtten) getIntent().getSerializableExtra("ClassSectionObj");
            //-------------------- Get Extras Code End Here ---------------------------//

            if (mClassSectionObj != null) {

                //------------------- Set Date Code Start Here -----------------------//
                if (mClassSectionObj.getData() != null) {
                    tv_date.setText("Attendance Date : " + mClassSectionObj.getData().getmDateAtten());
                }
                //------------------- Set Date Code End Here -------------------------//

                //--------------------------- Show Total Absent Class Wise Code Start Here --------------------//
                if (mClassSectionObj.getData().getAbsentees() != null && mClassSectionObj.getData().getAbsentees().size() > 0) {
                    // The absent count is the size of the absentee list; when that list is empty
                    // or missing, the label is hidden rather than showing zero.
                    tv_total_ab.setText("Total Absent Students : " + mClassSectionObj.getData().getAbsentees().size());
                } else {
                    tv_total_ab.setVisibility(View.GONE);
                }
                //--------------------------- Show Total Absent Class Wise Code End Here ----------------------//

                if (mClassSectionObj.getData() != null && mClassSectionObj.getData().getTotal() != null) {
                    // The totals arrive as strings and are shown exactly as received, without
                    // parsing.
                    tv_present_total.setText(mClassSectionObj.getData().getTotal().getP());

                    tv_absent_total.setText(mClassSectionObj.getData().getTotal().getA());

                    tv_leave_total.setText(mClassSectionObj.getData().getTotal().getL());

                    tv_total.setText(mClassSectionObj.getData().getTotal().getT());

                    //--------------- Calculate Total Students Code Start Here ----------------------//
                    try {
                        for (StudentAttSections section : mClassSectionObj.getData().getSections()) {
                            // Sections with no count or a count of "0" are skipped, so counts 30,
                            // 0 and 28 give 58. A count that is not a whole number makes parseInt
                            // throw. That jumps past the setText below, so the label keeps its
                            // layout text.
                            if (section.getTotStu() != null && !section.getTotStu().equalsIgnoreCase("0")) {
                                mTotalStudents = mTotalStudents + Integer.parseInt(section.getTotStu());
                            }
                        }
                        // Set once after the loop, so the label shows the finished sum.
                        tv_total_stu.setText(String.valueOf(mTotalStudents));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //--------------- Calculate Total Students Code End Here ----------------------//
                }

                //--------------------- RecyclerView Code Start Here -------------------------//
                if (mClassSectionObj.getData() != null && mClassSectionObj.getData().getSections() != null && !mClassSectionObj.getData().getSections().isEmpty()) {
                    // The section list is wired up only when it has entries; an empty list leaves
                    // the view without an adapter.
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
                    rv_student_attendance.setLayoutManager(mLayoutManager);
                    rv_student_attendance.setItemAnimator(new DefaultItemAnimator());
                    AdapterForStudentAtten mAdapterForStudentAtten = new AdapterForStudentAtten(AdmStudentAttenActivity.this, mClassSectionObj.getData().getSections());
                    rv_student_attendance.setAdapter(mAdapterForStudentAtten);
                }
                //--------------------- RecyclerView Code End Here ---------------------------//

                //---------------------------------------- RecyclerView For Total Absent Students Code Start Here ------------------------------//
                if (mClassSectionObj.getData() != null && mClassSectionObj.getData().getAbsentees() != null && !mClassSectionObj.getData().getAbsentees().isEmpty()) {
                    // The same absentee list also feeds the list on the main screen, filled only
                    // when it has entries.
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
                    rv_absent_students.setLayoutManager(mLayoutManager);
                    rv_absent_students.setItemAnimator(new DefaultItemAnimator());
                    AdapterForAbsentStudents mAdapterForAbsentStudents = new AdapterForAbsentStudents(AdmStudentAttenActivity.this, mClassSectionObj.getData().getAbsentees());
                    rv_absent_students.setAdapter(mAdapterForAbsentStudents);
                }
                //---------------------------------------- RecyclerView For Total Absent Students Code End Here --------------------------------//

                floating_action_button.setOnClickListener(v -> {
                    // The chart screen gets the same object, and finish() removes this one, so the
                    // two screens replace each other instead of piling up on the back stack.
                    Intent i = new Intent(AdmStudentAttenActivity.this, AdmStudentAttenChartActivity.class);
                    i.putExtra("ClassSectionObj", mClassSectionObj);
                    startActivity(i);
                    finish();
                });

                mFloatingActionButtonAB.setOnClickListener(v -> {

                    // A new bottom sheet is built on every tap. It can be dismissed by touching
                    // outside it or pressing back, and tapping its title also closes it.
                    BottomSheetDialog d = new BottomSheetDialog(AdmStudentAttenActivity.this);
                    d.setContentView(R.layout.layout_for_adm_absent_students);
                    d.setCancelable(true);

                    TextView tv_title = d.findViewById(R.id.tv_title);
                    tv_title.setOnClickListener(v1 -> d.dismiss());

                    // This local list comes from the sheet's layout and hides the field of the
                    // same name, which is the list on the main screen.
                    RecyclerView rv_absent_students = d.findViewById(R.id.rv_absent_students);

                    //------------------- Set data class and section wise code start here ------------------//
                    if (mClassSectionObj.getData() != null && mClassSectionObj.getData().getAbsentees() != null && !mClassSectionObj.getData().getAbsentees().isEmpty()) {
                        // Title and list are filled only when there are absentees; otherwise the
                        // sheet opens with its layout defaults.
                        String mTitleFormat = "Total Absent Students - " + mClassSectionObj.getData().getAbsentees().size();
                        tv_title.setText(mTitleFormat);

                        // Inside the lambda, this still means the activity, because lambdas do not
                        // bind their own this.
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
                        rv_absent_students.setLayoutManager(mLayoutManager);
                        rv_absent_students.setItemAnimator(new DefaultItemAnimator());
                        AdapterForAbsentStudents mAdapterForAbsentStudents = new AdapterForAbsentStudents(AdmStudentAttenActivity.this, mClassSectionObj.getData().getAbsentees());
                        rv_absent_students.setAdapter(mAdapterForAbsentStudents);
                    }
                    //------------------- Set data class and section wise code end here ------------------//

                    d.show();
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds the view fields from activity_adm_student_atten; it must run after setContentView and
     * before onCreate reads the extra.
     */
    private void findViewByIds() {
        //--------------------- Find View By IDs Code Start Here ---------------------//
        floating_action_button = findViewById(R.id.floating_action_button);

        mFloatingActionButtonAB = findViewById(R.id.mFloatingActionButtonAB);

        rv_student_attendance = findViewById(R.id.rv_student_attendance);

        tv_present_total = findViewById(R.id.tv_present_total);

        tv_absent_total = findViewById(R.id.tv_absent_total);

        tv_leave_total = findViewById(R.id.tv_leave_total);

        tv_total = findViewById(R.id.tv_total);

        tv_total_stu = findViewById(R.id.tv_total_stu);

        rv_absent_students = findViewById(R.id.rv_absent_students);

        tv_date = findViewById(R.id.tv_date);

        tv_total_ab = findViewById(R.id.tv_total_ab);
        //--------------------- Find View By IDs Code End Here -----------------------//
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled; only the home arrow acts, by running onBackPressed.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back is routed through MySharedPefrences.mGetLoginDetails with the stored credentials
        // instead of the default handling; super.onBackPressed runs only if that call throws.
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }

}
