/*
 * Fetches the student's leave data once, stores the parsed reply in a static field and builds one
 * or two tabs over it. onCreate reads the credentials and sid, wires the tab listener and the
 * apply button, then enqueues getLeaveData. On status 1 the callback replaces mApplyLeave and
 * calls mSetupTabs, which adds a Gate Pass tab only when the reply's data flags leave plus gate
 * pass. Tab selection and paging are kept in step by one listener in each direction. Until the
 * reply arrives, the apply button reads whatever an earlier load left in mApplyLeave, or the empty
 * initial object.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.ApplyLeave.StudentLeave;
import com.db.nascorp.demo.StudentLogin.Fragments.StudentGatePassFragment;
import com.db.nascorp.demo.StudentLogin.Fragments.StudentLeaveFragment;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The student's leaves (and gate passes, where the school has leave plus gate pass) in tabs; the
 * button opens ApplyLeaveActivity. The fragments read the reply from mApplyLeave.
 */
public class ApplyLeaveListActivity extends AppCompatActivity {

    /**
     * Static and shared, so it outlives this activity. A new instance sees the previous reply
     * until its own request succeeds, and a failed request leaves the old value in place.
     */
    public static StudentLeave mApplyLeave = new StudentLeave();

    private TabLayout tabLayout;
    private ViewPager simpleViewPager;
    /**
     * Hidden when the admin's student dashboard opened this screen, so no apply action is offered
     * there.
     */
    private FloatingActionButton floating_action_button;
    private String mUsername, mPassword;
    /**
     * 3 marks the admin's student dashboard; it hides the apply button and switches back to the
     * default back handling.
     */
    private int adminStudentDashboard = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_leave_list);
        tabLayout = findViewById(R.id.simpleTabLayout);
        simpleViewPager = findViewById(R.id.simpleViewPager);
        floating_action_button = findViewById(R.id.floating_action_button);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.Leave));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = preferences.getString("Username", "");
        mPassword = preferences.getString("Password", "");
        int sid = preferences.getInt("sid", 0);
        adminStudentDashboard = preferences.getInt("AdminStudentDashboard", 0);
        // A 0 sid in LoginDetails falls back to the sid saved for the admin's student dashboard;
        // if both are missing, 0 is sent.
        if (sid == 0) {
            sid = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE).getInt("sid", 0);
        }
        if (adminStudentDashboard == 3) {
            floating_action_button.hide();
        }

        // Registered before any tab exists. It only moves the pager; mSetupTabs adds the listener
        // for the other direction.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                simpleViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Reads mApplyLeave at click time, so the flag is false before the reply arrives or when
        // data is null. The list screen then finishes, so it is not left beneath
        // ApplyLeaveActivity.
        floating_action_button.setOnClickListener(view -> {
            Intent i = new Intent(this, ApplyLeaveActivity.class);
            i.putExtra("leavePlusGatePass", mApplyLeave.getData() != null && mApplyLeave.getData().isLeavePlusGatePass());
            startActivity(i);
            finish();
        });

        // Offline, no tabs are created and the pager never gets an adapter.
        if (AndroidUtils.isInternetConnected(this)) {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getLeaveData(mUsername, mPassword, sid)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                try {
                                    // Only status 1 replaces the static reply; a missing status
                                    // throws and ends in the catch.
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        // The whole body is mapped. mSetupTabs must follow this
                                        // assignment because the tab count and the fragments read
                                        // the new value.
                                        mApplyLeave = new Gson().fromJson(response.body(), StudentLeave.class);
                                        mSetupTabs();
                                    } else if (response.body() != null) {
                                        Toast.makeText(ApplyLeaveListActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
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
                                // On failure the pager keeps no adapter and mApplyLeave keeps its
                                // earlier value.
                                Toast.makeText(ApplyLeaveListActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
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
     * Rebuilds the tabs from the current mApplyLeave; it is called from the response callback, on
     * the main thread.
     */
    private void mSetupTabs() {
        // Clearing first means a repeated call does not stack duplicate tabs.
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.Leave)));
        if (mApplyLeave.getData() != null && mApplyLeave.getData().isLeavePlusGatePass()) {
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.GatePass)));
        }
        // Captured once, so getCount matches the tabs just added: 1 for leave only, 2 with gate
        // pass.
        final int mTabCount = tabLayout.getTabCount();
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT moves only the visible page to the resumed state;
        // the other page stays started.
        simpleViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 1 exists only in the two-tab case and gives the gate pass page;
                // position 0 gives the leave page.
                return position == 1 ? new StudentGatePassFragment() : new StudentLeaveFragment();
            }

            @Override
            public int getCount() {
                return mTabCount;
            }
        });
        // Swiping to a page selects the matching tab; together with the tab listener, this keeps
        // both views in step.
        simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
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
        // For the admin's student dashboard the default back applies. Otherwise back goes through
        // mGetLoginDetails, and the default back runs only if that call throws.
        if (adminStudentDashboard == 3) {
            super.onBackPressed();
        } else {
            try {
                MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                AndroidUtils.handleException(e);
            }
        }
    }
}
