/*
 * Shows the list carried in a RouteVehicle extra as a two-column grid, handing that list and the
 * selected date string to AdapterForRouteVehicle. onCreate sets up the toolbar, reads the saved
 * username and password from the "LoginDetails" preferences and then builds the grid. Those
 * credentials are used here only so back navigation can pass them to
 * MySharedPefrences.mGetLoginDetails.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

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
import com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce.RouteVehicle;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForRouteVehicle;
import com.db.nascorp.demo.Utils.MySharedPefrences;

import java.util.Objects;

public class TchTptAttenActivity extends AppCompatActivity {

    /**
     * Grid of route entries, assigned in findViewByIDs.
     */
    private RecyclerView RV_routeStop;
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_tpt_atten);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Must run before the extras are read, because the grid setup below uses RV_routeStop.
        findViewByIDs();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.tptAttandance));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        SharedPreferences prefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = prefs.getString("Username", "");
        mPassword = prefs.getString("Password", "");
        try {
            // Both values come from the launching intent; the date string reaches the adapter
            // unchanged.
            RouteVehicle mRouteVehicle = (RouteVehicle) getIntent().getSerializableExtra("routeVehicleObj");
            String mDate = getIntent().getStringExtra("mSeletedDate");
            // A null object, null data or an empty list attaches no adapter, so the grid stays
            // empty.
            if (mRouteVehicle != null && mRouteVehicle.getData() != null && mRouteVehicle.getData().size() > 0) {

                GridLayoutManager mLayoutManager = new GridLayoutManager(TchTptAttenActivity.this, 2);
                RV_routeStop.setLayoutManager(mLayoutManager);
                AdapterForRouteVehicle mRouteVehicleAdapter = new AdapterForRouteVehicle(TchTptAttenActivity.this, mRouteVehicle.getData(), mDate);
                RV_routeStop.setItemAnimator(new DefaultItemAnimator());
                RV_routeStop.setAdapter(mRouteVehicleAdapter);
            }
        } catch (Exception e) {
            // Any failure while reading extras or building the grid is only logged, leaving the
            // screen without a list.
            e.printStackTrace();
        }
    }

    private void findViewByIDs() {
        RV_routeStop = findViewById(R.id.RV_routeStop);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the toolbar up arrow is handled, yet every item reports true as consumed.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back hands the stored credentials to MySharedPefrences.mGetLoginDetails; the default
        // back behaviour runs only when that call throws.
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
