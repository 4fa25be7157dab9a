/*
 * Lists library books for the logged-in user, switching between currently issued and history
 * through two tabs. The mFromStudentOrTeacher extra chooses between student and employee
 * endpoints. Each tab selection calls mGetDataFromServer with the tab position plus one. That
 * method builds the matching Retrofit call and hands it to the generic mEnqueue, which turns the
 * body into a Libaray and either fills the list or shows the no-data background. The first load
 * comes from selecting the History tab when the screen is opened from a library-return
 * notification, and otherwise from a direct call for the issued list.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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
import com.db.nascorp.demo.StudentLogin.Entity.Library.Libaray;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForCurrentIssuedLibrary;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Library books: currently issued (tab 1) and issue/return history (tab 2), for a student
 * (extra mFromStudentOrTeacher 1) or an employee (2); the search button opens the catalogue search.
 */
public class LibraryActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private RecyclerView rv_library;
    private LinearLayout ll_parent;
    private String mUsername, mPassword;
    /**
     * Ids default to 0 when missing from preferences. sid and pid are used only on the student
     * path, eid only on the employee path. Any mode other than 1, including a missing extra, takes
     * the employee path.
     */
    private int sid = 0, pid = 0, eid = 0, mFromStudentOrTeacher = 0, adminStudentDashboard = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library);
        tabLayout = findViewById(R.id.simpleTabLayout);
        rv_library = findViewById(R.id.rv_library);
        ll_parent = findViewById(R.id.ll_parent);
        Button btn_search = findViewById(R.id.btn_search);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Library");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = preferences.getString("Username", "");
        mPassword = preferences.getString("Password", "");
        sid = preferences.getInt("sid", 0);
        pid = preferences.getInt("pid", 0);
        eid = preferences.getInt("eid", 0);
        adminStudentDashboard = preferences.getInt("AdminStudentDashboard", 0);
        mFromStudentOrTeacher = getIntent().getIntExtra("mFromStudentOrTeacher", 0);
        // If either id is missing, both are replaced from the admin-student-dashboard file, even
        // the one that was present; for example sid 12 with pid 0 reads both anew.
        if (mFromStudentOrTeacher == 1 && (sid == 0 || pid == 0)) {
            SharedPreferences preferences1 = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
            sid = preferences1.getInt("sid", 0);
            pid = preferences1.getInt("pid", 0);
        }

        // The search screen receives the same student-or-employee mode.
        btn_search.setOnClickListener(view -> startActivity(new Intent(this, SearchInLibraryActivity.class)
                .putExtra("mFromStudentOrTeacher", mFromStudentOrTeacher)));

        tabLayout.addTab(tabLayout.newTab().setText("Issued"));
        tabLayout.addTab(tabLayout.newTab().setText("History"));
        // The first addTab auto-selected tab 0 before this listener existed, so that selection
        // fired no event and loaded nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 maps to LIST_FOR 1 (issued) and position 1 to LIST_FOR 2 (history).
                mGetDataFromServer(tab.getPosition() + 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the already selected tab does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Selecting tab 1 fires onTabSelected and loads the history. The else branch must call the
        // loader directly, because tab 0 is already selected and raises no event.
        if ("libRet_Notification".equalsIgnoreCase(getIntent().getStringExtra("mFromWhere"))) {
            Objects.requireNonNull(tabLayout.getTabAt(1)).select();
        } else {
            mGetDataFromServer(1);
        }
    }

    /**
     * LIST_FOR 1 = currently issued, 2 = history.
     */
    private void mGetDataFromServer(int LIST_FOR) {
        if (!AndroidUtils.isInternetConnected(this)) {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
            return;
        }
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        try {
            ApiInterface api = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
            // The wildcard lets one variable hold whichever endpoint's call is chosen, whatever
            // its declared body type.
            Call<?> call;
            if (mFromStudentOrTeacher == 1) {
                call = LIST_FOR == 1 ? api.getLibraryCurrentlyIssued(mUsername, mPassword, sid, pid)
                        : api.getLibraryHistory(mUsername, mPassword, sid, pid);
            } else {
                call = LIST_FOR == 1 ? api.getTeacherLibraryCurrentlyIssued(mUsername, mPassword, eid)
                        : api.getTeacherLibraryHistory(mUsername, mPassword, eid);
            }
            // Passing the Call<?> to the generic method captures its wildcard as T, so a typed
            // Callback can be built for it.
            mEnqueue(call, LIST_FOR, dialog);
        } catch (Exception e) {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Generic so one callback body serves every endpoint's call type; LIST_FOR is carried through
     * to the adapter.
     */
    private <T> void mEnqueue(Call<T> call, int LIST_FOR, SweetAlertDialog dialog) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                try {
                    Object body = response.body();
                    // A JsonObject body is mapped by Gson; any other body is cast directly to
                    // Libaray, so a null body gives null.
                    Libaray mLibrary = body instanceof JsonObject ? new Gson().fromJson((JsonObject) body, Libaray.class) : (Libaray) body;
                    // Status is compared as the string "1". A non-1 status, a null result, or
                    // missing or empty data all hide the list. The white background is set again
                    // on success because an earlier empty result may have left the no-data
                    // drawable.
                    if (mLibrary != null && "1".equals(mLibrary.getStatus()) && mLibrary.getData() != null && !mLibrary.getData().isEmpty()) {
                        ll_parent.setBackgroundColor(ContextCompat.getColor(LibraryActivity.this, R.color.white));
                        rv_library.setVisibility(View.VISIBLE);
                        rv_library.setLayoutManager(new LinearLayoutManager(LibraryActivity.this));
                        rv_library.setItemAnimator(new DefaultItemAnimator());
                        // LIST_FOR tells the adapter whether it shows issued books or history.
                        rv_library.setAdapter(new AdapterForCurrentIssuedLibrary(LibraryActivity.this, mLibrary.getData(), LIST_FOR));
                    } else {
                        rv_library.setVisibility(View.GONE);
                        ll_parent.setBackground(ContextCompat.getDrawable(LibraryActivity.this, R.drawable.no_data));
                    }
                } catch (Exception e) {
                    AndroidUtils.handleException(e);
                }
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                // On failure the list from the previous tab load, if any, stays on screen.
                Toast.makeText(LibraryActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // A value of 3 does a plain back. Any other value passes the saved credentials to
        // mGetLoginDetails and falls back to a plain back only if that throws.
        if (adminStudentDashboard == 3) {
            super.onBackPressed();
        } else {
            try {
                MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                AndroidUtils.handleException(e);
            }
        }
    }
}
