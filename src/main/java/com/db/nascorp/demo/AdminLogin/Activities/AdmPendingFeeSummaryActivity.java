/*
 * Lists the pending fee balance for each class in a RecyclerView, with a Total row appended at the
 * end. onCreate wires the views and a pull-to-refresh that repeats the same request after a
 * 2-second delay, then makes the first request. Each successful reply builds a new adapter over
 * the class list. An empty list hides the RecyclerView and puts a no-data image on the parent
 * layout instead.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.Fee.AdmPendingFeeClassWise;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.PendingClassFee;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForAdmPendingFee;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmPendingFeeSummaryActivity extends AppCompatActivity {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerViewForClassFee;
    private LinearLayout ll_parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_pending_fee_summary);
        findViewByIDs();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_text = toolbar.findViewById(R.id.toolbar_title);
        toolbar_text.setText(getResources().getString(R.string.pendingFee));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The refresh waits 2000 ms before requesting again, and the pull indicator is cleared as
        // soon as the request is queued; the progress dialog, not the indicator, covers the actual
        // wait.
        mSwipeRefreshLayout.setOnRefreshListener(() -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
            mGetDataFromServer();
            mSwipeRefreshLayout.setRefreshing(false);
        }, 2000));

        mGetDataFromServer();


    }

    /**
     * Credentials are read from preferences on each call, so a refresh uses whatever login is
     * stored at that moment. The dialog is only created when connected, so the offline branch has
     * nothing to dismiss.
     */
    private void mGetDataFromServer() {
        if (AndroidUtils.isInternetConnected(AdmPendingFeeSummaryActivity.this)) {
            final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            SharedPreferences preferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            String mUsername = preferences.getString("Username", "");
            String mPassword = preferences.getString("Password", "");
            try {
                ApiInterface api = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call1 = api.getPendingFeeSummaryClass(mUsername, mPassword);
                call1.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            if (response.body() != null) {
                                // Status 1 means success; otherwise the server's err message is
                                // shown as a toast and the current list is left as it was.
                                if (response.body().get("status").getAsInt() == 1) {

                                    AdmPendingFeeClassWise admPendingFeeClassWise = new Gson().fromJson(response.body(), AdmPendingFeeClassWise.class);

                                    if (admPendingFeeClassWise != null) {
                                        if (admPendingFeeClassWise.getData() != null) {
                                            // A null data object or null pending list changes
                                            // nothing on screen; only a present but empty list
                                            // switches to the no-data view.
                                            if (admPendingFeeClassWise.getData().getPending() != null) {
                                                if (!admPendingFeeClassWise.getData().getPending().isEmpty()) {
                                                    // The Total row is a PendingClassFee built here and
                                                    // added at index size(), which is the end of the
                                                    // list; for example, three classes become four rows
                                                    // with Total last. A missing total shows as an empty
                                                    // balance instead of null.
                                                    PendingClassFee pendingClassFee = new PendingClassFee();
                                                    pendingClassFee.setCls("Total");
                                                    pendingClassFee.setBal(admPendingFeeClassWise.getData().getTotal() == null ? "" : admPendingFeeClassWise.getData().getTotal());
                                                    admPendingFeeClassWise.getData().getPending().add(admPendingFeeClassWise.getData().getPending().size(), pendingClassFee);

                                                    mRecyclerViewForClassFee.setVisibility(View.VISIBLE);
                                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AdmPendingFeeSummaryActivity.this);
                                                    mRecyclerViewForClassFee.setLayoutManager(linearLayoutManager);
                                                    mRecyclerViewForClassFee.setItemAnimator(new DefaultItemAnimator());
                                                    // Each reply is parsed into a fresh list, so the
                                                    // Total row is added once per refresh and never
                                                    // accumulates across refreshes.
                                                    AdapterForAdmPendingFee adapterForAdmPendingFee = new AdapterForAdmPendingFee(AdmPendingFeeSummaryActivity.this, admPendingFeeClassWise.getData().getPending(), "CLASS_WISE");
                                                    mRecyclerViewForClassFee.setAdapter(adapterForAdmPendingFee);
                                                } else {
                                                    mRecyclerViewForClassFee.setVisibility(View.GONE);
                                                    // Reached only when the server returns zero classes.
                                                    // No Total row is added in this case, so an empty
                                                    // reply shows no total.
                                                    ll_parent.setBackground(ContextCompat.getDrawable(AdmPendingFeeSummaryActivity.this, R.drawable.no_data));
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    Toast.makeText(AdmPendingFeeSummaryActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AdmPendingFeeSummaryActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (dialog.isShowing())
                    dialog.dismissWithAnimation();
            }
        } else {

            // Offline: no dialog was shown and no request is made, so whatever list is on screen
            // stays.
            Toast.makeText(AdmPendingFeeSummaryActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(AdmPendingFeeSummaryActivity.this);
        }
    }

    private void findViewByIDs() {
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        mRecyclerViewForClassFee = findViewById(R.id.mRecyclerViewForClassFee);
        ll_parent = findViewById(R.id.ll_parent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Every menu item is reported as handled; only the home arrow navigates back.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
