/*
 * Shows a three-tab gate pass screen whose tabs and ViewPager pages stay in step. The tabs are
 * added first so getTabCount returns 3 when AdmGatePassPagerAdapter is built; selecting a tab
 * moves the pager, and swiping the pager moves the tab through TabLayoutOnPageChangeListener. Back
 * and the up arrow read the stored credentials and call MySharedPefrences.mGetLoginDetails, using
 * the default back action only if that throws.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.db.nascorp.demo.AdminLogin.TabAdapters.AdmGatePassPagerAdapter;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class AdmGatePassActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_gate_pass);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.GatePass));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final ViewPager simpleViewPager = findViewById(R.id.simpleViewPager); // initiate a view pager

        TabLayout simpleTabLayout = findViewById(R.id.simpleTabLayout); // initiate a Tab Layout

        TabLayout.Tab firstTab = simpleTabLayout.newTab(); // create a new tab
        firstTab.setText(getResources().getString(R.string.selfGatePass)); // set tab name
        simpleTabLayout.addTab(firstTab); // add tab to tabLayout

        TabLayout.Tab secondTab = simpleTabLayout.newTab();
        secondTab.setText(getResources().getString(R.string.student));
        simpleTabLayout.addTab(secondTab);

        TabLayout.Tab thirdTab = simpleTabLayout.newTab();
        thirdTab.setText(getResources().getString(R.string.StaffGatePass));
        simpleTabLayout.addTab(thirdTab);
        // Only selection moves the pager; unselecting or reselecting the current tab does nothing.
        simpleTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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


        // The adapter is passed the tab count, so adding or removing a tab above also changes the
        // count it receives.
        PagerAdapter adapter = new AdmGatePassPagerAdapter(getSupportFragmentManager(), simpleTabLayout.getTabCount()); // Initiate Adapter
        simpleViewPager.setAdapter(adapter);
        simpleViewPager.setCurrentItem(0);
        // Syncs in the other direction from the tab listener; without it, swiping would leave the
        // previous tab highlighted.
        simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(simpleTabLayout));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Credentials are read when back is pressed, so values stored while this screen was open
        // are used; missing keys give empty strings.
        try {
            SharedPreferences pref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
            String mUsername = pref.getString("Username", "");
            String mPassword = pref.getString("Password", "");
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            // The default back action is reached only through this catch.
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
