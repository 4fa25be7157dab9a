/*
 * Loads the notice board for the mode passed in the mFromStudentOrTeacher extra and lists it.
 * onCreate reads the login ids from shared preferences and decides whether the add button shows.
 * It then picks one of three requests: teacher announcements by eid for mode 2, admin
 * announcements for mode 3, and student announcements by sid for every other value. The reply's
 * data array is mapped into StudentAnnouncementsData items, which the adapter shows together with
 * the mode. Back navigation depends on the AdminStudentDashboard preference read here.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Activities.AddAnnouncementActivity;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Announcements.StudentAnnouncementsData;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForAnnouncements;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * School notice board for a student (extra mFromStudentOrTeacher 1), teacher (2) or admin (3); the
 * admin can add an announcement.
 */
public class AnnouncementsActivity extends AppCompatActivity {

    /**
     * Set up only when the reply holds at least one announcement.
     */
    private RecyclerView rv_announcements;
    private LinearLayout ll_parent;
    /**
     * Kept for the request and for onBackPressed; missing preferences give empty strings.
     */
    private String mUsername, mPassword;
    /**
     * mFromStudentOrTeacher selects the request and is passed to the adapter;
     * adminStudentDashboard picks the back behaviour, with 3 meaning the default back.
     */
    private int mFromStudentOrTeacher = 0, adminStudentDashboard = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcements);
        rv_announcements = findViewById(R.id.rv_announcements);
        ll_parent = findViewById(R.id.ll_parent);
        FloatingActionButton floating_action_button = findViewById(R.id.floating_action_button);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Notice Board");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // A missing extra gives 0, which falls through to the student request below.
        mFromStudentOrTeacher = getIntent().getIntExtra("mFromStudentOrTeacher", 0);
        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = preferences.getString("Username", "");
        mPassword = preferences.getString("Password", "");
        int sid = preferences.getInt("sid", 0);
        int eid = preferences.getInt("eid", 0);
        adminStudentDashboard = preferences.getInt("AdminStudentDashboard", 0);
        // For a student view whose LoginDetails has no sid (0), the sid saved for the admin's
        // student dashboard is used instead. Other modes never use this fallback, so mode 0 with
        // no sid still sends 0.
        if (mFromStudentOrTeacher == 1 && sid == 0) {
            sid = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE).getInt("sid", 0);
        }

        // Only admin mode shows the add button. It opens AddAnnouncementActivity and finishes this
        // screen, so the list is not kept behind it.
        if (mFromStudentOrTeacher == 3) {
            floating_action_button.setVisibility(View.VISIBLE);
            floating_action_button.setOnClickListener(view -> {
                startActivity(new Intent(this, AddAnnouncementActivity.class));
                finish();
            });
        } else {
            floating_action_button.setVisibility(View.GONE);
        }

        // Offline, the add button is already set up but no list is requested.
        if (!AndroidUtils.isInternetConnected(this)) {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
            return;
        }
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // The dialog blocks the screen until a callback or the catch below closes it.
        dialog.setCancelable(false);
        dialog.show();
        try {
            ApiInterface api = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
            Call<JsonObject> call;
            // Example: extra 2 with eid 57 in preferences requests the teacher list with eid 57;
            // extra 1 or 0 sends sid; 3 sends only the credentials.
            if (mFromStudentOrTeacher == 2) {
                call = api.getTeacherAnnouncements(mUsername, mPassword, eid);
            } else if (mFromStudentOrTeacher == 3) {
                call = api.getAdminAnnouncements(mUsername, mPassword);
            } else {
                call = api.getAnnouncements(mUsername, mPassword, sid);
            }
            // The callbacks run on the main thread because Api builds its clients with a
            // main-looper executor, so the views can be changed directly.
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    try {
                        // Status 1 means success; a body without "status" throws on getAsInt and
                        // ends in the catch, showing nothing.
                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                            // Only the "data" member is parsed, as a list through a TypeToken
                            // because generic types are erased at runtime; a missing "data" gives
                            // null, which is treated as no data below.
                            List<StudentAnnouncementsData> mList = new Gson().fromJson(response.body().get("data"),
                                    new TypeToken<List<StudentAnnouncementsData>>() {}.getType());
                            if (mList != null && !mList.isEmpty()) {
                                rv_announcements.setLayoutManager(new LinearLayoutManager(AnnouncementsActivity.this));
                                rv_announcements.setItemAnimator(new DefaultItemAnimator());
                                // The adapter also receives the mode value, the same one used to
                                // choose the request.
                                rv_announcements.setAdapter(new AdapterForAnnouncements(AnnouncementsActivity.this, mList, mFromStudentOrTeacher));
                            } else {
                                ll_parent.setBackground(ContextCompat.getDrawable(AnnouncementsActivity.this, R.drawable.no_data));
                            }
                        } else if (response.body() != null) {
                            // Any status other than 1 shows the server's err text; an HTTP error
                            // with no body leads only to closing the dialog.
                            Toast.makeText(AnnouncementsActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        AndroidUtils.handleException(e);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    // Transport and conversion failures end with a generic toast and an empty
                    // list.
                    Toast.makeText(AnnouncementsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Covers errors thrown before the call is enqueued, such as an unusable base URL, so
            // the blocking dialog is not left open.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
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
        // Admin tiles leave the dashboard open underneath.
        if (adminStudentDashboard == 3) {
            super.onBackPressed();
        } else {
            try {
                // Other users go back through mGetLoginDetails with the stored credentials; the
                // default back runs only if that call throws.
                MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                AndroidUtils.handleException(e);
            }
        }
    }
}
