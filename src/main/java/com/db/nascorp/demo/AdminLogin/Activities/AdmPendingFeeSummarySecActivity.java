/*
 * Shows the pending fee balance of each section of one class, fetched from the server. onCreate
 * reads the class id from the launching intent. When the id is non-zero, it calls
 * mGetDataFromServer at once and again on each swipe refresh. mGetDataFromServer sends the stored
 * login credentials and the id through Retrofit, and shows a blocking progress dialog until the
 * callback arrives. The callback then fills the RecyclerView with a "Total" row appended, shows a
 * toast, or shows an empty-state background.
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

public class AdmPendingFeeSummarySecActivity extends AppCompatActivity {
    private RecyclerView mRecyclerViewForSecFee;
    /**
     * Root layout whose background becomes the no_data drawable when the server returns an empty
     * section list.
     */
    private LinearLayout ll_parent;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_pending_fee_summary_sec);

        // Must run before the refresh listener is attached and before the first request, because
        // both use the fields it assigns.
        findViewByIDs();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar just above attaches the toolbar, and requireNonNull throws
        // NullPointerException if no action bar is present.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolTitle = toolbar.findViewById(R.id.toolbar_title);
        toolTitle.setText( getResources().getString(R.string.pendingFeeSec));
        // The custom toolbar_title TextView carries the title, so the action bar's own title is
        // hidden and only toolbar_title shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // A missing CLASS_ID yields 0, which the check below treats as no class: nothing is
        // requested and the title keeps the generic pendingFeeSec string.
        final int mClassId = getIntent().getIntExtra("CLASS_ID", 0);
        final String mClassName = "Class : " + getIntent().getStringExtra("CLASS_NAME");
        if (mClassId!=0){
            // swipe to refresh
            mSwipeRefreshLayout.setOnRefreshListener(() -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
                mGetDataFromServer(mClassId);
                mSwipeRefreshLayout.setRefreshing(false);
            }, 2000L));
            mGetDataFromServer(mClassId);
            // setTitle
            toolTitle.setText(mClassName);
        }


    }


    private void findViewByIDs(){
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        mRecyclerViewForSecFee = findViewById(R.id.mRecyclerViewForSecFee);
        ll_parent = findViewById(R.id.ll_parent);
    }

    // API call
    private void mGetDataFromServer(int mClassId){
        if (AndroidUtils.isInternetConnected(this)) {
            // Each call builds its own non-cancelable progress dialog, which the callback below
            // captures and dismisses on every outcome.
            SweetAlertDialog mySweetAlertDialog = new SweetAlertDialog(AdmPendingFeeSummarySecActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            mySweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mySweetAlertDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            mySweetAlertDialog.setCancelable(false);
            mySweetAlertDialog.show();
            SharedPreferences loginDetails = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            // Missing preferences give empty strings, which are still sent, and the server's reply
            // then decides which branch runs.
            String Username = loginDetails.getString("Username", "");
            String password = loginDetails.getString("Password", "");
            try {
                // Anything thrown while building the Retrofit service or the call lands in the
                // catch below, which only logs and closes the dialog, without a toast.
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = apiInterface.getPendingFeeSummarySec(Username, password, mClassId);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (mySweetAlertDialog.isShowing()) {
                            mySweetAlertDialog.dismissWithAnimation();
                        }
                        // A null body (for example an HTTP error) shows a generic error message.
                        if (response.body() != null) {
                            // Only status 1 counts as success; any other status shows the server's
                            // err string in a long toast.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                Gson gson = new Gson();
                                AdmPendingFeeClassWise data = gson.fromJson(response.body(), AdmPendingFeeClassWise.class);
                                // A null result, null data section or null pending list falls
                                // through every branch, leaving the screen as it was with no
                                // message.
                                if(data!=null){
                                    if (data.getData()!=null){
                                        if (data.getData().getPending()!=null){
                                            if (!data.getData().getPending().isEmpty()){
                                                // Total
                                                PendingClassFee mPendingClassFee = new PendingClassFee();
                                                mPendingClassFee.setSecName("Total");
                                                mPendingClassFee.setBal(data.getData().getTotal()==null?"":data.getData().getTotal());
                                                // Appending at index size puts the total last: with
                                                // three sections the list has four rows, and index 3
                                                // is the Total row. Its balance is the server total,
                                                // or an empty string when the total is null. The
                                                // adapter receives this same list, so the Total row
                                                // is rendered as an ordinary entry in SECTION_WISE
                                                // mode.
                                                data.getData().getPending().add(data.getData().getPending().size(), mPendingClassFee);
                                                mRecyclerViewForSecFee.setVisibility(View.VISIBLE);
                                                // A fresh layout manager and adapter are set on
                                                // every successful load, replacing whatever the
                                                // previous load displayed.
                                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AdmPendingFeeSummarySecActivity.this);
                                                mRecyclerViewForSecFee.setLayoutManager(linearLayoutManager);
                                                mRecyclerViewForSecFee.setItemAnimator(new DefaultItemAnimator());
                                                AdapterForAdmPendingFee mAdapterForAdmPendingFee =
                                                        new AdapterForAdmPendingFee(AdmPendingFeeSummarySecActivity.this,
                                                                data.getData().getPending(), "SECTION_WISE");
                                                mRecyclerViewForSecFee.setAdapter(mAdapterForAdmPendingFee);

                                            }else {
                                                // An empty list hides the RecyclerView and puts the
                                                // no_data drawable on the parent layout instead.
                                                mRecyclerViewForSecFee.setVisibility(View.GONE);
                                                ll_parent.setBackground(ContextCompat.getDrawable(AdmPendingFeeSummarySecActivity.this, R.drawable.no_data));
                                            }
                                        }
                                    }
                                }


                            } else {
                                Toast.makeText(AdmPendingFeeSummarySecActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(AdmPendingFeeSummarySecActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (mySweetAlertDialog.isShowing()) {
                            mySweetAlertDialog.dismissWithAnimation();
                        }
                        Toast.makeText(AdmPendingFeeSummarySecActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // No toast here, so a failure to create the call is visible only in the log.
                if (mySweetAlertDialog.isShowing()) {
                    mySweetAlertDialog.dismissWithAnimation();
                }
            }
        }else {
            // Without a connection no dialog is created, and both a toast and the AndroidUtils
            // error dialog are shown.
            Toast.makeText(AdmPendingFeeSummarySecActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id==android.R.id.home){
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }
}
