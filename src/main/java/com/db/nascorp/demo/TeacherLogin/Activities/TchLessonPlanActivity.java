/*
 * Shows a teacher's lesson plans in three tabs (pending, completed, future) over a ViewPager,
 * loading them from the server with the login credentials saved in preferences. onCreate builds
 * the tabs and starts an unfiltered fetch. mGetDataFromServer shows a progress dialog, calls the
 * lesson plan endpoint and parses the JSON into the static mLessonPlanObj. It then installs a new
 * pager adapter and moves to the requested tab. The filter menu item opens a dialog whose class
 * and subject spinners set mClassID and mSubjectID. Its search and reset buttons fetch again while
 * keeping the selected tab.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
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
import com.db.nascorp.demo.TeacherLogin.Entity.LessonPLan.LessonPlan;
import com.db.nascorp.demo.TeacherLogin.TabsAdapters.LessonPlanPagerAdapter;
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

public class TchLessonPlanActivity extends AppCompatActivity {

    /**
     * Both views are bound in findViewByIds, which onCreate calls before anything else touches
     * them.
     */
    private ViewPager simpleViewPager;
    private TabLayout tabLayout;

    /**
     * Map each display name to its id, kept as a string, and are rebuilt each time the filter
     * dialog opens; if two items share a name, the later id wins.
     */
    private HashMap<String, String> mHashMapForClass;
    private HashMap<String, String> mHashMapForSub;

    /**
     * A null here means no filter for that field, and the value is passed to the API as it is.
     */
    private Integer mClassID = null;
    private Integer mSubjectID = null;

    /**
     * Public and static, so it outlives this activity instance and other classes can read it; each
     * successful fetch replaces it with the latest parsed response.
     */
    public static LessonPlan mLessonPlanObj;

    /**
     * Read from the "LoginDetails" preferences, falling back to an empty string when a key is
     * absent, and sent with every request.
     */
    private String mUsername;
    private String mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_lession_plan);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Must run first, since tabLayout and simpleViewPager are used right below and in every
        // fetch.
        findViewByIds();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.lessonPlan));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences sp = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sp.getString("Username", "");
        mPassword = sp.getString("Password", "");


        // The order in which tabs are added fixes their positions: 0 is pending, 1 is completed
        // and 2 is future, the same values mTabFrom uses.
        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText(getResources().getString(R.string.pending));
        tabLayout.addTab(firstTab);

        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setText(getResources().getString(R.string.completed));
        tabLayout.addTab(secondTab);

        TabLayout.Tab thirdTab = tabLayout.newTab();
        thirdTab.setText(getResources().getString(R.string.future));
        tabLayout.addTab(thirdTab);

        // Tab taps move the pager; the other direction, from swipes to tabs, is wired after each
        // successful load.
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


        // The first load has no class or subject filter and opens on the pending tab.
        mGetDataFromServer(null, null, 0);
    }


    /**
     * Fetches lesson plans and rebuilds the pager; klass and subject may be null for no filter.
     * mTabFrom picks page 0, 1 or 2, and any other value leaves the page where the new adapter
     * puts it.
     */
    private void mGetDataFromServer(Integer klass, Integer subject, int mTabFrom) {

        try {
            // The dialog cannot be cancelled, so the user waits, and every path below dismisses
            // it.
            final SweetAlertDialog pd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pd.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pd.setTitleText(getResources().getString(R.string.pleaseWait));
            pd.setCancelable(false);
            pd.show();

            if (AndroidUtils.isInternetConnected(TchLessonPlanActivity.this)) {

                try {

                    // Retrofit runs the callbacks on the Android main thread, so they can touch
                    // views directly.
                    ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    Call<JsonObject> modelCall = apiInterface.getTchLessonPlan(mUsername, mPassword, klass, subject);

                    modelCall.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (pd.isShowing()) {
                                pd.dismissWithAnimation();
                            }
                            // A null body, as with a non-2xx response, falls through with no
                            // branch taken once the progress dialog is dismissed.
                            if (response.body() != null) {

                                // A status of 1 marks success; any other status goes to the else
                                // branch, which shows the server's "err" text.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {

                                    Log.e("Lesson Plan : ", response.body().toString());

                                    // Gson maps the whole response object onto LessonPlan in one
                                    // step.
                                    mLessonPlanObj = new Gson().fromJson(response.body(), LessonPlan.class);

                                    // A new adapter is built on each load, sized from the tab
                                    // count, which is 3 after onCreate.
                                    LessonPlanPagerAdapter tabsAdapter = new LessonPlanPagerAdapter
                                            (getSupportFragmentManager(), tabLayout.getTabCount());
                                    simpleViewPager.setAdapter(tabsAdapter);

                                    // For example, a search started on the completed tab passes
                                    // mTabFrom 1, so the reloaded pager opens on page 1.
                                    if (mTabFrom == 0) {
                                        simpleViewPager.setCurrentItem(0);
                                    } else if (mTabFrom == 1) {
                                        simpleViewPager.setCurrentItem(1);
                                    } else if (mTabFrom == 2) {
                                        simpleViewPager.setCurrentItem(2);
                                    }
                                    // Makes swipes on the pager update the selected tab, pairing
                                    // with the tab listener set in onCreate.
                                    simpleViewPager.addOnPageChangeListener(new
                                            TabLayout.TabLayoutOnPageChangeListener(tabLayout));


                                } else {
                                    Toast.makeText(TchLessonPlanActivity.this,
                                            response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (pd.isShowing()) {
                                pd.dismissWithAnimation();
                            }
                            Toast.makeText(TchLessonPlanActivity.this, getResources().
                                    getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // With no connection, no request is made; the user gets a toast and an error
                // dialog instead.
                if (pd.isShowing()) {
                    pd.dismissWithAnimation();
                }
                Toast.makeText(TchLessonPlanActivity.this, getResources(). //no internet
                        getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(TchLessonPlanActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds and shows the filter dialog; the ids it picks persist in fields until a search or
     * reset uses them.
     */
    private void mGetFilterData() {
        try {
            final Dialog filterDialog = new Dialog(this);
            Window window = filterDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            filterDialog.setContentView(R.layout.layout_for_lesson_plan_filter);
            filterDialog.setCancelable(true);

            final Spinner spin_class = filterDialog.findViewById(R.id.spin_class);
            // Each spinner is filled only when its global list is non-empty; otherwise it stays
            // empty and its id field keeps whatever value it had.
            if (Globalized.mGlobalListOfClass.size() > 0) {
                mHashMapForClass = new HashMap<>();

                // One extra slot holds the placeholder. For example, with 3 classes the array has
                // 4 entries, and index 2 holds the second class's name.
                String[] arrClass = new String[Globalized.mGlobalListOfClass.size() + 1];
                arrClass[0] = "-- select --";

                for (int i = 0; i < Globalized.mGlobalListOfClass.size(); i++) {
                    arrClass[i + 1] = Globalized.mGlobalListOfClass.get(i).getName();

                    mHashMapForClass.put(Globalized.mGlobalListOfClass.get(i).getName(),
                            String.valueOf(Globalized.mGlobalListOfClass.get(i).getId()));
                }

                ArrayAdapter<String> aa = new ArrayAdapter<>(this, R.layout.custom_spin_item, arrClass);
                aa.setDropDownViewResource(R.layout.custom_spin_item);
                spin_class.setAdapter(aa);

                spin_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Position 0 is the placeholder and clears the filter; any other position
                        // looks up the id by the shown name.
                        if (spin_class.getSelectedItemPosition() != 0) {
                            mClassID = Integer.parseInt(Objects.requireNonNull(mHashMapForClass.
                                    get(spin_class.getSelectedItem().toString())));
                        } else {
                            mClassID = null;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }


            final Spinner spin_subject = filterDialog.findViewById(R.id.spin_subject);
            if (Globalized.mGlobalListOfSubject.size() > 0) {
                mHashMapForSub = new HashMap<>();

                String[] arrSubject = new String[Globalized.mGlobalListOfSubject.size() + 1];
                arrSubject[0] = "-- select --";

                for (int i = 0; i < Globalized.mGlobalListOfSubject.size(); i++) {
                    arrSubject[i + 1] = Globalized.mGlobalListOfSubject.get(i).getName();

                    mHashMapForSub.put(Globalized.mGlobalListOfSubject.get(i).getName(),
                            String.valueOf(Globalized.mGlobalListOfSubject.get(i).getId()));
                }

                ArrayAdapter<String> aa = new ArrayAdapter<>(this, R.layout.custom_spin_item, arrSubject);
                aa.setDropDownViewResource(R.layout.custom_spin_item);
                spin_subject.setAdapter(aa);

                spin_subject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Same rule as the class spinner: the placeholder clears the filter, and
                        // any other choice looks up the id by name.
                        if (spin_subject.getSelectedItemPosition() != 0) {
                            mSubjectID = Integer.parseInt(Objects.requireNonNull(mHashMapForSub.
                                    get(spin_subject.getSelectedItem().toString())));
                        } else {
                            mSubjectID = null;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }

            // Reset fetches with no filters but leaves mClassID and mSubjectID set, so a later
            // search reuses them unless the spinners change them.
            Button btn_reset_all = filterDialog.findViewById(R.id.btn_reset_all);
            btn_reset_all.setOnClickListener(v -> {
                filterDialog.dismiss();
                mGetDataFromServer(null, null, tabLayout.getSelectedTabPosition());
            });


            Button btn_search = filterDialog.findViewById(R.id.btn_search);
            btn_search.setOnClickListener(v -> {
                filterDialog.dismiss();
                int mTabFrom = tabLayout.getSelectedTabPosition();      //0 - pending, 1 - completed, 2 - future
                mGetDataFromServer(mClassID, mSubjectID, mTabFrom);
            });

            filterDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through the overridden onBackPressed rather than simply finishing.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_filletr) {
            mGetFilterData();
        }
        // Returns true for every item, including ones not handled above.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // The inflated menu supplies the action_filletr item that opens the filter dialog.
            getMenuInflater().inflate(R.menu.fillter_new, menu);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    @Override
    public void onBackPressed() {
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }


    /**
     * Looks up the pager and tab layout from the layout set in onCreate.
     */
    private void findViewByIds() {
        simpleViewPager = findViewById(R.id.simpleViewPager);
        tabLayout = findViewById(R.id.simpleTabLayout);
    }
}
