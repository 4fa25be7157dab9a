/*
 * Acts as the launch screen. It restores the stored credentials, the push token and the
 * after-login base URL, clears the cache, and after a two-second wait routes either to the screen
 * a tapped notification points at or, through a fresh server login, to a dashboard, login or
 * pre-login screen. onCreate copies the notification extras into fields, and the delayed route
 * reads them later. When a notification names a different stored account than the current one,
 * mMultipleAccountsNotificationAccountActivate logs into that account first, and mSwitchInProgress
 * with mPendingRoute holds the route back until that request ends. If the login is rejected,
 * mLogoutThisUser removes the account and moves to the next stored account through
 * mLoginOnNewUserIfPassChange, or to the login screen.
 */
package com.db.nascorp.demo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.db.nascorp.demo.AdmCandidateLogin.Activities.AdmCandidateDashboardActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmCommunicationApprovalsActivity;
import com.db.nascorp.demo.AdminLogin.Activities.EmpMeetingActivity;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.MyDatabase.Entity.UserDetails;
import com.db.nascorp.demo.MyDatabase.MyDataSource;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.AnnouncementsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ApplyLeaveListActivity;
import com.db.nascorp.demo.StudentLogin.Activities.BeforeLoginActivity;
import com.db.nascorp.demo.StudentLogin.Activities.Chat.StudentChatActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ClassBrodcastsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Activities.GroupCommunicationActivity;
import com.db.nascorp.demo.StudentLogin.Activities.LibraryActivity;
import com.db.nascorp.demo.StudentLogin.Activities.LoginActivity;
import com.db.nascorp.demo.StudentLogin.Activities.OnlineExamActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentCircularsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentFeeActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentHomeworkActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentRemarksActivity;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.NotificationLoginDetails;
import com.db.nascorp.demo.TeacherLogin.Activities.EmployeeChat.TchChatActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchCircularActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchSelfLeaveActivity;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.db.nascorp.demo.Utils.Utility;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaredrummler.android.device.DeviceName;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most routing branches start another activity and then call finish, so Back does not return to
 * this splash screen. Paths that only show a toast, an error dialog or the password-change prompt
 * leave this screen on display.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Shared parser for the delayed route. The network callbacks below each create their own local
     * Gson instead of using this one.
     */
    private final Gson gson = new Gson();

    private ProgressBar pb_progress;
    /**
     * Loaded from the LoginDetails preferences in onCreate, with empty strings when nothing is
     * stored. Every routing path that needs a login checks both for null and for blank after
     * trimming before it uses them.
     */
    private String mUsername, mPassword;
    /**
     * The notification fields start as empty strings, but when extras exist each one is
     * overwritten by getString, which returns null for an absent key. That is why the route checks
     * mType for null as well as for empty.
     */
    private String mTitle = "";
    private String mMessage = "";
    private String mType = "";
    /**
     * id is forwarded as the circular id, the meeting id or the approval request id, depending on
     * the notification type.
     */
    private String id = "";
    /**
     * stuName through period form the payload of approval notifications (profile image,
     * concession, waiver, fine). They are copied from the extras and forwarded unchanged to the
     * dashboard. imgUrl_new has no default, so it stays null when there are no extras.
     */
    private String stuName = "";
    private String clsSec = "";
    private String imgUrl_old = "";
    private String imgUrl_new;
    private String enrollmentNo = "";
    private String cls = "";
    private String sec = "";
    private String conType = "";
    private String component = "";
    private String period = "";
    /**
     * uid of the account stored as current, or 0 when none is stored. Any non-empty numeric
     * notification uid that differs from this value triggers an account switch.
     */
    private int mSharedPefrence_uid = 0;
    /**
     * Push token read at start-up and sent with the login request in mFromFirstTimeLogin. A token
     * fetched later in onCreate is written to preferences only, and this field keeps the value
     * read here.
     */
    String token = "";
    /**
     * Handshake between the account switch and the delayed route. The switch sets the flag just
     * before its request is queued. When the two-second timer fires and the flag is still set, the
     * route is parked in mPendingRoute. mOnAccountSwitchDone then clears the flag and runs the
     * parked route once.
     */
    private boolean mSwitchInProgress = false;
    private Runnable mPendingRoute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // requireNonNull makes a theme without an action bar fail here with a
        // NullPointerException, instead of failing later.
        Objects.requireNonNull(getSupportActionBar()).hide();
        // Missing keys give empty credentials and uid 0, and the routing treats that as logged
        // out.
        SharedPreferences loginPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = loginPreferences.getString("Username", "");
        mPassword = loginPreferences.getString("Password", "");
        mSharedPefrence_uid = loginPreferences.getInt("uid", 0);

        /***************** Getting Fcm Token(UniqueRegisteredId) *********************/
        SharedPreferences loginPreferencesFCMToken = getSharedPreferences("LoginDetails_FMC_Token", MODE_PRIVATE);
        token = loginPreferencesFCMToken.getString("FCM_Token", "");


        SharedPreferences loginPreferencesBaseURL = getSharedPreferences("LoginDetails_BaseUrl", MODE_PRIVATE);
        // Only the host is stored, so the scheme is added in front of it here. The static is
        // assigned before any after-login Retrofit instance is requested in this activity, so it
        // must stay ahead of the login and switch calls below.
        Api.BASE_URL_After_Login = "https://" + loginPreferencesBaseURL.getString("BaseURL", "");


        // Clears the app cache directory synchronously on the main thread before the layout work.
        // Any failure goes to handleException and does not stop start-up.
        deleteCache(this);

        /****************** Show AppVersion ****************/
        try {
            // Shows the installed version name on the splash screen as "Version : <name>".
            String versionName = MySharedPefrences.getAppVersionName(this);
            TextView tv_version = findViewById(R.id.tv_app_version);
            tv_version.setText("Version : " + versionName);

            /****************** Get Bundle Data on Notification ****************/
            Bundle extras = getIntent().getExtras();
            // A notification launch delivers its payload as string extras. Without extras every
            // field keeps its default, mType stays empty, and the route later falls through to
            // mFromFirstTimeLogin.
            if (extras != null) {
                mTitle = extras.getString("title");
                mMessage = extras.getString("message");
                mType = extras.getString("type");
                id = extras.getString("id");
                String muId = extras.getString("uid");
                stuName = extras.getString("stuName");
                clsSec = extras.getString("clsSec");
                imgUrl_old = extras.getString("imgUrl_old");
                imgUrl_new = extras.getString("imgUrl_new");
                enrollmentNo = extras.getString("enrollmentNo");
                cls = extras.getString("cls");
                sec = extras.getString("sec");
                conType = extras.getString("conType");
                component = extras.getString("component");
                period = extras.getString("period");
                // Must run before the timer below is posted. If a switch request gets queued,
                // mSwitchInProgress is then already true when the timer checks it. The switch
                // request and the two-second wait run at the same time.
                mMultipleAccountsNotificationAccountActivate(muId);
            }
            pb_progress = findViewById(R.id.pb_progress);
            pb_progress.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            Log.e("Error_in_Splash_1", "Exception occurred in Splash Screen !");
            AndroidUtils.handleException(e);
        }
        try {
            // A token is requested only when none is stored. The completion listener fires
            // asynchronously, possibly after routing has started.
            if (token == null || token.equalsIgnoreCase("")) {
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(task -> {
                            // A failed token fetch is ignored and start-up continues without a
                            // token.
                            if (!task.isSuccessful()) {
                                return;
                            }

                            // Get a token (UNIQUE ID)
                            if (task.getResult() != null) {
                                // The new token is persisted through MySharedPefrences, so a later
                                // launch reads it from the FCM token preferences.
                                Log.d("FCM NEW Token : ", task.getResult());
                                MySharedPefrences.saveFcmTokenSharedPreferences(this, task.getResult());
                            }
                        });
            }
        } catch (Exception e) {
            Log.e("Error_in_Splash_2", "Exception occurred in Splash Screen !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            AndroidUtils.handleException(e);
        }
        /****************** This thread runs in the UI ****************/
        Runnable mRoute = () -> {
            // read as stored when the routing runs: a push for another stored account has switched the login by then
            String mJSONLoginDetails = loginPreferences.getString("LoginJsonOBJ", "");
            // The type JSON supplies only the user type, which picks the student branch or the
            // teacher/admin branch. The full login JSON above is needed only by branches that open
            // the dashboard.
            String mJSONLoginDetailsTypeOBJ = loginPreferences.getString("LoginTypeJSON_Obj", "");
            // A non-empty notification type marks a notification launch. Anything else goes to the
            // normal auto-login path in the else branch.
            if (mType != null && !mType.equalsIgnoreCase("")) {
                try {
                    pb_progress.setVisibility(View.GONE);
                    // Gson returns null for an empty string. Without stored type JSON, mObj is
                    // null and no branch below navigates.
                    NotificationLoginDetails mObj = gson.fromJson(mJSONLoginDetailsTypeOBJ,
                            NotificationLoginDetails.class);
                    if (mObj != null) {
                        // Student branch. Types are matched without regard to case, and screens
                        // shared with employees get mFromStudentOrTeacher 1. For example, type
                        // "HW" opens StudentHomeworkActivity with mFromWhere "hw_Notification" and
                        // flag 1.
                        if (mObj.getmUser_type() != null && mObj.getmUser_type().equalsIgnoreCase("student")) {
                            if (mType != null && mType.equalsIgnoreCase("rem")) {
                                /**
                                 * remarks - Remarks Activity
                                 */
                                Intent intent = new Intent(MainActivity.this, StudentRemarksActivity.class);
                                intent.putExtra("mFromWhere", "rem_Notification");
                                startActivity(intent);
                                finish();
                            } else if (mType != null && mType.equalsIgnoreCase("circular")) {
                                /**
                                 * Circular - Circular Activity
                                 */
                                Intent intent = new Intent(MainActivity.this, StudentCircularsActivity.class);
                                // The notification id is passed as CircularID along with the
                                // launch.
                                intent.putExtra("CircularID", id);
                                startActivity(intent);
                                finish();
                            } else if (mType != null && mType.equalsIgnoreCase("hw")) {
                                /**
                                 * Homework - Homework Activity
                                 */
                                Intent intent = new Intent(MainActivity.this, StudentHomeworkActivity.class);
                                intent.putExtra("mFromWhere", "hw_Notification");
                                intent.putExtra("mFromStudentOrTeacher", 1);
                                startActivity(intent);
                                finish();
                            } else if (mType != null && mType.equalsIgnoreCase("feeDep")) {
                                /**
                                 * feeDep - Fee Activity
                                 */
                                Intent intent = new Intent(MainActivity.this, StudentFeeActivity.class);
                                intent.putExtra("mFromWhere", "feeDep_Notification");
                                startActivity(intent);
                                finish();
                            } else if (mType != null && mType.equalsIgnoreCase("libIss")) {
                                /**
                                 * libIss - libIss Activity
                                 */
                                Intent intent = new Intent(MainActivity.this, LibraryActivity.class);
                                // libIss and libRet both open LibraryActivity and differ only in
                                // the mFromWhere marker.
                                intent.putExtra("mFromStudentOrTeacher", 1);
                                intent.putExtra("mFromWhere", "libIss_Notification");
                                startActivity(intent);
                                finish();
                            } else if (mType != null && mType.equalsIgnoreCase("libRet")) {
                                /**
                                 * libRet - libRet Activity
                                 */
                                Intent intent = new Intent(MainActivity.this, LibraryActivity.class);
                                intent.putExtra("mFromStudentOrTeacher", 1);
                                intent.putExtra("mFromWhere", "libRet_Notification");
                                startActivity(intent);
                                finish();
                            } else if (mType != null && mType.equalsIgnoreCase("info")) {
                                /**
                                 * info  - Directly Goes to Dashboard Activity
                                 */
                                if (mUsername != null && !mUsername.trim().equalsIgnoreCase("") && mPassword != null && !mPassword.trim().equalsIgnoreCase("") && !mJSONLoginDetails.equalsIgnoreCase("")) {
                                    LoginDetails obj = gson.fromJson(mJSONLoginDetails, LoginDetails.class);
                                    Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
                                    intent.putExtra("LoginDetails", obj);
                                    intent.putExtra("FromNotification", "yes");
                                    intent.putExtra("NotificationTitle", mTitle);
                                    intent.putExtra("NotificationMessage", mMessage);
                                    startActivity(intent);
                                    finish();
                                }
                            } else if (mType != null && mType.equalsIgnoreCase("comm")) {
                                /**
                                 * communication  - communication Activity
                                 */
                                Intent intent = new Intent(MainActivity.this, StudentChatActivity.class);
                                intent.putExtra("mFromWhere", "comm_Notification");
                                startActivity(intent);
                                finish();
                            } else if (mType != null && mType.equalsIgnoreCase("leaveStu")) {
                                /**
                                 * leaveStu  - Apply Leave List Activity
                                 */
                                Intent intent = new Intent(MainActivity.this, ApplyLeaveListActivity.class);
                                intent.putExtra("mFromWhere", "leaveStu_Notification");
                                startActivity(intent);
                                finish();
                            } else if (mType != null && mType.equalsIgnoreCase("grpComm")) {
                                /**
                                 * grpComm  - Group Communication Activity
                                 */
                                Intent intent = new Intent(MainActivity.this, GroupCommunicationActivity.class);
                                intent.putExtra("mFromStudentOrTeacher", 1);
                                intent.putExtra("mFromWhere", "grpComm_Notification");
                                startActivity(intent);
                                finish();
                            } else if (mType != null && mType.equalsIgnoreCase("clsBrd")) {
                                /**
                                 * Class Broadcast  - Class Broadcasts Activity
                                 */
                                Intent intent = new Intent(MainActivity.this, ClassBrodcastsActivity.class);
                                intent.putExtra("mFromStudentOrTeacher", 1);
                                intent.putExtra("mFromWhere", "clsBrd_Notification");
                                startActivity(intent);
                                finish();
                            } else if (mType != null && mType.equalsIgnoreCase("ann")) {
                                /**
                                 * anouncements  - Anouncement Activity
                                 */
                                Intent intent = new Intent(MainActivity.this, AnnouncementsActivity.class);
                                intent.putExtra("mFromStudentOrTeacher", 1);
                                startActivity(intent);
                                finish();
                            } else if (mType != null && mType.equalsIgnoreCase("onTest")) {
                                /**
                                 * online test  - Online Exam Activity
                                 */
                                Intent intent = new Intent(MainActivity.this, OnlineExamActivity.class);
                                startActivity(intent);
                                finish();
                            } else if (mUsername != null && !mUsername.trim().equalsIgnoreCase("") && mPassword != null && !mPassword.trim().equalsIgnoreCase("") && !mJSONLoginDetails.equalsIgnoreCase("")) {
                                LoginDetails obj = gson.fromJson(mJSONLoginDetails, LoginDetails.class);
                                Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
                                intent.putExtra("LoginDetails", obj);
                                intent.putExtra("FromNotification", "yes");
                                intent.putExtra("NotificationTitle", mTitle);
                                intent.putExtra("NotificationMessage", mMessage);
                                startActivity(intent);
                                finish();
                            }

                        } else if (mObj.getmUser_type() != null && mObj.getmUser_type().equalsIgnoreCase("teacher")
                                || mObj.getmUser_type() != null && mObj.getmUser_type().equalsIgnoreCase("admin")) {
                            if (mType != null && mType.equalsIgnoreCase("leaveEmp")) {
                                /**
                                 * leaveEmp - Emp Self Leave Activity
                                 */
                                Intent intent = new Intent(MainActivity.this, TchSelfLeaveActivity.class);
                                // Employee types are checked in their own chain, so a type such as
                                // "hw" that only the student chain knows lands in the dashboard
                                // fallback at the end of this chain.
                                intent.putExtra("mFromWhere", "leaveEmp_Notification");
                                startActivity(intent);
                                finish();
                            } else if (mType != null && mType.equalsIgnoreCase("circular")) {
                                /**
                                 * Circular - Circular Activity
                                 */
                                Intent intent = new Intent(MainActivity.this, TchCircularActivity.class);
                                // Employees get TchCircularActivity instead of the student
                                // circular screen, with the same CircularID extra.
                                intent.putExtra("CircularID", id);
                                startActivity(intent);
                                finish();
                            } else if (mType != null && mType.equalsIgnoreCase("libIss")) {
                                /**
                                 * libIss - libIss Activity
                                 */
                                Intent intent = new Intent(MainActivity.this, LibraryActivity.class);
                                intent.putExtra("mFromWhere", "libIss_Notification");
                                intent.putExtra("mFromStudentOrTeacher", 2);
                                startActivity(intent);
                                finish();
                            } else if (mType != null && mType.equalsIgnoreCase("libRet")) {
                                /**
                                 * libRet - libRet Activity
                                 */
                                Intent intent = new Intent(MainActivity.this, LibraryActivity.class);
                                intent.putExtra("mFromStudentOrTeacher", 2);
                                intent.putExtra("mFromWhere", "libRet_Notification");
                                startActivity(intent);
                                finish();
                            } else if (mType != null && mType.equalsIgnoreCase("info")) {
                                /**
                                 * info  - Directly Goes to Dashboard Activity
                                 */
                                if (mUsername != null && !mUsername.trim().equalsIgnoreCase("") && mPassword != null && !mPassword.trim().equalsIgnoreCase("") && !mJSONLoginDetails.equalsIgnoreCase("")) {
                                    LoginDetails obj = gson.fromJson(mJSONLoginDetails, LoginDetails.class);
                                    Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
                                    intent.putExtra("LoginDetails", obj);
                                    intent.putExtra("FromNotification", "yes");
                                    intent.putExtra("NotificationTitle", mTitle);
                                    intent.putExtra("NotificationMessage", mMessage);
                                    startActivity(intent);
                                    finish();
                                }
                            } else if (mType != null && mType.equalsIgnoreCase("comm")) {
                                /**
                                 * communication  - communication Activity
                                 */
                                Intent intent = new Intent(MainActivity.this, TchChatActivity.class);
                                intent.putExtra("mFromWhere", "comm_Notification");
                                startActivity(intent);
                                finish();

                            } else if (mType != null && mType.equalsIgnoreCase("ann")) {
                                /**
                                 * anouncements  - Anouncement Activity
                                 */
                                Intent intent = new Intent(MainActivity.this, AnnouncementsActivity.class);
                                intent.putExtra("mFromStudentOrTeacher", 2);
                                startActivity(intent);
                                finish();
                            } else if (mType != null && mType.equalsIgnoreCase("proImg")) {
                                /**
                                 * Profile Picture Change Request Notification  - Dash Board Activity
                                 */
                                if (mUsername != null && !mUsername.trim().equalsIgnoreCase("") && mPassword != null && !mPassword.trim().equalsIgnoreCase("") && !mJSONLoginDetails.equalsIgnoreCase("")) {
                                    LoginDetails obj = gson.fromJson(mJSONLoginDetails, LoginDetails.class);
                                    Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
                                    intent.putExtra("LoginDetails", obj);
                                    intent.putExtra("FromNotification", "ProChangeRequest");
                                    intent.putExtra("NotificationTitle", mTitle);
                                    intent.putExtra("NotificationMessage", mMessage);
                                    intent.putExtra("id", id);
                                    intent.putExtra("stuName", stuName);
                                    intent.putExtra("clsSec", clsSec);
                                    intent.putExtra("imgUrl_old", imgUrl_old);
                                    intent.putExtra("imgUrl_new", imgUrl_new);
                                    intent.putExtra("enrollmentNo", enrollmentNo);
                                    startActivity(intent);
                                    finish();
                                }
                            } else if (mType != null && mType.equalsIgnoreCase("conReq")) {
                                /**
                                 * CONCESSION Change Request Notification  - Dash Board Activity
                                 */
                                if (mUsername != null && !mUsername.trim().equalsIgnoreCase("") && mPassword != null && !mPassword.trim().equalsIgnoreCase("") && !mJSONLoginDetails.equalsIgnoreCase("")) {
                                    LoginDetails obj = gson.fromJson(mJSONLoginDetails, LoginDetails.class);
                                    Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
                                    intent.putExtra("LoginDetails", obj);
                                    intent.putExtra("FromNotification", "ConcessionWaiverNotification");
                                    intent.putExtra("NotificationTitle", mTitle);
                                    intent.putExtra("NotificationMessage", mMessage);
                                    intent.putExtra("id", id);
                                    intent.putExtra("stuName", stuName);
                                    intent.putExtra("clsSec", clsSec);
                                    intent.putExtra("imgUrl_old", imgUrl_old);
                                    intent.putExtra("imgUrl_new", imgUrl_new);
                                    intent.putExtra("enrollmentNo", enrollmentNo);
                                    intent.putExtra("cls", cls);
                                    intent.putExtra("sec", sec);
                                    intent.putExtra("conType", conType);
                                    intent.putExtra("type", mType);
                                    intent.putExtra("component", component);
                                    intent.putExtra("period", period);
                                    startActivity(intent);
                                    finish();
                                }
                            } else if (mType != null && mType.equalsIgnoreCase("wvrReq")) {
                                /**
                                 * WAIVER Change Request Notification  - Dash Board Activity
                                 */
                                if (mUsername != null && !mUsername.trim().equalsIgnoreCase("") && mPassword != null && !mPassword.trim().equalsIgnoreCase("") && !mJSONLoginDetails.equalsIgnoreCase("")) {
                                    LoginDetails obj = gson.fromJson(mJSONLoginDetails, LoginDetails.class);
                                    Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
                                    intent.putExtra("LoginDetails", obj);
                                    intent.putExtra("FromNotification", "ConcessionWaiverNotification");
                                    intent.putExtra("NotificationTitle", mTitle);
                                    intent.putExtra("NotificationMessage", mMessage);
                                    intent.putExtra("id", id);
                                    intent.putExtra("stuName", stuName);
                                    intent.putExtra("clsSec", clsSec);
                                    intent.putExtra("imgUrl_old", imgUrl_old);
                                    intent.putExtra("imgUrl_new", imgUrl_new);
                                    intent.putExtra("enrollmentNo", enrollmentNo);
                                    intent.putExtra("type", mType);
                                    intent.putExtra("cls", cls);
                                    intent.putExtra("sec", sec);
                                    intent.putExtra("conType", conType);
                                    intent.putExtra("type", mType);
                                    intent.putExtra("component", component);
                                    intent.putExtra("period", period);
                                    startActivity(intent);
                                    finish();
                                }
                            } else if (mType != null && mType.equalsIgnoreCase("fineReq")) {
                                /**
                                 * FINE Change Request Notification  - Dash Board Activity
                                 */
                                if (mUsername != null && !mUsername.trim().equalsIgnoreCase("") && mPassword != null && !mPassword.trim().equalsIgnoreCase("") && !mJSONLoginDetails.equalsIgnoreCase("")) {
                                    LoginDetails obj = gson.fromJson(mJSONLoginDetails, LoginDetails.class);
                                    Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
                                    intent.putExtra("LoginDetails", obj);
                                    intent.putExtra("FromNotification", "ConcessionWaiverNotification");
                                    intent.putExtra("NotificationTitle", mTitle);
                                    intent.putExtra("NotificationMessage", mMessage);
                                    intent.putExtra("id", id);
                                    intent.putExtra("stuName", stuName);
                                    intent.putExtra("clsSec", clsSec);
                                    intent.putExtra("imgUrl_old", imgUrl_old);
                                    intent.putExtra("imgUrl_new", imgUrl_new);
                                    intent.putExtra("enrollmentNo", enrollmentNo);
                                    intent.putExtra("type", mType);
                                    intent.putExtra("cls", cls);
                                    intent.putExtra("sec", sec);
                                    intent.putExtra("conType", conType);
                                    intent.putExtra("type", mType);
                                    intent.putExtra("component", component);
                                    intent.putExtra("period", period);
                                    startActivity(intent);
                                    finish();
                                }
                            } else if (mType != null && mType.equalsIgnoreCase("attChReq")) {
                                /**
                                 * Attendance Change Request Notification  - Emp Self Leave Activity
                                 */
                                if (mUsername != null && !mUsername.trim().equalsIgnoreCase("") && mPassword != null && !mPassword.trim().equalsIgnoreCase("") && !mJSONLoginDetails.equalsIgnoreCase("")) {
                                    // Attendance change requests reuse the self-leave screen. The
                                    // mFromWhere marker is what tells them apart from leaveEmp.
                                    Intent intent = new Intent(MainActivity.this, TchSelfLeaveActivity.class);
                                    intent.putExtra("mFromWhere", "AttendanceChangeRequestNotification");
                                    startActivity(intent);
                                    finish();
                                }
                            } else if (mType != null && mType.equalsIgnoreCase("empMeet")) {
                                /**
                                 * Employee Meeting Notification  - Emp Meeting Activity
                                 */
                                if (mUsername != null && !mUsername.trim().equalsIgnoreCase("") && mPassword != null && !mPassword.trim().equalsIgnoreCase("") && !mJSONLoginDetails.equalsIgnoreCase("")) {
                                    Intent intent = new Intent(MainActivity.this, EmpMeetingActivity.class);
                                    // The notification id travels as mMeetingID.
                                    intent.putExtra("mMeetingID", id);
                                    startActivity(intent);
                                    finish();
                                }
                            } else if (mType != null && mType.equalsIgnoreCase("commAppr")) {
                                /**
                                 * Communication Approval Notification  - Communication Approvals Activity
                                 */
                                Intent intent = new Intent(MainActivity.this, AdmCommunicationApprovalsActivity.class);
                                // Unlike its neighbours, this branch starts the approvals screen
                                // without checking the stored credentials.
                                startActivity(intent);
                            } else if (mUsername != null && !mUsername.trim().equalsIgnoreCase("") && mPassword != null && !mPassword.trim().equalsIgnoreCase("") && !mJSONLoginDetails.equalsIgnoreCase("")) {
                                LoginDetails obj = gson.fromJson(mJSONLoginDetails, LoginDetails.class);
                                Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
                                intent.putExtra("LoginDetails", obj);
                                intent.putExtra("FromNotification", "yes");
                                intent.putExtra("NotificationTitle", mTitle);
                                intent.putExtra("NotificationMessage", mMessage);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing the stored JSON or starting an activity is
                    // logged and handled here, and no navigation follows.
                    Log.e("Error_in_Splash_4", "Exception occurred in Splash Screen !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                    AndroidUtils.handleException(e);
                }
            } else {
                // No notification type means the ordinary launch path: an automatic login with the
                // stored credentials.
                mFromFirstTimeLogin();
            }
        };
        // Delays routing by 2000 ms on the main looper. Worked case: a switch request queued in
        // onCreate that answers after 3 s finds the route parked at 2 s and runs it on completion.
        // One that answers after 1 s has already cleared the flag, so the route runs at 2 s.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (mSwitchInProgress) {
                mPendingRoute = mRoute;
            } else {
                mRoute.run();
            }
        }, 2000);
    }

    /**
     * Called from both outcomes of the switch request. The pending route is cleared before it
     * runs, so a second call cannot repeat it. If the timer has not fired yet, nothing is pending,
     * and the timer runs the route itself later.
     */
    private void mOnAccountSwitchDone() {
        mSwitchInProgress = false;
        if (mPendingRoute != null) {
            Runnable route = mPendingRoute;
            mPendingRoute = null;
            route.run();
        }
    }

    /**
     * Rewrites the stored account row for the logged-in uid, using a fresh login response and the
     * school details kept in the base-URL preferences. It runs only for a non-zero uid. Any
     * exception, for example from a missing profile, goes to handleException and the update is
     * skipped.
     */
    private void mUpdateLoginDetailsInDB(LoginDetails mLoginDetails) {
        try {
            if (mLoginDetails.getData() != null && mLoginDetails.getData().getUser() != null && mLoginDetails.getData().getUser().getUid() != 0) {
                SharedPreferences loginPreferencesBaseURL = getSharedPreferences("LoginDetails_BaseUrl", MODE_PRIVATE);
                String mImgUrl = loginPreferencesBaseURL.getString("ImageURL", "");
                String mBaseURL = loginPreferencesBaseURL.getString("BaseURL", "");
                String mSchoolName = loginPreferencesBaseURL.getString("SchoolName", "");
                String mTown = loginPreferencesBaseURL.getString("Town", "");
                // Short date with a medium-length time in the default locale. The same stamp fills
                // both created_on and upgrade_on in the record.
                DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT
                        , DateFormat.MEDIUM);
                String strCurrentDate = dateFormat.format(new Date());

                String mName = "";
                String mDesignation = "";
                // A null name falls back to the registration number, and below a null designation
                // falls back to the seating value. Either fallback can itself be null.
                if (mLoginDetails.getData().getUser().getProfile().getName() == null) {
                    mName = mLoginDetails.getData().getUser().getProfile().getRegistration_no();
                } else {
                    mName = mLoginDetails.getData().getUser().getProfile().getName();
                }
                if (mLoginDetails.getData().getUser().getProfile().getDesignation() == null) {
                    mDesignation = mLoginDetails.getData().getUser().getProfile().getSeating();
                } else {
                    mDesignation = mLoginDetails.getData().getUser().getProfile().getDesignation();
                }

                UserDetails mObj = new UserDetails();
                // The credentials stored in the row are the ones read from preferences in
                // onCreate, not values from the response.
                mObj.setUsername(mUsername);
                mObj.setPassword(mPassword);
                mObj.setName(mName);
                mObj.setImage_URL(mLoginDetails.getData().getUser().getProfile().getImg());
                mObj.setSid(mLoginDetails.getData().getUser().getProfile().getSid());
                mObj.setPid(mLoginDetails.getData().getUser().getProfile().getPid());
                mObj.setUid(mLoginDetails.getData().getUser().getUid());
                mObj.setEid(mLoginDetails.getData().getUser().getProfile().getId());
                mObj.setUser_type(mLoginDetails.getData().getUser().getType());
                // Marked active because this account has just logged in successfully.
                mObj.setIs_active(1);
                mObj.setCreated_on(strCurrentDate);
                mObj.setUpgrade_on(strCurrentDate);
                mObj.setPost(mDesignation);
                // Built as "<class> - <section>". For example, className "5" and section "B" give
                // "5 - B". Java string concatenation turns a null part into "null".
                mObj.setClass_section(mLoginDetails.getData().getUser().getProfile().getClassName() + " - " + mLoginDetails.getData().getUser().getProfile().getSection());
                mObj.setLogin_image_url(mImgUrl);
                mObj.setBase_url(mBaseURL);
                mObj.setSchool_name(mSchoolName);
                mObj.setTown(mTown);

                MyDataSource mSource = new MyDataSource(MainActivity.this);
                mSource.open();
                // The row is matched by the uid as a string. Every other field in the row is
                // replaced by the values assembled above.
                mSource.mUpdateTableUserDetailsByUid(String.valueOf(mLoginDetails.getData().getUser().getUid()), mObj);
                mSource.close();
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Auto-login path. With stored credentials it authenticates again against the server and
     * routes by the response; without them it opens the pre-login screen. When offline it shows a
     * toast and an error dialog and opens no other screen.
     */
    private void mFromFirstTimeLogin() {
        try {
            if (mUsername != null && !mUsername.trim().equalsIgnoreCase("") && mPassword != null && !mPassword.trim().equalsIgnoreCase("")) {
                // The device id, platform name, model and manufacturer are sent with the login
                // request next to the credentials and push token.
                String uniqueAndroidId = AndroidUtils.getDeviceId(MainActivity.this);
                DeviceName.init(this);
                String modelNo = Build.MODEL;
                String manuf = Build.MANUFACTURER;
                /****************** App progress show here ****************/
                pb_progress.setVisibility(View.VISIBLE);
                if (AndroidUtils.isInternetConnected(MainActivity.this)) {
                    try {
                        ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                        // Request arguments in order: credentials, push token, device id, the
                        // platform string "Android", model, manufacturer, and null for the last
                        // parameter.
                        Call<JsonObject> call = apiService.getLoginDetails(mUsername, mPassword, token,
                                uniqueAndroidId, "Android",
                                modelNo, manuf, null);

                        call.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // Retrofit gives a null body for an unsuccessful HTTP response,
                                // and that case only shows a toast.
                                if (response.body() != null) {
                                    try {
                                        pb_progress.setVisibility(View.GONE);
                                        // Status 1 means success. If the "status" member is
                                        // missing, get returns null and the resulting exception is
                                        // caught below.
                                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                            // api call success
                                            Gson gson = new Gson();
                                            LoginDetails loginDetails = gson.fromJson(response.body(), LoginDetails.class);
                                            // A response without a user or a user type is routed
                                            // to the admission-candidate dashboard. The raw JSON
                                            // goes there as a string instead of being parsed here.
                                            if (loginDetails.getData().getUser() != null && loginDetails.getData().getUser().getType() != null) {
                                                // check password if student
                                                boolean isStrongPwd = loginDetails.getData().isStrongPwd();
                                                boolean isPasswordChange = loginDetails.getData().isShowPwdChange();
                                                // When the server asks for a password change, only
                                                // the dialog is shown. Nothing is saved or navigated
                                                // from here, and isStrongPwd goes to the dialog with
                                                // the current credentials.
                                                if (isPasswordChange) {
                                                    // open Pass change dialog
                                                    Utility utility = new Utility();
                                                    utility.mChangePasswordDialog(MainActivity.this, isStrongPwd, mUsername, mPassword);
                                                } else {
                                                    // Order: save to preferences, refresh the stored
                                                    // account row, then open the dashboard with the
                                                    // banner marker. All three complete before finish.
                                                    MySharedPefrences.saveValueInSharedPrefrence(MainActivity.this, loginDetails, mUsername, mPassword);
                                                    mUpdateLoginDetailsInDB(loginDetails);

                                                    // open dashboard activity
                                                    Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
                                                    intent.putExtra("LoginDetails", loginDetails);
                                                    intent.putExtra("mForBannerRebbne", "DashboardBanner");
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            } else {
                                                Intent intent = new Intent(MainActivity.this, AdmCandidateDashboardActivity.class);
                                                intent.putExtra("AdmCandidateLoginDetails", response.body().toString());
                                                startActivity(intent);
                                                finish();
                                            }
                                        } else {
                                            // Any status other than 1 logs this account out on the
                                            // server and locally. The next stored account, if
                                            // there is one, is tried.
                                            mLogoutThisUser(mUsername, mPassword, uniqueAndroidId);
                                        }
                                    } catch (Exception e) {
                                        Log.e("Error_in_Splash_7", "Exception occurred in Splash Screen !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                                        AndroidUtils.handleException(e);
                                    }
                                } else {
                                    Toast.makeText(MainActivity.this, "Login details Empty !!", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                Toast.makeText(MainActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        // If building or queuing the call throws, the login preferences are
                        // cleared and the user-details, notification and notification-reader
                        // tables are emptied. The next launch then finds no credentials and goes
                        // to the pre-login screen.
                        Log.e("Error_in_Splash_8", "Exception occurred in Splash Screen !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                        AndroidUtils.handleException(e);
                        Toast.makeText(MainActivity.this, "Password may be change Please login again..!", Toast.LENGTH_SHORT).show();
                        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.clear();
                        editor.apply();
                        MyDataSource source = new MyDataSource(MainActivity.this);
                        source.open();
                        source.deleteTableUserDetails();
                        source.deleteTableNotificationDetails();
                        source.mDeleteTableNotificationReader();
                        source.close();
                    }
                } else {
                    // Offline: the user sees a toast and an error dialog, and no request is made.
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(MainActivity.this);
                }
            } else {
                // No stored credentials: the progress bar is hidden and the pre-login screen
                // opens.
                pb_progress.setVisibility(View.GONE);
                Intent intent = new Intent(MainActivity.this, BeforeLoginActivity.class);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            Log.e("Error_in_Splash_9", "Exception occurred in Splash Screen !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Logs one stored account out on the server, then removes it locally and either opens login or
     * logs into the first remaining account. The parameters shadow the credential fields. A null
     * or empty credential makes the whole method do nothing.
     */
    private void mLogoutThisUser(String mUsername, String mPassword, String androidUniqueId) {
        if (!(mUsername == null || mPassword == null || mUsername.equalsIgnoreCase("") ||
                mPassword.equalsIgnoreCase(""))) {
            if (AndroidUtils.isInternetConnected(MainActivity.this)) {
                try {
                    ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // Sends the same device id that mFromFirstTimeLogin sent with the login.
                    Call<JsonObject> call = apiService.mUserLogout(mUsername, mPassword, androidUniqueId);

                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (response.body() != null) {
                                try {
                                    // Only a "data" value of OK, compared without regard to case,
                                    // counts as success. A missing or non-primitive "data" throws
                                    // and lands in the catch below, which empties every table.
                                    if (response.body().get("data").getAsString().equalsIgnoreCase("OK")) {
                                        // Clearing these preferences removes the stored
                                        // credentials, uid and login JSON. The next stored
                                        // account's login writes them again.
                                        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.clear();
                                        editor.apply();

                                        MyDataSource mSource = new MyDataSource(MainActivity.this);
                                        mSource.open();
                                        // Only this username's row is removed, and other stored
                                        // accounts stay.
                                        mSource.deleteRowByUsername(mUsername);

                                        List<UserDetails> mList = mSource.getAllUserDetailsData();
                                        // A null list and an empty list both lead to the login
                                        // screen.
                                        if (mList == null || mList.isEmpty()) {
                                            // empty : open login activity
                                            if (mList != null) {
                                                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        } else {
                                            // not empty : get first data and login into it
                                            UserDetails mLocalData = mList.get(0);
                                            // These locals shadow the parameters inside this
                                            // block. The first remaining account's credentials are
                                            // passed on, not the ones just logged out.
                                            String mUsername = mLocalData.getUsername();
                                            String mPassword = mLocalData.getPassword();
                                            int mUID = mLocalData.getUid();
                                            // delete table for multiple log in
                                            mSource.deleteTableNotificationDetails();
                                            // The notification table was emptied just before this
                                            // call to log into the next account.
                                            mLoginOnNewUserIfPassChange(mUsername, mPassword, mUID);
                                        }
                                        // Closed right after the request is queued. The response
                                        // is handled later by mLoginOnNewUserIfPassChange, which
                                        // opens its own data source.
                                        mSource.close();

                                    } else {
                                        // failure
                                        Toast.makeText(MainActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    AndroidUtils.handleException(e);
                                    Log.e("Error_in_Splash_10", "Exception occurred in Splash Screen !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                                    // If the logout response cannot be processed, every local
                                    // table is emptied and the login screen opens. A failure
                                    // during that cleanup is only logged.
                                    try {
                                        // delete all tables
                                        MyDataSource source = new MyDataSource(MainActivity.this);
                                        source.open();
                                        source.deleteTableUserDetails();
                                        source.deleteTableNotificationDetails();
                                        source.mDeleteTableNotificationReader();
                                        source.close();
                                        // open login activity
                                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } catch (Exception e1) {
                                        Log.e("Error_in_Splash_11", "Exception occurred in Splash Screen !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                                        AndroidUtils.handleException(e1);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            Toast.makeText(MainActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    Log.e("Error_in_Splash_12", "Exception occurred in Splash Screen !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                    AndroidUtils.handleException(e);
                }
            } else {
                Toast.makeText(MainActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(MainActivity.this);
            }
        }
    }

    /**
     * Logs into a given stored account through the refresh-login endpoint, saves it as the current
     * login, marks its uid active and opens the dashboard. A status other than 1 shows the
     * server's "err" text and leaves this screen up.
     */
    private void mLoginOnNewUserIfPassChange(String mUsername, String mPass, int mUID) {
        if (AndroidUtils.isInternetConnected(MainActivity.this)) {
            try {
                ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // The third argument is 1 here, the same as in the account-switch call.
                Call<JsonObject> call = apiService.getLoginDetailsForReffreshButton(mUsername, mPass, 1);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            try {
                                if (response.body().get("status").getAsInt() == 1) {
                                    // api call success
                                    Gson gson = new Gson();
                                    LoginDetails loginDetails = gson.fromJson(response.body(), LoginDetails.class);
                                    // Saving overwrites the login preferences that mLogoutThisUser
                                    // cleared, so a later launch auto-logs into this account.
                                    MySharedPefrences.saveValueInSharedPrefrence(MainActivity.this, loginDetails, mUsername, mPass);
                                    // update is_active Uid
                                    if (mUID != 0) {
                                        // Skipped when the uid is 0. Otherwise all active flags
                                        // are cleared, and then this uid is marked active with 1.
                                        MyDataSource mSource = new MyDataSource(MainActivity.this);
                                        mSource.open();
                                        mSource.mUpdateIsActiveZero();
                                        mSource.mUpdateIsActiveByUid(String.valueOf(mUID), 1);
                                        mSource.close();
                                    }
                                    // open dashboard activity
                                    Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
                                    intent.putExtra("LoginDetails", loginDetails);
                                    // Opens without a transition animation, so the dashboard
                                    // replaces the splash screen directly.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // A missing "err" member throws here and is caught and logged
                                    // below.
                                    Toast.makeText(MainActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                Log.e("Error_in_Splash_14", "Exception occurred in Splash Screen !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                                AndroidUtils.handleException(e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Toast.makeText(MainActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                Log.e("Error_in_Splash_15", "Exception occurred in Splash Screen !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                AndroidUtils.handleException(e);
            }

        } else {
            Toast.makeText(MainActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(MainActivity.this);
        }
    }

    /**
     * Handles a notification that names a uid different from the stored current one. It looks the
     * uid up among stored accounts and, when it is found and the device is online, logs into it
     * with its saved credentials, so the delayed route then reads that account's login JSON. An
     * unknown uid or no connection sets no flag, and the route runs on time with the current
     * account.
     */
    private void mMultipleAccountsNotificationAccountActivate(String muId) {
        if (muId != null && !muId.equalsIgnoreCase("")) {
            // A non-numeric uid makes parseInt throw a NumberFormatException outside the try
            // below. The exception reaches the catch around the extras in onCreate.
            if (mSharedPefrence_uid != Integer.parseInt(muId)) {
                try {
                    // Getting the user details
                    MyDataSource dataSource = new MyDataSource(this);
                    dataSource.open();
                    // Looked up and closed before any network work. Only the first matching row is
                    // used.
                    List<UserDetails> mList = dataSource.getAllUserDetailsDataByUID(Integer.parseInt(muId));
                    dataSource.close();
                    if (mList != null && !mList.isEmpty()) {
                        // not empty : get first data and login into it
                        String mUsername_New = mList.get(0).getUsername();
                        String mPass_new = mList.get(0).getPassword();
                        int mUID = mList.get(0).getUid();

                        if (AndroidUtils.isInternetConnected(MainActivity.this)) {
                            try {
                                ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                                Call<JsonObject> call = apiService.getLoginDetailsForReffreshButton(mUsername_New, mPass_new, 1);
                                // Set after the call is built and just before it is queued,
                                // synchronously inside onCreate. The flag is therefore in place
                                // before the two-second timer can check it.
                                mSwitchInProgress = true;
                                call.enqueue(new Callback<JsonObject>() {
                                    @Override
                                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                        if (response.body() != null) {
                                            try {
                                                if (response.body().get("status").getAsInt() == 1) {
                                                    // api call success
                                                    Gson gson = new Gson();
                                                    LoginDetails loginDetails = gson.fromJson(response.body(), LoginDetails.class);
                                                    // Overwrites the stored login JSON and credentials.
                                                    // The parked route reads them when it runs.
                                                    MySharedPefrences.saveValueInSharedPrefrence(MainActivity.this, loginDetails, mUsername_New, mPass_new);
                                                    // update is_active Uid
                                                    if (mUID != 0) {
                                                        MyDataSource mSource = new MyDataSource(MainActivity.this);
                                                        mSource.open();
                                                        mSource.mUpdateIsActiveZero();
                                                        mSource.mUpdateIsActiveByUid(String.valueOf(mUID), 1);
                                                        mSource.close();
                                                    }
                                                } else {
                                                    // A rejected switch only shows the server's "err"
                                                    // text. The previously stored login stays current.
                                                    Toast.makeText(MainActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (Exception e) {
                                                AndroidUtils.handleException(e);
                                            }
                                        }
                                        // Reached for every response, whether successful, rejected
                                        // or with an empty body, so a parked route always resumes.
                                        mOnAccountSwitchDone();
                                    }

                                    @Override
                                    public void onFailure(Call<JsonObject> call, Throwable t) {
                                        Toast.makeText(MainActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                        // Network failure also releases the route, which then runs
                                        // with the login that was stored before.
                                        mOnAccountSwitchDone();
                                    }
                                });
                            } catch (Exception e) {
                                Log.e("Error_in_Splash_16", "Exception occurred in Splash Screen !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                                AndroidUtils.handleException(e);
                            }

                        } else {
                            Toast.makeText(MainActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                            AndroidUtils.errorDialogShow(MainActivity.this);
                        }

                    }
                } catch (Exception e) {
                    Log.e("Error_in_Splash_16", "Exception occurred in Splash Screen !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                    AndroidUtils.handleException(e);
                }
            } else {
                // Same uid as the stored account: only logs it, with no switch and no flag.
                Log.e("SharedPefrenceUid : ", muId);
            }
        }
    }

    /**
     * Empties the app's internal cache directory. Any exception from the recursive delete is
     * handled here, so start-up continues.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Recursively deletes a file or directory depth-first, because a directory can only be removed
     * once it is empty. Returns false for null or a path that is neither a file nor a directory.
     * It stops at the first child that cannot be deleted, leaving the later children and the
     * directory itself in place. A full success also removes the cache directory itself.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // dir.list() returns null on an I/O error. requireNonNull turns that into a
            // NullPointerException, which deleteCache catches.
            for (int i = 0; i < Objects.requireNonNull(children).length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                Log.d("Is_cache_Delete......", "Success.....!!!");
                if (!success) {
                    return false;
                }
            }
            // Runs only after every child is gone; the result is the outcome of removing the
            // now-empty directory.
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

}
