/*
 * Presents three tabs backed by CertificatesPagerAdapter and keeps tab selection and the pager's
 * current page in step in both directions. The saved username and password are loaded in onCreate.
 * When the user goes back, they are handed to MySharedPefrences.mGetLoginDetails in place of the
 * default back behaviour.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.TabsAdapters.CertificatesPagerAdapter;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class StuCertificatesActivity extends AppCompatActivity {

    private TabLayout tabLayout;

    private ViewPager simpleViewPager;

    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_certificates);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIds();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv = toolbar.findViewById(R.id.toolbar_title);
        tv.setText(getResources().getString(R.string.StudentCertificates));
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        // Tabs are added in a fixed order, and their positions 0, 1 and 2 are the page indices the
        // pager is moved to.
        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText(getResources().getString(R.string.fee)); // set the Text for the first Tab
        tabLayout.addTab(firstTab); // add  the tab at in the TabLayout

        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setText(getResources().getString(R.string.achievementCertificate)); // set the Text for the second Tab
        tabLayout.addTab(secondTab); // add  the tab  in the TabLayout

        TabLayout.Tab thirdTab = tabLayout.newTab();
        thirdTab.setText(getResources().getString(R.string.otherCertificate)); // set the text for the third tab
        tabLayout.addTab(thirdTab); // add the tab in the TabLayout

        // perform setOnTabSelectedListener event on TabLayout
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Tab to page: selecting a tab moves the pager to the same index.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // show the page matching the selected tab's position
                simpleViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //Get name and pass from shared-pref
        SharedPreferences prefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        // Must be loaded during onCreate because onBackPressed passes these values on; missing
        // keys give empty strings.
        mUsername = prefs.getString("Username", "");
        mPassword = prefs.getString("Password", "");


        // The page count is read from the tab count after all three tabs are added, so it is 3. A
        // tab added after this line would not get a page.
        final CertificatesPagerAdapter adapter = new CertificatesPagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        simpleViewPager.setAdapter(adapter);
        // Page to tab: swiping the pager selects the matching tab, completing the two-way link
        // with the listener above.
        simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


    }

    private void findViewByIds() {
        simpleViewPager = findViewById(R.id.simpleViewPager);
        tabLayout = findViewById(R.id.simpleTabLayout);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow goes through the overridden onBackPressed below, so it also makes the
        // credential call.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Replaces default back navigation with the MySharedPefrences.mGetLoginDetails call.
     * super.onBackPressed runs only if that call throws, and the exception is then logged.
     */
    @Override public void onBackPressed() {
        try {
            MySharedPefrences.mGetLoginDetails(
                    StuCertificatesActivity.this,
                    mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
