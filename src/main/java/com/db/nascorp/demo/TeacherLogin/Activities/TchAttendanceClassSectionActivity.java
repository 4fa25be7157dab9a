/*
 * Shows attendance choices in a two-column grid of either class sections or class periods. Both
 * arrive in the launching intent as serialized objects, so no server call is made here. Whichever
 * object is present and non-empty fills the grid through AdapterForClassSec, which is told which
 * kind it holds by a tag string. The stored login is read only to be passed on when leaving the
 * screen.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.MarkPeriodAttendance;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.StuSection;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForClassSec;
import com.db.nascorp.demo.Utils.MySharedPefrences;

import java.util.Objects;

public class TchAttendanceClassSectionActivity extends AppCompatActivity {

   private RecyclerView rv_ClassSection;

   /**
    * Read in onCreate and used only by onBackPressed.
    */
   private String mUsername,mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_attendance_class_section);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);


        findViewByIds();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        tv_title.setText(getResources().getString(R.string.attendance));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences prefs_loginDetails = this.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = prefs_loginDetails.getString("Username", "");
        mPassword = prefs_loginDetails.getString("Password", "");

        try {
            Intent intent = getIntent();
            // Either extra may be absent; getSerializableExtra then yields null and that branch is
            // skipped.
            StuSection stuSection = (StuSection) intent.getSerializableExtra("ClassSectionObj");
            MarkPeriodAttendance markPeriodAttendance = (MarkPeriodAttendance) intent.getSerializableExtra("ClassPeriodObj");

            if(stuSection != null && stuSection.getData() != null) {
                // A missing or empty section list leaves the grid without an adapter from this
                // branch.
                if (stuSection.getData().getSections() != null && !stuSection.getData().getSections().isEmpty()) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(TchAttendanceClassSectionActivity.this, 2);
                    rv_ClassSection.setLayoutManager(gridLayoutManager);
                    AdapterForClassSec adapterForClassSec = new AdapterForClassSec(TchAttendanceClassSectionActivity.this, stuSection.getData().getSections(), "ClassSecBox");
                    rv_ClassSection.setItemAnimator(new DefaultItemAnimator());
                    rv_ClassSection.setAdapter(adapterForClassSec);
                }
            }

            // Runs after the sections branch, so when both objects carry data the period adapter
            // replaces the section one and only periods are shown.
            if(markPeriodAttendance != null && markPeriodAttendance.getData() != null){
                if(markPeriodAttendance.getData() != null && !markPeriodAttendance.getData().isEmpty()){
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(TchAttendanceClassSectionActivity.this, 2);
                    rv_ClassSection.setLayoutManager(gridLayoutManager);
                    // The period list goes through a different constructor that takes an extra
                    // empty-string argument.
                    AdapterForClassSec adapterForClassSec = new AdapterForClassSec(TchAttendanceClassSectionActivity.this, markPeriodAttendance.getData(), "ClassPeriodBox","");
                    rv_ClassSection.setItemAnimator(new DefaultItemAnimator());
                    rv_ClassSection.setAdapter(adapterForClassSec);
                }
            }


        } catch (Exception e) {
            // A wrong type in either extra makes its cast throw; the exception is only printed and
            // the grid stays as set so far.
            e.printStackTrace();
        }
    }
    private void findViewByIds() {
        rv_ClassSection = findViewById(R.id.rv_ClassSection);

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

        // Back does not call the default handler directly; it hands the stored credentials to
        // MySharedPefrences.mGetLoginDetails, and the normal back behaviour runs only if that call
        // throws.
        try {
            MySharedPefrences.mGetLoginDetails(TchAttendanceClassSectionActivity.this,mUsername,mPassword);

        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }

    }
}
