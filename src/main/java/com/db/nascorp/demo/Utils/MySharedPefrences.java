/*
 * Static helpers around login and SharedPreferences. They save a login response into the
 * "LoginDetails" file, whose FileBaseURL key DownloadFileClass reads, and keep the FCM token in a
 * file of its own. They can also call the login API again and open the dashboard, read the
 * installed app version, and save a student's identity in a separate dashboard file. Writes use
 * apply(), so new values are visible in memory at once and reach disk asynchronously.
 */
package com.db.nascorp.demo.Utils;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.NotificationLoginDetails;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySharedPefrences {

    /**
     * A null loginDetails saves nothing. A null anywhere in the getData().getUser().getProfile()
     * chain throws before apply() is reached, and the catch then drops every edit in this call, so
     * nothing partial is written.
     */
    public static void saveValueInSharedPrefrence(Context mContext, LoginDetails loginDetails, String mUsername, String mPassword) {
        if (loginDetails != null) {
            try {
                SharedPreferences loginSharedPreferences = mContext.getSharedPreferences("LoginDetails", Service.MODE_PRIVATE);
                SharedPreferences.Editor viewEditor = loginSharedPreferences.edit();
                viewEditor.putString("Username", mUsername);
                viewEditor.putString("Password", mPassword);
                viewEditor.putString("StudentName", loginDetails.getData().getUser().getProfile().getName());
                viewEditor.putString("StudentImage", loginDetails.getData().getUser().getProfile().getImg());
                viewEditor.putInt("sid", loginDetails.getData().getUser().getProfile().getSid());
                viewEditor.putInt("pid", loginDetails.getData().getUser().getProfile().getPid());
                // A uid of 0 is treated as absent, so any uid saved earlier is kept instead of
                // being overwritten with 0.
                if(loginDetails.getData().getUser().getUid()!=0)
                    viewEditor.putInt("uid", loginDetails.getData().getUser().getUid());

                // A null FileBaseURL leaves the previously saved value in place.
                if (loginDetails.getData().getFileBaseURL() != null)
                    viewEditor.putString("FileBaseURL", loginDetails.getData().getFileBaseURL());

                if (loginDetails.getData().getUser().getType() != null){
                    viewEditor.putString("UserType", loginDetails.getData().getUser().getType());
                    // Maps the type, ignoring case, to a dashboard code: student 1, teacher 2,
                    // admin 3; any other type writes no code and leaves an earlier one.
                    if (loginDetails.getData().getUser().getType().equalsIgnoreCase("student")){
                        viewEditor.putInt("AdminStudentDashboard", 1);
                    } else if (loginDetails.getData().getUser().getType().equalsIgnoreCase("teacher")){
                        viewEditor.putInt("AdminStudentDashboard", 2);
                    } else if (loginDetails.getData().getUser().getType().equalsIgnoreCase("admin")){
                        viewEditor.putInt("AdminStudentDashboard", 3);
                    }
                }

                // As with uid, an id of 0 keeps the previously saved eid.
                if(loginDetails.getData().getUser().getProfile().getId()!=0)
                    viewEditor.putInt("eid", loginDetails.getData().getUser().getProfile().getId());

                NotificationLoginDetails mNotificationLoginDetails = new NotificationLoginDetails();
                // A uid of 0 is still stored here, as the string "0", even though it was skipped
                // above.
                mNotificationLoginDetails.setmUser_id(String.valueOf(loginDetails.getData().getUser().getUid()));
                mNotificationLoginDetails.setmUser_type(loginDetails.getData().getUser().getType());
                mNotificationLoginDetails.setmUser_name(loginDetails.getData().getUser().getProfile().getName());

                // Two JSON copies are kept: a short one with id, type and name, and the whole
                // LoginDetails serialized by Gson.
                viewEditor.putString("LoginTypeJSON_Obj", new Gson().toJson(mNotificationLoginDetails));
                viewEditor.putString("LoginJsonOBJ", new Gson().toJson(loginDetails));
                viewEditor.putBoolean("isPeriodWiseAtten",loginDetails.getData().isShowPdAtt());

                viewEditor.putInt("TimeTableTypeId",loginDetails.getData().getTimeTableTypeId());

                viewEditor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void saveFcmTokenSharedPreferences(Context mContext, String fcmTokenGenerated) {
        try {
            // The token lives in "LoginDetails_FMC_Token", apart from the login keys.
            SharedPreferences fcmSharedPreferences = mContext.getSharedPreferences("LoginDetails_FMC_Token", Service.MODE_PRIVATE);
            SharedPreferences.Editor viewEditor = fcmSharedPreferences.edit();
            viewEditor.putString("FCM_Token", fcmTokenGenerated);
            viewEditor.apply();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mContext must be an Activity, because the progress dialog needs a window and a successful
     * login casts it to Activity to finish it. The dialog cannot be cancelled, and every path
     * below dismisses it.
     */
    public static void mGetLoginDetails(Context mContext, String mLoginUserName, String mLoginPassword) {
        SweetAlertDialog pDialog_Sweet = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        pDialog_Sweet.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog_Sweet.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        pDialog_Sweet.setCancelable(false);
        pDialog_Sweet.show();

        // When offline, no request is sent: the dialog is dismissed and a toast and
        // AndroidUtils.errorDialogShow are shown instead.
        if(AndroidUtils.isInternetConnected(mContext)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // Retrofit on Android runs these callbacks on the main thread, so they can touch
                // the dialog and start activities.
                apiInterface.getLoginDetailsForReffreshButton(mLoginUserName, mLoginPassword, 1).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (pDialog_Sweet.isShowing()) {
                            pDialog_Sweet.dismissWithAnimation();
                        }

                        // A null body, as with a non-2xx HTTP status, closes the dialog and shows
                        // nothing more.
                        if (response.body() != null) {
                            try {
                                // Status 1 leads to the dashboard; any other status shows the
                                // server's "err" text. A missing "status" or "err" throws and is
                                // caught below.
                                if (response.body().get("status").getAsInt() == 1) {
                                    LoginDetails receivedResponse = new Gson().fromJson(response.body(), LoginDetails.class);

                                    Intent intent = new Intent(mContext, DashboardActivity.class);
                                    // putExtra takes LoginDetails only as a Serializable or
                                    // Parcelable object.
                                    intent.putExtra("LoginDetails", receivedResponse);
                                    // The caller is finished after the dashboard starts, so Back
                                    // does not return to it.
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else {
                                    Toast.makeText(mContext, response.body().get("err").getAsString(),
                                            Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                if (pDialog_Sweet.isShowing()) {
                                    pDialog_Sweet.dismissWithAnimation();
                                }
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (pDialog_Sweet.isShowing()) {
                            pDialog_Sweet.dismissWithAnimation();
                        }

                        Toast.makeText(mContext,  mContext.getResources().getString(R.string.somethingwentwrong),
                                Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e){
                if (pDialog_Sweet.isShowing()) {
                    pDialog_Sweet.dismissWithAnimation();
                }
                e.printStackTrace();
            }
        } else {
            if (pDialog_Sweet.isShowing()) {
                pDialog_Sweet.dismissWithAnimation();
            }
            Toast.makeText(mContext,  mContext.getResources().getString(R.string.dataConnectionNO),
                    Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    public static String getAppVersionName(Context mContext) {
        String versionName = "";
        try {
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // The empty string set above is returned if the package lookup fails.
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static long getAppVersionCode(Context mContext) {
        long versionCode = 0;
        try {
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // Reads the int versionCode field, widened to long; it is 0 if the lookup fails.
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Writes to "LoginDetailsForAdminStudentDashboard", not "LoginDetails", and always records the
     * user type as "student". Unlike the login save above, it has no try/catch.
     */
    public static void SaveSidPidinSharedPefrence(Context mContext, String mUsername, String mPassword, int mSid, int mPid, String mName, String mConSession) {
        SharedPreferences dashboardSharedPreferences = mContext.getSharedPreferences("LoginDetailsForAdminStudentDashboard", Service.MODE_PRIVATE);
        SharedPreferences.Editor viewEditor = dashboardSharedPreferences.edit();
        viewEditor.putString("Username", mUsername);
        viewEditor.putString("Password", mPassword);
        viewEditor.putString("StudentName", mName);

        viewEditor.putInt("sid", mSid);
        viewEditor.putInt("pid", mPid);
        viewEditor.putString("UserType", "student");
        viewEditor.apply();

    }

}
