/*
 * Lists the students of one section with their pending fee, in an order the user picks. onCreate
 * reads the section id from the intent, loads the list when the id is non-zero, and attaches both
 * a swipe refresh and a sort spinner. Every load goes through mGetDataFromServer, which sends the
 * stored credentials, the section id and an optional order code through Retrofit. A successful
 * reply fills the RecyclerView in STUDENT_WISE mode and writes the overall total into a separate
 * TextView. Errors show toasts, and an empty list shows an empty-state background.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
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

public class AdmPendingFeeSummaryStudentActivity extends AppCompatActivity {
    private RecyclerView mRecyclerViewForStudentFee;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout ll_parent;
    private TextView tv_TotalPending;
    private Spinner spin_AseOrDesc;
    /**
     * Order code last picked in the spinner: null for no order, 1 for "Amount: Low to High", 2 for
     * "Amount : High to Low", matching spinner positions 0 to 2.
     */
    private Integer mAscOrDesc = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_pending_fee_summary_student);

        // Must precede the listeners and the first request below, which all use the view fields it
        // assigns.
        findViewByIDs();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolTitle = toolbar.findViewById(R.id.toolbar_title);
        toolTitle.setText( getResources().getString(R.string.pendingFeeSec));
        // Only the custom toolbar_title shows a title, so the action bar's own title is turned
        // off.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // A missing SEC_ID gives 0, which skips the first load and the refresh listener; the sort
        // spinner below is still wired.
        final int mSecId = getIntent().getIntExtra("SEC_ID", 0);
        // The screen is headed by the class name passed in, not a section name; if CLASS_NAME is
        // absent, string concatenation yields "Class : null".
        final String mClassName = "Class : " + getIntent().getStringExtra("CLASS_NAME");
        if (mSecId!=0){
            // swipe to refresh
            mSwipeRefreshLayout.setOnRefreshListener(() -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
                mGetDataFromServer(mSecId, null);
                mSwipeRefreshLayout.setRefreshing(false);
            }, 2000L));
            mGetDataFromServer(mSecId, null);
            // setTitle
            toolTitle.setText(mClassName);
        }

        // Array positions are what the listener below maps to order codes, so reordering these
        // entries changes what each one requests.
        String[] OrderList = {"-- select --","Amount: Low to High","Amount : High to Low"};
        ArrayAdapter<String> adapterOrder = new ArrayAdapter<>(AdmPendingFeeSummaryStudentActivity.this,
                android.R.layout.simple_spinner_item, OrderList);
        //Setting the ArrayAdapter data on the Spinner
        adapterOrder.setDropDownViewResource(R.layout.custom_spin_item);
        spin_AseOrDesc.setAdapter(adapterOrder);
        spin_AseOrDesc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each selection starts a new request, including a return to position 0, which
                // sends null so no order value is passed. The field is updated first, so it always
                // mirrors the last choice.
                if (spin_AseOrDesc.getSelectedItemPosition()==0){
                    mAscOrDesc = null;
                    mGetDataFromServer(mSecId, null);
                }else if (spin_AseOrDesc.getSelectedItemPosition()==1){
                    mAscOrDesc = 1;
                    mGetDataFromServer(mSecId, mAscOrDesc);
                }else if (spin_AseOrDesc.getSelectedItemPosition()==2){
                    mAscOrDesc = 2;
                    mGetDataFromServer(mSecId, mAscOrDesc);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }


    private void findViewByIDs(){
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        mRecyclerViewForStudentFee = findViewById(R.id.mRecyclerViewForStudentFee);
        ll_parent = findViewById(R.id.ll_parent);
        tv_TotalPending = findViewById(R.id.tv_TotalPending);
        spin_AseOrDesc = findViewById(R.id.spin_AseOrDesc);
    }

    // API call
    private void mGetDataFromServer(int mSecId, Integer mAscOrDesc){
        if (AndroidUtils.isInternetConnected(this)) {
            // A separate non-cancelable progress dialog is built per call and captured by the
            // callback, which dismisses it on each outcome.
            SweetAlertDialog mySweetAlertDialog = new SweetAlertDialog(AdmPendingFeeSummaryStudentActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            mySweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mySweetAlertDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            mySweetAlertDialog.setCancelable(false);
            mySweetAlertDialog.show();
            SharedPreferences loginDetails = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            String Username = loginDetails.getString("Username", "");
            // Missing preferences give empty strings, which are still sent with the request.
            String password = loginDetails.getString("Password", "");
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // The order code is passed through unchanged, so null reaches the API interface as
                // null.
                Call<JsonObject> call = apiInterface.getPendingFeeSummaryStudent(Username, password,
                        mSecId, mAscOrDesc);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // A null body shows a general error message.
                        if (mySweetAlertDialog.isShowing()) {
                            mySweetAlertDialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            // Only status 1 counts as success; any other status shows the server's
                            // err string.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                Gson gson = new Gson();
                                AdmPendingFeeClassWise data = gson.fromJson(response.body(), AdmPendingFeeClassWise.class);
                                // A null result, data section or pending list falls through
                                // silently, leaving the previous content in place.
                                if(data!=null){
                                    if (data.getData()!=null){
                                        if (data.getData().getPending()!=null){
                                            if (!data.getData().getPending().isEmpty()){
                                                // Unlike the section screen, no Total row is
                                                // appended to the list; the server total is shown in
                                                // tv_TotalPending instead.
                                                tv_TotalPending.setText("Total Pending : " +data.getData().getTotal());
                                                mRecyclerViewForStudentFee.setVisibility(View.VISIBLE);
                                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AdmPendingFeeSummaryStudentActivity.this);
                                                mRecyclerViewForStudentFee.setLayoutManager(linearLayoutManager);
                                                mRecyclerViewForStudentFee.setItemAnimator(new DefaultItemAnimator());
                                                // A new adapter replaces the previous one on each
                                                // load, so a sorted reply fully replaces the earlier
                                                // order on screen.
                                                AdapterForAdmPendingFee mAdapterForAdmPendingFee =
                                                        new AdapterForAdmPendingFee(AdmPendingFeeSummaryStudentActivity.this,
                                                                data.getData().getPending(), "STUDENT_WISE");
                                                mRecyclerViewForStudentFee.setAdapter(mAdapterForAdmPendingFee);

                                            }else {
                                                // An empty list hides the RecyclerView and shows the
                                                // no_data drawable on the parent layout.
                                                mRecyclerViewForStudentFee.setVisibility(View.GONE);
                                                ll_parent.setBackground(ContextCompat.getDrawable(AdmPendingFeeSummaryStudentActivity.this, R.drawable.no_data));
                                            }
                                        }
                                    }
                                }


                            } else {
                                // The server's own err text is shown for any status other than 1.
                                Toast.makeText(AdmPendingFeeSummaryStudentActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(AdmPendingFeeSummaryStudentActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Retrofit calls this on network errors or failures while processing the
                        // reply; the dialog is closed and a generic message shown.
                        if (mySweetAlertDialog.isShowing()) {
                            mySweetAlertDialog.dismissWithAnimation();
                        }
                        Toast.makeText(AdmPendingFeeSummaryStudentActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                    }
                });
            } catch (Exception e) {
                // Only logs and closes the dialog, so a failure to build the call gives the user
                // no message.
                e.printStackTrace();
                if (mySweetAlertDialog.isShowing()) {
                    mySweetAlertDialog.dismissWithAnimation();
                }
            }
        }else {
            // Without a connection no request or dialog is made; a toast and the AndroidUtils
            // error dialog are shown.
            Toast.makeText(AdmPendingFeeSummaryStudentActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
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
