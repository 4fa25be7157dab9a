/*
 * Shows a teacher's chat screen with an inbox tab and an outbox tab. onCreate binds the views,
 * reads the saved login details, adds the two tabs and shows one progress dialog. It then queues
 * two independent Retrofit calls, one for the inbox and one for the outbox. Each successful reply
 * is parsed by Gson into a StudentChat, stored in a public static field, and followed by a fresh
 * TchChatPagerAdapter on the ViewPager. The two replies can arrive in either order, and both share
 * the same dialog. Pressing back hands the stored credentials to MySharedPefrences instead of
 * simply closing the screen.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.EmployeeChat;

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
import com.db.nascorp.demo.TeacherLogin.TabsAdapters.TchChatPagerAdapter;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*This Activity has two tabs of Inbox and OutBox*/

public class TchChatActivity extends AppCompatActivity {
    /**
     * Bound in findViewByIds, which onCreate must call before it adds any tab or listener.
     */
    private TabLayout tabLayout;
    private ViewPager simpleViewPager;
    /**
     * Read from the "LoginDetails" preferences, defaulting to an empty string; sent with both chat
     * calls and reused by onBackPressed.
     */
    private String mUsername;
    private String mPassword;
    /**
     * Public static, so it outlives this activity instance and can be read from outside it;
     * replaced only when an inbox reply has status 1.
     */
    public static StudentChat mChatInBox;
    public static StudentChat mChatOutbox;
    /**
     * Set from the intent extra of the same name on every onCreate; 0 when the extra is absent.
     */
    public static int mFromStudentOrTeacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_chat);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        //find ViewID method
        findViewByIds();
        //initialize toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar is expected to be
        // non-null here; requireNonNull turns a missing one into an immediate exception.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        //set title
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.chat));
        // The default title is hidden because the custom toolbar_title TextView shows the chat
        // string instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
//get Selected data provided by Intent
        try {
            // getIntExtra already returns the default 0 when the extra is missing, so the catch
            // only covers a failure in reading the intent itself.
            mFromStudentOrTeacher = getIntent().getIntExtra("mFromStudentOrTeacher", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
//Getting the details like Employee ID, Username, Password by using SharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        // Employee id sent with both calls; 0 when it was never saved.
        int eid = sharedPreferences.getInt("eid", 0);

        //  setup the TabLayout control.
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(getResources().getString(R.string.inbox)); //set tab text
        tabLayout.addTab(tab);
        tab = tabLayout.newTab();
        tab.setText(getResources().getString(R.string.outbox));
        tabLayout.addTab(tab);
//Adding the onTabSelected Listener
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the same index as the tapped tab. The opposite direction,
                // swipe to tab, is wired later by TabLayoutOnPageChangeListener.
                simpleViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

// Below code shows the rotating Progress Dialog while the Api calls run
        SweetAlertDialog dialog = new SweetAlertDialog(TchChatActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        // One dialog serves both calls. Whichever callback runs first dismisses it, so it can
        // vanish while the other call is still pending. The isShowing checks stop a second
        // dismissal.
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        //Calling the Api
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // Inbox request, using the stored username, password and eid.
                Call<JsonObject> call = apiInterface.getTchChatInbox(mUsername, mPassword, eid);

                // enqueue runs the request off the main thread, and Retrofit on Android delivers
                // these callbacks back on the main thread, so the views can be changed inside
                // them.
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        //below statement close the progress dialog
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // A null body, for example from a non-2xx reply, ends the callback
                        // silently: the dialog is gone and no toast is shown.
                        if (response.body() != null) {
                            //get Response data of Api
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                // The whole JSON body, status field included, is mapped onto
                                // StudentChat.
                                mChatInBox = new Gson().fromJson(response.body(), StudentChat.class);
                                //            set up the PagerAdapter
                                TchChatPagerAdapter adapter = new TchChatPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                                // Each successful reply installs a new adapter with two pages.
                                // Whichever of the two calls succeeds last leaves its adapter on
                                // the pager.
                                simpleViewPager.setAdapter(adapter);
                                // Keeps the selected tab in step with swipes; it is added once per
                                // successful reply.
                                simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                            } else {
                                //show Toast messages
                                Toast.makeText(TchChatActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        //below statement close the progress dialog
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        //show Toast messages
                        Toast.makeText(TchChatActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {//else error dialog will show if device is not connected with Internet
            //below statement close the progress dialog
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            //show Toast messages
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            // Shown after the toast. Because the second connectivity check below fails in the same
            // way, an offline start produces this toast and dialog twice.
            AndroidUtils.errorDialogShow(this);
        }


        //Calling the Api
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // Outbox request, with the same credentials and eid as the inbox call.
                Call<JsonObject> call = apiInterface.getTchChatOutBox(mUsername, mPassword, eid);

                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        //below statement close the progress dialog
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            //get Response data of Api
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                // Stored separately from the inbox result, so the two static
                                // fields fill independently.
                                mChatOutbox = new Gson().fromJson(response.body(), StudentChat.class);
                                //            set up the PagerAdapter
                                TchChatPagerAdapter adapter = new TchChatPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                                simpleViewPager.setAdapter(adapter);
                                simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                            } else {
                                //show Toast messages
                                Toast.makeText(TchChatActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        //below statement close the progress dialog
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        //show Toast messages
                        Toast.makeText(TchChatActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {//else error dialog will show if device is not connected with Internet
            //below statement close the progress dialog
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            //show Toast messages
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }


    //    find ViewById Method here
    private void findViewByIds() {
        // Both ids must exist in activity_tch_chat, or the later calls on these fields fail.
        simpleViewPager = (ViewPager) findViewById(R.id.simpleViewPager); // initiate a ViewPager
        tabLayout = (TabLayout) findViewById(R.id.simpleTabLayout); // initiate a TabLayout

    }

    //    onOptionsItemSelected method here
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar's up arrow is handled; the method returns true for every item, so no
        // item falls through to the default handling.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

//    when Back Button press then this method calls
    @Override
    public void onBackPressed() {
        try {
            // Back does not call super here. super.onBackPressed runs only if mGetLoginDetails
            // throws.
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
