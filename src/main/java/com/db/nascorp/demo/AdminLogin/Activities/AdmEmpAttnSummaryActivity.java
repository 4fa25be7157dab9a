/*
 * Shows an admin attendance screen with three tabs. Selecting a tab swaps a new fragment into
 * fl_container, and the toolbar filter item is passed to whichever of those fragments is showing
 * at that moment. The stored login username and password are read once in onCreate and are used
 * only by the back handling.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.db.nascorp.demo.AdminLogin.Fragments.AttendanceDetailsFragment;
import com.db.nascorp.demo.AdminLogin.Fragments.AttendanceSummaryFragment;
import com.db.nascorp.demo.AdminLogin.Fragments.EmpSalaryFragment;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

/**
 * Employee attendance for the admin: tabs for the summary, the per-employee details and the
 * salary, each a fragment shown in fl_container; the filter icon opens the shown fragment's filter.
 */
public class AdmEmpAttnSummaryActivity extends AppCompatActivity {

    /**
     * These come from the LoginDetails preferences in onCreate, and are empty strings when nothing
     * was stored. In this screen they are only passed on in onBackPressed.
     */
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_emp_attn_summary);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.attendance));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // The listener is registered before any tab is added. TabLayout selects the first tab
        // added and tells its listeners, so the summary fragment loads at start. If the tabs were
        // added first, fl_container would stay empty until the user tapped a tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 gives the summary and position 1 the details; any other position
                // (here only 2) gives the salary. A new instance is built on every selection, so
                // switching back to a tab does not keep the previous fragment's state.
                Fragment fragment = tab.getPosition() == 0 ? new AttendanceSummaryFragment()
                        : tab.getPosition() == 1 ? new AttendanceDetailsFragment() : new EmpSalaryFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the tab that is already selected does nothing, so the shown fragment is not
            // rebuilt.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabLayout.addTab(tabLayout.newTab().setText("Summary"));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.details)));
        tabLayout.addTab(tabLayout.newTab().setText("Salary"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fillter_new, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_filletr) {
            // Finds the fragment currently in fl_container. The instanceof chain sends the filter
            // request to that fragment's own filter method, and does nothing if the container is
            // empty or holds some other type.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
            if (fragment instanceof AttendanceSummaryFragment) {
                ((AttendanceSummaryFragment) fragment).mGetAttnFilterData();
            } else if (fragment instanceof AttendanceDetailsFragment) {
                ((AttendanceDetailsFragment) fragment).mGetAttnFilterData();
            } else if (fragment instanceof EmpSalaryFragment) {
                ((EmpSalaryFragment) fragment).mSalaryFilter();
            }
        }
        // True is returned for every item, so the event always counts as handled, even for items
        // not matched above.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first passes the stored credentials to MySharedPefrences.mGetLoginDetails. The
        // default back behaviour runs only if that call throws, after which the exception is
        // reported.
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            AndroidUtils.handleException(e);
        }
    }
}
