/*
 * Shows attendance data for the employee id saved at login in a three-tab pager (attendance,
 * change requests, salary slip), filled from two server calls whose parsed results are kept in
 * static fields. On creation it reads the saved login details, shows the admin-only buttons,
 * builds the tabs and starts a chained load: the attendance fetch, when called with no origin
 * flag, starts the change-request fetch, and that one installs the pager adapter. The toolbar
 * filter opens a month and year dialog for the selected tab, refetches only that data set, then
 * rebuilds the pager on the matching page. Back navigation depends on an int extra read at
 * start-up.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Activities.AdmEmpAttnSummaryActivity;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten.EmpAttn;
import com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten.EmpAttnRequestSelf;
import com.db.nascorp.demo.TeacherLogin.TabsAdapters.TchEmpAttnPagerAdapter;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the filter choices between the dialog and the fetch methods in fields, so a search button
 * can read what the spinner listeners stored earlier.
 */
public class TchEmployeeAttnActivity extends AppCompatActivity
{
    private ViewPager simpleViewPager;
    private TabLayout tabLayout;
    /**
     * fab_salary and fab_add_mark_attn are shown only for an admin user type; every other user
     * gets both hidden in onCreate.
     */
    private FloatingActionButton fab_salary,fab_add_mark_attn;
    /**
     * Read once from the LoginDetails preferences and sent as credentials with every server
     * request; they fall back to an empty string when missing.
     */
    private String mUsername, mPassword;
    /**
     * Employee id from the same preferences, defaulting to 0, sent with both attendance requests.
     */
    private int eid ;
    /**
     * Month number from 1 to 12 picked in a filter dialog, or null while the placeholder entry is
     * selected; the search button refuses to run while it is null.
     */
    private Integer mMonthID = null;
    /**
     * Year text picked in a filter dialog, such as "2024", or null for the placeholder entry.
     */
    private String mSelectedYear = null;
    /**
     * Checkbox state from the attendance filter, sent as the notPresent argument; it is only
     * assigned when a search actually runs.
     */
    private Boolean mNotPresent = false;
    /**
     * Origin code from the launching intent; only the value 3 gives the default back behaviour in
     * onBackPressed.
     */
    private int mFromWhere;
    /**
     * Stays null until onCreateOptionsMenu runs, which is why the tab listener checks it before
     * changing its visibility.
     */
    private MenuItem item_filter_icon;
    /**
     * Parsed change-request response, replaced by each successful change-request fetch; it is
     * public and static, so other classes can read it without a reference to this activity.
     */
    public static  EmpAttnRequestSelf mEmpAttnRequestSelf;
    /**
     * Parsed attendance response, replaced by each successful attendance fetch; on the first load
     * it is set before the change-request fetch begins, so both static fields hold data by the
     * time the pager adapter is created.
     */
    public static EmpAttn mSEmpAttn;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_employee_atten);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIDs();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull makes a missing action bar fail here at once, instead of failing later on
        // the unchecked call a few lines down.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.attendance));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The user name, password, user type and eid all come from this one preferences file,
        // which is assumed to have been written at login.
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        String mUserType = sharedPreferences.getString("UserType", "");
        // getInt returns 0 when the key is absent, so an id is sent even when nothing was saved.
        eid = sharedPreferences.getInt("eid",0);
        try{
            // getIntExtra returns 0 when the extra is absent, which leads to the non-default back
            // path in onBackPressed.
            mFromWhere = getIntent().getIntExtra("mFromStudentOrTeacher",0);
        }catch (Exception e){
            AndroidUtils.handleException(e);
        }

        // The comparison ignores case, so "admin" or "ADMIN" also show the admin buttons; any
        // other value, including the empty default, hides both.
        if (mUserType.equalsIgnoreCase("Admin")){
            fab_salary.setVisibility(View.VISIBLE);

            // Opens the admin summary screen and finishes this activity, so pressing back there
            // will not come back to this screen.
            fab_salary.setOnClickListener(view -> {
                startActivity(new Intent(this, AdmEmpAttnSummaryActivity.class));
                finish();
            });

            try {
                String packageNAme = getPackageName();
                // The mark-attendance button is offered only when the app runs under one of these
                // two package names; any other package hides it even for an admin.
                if(packageNAme.equalsIgnoreCase("com.db.nascorp.snnd") ||
                        packageNAme.equalsIgnoreCase("com.db.nascorp.mrv")){
                    fab_add_mark_attn.setVisibility(View.VISIBLE);
                    fab_add_mark_attn.setOnClickListener(view -> {
                        startActivity(new Intent(this, TchTakeAttendanceLocationActivity.class));
                        finish();
                    });
                }else{
                    fab_add_mark_attn.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            fab_salary.setVisibility(View.GONE);
            fab_add_mark_attn.setVisibility(View.GONE);
        }

        // Tabs are added in the fixed order attendance, change requests, salary slip; positions 0,
        // 1 and 2 are used by the tab listener, the filter menu and the fetch callbacks, so a new
        // order has to be matched in all three places.
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(getResources().getString(R.string.attendance));
        tabLayout.addTab(tab);

        tab = tabLayout.newTab();
        tab.setText(getResources().getString(R.string.ChangeReq));
        tabLayout.addTab(tab);

        tab = tabLayout.newTab();
        tab.setText(getResources().getString(R.string.SalarySlip));
        tabLayout.addTab(tab);

        // Keeps the pager and the filter icon in step with the tab: tabs 0 and 1 show the filter
        // icon and tab 2 hides it, since the filter menu only handles the first two tabs.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                simpleViewPager.setCurrentItem(tab.getPosition());
                try {
                    // The tab listener can fire before the options menu is built, so the icon is
                    // touched only once onCreateOptionsMenu has stored it.
                    if (item_filter_icon != null){
                        if (tab.getPosition() == 0){
                            item_filter_icon.setVisible(true);
                        }else if (tab.getPosition() == 1){
                            item_filter_icon.setVisible(true);
                        }else if (tab.getPosition() == 2){
                            item_filter_icon.setVisible(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Passing null for fromWhere starts the chained first load: attendance first, then change
        // requests, then the pager adapter.
        mGetAttnDataFromServer(null,null,null,null);
    }

    /**
     * Shows a blocking progress dialog, checks connectivity and posts the attendance request;
     * every exit path (response, failure, exception, offline) dismisses the dialog. On success,
     * fromWhere picks what happens next: null chains to the change-request fetch, 1 rebuilds the
     * pager directly on page 0, and any other value only stores the parsed data.
     */
    private void mGetAttnDataFromServer(Integer monthID, String selectedYear, Boolean notPresent, Integer fromWhere) {
        // The dialog cannot be cancelled by the user, so it stays up until one of the paths below
        // dismisses it.
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        pDialog.show();
        try {
            // When offline no request is sent; the user gets a toast plus the shared error dialog,
            // and the pager stays as it was.
            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    // enqueue runs the call asynchronously; Retrofit on Android delivers the
                    // callbacks on the main thread, so they can touch views directly.
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .mGetEmpAttnListData(mUsername, mPassword, eid, monthID, selectedYear,notPresent)
                            .enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                    if (pDialog.isShowing()) {
                                        pDialog.dismissWithAnimation();
                                    }
                                    // A null body covers both an empty response and an error HTTP
                                    // status, since Retrofit leaves the body null for unsuccessful
                                    // responses; both show the generic error toast.
                                    if (response.body() != null) {
                                        // The server reports success with a status field of 1; any
                                        // other value takes its message from the err field, for
                                        // example "No record" shown as "No record !".
                                        if (response.body().get("status").getAsInt() == 1) {
                                            try {
                                                Gson gson = new Gson();
                                                mSEmpAttn = gson.fromJson(response.body(), EmpAttn.class);
                                                // The null check must come first: comparing a null
                                                // Integer with 1 would unbox it and throw, and the
                                                // catch below would then swallow that throw.
                                                if(fromWhere == null ){
                                                    mGetAttnDataFromServerAttnChangeReq(null, null, null);
                                                }else if(fromWhere == 1){
                                                    TchEmpAttnPagerAdapter adapter = new TchEmpAttnPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                                                    simpleViewPager.setAdapter(adapter);
                                                    simpleViewPager.setCurrentItem(0);
                                                    // Each rebuild adds one more page-change listener to
                                                    // the same tab layout, so several listeners can be
                                                    // attached after repeated filtering.
                                                    simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }else {
                                            // The err field is read only here; when status is not
                                            // 1 the message comes from the server text, not from
                                            // local resources.
                                            Toast.makeText(TchEmployeeAttnActivity.this, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                                        }
                                    }else {
                                        Toast.makeText(TchEmployeeAttnActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    if (pDialog.isShowing()) {
                                        pDialog.dismissWithAnimation();
                                    }
                                    Toast.makeText(TchEmployeeAttnActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            });
                } catch (Exception e) {
                    if (pDialog.isShowing()) {
                        pDialog.dismissWithAnimation();
                    }
                    e.printStackTrace();
                }
            } else {
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
            }
        } catch (Exception e) {
            if (pDialog.isShowing()){
                pDialog.dismissWithAnimation();
            }
            e.printStackTrace();
        }
    }

    /**
     * Fetches change requests for the saved credentials and eid, optionally narrowed to a month
     * and year, and stores the parsed result in mEmpAttnRequestSelf. With fromWhere null (the end
     * of the first load chain) it installs the pager and leaves the current page alone; with 2
     * (the change-request filter and its reset) it also moves the pager to page 1. Error handling
     * and the progress dialog follow the same pattern as the attendance fetch.
     */
    private void mGetAttnDataFromServerAttnChangeReq(Integer monthID, String selectedYear, Integer fromWhere) {
        try {
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            pDialog.show();


            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .mGetEmpAttnChangeReqSelfListData(mUsername, mPassword, eid, monthID, selectedYear)
                            .enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                    if (pDialog.isShowing()) {
                                        pDialog.dismissWithAnimation();
                                    }
                                    if (response.body() != null) {
                                        // The repeated null check is redundant inside the outer
                                        // one but harmless; status 1 is success, anything else
                                        // shows the err text.
                                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                            try {
                                                Gson gson = new Gson();
                                                mEmpAttnRequestSelf = gson.fromJson(response.body(), EmpAttnRequestSelf.class);
                                                // The null test has to come before the comparison
                                                // with 2, because unboxing a null Integer throws.
                                                if(fromWhere == null ){
                                                    TchEmpAttnPagerAdapter adapter = new TchEmpAttnPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                                                    simpleViewPager.setAdapter(adapter);
                                                    simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                                }else if(fromWhere == 2){
                                                    TchEmpAttnPagerAdapter adapter = new TchEmpAttnPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                                                    simpleViewPager.setAdapter(adapter);
                                                    simpleViewPager.setCurrentItem(1);
                                                    simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }else {
                                            Toast.makeText(TchEmployeeAttnActivity.this, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                                        }
                                    }else {
                                        Toast.makeText(TchEmployeeAttnActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    if (pDialog.isShowing()){
                                        pDialog.dismissWithAnimation();
                                    }
                                    Toast.makeText(TchEmployeeAttnActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            });
                } catch (Exception e) {
                    if (pDialog.isShowing()){
                        pDialog.dismissWithAnimation();
                    }
                    e.printStackTrace();
                }
            } else {
                if (pDialog.isShowing()){
                    pDialog.dismissWithAnimation();
                }
                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the filter dialog for the change-request tab from the shared filter layout. Year and
     * month spinners write into mSelectedYear and mMonthID, reset refetches without a filter, and
     * search refetches with both values; either way fromWhere is 2, so the pager returns to page
     * 1.
     */
    private void mGetAttnChangeReqFilterData() {
        try {
            Dialog dialog = new Dialog(this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_for_emp_filter);
            dialog.setCancelable(true);

            LinearLayout ll_not_present = dialog.findViewById(R.id.ll_not_present);
            // The change-request request takes no not-present flag, so the checkbox row of the
            // shared layout is hidden here.
            ll_not_present.setVisibility(View.GONE);



            // Index 0 is the placeholder entry, and the listener maps it to null, so only a real
            // year can be searched.
            String [] year = {"-- select --","2025","2024","2023","2022","2021","2020"};
            Spinner spin_year = dialog.findViewById(R.id.spin_year);
            ArrayAdapter<CharSequence> adapter_year = new ArrayAdapter(this, android.R.layout.simple_spinner_item,year);
            adapter_year.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin_year.setAdapter(adapter_year);
            spin_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The selected position decides between the placeholder and a year; any
                    // position above 0 stores that year's text, for example position 2 stores
                    // "2024".
                    if ( spin_year.getSelectedItemPosition() != 0) {
                        mSelectedYear = spin_year.getSelectedItem().toString();
                    }else{
                        mSelectedYear =  null;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // The month names sit at positions 1 to 12 in calendar order, so the number stored for
            // each name equals its spinner position.
            String [] month = {"-- select --","JAN","FEB","MAR","APR","MAY","JUN","JUL","AUG","SEP","OCT","NOV","DEC"};
            Spinner spin_month = dialog.findViewById(R.id.spin_month);
            ArrayAdapter<CharSequence> adapter_month = new ArrayAdapter(this, android.R.layout.simple_spinner_item,month);
            adapter_month.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin_month.setAdapter(adapter_month);
            spin_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Worked example: choosing "MAR" at position 3 runs the chain down to the
                    // third test and stores mMonthID = 3; the placeholder at position 0 stores
                    // null.
                    if (spin_month.getSelectedItemPosition() != 0) {
                        if(spin_month.getSelectedItem().toString().equalsIgnoreCase("JAN")){
                            mMonthID = 1;
                        }else if(spin_month.getSelectedItem().toString().equalsIgnoreCase("FEB")){
                            mMonthID = 2;
                        }else if(spin_month.getSelectedItem().toString().equalsIgnoreCase("MAR")){
                            mMonthID = 3;
                        }else if(spin_month.getSelectedItem().toString().equalsIgnoreCase("APR")){
                            mMonthID = 4;
                        }else if(spin_month.getSelectedItem().toString().equalsIgnoreCase("MAY")){
                            mMonthID = 5;
                        }else if(spin_month.getSelectedItem().toString().equalsIgnoreCase("JUN")){
                            mMonthID = 6;
                        }else if(spin_month.getSelectedItem().toString().equalsIgnoreCase("JUL")){
                            mMonthID = 7;
                        }else if(spin_month.getSelectedItem().toString().equalsIgnoreCase("AUG")) {
                            mMonthID = 8;
                        }else if(spin_month.getSelectedItem().toString().equalsIgnoreCase("SEP")){
                            mMonthID = 9;
                        }else if(spin_month.getSelectedItem().toString().equalsIgnoreCase("OCT")){
                            mMonthID = 10;
                        }else if(spin_month.getSelectedItem().toString().equalsIgnoreCase("NOV")){
                            mMonthID = 11;
                        }else if(spin_month.getSelectedItem().toString().equalsIgnoreCase("DEC")){
                            mMonthID = 12;
                        }
                    }else{
                        mMonthID =  null;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            Button btn_reset = dialog.findViewById(R.id.btn_reset_all);
            // Reset ignores the spinner values and refetches every change request, but
            // mSelectedYear and mMonthID keep whatever the spinners last set.
            btn_reset.setOnClickListener(view -> {
                dialog.dismiss();
                mGetAttnDataFromServerAttnChangeReq(null, null, 2);
            });

            Button btn_search_year = dialog.findViewById(R.id.btn_search);
            // The year is checked before the month, so with a year chosen and no month the user
            // sees "Please Select Month...!" and the dialog stays open; only when both are set is
            // it closed and the search run.
            btn_search_year.setOnClickListener(view -> {
                if (mSelectedYear == null){
                    Toast.makeText(this, "Please Select Year...!", Toast.LENGTH_SHORT).show();
                }else if (mMonthID == null){
                    Toast.makeText(this, "Please Select Month...!", Toast.LENGTH_SHORT).show();
                }else{
                    dialog.dismiss();
                    mGetAttnDataFromServerAttnChangeReq(mMonthID, mSelectedYear, 2);
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same filter dialog for the attendance tab, keeping the not-present checkbox
     * visible. Reset and search both call the attendance fetch with fromWhere 1, so the pager is
     * rebuilt on page 0 and the change-request data is not fetched again.
     */
    private void mGetAttnFilterData() {
        try {
            Dialog dialog = new Dialog(this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_for_emp_filter);
            dialog.setCancelable(true);

            // The checkbox is read only when search is pressed, not on every toggle.
            CheckBox cb_not_present = dialog.findViewById(R.id.cb_not_present);

            String [] year = {"-- select --","2025","2024","2023","2022","2021","2020"};
            Spinner spin_year = dialog.findViewById(R.id.spin_year);
            ArrayAdapter<CharSequence> adapter_year = new ArrayAdapter(this, android.R.layout.simple_spinner_item,year);
            adapter_year.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin_year.setAdapter(adapter_year);
            spin_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if ( spin_year.getSelectedItemPosition() != 0) {
                        mSelectedYear = spin_year.getSelectedItem().toString();
                    }else{
                        mSelectedYear =  null;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            String [] month = {"-- select --","JAN","FEB","MAR","APR","MAY","JUN","JUL","AUG","SEP","OCT","NOV","DEC"};
            Spinner spin_month = dialog.findViewById(R.id.spin_month);
            ArrayAdapter<CharSequence> adapter_month = new ArrayAdapter(this, android.R.layout.simple_spinner_item,month);
            adapter_month.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin_month.setAdapter(adapter_month);
            spin_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (spin_month.getSelectedItemPosition() != 0) {
                        if(spin_month.getSelectedItem().toString().equalsIgnoreCase("JAN")){
                            mMonthID = 1;
                        }else if(spin_month.getSelectedItem().toString().equalsIgnoreCase("FEB")){
                            mMonthID = 2;
                        }else if(spin_month.getSelectedItem().toString().equalsIgnoreCase("MAR")){
                            mMonthID = 3;
                        }else if(spin_month.getSelectedItem().toString().equalsIgnoreCase("APR")){
                            mMonthID = 4;
                        }else if(spin_month.getSelectedItem().toString().equalsIgnoreCase("MAY")){
                            mMonthID = 5;
                        }else if(spin_month.getSelectedItem().toString().equalsIgnoreCase("JUN")){
                            mMonthID = 6;
                        }else if(spin_month.getSelectedItem().toString().equalsIgnoreCase("JUL")){
                            mMonthID = 7;
                        }else if(spin_month.getSelectedItem().toString().equalsIgnoreCase("AUG")) {
                            mMonthID = 8;
                        }else if(spin_month.getSelectedItem().toString().equalsIgnoreCase("SEP")){
                            mMonthID = 9;
                        }else if(spin_month.getSelectedItem().toString().equalsIgnoreCase("OCT")){
                            mMonthID = 10;
                        }else if(spin_month.getSelectedItem().toString().equalsIgnoreCase("NOV")){
                            mMonthID = 11;
                        }else if(spin_month.getSelectedItem().toString().equalsIgnoreCase("DEC")){
                            mMonthID = 12;
                        }
                    }else{
                        mMonthID =  null;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            Button btn_reset = dialog.findViewById(R.id.btn_reset_all);
            // Reset clears the server-side filter by sending null month, year and notPresent,
            // while the local filter fields keep their last values.
            btn_reset.setOnClickListener(view -> {
                dialog.dismiss();
                mGetAttnDataFromServer(null, null, null, 1);
            });

            Button btn_search_year = dialog.findViewById(R.id.btn_search);
            // Same validation order as the change-request filter: a missing year is reported
            // before a missing month.
            btn_search_year.setOnClickListener(view -> {
                if (mSelectedYear == null){
                    Toast.makeText(this, "Please Select Year...!", Toast.LENGTH_SHORT).show();
                }else if (mMonthID == null){
                    Toast.makeText(this, "Please Select Month...!", Toast.LENGTH_SHORT).show();
                }else{
                    dialog.dismiss();
                    // The checkbox is copied into mNotPresent only on a valid search, so a
                    // rejected attempt leaves the previous value in place.
                    mNotPresent = cb_not_present.isChecked();
                    mGetAttnDataFromServer(mMonthID, mSelectedYear,mNotPresent, 1);
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the change-request team screen on top of this one; this activity is not finished, so
     * back returns here.
     */
    private void mGetAttnRequest() {
        try {
            startActivity(new Intent(this, TchEmpAtnChangeReqTeamActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView and before onCreate touches the buttons, the tabs or the
     * pager, or those views would still be null.
     */
    private void findViewByIDs()
    {
        simpleViewPager = findViewById(R.id.simpleViewPager);
        tabLayout = findViewById(R.id.simpleTabLayout);
        fab_salary = findViewById(R.id.fab_salary);
        fab_add_mark_attn = findViewById(R.id.fab_add_mark_attn);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through onBackPressed, so it follows the same origin-based rule as
        // the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }else if (item.getItemId() == R.id.action_filletr) {
            try {
                // The filter opens the dialog that matches the selected tab; on tab 2 nothing
                // happens, which matches the icon being hidden there.
                if (tabLayout.getSelectedTabPosition() == 0){
                    mGetAttnFilterData();
                }else if (tabLayout.getSelectedTabPosition() == 1){
                    mGetAttnChangeReqFilterData();
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }else if (item.getItemId() == R.id.action_students) {
            mGetAttnRequest();
        }
        // Returning true for every item, including unknown ones, marks the event as handled here,
        // so the superclass never sees it.
        return true;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.fillter_new, menu);
            // Stores the filter item so the tab listener can hide it later; it starts visible
            // because tab 0 is selected at launch.
            item_filter_icon = menu.findItem(R.id.action_filletr);
            item_filter_icon.setVisible(true);
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Only origin code 3 gets the normal back behaviour; every other code, including the default
     * 0, passes the saved credentials to MySharedPefrences.mGetLoginDetails instead of leaving the
     * screen directly.
     */
    @Override
    public void onBackPressed() {
        try {
            if (mFromWhere == 3){
                super.onBackPressed();
            }else{
                MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
            }
        }catch (Exception e){
            // If that call throws, the code falls back to the normal back behaviour, so the user
            // is not stuck on the screen.
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
