/*
 * Shows a teacher's homework assignments in three tabs, all fed by one server call.
 * getEmployeeAssignments sends the stored credentials, employee id, user type and an optional
 * class id. On success it keeps the parsed TeacherHomeWork in the static mHomeWorkObj and attaches
 * a new HomeworkPagerAdapter sized to the tab count. Tabs and pager stay in step both ways: tab
 * taps move the pager, and swipes select tabs. The filter menu opens a dialog whose class spinner
 * sets spinClassID, and its buttons re-run the request with that class or with no class.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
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
import com.db.nascorp.demo.StudentLogin.Activities.SearchInLibraryActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork.TeacherHomeWork;
import com.db.nascorp.demo.TeacherLogin.TabsAdapters.HomeworkPagerAdapter;
import com.db.nascorp.demo.Utils.Globalized;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchHomeWorkActivity extends AppCompatActivity {
    private ViewPager simpleViewPager;
    private TabLayout tabLayout;
    private String mUsername, mPassword, mUserType;
    /**
     * Employee id read from the login prefs; it is 0 when not stored.
     */
    private int eid;
    /**
     * Maps each class display name to its id string for the filter spinner; it is refilled each
     * time the filter dialog opens, and a repeated name keeps the id of the last class with that
     * name.
     */
    private final HashMap<String, String> mHashMapForClass = new HashMap<>();
    /**
     * Class chosen in the filter dialog; null means no class filter is sent, and the first load in
     * onCreate uses that value.
     */
    private Integer spinClassID = null;
    /**
     * Static, so the latest parsed reply is reachable through the class name outside this
     * instance; it is replaced on every successful load.
     */
    public static TeacherHomeWork mHomeWorkObj;//for teacher

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_home_work);
        //set orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        //find view by ids
        findViewByIds();
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.homework));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Tabs are added in a fixed order, and the listener below maps tab position n straight to
        // pager page n.
        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText(getResources().getString(R.string.informatives)); // set the Text for the first Tab
        tabLayout.addTab(firstTab); // add  the tab at in the TabLayout
        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setText(getResources().getString(R.string.Rejected)); // set the Text for the second Tab
        tabLayout.addTab(secondTab); // add  the tab  in the TabLayout
        TabLayout.Tab thirdTab = tabLayout.newTab();
        thirdTab.setText(getResources().getString(R.string.Pending)); // set the Text for the third Tab
        tabLayout.addTab(thirdTab); // add  the tab  in the TabLayout
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                simpleViewPager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        mUserType = sharedPreferences.getString("UserType", "");
        // Credentials and identity come from prefs written at login; missing strings become empty
        // and a missing eid becomes 0.
        eid = sharedPreferences.getInt("eid", 0);
        getEmployeeAssignments(spinClassID);

    }

    private void getEmployeeAssignments(Integer spinClassID) {
        try {
            // Each call creates its own dialog, and the callbacks capture it, so every request
            // dismisses the dialog it showed.
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .getAssignmentsForTeachers(mUsername, mPassword, eid, mUserType, spinClassID).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            // A null body shows the generic error toast, while a status other than
                            // 1 shows the server's err text.
                            if (response.body() != null) {
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    final Gson gson = new Gson();
                                    // The reply is stored before the pager adapter is created and
                                    // attached.
                                    mHomeWorkObj = gson.fromJson(response.body(), TeacherHomeWork.class);
                                    HomeworkPagerAdapter adapter = new HomeworkPagerAdapter
                                            (getSupportFragmentManager(), tabLayout.getTabCount());
                                    simpleViewPager.setAdapter(adapter);
                                            /*
                                             * When the user swipes the ViewPager, the matching tab
                                             * gets selected in the TabLayout */
                                    simpleViewPager.addOnPageChangeListener(new
                                            TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                } else {
                                    Toast.makeText(TchHomeWorkActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(TchHomeWorkActivity.this, TchHomeWorkActivity.this.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(final Call<JsonObject> call, final Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(TchHomeWorkActivity.this, TchHomeWorkActivity.this.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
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
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    private void findViewByIds() {
        simpleViewPager = findViewById(R.id.simpleViewPager); // initiate a ViewPager
        tabLayout = findViewById(R.id.simpleTabLayout); // initiate a TabLayout
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.fillter_new, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.librarySearch) {
            // The library search item simply opens the search screen.
            Intent librarySearchIntent = new Intent(this, SearchInLibraryActivity.class);
            startActivity(librarySearchIntent);
        } else if (item.getItemId() == R.id.action_filletr) {
            final Dialog filterDialog = new Dialog(this);
            Objects
                    .requireNonNull(filterDialog.getWindow())
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            filterDialog.setContentView(R.layout.layout_for_homework_filter);
            filterDialog.setCancelable(true);
            final Spinner spin_class = filterDialog.findViewById(R.id.spin_class);
            Button btn_update = filterDialog.findViewById(R.id.btn_update);
            Button btn_reset = filterDialog.findViewById(R.id.btn_reset);
            // The spinner gets items and a selection listener only when the shared class list has
            // entries.
            if (!Globalized.mGlobalListOfAllClassForEmpLogin.isEmpty()) {
                try {
                    // One extra slot holds the placeholder: with three classes the array has four
                    // entries, position 0 is the placeholder, and class i sits at position i + 1.
                    String[] mList = new String[Globalized.mGlobalListOfAllClassForEmpLogin.size() + 1];
                    mList[0] = "-- select --";
                    for (int i = 0; i < Globalized.mGlobalListOfAllClassForEmpLogin.size(); i++) {
                        mList[i + 1] = Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getName();
                        mHashMapForClass.put(Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getName(),
                                String.valueOf(Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getId()));
                    }
                    final ArrayAdapter mArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mList);
                    mArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_class.setAdapter(mArrayAdapter);
                    spin_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                // Position 0 is the placeholder and leaves spinClassID as it was;
                                // any other position looks up the id by the visible name and
                                // parses it to an int.
                                if (spin_class.getSelectedItemPosition() != 0) {
                                    spinClassID = Integer.parseInt(Objects.requireNonNull(mHashMapForClass.get(spin_class.getSelectedItem().toString())));
                                }
                            } catch (Exception e) {
                                AndroidUtils.handleException(e);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
                } catch (Exception e) {
                    AndroidUtils.handleException(e);
                }
            }
            btn_update.setOnClickListener(view -> {
                try {
                    // Update needs a real class: while the placeholder is selected it only shows a
                    // toast and keeps the dialog open.
                    if (spin_class == null || spin_class.getSelectedItemPosition() == 0) {
                        Toast.makeText(TchHomeWorkActivity.this, "Please select class !!", Toast.LENGTH_SHORT).show();
                    } else {
                        filterDialog.dismiss();
                        // Fetches again with the chosen class; on success the pager receives a new
                        // adapter built over the refreshed data.
                        getEmployeeAssignments(spinClassID);
                    }
                } catch (Exception e) {
                    AndroidUtils.handleException(e);
                }
            });
            btn_reset.setOnClickListener(view -> {
                try {
                    filterDialog.dismiss();
                    // Reset requests with null, meaning no class filter, and leaves the
                    // spinClassID field unchanged.
                    getEmployeeAssignments(null);
                } catch (Exception e) {
                    AndroidUtils.handleException(e);
                }
            });
            filterDialog.show();
        }
        // Every menu item is reported as handled, whichever branch ran.
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // Back navigation is handed to this helper with the stored credentials; the default
            // back action runs only if the helper throws.
            MySharedPefrences.mGetLoginDetails(TchHomeWorkActivity.this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            AndroidUtils.handleException(e);
        }
    }

}
