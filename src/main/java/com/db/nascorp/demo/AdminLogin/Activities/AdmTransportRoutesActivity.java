/*
 * Shows the routes carried in the "TptMasterObj" extra from the transport module screen, without
 * any network call. A non-empty route list fills a vertical RecyclerView through
 * AdapterForTransportRoute on a white background. An empty or null route list hides the
 * RecyclerView and shows the no_data drawable instead.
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
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForTransportRoute;
import com.db.nascorp.demo.R;

import java.util.Objects;

public class AdmTransportRoutesActivity extends AppCompatActivity {
    private RecyclerView mRecyclerViewRoute;
    private LinearLayout ll_parent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_transport_routes);
        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.routes));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        try {
            // The extra is null if the card was tapped before the module screen had loaded. In
            // that case neither branch below runs, and the layout keeps its defaults.
            TransportDetails transportDetails = (TransportDetails) getIntent().getSerializableExtra("TptMasterObj");
            if (transportDetails != null && transportDetails.getData() != null) {
                // A null route list and an empty one both take the no_data branch.
                if (transportDetails.getData().getRoutes() != null && !transportDetails.getData().getRoutes().isEmpty()) {

                    mRecyclerViewRoute.setVisibility(View.VISIBLE);
                    ll_parent.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    mRecyclerViewRoute.setLayoutManager(layoutManager);
                    mRecyclerViewRoute.setItemAnimator(new DefaultItemAnimator());
                    mRecyclerViewRoute.setHasFixedSize(true);
                    // The adapter receives the route list from the extra directly, one row per
                    // route.
                    AdapterForTransportRoute adapterForTransportRoute = new AdapterForTransportRoute(this, transportDetails.getData().getRoutes());
                    mRecyclerViewRoute.setAdapter(adapterForTransportRoute);

                }else {
                    mRecyclerViewRoute.setVisibility(View.GONE);
                    ll_parent.setBackground(ContextCompat.getDrawable(this, R.drawable.no_data));
                }
            }
        }catch (Exception ex){
            // A failed cast or adapter error is only logged, leaving the screen as laid out.
            ex.printStackTrace();
        }
    }

    private void findViewByIDs() {
        ll_parent = findViewById(R.id.ll_parent);
        mRecyclerViewRoute = findViewById(R.id.mRecyclerViewRoute);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow reuses the back action, and true is returned for every item.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
            super.onBackPressed();
    }
}
