/*
 * Loads the pending approvals once in onCreate and keeps the raw "data" object in mData. Each key
 * whose value is an array becomes a tab, and the key is both the tab's text and its tag. Selecting
 * a tab passes the tag to mShowList, which parses that array into ComBroadcasts only then and
 * builds a new AdapterForComApproval for it. The listener is registered before the request, so the
 * first tab, which TabLayout selects when it is added, fills the list without a tap.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.ComApprovals.ComBroadcasts;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForComApproval;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Communications waiting for the user's approval. The server groups them by communication type
 * (each list under its own key of "data"); each type gets a tab, and its key is the commType
 * that AdapterForComApproval sends with the approve / reject.
 */
public class AdmCommunicationApprovalsActivity extends AppCompatActivity {

    private TabLayout simpleTabLayout;
    private RecyclerView mRecyclerViewApprovals;
    private LinearLayout ll_parent;
    /**
     * Null until a reply with status 1. mShowList reads it, and it is called only from tab
     * selection, which can happen only after tabs are built from this object.
     */
    private JsonObject mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_communication_approvals);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        simpleTabLayout = findViewById(R.id.simpleTabLayout);
        mRecyclerViewApprovals = findViewById(R.id.mRecyclerViewApprovals);
        ll_parent = findViewById(R.id.ll_parent);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.approvals));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        simpleTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag holds the "data" key the tab was built from. String.valueOf turns it
                // into the string mShowList looks up.
                mShowList(String.valueOf(tab.getTag()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        String mUsername = sharedPreferences.getString("Username", "");
        String mPassword = sharedPreferences.getString("Password", "");
        if (AndroidUtils.isInternetConnected(this)) {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                apiInterface.mGetCommApprovals(mUsername, mPassword).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                            mData = response.body().getAsJsonObject("data");
                            if (mData != null) {
                                for (Map.Entry<String, JsonElement> entry : mData.entrySet()) {
                                    // Keys whose values are not arrays get no tab. A key with an
                                    // empty array still gets one, and mShowList shows no_data for
                                    // it.
                                    if (entry.getValue().isJsonArray()) {
                                        simpleTabLayout.addTab(simpleTabLayout.newTab().setText(entry.getKey()).setTag(entry.getKey()));
                                    }
                                }
                            }
                            // No tabs at all, whether from a null "data" or no array keys, leaves
                            // the no_data background. The list stays empty.
                            if (simpleTabLayout.getTabCount() == 0) {
                                ll_parent.setBackground(ContextCompat.getDrawable(AdmCommunicationApprovalsActivity.this, R.drawable.no_data));
                            }
                        } else if (response.body() != null) {
                            // Any status other than 1 shows the server's "err" text. A null body
                            // closes the dialog without a message.
                            Toast.makeText(AdmCommunicationApprovalsActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AdmCommunicationApprovalsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // Closes the dialog if building or queuing the call throws. Otherwise the
                // non-cancellable dialog would stay on screen.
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

    private void mShowList(String mCommType) {
        // The array is parsed again on every selection and a new adapter is built each time.
        // Nothing from the previously shown tab's list is kept.
        ComBroadcasts[] mList = new Gson().fromJson(mData.get(mCommType), ComBroadcasts[].class);
        if (mList != null && mList.length > 0) {
            mRecyclerViewApprovals.setVisibility(View.VISIBLE);
            // A white colour replaces any no_data drawable left by an earlier empty tab.
            ll_parent.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            mRecyclerViewApprovals.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerViewApprovals.setItemAnimator(new DefaultItemAnimator());
            // The tab's key is passed as mCommType, so each approve or reject in the adapter is
            // sent for this communication type.
            mRecyclerViewApprovals.setAdapter(new AdapterForComApproval(this, Arrays.asList(mList), mCommType));
        } else {
            // An empty array hides the list and shows no_data. Switching to a non-empty tab brings
            // the list back.
            mRecyclerViewApprovals.setVisibility(View.GONE);
            ll_parent.setBackground(ContextCompat.getDrawable(this, R.drawable.no_data));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back here. Returning true marks every menu item as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
