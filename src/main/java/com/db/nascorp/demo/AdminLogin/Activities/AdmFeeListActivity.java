/*
 * Shows two lists built from a FeeDetails object handed in through the launching Intent, and
 * offers two buttons that switch to the other fee screens. Both lists use AdapterForFeePending
 * with the same pending and total-collection data, told apart only by the string passed last. Each
 * button forwards the same FeeDetails to the next activity and finishes this one, so it is not
 * left on the back stack. Back and the up arrow call MySharedPefrences.mGetLoginDetails with the
 * stored credentials and use the default back action only if that call throws.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.Fee.FeeDetails;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForFeePending;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public class AdmFeeListActivity extends AppCompatActivity {
    private RecyclerView rv_PendingFee;
    private RecyclerView rv_ModeWise;


    private FloatingActionButton floating_action_button_description, floating_action_button_list;
    /**
     * Kept so the buttons can pass it on; null when the Intent carries no FeeDetails extra.
     */
    private FeeDetails mFeeDetails;
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_fee_list);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.fee));

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        try {
            // The cast throws if the extra has another type; the catch below then leaves both
            // lists without adapters.
            mFeeDetails = (FeeDetails) getIntent().getSerializableExtra("FeeDetails");

            if (mFeeDetails != null && mFeeDetails.getData() != null && mFeeDetails.getData().getPending() != null) {
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
                rv_PendingFee.setLayoutManager(mLayoutManager);
                rv_PendingFee.setItemAnimator(new DefaultItemAnimator());
                // Each list checks only its own part, yet both parts are passed; e.g. with pending
                // present and totalCollection null, this adapter receives a null second list.
                AdapterForFeePending mAdapter = new AdapterForFeePending(this, mFeeDetails.getData().getPending(), mFeeDetails.getData().getTotalCollection(), "1");
                rv_PendingFee.setAdapter(mAdapter);
            }
            if (mFeeDetails != null && mFeeDetails.getData() != null && mFeeDetails.getData().getTotalCollection() != null) {
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
                rv_ModeWise.setLayoutManager(mLayoutManager);
                rv_ModeWise.setItemAnimator(new DefaultItemAnimator());
                AdapterForFeePending mAdapter = new AdapterForFeePending(this, mFeeDetails.getData().getPending(), mFeeDetails.getData().getTotalCollection(), "2");
                rv_ModeWise.setAdapter(mAdapter);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Read only for onBackPressed; each is an empty string when nothing is stored.
        SharedPreferences pref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = pref.getString("Username", "");
        mPassword = pref.getString("Password", "");


        floating_action_button_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(AdmFeeListActivity.this, AdmFeeDescriptionActivity.class);
                intent.putExtra("FeeDetails", mFeeDetails);
                startActivity(intent);
                // Finishing here means back from the next screen does not return to this list.
                finish();
            }
        });
        floating_action_button_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AdmFeeListActivity.this, AdmFeeActivity.class);
                intent.putExtra("FeeDetails", mFeeDetails);
                startActivity(intent);
                finish();
            }
        });
    }

    private void findViewByIDs() {
        floating_action_button_description = findViewById(R.id.floating_action_button_description);
        floating_action_button_list = findViewById(R.id.floating_action_button_list);
        rv_PendingFee = findViewById(R.id.rv_PendingFee);
        rv_ModeWise = findViewById(R.id.rv_ModeWise);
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
        // The default back action is used only when this call throws, so in the normal case
        // navigation depends entirely on mGetLoginDetails.
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
