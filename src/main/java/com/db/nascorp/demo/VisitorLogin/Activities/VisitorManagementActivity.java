/*
 * Portrait screen that, on creation, fetches visitor master data with the credentials stored under
 * "LoginDetails" and keeps the parsed VisitorSpinMasters in mSpinMasters. The toolbar is set up
 * with a title and then the action bar is hidden. Leaving takes two back presses within two
 * seconds; the second hands the stored credentials to MySharedPefrences.mGetLoginDetails.
 */
package com.db.nascorp.demo.VisitorLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.LinearLayout;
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
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.db.nascorp.demo.VisitorLogin.Entity.VisitorSpinMasters;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VisitorManagementActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private LinearLayout ll_parent;
    private SweetAlertDialog dialog;
    private String mUsername, mPassword;

    /**
     * Filled only when the response status is 1; it stays null after an error status, a null body,
     * a failure or no connection.
     */
    private VisitorSpinMasters mSpinMasters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_management);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        findViewByIDs();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(getResources().getString(R.string.addNewVisitors));

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().hide();

        // Missing keys default to empty strings, and those are still sent with the request.
        SharedPreferences loginDetailsPrefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = loginDetailsPrefs.getString("Username", "");
        mPassword = loginDetailsPrefs.getString("Password", "");


        getSpinDataForVisitor();
    }

    private void findViewByIDs() {
        ll_parent = findViewById(R.id.ll_parent);
    }

    private void getSpinDataForVisitor() {
        // A non-cancellable progress dialog blocks the screen until a callback or the offline
        // branch dismisses it.
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        // When offline, no request is made. The dialog closes at once, and a toast and the shared
        // error dialog are shown.
        if (AndroidUtils.isInternetConnected(this)) {
            try{
            Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getSpinDataForVisitor(mUsername, mPassword).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    if (response.body() != null) {
                        // Status 1 means success and the whole body is parsed. Any other status
                        // shows the body's "err" string followed by " !".
                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                            Gson mGson = new Gson();
                            mSpinMasters = mGson.fromJson(response.body(), VisitorSpinMasters.class);
                        } else {
                            Toast.makeText(VisitorManagementActivity.this, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(VisitorManagementActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable error) {
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    Toast.makeText(VisitorManagementActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                }
            });
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home arrow uses the same double-press rule as the hardware back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Set by the first back press and cleared 2000 ms later. While it is true, the next press
     * leaves the screen.
     */
    private boolean doubleBackToExitPressedOnce = false;

    // A second back press within two seconds leaves the screen.
    @Override
    public void onBackPressed() {

        // The second press within the window hands off and returns without calling super.
        if (doubleBackToExitPressedOnce) {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this,getResources().getString(R.string.backpresstoexit),Toast.LENGTH_SHORT).show();

        // Resets the flag after 2000 ms on the main looper. A press at 0 s arms it, a press at 1.5
        // s leaves, and a press at 2.5 s only shows the toast again and re-arms it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
   }
}
