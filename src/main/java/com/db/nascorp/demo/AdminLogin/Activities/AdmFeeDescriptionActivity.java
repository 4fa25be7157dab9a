/*
 * Shows the admin fee summary screen by fetching fee summary data from the server and filling
 * totals and two lists with it. onCreate binds the views and reads the stored login credentials,
 * then mGetDataFromServer sends them in an asynchronous Retrofit call while a non-cancelable
 * progress dialog is shown. A response body with status 1 goes to mSetDataOnScreen, which fills
 * each section only when its data is present. Any other outcome closes the dialog and, except for
 * an exception thrown before the call is queued, shows a toast. The views must be bound before the
 * call starts, because the callback writes into them.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.Fee.FeeSummaryData;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForCollectionSummary;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForFeeSummary;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AdmFeeDescriptionActivity extends AppCompatActivity {
    /**
     * Bound once in findViewByIDs and written only from mSetDataOnScreen, so they stay null until
     * findViewByIDs has run.
     */
    private TextView tv_pending_amount, tv_Pending_total, tv_recivable_total, tv_recived_total, tv_collected_ammount;
    private TextView tv_collection_total, tv_fine_total;
    private RecyclerView rv_collection_summary, rv_fee_summary_report;

    /**
     * Read from the LoginDetails preferences in onCreate and passed unchanged to getFeeSummary;
     * each is an empty string when nothing is stored.
     */
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_fee_description);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is shown through the custom toolbar_title view, so the default action bar
        // title is hidden a few lines below.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.fee_desc));

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences pref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = pref.getString("Username", "");
        mPassword = pref.getString("Password", "");


        // Started last so that both the views and the credentials are ready before any callback
        // can run.
        mGetDataFromServer();
    }

    private void findViewByIDs() {
        tv_pending_amount = findViewById(R.id.tv_pending_amount);
        tv_collected_ammount = findViewById(R.id.rv_collected_ammount);
        rv_collection_summary = findViewById(R.id.rv_collection_summary);
        tv_collection_total = findViewById(R.id.tv_collection_total);
        tv_fine_total = findViewById(R.id.tv_fine_total);
        rv_fee_summary_report = findViewById(R.id.rv_fee_summary_report);
        tv_recivable_total = findViewById(R.id.tv_recivable_total);
        tv_recived_total = findViewById(R.id.tv_recived_total);
        tv_Pending_total = findViewById(R.id.tv_Pending_total);
    }

    /**
     * Shows a blocking progress dialog, queues the fee summary request and makes sure the dialog
     * is dismissed on every outcome: success, bad body, network failure or an exception while
     * building the call.
     */
    private void mGetDataFromServer() {
        if (AndroidUtils.isInternetConnected(this)) {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();

            try {
                Retrofit retrofit = Api.getRetrofitInstanceForAfterLogin();
                ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                Call<FeeSummaryData> call = apiInterface.getFeeSummary(mUsername, mPassword);
                // enqueue returns at once; on Android, Retrofit delivers onResponse and onFailure
                // on the main thread, so the views can be updated directly from them.
                call.enqueue(new Callback<FeeSummaryData>() {
                    @Override
                    public void onResponse(Call<FeeSummaryData> call, Response<FeeSummaryData> response) {

                        // A null body covers non-2xx HTTP replies as well as empty ones, and is
                        // reported as an error rather than as missing data.
                        if (response.body() != null) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            // Only status 1 counts as success; any other value, e.g. 0, shows the
                            // no-data toast and leaves the screen as laid out.
                            if (response.body() != null && response.body().getStatus() == 1) {
                                FeeSummaryData mData = response.body();
                                if (mData != null) {
                                    mSetDataOnScreen(mData);
                                }
                            } else {
                                Toast.makeText(AdmFeeDescriptionActivity.this, AdmFeeDescriptionActivity.this.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(AdmFeeDescriptionActivity.this, AdmFeeDescriptionActivity.this.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<FeeSummaryData> call, Throwable t) {
                        // Reached on network errors or when the reply cannot be converted to
                        // FeeSummaryData.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AdmFeeDescriptionActivity.this, AdmFeeDescriptionActivity.this.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // Reached only if creating the Retrofit client or the call throws before enqueue;
                // the dialog is closed but no message is shown.
                e.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
            }
        } else {
            // No connection: nothing is requested, and the toast and error dialog are the only
            // feedback.
            Toast.makeText(this, this.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Fills each section independently, so a missing part of the response leaves only that part of
     * the screen at its layout default.
     */
    private void mSetDataOnScreen(FeeSummaryData mData) {
        try {
            if (mData != null && mData.getData() != null) {
                if (mData.getData().getAsOnDate() != null) {
                    tv_pending_amount.setText(mData.getData().getAsOnDate().getPending());
                    tv_collected_ammount.setText(mData.getData().getAsOnDate().getCollected());
                }
                // Both collection totals must be non-null before either is set, so a missing fine
                // also leaves the total unset.
                if (mData.getData().getCollection() != null && mData.getData().getCollection().getFine() != null && mData.getData().getCollection().getTotal() != null) {
                    tv_collection_total.setText(mData.getData().getCollection().getTotal());
                    tv_fine_total.setText(mData.getData().getCollection().getFine());
                }
                // Receivable and received must both be present; pending is set in the same block
                // without its own check.
                if (mData.getData().getSummary() != null && mData.getData().getSummary().getReceivable() != null && mData.getData().getSummary().getReceived() != null) {
                    tv_recivable_total.setText(mData.getData().getSummary().getReceivable());
                    tv_recived_total.setText(mData.getData().getSummary().getReceived());
                    tv_Pending_total.setText(mData.getData().getSummary().getPending());
                }
                // An empty or missing details list leaves the RecyclerView without an adapter, so
                // it shows nothing.
                if (mData.getData().getCollection() != null && mData.getData().getCollection().getDetails() != null && !mData.getData().getCollection().getDetails().isEmpty()) {
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
                    rv_collection_summary.setLayoutManager(mLayoutManager);
                    rv_collection_summary.setItemAnimator(new DefaultItemAnimator());
                    AdapterForCollectionSummary mAddapter = new AdapterForCollectionSummary(this, mData.getData().getCollection().getDetails());
                    rv_collection_summary.setAdapter(mAddapter);
                }
                if (mData.getData().getSummary() != null && mData.getData().getSummary().getDetails() != null && !mData.getData().getSummary().getDetails().isEmpty()) {
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
                    rv_fee_summary_report.setLayoutManager(mLayoutManager);
                    rv_fee_summary_report.setItemAnimator(new DefaultItemAnimator());
                    AdapterForFeeSummary mAdapter = new AdapterForFeeSummary(this, mData.getData().getSummary().getDetails());
                    rv_fee_summary_report.setAdapter(mAdapter);
                }

            }
        } catch (
                Exception e) {
            // A runtime error in any section is printed and stops the sections after it; text
            // already set stays on screen.
            e.printStackTrace();
        }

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
        super.onBackPressed();
    }
}
