/*
 * Shows the visitor list for one day, fetched from the server with the saved login credentials.
 * onCreate finds the views, puts today's date in tv_FromDate and loads it. The date picker and the
 * pull-to-refresh both call mGetDataFromServer with a date string. A status-1 response is parsed
 * into AllVisitors. A non-empty list goes to setListOfVisitors, which builds a new adapter each
 * time, while an empty list hides the recycler and shows a no-data background. mCursor and
 * mHasNext keep the cursor and has-next values of the last non-empty response, which are passed on
 * to the adapter.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForAdmVisitors;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.VisitorLogin.Entity.AllVisitors;
import com.db.nascorp.demo.VisitorLogin.Entity.Visitors;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmVisitorActivity extends AppCompatActivity {

    /**
     * Holds the date being shown. After a pick it holds the dd-MM-yyyy text the picker builds, and
     * it is read again both on refresh and when the adapter is built.
     */
    private TextView tv_FromDate;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerViewForVisitor;
    private LinearLayout ll_parent;

    /**
     * These start at 1 and false and are overwritten by each non-empty response just before the
     * list is built. They are read only when they are handed to the adapter.
     */
    private int mCursor = 1;
    private boolean mHasNext = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_visitor);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIDs();

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull fails at once if the layout gives no action bar, and the later bare
        // getSupportActionBar() call relies on that check having passed.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mToolBarTextView = toolbar.findViewById(R.id.toolbar_title);
        mToolBarTextView.setText(getResources().getString(R.string.All_Visitors));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // A pull to refresh reloads the date currently shown in tv_FromDate.
        final String mCURRENT_DATE_IND = AndroidUtils.getCurrentDateIND();
        tv_FromDate.setText(mCURRENT_DATE_IND);
        tv_FromDate.setOnClickListener(view -> mSelectDate(tv_FromDate));


        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The 1000 ms delay runs on the main looper. The swipe spinner is stopped right after
            // the request is started, not when it finishes, because the progress dialog covers the
            // wait.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                mGetDataFromServer(tv_FromDate.getText().toString().trim());
                mSwipeRefreshLayout.setRefreshing(false);
            }, 1000);
        });
        mGetDataFromServer(mCURRENT_DATE_IND);
    }

    /**
     * Opens a date picker preset to today's date. A chosen date is written into the given view and
     * loaded at once. For example, day 5 with month index 2 gives "05-03-" followed by the year.
     */
    private void mSelectDate(TextView view) {
        Calendar mCalender = Calendar.getInstance();
        int mYEAR = mCalender.get(Calendar.YEAR);
        int mMONTH = mCalender.get(Calendar.MONTH);
        int mDAY = mCalender.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePickerDialog = new DatePickerDialog(this, (view1, mYEAR1, mMONTH1, mDAY1) -> {
            mMONTH1 = (mMONTH1 + 1); //As in Calendar, January = 0
            String mMonth = String.valueOf(mMONTH1);
            // Pads single digits to two so the text keeps the dd-MM-yyyy form: month 9 becomes
            // "09", and day 12 stays "12".
            mMonth = mMonth.length() == 1 ? "0" + mMonth : mMonth;
            String mDayText = String.valueOf(mDAY1);
            mDayText = mDayText.length() == 1 ? "0" + mDayText : mDayText;
            String mDate = mDayText + "-" + mMonth + "-" + mYEAR1;
            view.setText(mDate);
            mGetDataFromServer(mDate);
        }, mYEAR, mMONTH, mDAY);
        mDatePickerDialog.show();
    }

    /**
     * Loads the visitors of one date. The progress dialog cannot be cancelled, so each branch
     * below has to dismiss it. The credentials come from the LoginDetails preferences and are
     * empty strings if they were never saved.
     */
    private void mGetDataFromServer(String mDate) {
        SweetAlertDialog mPDialog = new SweetAlertDialog(AdmVisitorActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        mPDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mPDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        mPDialog.setCancelable(false);
        mPDialog.show();

        final SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        final String mUsername = mSharedPreferences.getString("Username", "");
        final String mPassword = mSharedPreferences.getString("Password", "");
        if (AndroidUtils.isInternetConnected(AdmVisitorActivity.this)) {
            try {
                // Retrofit on Android delivers these callbacks on the main thread, so they update
                // views directly.
                Api.getRetrofitInstanceForAfterLogin()
                        .create(ApiInterface.class)
                        .getVisitorsList(mUsername, mPassword, null, 1, mDate)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                // A null body closes the progress dialog and leaves the list
                                // unchanged.
                                if (response.body() != null) {
                                    if (mPDialog.isShowing()) {
                                        mPDialog.dismissWithAnimation();
                                    }
                                    // Status 1 means success. Any other value shows the server's
                                    // err text as a toast.
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        try {
                                            AllVisitors mAllVisitors = new Gson().fromJson(response.body(), AllVisitors.class);
                                            if (mAllVisitors != null && mAllVisitors.getData() != null && mAllVisitors.getData().getVisitors() != null) {
                                                // A non-empty list shows the recycler on a white
                                                // background. An empty one hides it and uses the
                                                // no_data drawable as the background, which is why a
                                                // later non-empty load sets the white colour again.
                                                if (!mAllVisitors.getData().getVisitors().isEmpty()) {
                                                    mRecyclerViewForVisitor.setVisibility(View.VISIBLE);
                                                    ll_parent.setBackgroundColor(ContextCompat
                                                            .getColor(AdmVisitorActivity.this, R.color.white));

                                                    // Both values are taken from the same response and
                                                    // passed straight to the adapter.
                                                    mCursor = mAllVisitors.getData().getCursor();
                                                    mHasNext = mAllVisitors.getData().isHn();

                                                    setListOfVisitors(mAllVisitors.getData().getVisitors(), mCursor, mHasNext);
                                                } else {
                                                    mRecyclerViewForVisitor.setVisibility(View.GONE);
                                                    ll_parent.setBackground(ContextCompat
                                                            .getDrawable(AdmVisitorActivity.this, R.drawable.no_data));
                                                }
                                            }
                                        } catch (Exception e) {
                                            // A parsing error is only logged and the dialog
                                            // closed, so the list keeps whatever it showed before.
                                            e.printStackTrace();
                                            if (mPDialog.isShowing()) mPDialog.dismissWithAnimation();
                                        }
                                    } else {
                                        Toast.makeText(AdmVisitorActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    if (mPDialog.isShowing()) {
                                        mPDialog.dismissWithAnimation();
                                    }
                                    Toast.makeText(AdmVisitorActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                // This covers network and conversion failures: the dialog is
                                // closed and the generic error is shown.
                                if (mPDialog.isShowing()) {
                                    mPDialog.dismissWithAnimation();
                                }
                                Toast.makeText(AdmVisitorActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // With no connection no request is made. A toast and the shared error dialog tell the
            // user instead.
            if (mPDialog.isShowing()) mPDialog.dismissWithAnimation();
            Toast.makeText(AdmVisitorActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(AdmVisitorActivity.this);
        }
    }

    /**
     * Puts a fresh layout manager and adapter on the recycler on every load, so nothing from the
     * previous list is kept. The adapter also gets the date text read from tv_FromDate at this
     * moment. A null or empty list changes nothing, and any exception goes to
     * AndroidUtils.handleException.
     */
    private void setListOfVisitors(final List<Visitors> mVisitorsList, int cursor, boolean mHasNext) {
        try {
            if (mVisitorsList != null && !mVisitorsList.isEmpty()) {
                String mFromDate = tv_FromDate.getText().toString().trim();
                LinearLayoutManager layoutManager = new LinearLayoutManager(AdmVisitorActivity.this);
                mRecyclerViewForVisitor.setLayoutManager(layoutManager);
                AdapterForAdmVisitors adapterForVisitor = new AdapterForAdmVisitors(AdmVisitorActivity.this, mVisitorsList, cursor, mHasNext, mFromDate);
                mRecyclerViewForVisitor.setAdapter(adapterForVisitor);
                mRecyclerViewForVisitor.setItemAnimator(new DefaultItemAnimator());
                mRecyclerViewForVisitor.setHasFixedSize(true);
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Must run right after setContentView and before any listener or callback uses these fields.
     */
    private void findViewByIDs() {
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        mRecyclerViewForVisitor = (RecyclerView) findViewById(R.id.mRecyclerViewForVisitor);
        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
        tv_FromDate = (TextView) findViewById(R.id.tv_FromDate);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item. Only the home arrow does anything, and it acts like the
        // back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
