/*
 * Shows the vehicles available for tracking to the logged-in admin as a list. onCreate sets up the
 * toolbar and reads the stored username and password from the LoginDetails preferences. When a
 * connection is available, it shows a blocking progress dialog and sends one asynchronous
 * getAdmTrackVehicle request. The Retrofit callback closes the dialog and then fills the
 * RecyclerView, swaps in a no-data background, or shows a toast. The credentials kept in fields
 * are reused when the user navigates back.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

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

import com.db.nascorp.demo.AdminLogin.Entity.Track.Vehicles;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForAdmTrack;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The school's vehicles that can be tracked (getAdmTrackUrl without a vehicle); a tap opens the
 * map for that vehicle (AdapterForAdmTrack).
 */
public class AdmTrackActivity extends AppCompatActivity {

    /**
     * Gets a layout manager and adapter only after a successful, non-empty response, so it stays
     * blank until then.
     */
    private RecyclerView mRecyclerViewVehicles;
    private LinearLayout ll_parent;
    /**
     * Read once in onCreate, sent with the request, then passed on again during back navigation.
     */
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_track);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        mRecyclerViewVehicles = findViewById(R.id.mRecyclerViewVehicles);
        ll_parent = findViewById(R.id.ll_parent);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull fails fast if the theme supplies no action bar, and the later unchecked
        // getSupportActionBar call relies on this check having passed.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.Vehicles));
        // The platform title is hidden so that only the custom toolbar_title text shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Both reads supply a non-null default, so the request never receives null credentials.
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");

        // Without a connection no request is made, and the toast and error dialog are the only
        // result.
        if (AndroidUtils.isInternetConnected(this)) {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            // Not cancelable, so the user cannot dismiss it, and every callback path below closes
            // it instead.
            dialog.setCancelable(false);
            dialog.show();
            try {
                // Only errors thrown while building the service or enqueuing the call reach the
                // catch below. Exceptions inside the callbacks happen later, after this try block
                // has already exited.
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                apiInterface.getAdmTrackVehicle(mUsername, mPassword).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // Done first on each path so the dialog closes whether or not the body
                        // turns out to be usable.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // A null body, which Retrofit gives for a non-2xx reply, skips both
                        // branches and leaves the list empty with no message.
                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                            JsonObject mData = response.body().getAsJsonObject("data");
                            // A missing data object yields null, and so does a missing vehicles
                            // key (Gson returns null for a null element), and the next check
                            // treats null like an empty list.
                            Vehicles[] mVehicles = mData == null ? null : new Gson().fromJson(mData.get("vehicles"), Vehicles[].class);
                            if (mVehicles != null && mVehicles.length > 0) {
                                mRecyclerViewVehicles.setLayoutManager(new LinearLayoutManager(AdmTrackActivity.this));
                                mRecyclerViewVehicles.setItemAnimator(new DefaultItemAnimator());
                                // Arrays.asList wraps the parsed array as a fixed-size list
                                // without copying it.
                                mRecyclerViewVehicles.setAdapter(new AdapterForAdmTrack(AdmTrackActivity.this, Arrays.asList(mVehicles)));
                            } else {
                                // An empty or absent list is shown as a no-data background on the
                                // parent layout rather than as a message.
                                ll_parent.setBackground(ContextCompat.getDrawable(AdmTrackActivity.this, R.drawable.no_data));
                            }
                        } else if (response.body() != null) {
                            // Any status other than 1 shows the server's own err text.
                            Toast.makeText(AdmTrackActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // Network or conversion failures show a generic message, and the list
                        // stays unset.
                        Toast.makeText(AdmTrackActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                if (dialog.isShowing()) {
                    // The dialog is closed before the exception is reported, so it cannot stay on
                    // screen.
                    dialog.dismissWithAnimation();
                }
                AndroidUtils.handleException(e);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) arrow triggers an action, but true is returned for every item, so no
        // item falls through to default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // Back navigation is handed to this helper with the stored credentials. The default
            // back behaviour runs only if the helper throws.
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            AndroidUtils.handleException(e);
        }
    }
}
