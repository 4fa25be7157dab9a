/*
 * Lists visitors fetched from the server using the username and password stored under
 * "LoginDetails". mGetDataFromServer is the one fetch path, called on start, after a swipe
 * refresh, and from the filter dialog with a date and free text. Each call shows a progress dialog
 * and sends the request. On status 1 it parses the body into AllVisitors and builds a new
 * AdapterForAllVisitors with the returned cursor and has-next flag. The add button opens
 * AddNewVisitorActivity and finishes this screen. Back hands the stored credentials to
 * MySharedPefrences.mGetLoginDetails.
 */
package com.db.nascorp.demo.VisitorLogin.Activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.db.nascorp.demo.VisitorLogin.Entity.AllVisitors;
import com.db.nascorp.demo.VisitorLogin.Entity.Visitors;
import com.db.nascorp.demo.VisitorLogin.RecyclerviewAdapter.AdapterForAllVisitors;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VisitorListActivity extends AppCompatActivity {

    private RecyclerView rv_visitors;

    private LinearLayout ll_parent;

    /**
     * Set from the response's hn flag and passed to the adapter together with mCursor.
     */
    private boolean mHasNext = false;

    /**
     * Starts at 1 and is overwritten only by a non-empty response, so an empty result keeps the
     * previous value.
     */
    private int mCursor = 1;

    /**
     * Each fetch assigns a new progress dialog here. The callbacks read this field, so they act on
     * whichever dialog was created last.
     */
    private SweetAlertDialog dialog;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private FloatingActionButton fab_add_visitors;

    /**
     * Read once in onCreate, then sent with every request and handed on when back is pressed.
     */
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_list);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(getResources().getString(R.string.All_Visitors));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Missing keys default to empty strings, so a request is still sent with empty
        // credentials.
        SharedPreferences loginDetailsPrefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = loginDetailsPrefs.getString("Username", "");
        mPassword = loginDetailsPrefs.getString("Password", "");


        // The refresh waits 1000 ms on the main looper and then reloads without filters. The
        // spinner is cleared right after the call starts, so the progress dialog covers the wait
        // for the response.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                mGetDataFromServer(null, null);
                mSwipeRefreshLayout.setRefreshing(false);
            }, 1000);
        });

        // finish() removes this screen from the back stack once the add screen opens.
        fab_add_visitors.setOnClickListener(view -> {
            startActivity(new Intent(this, AddNewVisitorActivity.class));
            finish();
        });
        // The first load passes null date and text, so no filter is applied.
        mGetDataFromServer(null, null);
    }

    private void mGetDataFromServer(String Date, String Text) {
        // The dialog is not cancellable, so the screen stays blocked until the response, the
        // failure callback or the offline branch dismisses it.
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        // When offline, no request is sent. The progress dialog is dismissed at once, and both a
        // toast and the shared error dialog are shown.
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                // Date and Text are null on unfiltered loads. The filter dialog passes trimmed
                // strings, which may be empty.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getVisitorsList(mUsername, mPassword, Text, 1, Date).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            // Only status 1 counts as success. Any other status shows the body's
                            // "err" string as a toast.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                try {
                                    AllVisitors mAllVisitors = new Gson().fromJson(response.body(), AllVisitors.class);
                                    if (mAllVisitors != null && mAllVisitors.getData() != null && mAllVisitors.getData().getVisitors() != null) {
                                        if (!mAllVisitors.getData().getVisitors().isEmpty()) {
                                            rv_visitors.setVisibility(View.VISIBLE);
                                            // Cursor and has-next are stored only when visitors
                                            // came back, then forwarded to the new adapter.
                                            mCursor = mAllVisitors.getData().getCursor();
                                            mHasNext = mAllVisitors.getData().isHn();
                                            setListOfVisitors(mAllVisitors.getData().getVisitors(), mCursor, mHasNext);
                                        } else {
                                            rv_visitors.setVisibility(View.GONE);
                                            // An empty list hides the recycler and sets the
                                            // no_data drawable on the parent. A later non-empty
                                            // load shows the recycler again, but this method does
                                            // not reset the background.
                                            ll_parent.setBackground(ContextCompat.getDrawable(VisitorListActivity.this, R.drawable.no_data));
                                        }
                                    }
                                } catch (Exception e) {
                                    AndroidUtils.handleException(e);
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                }
                            } else {
                                Toast.makeText(VisitorListActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(VisitorListActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable error) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(VisitorListActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                    }
                });
            } catch (Exception e) {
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

    /**
     * A new layout manager and adapter are built on every call, replacing the previous list
     * instead of appending to it. The cursor and mHasNext parameters shadow the fields of the same
     * names.
     */
    private void setListOfVisitors(List<Visitors> mVisitorsList, int cursor, boolean mHasNext) {
        try {
            if (mVisitorsList != null && !mVisitorsList.isEmpty()) {
                LinearLayoutManager mLinearLayoutManagerVertical = new LinearLayoutManager(this);
                rv_visitors.setLayoutManager(mLinearLayoutManagerVertical);
                AdapterForAllVisitors mAdapterForAllVisitors = new AdapterForAllVisitors(this, mVisitorsList, cursor, mHasNext);
                rv_visitors.setAdapter(mAdapterForAllVisitors);
                rv_visitors.setItemAnimator(new DefaultItemAnimator());
                rv_visitors.setHasFixedSize(true);
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e)
        {
            AndroidUtils.handleException(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fillter_new, menu);
        return true;
    }

    private void findViewByIDs() {
        rv_visitors = findViewById(R.id.rv_visitors);
        fab_add_visitors = findViewById(R.id.fab_add_visitors);
        mSwipeRefreshLayout = findViewById(R.id.mSwiperefreshlayout);
        ll_parent = findViewById(R.id.ll_parent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_filletr) {
            // The filter dialog is built anew on each tap. This local dialog shadows the
            // progress-dialog field.
            Dialog dialog = new Dialog(this);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_fillter_visitor);
            dialog.setCancelable(true);
            LinearLayout ll_date = dialog.findViewById(R.id.ll_date);
            TextView tv_date = dialog.findViewById(R.id.tv_date);
            EditText et_fts = dialog.findViewById(R.id.et_fts);

            Button btn_update = dialog.findViewById(R.id.btn_update);
            ll_date.setOnClickListener(view -> {

                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // DatePicker months are zero-based, hence the +1. The text is day-month-year with
                // no zero padding, so day 5 of month index 2 in year Y becomes "5-3-Y".
                DatePickerDialog datePickerDialog = new DatePickerDialog(VisitorListActivity.this, (datePicker, year1, month1, day1) -> tv_date.setText(day1 + "-" + (month1 + 1) + "-" + year1), year, month, day);
                datePickerDialog.show();

            });
            btn_update.setOnClickListener(view -> {
                try {
                    dialog.dismiss();
                    // The dialog is dismissed first, then the trimmed label text and search text
                    // become the Date and Text of a new fetch.
                    mGetDataFromServer(tv_date.getText().toString().trim(), et_fts.getText().toString().trim());
                } catch (Exception e) {
                    AndroidUtils.handleException(e);
                }
            });


            dialog.show();
        }

        return true;

    }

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
