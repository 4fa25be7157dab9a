/*
 * Reads the stored login values, shows a blocking progress dialog and asks the server for the
 * first page of registrations. When the reply has status 1 and a non-empty list, it sets up the
 * RecyclerView and hands the rows, cursor and isHn() flag, plus the RecyclerView itself, to
 * AdapterForAdmissionReg. Otherwise it shows the no-data background, the server's "err" text, or a
 * generic error toast. The up arrow and the back key both go through onBackPressed.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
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

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity.AdmissionReg;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForAdmissionReg;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Admission registrations (first page; AdapterForAdmissionReg loads the next ones) and the entry to a
 * new registration.
 */
public class TchAdmissionRegistrationListActivity extends AppCompatActivity {

    private RecyclerView rv_registration;
    private LinearLayout ll_parent;
    /**
     * Read once in onCreate and reused both for the request and for onBackPressed.
     */
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_admission_registration_list);
        // Lets the system choose the orientation instead of locking it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        rv_registration = findViewById(R.id.rv_registration);
        ll_parent = findViewById(R.id.ll_parent);
        FloatingActionButton fab_add_registration = findViewById(R.id.fab_add_registration);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws at once if the theme supplies no action bar, rather than failing
        // later with a less clear error.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.Admission));
        // Hides the default title so that only the custom toolbar_title text is shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        fab_add_registration.setOnClickListener(v -> {
            startActivity(new Intent(this, TchAdmissionAddNewRegistrationActivity.class));
            // Removes this list from the back stack, so it is built again from the server the next
            // time it is opened.
            finish();
        });

        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        // Absent keys give empty strings, and the request is still sent with them.
        mUsername = preferences.getString("Username", "");
        mPassword = preferences.getString("Password", "");

        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // The dialog cannot be dismissed by the user, so it stays up until a callback or the
        // offline branch closes it.
        dialog.setCancelable(false);
        dialog.show();

        // Connectivity is checked before any call is built; the offline branch must close the
        // dialog itself because no callback will run.
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getAdmissionRegistration(mUsername, mPassword, "0", null, null, null).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // Retrofit runs these callbacks on the Android main thread, so views can
                        // be changed here directly.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // A null body, which Retrofit gives for a non-2xx reply, only closes the
                        // dialog.
                        if (response.body() != null) {
                            if (response.body().get("status").getAsInt() == 1) {
                                AdmissionReg admissionReg = new Gson().fromJson(response.body(), AdmissionReg.class);
                                // All three checks are needed: a missing "data", a missing list
                                // and an empty list each lead to the no-data background.
                                if (admissionReg.getData() != null && admissionReg.getData().getRegistrations() != null && !admissionReg.getData().getRegistrations().isEmpty()) {
                                    rv_registration.setLayoutManager(new LinearLayoutManager(TchAdmissionRegistrationListActivity.this));
                                    rv_registration.setItemAnimator(new DefaultItemAnimator());
                                    rv_registration.setAdapter(new AdapterForAdmissionReg(TchAdmissionRegistrationListActivity.this,
                                            admissionReg.getData().getRegistrations(), admissionReg.getData().getCursor(), admissionReg.getData().isHn(), rv_registration));
                                } else {
                                    // Uses the parent's background as the empty state instead of a
                                    // separate view.
                                    ll_parent.setBackground(ContextCompat.getDrawable(TchAdmissionRegistrationListActivity.this, R.drawable.no_data));
                                }
                            } else {
                                Toast.makeText(TchAdmissionRegistrationListActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchAdmissionRegistrationListActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // Only exceptions thrown while creating or enqueueing the call reach here;
                // failures of the request itself arrive in onFailure.
                AndroidUtils.handleException(e);
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            // Shown in addition to the toast in the offline case.
            AndroidUtils.errorDialogShow(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled the same way as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so every menu selection counts as consumed here.
        return true;
    }

    @Override
    public void onBackPressed() {
        // The activity's default back handling runs only if mGetLoginDetails throws.
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            AndroidUtils.handleException(e);
        }
    }
}
