/*
 * Lets a signed-in user change their password, then signs that user out and either switches to
 * another account saved on the device or returns to the login screen. onCreate copies the stored
 * credentials and ids from the "LoginDetails" preferences into fields, and the button handler uses
 * them. A successful changePassword reply leads to mLogoutThisUser. A successful logout there
 * clears the preferences and deletes the user's database row. If another saved account remains,
 * mLoginOnNewUserIfPassChange logs it in and opens the dashboard; otherwise the login screen
 * opens. Each step is an asynchronous Retrofit call, and the chain moves on only when the server
 * reports status 1.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.MyDatabase.Entity.UserDetails;
import com.db.nascorp.demo.MyDatabase.MyDataSource;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity {

    /**
     * Bound by findViewByIs, which onCreate calls right after setContentView and before any
     * listener is attached to these views.
     */
    private TextInputEditText et_oldPassword, et_newPassword, et_confirmPassword;
    private Button btn_changePassword;
    /**
     * Copied from preferences in onCreate, with "" when a key is absent. The logout call and
     * onBackPressed reuse them, so they hold the password as it was before the change.
     */
    private String mUsername, mPassword;
    /**
     * Read from preferences in onCreate, defaulting to 0 when the key is missing.
     */
    private int sid = 0, uid = 0;
    private CheckBox cb_showPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Leaves the orientation choice to the system instead of locking it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIs();
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // requireNonNull throws if no action bar exists, but setSupportActionBar on the line above
        // installs one from the toolbar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTitle = mToolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.change_pass));
        // The title appears in the toolbar's own TextView, so the default action bar title is
        // hidden to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Private preferences file shared with other screens that read and write the same
        // "LoginDetails" keys.
        SharedPreferences mDetails = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = mDetails.getString("Username", "");
        mPassword = mDetails.getString("Password", "");
        sid = mDetails.getInt("sid", 0);
        uid = mDetails.getInt("uid", 0);

        // One checkbox drives all three fields together. A null transformation shows plain text,
        // and a fresh PasswordTransformationMethod masks it again.
        cb_showPassword.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                //Show password
                et_oldPassword.setTransformationMethod(null);
                et_newPassword.setTransformationMethod(null);
                et_confirmPassword.setTransformationMethod(null);
            } else {
                //Hide password
                et_oldPassword.setTransformationMethod(new PasswordTransformationMethod());
                et_newPassword.setTransformationMethod(new PasswordTransformationMethod());
                et_confirmPassword.setTransformationMethod(new PasswordTransformationMethod());
            }
        });


        btn_changePassword.setOnClickListener(view -> {
            // Input is trimmed, so a field holding only spaces counts as empty and outer spaces
            // are never sent. requireNonNull throws if a field returns null text.
            String mOldPassword = Objects.requireNonNull(et_oldPassword.getText()).toString().trim();
            String mNewPassword = Objects.requireNonNull(et_newPassword.getText()).toString().trim();
            String mConfirmPassword = Objects.requireNonNull(et_confirmPassword.getText()).toString().trim();
            // Checks run in order and only the first failing one shows its message. For example,
            // old "a", new "abc" and confirm "abd" pass the three emptiness checks and stop at the
            // mismatch toast.
            if (mOldPassword.equalsIgnoreCase("")) {
                Toast.makeText(this, getResources().getString(R.string.oldPasswordNotNull), Toast.LENGTH_SHORT).show();
            } else if (mNewPassword.equalsIgnoreCase("")) {
                Toast.makeText(this, getResources().getString(R.string.newPasswordNotNull), Toast.LENGTH_SHORT).show();
            } else if (mConfirmPassword.equalsIgnoreCase("")) {
                Toast.makeText(this, getResources().getString(R.string.confirmPasswordNotNull), Toast.LENGTH_SHORT).show();
            } else if (!mNewPassword.equals(mConfirmPassword)) {
                Toast.makeText(this, getResources().getString(R.string.password_not_match), Toast.LENGTH_SHORT).show();
            } else {

                // The device id is taken now so the response callback can pass it on to the logout
                // request.
                String mUniqueAndroidId = AndroidUtils.getDeviceId(ChangePasswordActivity.this);

                if (mUsername != null && mPassword != null && !mNewPassword.equalsIgnoreCase("")) {
                    // When offline, no request is made; a toast and the error dialog are shown
                    // instead.
                    if (AndroidUtils.isInternetConnected(this)) {

                        // The progress dialog cannot be cancelled, so it blocks input until one of
                        // the callbacks below dismisses it.
                        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
                        dialog.setCancelable(false);
                        dialog.show();

                        try {
                            // Only the username, old password and new password are sent; the
                            // device id is used later for logout.
                            Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                                    .changePassword(mUsername, mOldPassword, mNewPassword).enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                    // Both callbacks dismiss the dialog first, before any other
                                    // work.
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    // Retrofit gives a null body for unsuccessful HTTP responses.
                                    // In that case the dialog closes and nothing else is shown.
                                    if (null != response.body()) {
                                        // status is compared as the string "1". Any other value
                                        // shows the server's "err" text instead.
                                        if (response.body() != null && response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                            // The logout sends the password loaded at onCreate,
                                            // not the new one the user just typed.
                                            ChangePasswordActivity.this.mLogoutThisUser(mUsername, mPassword, mUniqueAndroidId, uid);
                                            // This success toast appears as soon as the logout
                                            // request is queued, whatever the logout result turns
                                            // out to be.
                                            Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.passwordChangeSuccessfully), Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(ChangePasswordActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    // Network or conversion failure: the user stays on this screen
                                    // and can try again.
                                    Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                        AndroidUtils.errorDialogShow(ChangePasswordActivity.this);
                    }
                }
            }

        });
    }

    /**
     * Runs only when both username and password are non-empty. It queues the logout request, and
     * on status 1 it resets local login state. The first remaining saved account is then logged
     * in, or the login screen opens when none is left.
     */
    private void mLogoutThisUser(String username, String password, String androidId, int uid) {
        if (username != null && password != null && !username.equalsIgnoreCase("") && !password.equalsIgnoreCase("")) {
            if (AndroidUtils.isInternetConnected(ChangePasswordActivity.this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mUserLogout(username, password, androidId)
                            .enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                    if (response.body() != null) {
                                        try {
                                            if (response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                                // clear() removes every key in this preferences
                                                // file, not just this user's. apply() writes the
                                                // change asynchronously.
                                                SharedPreferences mDetails = getSharedPreferences("LoginDetails", MODE_PRIVATE);
                                                SharedPreferences.Editor mEditor = mDetails.edit();
                                                mEditor.clear();
                                                mEditor.apply();

                                                MyDataSource mDb = new MyDataSource(ChangePasswordActivity.this);
                                                mDb.open();
                                                // The row is deleted before the list is read, so the
                                                // user who just logged out cannot be picked as the
                                                // next account.
                                                mDb.deleteRowByUsername(username);
                                                List<UserDetails> mList = mDb.getAllUserDetailsData();
                                                if (mList != null && !mList.isEmpty()) {
                                                    // The first row returned is chosen. With two other
                                                    // saved accounts, the one at index 0 becomes active.
                                                    UserDetails details = mList.get(0);
                                                    String username = details.getUsername();
                                                    String password = details.getPassword();
                                                    int uid = details.getUid();
                                                    // Notification rows are emptied only on this
                                                    // switch-account path.
                                                    mDb.deleteTableNotificationDetails();
                                                    // This only queues the login request. The database
                                                    // is closed on the lines below, so the login
                                                    // callback opens its own MyDataSource.
                                                    ChangePasswordActivity.this.mLoginOnNewUserIfPassChange(username, password, uid);
                                                } else {
                                                    Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                                                    ChangePasswordActivity.this.startActivity(intent);
                                                    ChangePasswordActivity.this.finish();
                                                }
                                                mDb.close();
                                            } else {
                                                Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            try {
                                                MyDataSource mDBSource = new MyDataSource(ChangePasswordActivity.this);
                                                mDBSource.open();
                                                mDBSource.deleteTableUserDetails();
                                                mDBSource.deleteTableNotificationDetails();
                                                mDBSource.mDeleteTableNotificationReader();
                                                mDBSource.close();
                                                Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                                                ChangePasswordActivity.this.startActivity(intent);
                                                ChangePasswordActivity.this.finish();
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                    // On failure the preferences and database are left untouched
                                    // and the screen stays open.
                                    Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(ChangePasswordActivity.this);
            }
        }
    }

    /**
     * Requests fresh login details for the given saved account, with 1 as the third argument. On
     * status 1 it parses the body into LoginDetails and saves it through MySharedPefrences. It
     * then marks the account active by uid, opens DashboardActivity with the details attached, and
     * closes this screen.
     */
    private void mLoginOnNewUserIfPassChange(String username, String password, int uid) {
        if (AndroidUtils.isInternetConnected(this)) {
            try {

                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getLoginDetailsForReffreshButton(username, password, 1)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                if (null != response.body()) {
                                    try {
                                        // status is read as an int here. A value that is not
                                        // numeric throws into the catch below, which only prints
                                        // the trace.
                                        int status = response.body().get("status").getAsInt();
                                        if (status == 1) {
                                            Gson gson = new Gson();
                                            LoginDetails mDetails = gson.fromJson(response.body(), com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails.class);
                                            MySharedPefrences.saveValueInSharedPrefrence(ChangePasswordActivity.this, mDetails, username, password);
                                            // A uid of 0 means no id was stored, so the
                                            // active-flag update is skipped.
                                            if (uid != 0) {
                                                MyDataSource mDataSource = new MyDataSource(ChangePasswordActivity.this);
                                                mDataSource.open();
                                                // Every row's flag is cleared before this uid is set
                                                // to 1, so this order must be kept to leave the
                                                // chosen account marked active.
                                                mDataSource.mUpdateIsActiveZero();
                                                mDataSource.mUpdateIsActiveByUid(String.valueOf(uid), 1);
                                                mDataSource.close();
                                            }
                                            Intent mIntent = new Intent(ChangePasswordActivity.this, DashboardActivity.class);
                                            mIntent.putExtra("LoginDetails", mDetails);
                                            // The dashboard opens without a transition animation.
                                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            startActivity(mIntent);
                                            finish();

                                        } else {
                                            // Server-side refusal: its "err" text is shown and the
                                            // user stays here.
                                            Toast.makeText(ChangePasswordActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(ChangePasswordActivity.this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled the same way as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so no menu selection reaches the superclass handler.
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // Back navigation is handed to MySharedPefrences.mGetLoginDetails with the stored
            // credentials. The default back action runs only if that call throws.
            MySharedPefrences.mGetLoginDetails(ChangePasswordActivity.this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView, otherwise every lookup returns null.
     */
    private void findViewByIs() {
        et_oldPassword = findViewById(R.id.et_oldPassword);
        et_newPassword = findViewById(R.id.et_newPassword);
        et_confirmPassword = findViewById(R.id.et_confirmPassword);
        btn_changePassword = findViewById(R.id.btn_changePassword);
        cb_showPassword = findViewById(R.id.cb_showPassword);
    }
}
