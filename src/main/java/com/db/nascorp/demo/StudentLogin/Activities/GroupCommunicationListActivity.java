/*
 * Lists the communications posted to one group, for either a student viewer or an employee viewer.
 * onCreate reads the viewer kind and the group from the intent, shows the add button for viewer
 * kinds 2 and 3, and then calls getDataFromServer once. That method reads the login credentials
 * and ids from shared preferences, shows a progress dialog, and sends one of two Retrofit requests
 * depending on the viewer kind. Both callbacks dismiss the dialog. They then either bind the
 * returned rows to the RecyclerView through AdapterForGroupCommList or set an empty-state
 * background on the parent layout.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Groups.StdGroup;
import com.db.nascorp.demo.StudentLogin.Entity.Groups.StudentGroupsComm;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForGroupCommList;
import com.db.nascorp.demo.TeacherLogin.Activities.TchCreateGroupCommunicationActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupCommunicationListActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private RecyclerView RV_GroupCommList;
    private FloatingActionButton floating_action_button;
    private SweetAlertDialog dialog;
    private FrameLayout ll_parent;
    /**
     * Student and parent ids sent with the student request. They are filled from shared
     * preferences in getDataFromServer, and 0 means nothing was stored.
     */
    private int sid = 0;
    private int pid = 0;
    /**
     * Login credentials read from the LoginDetails preferences and sent as parameters on both
     * requests; they are empty strings when never stored.
     */
    private String mUsername, mPassword;
    /**
     * Last successful response; its data list is what the adapter shows.
     */
    private StudentGroupsComm mStudentGroupsObj;
    /**
     * Group whose communications are listed. It stays 0 when the intent carries no group or the
     * group id is 0, and it is forwarded to the creation screen as GroupID.
     */
    private int mGroupID = 0;
    /**
     * Viewer kind from the intent. 1 takes the student request and hides the add button, while 2
     * or 3 take the employee request and show it.
     */
    private int mFromWhere = 0;
    /**
     * Read from preferences on each fetch; the value 3 enables the fallback to a second
     * preferences file for missing ids.
     */
    private Integer adminStudentDashboard = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_communication_list);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        findViewByIDs();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws at once if no action bar is installed; setSupportActionBar just
        // above installs one from the toolbar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The toolbar's own TextView carries the title, so the default action-bar title is turned
        // off below and is not shown twice.
        TextView tv = toolbar.findViewById(R.id.toolbar_title);
        tv.setText(getResources().getString(R.string.GroupCommunication));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        try{
            // getIntExtra returns 0 when the extra is absent.
            mFromWhere = getIntent().getIntExtra("mFromStudentOrTeacher",0);
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            // A missing extra gives null, and a different serializable type throws
            // ClassCastException, which is caught; both cases leave mGroupID at 0.
            StdGroup std_group = (StdGroup) getIntent().getSerializableExtra("GroupDetails");
            if (std_group!=null){
                if (std_group.getGroupId()!=0){
                    mGroupID = std_group.getGroupId();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Only viewer kinds 2 and 3 get the add button, which opens the creation screen for the
        // current group id.
        if (mFromWhere == 2 || mFromWhere == 3){
            floating_action_button.show();
            floating_action_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(GroupCommunicationListActivity.this, TchCreateGroupCommunicationActivity.class);
                    i.putExtra("GroupID",mGroupID);
                    startActivity(i);
                }
            });
        }

        // Called last so that mFromWhere and mGroupID are already set when the request is built.
        getDataFromServer();
    }

    private void findViewByIDs(){
        RV_GroupCommList = findViewById(R.id.RV_GroupCommList);
        floating_action_button = findViewById(R.id.floating_action_button);
        ll_parent = findViewById(R.id.ll_parent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow behaves like Back, and every item returns true, so no selection is passed
        // further.
        if(id==android.R.id.home){
            onBackPressed();
        }
        return true;
    }


    /**
     * Shows a non-cancelable progress dialog, then fetches the group's communications through the
     * endpoint that matches mFromWhere. It fills the list or shows an empty-state background.
     * Every failure path dismisses the dialog, including a null response body.
     */
    private void getDataFromServer() {
        try {
            dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();

            // Preferences are read on every fetch, so the most recently stored login is used.
            SharedPreferences sp = getSharedPreferences("LoginDetails", MODE_PRIVATE);
            mUsername = sp.getString("Username", "");
            mPassword = sp.getString("Password", "");
            sid = sp.getInt("sid", 0);
            pid = sp.getInt("pid", 0);
            adminStudentDashboard = sp.getInt("AdminStudentDashboard", 0);
            // When AdminStudentDashboard is 3 and either id is 0, both ids are re-read together
            // from LoginDetailsForAdminStudentDashboard so they stay a matching pair; for example,
            // sid 12 with pid 0 is replaced as a whole, not just pid.
            if (adminStudentDashboard==3){
                if (sid == 0 || pid == 0){
                    SharedPreferences sp1 = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
                    sid = sp1.getInt("sid", 0);
                    pid = sp1.getInt("pid", 0);
                }
            }
                // Student path: hides the add button and sends sid, pid and the group id along
                // with the credentials.
                if (mFromWhere==1){
                    floating_action_button.hide();
                    // Without a connection no request is queued; the dialog is closed and both a
                    // toast and the shared error dialog are shown.
                    if (AndroidUtils.isInternetConnected(this)) {
                        try {
                            // The response arrives as a raw JsonObject, so status and err are read
                            // by key before Gson maps the whole body.
                            Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getStudentGroupComm(mUsername, mPassword, sid, pid, mGroupID).enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                    // A null body, such as on an HTTP error, skips the list and
                                    // only dismisses the dialog with a generic error.
                                    if (response.body() != null) {
                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }
                                        if (response.body() != null) {
                                            // status 1 means success; any other value shows the
                                            // server's err text as a toast.
                                            int status = (response.body().get("status").getAsInt());
                                            if (status == 1) {
                                                Gson gson = new Gson();
                                                // Gson maps the same JsonObject into
                                                // StudentGroupsComm, whose data list feeds the
                                                // adapter.
                                                mStudentGroupsObj = gson.fromJson(response.body(), StudentGroupsComm.class);
                                                // A null or empty data list shows the no_data
                                                // drawable behind the list instead of setting an
                                                // adapter; for example, an empty array leaves the
                                                // RecyclerView with no adapter at all.
                                                if (mStudentGroupsObj.getData() != null && mStudentGroupsObj.getData().size() > 0){
                                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(GroupCommunicationListActivity.this);
                                                    RV_GroupCommList.setLayoutManager(mLayoutManager);
                                                    RV_GroupCommList.setItemAnimator(new DefaultItemAnimator());
                                                    // The adapter receives the viewer kind as well as
                                                    // the rows.
                                                    AdapterForGroupCommList mAdapterForGroupCommList = new AdapterForGroupCommList(GroupCommunicationListActivity.this, mStudentGroupsObj.getData(),mFromWhere);
                                                    RV_GroupCommList.setAdapter(mAdapterForGroupCommList);
                                                }else{
                                                    ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                                }
                                            } else {
                                                Toast.makeText(GroupCommunicationListActivity.this,response.body().get("err").getAsString(),Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } else {
                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }
                                        Toast.makeText(GroupCommunicationListActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    Toast.makeText(GroupCommunicationListActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(GroupCommunicationListActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                        AndroidUtils.errorDialogShow(GroupCommunicationListActivity.this);
                    }
                }else if (mFromWhere == 2 || mFromWhere == 3){
                    if (AndroidUtils.isInternetConnected(this)) {
                        try {
                            // Retrofit converts this response directly into StudentGroupsComm, so
                            // no Gson step or key lookup is needed here.
                            Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getEmployeeGroupComm(mUsername, mPassword, mGroupID).enqueue(new Callback<StudentGroupsComm>() {
                                @Override
                                public void onResponse(Call<StudentGroupsComm> call, Response<StudentGroupsComm> response) {
                                    if (response.body() != null) {
                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }
                                        if (response.body() != null) {
                                            // Only status 1 binds the list or shows the empty
                                            // background.
                                            int status = (response.body().getStatus());
                                            if (status == 1) {
                                                mStudentGroupsObj = response.body();
                                                if (mStudentGroupsObj.getData() != null && mStudentGroupsObj.getData().size() > 0){
                                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(GroupCommunicationListActivity.this);
                                                    RV_GroupCommList.setLayoutManager(mLayoutManager);
                                                    RV_GroupCommList.setItemAnimator(new DefaultItemAnimator());
                                                    AdapterForGroupCommList mAdapterForGroupCommList = new AdapterForGroupCommList(GroupCommunicationListActivity.this, mStudentGroupsObj.getData(),mFromWhere);
                                                    RV_GroupCommList.setAdapter(mAdapterForGroupCommList);
                                                }else{
                                                    ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                                }
                                            }
                                        }
                                    } else {
                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }
                                        Toast.makeText(GroupCommunicationListActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<StudentGroupsComm> call, Throwable t) {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    Toast.makeText(GroupCommunicationListActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(GroupCommunicationListActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                        AndroidUtils.errorDialogShow(GroupCommunicationListActivity.this);
                    }
                }
        } catch (Exception e) {
            // Catches anything thrown while reading preferences or building the dialog or the
            // request, and only logs it.
            e.printStackTrace();
        }
    }
}
