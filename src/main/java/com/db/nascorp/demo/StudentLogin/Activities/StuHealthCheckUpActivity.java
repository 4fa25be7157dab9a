/*
 * Loads one student's health record when the screen opens, copies it into eight text fields, and
 * on Save posts the edited fields back with the ids kept from the load. onCreate reads credentials
 * and sid from shared preferences, wires the Save button and starts the load. The load callback
 * fills mHealthData and sets mDataLoaded, and mSaveData will not send anything until that flag is
 * set. mShowProgress supplies the blocking dialog that each request closes on success, on failure
 * and when building the call throws. Up and back leave the screen through the same onBackPressed
 * path.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.HealthCheckUp.Health_Udf;
import com.db.nascorp.demo.StudentLogin.Entity.HealthCheckUp.StuHealthData;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The student's health record: height, weight, specific ailment and the school's health questions
 * (Health_Udf), loaded from getStuHealthData and saved with addUpdHealthData. Blood group and eye
 * ids are sent back as loaded.
 */
public class StuHealthCheckUpActivity extends AppCompatActivity {

    /**
     * The first three fields map to top-level properties of StuHealthData. The other five are read
     * from Health_Udf on load and sent back under the udf map keys on save.
     */
    private EditText et_height, et_weight, et_specific_ailment, et_allergic, et_anyOtherAllergy,
            et_docInEmergency, et_allergicFood, et_activityNotToTaken;
    /**
     * Starts as a default-constructed record so mSaveData can read its ids without a null check.
     * It is replaced only when the load returns a JSON object under "data".
     */
    private StuHealthData mHealthData = new StuHealthData();
    private String mUsername, mPassword;
    private int sid;
    /**
     * Gate for saving. It stays false when there is no connection, the request fails, status is
     * not 1 or parsing throws, and Save then shows the generic error instead of posting.
     */
    private boolean mDataLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_health_check_up);
        et_height = findViewById(R.id.et_height);
        et_weight = findViewById(R.id.et_weight);
        et_specific_ailment = findViewById(R.id.et_specific_ailment);
        et_allergic = findViewById(R.id.et_allergic);
        et_anyOtherAllergy = findViewById(R.id.et_anyOtherAllergy);
        et_docInEmergency = findViewById(R.id.et_docInEmergency);
        et_allergicFood = findViewById(R.id.et_allergicFood);
        et_activityNotToTaken = findViewById(R.id.et_activityNotToTaken);
        Button btn_save = findViewById(R.id.btn_save);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Health Check Up");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = preferences.getString("Username", "");
        mPassword = preferences.getString("Password", "");
        // A sid of 0 means the login store holds none. The sid then comes from the admin-student
        // dashboard store, and if that has none either the requests go out with 0.
        sid = preferences.getInt("sid", 0);
        if (sid == 0) {
            sid = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE).getInt("sid", 0);
        }

        // The listener is attached before the connectivity check, so the button still responds
        // when the load is skipped. mSaveData then stops at its own checks.
        btn_save.setOnClickListener(view -> mSaveData());

        // With no connection the load is never sent and mDataLoaded stays false. No dialog has
        // been created yet, so there is nothing to dismiss on this return.
        if (!AndroidUtils.isInternetConnected(this)) {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
            return;
        }
        // The same dialog instance is captured by both callbacks and by the catch block. Each one
        // dismisses it only if it is still showing.
        SweetAlertDialog dialog = mShowProgress();
        try {
            Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                    .getStuHealthData(mUsername, mPassword, sid)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            try {
                                // A null body, which Retrofit returns for non-2xx responses,
                                // matches neither branch and only closes the dialog. A body
                                // without "status" throws here and ends in handleException.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    if (response.body().get("data") != null && response.body().get("data").isJsonObject()) {
                                        // Only the "data" member is parsed, not the whole body.
                                        // mShowData runs after the assignment, so it reads the new
                                        // record.
                                        mHealthData = new Gson().fromJson(response.body().get("data"), StuHealthData.class);
                                        mShowData();
                                    }
                                    // Set whenever status is 1, even when "data" is absent or not
                                    // an object. In that case a later save sends the ids of the
                                    // default-constructed record.
                                    mDataLoaded = true;
                                } else if (response.body() != null) {
                                    // Shows the server's message from "err". If "err" is missing,
                                    // getAsString throws and the catch below handles it.
                                    Toast.makeText(StuHealthCheckUpActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                AndroidUtils.handleException(e);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(StuHealthCheckUpActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            // Reached only for errors thrown while building or enqueuing the call, before either
            // callback could run.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Builds a progress dialog that cannot be cancelled and returns it already showing. The caller
     * owns it and has to dismiss it on every exit path, or the screen stays blocked.
     */
    private SweetAlertDialog mShowProgress() {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Copies mHealthData into the fields. When udf is null, the five questionnaire fields keep
     * whatever text they already hold.
     */
    private void mShowData() {
        et_height.setText(mHealthData.getHeight());
        et_weight.setText(mHealthData.getWeight());
        et_specific_ailment.setText(mHealthData.getSpecific_ailment());
        Health_Udf udf = mHealthData.getUdf();
        if (udf != null) {
            et_allergic.setText(udf.getAllergic());
            et_anyOtherAllergy.setText(udf.getAnyOtherAllergy());
            et_docInEmergency.setText(udf.getDocInEmergency());
            et_allergicFood.setText(udf.getAllergicFood());
            et_activityNotToTaken.setText(udf.getActivityNotToTaken());
        }
    }

    private void mSaveData() {
        if (!AndroidUtils.isInternetConnected(this)) {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
            return;
        }
        // Stops a save before a successful load, because mHealthData would still be the
        // default-constructed record with its default ids.
        if (!mDataLoaded) {
            Toast.makeText(this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
            return;
        }
        // Each answer is trimmed, and a blank field is still sent as an empty string under its key
        // rather than left out.
        Map<String, String> udf = new HashMap<>();
        udf.put("allergic", et_allergic.getText().toString().trim());
        udf.put("anyOtherAllergy", et_anyOtherAllergy.getText().toString().trim());
        udf.put("docInEmergency", et_docInEmergency.getText().toString().trim());
        udf.put("allergicFood", et_allergicFood.getText().toString().trim());
        udf.put("activityNotToTaken", et_activityNotToTaken.getText().toString().trim());
        SweetAlertDialog dialog = mShowProgress();
        try {
            // The arguments are positional and follow the mAddHealthCheckUpData declaration.
            // Height, weight and ailment come from the fields, while id, sid, blood group and eye
            // ids come from memory.
            Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                    .mAddHealthCheckUpData(mUsername, mPassword, mHealthData.getId(), sid, mHealthData.getBgId(),
                            et_height.getText().toString().trim(), et_weight.getText().toString().trim(),
                            mHealthData.getEye_left_id(), mHealthData.getEye_right_id(),
                            et_specific_ailment.getText().toString().trim(), udf)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            try {
                                // Success only shows a toast. mHealthData is not refreshed, so a
                                // second save sends the same loaded id and ids again.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    Toast.makeText(StuHealthCheckUpActivity.this, getResources().getString(R.string.saveSuccessfully), Toast.LENGTH_SHORT).show();
                                } else if (response.body() != null) {
                                    Toast.makeText(StuHealthCheckUpActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                AndroidUtils.handleException(e);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(StuHealthCheckUpActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            AndroidUtils.handleException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so none fall through to default handling. Only home does
        // anything, by running the same path as the back key.
        return true;
    }

    /**
     * When the screen is not the task root it does a plain back press. Otherwise it passes the
     * stored credentials to MySharedPefrences.mGetLoginDetails instead of finishing.
     */
    @Override
    public void onBackPressed() {
        // Opened from the drawer the dashboard is still underneath; from a tile it was closed.
        if (!isTaskRoot()) {
            super.onBackPressed();
        } else {
            try {
                // If this call throws, the plain back press below still runs, so the user is never
                // left stuck on the screen.
                MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                AndroidUtils.handleException(e);
            }
        }
    }
}
