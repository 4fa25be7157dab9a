/*
 * Shows the remarks stored on the server for one employee, using the username, password and
 * employee id saved under "LoginDetails" in shared preferences. onCreate binds the views, sets up
 * the toolbar and reads the stored values. It shows the add button only for an Admin user type,
 * then starts a single fetch. The fetch blocks the screen with a progress dialog and sends an
 * asynchronous Retrofit request. A status-1 reply is parsed into mRemark, which feeds both the
 * list adapter and the add button. Back navigation is routed through onBackPressed to a
 * shared-preferences helper.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.EmpRemarks.EmpAdmRemark;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForAdmEmpRemarks;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmEmpRemarksActivity extends AppCompatActivity {
    private RecyclerView mRecyclerEmpRemarks;
    private FrameLayout ll_parent;
    private FloatingActionButton mFloatingActionButton;
    private String mUsername;
    private String mPassword;
    /**
     * Employee id sent as the third argument of the remarks request; it is 0 when no "eid" was
     * saved.
     */
    private int eid;
    /**
     * Parsed server reply. It stays null until a status-1 response arrives, and the add button
     * ignores taps until then.
     */
    private EmpAdmRemark mRemark;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_emp_remarks);
        // Must run before the user-type check, because the visibility and click-listener calls
        // below use mFloatingActionButton.
        findViewByIDs();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar just above supplies the action bar, so requireNonNull only fails if
        // that call did not install one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.remarks));
        // The default title is hidden because the custom toolbar_title TextView already shows the
        // remarks label.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        eid = sharedPreferences.getInt("eid", 0);
        String mUsertype = sharedPreferences.getString("UserType", "");
        // The comparison ignores case. Any other value, including the empty default, hides the
        // button.
        if (mUsertype.equalsIgnoreCase("Admin")) {
            mFloatingActionButton.setVisibility(View.VISIBLE);
            mFloatingActionButton.setOnClickListener(view -> {
                if (mRemark == null) {
                    return;
                }
                Intent mForm = new Intent(AdmEmpRemarksActivity.this, AdmAddEmpRemarksActivity.class);
                // Hands the data object of the last loaded reply to the add screen under the
                // "RemarksObj" extra.
                mForm.putExtra("RemarksObj", mRemark.getData());
                startActivity(mForm);
            });
        } else {
            mFloatingActionButton.setVisibility(View.GONE);
        }
        // Runs once per activity creation, so the list is not reloaded when this screen is shown
        // again.
        mGetDataFromServer();
    }

    private void mGetDataFromServer() {
        // The dialog cannot be cancelled, so every path below dismisses it itself: success,
        // failure and offline.
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                // The try only covers building and enqueueing the call. Exceptions thrown later
                // inside the callbacks are not caught here.
                ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = apiService.getEmpRemarks(mUsername, mPassword, eid);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            if (response.body() != null) {
                                // A status of 1 means success. Any other status carries a message
                                // under "err", which is shown as a toast instead.
                                if (response.body().get("status").getAsInt() == 1) {
                                    Log.e("Remarks Data : ", response.body().toString());
                                    Gson gson = new Gson();
                                    mRemark = gson.fromJson(response.body(), EmpAdmRemark.class);
                                    // When the remarks list is empty, for example size 0, the
                                    // no-data background is shown instead of the list.
                                    if (mRemark.getData() != null && mRemark.getData().getRemarks().size() > 0) {
                                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AdmEmpRemarksActivity.this);
                                        mRecyclerEmpRemarks.setLayoutManager(mLayoutManager);
                                        mRecyclerEmpRemarks.setItemAnimator(new DefaultItemAnimator());
                                        mRecyclerEmpRemarks.setHasFixedSize(true);
                                        // The adapter receives the remarks list from the same
                                        // mRemark object that the add button later forwards.
                                        AdapterForAdmEmpRemarks mAdapter = new AdapterForAdmEmpRemarks(AdmEmpRemarksActivity.this, mRemark.getData().getRemarks());
                                        mRecyclerEmpRemarks.setAdapter(mAdapter);
                                    } else {
                                        ll_parent.setBackground(ContextCompat.getDrawable(AdmEmpRemarksActivity.this, R.drawable.no_data));
                                    }
                                } else {
                                    Toast.makeText(AdmEmpRemarksActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // Called when the request itself fails, for example on a network error,
                        // rather than when the server returns a non-1 status.
                        Toast.makeText(AdmEmpRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            // When offline, both a toast and an error dialog are shown, and no request is sent.
            AndroidUtils.errorDialogShow(AdmEmpRemarksActivity.this);
        }
    }

    private void findViewByIDs() {
        mRecyclerEmpRemarks = (RecyclerView) findViewById(R.id.mRecyclerEmpRemarks);
        ll_parent = (FrameLayout) findViewById(R.id.ll_parent);
        mFloatingActionButton = (FloatingActionButton) findViewById(R.id.mFloatingActionButton);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int i = item.getItemId();
        // The home item is the up arrow enabled in onCreate, and it is routed through the custom
        // back handling.
        if (i == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so all menu selections are treated as handled here.
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // The default back behaviour runs only if this helper throws. Otherwise leaving the
            // screen depends on what the helper does.
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
