/*
 * Runs the main screen shown after login. onCreate reads the LoginDetails passed in the launch
 * intent and uses it to fill the drawer header and dashboard header, build a three-column grid of
 * dashboard icons, and copy lookup lists into the static lists of Globalized that other screens
 * read. onCreate also reads intent extras set when a push notification opened this screen, and
 * shows approval dialogs whose decisions are posted back through ApiInterface. Network calls use
 * Retrofit callbacks on the main thread, each closing a SweetAlertDialog progress spinner, while
 * local state sits in SharedPreferences files and the MyDataSource database, opened and closed
 * around each use. Unread notifications fetched at startup drive a count badge, per-type counters
 * on the icons and a spoken summary through TextToSpeech, and the drawer menu handles account
 * switching, adding, refresh, logout and an about sheet.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Activities.AdmCommunicationApprovalsActivity;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.MyDatabase.Entity.NotificationDetails;
import com.db.nascorp.demo.MyDatabase.Entity.NotificationVoice;
import com.db.nascorp.demo.MyDatabase.Entity.UserDetails;
import com.db.nascorp.demo.MyDatabase.MyDataSource;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.GoogleMap.GoogleMapsActivity;
import com.db.nascorp.demo.StudentLogin.Entity.AboutSchool.AboutSchool;
import com.db.nascorp.demo.StudentLogin.Entity.AllSchool;
import com.db.nascorp.demo.StudentLogin.Entity.AllSchools;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Banners;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.DesktopIcon;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Ribbons;
import com.db.nascorp.demo.StudentLogin.Entity.Notification.AllNotification;
import com.db.nascorp.demo.StudentLogin.Entity.Notification.AllNotificationData;
import com.db.nascorp.demo.StudentLogin.Entity.Notification.CounterNotification;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForDashboard;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForMultipleAccount;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForNotifications;
import com.db.nascorp.demo.Utils.Globalized;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.db.nascorp.demo.Utils.NotificationMessageHelper;
import com.db.nascorp.demo.Utils.NotificationPermissionHelper;
import com.db.nascorp.demo.Utils.Utility;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaredrummler.android.device.DeviceName;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardActivity extends AppCompatActivity {
    private NavigationView navigationView;
    private CircularImageView iv_for_navigation_drawer;
    private LinearLayout ll_trackDriverLocation;
    private TextView tv_school_name, tv_Details, tv_name;
    /**
     * School chosen in the add-account sheet. It is set to the only school when the server lists
     * exactly one, or to the spinner selection otherwise. Its URL becomes the server for the
     * second account's login, and its logo, name and town are stored with that account in
     * mSaveLoginDetailsInLocalDB.
     */
    private AllSchool mAllSchoolObj;
    /**
     * Maps each spinner label, built as name plus space plus town, back to its school object. Two
     * schools with the same label share one key, so the later one in the server list wins.
     */
    private final HashMap<String, AllSchool> mHashMapForSchools = new HashMap<>();
    /**
     * Set by the first back press and reset by a delayed task 2000 ms later. Only a second press
     * while it is true really leaves the screen.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * username and password hold what was typed in the add-account sheet, not the active account.
     * token is the push token read in onCreate, sent with the notification, read-all and login
     * calls, and reported as present or absent in the about sheet.
     */
    private String username = "", password = "", token = "";
    /**
     * Credentials of the active account, read from the "LoginDetails" preferences in onCreate.
     * Most after-login API calls pass them; empty strings when nothing is stored.
     */
    private String mUsername = "", mPassword = "";
    /**
     * Id of the active account from the "LoginDetails" preferences, 0 when missing. It keys the
     * notification voice row and the local notification lookup after read-all.
     */
    private int uid = 0;
    private ActionBarDrawerToggle mActionBarDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private Toolbar toolbar;
    /**
     * Shared progress spinner used by the about sheet and by the concession, waiver and fine
     * waiver requests. Each of those assigns a new instance here before enqueueing, and their
     * callbacks dismiss whatever instance the field holds when they run. It is still null while
     * onCreate runs, which is why mGetSchoolFromServer checks for null before touching it.
     */
    private SweetAlertDialog dialog;
    private ImageView iv_Youtube, iv_Facebook, iv_Instagram, iv_LinkedIn, iv_Twitter, iv_Notification, iv_Notification_sound;
    private TextView tv_schoolName_Dashboard;
    private CircularImageView iv_CircularImageViewDashboard;
    private TextView tv_ProfileName, tv_class;
    private RecyclerView rv_forDashboardIcons;
    private TextView tv_riban, tv_notification_count, tv_AcademicYear;
    /**
     * Extra read from the launch intent. Only the value "DashboardBanner", compared without case,
     * makes onCreate open the banner dialogs; ribbons do not depend on it.
     */
    private String mForBannerRebbne;
    /**
     * Server list of schools, written by both mGetSchoolFromServer and getAllSchools. It stays
     * null until one of those responses arrives, and while null the add-account sheet never builds
     * its school picker or login button.
     */
    private AllSchools mAllSchools;
    /**
     * Labels for the school spinner. Index 0 holds a placeholder, so spinner position i + 1
     * matches school i of mAllSchools; with two schools the array has three entries.
     */
    private String[] mSchoolArr = null;
    private TextToSpeech textToSpeech;
    /**
     * Becomes true only inside the TextToSpeech init callback, and only when English is usable.
     * Until then startTextToSpeech does nothing, so a reader dialog opened before the engine is
     * ready stays silent.
     */
    private boolean isTextToSpeechInitialized = false;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to tell
     * this request apart from others.
     */
    private static final int REQUEST_NOTIFICATION_PERMISSION = 1;
    /**
     * Login response driving the screen. onCreate takes it from the intent, mRefreshApp replaces
     * it with a fresh one, and mLoginWithAnotherUser replaces it with the added account's
     * response. The icon adapter, drawer handlers and notification grouping read it later.
     */
    private LoginDetails mLoginDetails;

    /**
     * Static flag true from onStart to onStop and cleared again in onDestroy. Other classes can
     * read it without a reference to this screen.
     */
    public static boolean mIsActivityActive = false;

    /**
     * Builds the screen in a set order. Speech starts first, so its asynchronous init can finish
     * before notifications arrive. Views are bound before anything reads them, the drawer is
     * wired, stored preferences are read, and intent extras are handled. Then the network calls
     * are enqueued and the LoginDetails extra fills the headers, icons and globals. All Retrofit
     * callbacks queued here run only after onCreate returns, so they see every field it sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Unspecified orientation lets the system pick rotation from the device and user settings
        // instead of locking it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Started before the notification request so the engine's asynchronous init has the
        // longest possible lead over mOpenNotificationReader.
        mInitializeTextToSpeech();
        // Must run before any view field is used; the drawer toggle, toolbar lookups and header
        // text below all dereference fields this fills.
        findViewByIds();

        // Its response arrives only after onCreate returns, so the short name and phone it may
        // save here are shown on a later launch. This launch uses values saved earlier.
        mGetSchoolFromServer();

        /**** Initialized Navigation Drawer ****/
        setSupportActionBar(toolbar);
        // The toggle links the toolbar's home icon to the drawer; the two strings are its open and
        // close descriptions. syncState sets the icon to match the drawer's current state.
        mActionBarDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.Open, R.string.Close);
        mDrawerLayout.addDrawerListener(mActionBarDrawerToggle);
        mActionBarDrawerToggle.syncState();
        // setSupportActionBar just above guarantees an action bar, so requireNonNull is only a
        // guard here.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        /**** Initialized Navigation Drawer ****/

        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        // The toolbar avatar later shows the profile image and opens the account switcher when
        // tapped.
        CircularImageView iv_CircularImageViewMultipleAccount = toolbar.findViewById(R.id.iv_CircularImageViewMultipleAccount);
        tv_title.setText(getResources().getString(R.string.dashboard));
        // The platform title is hidden because the custom toolbar_title view set just above shows
        // the title instead.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        // "LoginDetails" preferences hold the active account's credentials and uid; missing keys
        // give empty strings and 0.
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        uid = sharedPreferences.getInt("uid", 0);


        //For Device Token Or FCM Token....
        SharedPreferences sharedPreferences1 = getSharedPreferences("LoginDetails_FMC_Token", Context.MODE_PRIVATE);
        token = sharedPreferences1.getString("FCM_Token", "");

        // On the first visit for a uid, no notification voice row exists, so one is inserted with
        // "UNMUTE". This makes the reader default to on, and gives mNotificationVoiceEnableDisable
        // and mOpenNotificationDialog a row to read.
        try {
            MyDataSource myDataSource = new MyDataSource(this);
            myDataSource.open();
            List<NotificationVoice> mNotificationVoiceList = myDataSource.getNotificationVoiceByUid(uid);
            if (mNotificationVoiceList.isEmpty()) {
                // Short date plus medium time in the default locale, stored as text for both the
                // created and updated fields.
                String mCurrentDate = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).format(new Date());
                NotificationVoice mNotificationVoiceObj = new NotificationVoice();
                mNotificationVoiceObj.setUid(uid);
                mNotificationVoiceObj.setIs_mute("UNMUTE");
                mNotificationVoiceObj.setUpdated_on(mCurrentDate);
                mNotificationVoiceObj.setCreated_on(mCurrentDate);
                long res = myDataSource.insertNotificationVoiceData(mNotificationVoiceObj);
                // Only a result of exactly 1 is logged as saved; any other return value, including
                // a larger row id, is logged as not saved.
                if (res == 1) {
                    Log.e("INSERT NOTIFICATION READER : ", "Notification Voice data saved (First Time) !");
                } else {
                    Log.e("INSERT NOTIFICATION READER : ", "Notification Voice data not saved (First Time) !");
                }
            }
            myDataSource.close();
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }

        /**** Show School Name and Town Name *****/
        try {
            SharedPreferences mSharedPreferences_BaseURL = getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE);
            String SchoolName = mSharedPreferences_BaseURL.getString("SchoolName", "");
            String Town = mSharedPreferences_BaseURL.getString("Town", "");
            String ShortName = mSharedPreferences_BaseURL.getString("ShortName", "");
            String Phone = mSharedPreferences_BaseURL.getString("Phone", "");

            String mAppPackageName = getPackageName();
            // For two specific application package names, the header shows short name and phone,
            // e.g. short name "ABC" and phone "555" give "ABC / 555". Every other build shows the
            // full name and town.
            if (mAppPackageName.equalsIgnoreCase("com.db.nascorp.vsisr") || mAppPackageName.equalsIgnoreCase("com.db.nascorp.gkk")) {
                tv_school_name.setText(ShortName + " / " + Phone);
                tv_schoolName_Dashboard.setText(ShortName + " / " + Phone);
            } else {
                // An empty school name hides both labels instead of showing a lone town. E.g. name
                // "Model School" and town "Delhi" become "Model School Delhi".
                if (!SchoolName.equalsIgnoreCase(""))
                {
                    tv_school_name.setText(SchoolName + " " + Town);
                    tv_schoolName_Dashboard.setText(SchoolName + " " + Town);
                }
                else
                {
                    tv_school_name.setVisibility(View.GONE);
                    tv_schoolName_Dashboard.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
            // Any failure while reading the preferences hides both labels, so no half-filled
            // header is shown.
            tv_school_name.setVisibility(View.GONE);
            tv_schoolName_Dashboard.setVisibility(View.GONE);
        }
        /**** Show School Name and Town Name *****/
        try {
            // Extras set when a push notification opened this screen. "FromNotification" picks the
            // dialog: "yes" shows a plain message, "ProChangeRequest" a profile picture approval,
            // and "ConcessionWaiverNotification" one of three fee approvals chosen by "type".
            String mFromNotification = getIntent().getStringExtra("FromNotification");
            String type = getIntent().getStringExtra("type");
            if (mFromNotification != null) {
                if (mFromNotification.equalsIgnoreCase("yes")) {
                    String mTitle = getIntent().getStringExtra("NotificationTitle");
                    String mMessage = getIntent().getStringExtra("NotificationMessage");
                    openDialogFromNotification(mTitle, mMessage);
                }
            }

            if (mFromNotification != null) {
                if (mFromNotification.equalsIgnoreCase("ProChangeRequest")) {
                    // Details come either as one JSON string in "MsgObj" or as separate extras;
                    // the JSON form is tried first.
                    String mMsgObj = getIntent().getStringExtra("MsgObj");
                    if (mMsgObj != null) {
                        try {
                            JSONObject obj = new JSONObject(mMsgObj);
                            // JSONObject getters throw when a key is missing, so an incomplete
                            // payload falls to the inner catch and no dialog opens.
                            String imgUrl_new = obj.getString("newImg");
                            String imgUrl_old = obj.getString("oldImg");
                            String stuName = obj.getString("stuName");
                            String enrollmentNo = obj.getString("enrollmentNo");
                            Integer notificationId = obj.getInt("id");
                            mOpenDialogFromNotification(notificationId, imgUrl_old, imgUrl_new, enrollmentNo, stuName);
                        } catch (Exception e) {
                            AndroidUtils.handleException(e);
                        }
                    } else {
                        String stuName = getIntent().getStringExtra("stuName");
                        String imgUrl_old = getIntent().getStringExtra("imgUrl_old");
                        String imgUrl_new = getIntent().getStringExtra("imgUrl_new");
                        String enrollmentNo = getIntent().getStringExtra("enrollmentNo");
                        // A missing "id" extra makes requireNonNull throw, and a non-numeric one
                        // makes valueOf throw. Either exception jumps to the outer catch, which
                        // also skips the schools fetch, notification fetch and all LoginDetails
                        // setup below.
                        Integer notificationId = Integer.valueOf(Objects.requireNonNull(getIntent().getStringExtra("id")));
                        mOpenDialogFromNotification(notificationId, imgUrl_old, imgUrl_new, enrollmentNo, stuName);
                    }
                } else if (mFromNotification.equalsIgnoreCase("ConcessionWaiverNotification")) {
                    String mMsgObj = getIntent().getStringExtra("MsgObj");
                    String title = getIntent().getStringExtra("NotificationMessage");
                    if (mMsgObj != null) {
                        // This parse is not wrapped in its own try, so malformed "MsgObj" text
                        // ends the whole outer block here, as with a bad id above.
                        JSONObject obj = new JSONObject(mMsgObj);
                        Integer id = obj.getInt("id");
                        String stuName = obj.getString("stuName");
                        String enrollmentNumber = obj.getString("enrollmentNo");
                        // Class and section are shown as one string, e.g. cls "5" and sec "A" give
                        // "5 - A".
                        String classSection = obj.getString("cls") + " - " + obj.getString("sec");
                        if ((type != null) && (type.equalsIgnoreCase("conReq"))) {
                            String conType = obj.getString("conType");
                            mConcessionNotification(String.valueOf(id), stuName, enrollmentNumber, conType, classSection);
                        } else if ((type != null) && (type.equalsIgnoreCase("wvrReq"))) {
                            // Waiver subtitle is component then period in brackets, e.g. "Tuition
                            // (April) " with a trailing space.
                            String conType = obj.getString("component") + " (" + obj.getString("period") + ") ";
                            mWaiverNotification(id, stuName, enrollmentNumber, conType, classSection);
                        } else if ((type != null) && (type.equalsIgnoreCase("fineReq"))) {
                            // The fine waiver dialog has no component field, so the notification
                            // message text itself becomes the subtitle.
                            mFineWaiverNotification(id, stuName, enrollmentNumber, classSection, title);
                        }
                    } else {
                        String stuName = getIntent().getStringExtra("stuName");
                        // String concatenation turns absent extras into the text "null", e.g.
                        // "null - null" when neither cls nor sec is present.
                        String classSection = getIntent().getStringExtra("cls") + " - " + getIntent().getStringExtra("sec");
                        String conType = getIntent().getStringExtra("conType");
                        String stuEnroll = getIntent().getStringExtra("enrollmentNo");
                        Integer notificationId = Integer.valueOf(Objects.requireNonNull(getIntent().getStringExtra("id")));

                        // Built for every type but only the "wvrReq" branch uses it.
                        String componentPeriod = getIntent().getStringExtra("component") + " (" + getIntent().getStringExtra("period") + ") ";
                        if ((type != null) && (type.equalsIgnoreCase("conReq"))) {
                            mConcessionNotification(String.valueOf(notificationId), stuName, stuEnroll, conType, classSection);
                        } else if ((type != null) && (type.equalsIgnoreCase("wvrReq"))) {
                            mWaiverNotification(notificationId, stuName, stuEnroll, componentPeriod, classSection);
                        } else if ((type != null) && (type.equalsIgnoreCase("fineReq"))) {
                            mFineWaiverNotification(notificationId, stuName, stuEnroll, classSection, title);
                        }
                    }
                }
            }

            // Refreshes mAllSchools, which the add-account sheet needs, with a spinner shown until
            // it answers.
            getAllSchools();

            // The callback reads mLoginDetails to group notifications for the icons. It runs after
            // onCreate returns, so the assignment on the next line has already happened by then.
            getNotificationFromServer();

            // Null when this screen was started without the extra; then every profile, icon,
            // global list and drawer setup step below is skipped.
            mLoginDetails = (LoginDetails) getIntent().getSerializableExtra("LoginDetails");

            // A status of "1" marks a successful login response; anything else leaves the headers
            // empty.
            if (mLoginDetails != null && mLoginDetails.getStatus().equalsIgnoreCase("1")) {

                if (mLoginDetails.getData() != null && mLoginDetails.getData().getUser() != null && mLoginDetails.getData().getUser().getProfile() != null) {

                    //check for update...
                    if (mLoginDetails.getData().getAndVer() != null) {
                        // Compares the installed version code with the server's "andVer", parsed
                        // as a long. E.g. installed 41 and server "42" open the update dialog,
                        // while a non-numeric value throws into the outer catch.
                        mCheckUpdateAvailable(MySharedPefrences.getAppVersionCode(this), Long.parseLong(mLoginDetails.getData().getAndVer()));
                    }

                    //set image serving url...

                    if (mLoginDetails.getData().getUser().getProfile().getImg() != null && !mLoginDetails.getData().getUser().getProfile().getImg().equalsIgnoreCase("")) {
                        Picasso.with(this).load(mLoginDetails.getData().getUser().getProfile().getImg()).into(iv_CircularImageViewDashboard);
                        Picasso.with(this).load(mLoginDetails.getData().getUser().getProfile().getImg()).into(iv_for_navigation_drawer);

                        //show profile on toolbar...
                        Picasso.with(this).load(mLoginDetails.getData().getUser().getProfile().getImg()).into(iv_CircularImageViewMultipleAccount);

                        // Tapping the dashboard avatar opens a dialog with the same image at a
                        // larger size.
                        iv_CircularImageViewDashboard.setOnClickListener(v -> {
                            try {
                                Dialog dialog = new Dialog(DashboardActivity.this);
                                dialog.setContentView(R.layout.layout_show_profile_pic);
                                ImageView iv_show_dp = dialog.findViewById(R.id.iv_show_dp);
                                Picasso.with(DashboardActivity.this).load(mLoginDetails.getData().getUser().getProfile().getImg()).into(iv_show_dp);
                                dialog.show();
                            } catch (Exception e) {
                                AndroidUtils.handleException(e);
                            }
                        });
                    }
                    // A profile with a name is laid out as a student or employee. Without one, the
                    // registration number, seating and owner are shown instead, as in the else
                    // branch below.
                    if (mLoginDetails.getData().getUser().getProfile().getName() != null && !mLoginDetails.getData().getUser().getProfile().getName().equalsIgnoreCase("")) {
                        tv_ProfileName.setText(mLoginDetails.getData().getUser().getProfile().getName());
                        tv_name.setText(mLoginDetails.getData().getUser().getProfile().getName());

                        if (mLoginDetails.getData() != null) {
                            if (mLoginDetails.getData().getSession() != null) {
                                if (mLoginDetails.getData().getSession().getName() != null) {
                                    // Shown as "Academic Year : " followed by the session name; a
                                    // missing session leaves the label's layout text in place.
                                    String mSessionName = "Academic Year : " + mLoginDetails.getData().getSession().getName();
                                    tv_AcademicYear.setText(mSessionName);
                                }
                            }
                        }

                        if (mLoginDetails.getData().getUser().getProfile().getEmail() != null && !mLoginDetails.getData().getUser().getProfile().getEmail().equalsIgnoreCase("")) {
                            tv_Details.setText(mLoginDetails.getData().getUser().getProfile().getEmail());
                        } else {
                            tv_Details.setText(getResources().getString(R.string.na));
                        }
                        // A class name gives "class - section", e.g. "5 - A". Otherwise the line
                        // shows "Designation : " plus the designation, which prints "null" when
                        // that is absent too.
                        if (mLoginDetails.getData().getUser().getProfile().getClassName() != null && !mLoginDetails.getData().getUser().getProfile().getClassName().equalsIgnoreCase("")) {
                            tv_class.setText(mLoginDetails.getData().getUser().getProfile().getClassName() + " - " + mLoginDetails.getData().getUser().getProfile().getSection());
                        } else {
                            tv_class.setText("Designation : " + mLoginDetails.getData().getUser().getProfile().getDesignation());
                        }
                    } else {
                        // With no name, the registration number stands in as the name, seating
                        // fills both the year and details lines, and the owner's name fills the
                        // class line.
                        tv_ProfileName.setText(mLoginDetails.getData().getUser().getProfile().getRegistration_no());
                        tv_name.setText(mLoginDetails.getData().getUser().getProfile().getRegistration_no());
                        tv_AcademicYear.setText("Seating : " + mLoginDetails.getData().getUser().getProfile().getSeating());
                        tv_Details.setText("Seating : " + mLoginDetails.getData().getUser().getProfile().getSeating());
                        tv_class.setText("Owner : " + mLoginDetails.getData().getUser().getProfile().getOwner_name());
                    }

                    // Icons and all global lists are set only when the response has at least one
                    // dashboard icon; otherwise a "data not found" toast is the only result.
                    if (mLoginDetails.getData().getdIcons() != null && !mLoginDetails.getData().getdIcons().isEmpty()) {
                        try {
                            // The grid is built only with a non-empty user type, which the adapter
                            // receives to decide what each icon does.
                            if (mLoginDetails.getData().getUser().getType() != null && !mLoginDetails.getData().getUser().getType().equalsIgnoreCase("")) {
                                String mType = mLoginDetails.getData().getUser().getType();
                                setDashboardIcons(mLoginDetails.getData().getdIcons(), mType, null);
                            }

                            // Each Globalized list is cleared and refilled only when the new list
                            // is non-empty. So a response with an empty or missing list leaves the
                            // previous contents in place for other screens.
                            if (mLoginDetails.getData().getdIcons() != null && !mLoginDetails.getData().getdIcons().isEmpty()) {
                                Globalized.mGlobalListOfDashboard.clear();
                                Globalized.mGlobalListOfDashboard.addAll(mLoginDetails.getData().getdIcons());
                            }
                            if (mLoginDetails.getData().getComTeachers() != null && !mLoginDetails.getData().getComTeachers().isEmpty()) {
                                Globalized.mGlobalListOfTeachers.clear();
                                Globalized.mGlobalListOfTeachers.addAll(mLoginDetails.getData().getComTeachers());
                            }
                            if (mLoginDetails.getData().getDepartments() != null && !mLoginDetails.getData().getDepartments().isEmpty()) {
                                Globalized.mGlobalListOfDetp.clear();
                                Globalized.mGlobalListOfDetp.addAll(mLoginDetails.getData().getDepartments());
                            }
                            // Unlike the others, attendance statuses are replaced whenever the
                            // list is non-null, even when it is empty.
                            if (mLoginDetails.getData().getAttendanceStatuses() != null) {
                                Globalized.mGlobalListOfAttendanceStatus.clear();
                                Globalized.mGlobalListOfAttendanceStatus.addAll(mLoginDetails.getData().getAttendanceStatuses());
                            }
                            // Teaching assignment lists (classes, sections, subjects, types) exist
                            // only for users with an assignment; each is refreshed on its own.
                            if (mLoginDetails.getData().getUser().getAssignment() != null) {
                                if (mLoginDetails.getData().getUser().getAssignment().getClasses() != null && !mLoginDetails.getData().getUser().getAssignment().getClasses().isEmpty()) {
                                    Globalized.mGlobalListOfClass.clear();
                                    Globalized.mGlobalListOfClass.addAll(mLoginDetails.getData().getUser().getAssignment().getClasses());
                                }
                                if (mLoginDetails.getData().getUser().getAssignment().getSections() != null && !mLoginDetails.getData().getUser().getAssignment().getSections().isEmpty()) {
                                    Globalized.mGlobalListOfSection.clear();
                                    Globalized.mGlobalListOfSection.addAll(mLoginDetails.getData().getUser().getAssignment().getSections());
                                }
                                if (mLoginDetails.getData().getUser().getAssignment().getSubjects() != null && !mLoginDetails.getData().getUser().getAssignment().getSubjects().isEmpty()) {
                                    Globalized.mGlobalListOfSubject.clear();
                                    Globalized.mGlobalListOfSubject.addAll(mLoginDetails.getData().getUser().getAssignment().getSubjects());
                                }
                                if (mLoginDetails.getData().getUser().getAssignment().getTypes() != null && !mLoginDetails.getData().getUser().getAssignment().getTypes().isEmpty()) {
                                    Globalized.mGlobalListOfType.clear();
                                    Globalized.mGlobalListOfType.addAll(mLoginDetails.getData().getUser().getAssignment().getTypes());
                                }
                            }
                            if (mLoginDetails.getData().getEmployees() != null && !mLoginDetails.getData().getEmployees().isEmpty()) {
                                Globalized.mGlobleListOfEmployees.clear();
                                Globalized.mGlobleListOfEmployees.addAll(mLoginDetails.getData().getEmployees());
                            }
                            // The global session list is kept at exactly one element, the current
                            // session.
                            if (mLoginDetails.getData().getSession() != null) {
                                Globalized.mGlobleListOfSession.clear();
                                Globalized.mGlobleListOfSession.add(mLoginDetails.getData().getSession());
                            }
                            if (mLoginDetails.getData().getLeaveTypes() != null && !mLoginDetails.getData().getLeaveTypes().isEmpty()) {
                                Globalized.mGlobleListOfLeaveType.clear();
                                Globalized.mGlobleListOfLeaveType.addAll(mLoginDetails.getData().getLeaveTypes());
                            }
                            if (mLoginDetails.getData().getLeaveDayTypes() != null && !mLoginDetails.getData().getLeaveDayTypes().isEmpty()) {
                                Globalized.mGlobleListOfLeaveDayType.clear();
                                Globalized.mGlobleListOfLeaveDayType.addAll(mLoginDetails.getData().getLeaveDayTypes());
                            }

                            // Two pairs of class and section lists are kept apart: the "comm" pair
                            // and the "all" pair from the response each fill their own global
                            // list.
                            if (mLoginDetails.getData().getCommClasses() != null && !mLoginDetails.getData().getCommClasses().isEmpty()) {
                                Globalized.mGlobalListOfClassForEmpLogin.clear();
                                Globalized.mGlobalListOfClassForEmpLogin.addAll(mLoginDetails.getData().getCommClasses());
                            }

                            if (mLoginDetails.getData().getAllClasses() != null && !mLoginDetails.getData().getAllClasses().isEmpty()) {
                                Globalized.mGlobalListOfAllClassForEmpLogin.clear();
                                Globalized.mGlobalListOfAllClassForEmpLogin.addAll(mLoginDetails.getData().getAllClasses());
                            }

                            if (mLoginDetails.getData().getAllSections() != null && !mLoginDetails.getData().getAllSections().isEmpty()) {
                                Globalized.mGlobalListOfAllSectionForEmpLogin.clear();
                                Globalized.mGlobalListOfAllSectionForEmpLogin.addAll(mLoginDetails.getData().getAllSections());
                            }

                            if (mLoginDetails.getData().getCommSections() != null && !mLoginDetails.getData().getCommSections().isEmpty()) {
                                Globalized.mGlobalListOfSectionForEmpLogin.clear();
                                Globalized.mGlobalListOfSectionForEmpLogin.addAll(mLoginDetails.getData().getCommSections());
                            }
                        } catch (Exception e) {
                            AndroidUtils.handleException(e);
                        }

                    } else {
                        Toast.makeText(this, getResources().getString(R.string.dataNotFound), Toast.LENGTH_SHORT).show();
                    }
                }

                //for FAQ...
                if (mLoginDetails.getData().getHelpDoc() == null) {
                    navigationView.getMenu().findItem(R.id.nav_FAQ).setVisible(false);
                }

                // The health check-up entry stays visible only for users of type "Student",
                // compared without case.
                if (!mLoginDetails.getData().getUser().getType().equalsIgnoreCase("Student")) {
                    navigationView.getMenu().findItem(R.id.nav_HealthCheckUp).setVisible(false);
                }

                // The school policy entry follows the server's show-policy flag directly, both
                // showing and hiding it.
                navigationView.getMenu().findItem(R.id.nav_SchoolPolicy).setVisible(mLoginDetails.getData().isShowPolicy());

                //layout in navigation drawer...
                if (mLoginDetails.getData().getSocialMediaLinks() != null) {
                    String mYoutube = "https://www.youtube.com/";
                    if (mLoginDetails.getData().getSocialMediaLinks().getYoutube() != null && !mLoginDetails.getData().getSocialMediaLinks().getYoutube().equalsIgnoreCase("")) {
                        mYoutube = mLoginDetails.getData().getSocialMediaLinks().getYoutube();
                    }
                    // The lambda needs an effectively final variable, and mYoutube is reassigned
                    // above, so a final copy is captured instead; the same applies to each link
                    // below.
                    String finalMYoutube = mYoutube;
                    iv_Youtube.setOnClickListener(view -> mOpenSocialMediaLink(finalMYoutube));

                    String mFacebook = "https://www.facebook.com/";
                    if (mLoginDetails.getData().getSocialMediaLinks().getFacebook() != null && !mLoginDetails.getData().getSocialMediaLinks().getFacebook().equalsIgnoreCase("")) {
                        mFacebook = mLoginDetails.getData().getSocialMediaLinks().getFacebook();
                    }
                    String finalMFacebook = mFacebook;
                    iv_Facebook.setOnClickListener(view -> mOpenSocialMediaLink(finalMFacebook));

                    String mInstagram = "https://www.instagram.com/";
                    if (mLoginDetails.getData().getSocialMediaLinks().getInstagram() != null && !mLoginDetails.getData().getSocialMediaLinks().getInstagram().equalsIgnoreCase("")) {
                        mInstagram = mLoginDetails.getData().getSocialMediaLinks().getInstagram();
                    }
                    String finalMInstagram = mInstagram;
                    iv_Instagram.setOnClickListener(view -> mOpenSocialMediaLink(finalMInstagram));

                    String mLinkedin = "https://www.linkedin.com/";
                    if (mLoginDetails.getData().getSocialMediaLinks().getLinkedin() != null && !mLoginDetails.getData().getSocialMediaLinks().getLinkedin().equalsIgnoreCase("")) {
                        mLinkedin = mLoginDetails.getData().getSocialMediaLinks().getLinkedin();
                    }
                    String finalMLinkedin = mLinkedin;
                    iv_LinkedIn.setOnClickListener(view -> mOpenSocialMediaLink(finalMLinkedin));

                    String mTwitter = "https://twitter.com/";
                    if (mLoginDetails.getData().getSocialMediaLinks().getTwitter() != null && !mLoginDetails.getData().getSocialMediaLinks().getTwitter().equalsIgnoreCase("")) {
                        mTwitter = mLoginDetails.getData().getSocialMediaLinks().getTwitter();
                    }
                    String finalMTwitter = mTwitter;
                    iv_Twitter.setOnClickListener(view -> mOpenSocialMediaLink(finalMTwitter));

                }
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
        // Banners open only when the launch extra asks for them, while ribbons show on every
        // launch that has any. A null mLoginDetails throws into this block's catch, so neither is
        // shown.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null)
                mForBannerRebbne = extras.getString("mForBannerRebbne");
            if (mForBannerRebbne != null)
                if (mForBannerRebbne.equalsIgnoreCase("DashboardBanner"))
                    if (mLoginDetails.getData() != null)
                        if (mLoginDetails.getData().getBanners() != null && !mLoginDetails.getData().getBanners().isEmpty())
                            mOpenBannerDashboard(mLoginDetails.getData().getBanners());

            if (mLoginDetails.getData() != null)
                if (mLoginDetails.getData().getRibbons() != null && !mLoginDetails.getData().getRibbons().isEmpty())
                    mShowRibunDashboard(mLoginDetails.getData().getRibbons());

        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }

        /**** for navigation drawer *****/
        navigationView.setNavigationItemSelectedListener(item -> {
            try {
                int id = item.getItemId();
                if (id == R.id.nav_addAccount) {
                    mDrawerLayout.closeDrawers();
                    // Opens the stored-accounts list, where another account can be picked or a new
                    // one added.
                    mAddNewAccount();
                } else if (id == R.id.nav_refresh) {
                    mDrawerLayout.closeDrawers();
                    // Logs in again with the stored credentials and restarts this screen with the
                    // fresh response.
                    mRefreshApp();
                } else if (id == R.id.nav_change_password) {
                    mDrawerLayout.closeDrawers();
                    startActivity(new Intent(DashboardActivity.this, ChangePasswordActivity.class));
                    // This screen finishes after starting the password screen, so going back from
                    // there does not return here.
                    finish();
                } else if (id == R.id.nav_FAQ) {
                    // Opens the help document from the server's file path after a one-second
                    // spinner.
                    try {
                        mDrawerLayout.closeDrawers();
                        if (mLoginDetails.getData() != null) {
                            if (mLoginDetails.getData().getHelpDoc() == null) {
                                navigationView.getMenu().findItem(R.id.nav_FAQ).setVisible(false);
                            } else if (mLoginDetails.getData().getHelpDoc() != null && mLoginDetails.getData().getHelpDoc().getDownload_file_path() != null) {
                                SweetAlertDialog pDialog = new SweetAlertDialog(DashboardActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                                pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                                pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
                                pDialog.setCancelable(false);
                                pDialog.show();
                                // The delay keeps the spinner up for one second before the browser
                                // opens. The path is appended to the Google Cloud Storage host, so
                                // it must start with a slash.
                                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                    pDialog.dismissWithAnimation();
                                    String mFAQLink = "https://storage.googleapis.com" + mLoginDetails.getData().getHelpDoc().getDownload_file_path();
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(mFAQLink));
                                    startActivity(intent);
                                }, 1000);

                            } else
                                Toast.makeText(DashboardActivity.this, "No FAQ Available !!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        AndroidUtils.handleException(e);
                    }
                } else if (id == R.id.nav_about) {
                    mDrawerLayout.closeDrawers();
                    mGetSchoolDetailsDataFromServer();
                } else if (id == R.id.nav_logout) {
                    // Logout needs a connection before anything else. It loads every stored
                    // account and hands them to mLogout; with no stored accounts it does nothing.
                    try {
                        mDrawerLayout.closeDrawers();
                        if (AndroidUtils.isInternetConnected(this)) {
                            MyDataSource myDataSource = new MyDataSource(DashboardActivity.this);
                            myDataSource.open();
                            List<UserDetails> mListUserDetails = myDataSource.getAllUserDetailsData();
                            myDataSource.close();
                            if (mListUserDetails != null && !mListUserDetails.isEmpty()) {
                                mLogout(mListUserDetails);
                            }
                        } else {
                            Toast.makeText(DashboardActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                            AndroidUtils.errorDialogShow(this);
                        }
                    } catch (Exception e) {
                        AndroidUtils.handleException(e);
                    }
                } else if (id == R.id.nav_change_theme) {
                    mDrawerLayout.closeDrawers();
                    // This drawer entry starts the communication approvals screen.
                    startActivity(new Intent(this, AdmCommunicationApprovalsActivity.class));
                } else if (id == R.id.nav_SchoolPolicy) {
                    mDrawerLayout.closeDrawers();
                    startActivity(new Intent(DashboardActivity.this, OrganizationPoliciesActivity.class));
                } else if (id == R.id.nav_HealthCheckUp) {
                    mDrawerLayout.closeDrawers();
                    startActivity(new Intent(DashboardActivity.this, StuHealthCheckUpActivity.class));
                }
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
            return true;
        });

        /**** track driver location *******/
        ll_trackDriverLocation.setOnClickListener(view -> {
            if (AndroidUtils.isInternetConnected(DashboardActivity.this)) {
                Intent intent = new Intent(DashboardActivity.this, GoogleMapsActivity.class);
                startActivity(intent);
            } else {
                Toast.makeText(DashboardActivity.this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        });


        // Lets the user switch the spoken notification reader on or off after a confirmation.
        iv_Notification_sound.setOnClickListener(view -> mNotificationVoiceEnableDisable());
        iv_CircularImageViewMultipleAccount.setOnClickListener(view -> mAddNewAccount());


        // Asked last, so the permission prompt comes after the rest of the screen is set up.
        mRunTimePermissionForNotification();
    }


    /**
     * From Android 13 (TIRAMISU) the notification permission must be asked at runtime, and the
     * answer arrives in onRequestPermissionsResult. Earlier versions grant it at install, so those
     * paths only log through showNotification.
     */
    private void mRunTimePermissionForNotification() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]
                            {Manifest.permission.POST_NOTIFICATIONS}, REQUEST_NOTIFICATION_PERMISSION);
                } else {
                    showNotification();
                }
            } else {
                showNotification();
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    // Logs that the notification permission is granted
    private void showNotification() {
        Log.e("Notification : ", "Notification Permission Granted !!");
    }

    // Override onRequestPermissionsResult to handle permission result
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, counts as a denial.
        // Denial shows the explanation dialog from mCheckNotificationPermission along with a
        // toast.
        if (requestCode == REQUEST_NOTIFICATION_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                showNotification();
            } else {
                // Permission denied, inform the user
                mCheckNotificationPermission();
                Toast.makeText(this, "Notification Permission Denied !!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //Enable or Disable Notification Voice...
    private void mNotificationVoiceEnableDisable() {
        // Reads this account's voice row and offers the opposite state: a stored "MUTE" proposes
        // "UNMUTE" and anything else proposes "MUTE". With no row, both the status and the message
        // stay empty, and confirming passes an empty status on to mChangeNotificationReaderStatus.
        try {
            SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            // This local uid is read fresh from preferences and hides the field of the same name
            // inside this method.
            int uid = mSharedPreferences.getInt("uid", 0);

            MyDataSource myDataSource = new MyDataSource(this);
            myDataSource.open();
            List<NotificationVoice> mNotificationVoiceList = myDataSource.getNotificationVoiceByUid(uid);
            myDataSource.close();

            String is_mute = "", msgText = "";
            if (!mNotificationVoiceList.isEmpty()) {
                if (mNotificationVoiceList.get(0).getIs_mute().equalsIgnoreCase("MUTE")) {
                    is_mute = "UNMUTE";
                    msgText = "Do you want to enable notification Reader?";
                } else {
                    is_mute = "MUTE";
                    msgText = "Do you want to disable notification Reader?";
                }
            }

            // Captured in a final copy because is_mute is reassigned above and the confirm lambda
            // needs an effectively final value.
            String finalIs_mute = is_mute;
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText("Are you sure?");
            dialog.setContentText(msgText);
            dialog
                    .setConfirmText("Yes")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismissWithAnimation();
                        mChangeNotificationReaderStatus(finalIs_mute);
                    })
                    .setCancelText("No")
                    .setCancelClickListener(sDialog -> sDialog.dismissWithAnimation())
                    .show();
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Writes the new status for the active uid, then reads the row back so the icon and toast
     * follow what the database actually holds. Nothing visible changes unless the update reports
     * exactly 1 row.
     */
    private void mChangeNotificationReaderStatus(String is_mute) {
        try {
            MyDataSource myDataSource = new MyDataSource(this);
            myDataSource.open();
            int i = myDataSource.updateIsMuteByUid(String.valueOf(uid), is_mute);

            if (i == 1) {
                List<NotificationVoice> mNotificationVoiceList = myDataSource.getNotificationVoiceByUid(uid);
                if (!mNotificationVoiceList.isEmpty()) {
                    if (mNotificationVoiceList.get(0).getIs_mute().equalsIgnoreCase("UNMUTE")) {
                        iv_Notification_sound.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.unmute));
                        Toast.makeText(this, "Notification reader is enable now !", Toast.LENGTH_LONG).show();
                    } else {
                        iv_Notification_sound.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.mute));
                        Toast.makeText(this, "Notification reader is disable now !", Toast.LENGTH_LONG).show();
                    }
                }
            }

            myDataSource.close();
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }


    /**
     * Engine init is asynchronous: the listener runs later with a status code. Only a successful
     * init with English available sets the readiness flag; a missing or unsupported language and a
     * failed init are only logged.
     */
    private void mInitializeTextToSpeech() {
        textToSpeech = new TextToSpeech(this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                // Set language
                int result = textToSpeech.setLanguage(Locale.ENGLISH);
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TextToSpeech", "English language not supported");
                } else {
                    isTextToSpeechInitialized = true;
                }
            } else {
                Log.e("TextToSpeech", "Initialization failed");
            }
        });
    }

    /**
     * Does nothing at all until the engine reports ready, so the caller's dialog then stays open
     * with no speech. QUEUE_FLUSH drops anything still being spoken.
     */
    private void startTextToSpeech(Dialog mDialog, String message) {
        if (isTextToSpeechInitialized) {
            textToSpeech.setLanguage(Locale.ENGLISH);
            // Progress callbacks do not arrive on the main thread, so the dialog work below is
            // posted back to it with runOnUiThread.
            textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                    // Speech started
                }

                @Override
                public void onDone(String utteranceId) {
                    // Speech finished
                    runOnUiThread(() -> {
                        // The user may have closed the dialog by tapping its title already, so it
                        // is dismissed only when still showing.
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        if (textToSpeech != null) {
                            textToSpeech.stop();
                        }
                    });
                }

                @Override
                public void onError(String utteranceId) {
                    // Error occurred while speaking
                    Log.e("TextToSpeech", "Error occurred while speaking");
                    runOnUiThread(() -> {
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        if (textToSpeech != null) {
                            textToSpeech.stop();
                        }
                    });
                }
            });
            // The utterance id ties this request to the progress listener; without an id, onDone
            // and onError are not called for it.
            textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null, "UniqueID");
        }
    }


    /**
     * A link no installed app can open throws ActivityNotFoundException, which is caught so a bad
     * social link only gets logged.
     */
    private void mOpenSocialMediaLink(String link) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Shown only while notifications are still not allowed. The message names the school from
     * preferences, e.g. name "Model School" and town "Delhi" give "Allow Model School Delhi to
     * send you Notification !". "Allow" asks through NotificationPermissionHelper, and "No" just
     * closes the dialog.
     */
    private void mCheckNotificationPermission() {
        try {
            if (!NotificationPermissionHelper.isNotificationPermissionAllowed(this)) {
                SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE);
                String SchoolName = sharedPreferences.getString("SchoolName", "");
                String Town = sharedPreferences.getString("Town", "");
                String schoolName = SchoolName + " " + Town;
                new SweetAlertDialog(DashboardActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Notification Alert !")
                        .setContentText("Allow " + schoolName + " to send you Notification !")
                        .setConfirmText("Allow")
                        .setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismissWithAnimation();
                            NotificationPermissionHelper.requestNotificationPermission(DashboardActivity.this);
                        })
                        .setCancelText("No")
                        .setCancelClickListener(sDialog -> sDialog.dismissWithAnimation())
                        .show();
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }


    //get school from server....
    private void mGetSchoolFromServer() {
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                Api.getRetrofitInstance().create(ApiInterface.class).getAllSchools().enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            try {
                                Gson gson = new Gson();
                                mAllSchools = gson.fromJson(response.body(), AllSchools.class);
                                if (mAllSchools != null) {
                                    if (mAllSchools.getData() != null && !mAllSchools.getData().isEmpty()) {
                                        if (mAllSchools.getData().size() == 1) {
                                            if (mAllSchools.getData().get(0) != null) {
                                                // apply writes in the background; onCreate has
                                                // already read these keys, so the new values show
                                                // from the next launch.
                                                SharedPreferences.Editor mEditor1 = getSharedPreferences("LoginDetails_BaseUrl", MODE_PRIVATE).edit();
                                                mEditor1.putString("ShortName", mAllSchools.getData().get(0).getShort_name());
                                                mEditor1.putString("Phone", mAllSchools.getData().get(0).getPhoneNo());
                                                mEditor1.apply();
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                AndroidUtils.handleException(e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // A failed call is only logged; the cached school values from earlier
                        // launches stay in use.
                        Log.e("GetSchoolService : ", getResources().getString(R.string.somethingwentwrong));
                    }
                });
            } catch (Exception e) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismissWithAnimation();
                AndroidUtils.handleException(e);
            }
        } else {
            if (dialog != null && dialog.isShowing())
                dialog.dismissWithAnimation();
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }


    /*********** dialog show on navigation drawer *****************/
    private void mGetSchoolDetailsDataFromServer() {
        try {
            String mVersion = MySharedPefrences.getAppVersionName(this);
            BottomSheetDialog mAboutDialog = new BottomSheetDialog(DashboardActivity.this);
            Objects.requireNonNull(mAboutDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mAboutDialog.setContentView(R.layout.layout_for_about);
            TextView tv_app_version = mAboutDialog.findViewById(R.id.tv_app_version);
            Button btn_ok = mAboutDialog.findViewById(R.id.btn_ok);
            TextView tv_school_name = mAboutDialog.findViewById(R.id.tv_school_name);
            TextView tv_email = mAboutDialog.findViewById(R.id.tv_email);
            TextView tv_Address = mAboutDialog.findViewById(R.id.tv_Address);
            TextView tv_phone = mAboutDialog.findViewById(R.id.tv_phone);
            TextView tv_school_website = mAboutDialog.findViewById(R.id.tv_school_website);
            TextView tv_affiliation_no = mAboutDialog.findViewById(R.id.tv_affiliation_no);
            TextView tv_school_no = mAboutDialog.findViewById(R.id.tv_school_no);
            ImageView iv_logo = mAboutDialog.findViewById(R.id.iv_logo);
            TextView affiliated_to = mAboutDialog.findViewById(R.id.affiliated_to);
            TextView tv_DeviceID = mAboutDialog.findViewById(R.id.tv_DeviceID);
            // The device id shown here is the same one sent with logins and logouts by this
            // screen.
            tv_DeviceID.setText(AndroidUtils.getDeviceId(this));
            TextView tv_pin = mAboutDialog.findViewById(R.id.tv_pin);
            TextView tv_Fcm = mAboutDialog.findViewById(R.id.tv_fcm);
            // Reports only whether a push token is stored, not its value.
            if (!token.equalsIgnoreCase("")) tv_Fcm.setText(getResources().getString(R.string.yes));
            else tv_Fcm.setText(getResources().getString(R.string.no));
            TextView tv_close = mAboutDialog.findViewById(R.id.tv_close);
            tv_close.setOnClickListener(v -> {
                mAboutDialog.dismiss();
            });
            TextView tv_website = mAboutDialog.findViewById(R.id.tv_website);
            tv_website.setOnClickListener(v -> {
                try {
                    // A failure to open the browser is caught, leaving the sheet open.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor-site.example/"));
                    startActivity(browserIntent);
                } catch (Exception e) {
                    AndroidUtils.handleException(e);
                }
            });
            tv_app_version.setText("Version : " + mVersion);
            btn_ok.setOnClickListener(v -> {
                if (mAboutDialog.isShowing())
                    mAboutDialog.dismiss();
            });

            // The shared spinner is shown while the school details load, and both callbacks close
            // it.
            if (AndroidUtils.isInternetConnected(this)) {
                dialog = new SweetAlertDialog(DashboardActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                dialog.setTitleText(getResources().getString(R.string.pleaseWait));
                dialog.setCancelable(false);
                dialog.show();
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getAboutSchoolDetails(mUsername, mPassword).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            if (response.body() != null) {
                                // Status 1 fills each field that is non-null in the response;
                                // other statuses show the server's "err" text as a toast.
                                if (response.body().get("status").getAsInt() == 1) {
                                    AboutSchool mAboutSchool = new Gson().fromJson(response.body(), AboutSchool.class);
                                    if (mAboutSchool != null && mAboutSchool.getData() != null) {
                                        if (mAboutSchool.getData().getName() != null) {
                                            // Name and town are joined with a space; the address
                                            // line adds town, state and country after the street
                                            // address.
                                            String name = mAboutSchool.getData().getName() + " " + mAboutSchool.getData().getTown();
                                            tv_school_name.setText(name);
                                        }
                                        if (mAboutSchool.getData().getEmailid() != null) {
                                            tv_email.setText(mAboutSchool.getData().getEmailid());
                                        }
                                        if (mAboutSchool.getData().getAddress() != null) {
                                            String address = mAboutSchool.getData().getAddress() + " " + mAboutSchool.getData().getTown() + " " + mAboutSchool.getData().getState() + " " + mAboutSchool.getData().getCountry();
                                            tv_Address.setText(address);
                                        }
                                        if (mAboutSchool.getData().getPhone_no() != null) {
                                            tv_phone.setText(mAboutSchool.getData().getPhone_no());
                                        }
                                        if (mAboutSchool.getData().getWebsite() != null) {
                                            tv_school_website.setText(mAboutSchool.getData().getWebsite());
                                        }
                                        if (mAboutSchool.getData().getAffiliation_no() != null) {
                                            tv_affiliation_no.setText(mAboutSchool.getData().getAffiliation_no());
                                        }
                                        if (mAboutSchool.getData().getSchool_no() != null) {
                                            tv_school_no.setText(mAboutSchool.getData().getSchool_no());
                                        }
                                        if (mAboutSchool.getData().getAffiliated_to() != null) {
                                            affiliated_to.setText(mAboutSchool.getData().getAffiliated_to());
                                        }
                                        // The logo view is removed from the layout when the
                                        // response has no serving URL, instead of leaving an empty
                                        // frame.
                                        if (mAboutSchool.getData().getLogo() != null && mAboutSchool.getData().getLogo().getServingUrl() != null) {
                                            Picasso.with(DashboardActivity.this).load(mAboutSchool.getData().getLogo().getServingUrl()).into(iv_logo);
                                        } else {
                                            iv_logo.setVisibility(View.GONE);
                                        }
                                        if (mAboutSchool.getData().getPin() != null) {
                                            tv_pin.setText(mAboutSchool.getData().getPin());
                                        }
                                    }

                                } else
                                    Toast.makeText(DashboardActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            Toast.makeText(DashboardActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                        }
                    });
                } catch (Exception e) {
                    if (dialog.isShowing())
                        dialog.dismissWithAnimation();
                    AndroidUtils.handleException(e);
                }

            } else {
                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
                if (dialog.isShowing())
                    dialog.dismissWithAnimation();
            }
            mAboutDialog.show();
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    // Concession Notification Dialog.....
    private void mConcessionNotification(String id, String stuName, String enrollmentNumber, String conType, String classSection) {
        try {
            Dialog dialog = new Dialog(this);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_approve_reject);
            dialog.setCancelable(true);
            Button btn_reject = dialog.findViewById(R.id.btn_reject);
            Button btn_approve = dialog.findViewById(R.id.btn_approve);
            TextView tv_title = dialog.findViewById(R.id.tv_title);
            TextView tv_concession_name = dialog.findViewById(R.id.tv_concession_name);
            TextView tv_title_parent = dialog.findViewById(R.id.tv_title_parent);
            EditText et_remarks = dialog.findViewById(R.id.et_remarks);
            tv_title_parent.setText(getResources().getString(R.string.Concession));
            tv_concession_name.setText(conType);
            // Title line is name, class and enrollment, e.g. "Ravi (5 - A)  - 1234" with two
            // spaces before the dash.
            tv_title.setText(stuName + " (" + classSection + ")  - " + enrollmentNumber);

            btn_reject.setOnClickListener(v -> {
                if (id != null) {
                    try {
                        dialog.dismiss();
                        mApproveOrRejectConcession("3", id, et_remarks.getText().toString());
                    } catch (Exception e) {
                        AndroidUtils.handleException(e);
                    }
                }
            });
            btn_approve.setOnClickListener(v -> {
                if (id != null) {
                    try {
                        dialog.dismiss();
                        mApproveOrRejectConcession("2", id, et_remarks.getText().toString());
                    } catch (Exception e) {
                        AndroidUtils.handleException(e);
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    // Waiver Notification Dialog...
    private void mWaiverNotification(Integer id, String stuName, String enrollmentNumber, String componentPeriod, String classSection) {
        try {
            Dialog dialog = new Dialog(this);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_approve_reject);
            dialog.setCancelable(true);
            Button btn_reject = dialog.findViewById(R.id.btn_reject);
            Button btn_approve = dialog.findViewById(R.id.btn_approve);
            TextView tv_title = dialog.findViewById(R.id.tv_title);
            TextView tv_concession_name = dialog.findViewById(R.id.tv_concession_name);
            TextView tv_title_parent = dialog.findViewById(R.id.tv_title_parent);
            EditText et_remarks = dialog.findViewById(R.id.et_remarks);
            tv_title_parent.setText(getResources().getString(R.string.Waiver));
            tv_concession_name.setText(componentPeriod);
            tv_title.setText(stuName + " (" + classSection + ")  - " + enrollmentNumber);
            btn_reject.setOnClickListener(v -> {
                dialog.dismiss();
                mApproveOrRejectWaiver("3", String.valueOf(id), et_remarks.getText().toString());
            });
            btn_approve.setOnClickListener(v -> {
                dialog.dismiss();
                mApproveOrRejectWaiver("2", String.valueOf(id), et_remarks.getText().toString());
            });
            dialog.show();
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }


    /**
     * Fine waiver form of the approval dialog; the subtitle is the notification text, and the same
     * "3" reject and "2" approve codes go to the fine waiver endpoint.
     */
    private void mFineWaiverNotification(Integer id, String stuName, String enrollmentNo, String classSection, String mMessagge) {
        try {
            Dialog dialog = new Dialog(this);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_approve_reject);
            dialog.setCancelable(true);
            Button btn_reject = dialog.findViewById(R.id.btn_reject);
            Button btn_approve = dialog.findViewById(R.id.btn_approve);
            TextView tv_title = dialog.findViewById(R.id.tv_title);
            TextView tv_concession_name = dialog.findViewById(R.id.tv_concession_name);
            TextView tv_title_parent = dialog.findViewById(R.id.tv_title_parent);
            EditText et_remarks = dialog.findViewById(R.id.et_remarks);
            tv_title_parent.setText(getResources().getString(R.string.FineWaiver));
            tv_concession_name.setText(mMessagge);
            tv_title.setText(stuName + " (" + classSection + ")  - " + enrollmentNo);
            btn_reject.setOnClickListener(v -> {
                try {
                    dialog.dismiss();
                    mApproveOrRejectFineWaiver("3", String.valueOf(id), et_remarks.getText().toString());
                } catch (Exception e) {
                    AndroidUtils.handleException(e);
                }
            });
            btn_approve.setOnClickListener(v -> {
                try {
                    dialog.dismiss();
                    mApproveOrRejectFineWaiver("2", String.valueOf(id), et_remarks.getText().toString());
                } catch (Exception e) {
                    AndroidUtils.handleException(e);
                }
            });
            dialog.show();
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Shows the shared spinner before checking the connection, so offline it flashes and closes at
     * once. Status 1 in the reply gives a success toast; any other status shows the server's "err"
     * text.
     */
    private void mApproveOrRejectConcession(String status, String id, String remarks) {
        try {
            dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();

            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mConcessionApproveOrReject(mUsername, mPassword, id, remarks, status).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            if (response.body() != null) {
                                if (response.body() != null) {
                                    if (response.body().get("status").getAsInt() == 1)
                                        Toast.makeText(DashboardActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                    else
                                        Toast.makeText(DashboardActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            Toast.makeText(DashboardActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    AndroidUtils.handleException(e);
                }
            } else {
                if (dialog.isShowing())
                    dialog.dismissWithAnimation();
                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Same flow as the concession request but against the fine waiver endpoint; the spinner here
     * is built outside the try block.
     */
    private void mApproveOrRejectFineWaiver(String status, String id, String remarks) {
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        try {
            if (AndroidUtils.isInternetConnected(DashboardActivity.this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mFineWaiverApproveOrReject(mUsername, mPassword, id, remarks, status).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            if (response.body() != null) {
                                if (response.body() != null) {
                                    if (response.body().get("status").getAsInt() == 1)
                                        Toast.makeText(DashboardActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                    else
                                        Toast.makeText(DashboardActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            Toast.makeText(DashboardActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    AndroidUtils.handleException(e);
                }
            } else {
                if (dialog.isShowing())
                    dialog.dismissWithAnimation();
                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Same flow as the concession request, sending the decision to the waiver endpoint.
     */
    private void mApproveOrRejectWaiver(String status, String id, String remarks) {
        try {
            dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();

            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mWaiverApproveOrReject(mUsername, mPassword, id, remarks, status).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            if (response.body() != null) {
                                if (response.body() != null) {
                                    if (response.body().get("status").getAsInt() == 1)
                                        Toast.makeText(DashboardActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                    else
                                        Toast.makeText(DashboardActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            Toast.makeText(DashboardActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    AndroidUtils.handleException(e);
                }
            } else {
                if (dialog.isShowing())
                    dialog.dismissWithAnimation();
                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }


    }

    /**
     * Asks for unread notifications for the active account, identified as "android" with the push
     * token. The raw reply is logged, and a status of 1 hands the parsed list to
     * mOpenNotificationDialog; any other status shows a "failed" toast.
     */
    private void getNotificationFromServer() {
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getAllUnreadNotification(mUsername, mPassword, "android", token).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            Log.e("Notification Data", response.body().toString());
                            if (response.body().get("status").getAsInt() == 1) {
                                AllNotification mAllNotification = new Gson().fromJson(response.body(), AllNotification.class);
                                if (mAllNotification != null && mAllNotification.getData() != null) {
                                    mOpenNotificationDialog(mAllNotification.getData());
                                }

                            } else
                                Toast.makeText(DashboardActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Toast.makeText(DashboardActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    // Shows the unread notification count, badges the dashboard icons and starts the reader
    private void mOpenNotificationDialog(List<AllNotificationData> mData) {
        // An empty list hides the bell, the count and the sound toggle; a non-empty one shows all
        // three with the count, e.g. "3" for three unread notes.
        if (!mData.isEmpty()) {
            tv_notification_count.setText(String.valueOf(mData.size()));
            iv_Notification.setVisibility(View.VISIBLE);
            tv_notification_count.setVisibility(View.VISIBLE);
            iv_Notification_sound.setVisibility(View.VISIBLE);

            // The sheet is built on every tap from the list captured now, so it shows the startup
            // list until the screen is rebuilt.
            iv_Notification.setOnClickListener(v -> {
                try {
                    BottomSheetDialog dialog1 = new BottomSheetDialog(DashboardActivity.this);
                    Objects.requireNonNull(dialog1.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog1.setContentView(R.layout.layout_for_all_notification);
                    dialog1.setCancelable(true);
                    TextView read_all = dialog1.findViewById(R.id.read_all);
                    TextView tv_close = dialog1.findViewById(R.id.tv_close);
                    read_all.setOnClickListener(v1 -> {
                        mReadAllNotification(dialog1);
                    });
                    tv_close.setOnClickListener(v1 -> {
                        dialog1.dismiss();
                    });
                    RecyclerView rv_notification = dialog1.findViewById(R.id.rv_notification);
                    rv_notification.setLayoutManager(new LinearLayoutManager(this));
                    rv_notification.setAdapter(new AdapterForNotifications(this, mData, dialog1));
                    rv_notification.setItemAnimator(new DefaultItemAnimator());

                    dialog1.show();

                } catch (Exception e) {
                    AndroidUtils.handleException(e);
                }
            });


            // Groups notification ids by the "type" key in each message object, one
            // CounterNotification per type. E.g. types "hw", "hw", "fee" with ids 7, 8, 9 give hw
            // holding 7 and 8 and fee holding 9. The grid is then rebuilt with these counters,
            // replacing the one built in onCreate.
            if (!mData.isEmpty() && mLoginDetails.getData().getUser().getType() != null && !mLoginDetails.getData().getUser().getType().equalsIgnoreCase("")) {
                HashMap<String, CounterNotification> mNotification = new HashMap<>();
                for (AllNotificationData mNote : mData) {
                    // A message object without a "type" key makes this line throw, and the
                    // exception leaves this method before the reader section below.
                    String type = mNote.getMsgObj().get("type").getAsString();
                    int id = mNote.getNoteId();
                    if (!mNotification.containsKey(type))
                        mNotification.put(type, new CounterNotification(type));
                    Objects.requireNonNull(mNotification.get(type)).addNoteId(id);
                }

                String mType = mLoginDetails.getData().getUser().getType();
                setDashboardIcons(mLoginDetails.getData().getdIcons(), mType, mNotification);
            }

            // The reader speaks only when this account's voice row says "UNMUTE"; "MUTE" only sets
            // the icon. With no row, neither happens and the icon keeps its layout image.
            try {
                SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                int uid = mSharedPreferences.getInt("uid", 0);

                MyDataSource myDataSource = new MyDataSource(this);
                myDataSource.open();
                List<NotificationVoice> mNotificationVoiceList = myDataSource.getNotificationVoiceByUid(uid);
                myDataSource.close();

                if (!mNotificationVoiceList.isEmpty()) {
                    if (mNotificationVoiceList.get(0).getIs_mute().equalsIgnoreCase("UNMUTE")) {
                        iv_Notification_sound.setImageDrawable(ContextCompat.getDrawable(DashboardActivity.this, R.drawable.unmute));
                        mOpenNotificationReader(mData);
                    } else {
                        iv_Notification_sound.setImageDrawable(ContextCompat.getDrawable(DashboardActivity.this, R.drawable.mute));
                    }
                }
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }

        } else {
            iv_Notification.setVisibility(View.GONE);
            tv_notification_count.setVisibility(View.GONE);
            iv_Notification_sound.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one combined text from all notes through NotificationMessageHelper and speaks it in a
     * dialog that cannot be cancelled by back or outside taps. It closes when speech ends or
     * fails, or when the title is tapped; if the engine is not ready, only the title tap closes
     * it.
     */
    private void mOpenNotificationReader(List<AllNotificationData> mData) {
        try {
            if (!mData.isEmpty()) {
                Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.layout_for_play_audio);
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);

                NotificationMessageHelper noti = new NotificationMessageHelper();
                String combinedMessage = noti.generateNotificationMessage(mData);
                Log.e("Text : ", combinedMessage);
                startTextToSpeech(dialog, combinedMessage);

                TextView tv_title = dialog.findViewById(R.id.tv_title);
                tv_title.setText(getResources().getString(R.string.notificationReader));
                tv_title.setOnClickListener(v -> {
                    dialog.dismiss();
                    // Stops the engine as well as the dialog, so speech does not go on after the
                    // dialog is gone.
                    textToSpeech.stop();
                });
                dialog.show();
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * After confirmation, closes the notification sheet and tells the server to mark all as read,
     * sending 1 and the push token. Success needs both "data" equal to "OK" and "status" equal to
     * "1". It then empties the local notification table and hides the badge once the uid's local
     * list reads back empty; the sound toggle stays visible.
     */
    private void mReadAllNotification(Dialog dialog1) {
        try {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText("Are you sure?");
            dialog.setContentText("Do you want to read all Notification!");
            dialog.setConfirmText("Yes")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismissWithAnimation();
                        if (dialog1 != null)
                            dialog1.dismiss();

                        if (AndroidUtils.isInternetConnected(this)) {
                            try {
                                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mReadNotificationAll(mUsername, mPassword, 1, token).enqueue(new Callback<JsonObject>() {
                                    @Override
                                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                        if (response.body() != null) {
                                            if (response.body().get("data").getAsString().equalsIgnoreCase("OK") && response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                                try {
                                                    MyDataSource myDataSource = new MyDataSource(DashboardActivity.this);
                                                    myDataSource.open();

                                                    myDataSource.deleteTableNotificationDetails();
                                                    List<NotificationDetails> mNotificationDetailsList = myDataSource.getAllNotificationData(uid);

                                                    myDataSource.close();

                                                    if (mNotificationDetailsList != null && mNotificationDetailsList.isEmpty()) {
                                                        iv_Notification.setVisibility(View.GONE);
                                                        tv_notification_count.setVisibility(View.GONE);
                                                    }
                                                    Toast.makeText(DashboardActivity.this, "success!!", Toast.LENGTH_SHORT).show();
                                                } catch (Exception e) {
                                                    AndroidUtils.handleException(e);
                                                }
                                            } else
                                                Toast.makeText(DashboardActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<JsonObject> call, Throwable t) {
                                        Toast.makeText(DashboardActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } catch (Exception e) {
                                AndroidUtils.handleException(e);
                            }
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                            AndroidUtils.errorDialogShow(this);
                        }
                    })
                    .setCancelText("No")
                    .setCancelClickListener(sDialog -> sDialog.dismissWithAnimation())
                    .show();
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    //Check the App update available..
    private void mCheckUpdateAvailable(long mCurrentVersionCode, long latestVersionCode) {
        if (mCurrentVersionCode < latestVersionCode) {
            try {
                Dialog dialog = new Dialog(this);
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.layout_app_update);
                dialog.setCancelable(false);
                TextView tvClose = dialog.findViewById(R.id.tv_close);
                tvClose.setOnClickListener(view -> dialog.dismiss());
                Button btnUpdate = dialog.findViewById(R.id.btn_update);
                btnUpdate.setOnClickListener(view -> {
                    dialog.dismiss();
                    String packageName = getPackageName();
                    try {
                        // The store app scheme is tried first. When no app handles it,
                        // ActivityNotFoundException falls back to the Google Play web page for the
                        // same package.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                });
                dialog.show();
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        }
    }

    /**
     * Profile picture change dialog with old and new images side by side. An empty or null URL
     * loads the server's default student image from the after-login base URL. Each button closes
     * this dialog and asks for confirmation, then sends status 3 to reject or 2 to approve along
     * with the new image URL.
     */
    private void mOpenDialogFromNotification(Integer msgId, String imgOld, String imgNew, String enrlmntNo, String name) {
        try {
            Dialog dialog = new Dialog(this);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_for_profile_change);
            TextView tv_subject = dialog.findViewById(R.id.tv_subject);
            TextView tv_date = dialog.findViewById(R.id.tv_date);
            ImageView iv_old_image = dialog.findViewById(R.id.iv_old_image);
            ImageView iv_new_image = dialog.findViewById(R.id.iv_new_image);
            Button btn_reject = dialog.findViewById(R.id.btn_reject);
            Button btn_approve = dialog.findViewById(R.id.btn_approve);

            tv_subject.setText(name + " (" + enrlmntNo + ")");
            tv_date.setText(getResources().getString(R.string.RequestedOndate));

            if (imgOld != null && !imgOld.equalsIgnoreCase("")) {
                Picasso.with(DashboardActivity.this).load(imgOld).into(iv_old_image);
            } else {
                Picasso.with(DashboardActivity.this).load(Api.BASE_URL_After_Login + "/images/stu.png").into(iv_old_image);
            }

            if (imgNew != null && !imgNew.equalsIgnoreCase("")) {
                Picasso.with(DashboardActivity.this).load(imgNew).into(iv_new_image);
            } else {
                Picasso.with(DashboardActivity.this).load(Api.BASE_URL_After_Login + "/images/stu.png").into(iv_new_image);
            }

            btn_reject.setOnClickListener(view -> {
                dialog.dismiss();
                SweetAlertDialog mDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                mDialog.setTitleText("Are you sure?");
                mDialog.setContentText("Do you want to reject the profile!");
                mDialog
                        .setConfirmText("Yes")
                        .setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismissWithAnimation();
                            mApproveOrReject(3, msgId, imgNew);
                        })
                        .setCancelText("No")
                        .setCancelClickListener(sDialog -> sDialog.dismissWithAnimation())
                        .show();
            });
            btn_approve.setOnClickListener(view -> {
                dialog.dismiss();
                SweetAlertDialog mDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                mDialog.setTitleText("Are you sure?");
                mDialog.setContentText("Do you want to approve the profile!");
                mDialog
                        .setConfirmText("Yes")
                        .setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismissWithAnimation();
                            mApproveOrReject(2, msgId, imgNew);
                        })
                        .setCancelText("No")
                        .setCancelClickListener(sDialog -> sDialog.dismissWithAnimation())
                        .show();
            });
            dialog.show();
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Reads credentials and the employee id fresh from preferences into locals that hide the
     * fields, with eid 0 when missing. It then posts the decision and shows success or the
     * server's "err" text with " !!" appended.
     */
    private void mApproveOrReject(Integer statusId, Integer msgId, String newImg) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String mUsername = mSharedPreferences.getString("Username", "");
        String mPassword = mSharedPreferences.getString("Password", "");
        int eid = mSharedPreferences.getInt("eid", 0);

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mApproveOrReject(mUsername, mPassword, eid, msgId, statusId, newImg).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        if (response.body() != null) {
                            if (response.body() != null) {
                                if (response.body().get("status").getAsInt() == 1)
                                    Toast.makeText(DashboardActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                else
                                    Toast.makeText(DashboardActivity.this, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        Toast.makeText(DashboardActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        } else {
            if (dialog.isShowing())
                dialog.dismissWithAnimation();
            Toast.makeText(DashboardActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }


    /**
     * Plain message dialog for a tapped notification. It ignores back and outside taps, so only
     * the OK button closes it; the listener is attached after show, which still works because the
     * view stays the same.
     */
    private void openDialogFromNotification(String mTitle, String mMessage) {
        try {
            Dialog dialog = new Dialog(DashboardActivity.this);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_for_dashboard_message);
            dialog.setCancelable(false);
            TextView tv_subject = dialog.findViewById(R.id.tv_subject);
            TextView tv_desc = dialog.findViewById(R.id.tv_desc);
            Button btn_ok = dialog.findViewById(R.id.btn_ok);
            tv_subject.setText(mTitle);
            tv_desc.setText(mMessage);
            dialog.show();
            btn_ok.setOnClickListener(v -> dialog.dismiss());
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }


    /**
     * Marks the screen as visible for other classes reading the static flag.
     */
    @Override
    public void onStart() {
        super.onStart();
        mIsActivityActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsActivityActive = false;
    }

    /**
     * stop halts any speech and shutdown frees the engine; after this the engine cannot be reused,
     * so a new screen instance builds its own in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        mIsActivityActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The drawer toggle gets the first chance so the home icon opens the drawer. The add-account
     * item opens the switcher, and every item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (mActionBarDrawerToggle.onOptionsItemSelected(item))
            return true;
        if (item.getItemId() == R.id.action_add_new_account) {
            mAddNewAccount();
        }
        return true;
    }

    /**
     * After confirmation, sends one logout request per stored account with non-empty credentials.
     * Only the reply for the last such account clears preferences and local tables and opens the
     * login screen. E.g. accounts A valid, B empty, C valid give lastValid 2 and requests for A
     * and C, and cleanup waits on C's "OK" however the replies are ordered. Navigation happens
     * only while the spinner is still showing.
     */
    private void mLogout(List<UserDetails> mListUserDetails) {

        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setContentText("Are you sure, you want to logout?");
        dialog.setConfirmText("Yes")
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismissWithAnimation();
                    SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
                    pDialog.setCancelable(false);
                    pDialog.show();
                    String deviceId = AndroidUtils.getDeviceId(this);
                    // Index of the last account with both credentials non-empty; it stays -1 when
                    // none qualifies, and then the spinner closes and nothing else happens.
                    int lastValid = -1;
                    for (int x = 0; x < mListUserDetails.size(); x++) {
                        if (mListUserDetails.get(x).getUsername() != null && mListUserDetails.get(x).getPassword() != null && !mListUserDetails.get(x).getUsername().equalsIgnoreCase("") && !mListUserDetails.get(x).getPassword().equalsIgnoreCase(""))
                            lastValid = x;
                    }
                    final int finalLastValid = lastValid;
                    if (finalLastValid == -1 && pDialog.isShowing())
                        pDialog.dismissWithAnimation();
                    for (int x = 0; x < mListUserDetails.size(); x++) {
                        if (mListUserDetails.get(x).getUsername() != null && mListUserDetails.get(x).getPassword() != null && !mListUserDetails.get(x).getUsername().equalsIgnoreCase("") && !mListUserDetails.get(x).getPassword().equalsIgnoreCase("")) {
                            // The connection is checked again for each account; offline, the
                            // spinner closes and the error dialog appears once per remaining
                            // account.
                            if (AndroidUtils.isInternetConnected(this)) {
                                try {
                                    int finalX = x;
                                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mUserLogout(mListUserDetails.get(x).getUsername(), mListUserDetails.get(x).getPassword(), deviceId).enqueue(new Callback<JsonObject>() {
                                        @Override
                                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                            if (response.body() != null) {
                                                try {
                                                    if (response.body().get("data").getAsString().equalsIgnoreCase("OK")) {
                                                        Log.e("Logout", "Logout success !!");
                                                        // Compared against the captured final index, so only
                                                        // that account's reply ends the flow, whichever
                                                        // request finishes last.
                                                        if (finalX == finalLastValid) {
                                                            SharedPreferences.Editor mEditor = getSharedPreferences("LoginDetails", MODE_PRIVATE).edit();
                                                            mEditor.clear();
                                                            mEditor.apply();

                                                            mClearLocalDbData();

                                                            if (pDialog.isShowing()) {
                                                                pDialog.dismissWithAnimation();
                                                                Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                                                                startActivity(intent);
                                                                DashboardActivity.this.finish();
                                                            }
                                                        }
                                                    } else {
                                                        Toast.makeText(DashboardActivity.this, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                                                        if (finalX == finalLastValid && pDialog.isShowing())
                                                            pDialog.dismissWithAnimation();
                                                    }
                                                } catch (Exception e) {
                                                    AndroidUtils.handleException(e);
                                                    if (finalX == finalLastValid && pDialog.isShowing())
                                                        pDialog.dismissWithAnimation();
                                                }
                                            } else if (finalX == finalLastValid && pDialog.isShowing())
                                                pDialog.dismissWithAnimation();
                                        }

                                        @Override
                                        public void onFailure(Call<JsonObject> call, Throwable t) {
                                            if (pDialog.isShowing())
                                                pDialog.dismissWithAnimation();
                                            Toast.makeText(DashboardActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } catch (Exception e) {
                                    Log.e("Logout", "Error in logout !!");
                                    AndroidUtils.handleException(e);
                                }
                            } else {
                                if (pDialog.isShowing())
                                    pDialog.dismissWithAnimation();
                                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                                AndroidUtils.errorDialogShow(this);
                            }
                        }
                    }
                })
                .setCancelText("No")
                .setCancelClickListener(sDialog -> sDialog.dismissWithAnimation())
                .show();
    }

    /**
     * Empties the user, notification and notification reader tables, but only when at least one
     * stored user exists; an empty user table leaves the other two as they are.
     */
    private void mClearLocalDbData() {
        try {
            MyDataSource myDataSource = new MyDataSource(this);
            myDataSource.open();
            List<UserDetails> mUserDetailsList = myDataSource.getAllUserDetailsData();
            if (mUserDetailsList != null && !mUserDetailsList.isEmpty()) {
                myDataSource.deleteTableUserDetails();
                myDataSource.deleteTableNotificationDetails();
                myDataSource.mDeleteTableNotificationReader();
            }
            myDataSource.close();
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Builds the three-column icon grid. For one specific package name and a "Student" user, a
     * "Health Card" icon with code "StuHealth" is appended to the passed list itself, so the
     * caller's list, shared with mLoginDetails, grows too. A null counter map, as from onCreate,
     * means the icons get no counts.
     */
    private void setDashboardIcons(List<DesktopIcon> mList, String mType, HashMap<String, CounterNotification> mNotification) {
        try {
            if (getPackageName().equalsIgnoreCase("com.db.nascorp.idps")) {
                if (mType.equalsIgnoreCase("Student")) {
                    DesktopIcon icon = new DesktopIcon();
                    icon.setCode("StuHealth");
                    icon.setName("Health Card");
                    mList.add(mList.size(), icon);
                }
            }

            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
            rv_forDashboardIcons.setLayoutManager(mLayoutManager);
            // Fixed size tells the RecyclerView that item changes do not change its own size,
            // letting it skip re-measuring itself.
            rv_forDashboardIcons.setHasFixedSize(true);
            AdapterForDashboard mAdapterForDashboard = new AdapterForDashboard(this, mLoginDetails, mList, mType, mNotification);
            rv_forDashboardIcons.setAdapter(mAdapterForDashboard);
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Binds the view fields; the drawer items come from header view 0, the rest from the main
     * layout. This must run before any code that reads these fields.
     */
    private void findViewByIds() {
        toolbar = findViewById(R.id.toolbar);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        View headerView = navigationView.getHeaderView(0);
        iv_for_navigation_drawer = headerView.findViewById(R.id.iv_for_navigation_drawer);
        tv_name = headerView.findViewById(R.id.tv_name);
        tv_school_name = headerView.findViewById(R.id.tv_school_name);
        tv_Details = headerView.findViewById(R.id.tv_Details);
        iv_Youtube = headerView.findViewById(R.id.iv_Youtube);
        iv_Facebook = headerView.findViewById(R.id.iv_Facebook);
        iv_Instagram = headerView.findViewById(R.id.iv_Instagram);
        iv_LinkedIn = headerView.findViewById(R.id.iv_LinkedIn);
        iv_Twitter = headerView.findViewById(R.id.iv_Twitter);
        tv_schoolName_Dashboard = findViewById(R.id.tv_schoolName_Dashboard);
        iv_CircularImageViewDashboard = findViewById(R.id.iv_CircularImageViewDashboard);
        ll_trackDriverLocation = findViewById(R.id.ll_trackDriverLocation);
        tv_ProfileName = findViewById(R.id.tv_ProfileName);
        tv_class = findViewById(R.id.tv_class);
        rv_forDashboardIcons = findViewById(R.id.rv_forDashboardIcons);
        tv_riban = findViewById(R.id.tv_riban);
        iv_Notification = findViewById(R.id.iv_Notification);
        tv_notification_count = findViewById(R.id.tv_notification_count);
        tv_AcademicYear = findViewById(R.id.tv_AcademicYear);
        iv_Notification_sound = findViewById(R.id.iv_Notification_sound);
    }


    /**
     * Leaving needs two back presses within 2000 ms. E.g. a press at 0 ms shows the toast, a
     * second at 1500 ms exits, and one at 2500 ms only shows the toast again.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(DashboardActivity.this, getResources().getString(R.string.backpresstoexit), Toast.LENGTH_SHORT).show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
    }

    /**
     * Opens one dialog per banner, all at once, so they stack with the last on top. "html" banners
     * load their markup into a WebView with JavaScript on and no base URL. Any other type loads an
     * image from the banner URL. Each banner has its own try, so one bad entry does not stop the
     * rest.
     */
    private void mOpenBannerDashboard(List<Banners> mBanners) {
        for (Banners mBanner : mBanners) {
            try {
                if (mBanner.getType().equalsIgnoreCase("html")) {
                    Dialog dialog = new Dialog(DashboardActivity.this);
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.layout_for_banner_web);
                    dialog.setCancelable(false);
                    TextView tv_title = dialog.findViewById(R.id.tv_title);
                    tv_title.setText(mBanner.getTitle());
                    TextView tv_cross = dialog.findViewById(R.id.tv_cross);
                    tv_cross.setOnClickListener(view -> dialog.dismiss());
                    WebView webView = dialog.findViewById(R.id.webView);
                    webView.setWebViewClient(new WebViewClient());
                    webView.getSettings().setJavaScriptEnabled(true);
                    String data = mBanner.getHtml();
                    webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                    dialog.show();
                } else {
                    Dialog dialog = new Dialog(DashboardActivity.this);
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.layout_for_banner_dashboard);
                    dialog.setCancelable(false);
                    TextView tv_title = dialog.findViewById(R.id.tv_title);
                    ImageView iv_banner = dialog.findViewById(R.id.iv_banner);
                    TextView tv_cross = dialog.findViewById(R.id.tv_cross);
                    tv_cross.setOnClickListener(view -> dialog.dismiss());
                    tv_title.setText(mBanner.getTitle());
                    Picasso.with(this).load(mBanner.getUrl()).into(iv_banner);
                    dialog.show();
                }
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        }
    }

    /**
     * Joins ribbon titles into one scrolling line. Each title gets a "   * " prefix, and
     * Arrays.toString joins them with ", " inside brackets that substring then removes. E.g. "A"
     * and "B" give "   * A,    * B". setSelected(true) is needed because a marquee TextView
     * scrolls only while selected.
     */
    private void mShowRibunDashboard(List<Ribbons> mListRibbons) {
        tv_riban.setVisibility(View.VISIBLE);
        try {
            String strArr[] = new String[mListRibbons.size()];
            for (int i = 0; i < mListRibbons.size(); i++) {
                String text=mListRibbons.get(i).getTitle();
                strArr[i] = "   * "+text;
            }
            StringBuilder b = new StringBuilder();
            for (String s : strArr) {
                b.append(s);

            }
            String str = Arrays.toString(strArr);
            tv_riban.setText(str.substring(1, str.length() - 1));
            tv_riban.setSelected(true);
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * After a refresh, rebuilds the stored row for the active account from the new response plus
     * the school values saved in "LoginDetails_BaseUrl", marked active with 1, and updates it by
     * uid. A missing user or uid 0 skips the update. The name falls back to the registration
     * number and the post to seating.
     */
    private void mSaveLoginDetailsInLocalDbOnRefresh(LoginDetails loginObj) {
        try {
            SharedPreferences mSharedPreferences_BaseURL = getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE);
            String ImageURL = mSharedPreferences_BaseURL.getString("ImageURL", "");
            String BaseURL = mSharedPreferences_BaseURL.getString("BaseURL", "");
            String SchoolName = mSharedPreferences_BaseURL.getString("SchoolName", "");
            String Town = mSharedPreferences_BaseURL.getString("Town", "");


            if (loginObj.getData() != null && loginObj.getData().getUser() != null && loginObj.getData().getUser().getUid() != 0) {
                String mCurrentDate = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).format(new Date());
                String Name = "";
                if (loginObj.getData().getUser().getProfile().getName() == null)
                    Name = loginObj.getData().getUser().getProfile().getRegistration_no();
                else
                    Name = loginObj.getData().getUser().getProfile().getName();

                String Post = "";
                if (loginObj.getData().getUser().getProfile().getDesignation() == null)
                    Post = loginObj.getData().getUser().getProfile().getSeating();
                else
                    Post = loginObj.getData().getUser().getProfile().getDesignation();


                UserDetails userDetails = new UserDetails();
                userDetails.setUsername(mUsername);
                userDetails.setPassword(mPassword);
                userDetails.setName(Name);
                userDetails.setImage_URL(loginObj.getData().getUser().getProfile().getImg());
                userDetails.setSid(loginObj.getData().getUser().getProfile().getSid());
                userDetails.setPid(loginObj.getData().getUser().getProfile().getPid());
                userDetails.setUid(loginObj.getData().getUser().getUid());
                userDetails.setEid(loginObj.getData().getUser().getProfile().getId());
                userDetails.setUser_type(loginObj.getData().getUser().getType());
                userDetails.setIs_active(1);
                userDetails.setCreated_on(mCurrentDate);
                userDetails.setUpgrade_on(mCurrentDate);
                userDetails.setPost(Post);
                userDetails.setClass_section(loginObj.getData().getUser().getProfile().getClassName() + " - " + loginObj.getData().getUser().getProfile().getSection());
                userDetails.setLogin_image_url(ImageURL);
                userDetails.setBase_url(BaseURL);
                userDetails.setSchool_name(SchoolName);
                userDetails.setTown(Town);
                MyDataSource myDataSource = new MyDataSource(this);
                myDataSource.open();
                myDataSource.mUpdateTableUserDetailsByUid(String.valueOf(loginObj.getData().getUser().getUid()), userDetails);
                myDataSource.close();
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Logs in again with the stored credentials, sending 1 as the third argument. On status 1 with
     * non-empty credentials, it saves the response to preferences and the local table, then starts
     * a new instance of this screen with it and finishes this one without animation. Other
     * statuses show the server's "err" text.
     */
    private void mRefreshApp() {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String mUsername = mSharedPreferences.getString("Username", "");
        String mPassword = mSharedPreferences.getString("Password", "");

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getLoginDetailsForReffreshButton(mUsername, mPassword, 1).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        if (response.body() != null) {
                            try {
                                if (response.body() != null) {
                                    if (response.body().get("status").getAsInt() == 1) {
                                        Gson gson = new Gson();
                                        mLoginDetails = gson.fromJson(response.body(), LoginDetails.class);
                                        if (!mUsername.equalsIgnoreCase("") && !mPassword.equalsIgnoreCase("")) {
                                            MySharedPefrences.saveValueInSharedPrefrence(DashboardActivity.this, mLoginDetails, mUsername, mPassword);
                                            mSaveLoginDetailsInLocalDbOnRefresh(mLoginDetails);
                                            Intent intent = new Intent(DashboardActivity.this, DashboardActivity.class);
                                            intent.putExtra("LoginDetails", mLoginDetails);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            startActivity(intent);
                                            DashboardActivity.this.finish();
                                        }
                                    } else
                                        Toast.makeText(DashboardActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                AndroidUtils.handleException(e);
                                if (dialog.isShowing())
                                    dialog.dismissWithAnimation();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        Toast.makeText(DashboardActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
                if (dialog.isShowing())
                    dialog.dismissWithAnimation();
            }
        } else {
            if (dialog.isShowing())
                dialog.dismissWithAnimation();
            Toast.makeText(DashboardActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Shows the stored accounts in a dialog, whose adapter handles switching. "Add account" swaps
     * that dialog for a login sheet that cannot be cancelled. The sheet's picker, show-password
     * box, back link and login button are set up only when mAllSchools has loaded; otherwise the
     * sheet opens without them.
     */
    private void mAddNewAccount() {
        try {
            MyDataSource myDataSource = new MyDataSource(this);
            myDataSource.open();
            List<UserDetails> mListUserDetails = myDataSource.getAllUserDetailsData();
            myDataSource.close();

            Dialog dialog = new Dialog(DashboardActivity.this);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_for_multiple_user);
            RecyclerView rv_multiple_user = dialog.findViewById(R.id.rv_multiple_user);
            rv_multiple_user.setLayoutManager(new LinearLayoutManager(DashboardActivity.this));
            rv_multiple_user.setAdapter(new AdapterForMultipleAccount(DashboardActivity.this, mListUserDetails, dialog));
            rv_multiple_user.setItemAnimator(new DefaultItemAnimator());
            LinearLayout ll_add_account = dialog.findViewById(R.id.ll_add_account);
            ll_add_account.setOnClickListener(view2 -> {
                dialog.dismiss();
                BottomSheetDialog mDialogLogin = new BottomSheetDialog(DashboardActivity.this);
                Objects.requireNonNull(mDialogLogin.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mDialogLogin.setContentView(R.layout.layout_for_add_account);
                mDialogLogin.setCancelable(false);
                EditText et_username = mDialogLogin.findViewById(R.id.et_username);
                EditText et_password = mDialogLogin.findViewById(R.id.et_password);
                LinearLayout ll_select_school = mDialogLogin.findViewById(R.id.ll_select_school);

                CheckBox cb_showPassword = mDialogLogin.findViewById(R.id.cb_showPassword);

                if (mAllSchools != null) {
                    // With exactly one school, the picker is hidden and that school is chosen up
                    // front, so no selection is needed.
                    if (mAllSchools.getData() != null && mAllSchools.getData().size() == 1) {
                        ll_select_school.setVisibility(View.GONE);
                        mAllSchoolObj = mAllSchools.getData().get(0);
                    }
                    SearchableSpinner spin_schools = mDialogLogin.findViewById(R.id.spin_schools);
                    if (mAllSchools.getData() != null && !mAllSchools.getData().isEmpty()) {
                        try {
                            mHashMapForSchools.clear();
                            // One extra slot for the placeholder: three schools give a four-entry
                            // array with labels at 1 to 3.
                            mSchoolArr = new String[mAllSchools.getData().size() + 1];
                            mSchoolArr[0] = "-- select --";

                            for (int i = 0; i < mAllSchools.getData().size(); i++) {
                                mSchoolArr[i + 1] = mAllSchools.getData().get(i).getName() + " " + mAllSchools.getData().get(i).getTown();
                                mHashMapForSchools.put(mAllSchools.getData().get(i).getName() + " " + mAllSchools.getData().get(i).getTown(), mAllSchools.getData().get(i));
                            }

                            ArrayAdapter aa = new ArrayAdapter(DashboardActivity.this, android.R.layout.simple_spinner_item, mSchoolArr);
                            aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            //Setting the ArrayAdapter data on the Spinner
                            spin_schools.setAdapter(aa);
                            spin_schools.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // Position 0 is the placeholder and is ignored, so the
                                    // previous choice, if any, is kept.
                                    if (spin_schools.getSelectedItemPosition() != 0)
                                        mAllSchoolObj = mHashMapForSchools.get(spin_schools.getSelectedItem().toString());
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        } catch (Exception e) {
                            AndroidUtils.handleException(e);
                        }
                    }

                    cb_showPassword.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                        if (isChecked) {
                            // A null transformation shows the password as plain text; a new
                            // PasswordTransformationMethod masks it again.
                            et_password.setTransformationMethod(null);
                        } else {
                            et_password.setTransformationMethod(new PasswordTransformationMethod());
                        }
                    });

                    LinearLayout go_back = mDialogLogin.findViewById(R.id.ll_back_to_users);
                    // Goes back from the login sheet to the accounts dialog, which was dismissed
                    // but not discarded, so it can be shown again.
                    go_back.setOnClickListener(view1 -> {
                        mDialogLogin.dismiss();
                        dialog.show();
                    });

                    Button btn_login = mDialogLogin.findViewById(R.id.btn_login);
                    btn_login.setOnClickListener(v -> {
                        username = et_username.getText().toString().trim();
                        password = et_password.getText().toString().trim();
                        if (username == null || username.equalsIgnoreCase("")) {
                            et_username.setFocusable(true);
                            et_username.setError(getResources().getString(R.string.empty));
                        } else if (password.equalsIgnoreCase("")) {
                            et_password.setFocusable(true);
                            et_password.setError(getResources().getString(R.string.emptyPass));
                        } else {
                            if (mAllSchools.getData().size() > 1 && Objects.requireNonNull(spin_schools).getSelectedItemPosition() == 0) {
                                Toast.makeText(this, "Please select School !", Toast.LENGTH_SHORT).show();
                            } else {
                                if (mAllSchoolObj != null && mAllSchoolObj.getUrl() != null && !mAllSchoolObj.getUrl().equalsIgnoreCase(""))
                                    mLoginWithAnotherUser("https://" + mAllSchoolObj.getUrl(), mDialogLogin);
                            }
                        }
                    });
                    mDialogLogin.show();
                }
            });
            dialog.show();
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Reloads the school list for the add-account sheet with a spinner. A reply with a body
     * replaces mAllSchools; a failure shows a toast and keeps the old list.
     */
    private void getAllSchools() {
        SweetAlertDialog dialog = new SweetAlertDialog(DashboardActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        if (AndroidUtils.isInternetConnected(DashboardActivity.this)) {
            try {
                Api.getRetrofitInstance().create(ApiInterface.class).getAllSchools().enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        if (response.body() != null) {
                            // Cleared before parsing so a reply that parses to nothing leaves null
                            // rather than the old list.
                            mAllSchools = null;
                            Gson gson = new Gson();
                            mAllSchools = gson.fromJson(response.body(), AllSchools.class);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        Toast.makeText(DashboardActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                if (dialog.isShowing())
                    dialog.dismissWithAnimation();
                AndroidUtils.handleException(e);
            }
        } else {
            if (dialog.isShowing())
                dialog.dismissWithAnimation();
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Inserts the added account as inactive (is_active 0) with the typed credentials and the
     * chosen school's logo, URL, name and town. Missing class or section stores an empty
     * class_section instead of "null - null", and a positive insert result shows the success
     * toast.
     */
    private void mSaveLoginDetailsInLocalDB(LoginDetails loginObj) {
        try {
            String mCurrentDate = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).format(new Date());
            String Name = "";
            if (loginObj.getData().getUser().getProfile().getName() == null)
                Name = loginObj.getData().getUser().getProfile().getRegistration_no();
            else
                Name = loginObj.getData().getUser().getProfile().getName();

            String Post = "";
            if (loginObj.getData().getUser().getProfile().getDesignation() == null)
                Post = loginObj.getData().getUser().getProfile().getSeating();
            else
                Post = loginObj.getData().getUser().getProfile().getDesignation();


            UserDetails userDetails = new UserDetails();
            userDetails.setUsername(username);
            userDetails.setPassword(password);
            userDetails.setName(Name);
            userDetails.setImage_URL(loginObj.getData().getUser().getProfile().getImg());
            userDetails.setSid(loginObj.getData().getUser().getProfile().getSid());
            userDetails.setPid(loginObj.getData().getUser().getProfile().getPid());
            userDetails.setUid(loginObj.getData().getUser().getUid());
            userDetails.setEid(loginObj.getData().getUser().getProfile().getId());
            userDetails.setUser_type(loginObj.getData().getUser().getType());
            userDetails.setIs_active(0);
            userDetails.setCreated_on(mCurrentDate);
            userDetails.setUpgrade_on(mCurrentDate);
            userDetails.setPost(Post);

            if (loginObj.getData().getUser().getProfile().getClassName() != null && loginObj.getData().getUser().getProfile().getSection() != null)
                userDetails.setClass_section(loginObj.getData().getUser().getProfile().getClassName() + " - " + loginObj.getData().getUser().getProfile().getSection());
            else
                userDetails.setClass_section("");

            if (mAllSchoolObj != null) {
                if (mAllSchoolObj.getLogo() != null && mAllSchoolObj.getLogo().getServingUrl() != null) {
                    userDetails.setLogin_image_url(mAllSchoolObj.getLogo().getServingUrl());
                }
                if (mAllSchoolObj.getUrl() != null)
                    userDetails.setBase_url(mAllSchoolObj.getUrl());

                if (mAllSchoolObj.getName() != null)
                    userDetails.setSchool_name(mAllSchoolObj.getName());

                if (mAllSchoolObj.getTown() != null)
                    userDetails.setTown(mAllSchoolObj.getTown());
            }

            MyDataSource myDataSource = new MyDataSource(this);
            myDataSource.open();
            long mRes = myDataSource.insertUserDetailsData(userDetails);
            if (mRes > 0) {
                Toast.makeText(this, getResources().getString(R.string.account_add_success), Toast.LENGTH_SHORT).show();
            }
            myDataSource.close();
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    //login with another user in another school....
    private void mLoginWithAnotherUser(String url, Dialog mDialogLogin) {
        SweetAlertDialog dialog = new SweetAlertDialog(DashboardActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        String mDeviceID = AndroidUtils.getDeviceId(this);
        String mDeviceType = "Android";

        // Sets up the DeviceName library with this context; the model and brand sent below come
        // straight from Build.
        DeviceName.init(this);

        String mModelName = Build.MODEL;
        String mDeviceBrand = Build.MANUFACTURER;

        if (AndroidUtils.isInternetConnected(DashboardActivity.this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin(url).create(ApiInterface.class).getLoginDetails(username, password, token, mDeviceID, mDeviceType, mModelName, mDeviceBrand, null).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        if (response.body() != null) {
                            try {
                                if (response.body() != null) {
                                    if (response.body().get("status").getAsInt() == 1) {
                                        Gson gson = new Gson();
                                        mLoginDetails = gson.fromJson(response.body(), LoginDetails.class);

                                        if (mLoginDetails != null && mLoginDetails.getData().getUser().getUid() != 0) {
                                            try {
                                                // The strong-password flag is passed on so the
                                                // change dialog can apply the server's rule for the
                                                // new password.
                                                boolean mStrongPwd = mLoginDetails.getData().isStrongPwd();
                                                boolean mBoolShowPwdChange = mLoginDetails.getData().isShowPwdChange();
                                                if (mBoolShowPwdChange) {
                                                    Utility utility = new Utility();
                                                    utility.mChangePasswordDialog(DashboardActivity.this, mStrongPwd, username, password);
                                                } else {
                                                    mDialogLogin.dismiss();
                                                    MyDataSource myDataSource = new MyDataSource(DashboardActivity.this);
                                                    myDataSource.open();
                                                    List<UserDetails> mUserDetailsList = myDataSource.getAllUserDetailsDataByUID(mLoginDetails.getData().getUser().getUid());
                                                    myDataSource.close();
                                                    // The uid lookup stops the same account from being
                                                    // stored twice; a match shows "Account already Added
                                                    // !!" instead.
                                                    if (mUserDetailsList.isEmpty()) {
                                                        mSaveLoginDetailsInLocalDB(mLoginDetails);
                                                    } else
                                                        Toast.makeText(DashboardActivity.this, "Account already Added !!", Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (Exception e) {
                                                AndroidUtils.handleException(e);
                                            }
                                        }
                                    } else
                                        Toast.makeText(DashboardActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                AndroidUtils.handleException(e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        Toast.makeText(DashboardActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
                if (dialog.isShowing())
                    dialog.dismissWithAnimation();
            }
        } else {
            if (dialog.isShowing())
                dialog.dismissWithAnimation();
            Toast.makeText(DashboardActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }
}
