/*
 * Shows concession, waiver and fine-waiver requests in one RecyclerView, switching content by tab.
 * Every tab switch resets the action bars and calls mGetDataFromServer with the tab's position.
 * That method picks the matching endpoint and always requests the first page. It hands the parsed
 * reply to mSetList, which chooses the list and the adapter. Each adapter receives the cursor, the
 * isHn() flag and the multi-select views, so the toolbar field and the secondary bar are shared
 * with the adapters.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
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
import com.db.nascorp.demo.TeacherLogin.Entity.ConcessionWaiver.ConcessionWaiver;
import com.db.nascorp.demo.TeacherLogin.Entity.ConcessionWaiver.Concessions;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForConcession;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForFineWaiver;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForWaiver;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fee concession, waiver and fine-waiver requests, one tab each, for approval. The adapters swap the
 * static toolbar for the multi-select bar (ll_sec_action_bar) on a long press.
 */
public class ConcessionWaiverListActivity extends AppCompatActivity {

    /**
     * Public and static so adapters can reach it without a reference to this activity; it points
     * at the toolbar of the most recently created instance.
     */
    public static Toolbar toolbar;
    private RecyclerView rv_concession;
    /**
     * ll_parent shows the no-data background, and ll_sec_action_bar is the bar the adapters show
     * in place of the toolbar.
     */
    private LinearLayout ll_parent, ll_sec_action_bar;
    /**
     * Passed to every adapter together with tv_count, which lets the adapter drive the
     * multi-select bar.
     */
    private ImageView iv_close, iv_reject_all, iv_approve_all;
    private TextView tv_count;
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concession_waiver_list);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        rv_concession = findViewById(R.id.rv_concession);
        ll_parent = findViewById(R.id.ll_parent);
        ll_sec_action_bar = findViewById(R.id.ll_sec_action_bar);
        iv_close = findViewById(R.id.iv_close);
        iv_reject_all = findViewById(R.id.iv_reject_all);
        iv_approve_all = findViewById(R.id.iv_approve_all);
        tv_count = findViewById(R.id.tv_count);
        TabLayout tabLayout = findViewById(R.id.simpleTabLayout);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.concessionWaiver));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = preferences.getString("Username", "");
        mPassword = preferences.getString("Password", "");

        // The three tabs are added in this order, so their positions 0, 1 and 2 are the mTab
        // values that mGetDataFromServer and mSetList test.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.Concession)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.Waiver)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.FineWaiver)));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Closes any multi-select bar left open on the previous tab before loading the new
                // one.
                toolbar.setVisibility(View.VISIBLE);
                ll_sec_action_bar.setVisibility(View.GONE);
                mGetDataFromServer(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Does nothing, so tapping the current tab again does not reload it.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab is already selected when the listener is attached, so no callback fires
        // for it; this call loads it instead.
        mGetDataFromServer(0);
    }

    /** mTab: 0 concessions, 1 waivers, 2 fine waivers; always the first page. */
    private void mGetDataFromServer(int mTab) {
        // Clears the previous tab's rows and empty-state image at once, so they are not shown
        // while the new tab loads or if its request fails.
        rv_concession.setAdapter(null);
        ll_parent.setBackground(null);
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface api = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // Any value other than 1 or 2 falls through to the concession list; all three
                // calls pass the same arguments.
                Call<JsonObject> call = mTab == 1 ? api.getTchWaiList(mUsername, mPassword, null, 0, null)
                        : mTab == 2 ? api.getTchFineWaiList(mUsername, mPassword, null, 0, null)
                        : api.getTchConList(mUsername, mPassword, null, 0, null);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // Retrofit runs these callbacks on the main thread, so the dialog and
                        // views can be touched here.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // A null body, as with a non-2xx reply, only closes the dialog.
                        if (response.body() != null) {
                            if (response.body().get("status").getAsInt() == 1) {
                                // All three endpoints are parsed into the same ConcessionWaiver
                                // type.
                                ConcessionWaiver mConcessionWaiver = new Gson().fromJson(response.body(), ConcessionWaiver.class);
                                mSetList(mConcessionWaiver, mTab);
                            } else {
                                Toast.makeText(ConcessionWaiverListActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(ConcessionWaiverListActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // Catches only errors raised while building or enqueueing the call; request
                // failures go to onFailure.
                AndroidUtils.handleException(e);
            }
        } else {
            // No callback will run on this path, so the dialog is closed here.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Fills the RecyclerView for one tab, or shows the no-data background when "data" is missing
     * or the chosen list is null or empty.
     */
    private void mSetList(ConcessionWaiver mConcessionWaiver, int mTab) {
        if (mConcessionWaiver.getData() == null) {
            ll_parent.setBackground(ContextCompat.getDrawable(this, R.drawable.no_data));
            return;
        }
        // Passed to the adapter so it can load later pages.
        int cursor = mConcessionWaiver.getData().getCursor();
        boolean hasNext = mConcessionWaiver.getData().isHn();
        // Only tab 2 reads getFineWaivers(); tabs 0 and 1 both read getConcessions(), so a waiver
        // reply is expected to carry its rows under the concessions list.
        List<Concessions> mList = mTab == 2 ? mConcessionWaiver.getData().getFineWaivers() : mConcessionWaiver.getData().getConcessions();
        if (mList == null || mList.isEmpty()) {
            ll_parent.setBackground(ContextCompat.getDrawable(this, R.drawable.no_data));
            return;
        }
        // A fresh layout manager is set on every load, because each load builds a new adapter.
        rv_concession.setLayoutManager(new LinearLayoutManager(this));
        rv_concession.setItemAnimator(new DefaultItemAnimator());
        // Every adapter gets the same argument list, including the multi-select views; only the
        // adapter class depends on the tab.
        if (mTab == 1) {
            rv_concession.setAdapter(new AdapterForWaiver(this, mList, rv_concession, cursor, hasNext, 1, ll_sec_action_bar, iv_close, iv_reject_all, iv_approve_all, tv_count));
        } else if (mTab == 2) {
            rv_concession.setAdapter(new AdapterForFineWaiver(this, mList, rv_concession, cursor, hasNext, 1, ll_sec_action_bar, iv_close, iv_reject_all, iv_approve_all, tv_count));
        } else {
            rv_concession.setAdapter(new AdapterForConcession(this, mList, rv_concession, cursor, hasNext, 1, ll_sec_action_bar, iv_close, iv_reject_all, iv_approve_all, tv_count));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow takes the same path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // True is returned for every item, so each selection is consumed.
        return true;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only if mGetLoginDetails throws.
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            AndroidUtils.handleException(e);
        }
    }
}
