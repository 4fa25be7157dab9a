/*
 * Shows up to five schedule tabs backed by a ViewPager. Which tabs remain depends on the saved
 * user type, a dashboard mode passed in the intent, and the saved AdminStudentDashboard value.
 * onCreate adds all five tabs and removes some of them before it creates
 * OnlineClassTabPagerAdapter with the remaining tab count, so the number of pages matches the
 * visible tabs. Listeners in both directions keep tab selection and page swipes in step.
 * mForAdminStuDashboard is static and is overwritten from each launching intent.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.TimeTable.OnlineClass;
import com.db.nascorp.demo.StudentLogin.TabsAdapters.OnlineClassTabPagerAdapter;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class OnlineClassScheduleActivity extends AppCompatActivity {

    private ViewPager simpleViewPager;
    private TabLayout tabLayout;
    private String mUsername, mPassword, mUserType;
    /**
     * adminStudentDashboard starts as null and is set in onCreate; onBackPressed unboxes it, so it
     * relies on onCreate having run.
     */
    private Integer adminStudentDashboard = null, sid = 0, pid = 0;
    /**
     * Static, so the mode from the most recent launch is what any other class reading this field
     * sees.
     */
    public static int mForAdminStuDashboard = 0;
    /**
     * Set back to true on every onCreate.
     */
    public static boolean wasRun = true;
    public static OnlineClass mOnlineClass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_class_schedule);
        // Must run before the tab setup below, which uses tabLayout and simpleViewPager.
        findViewByIds();
        wasRun = true;
        // Set up the toolbar as action bar
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.OnlineClass));

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // get details from shared preferences
        SharedPreferences sharedpreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = sharedpreferences.getString("Username", "");
        mPassword = sharedpreferences.getString("Password", "");
        mUserType = sharedpreferences.getString("UserType", "");
        sid = sharedpreferences.getInt("sid", 0);
        pid = sharedpreferences.getInt("pid", 0);
        adminStudentDashboard = sharedpreferences.getInt("AdminStudentDashboard", 0);

        TabLayout.Tab first = tabLayout.newTab();
        first.setText(getResources().getString(R.string.Weekly_Schedules));
        tabLayout.addTab(first);

        TabLayout.Tab second = tabLayout.newTab();
        second.setText(getResources().getString(R.string.Substitution));
        tabLayout.addTab(second);

        TabLayout.Tab third = tabLayout.newTab();
        third.setText(getResources().getString(R.string.Online_Classes));
        tabLayout.addTab(third);

        TabLayout.Tab fourth = tabLayout.newTab();
        fourth.setText(getResources().getString(R.string.section_wise));
        tabLayout.addTab(fourth);

        TabLayout.Tab fifth = tabLayout.newTab();
        fifth.setText(getResources().getString(R.string.emp_wise));
        tabLayout.addTab(fifth);

        // A Student keeps the first three tabs, and fixed mode spreads them across the full width.
        if (mUserType.equalsIgnoreCase("Student")){
            tabLayout.removeTab(fourth);
            tabLayout.removeTab(fifth);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        // dashboard mode passed by the caller
        try {
            mForAdminStuDashboard = getIntent().getIntExtra("mForAdminStuDashboard", 0);
            // Mode 4 keeps only the first and third tabs, removing the substitution tab as well as
            // the last two.
            if (mForAdminStuDashboard == 4){
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                tabLayout.removeTab(fourth);
                tabLayout.removeTab(fifth);
                tabLayout.removeTab(second);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Only when the flag is 3 and sid or pid is zero are the ids read from the
        // LoginDetailsForAdminStudentDashboard preferences; a missing entry there leaves them at
        // zero.
        if (adminStudentDashboard == 3) {
            if (sid == 0 || pid == 0) {
                // sid or pid missing: take them from the admin login's saved details
                SharedPreferences sp = getSharedPreferences("LoginDetailsForAdminStudentDashboard", Context.MODE_PRIVATE);
                sid = sp.getInt("sid", 0);
                pid = sp.getInt("pid", 0);
                mUserType = sharedpreferences.getString("UserType", "");

                // This checks the username, not the user type. Each removal is guarded by
                // getPosition, so a tab already removed above is skipped instead of being removed
                // twice.
                if (mUsername.equalsIgnoreCase("student")) {
                    tabLayout.setTabMode(TabLayout.MODE_AUTO);
                    if (fourth.getPosition() != TabLayout.Tab.INVALID_POSITION) tabLayout.removeTab(fourth);
                    if (fifth.getPosition() != TabLayout.Tab.INVALID_POSITION) tabLayout.removeTab(fifth);
                    if (second.getPosition() != TabLayout.Tab.INVALID_POSITION) tabLayout.removeTab(second);
                }
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is used directly as the page index, so the adapter's pages must
                // follow the order of the remaining tabs.
                simpleViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Built after all removals so that its count equals the remaining tabs; for example, a
        // non-student launched with mode 4 ends with 2 tabs and 2 pages.
        final OnlineClassTabPagerAdapter adapter = new OnlineClassTabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        simpleViewPager.setAdapter(adapter);
        simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    //to find view by its Id
    private void findViewByIds(){
        simpleViewPager = (ViewPager) findViewById(R.id.simpleViewPager);
        tabLayout = (TabLayout) findViewById(R.id.simpleTabLayout); // Initiate tab layout

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {

        // With flag 3, normal back navigation runs. Otherwise mGetLoginDetails is called, and
        // super runs only if that call throws.
        if (adminStudentDashboard == 3) {
            super.onBackPressed();
        }else {
            try {
                MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }
}
