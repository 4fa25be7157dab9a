/*
 * Lists the transport vehicles carried in the TransportDetails extra, without any network call.
 * onCreate sets up the toolbar with a back arrow. It then either binds the vehicles to the
 * RecyclerView or, when the list is null or empty, hides the list and shows a no-data background.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.Tpt.TransportDetails;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForTransportVehicles;
import com.db.nascorp.demo.R;

import java.util.Objects;

public class AdmTransportVehiclesActivity extends AppCompatActivity {

    private RecyclerView mRecyclerViewVehicles;
    private LinearLayout ll_parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_transport_vehicles);
        findViewByIDs();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        tv_title.setText(getResources().getString(R.string.Vehicles));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        try {
            // If the extra or its data is missing, neither branch below runs, so the layout keeps
            // its default appearance.
            TransportDetails lTransportDetails = (TransportDetails) getIntent().getSerializableExtra("TptMasterObj");
            if (lTransportDetails != null && lTransportDetails.getData() != null) {
                if(lTransportDetails.getData().getVehicles() != null && lTransportDetails.getData().getVehicles().size() >0){
                    // Shows the list on a white background, with each vehicle becoming one row
                    // through AdapterForTransportVehicles.
                    mRecyclerViewVehicles.setVisibility(View.VISIBLE);
                    ll_parent.setBackgroundColor(ContextCompat.getColor(AdmTransportVehiclesActivity.this, R.color.white));

                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
                    mRecyclerViewVehicles.setLayoutManager(mLayoutManager);
                    mRecyclerViewVehicles.setItemAnimator(new DefaultItemAnimator());
                    mRecyclerViewVehicles.setHasFixedSize(true);

                    AdapterForTransportVehicles lAdapterForTransportVehicles = new AdapterForTransportVehicles(AdmTransportVehiclesActivity.this, lTransportDetails.getData().getVehicles());
                    mRecyclerViewVehicles.setAdapter(lAdapterForTransportVehicles);
                }
                else {
                    // A null or empty vehicle list hides the RecyclerView and shows the no-data
                    // drawable instead.
                    mRecyclerViewVehicles.setVisibility(View.GONE);
                    ll_parent.setBackground(ContextCompat.getDrawable(AdmTransportVehiclesActivity.this, R.drawable.no_data));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView so the IDs resolve against the inflated layout; onCreate calls
     * it right after.
     */
    private void findViewByIDs() {
        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
        mRecyclerViewVehicles = (RecyclerView) findViewById(R.id.mRecyclerViewVehicles);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts like the back button; every other item is also reported as
        // handled by returning true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
