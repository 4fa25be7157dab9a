/*
 * Shows a school-branded login screen and signs the user in against the school's server. onCreate
 * sets the post-login base URL and the cached FCM token from shared preferences. It then brands
 * the screen from an AllSchool intent extra, or from saved preferences when that extra has no
 * name. Pressing login uses the cached token, or first fetches one from Firebase. mLoginToServer
 * then checks the fields, sends the credentials and device details through Retrofit, and routes on
 * the JSON reply: a password-change dialog, a saved session plus a local database row followed by
 * DashboardActivity, or the admission-candidate dashboard when the reply has no user type.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdmCandidateLogin.Activities.AdmCandidateDashboardActivity;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.MyDatabase.Entity.UserDetails;
import com.db.nascorp.demo.MyDatabase.MyDataSource;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.AllSchool;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.db.nascorp.demo.Utils.Utility;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaredrummler.android.device.DeviceName;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.util.Date;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    private EditText et_username, et_password;
    private TextView tv_forgotAccount, tv_loginTitle, tv_town;
    private Button btn_login;
    private ImageView iv_login;
    /**
     * token is read once in onCreate, and mGetFcmToken never assigns it, so each press while it is
     * empty asks Firebase again.
     */
    private String username, password, token;
    /**
     * Set only on a status-1 reply; it is then passed to the dashboard and to
     * mSaveLoginDetailsInLocalDB.
     */
    private LoginDetails mLoginDetails;
    private CheckBox cb_showPassword;
    /**
     * May be null when the screen is opened without the extra; mSaveLoginDetailsInLocalDB checks
     * for that before copying school fields.
     */
    private AllSchool mAllSchool;


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Must run before anything below, because the branding code and every listener use the
        // view fields it assigns.
        this.findViewByIds();
        Objects.requireNonNull(this.getSupportActionBar()).hide();                      // Hide Action Bar

        // A failure here goes to handleException and does not stop the branding step that follows.
        try {
            SharedPreferences mBaseURLShareprefrence = getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE);

            Api.BASE_URL_After_Login = "https://" + mBaseURLShareprefrence.getString("BaseURL", "");

            SharedPreferences fcmTokenPrefs = getSharedPreferences("LoginDetails_FMC_Token", Context.MODE_PRIVATE);
            // Empty when nothing was saved; the login button treats empty the same as missing.
            token = fcmTokenPrefs.getString("FCM_Token", "");

            String appVersion = MySharedPefrences.getAppVersionName(LoginActivity.this);
            TextView tv_app_version = (TextView) findViewById(R.id.tv_app_version);
            tv_app_version.setText("Version : " + appVersion);


        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }

        try {

            mAllSchool = (AllSchool) getIntent().getSerializableExtra("AllSchoolObj");
            // Falls back to the saved branding when there is no extra, or when its name is null or
            // empty; for example, an AllSchool with name "" takes this branch.
            if (mAllSchool == null || (mAllSchool != null && mAllSchool.getName() == null) || (mAllSchool != null && mAllSchool.getName() != null && mAllSchool.getName().equalsIgnoreCase(""))) {
                SharedPreferences mBaseURLShareprefrence = getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE);
                String schoolImageURL = mBaseURLShareprefrence.getString("ImageURL", "");
                String schoolName = mBaseURLShareprefrence.getString("SchoolName", "");
                String town = mBaseURLShareprefrence.getString("Town", "");

                tv_loginTitle.setText(schoolName);
                tv_town.setText(town);
                Picasso.with(LoginActivity.this).load(schoolImageURL).into(iv_login);

            } else {

                tv_loginTitle.setText(mAllSchool.getName());
                tv_town.setText(mAllSchool.getTown());
                // Get image Url from API
                if (mAllSchool.getLogo() != null && mAllSchool.getLogo().getServingUrl() != null) {
                    Picasso.with(LoginActivity.this).load(mAllSchool.getLogo().getServingUrl()).into(iv_login);
                } else {
                    // Get Image from shared prefrence
                    SharedPreferences spLoginImage = getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE);
                    String imageUrl = spLoginImage.getString("ImageURL", "");
                    if (!imageUrl.equalsIgnoreCase("")) {
                        Picasso.with(LoginActivity.this).load(imageUrl).into(iv_login);
                    }
                }
            }

        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }


        // A null transformation shows the password as plain text, and a new
        // PasswordTransformationMethod masks it again.
        cb_showPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                et_password.setTransformationMethod(null);
            } else {
                et_password.setTransformationMethod(new PasswordTransformationMethod());
            }
        });


        btn_login.setOnClickListener(view -> {
            // With a cached token, login runs at once; otherwise mGetFcmToken fetches a token
            // asynchronously and starts the login from its callback.
            if (token != null && !token.equalsIgnoreCase("")) {
                mLoginToServer(token);
            } else {
                mGetFcmToken();
            }
        });

        tv_forgotAccount.setOnClickListener(v -> {
            // Redirect to forgot password web page
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((Api.BASE_URL_After_Login) + "/forgotPwd")));
        });

    }

    /**
     * The token arrives asynchronously. A non-empty result is saved and passed straight to
     * mLoginToServer, while a failed or empty result only shows a toast. The try here catches only
     * exceptions thrown while the listener is registered, not ones thrown inside the callback.
     */
    private void mGetFcmToken() {
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (task.isSuccessful() && task.getResult() != null && !task.getResult().equalsIgnoreCase("")) {
                    MySharedPefrences.saveFcmTokenSharedPreferences(LoginActivity.this, task.getResult());
                    mLoginToServer(task.getResult());       // Method to call login API
                } else {
                    Toast.makeText(LoginActivity.this, "Invalid FCM Id !!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }


    /**
     * Checks the username first and then the password. The progress dialog is shown and the
     * request enqueued only when both are non-empty after trimming and the device is online.
     */
    private void mLoginToServer(String fcmToken) {
        username = et_username.getText().toString().trim();
        password = et_password.getText().toString().trim();

        // A username of only spaces, such as "   ", trims to empty, sets an error on the username
        // field and sends nothing.
        if (username != null && !username.equalsIgnoreCase("")) {
            // Reached only once the username passes; an empty password sets an error on the
            // password field.
            if (password.equalsIgnoreCase("")) {
                et_password.setFocusable(true);
                et_password.setError(getResources().getString(R.string.emptyPass));
            }
            else {
                String device_uid = AndroidUtils.getDeviceId(LoginActivity.this);       // Method for get device id
                // Initialises the DeviceName library with this context; the model and manufacturer
                // sent below come from Build, not from that library.
                DeviceName.init(this);
                String MyDevice = android.os.Build.MODEL;
                String Manufacturer = android.os.Build.MANUFACTURER;
                if (AndroidUtils.isInternetConnected(LoginActivity.this)) {

                    SweetAlertDialog dialog = new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                    dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    dialog.setTitleText(getResources().getString(R.string.pleaseWait));
                    // Not cancelable, so the user cannot dismiss it; the Retrofit callbacks below
                    // dismiss it.
                    dialog.setCancelable(false);
                    dialog.show();

                    try {
                        ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                        // The arguments follow the order that getLoginDetails declares:
                        // credentials, the FCM token, the device id, a platform string, then the
                        // model and manufacturer.
                        Call<JsonObject> logindetailsCall = apiInterface.getLoginDetails(username, password, fcmToken, device_uid, "Android", MyDevice, Manufacturer, 1);
                        // Retrofit runs the call off the main thread and delivers both callbacks
                        // on the Android main thread, so they can touch views and start
                        // activities.
                        logindetailsCall.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                if (response.body() != null) {
                                    try {

                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }

                                        // Status 1 means success; any other status shows the
                                        // server's "err" text. If "status" is missing, get returns
                                        // null and getAsInt throws, and the exception goes to
                                        // handleException.
                                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {

                                            // DataModel class for LoginActivity
                                            Gson gson = new Gson();
                                            // Gson maps the whole reply onto LoginDetails,
                                            // including the nested user and profile that the
                                            // checks below read.
                                            mLoginDetails = gson.fromJson(response.body(), LoginDetails.class);

                                            // A reply with a user and a type continues as a
                                            // regular login; otherwise it is treated as an
                                            // admission candidate's reply.
                                            if (mLoginDetails.getData().getUser() != null && mLoginDetails.getData().getUser().getType() != null) {
                                                boolean strongPwd = mLoginDetails.getData().isStrongPwd();
                                                // When the server asks for a password change, the
                                                // dialog gets the strongPwd flag and the entered
                                                // credentials. No session is saved and no dashboard
                                                // is opened on this path.
                                                if (mLoginDetails.getData().isShowPwdChange()) {
                                                    Utility utility = new Utility();
                                                    utility.mChangePasswordDialog(LoginActivity.this, strongPwd, username, password);
                                                } else {
                                                    // Session Save
                                                    MySharedPefrences.saveValueInSharedPrefrence(LoginActivity.this, mLoginDetails, et_username.getText().toString().trim(), et_password.getText().toString().trim());

                                                    // Save login details in database
                                                    mSaveLoginDetailsInLocalDB(mLoginDetails);

                                                    // The dashboard receives the parsed LoginDetails
                                                    // plus a banner key. It opens whether or not the
                                                    // database insert above succeeded.
                                                    Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
                                                    intent.putExtra("LoginDetails", mLoginDetails);
                                                    intent.putExtra("mForBannerRebbne", "DashboardBanner");
                                                    startActivity(intent);
                                                    // finish removes the login screen, so back
                                                    // navigation from the dashboard does not return
                                                    // here.
                                                    finish();
                                                    Log.e("Login Status : ", "Login Success !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                                                }

                                            } else {
                                                // Save Admission candidate login data in shared prefrence
                                                mAdmissionCandidateSharedPreferenceData(et_username.getText().toString().trim(), et_password.getText().toString().trim());

                                                //Redirect to Admission Candidate Dashboard
                                                LoginActivity.this.startActivity(new Intent(LoginActivity.this, AdmCandidateDashboardActivity.class).putExtra("AdmCandidateLoginDetails", response.body().toString()));
                                                // The candidate dashboard receives the raw JSON
                                                // reply as a string, not a parsed object; finish
                                                // removes the login screen from the back stack.
                                                finish();
                                            }

                                        } else {
                                            Toast.makeText(LoginActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        AndroidUtils.handleException(e);
                                    }
                                } else {
                                    // Retrofit gives a null body for non-2xx replies, so those end
                                    // here with the generic error message.
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                // Reached on network or conversion failure; the dialog is
                                // dismissed before the generic message is shown.
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(LoginActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        AndroidUtils.handleException(e);
                    }
                } else {
                    // When offline, no request is made and no progress dialog is shown, only a
                    // toast and the shared error dialog.
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(LoginActivity.this);
                }

            }
        } else {
            et_username.setFocusable(true);
            et_username.setError(getResources().getString(R.string.empty));
        }
    }

    /**
     * @param mUsername - save Username
     * @param mPassword - save Password
     *                  Save Admission candidate login data in shared prefrence
     */
    private void mAdmissionCandidateSharedPreferenceData(String mUsername, String mPassword) {
        // Writes the Username and Password keys of the "LoginDetails" preferences, which
        // NascorpEBookActivity reads back; apply commits asynchronously.
        try {
            //Session Save
            SharedPreferences spLoginDetails = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            //Session Save
            SharedPreferences.Editor editorAdmissionCandidate = spLoginDetails.edit();
            editorAdmissionCandidate.putString("Username", mUsername);
            editorAdmissionCandidate.putString("Password", mPassword);
            editorAdmissionCandidate.apply();
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    private void findViewByIds() {
        et_username = (EditText) findViewById(R.id.et_username);
        et_password = (EditText) findViewById(R.id.et_password);
        tv_forgotAccount = (TextView) findViewById(R.id.tv_forgotAccount);
        btn_login = (Button) findViewById(R.id.btn_login);
        tv_loginTitle = (TextView) findViewById(R.id.tv_loginTitle);
        iv_login = (ImageView) findViewById(R.id.iv_login);
        cb_showPassword = (CheckBox) findViewById(R.id.cb_showPassword);
        tv_town = (TextView) findViewById(R.id.tv_town);
    }


    /**
     * @param mLoginDetails - This Login Details Object
     */
    private void mSaveLoginDetailsInLocalDB(LoginDetails mLoginDetails) {
        // Builds a UserDetails row from the reply, the entered credentials and the school extra,
        // then inserts it. The result is only logged, so the caller carries on to the dashboard
        // either way.
        try {
            // Formats the time in the default locale as a short date and a medium time; the same
            // string fills both created_on and upgrade_on.
            String currentDateString = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).format(new Date());

            String studentName = null;
            // Falls back to the registration number when the profile has no name.
            if (mLoginDetails.getData().getUser().getProfile().getName() == null) {
                studentName = mLoginDetails.getData().getUser().getProfile().getRegistration_no();
            } else {
                studentName = mLoginDetails.getData().getUser().getProfile().getName();
            }

            String mDesignation = null;
            // Falls back to the seating value when the profile has no designation.
            if (mLoginDetails.getData().getUser().getProfile().getDesignation() == null) {
                mDesignation = mLoginDetails.getData().getUser().getProfile().getSeating();
            } else {
                mDesignation = mLoginDetails.getData().getUser().getProfile().getDesignation();
            }

            UserDetails userDetails = new UserDetails();
            userDetails.setUsername(et_username.getText().toString().trim());
            userDetails.setPassword(et_password.getText().toString().trim());
            userDetails.setName(studentName);
            userDetails.setImage_URL(mLoginDetails.getData().getUser().getProfile().getImg());
            userDetails.setSid(mLoginDetails.getData().getUser().getProfile().getSid());
            userDetails.setPid(mLoginDetails.getData().getUser().getProfile().getPid());
            userDetails.setUid(mLoginDetails.getData().getUser().getUid());
            userDetails.setEid(mLoginDetails.getData().getUser().getProfile().getId());
            userDetails.setUser_type(mLoginDetails.getData().getUser().getType());
            userDetails.setIs_active(1);
            userDetails.setCreated_on(currentDateString);
            userDetails.setUpgrade_on(currentDateString);                               // this date for check upgradation date
            userDetails.setPost(mDesignation);

            // Set Class Name
            if (mLoginDetails.getData().getUser().getProfile().getClassName() != null &&
                    mLoginDetails.getData().getUser().getProfile().getSection() != null) {
                // Joins class and section with " - ", so class "5" and section "A" give "5 - A".
                // If either is null the stored value is "".
                userDetails.setClass_section(mLoginDetails.getData().getUser().getProfile().getClassName() + " - " + mLoginDetails.getData().getUser().getProfile().getSection());
            } else {
                userDetails.setClass_section("");
            }

            // School fields are copied only from the extra and only when non-null; with no extra
            // they keep the UserDetails defaults.
            if (mAllSchool != null) {
                if (mAllSchool.getLogo() != null && mAllSchool.getLogo().getServingUrl() != null) {
                    userDetails.setLogin_image_url(mAllSchool.getLogo().getServingUrl());
                }
                if (mAllSchool.getUrl() != null) {
                    userDetails.setBase_url(mAllSchool.getUrl());
                }
                if (mAllSchool.getName() != null) {
                    userDetails.setSchool_name(mAllSchool.getName());
                }
                if (mAllSchool.getTown() != null) {
                    userDetails.setTown(mAllSchool.getTown());
                }
            }


            // Local database
            MyDataSource myDataSource = new MyDataSource(LoginActivity.this);
            myDataSource.open();

            // A positive row id means the insert succeeded; anything else is logged as not saved.
            long id = myDataSource.insertUserDetailsData(userDetails);
            if (id > 0) {
                Log.e("Login_Data_Save_OR_NOT", "SAVED Successfully !!");
            } else {
                Log.e("Login_Data_Save_OR_NOT", "NOT SAVED !!");
            }

            myDataSource.close();
        } catch (Exception e) {
            // Any exception here, such as a null profile, is logged and handled, and it does not
            // stop the login flow in the caller.
            Log.e("Login_Data_Save_OR_NOT", "Error in data saving !!");
            AndroidUtils.handleException(e);
        }
    }
}
