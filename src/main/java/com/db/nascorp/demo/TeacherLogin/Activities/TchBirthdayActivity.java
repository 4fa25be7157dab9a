/*
 * Loads the birthday list for the signed-in employee and shows it as student cards. onCreate reads
 * the stored login from the "LoginDetails" preferences: username, password, user type and employee
 * id. It then shows a blocking progress dialog and, when a connection is available, sends one
 * asynchronous request. The callback closes the dialog and then fills the list, paints an
 * empty-state background or shows the server's error text. The username and password stay in
 * fields so they can be reused when the user goes back.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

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
import com.db.nascorp.demo.TeacherLogin.Entity.MyStudent.MyStudent;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForMyStudents;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Students with a birthday (empBthStuList), shown as student cards that open the student's details.
 */
public class TchBirthdayActivity extends AppCompatActivity {

    /**
     * Set up only from the response callback; the layout manager and adapter are attached there,
     * so the list stays empty until a successful, non-empty reply arrives.
     */
    private RecyclerView rv_birthday;
    /**
     * Root layout whose background becomes the no_data drawable when the reply holds no students.
     */
    private LinearLayout ll_parent;
    /**
     * Kept as fields because onBackPressed passes them to MySharedPefrences.mGetLoginDetails long
     * after onCreate has returned.
     */
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_birthday);
        // UNSPECIFIED lets the system choose the orientation, so this screen follows the device.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        rv_birthday = findViewById(R.id.rv_birthday);
        ll_parent = findViewById(R.id.ll_parent);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.birthdays));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = preferences.getString("Username", "");
        mPassword = preferences.getString("Password", "");
        String mUserType = preferences.getString("UserType", "");
        // Missing keys fall back to empty strings and an eid of 0; the request is still sent with
        // those values.
        int eid = preferences.getInt("eid", 0);

        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // Not cancelable, so the user can't dismiss it while the request is in flight; each branch
        // below closes it instead.
        dialog.setCancelable(false);
        dialog.show();

        // Offline: no request is made, the dialog is closed at once, and both a toast and the
        // shared error dialog appear.
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getBirtdayList(mUsername, mPassword, eid, mUserType).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // Closed first so it goes away whatever the reply holds; the isShowing
                        // check avoids dismissing it twice.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // A null body, which Retrofit gives for non-2xx replies, ends here with
                        // the dialog closed and nothing else shown.
                        if (response.body() != null) {
                            if (response.body().get("status").getAsInt() == 1) {
                                // The whole reply object is mapped, so the students are reached
                                // through getData().getStudents().
                                MyStudent mMyStudent = new Gson().fromJson(response.body(), MyStudent.class);
                                // Null data, a null list and an empty list all lead to the same
                                // empty-state background.
                                if (mMyStudent.getData() != null && mMyStudent.getData().getStudents() != null && !mMyStudent.getData().getStudents().isEmpty()) {
                                    rv_birthday.setLayoutManager(new LinearLayoutManager(TchBirthdayActivity.this));
                                    rv_birthday.setItemAnimator(new DefaultItemAnimator());
                                    // The numeric, boolean and null arguments after the list are
                                    // fixed values passed as they stand, and the RecyclerView
                                    // itself is handed over too.
                                    rv_birthday.setAdapter(new AdapterForMyStudents(TchBirthdayActivity.this, mMyStudent.getData().getStudents(),
                                            0, false, null, null, null, rv_birthday));
                                } else {
                                    ll_parent.setBackground(ContextCompat.getDrawable(TchBirthdayActivity.this, R.drawable.no_data));
                                }
                            } else {
                                // Any status other than 1 shows the server's err text as a short
                                // toast.
                                Toast.makeText(TchBirthdayActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchBirthdayActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // Catches exceptions raised while building or enqueuing the call; errors during
                // the request itself arrive in onFailure instead.
                AndroidUtils.handleException(e);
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
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Back, and the toolbar's up arrow through onOptionsItemSelected, hand the stored credentials
     * to MySharedPefrences.mGetLoginDetails; the default back behaviour runs only if that call
     * throws.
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
