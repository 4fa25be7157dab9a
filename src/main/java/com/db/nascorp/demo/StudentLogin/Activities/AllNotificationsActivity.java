/*
 * Loads the information notifications for the stored login and lists them, or shows a no-data
 * background when the list is empty. onCreate reads the username, password and push token from
 * shared preferences, shows a blocking progress dialog and enqueues one request on the after-login
 * client. The callback, which Api delivers on the main thread, closes the dialog and then fills
 * the list, shows the server's error text or shows a generic failure toast. The credentials are
 * kept in fields so that back navigation can pass them to MySharedPefrences.mGetLoginDetails.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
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
import com.db.nascorp.demo.StudentLogin.Entity.Notification.AllNotification;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForAllNotification;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All information notifications sent to this device's user (/gw/mob/getInfoNotifications).
 */
public class AllNotificationsActivity extends AppCompatActivity {

    /**
     * Set up once, in the response callback, with a vertical layout and the notification adapter;
     * it stays empty when the request fails or returns no items.
     */
    private RecyclerView rv_notifications;
    /**
     * Root layout whose background becomes the no-data drawable when the reply holds no
     * notifications.
     */
    private LinearLayout ll_parent;
    /**
     * Read from the LoginDetails preferences in onCreate and reused by onBackPressed; a missing
     * entry leaves an empty string.
     */
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_notifications);
        rv_notifications = findViewById(R.id.rv_notifications);
        ll_parent = findViewById(R.id.ll_parent);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Notifications");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Missing keys fall back to empty strings, so the request is still sent with blank
        // credentials and the server's reply decides what is shown.
        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = preferences.getString("Username", "");
        mPassword = preferences.getString("Password", "");
        // The push token comes from its own preferences file and goes with the request, next to
        // the platform name "android".
        String mToken = getSharedPreferences("LoginDetails_FMC_Token", MODE_PRIVATE).getString("FCM_Token", "");

        // Without a connection nothing is requested: a toast and the shared error dialog appear
        // and the list stays empty.
        if (AndroidUtils.isInternetConnected(this)) {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            // Not cancelable, so the screen stays blocked until a callback or the catch below
            // closes the dialog.
            dialog.setCancelable(false);
            dialog.show();
            try {
                // Uses Api.BASE_URL_After_Login, so the school host must already be set; the reply
                // arrives as a raw JsonObject and is mapped only after its status is checked.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getAllNotification(mUsername, mPassword, "android", mToken)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                // The isShowing check keeps a second dismiss from running if the
                                // dialog is already gone.
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                try {
                                    // Status 1 means success. A body without a "status" member
                                    // makes get() return null and getAsInt throw, so the catch
                                    // below passes the exception to handleException and nothing is
                                    // shown.
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        // The whole body, not only "data", is mapped onto
                                        // AllNotification.
                                        AllNotification mAllNotification = new Gson().fromJson(response.body(), AllNotification.class);
                                        // A null data list and an empty one both end in the
                                        // no-data background rather than an empty list.
                                        if (mAllNotification.getData() != null && !mAllNotification.getData().isEmpty()) {
                                            rv_notifications.setLayoutManager(new LinearLayoutManager(AllNotificationsActivity.this));
                                            rv_notifications.setItemAnimator(new DefaultItemAnimator());
                                            rv_notifications.setAdapter(new AdapterForAllNotification(AllNotificationsActivity.this, mAllNotification.getData()));
                                        } else {
                                            ll_parent.setBackground(ContextCompat.getDrawable(AllNotificationsActivity.this, R.drawable.no_data));
                                        }
                                    } else if (response.body() != null) {
                                        // Reached for any status other than 1; an HTTP error
                                        // leaves body() null and skips both branches, so only the
                                        // dialog closes.
                                        Toast.makeText(AllNotificationsActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    AndroidUtils.handleException(e);
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // Network and conversion failures end here with a generic message,
                                // and the list stays empty.
                                Toast.makeText(AllNotificationsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception e) {
                // Covers errors thrown before the call is enqueued, such as a base URL that cannot
                // be parsed, so the blocking dialog does not stay up.
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                AndroidUtils.handleException(e);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item is still reported as handled, because the method always returns true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // Back goes through mGetLoginDetails with the stored credentials; the default back
            // handling runs only if that call throws.
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            AndroidUtils.handleException(e);
        }
    }
}
