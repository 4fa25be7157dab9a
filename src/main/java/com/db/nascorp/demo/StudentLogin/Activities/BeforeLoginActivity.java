/*
 * Fetches the list of schools from the pre-login endpoint and chooses the next step from its size.
 * With more than one school, it lists them in a RecyclerView through AdapterForBeforeLogin. With
 * exactly one, it saves that school's details to the "LoginDetails_BaseUrl" preferences and goes
 * straight to LoginActivity. Gson maps the raw JsonObject body to AllSchools. An empty or missing
 * list leaves the screen blank once the progress dialog closes.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.AllSchool;
import com.db.nascorp.demo.StudentLogin.Entity.AllSchools;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForBeforeLogin;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeforeLoginActivity extends AppCompatActivity {
    private RecyclerView rv_allSchools;
    /**
     * Starts as an empty instance and is replaced by the parsed response once the call returns.
     */
    private AllSchools mAllSchools = new AllSchools();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_login);
        // Unlike the portrait-locked payment and attendance screens, this screen lets the system
        // choose the orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIds();
        Objects.requireNonNull(getSupportActionBar()).hide();
        // A local dialog that the callback captures; it is dismissed on a response, on a failure,
        // when enqueuing throws, and when offline.
        SweetAlertDialog dialog = new SweetAlertDialog(BeforeLoginActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                // Uses Api.getRetrofitInstance, not the getRetrofitInstanceForAfterLogin instance
                // that the attendance screen uses.
                Api.getRetrofitInstance().create(ApiInterface.class).getAllSchools().enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            try {
                                Gson gson = new Gson();
                                // The parse happens inside the try, so malformed data is caught
                                // below and only logged, leaving the list empty.
                                mAllSchools = gson.fromJson(response.body(), AllSchools.class);
                                if (mAllSchools != null && mAllSchools.getData() != null && mAllSchools.getData().size() > 0) {
                                    // The list size decides the flow: for example, 3 schools show
                                    // a list to pick from, 1 school is selected automatically, and
                                    // 0 does nothing.
                                    if (mAllSchools.getData().size() > 1) {
                                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(BeforeLoginActivity.this);
                                        rv_allSchools.setLayoutManager(mLayoutManager);
                                        rv_allSchools.setItemAnimator(new DefaultItemAnimator());
                                        List<AllSchool> mAllSchool = mAllSchools.getData();
                                        AdapterForBeforeLogin mAdapter = new AdapterForBeforeLogin(BeforeLoginActivity.this, mAllSchool);
                                        rv_allSchools.setAdapter(mAdapter);
                                        rv_allSchools.setHasFixedSize(true);
                                    } else if (mAllSchools.getData().size() == 1 && mAllSchools.getData().get(0) != null) {
                                        // Saves the logo URL, base URL, name, town, short name,
                                        // phone and address with apply, which does not block on
                                        // the disk write. The same school object is also passed to
                                        // LoginActivity as the "AllSchoolObj" extra.
                                        SharedPreferences.Editor preferencesEditor_BaseURL = getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE).edit();
                                        // A null logo throws a NullPointerException here; the
                                        // catch below logs it, so neither the preferences nor the
                                        // navigation happen.
                                        preferencesEditor_BaseURL.putString("ImageURL", mAllSchools.getData().get(0).getLogo().getServingUrl());
                                        preferencesEditor_BaseURL.putString("BaseURL", mAllSchools.getData().get(0).getUrl());
                                        preferencesEditor_BaseURL.putString("SchoolName", mAllSchools.getData().get(0).getName());
                                        preferencesEditor_BaseURL.putString("Town", mAllSchools.getData().get(0).getTown());
                                        preferencesEditor_BaseURL.putString("ShortName", mAllSchools.getData().get(0).getShort_name());
                                        preferencesEditor_BaseURL.putString("Phone", mAllSchools.getData().get(0).getPhoneNo());
                                        preferencesEditor_BaseURL.putString("Address", mAllSchools.getData().get(0).getAddress());
                                        preferencesEditor_BaseURL.apply();
                                        startActivity(new Intent(BeforeLoginActivity.this, LoginActivity.class).putExtra("AllSchoolObj", mAllSchools.getData().get(0)));
                                        // Finishing removes this screen, so going back from
                                        // LoginActivity does not return here.
                                        finish();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // A failed call leaves an empty list and shows a generic toast.
                        Toast.makeText(BeforeLoginActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            // When offline, no request is sent; a toast and the AndroidUtils error dialog are
            // shown instead.
            AndroidUtils.errorDialogShow(BeforeLoginActivity.this);
        }
    }

    private void findViewByIds() {
        rv_allSchools = findViewById(R.id.rv_allSchools);
    }
}
