/*
 * Shows newsletters for the logged-in user and chooses the request by the stored user type:
 * students by sid, teachers and admins by eid, each through its own endpoint. onCreate reads the
 * credentials, user type and ids from the "LoginDetails" preferences, loads the list once and
 * reloads it on swipe. Admins also get a floating button that opens the add-newsletter screen and
 * finishes this one. A progress dialog blocks the screen while a load runs, and each response
 * branch dismisses it.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.NewsLetters.NewsLetters;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForNewsletters;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuNewsLatterActivity extends AppCompatActivity {
    private RecyclerView mRecyclerNewsLetters;
    /**
     * mUserType controls both the floating button's visibility and which newsletter endpoint is
     * called.
     */
    private String mUsername, mPassword, mUserType;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private FloatingActionButton floating_action_button;
    /**
     * Default to 0 when not stored; sid is sent only for students, and eid for teachers and
     * admins.
     */
    private int sid, eid;
    private FrameLayout ll_parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_news_latter);

        //*orientation checker
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIDs();

        //*Setup Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.newsletter));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences spf = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = spf.getString("Username", "");
        mPassword = spf.getString("Password", "");
        mUserType = spf.getString("UserType", "");
        sid = spf.getInt("sid", 0);
        eid = spf.getInt("eid", 0);

        // A swipe waits 1000 ms on the main looper before reloading, then clears the swipe spinner
        // while the progress dialog covers the request.
        mSwipeRefreshLayout.setOnRefreshListener(() -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
            mGetDataFromServer();
            mSwipeRefreshLayout.setRefreshing(false);
        }, 1000));

        // The comparison ignores case; every other user type hides the button.
        if (mUserType.equalsIgnoreCase("Admin")) {
            floating_action_button.setVisibility(View.VISIBLE);
            floating_action_button.setOnClickListener(v -> {
                Intent intent = new Intent(StuNewsLatterActivity.this, StuAddNewsLatterActivity.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so a new instance loads fresh
                // data when it is opened again.
                finish();
            });
        } else {
            floating_action_button.setVisibility(View.GONE);
        }

        mGetDataFromServer();
    }

    private void mGetDataFromServer() {
        SweetAlertDialog SDDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        SDDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        SDDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        SDDialog.setCancelable(false);
        SDDialog.show();
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> objectCall = null;
                // The type strings match the stored value ignoring case; Admin uses the same eid
                // as Teacher but calls a separate endpoint.
                if (mUserType.equalsIgnoreCase("Student")) {
                    objectCall = apiInterface.getNewslettersForStu(mUsername, mPassword, sid);
                } else if (mUserType.equalsIgnoreCase("Teacher")) {
                    objectCall = apiInterface.getNewslettersForTch(mUsername, mPassword, eid);
                } else if (mUserType.equalsIgnoreCase("Admin")) {
                    objectCall = apiInterface.getNewslettersForAdm(mUsername, mPassword, eid);
                }

                objectCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // A null body, which Retrofit gives for non-2xx responses, dismisses the
                        // dialog and shows the generic error in the else branch.
                        if (response.body() != null) {
                            if (SDDialog.isShowing()) {
                                SDDialog.dismissWithAnimation();
                            }
                            // has("status") guards against a missing key before the value is read;
                            // any status other than 1 falls to the error toast.
                            if (response.body() != null && response.body().has("status") && response.body().get("status").getAsInt() == 1) {
                                try {
                                    Gson gson = new Gson();
                                    NewsLetters newsLetters = gson.fromJson(response.body(), NewsLetters.class);
                                    // Null or empty data only paints the no_data background; an
                                    // adapter from an earlier load stays in place.
                                    if (newsLetters != null && newsLetters.getData() != null && !newsLetters.getData().isEmpty()) {
                                        // The layout manager and adapter are rebuilt on every
                                        // successful load, so a reload replaces the previous
                                        // adapter.
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(StuNewsLatterActivity.this);
                                        mRecyclerNewsLetters.setLayoutManager(linearLayoutManager);
                                        AdapterForNewsletters adapterForNewsletters = new AdapterForNewsletters(StuNewsLatterActivity.this, newsLetters.getData());
                                        mRecyclerNewsLetters.setAdapter(adapterForNewsletters);
                                        mRecyclerNewsLetters.setItemAnimator(new DefaultItemAnimator());
                                        mRecyclerNewsLetters.setHasFixedSize(true);
                                    } else {
                                        ll_parent.setBackground(ContextCompat.getDrawable(StuNewsLatterActivity.this, R.drawable.no_data));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (SDDialog.isShowing()) {
                                        SDDialog.dismissWithAnimation();
                                    }
                                }
                            } else {
                                // Shows the server's "err" text when present, otherwise the
                                // generic error string.
                                Toast.makeText(StuNewsLatterActivity.this, response.body().has("err") ? response.body().get("err").getAsString() : getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (SDDialog.isShowing()) {
                                SDDialog.dismissWithAnimation();
                            }
                            Toast.makeText(StuNewsLatterActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (SDDialog.isShowing()) {
                            SDDialog.dismissWithAnimation();
                        }
                        Toast.makeText(StuNewsLatterActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (SDDialog.isShowing()) {
                SDDialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar home arrow goes through onBackPressed. Returning true for every item
            // consumes all menu selections.
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // Navigation is handed to MySharedPefrences.mGetLoginDetails with the stored
            // credentials; the default back behaviour runs only if that call throws.
            MySharedPefrences.mGetLoginDetails(StuNewsLatterActivity.this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }

    /**
     * Must run before onCreate sets the refresh listener and the button's visibility, since both
     * use these fields.
     */
    private void findViewByIDs() {
        mRecyclerNewsLetters = findViewById(R.id.mRecyclerNewsLetters);
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        floating_action_button = findViewById(R.id.floating_action_button);
        ll_parent = findViewById(R.id.ll_parent);
    }
}
