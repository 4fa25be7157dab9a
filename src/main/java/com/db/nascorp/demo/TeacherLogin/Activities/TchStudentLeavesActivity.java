/*
 * Loads the student leave requests for the signed-in user and hands them to a fragment. onCreate
 * reads the login details from the LoginDetails preferences and shows a progress dialog that
 * cannot be cancelled. It then enqueues getTchStudentLeaves. When the reply has status 1, the body
 * is parsed with Gson into the static field, and only then is the fragment swapped into
 * fl_container, so the fragment never starts before the data is stored. Any other status shows the
 * server's err text. A network failure or a missing connection ends in a toast instead.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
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
import com.db.nascorp.demo.TeacherLogin.Entity.StudentLeave.MyStudentLeave;
import com.db.nascorp.demo.TeacherLogin.Fragments.TchPendingStudentLeaveFragment;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Leave requests of the teacher's students. The response is kept in the static mMyStudentLeave,
 * which the hosted TchPendingStudentLeaveFragment lists.
 */
public class TchStudentLeavesActivity extends AppCompatActivity {

    /**
     * Stays null until the first status-1 reply. Being static, it keeps its last value across
     * instances of this activity.
     */
    public static MyStudentLeave mMyStudentLeave;
    /**
     * Read once in onCreate and used again by onBackPressed.
     */
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_student_leaves);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull would throw if no action bar were set, so setSupportActionBar must run
        // first to supply the toolbar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.studentLeaves));
        // The built-in title is hidden because the toolbar_title TextView shows the text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        String mUserType = sharedPreferences.getString("UserType", "");
        // Falls back to 0 when the key is missing, and that value is sent with the request
        // unchanged.
        int eid = sharedPreferences.getInt("eid", 0);

        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // The dialog cannot be cancelled, so it stays until a callback or the offline branch
        // dismisses it.
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                // The call runs asynchronously, and Retrofit delivers both callbacks on the main
                // thread, so they may touch views and fragments.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getTchStudentLeaves(mUsername, mPassword, eid, mUserType).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // isShowing guards against dismissing a dialog that is already closed.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // A null body, as Retrofit returns for a non-2xx reply, shows nothing; the
                        // dialog has already been dismissed.
                        if (response.body() != null) {
                            if (response.body().get("status").getAsInt() == 1) {
                                mMyStudentLeave = new Gson().fromJson(response.body(), MyStudentLeave.class);
                                // commitAllowingStateLoss lets the replace go through even if the
                                // reply arrives after the activity saved its state, where commit
                                // would throw.
                                getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.fl_container, new TchPendingStudentLeaveFragment())
                                        .commitAllowingStateLoss();
                            } else {
                                Toast.makeText(TchStudentLeavesActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchStudentLeavesActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            // Offline, the dialog is closed and both a toast and the shared error dialog are
            // shown.
            AndroidUtils.errorDialogShow(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so both exits behave alike. Every
        // item returns true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Back calls mGetLoginDetails with the stored username and password instead of the default
     * behaviour. super.onBackPressed runs only when that call throws, and the exception is
     * reported afterwards.
     */
    @Override
    public void onBackPressed() {
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            AndroidUtils.handleException(e);
        }
    }
}
