/*
 * Lists the signed-in teacher's remarks fetched from the server and offers a button to add a new
 * remark. onCreate shows a progress dialog that cannot be cancelled and reads the credentials,
 * user type and employee id from the "LoginDetails" preferences. If the device is online, it sends
 * getRemarksForTeachers through Retrofit. The callback closes the dialog, parses the JSON into
 * Remark with Gson and binds an AdapterForRemarks, or else shows a no-data background or the
 * server's "err" text. Back navigation passes the stored credentials to
 * MySharedPefrences.mGetLoginDetails instead of simply closing the screen.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Remarks.Remark;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForRemarks;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchRemarksActivity extends AppCompatActivity {
    private RecyclerView rv_forRemarks;
    private LinearLayout ll_parent;
    private FloatingActionButton fab_add_remarks;
    private SweetAlertDialog dialog;
    /**
     * Kept as fields rather than locals because onBackPressed reuses them after onCreate.
     */
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_remarks);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIDs();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.remarks));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Opens the add screen and finishes this one, so this list is not left on the back stack
        // beneath it.
        fab_add_remarks.setOnClickListener(view -> {
            startActivity(new Intent(TchRemarksActivity.this, AddRemarksActivity.class));
            finish();
        });

        // Created and shown before the request is sent; the response, failure and offline branches
        // below each dismiss it.
        dialog = new SweetAlertDialog(TchRemarksActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        SharedPreferences pref = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);

        mUsername = pref.getString("Username", "");
        mPassword = pref.getString("Password", "");
        String mUserType = pref.getString("UserType", "");
        // The employee id falls back to 0 when no "eid" entry is stored.
        int mEmployeeID = pref.getInt("eid", 0);

        if (AndroidUtils.isInternetConnected(TchRemarksActivity.this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // enqueue runs the call asynchronously; Retrofit on Android delivers both
                // callbacks on the main thread, so they can update views directly.
                apiInterface.getRemarksForTeachers(mUsername, mPassword, mEmployeeID, mUserType, 1).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(final Call<JsonObject> call, final Response<JsonObject> response) {
                        // The progress dialog cannot be cancelled, so close it for every response
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // Retrofit leaves the body null for unsuccessful HTTP responses, and in
                        // that case only the dialog is closed.
                        if (response.body() != null) {
                            if (response.body() != null) {
                                if (response.body().get("status").getAsInt() == 1) {
                                    // Gson maps the whole response object onto Remark, including
                                    // the data and remarks nesting read below.
                                    Remark mRemark = new Gson().fromJson(response.body(), Remark.class);
                                    // The list is bound only when it has at least one remark; a
                                    // missing or empty list swaps the parent layout's background
                                    // to the no_data drawable instead.
                                    if (mRemark.getData() != null && mRemark.getData().getRemarks() != null && !mRemark.getData().getRemarks().isEmpty()) {
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(TchRemarksActivity.this);
                                        rv_forRemarks.setLayoutManager(layoutManager);
                                        rv_forRemarks.setItemAnimator(new DefaultItemAnimator());
                                        rv_forRemarks.setHasFixedSize(true);
                                        AdapterForRemarks mAdapterForRemarks = new AdapterForRemarks(TchRemarksActivity.this, mRemark.getData().getRemarks());
                                        rv_forRemarks.setAdapter(mAdapterForRemarks);
                                    } else {
                                        ll_parent.setBackground(ContextCompat.getDrawable(TchRemarksActivity.this, R.drawable.no_data));

                                    }
                                } else {
                                    // Any status other than 1 shows the server's "err" string as a
                                    // toast.
                                    Toast.makeText(TchRemarksActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // Network errors and conversion failures both end here and show the same
                        // generic message.
                        Toast.makeText(TchRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown while building or enqueueing the call are passed to
                // handleException.
                AndroidUtils.handleException(e);
            }

        } else {
            // Offline path: the dialog is closed, then a toast and the shared error dialog are
            // both shown.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(TchRemarksActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(TchRemarksActivity.this);
        }

    }

    private void findViewByIDs() {
        rv_forRemarks = (RecyclerView) findViewById(R.id.rv_forRemarks);
        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
        fab_add_remarks = (FloatingActionButton) findViewById(R.id.fab_add_remarks);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow goes through the overridden onBackPressed below.
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // When mGetLoginDetails returns normally, the default back handling is not called here.
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            // Default back handling runs only if mGetLoginDetails throws, and the exception is
            // logged afterwards.
            super.onBackPressed();
            AndroidUtils.handleException(e);
        }
    }
}
