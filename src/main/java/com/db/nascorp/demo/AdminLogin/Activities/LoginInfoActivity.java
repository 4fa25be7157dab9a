/*
 * Shows login information from a LoginInfo intent extra in two lists, one for employees and one
 * for students, and a floating button opens LoginInfoChartActivity. Each list is set up only when
 * its part of the data is present. Back navigation goes through MySharedPefrences.mGetLoginDetails
 * with the stored credentials, and the default back handling runs only if that call throws.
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

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.AdminLogin.Entity.LoginInfo.LoginInfo;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForLoginInfo;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class LoginInfoActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private RecyclerView rv_teacher_info, rv_student_info;
    private FloatingActionButton floating_action_button;

    /**
     * Credentials read from the LoginDetails preferences in onCreate; they are used only by
     * onBackPressed.
     */
    private String mUsername;
    private String mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_info);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        findViewByIDs();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.loginInfo));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences prefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = prefs.getString("Username", "");
        mPassword = prefs.getString("Password", "");

        try {
            // A missing extra leaves both lists empty, and the catch also covers an extra of the
            // wrong type at the cast.
            LoginInfo mLoginInfoObj = (LoginInfo) getIntent().getSerializableExtra("LoginInfo");
            if (mLoginInfoObj != null && mLoginInfoObj.getData() != null && mLoginInfoObj.getData().getEmployee() != null) {
                rv_teacher_info.setLayoutManager(new LinearLayoutManager(this));
                rv_teacher_info.setItemAnimator(new DefaultItemAnimator());
                // The same data object goes to both adapters; flag 1 is paired with the employee
                // check here and flag 2 with the student check below.
                AdapterForLoginInfo mTeacherAdapter = new AdapterForLoginInfo(this,mLoginInfoObj.getData(),1);
                rv_teacher_info.setAdapter(mTeacherAdapter);
                mTeacherAdapter.notifyDataSetChanged();
            }

            if (mLoginInfoObj != null && mLoginInfoObj.getData() != null && mLoginInfoObj.getData().getStudent() != null) {
                rv_student_info.setLayoutManager(new LinearLayoutManager(this));
                rv_student_info.setItemAnimator(new DefaultItemAnimator());
                AdapterForLoginInfo mStudentAdapter = new AdapterForLoginInfo(this,mLoginInfoObj.getData(),2);
                rv_student_info.setAdapter(mStudentAdapter);
                mStudentAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        floating_action_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(LoginInfoActivity.this,LoginInfoChartActivity.class);
                startActivity(mIntent);
            }
        });

    }

    private void findViewByIDs() {
        floating_action_button = findViewById(R.id.floating_action_button);
        rv_teacher_info = findViewById(R.id.rv_teacher_info);
        rv_student_info = findViewById(R.id.rv_student_info);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home is routed through the overridden onBackPressed below, and every item is reported as
        // handled.
        if(id == android.R.id.home){
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername,mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
