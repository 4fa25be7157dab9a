/*
 * Builds a four-tab leave screen whose tabs and ViewPager pages are kept in step by listeners in
 * both directions. The tabs are created first, an optional intent extra then picks a starting tab,
 * and only afterwards is the pager adapter made from the tab count and moved to the selected
 * position. Back navigation passes the stored login credentials to
 * MySharedPefrences.mGetLoginDetails and falls back to the default back behaviour only if that
 * throws.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.TabsAdapters.TchSelfLeavesPagerAdapter;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

/**
 * Hosts the self, verify, approvals and attendance approvals leave tabs.
 */

public class TchSelfLeaveActivity extends AppCompatActivity {
    /**
     * Both views are null until findViewByIDs runs in onCreate.
     */
    private TabLayout tabLayout;
    private ViewPager simpleViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_self_leave);
        // Must run before any tab is added, since the tab and pager fields are bound here.
        findViewByIDs();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.Leave));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Tab order fixes the page positions 0 to 3 that the selection listener passes to the
        // pager.
        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText(getResources().getString(R.string.self));
        tabLayout.addTab(firstTab);

        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setText(getResources().getString(R.string.verify)); // set the Text for the second Tab
        tabLayout.addTab(secondTab); // add the tab to the TabLayout

        TabLayout.Tab thirdTab = tabLayout.newTab();
        thirdTab.setText(getResources().getString(R.string.approvals));
        tabLayout.addTab(thirdTab);

        TabLayout.Tab fourthTab = tabLayout.newTab();
        fourthTab.setText(getResources().getString(R.string.Attnapprovals));
        tabLayout.addTab(fourthTab);

        // Carries tab taps to the pager; pager swipes are carried back by the listener added at
        // the end of onCreate.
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

        // The pager has no adapter yet at this point, so the pager is moved to the selected tab
        // again once the adapter is set.
        try {
            Bundle mBundle = getIntent().getExtras();
            if (mBundle != null) {
                String mFromWhere = mBundle.getString("mFromWhere");
                // The extra is matched ignoring case: "leavereq" selects index 2 (approvals), the
                // notification value selects index 3, and any other or missing value leaves the
                // first added tab selected.
                if (mFromWhere != null && mFromWhere.equalsIgnoreCase("AttendanceChangeRequestNotification")) {
                    tabLayout.getTabAt(3).select();
                } else if (mFromWhere != null && mFromWhere.equalsIgnoreCase("LeaveReq")) {
                    tabLayout.getTabAt(2).select();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter receives the tab count, which is four here.
        TchSelfLeavesPagerAdapter adapter = new TchSelfLeavesPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        simpleViewPager.setAdapter(adapter);
        simpleViewPager.setCurrentItem(tabLayout.getSelectedTabPosition());
        simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    }


    private void findViewByIDs() {
        simpleViewPager = (ViewPager) findViewById(R.id.simpleViewPager);
        tabLayout = (TabLayout) findViewById(R.id.simpleTabLayout);

    }

    /**
     * Returns true for every item, but only the home (up) button acts.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // Missing keys read as empty strings, which are still passed on.
            SharedPreferences pref = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            String mUsername = pref.getString("Username", "");
            String mPassword = pref.getString("Password", "");
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            // The default back behaviour runs only when the credential call throws.
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
