/*
 * Loads a student's chat inbox and outbox and shows them in a two-tab pager. onCreate builds the
 * Inbox and Outbox tabs and reads login details from shared preferences, switching to a second
 * preference set in the admin-dashboard case. It then fires two independent asynchronous Retrofit
 * calls with the same credentials. Each successful reply is parsed with Gson into a public static
 * StudentChat field and a new ChatPagerAdapter is attached, so the pager has no adapter until the
 * first successful reply arrives. Back navigation either finishes normally or hands the stored
 * credentials to MySharedPefrences, depending on a dashboard flag read at startup.
 */
package com.db.nascorp.demo.StudentLogin.Activities.Chat;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.StudentChat;
import com.db.nascorp.demo.StudentLogin.TabsAdapters.ChatPagerAdapter;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentChatActivity extends AppCompatActivity {

    /**
     * Credentials loaded in onCreate; they are sent with both chat calls and reused by
     * onBackPressed.
     */
    private String mUsername, mPassword;
    private TabLayout tabLayout;
    private ViewPager simpleViewPager;
    /**
     * Parsed replies are kept in static fields, so they outlive this activity instance and any
     * class in the app can read them; each is assigned only after a reply with status 1.
     */
    public static StudentChat mChatInBox, mChatOutbox;
    /**
     * Mode taken from the intent extra of the same name; it is 0 when the extra is absent, and the
     * value 4 enables the fallback credential set.
     */
    public static int mFromStudentOrTeacher;
    /**
     * Read from preferences with default 0, so it is never null by the time onBackPressed unboxes
     * it.
     */
    private Integer adminStudentDashboard = null;
    /**
     * Stays null unless the fallback credential set is used, in which case it becomes 1; it is
     * passed unchanged as the last argument of both chat requests.
     */
    private Integer enc_pwd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_chat);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // Views must be bound before the tab and pager code below uses tabLayout and
        // simpleViewPager.
        findViewByIds();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tvHeader = toolbar.findViewById(R.id.toolbar_title);
        tvHeader.setText(getResources().getString(R.string.chat));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        try {
            mFromStudentOrTeacher = getIntent().getIntExtra("mFromStudentOrTeacher", 0);
        }catch (Exception e){
            AndroidUtils.handleException(e);
        }

        // Tabs are added in a fixed order, so the tab count is 2, with position 0 as Inbox and 1
        // as Outbox; the adapter is created with this count.
        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText(getResources().getString(R.string.inbox));
        tabLayout.addTab(firstTab);

        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setText(getResources().getString(R.string.outbox));
        tabLayout.addTab(secondTab);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager in step with tab taps; the reverse direction, where swipes move
                // the tab indicator, is wired only once an adapter is set in the response
                // callbacks.
                simpleViewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        SharedPreferences loginSharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = loginSharedPreferences.getString("Username", "");
        mPassword = loginSharedPreferences.getString("Password", "");
        int sid = loginSharedPreferences.getInt("sid", 0);
        int pid = loginSharedPreferences.getInt("pid", 0);
        adminStudentDashboard = loginSharedPreferences.getInt("AdminStudentDashboard", 0);

        // Fallback: when the mode is 4 and either id in LoginDetails is 0, all four values come
        // from LoginDetailsForAdminStudentDashboard instead. For example, sid 12 with pid 0 still
        // triggers the switch, and both ids are replaced.
        if (mFromStudentOrTeacher == 4 && (sid == 0 || pid ==0)) {
            SharedPreferences loginSharedPreferencesForAdminStudentDashboard = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
            mUsername = loginSharedPreferencesForAdminStudentDashboard.getString("Username", "");
            mPassword = loginSharedPreferencesForAdminStudentDashboard.getString("Password", "");
            sid = loginSharedPreferencesForAdminStudentDashboard.getInt("sid", 0);
            pid = loginSharedPreferencesForAdminStudentDashboard.getInt("pid", 0);
            enc_pwd = 1;
        }

        if (AndroidUtils.isInternetConnected(StudentChatActivity.this)) {
            // A non-cancelable progress dialog is shown only for the inbox call and is closed in
            // either of its callbacks; the outbox call runs without a loader.
            SweetAlertDialog dialog = new SweetAlertDialog(StudentChatActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                apiInterface.getChatInbox(mUsername, mPassword, sid, pid, enc_pwd)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // The isShowing guard avoids dismissing a dialog that is already
                                // gone.
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                if (response.body() != null) {
                                    // Status 1 means success; any other value shows the server's
                                    // "err" text followed by " !". A null body shows nothing at
                                    // all.
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        mChatInBox = new Gson().fromJson(response.body(), StudentChat.class);
                                        // A fresh adapter replaces any earlier one, so whichever
                                        // of the two calls succeeds last sets the adapter that
                                        // stays.
                                        ChatPagerAdapter adapter = new ChatPagerAdapter(getSupportFragmentManager(),
                                                tabLayout.getTabCount());
                                        simpleViewPager.setAdapter(adapter);

                                        // Each successful reply adds one more page-change
                                        // listener, so after both succeed, two listeners push the
                                        // same page position to the tabs.
                                        simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                    } else {
                                        Toast.makeText(StudentChatActivity.this, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(StudentChatActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            Toast.makeText(StudentChatActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(StudentChatActivity.this);
        }

        // The outbox request is issued right after the inbox one without waiting for it, so the
        // two replies can arrive in either order.
        if (AndroidUtils.isInternetConnected(StudentChatActivity.this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                apiInterface.getChatOutBox(mUsername, mPassword, sid, pid, enc_pwd)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                if (response.body() != null) {
                                    // Same status and err handling as the inbox reply, storing the
                                    // result into mChatOutbox.
                                    if (response.body().get("status").getAsInt() == 1) {
                                        mChatOutbox = new Gson().fromJson(response.body(), StudentChat.class);
                                        ChatPagerAdapter adapter = new ChatPagerAdapter(getSupportFragmentManager(),
                                                tabLayout.getTabCount());
                                        simpleViewPager.setAdapter(adapter);

                                        simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                    } else {
                                        Toast.makeText(StudentChatActivity.this, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                Toast.makeText(StudentChatActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            }catch (Exception e){
                AndroidUtils.handleException(e);
            }
        } else {
            Toast.makeText(StudentChatActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(StudentChatActivity.this);
        }

    }

    private void findViewByIds() {
        simpleViewPager = (ViewPager) findViewById(R.id.simpleViewPager); // initiate a view pager
        tabLayout = (TabLayout) findViewById(R.id.simpleTabLayout); // initiate a tab layout
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like Back; every item is reported as handled because true
        // is returned regardless.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Value 3 gives normal back navigation. Any other value, including the default 0, calls
        // mGetLoginDetails with the credentials chosen in onCreate, which may be the fallback
        // ones. The normal back press then runs only if that call throws.
        if (adminStudentDashboard == 3) {
            super.onBackPressed();
        }else {
            try {
                MySharedPefrences.mGetLoginDetails(StudentChatActivity.this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                AndroidUtils.handleException(e);
            }
        }
    }
}
