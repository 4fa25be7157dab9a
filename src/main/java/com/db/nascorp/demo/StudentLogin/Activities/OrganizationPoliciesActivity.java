/*
 * Loads the policy list for whoever is logged in and shows it in a RecyclerView, or a no-data
 * background when it is empty. onCreate reads the stored credentials, picks the student or
 * employee request by the stored user type, and fills the list from the response callback.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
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
import com.db.nascorp.demo.StudentLogin.Entity.OrganizationPolicies.OrgPolicies;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForOrganizationPolicies;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * School policies for the logged-in student or employee (drawer item "School policy").
 */
public class OrganizationPoliciesActivity extends AppCompatActivity {

    private RecyclerView rv_policies;
    private LinearLayout ll_parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_policies);
        rv_policies = findViewById(R.id.rv_policies);
        ll_parent = findViewById(R.id.ll_parent);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow is routed to back by onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("School Policies");
        // The title is set on the toolbar's own TextView, so the default action bar title is
        // hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        String mUsername = preferences.getString("Username", "");
        String mPassword = preferences.getString("Password", "");

        // When offline, no request is made and the screen stays empty apart from the error dialog.
        if (!AndroidUtils.isInternetConnected(this)) {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
            return;
        }
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // Not cancelable. Each callback and the outer catch dismiss it.
        dialog.setCancelable(false);
        dialog.show();
        try {
            ApiInterface api = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
            // A stored type of "student", in any letter case, calls the student endpoint with sid.
            // Any other value, including a missing one, calls the employee endpoint with eid. A
            // missing id is sent as 0.
            Call<JsonObject> call = preferences.getString("UserType", "").equalsIgnoreCase("student")
                    ? api.getStuOrganizationPolicies(mUsername, mPassword, preferences.getInt("sid", 0))
                    : api.getEmpOrganizationPolicies(mUsername, mPassword, preferences.getInt("eid", 0));
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    try {
                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                            // The "data" array is read as a list of OrgPolicies. A null or empty
                            // result gets the no-data background instead of an adapter.
                            List<OrgPolicies> mList = new Gson().fromJson(response.body().get("data"),
                                    new TypeToken<List<OrgPolicies>>() {}.getType());
                            if (mList != null && !mList.isEmpty()) {
                                rv_policies.setLayoutManager(new LinearLayoutManager(OrganizationPoliciesActivity.this));
                                rv_policies.setItemAnimator(new DefaultItemAnimator());
                                rv_policies.setAdapter(new AdapterForOrganizationPolicies(OrganizationPoliciesActivity.this, mList));
                            } else {
                                ll_parent.setBackground(ContextCompat.getDrawable(OrganizationPoliciesActivity.this, R.drawable.no_data));
                            }
                        } else if (response.body() != null) {
                            Toast.makeText(OrganizationPoliciesActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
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
                    // On a network failure the list stays empty.
                    Toast.makeText(OrganizationPoliciesActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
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
        // Returns true for every item, so any menu item counts as handled.
        return true;
    }
}
