/*
 * Shows the attendees of one meeting passed in through the launching intent, and lets the user add
 * more attendees from a bottom sheet. On create, on each pull-to-refresh and after each successful
 * save, mGetDataFromServer fetches the attendee list with the stored login credentials and
 * rebuilds the list adapter. In the add sheet, choosing a department filters the shared global
 * employee list into mListOfTeachers. mSetupMultiSelectSpinTeacher turns those candidates into a
 * searchable multi-select picker whose confirmed picks collect in mListOfSelectedEmpMeetings, and
 * the save button sends their ids through mSaveAttendeesToServer. A department must be chosen
 * before the picker opens, because the picker does nothing while mListOfTeachers is empty.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting.MeetingAttendees;
import com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting.Meetings;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForEmpMeetingsAllAttendees;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForSelectedEmployee;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Employee;
import com.db.nascorp.demo.Utils.Globalized;
import com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack.KeyValuePairData;
import com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack.MultipleSelectSpinnerWithSearch;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields below live as long as the activity rather than one dialog, so the add sheet, the
 * picker sheet and the save handler all read and change the same lists.
 */
public class EmpMeetingViewAttendeesActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance and holds the toolbar of whichever instance ran
     * onCreate last.
     */
    public static Toolbar toolbar;
    
    private RecyclerView mRecyclerViewAllAttendees;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private FloatingActionButton floating_action_button;
    private ImageView iv_close;
    private TextView tv_count;
    private LinearLayout ll_delete;
    private LinearLayout ll_sec_action_bar;

    /**
     * Set each time the add sheet opens; the picker's OK handler draws into it, so it refers to
     * the most recently opened sheet's list.
     */
    private RecyclerView mRecyclerViewAddNewAttendees;

    private Meetings mMeetingsObj;

    /**
     * Maps department name to id as text, filled while the spinner is built; if two departments
     * share a name, the id of the later one wins.
     */
    private final HashMap<String, String> mHashMapForDept = new HashMap<>();
    /**
     * Stays null until a department other than the placeholder is chosen.
     */
    private Integer spinDeptID = null;

    /**
     * Candidates offered by the picker: replaced by the department filter and cleared when the
     * placeholder is chosen.
     */
    private List<Employee> mListOfTeachers = new ArrayList<>();
    /**
     * Scratch buffer for the department filter, cleared before each filtering pass.
     */
    private final List<Employee> mListOfEmpSec = new ArrayList<>();

    /**
     * Ids and names of the last confirmed picks; the names become the label text of tvSpinTeacher.
     */
    private List<Integer> mListOfSelectedTeacher = new ArrayList<>();
    private List<String> mListOfTeacherItemName = new ArrayList<>();

    /**
     * Employees to be saved, built from picks with only id and name set; emptied by the sheet's
     * clear-all button and after a save request is sent.
     */
    private List<Employee> mListOfSelectedEmpMeetings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_meeting_view_attendees);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        findViewByIDs();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.allAttendees));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The meeting arrives as a Serializable extra; without it, or without an id, nothing is
        // fetched and the list stays empty.
        mMeetingsObj = (Meetings) getIntent().getSerializableExtra("mEmpMeetingObj");
        if(mMeetingsObj != null && mMeetingsObj.getId() != null)
            mGetDataFromServer(mMeetingsObj.getId());

        //pullToRefresh
        mSwipeRefreshLayout.setOnRefreshListener(() -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
            mSwipeRefreshLayout.setRefreshing(false);
            if(mMeetingsObj != null && mMeetingsObj.getId() != null)
                mGetDataFromServer(mMeetingsObj.getId());
        },1000));

        floating_action_button.setOnClickListener(view -> {

            // A new sheet is built on every press, so the listeners below capture this sheet's
            // views, while the department map and selected employees kept in fields carry over
            // between sheets.
            BottomSheetDialog dialog = new BottomSheetDialog(EmpMeetingViewAttendeesActivity.this);
            dialog.setContentView(R.layout.layout_add_attendees);
            dialog.setCanceledOnTouchOutside(true);

            mRecyclerViewAddNewAttendees = dialog.findViewById(R.id.mRecyclerViewAddNewAttendees);

            TextView tv_close = dialog.findViewById(R.id.tv_close);
            tv_close.setOnClickListener(view1 -> dialog.dismiss());

            Spinner spin_dept = dialog.findViewById(R.id.spin_dept);
            // If the shared department list is empty, the spinner gets no adapter and no
            // candidates can be loaded for the picker.
            if (Globalized.mGlobalListOfDetp.size() > 0) {
                try {
                    // Slot 0 holds a placeholder, so departments shift by one: with three
                    // departments the array has four entries, and spinner position 2 is department
                    // index 1.
                    String[] departmentName_arr = new String[Globalized.mGlobalListOfDetp.size() + 1];
                    departmentName_arr[0] = "--select--";
                    for (int i = 0; i < Globalized.mGlobalListOfDetp.size(); i++) {
                        departmentName_arr[i + 1] = Globalized.mGlobalListOfDetp.get(i).getName();

                        mHashMapForDept.put(Globalized.mGlobalListOfDetp.get(i).getName(), String.valueOf(Globalized.mGlobalListOfDetp.get(i).getId()));
                    }

                    final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, departmentName_arr);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_dept.setAdapter(adapter);
                    spin_dept.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (spin_dept.getSelectedItemPosition() != 0) {
                                // The id is looked up by the displayed name. An exception here is
                                // not caught by the surrounding try, because this listener runs
                                // later than the setup that try wraps.
                                spinDeptID = Integer.parseInt(Objects.requireNonNull(mHashMapForDept.get(spin_dept.getSelectedItem().toString())));

                                if (Globalized.mGlobleListOfEmployees.size() > 0) {
                                    mListOfEmpSec.clear();
                                    for (Employee emp : Globalized.mGlobleListOfEmployees) {
                                        // Keeps only employees from the global list whose
                                        // department id matches the chosen one.
                                        if (emp.getDeptId() == spinDeptID) {
                                            mListOfEmpSec.add(emp);
                                        }
                                    }

                                    // Candidates are replaced only when the department has at
                                    // least one employee; otherwise the previous department's
                                    // candidates stay in place.
                                    if (mListOfEmpSec.size() > 0) {
                                        mListOfTeachers.clear();
                                        mListOfTeachers.addAll(mListOfEmpSec);
                                    }
                                }
                            } else {
                                // Choosing the placeholder empties the candidates, so the picker
                                // will not open.
                                mListOfTeachers.clear();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            TextView tvSpinTeacher = dialog.findViewById(R.id.tvSpinTeacher);
            tvSpinTeacher.setOnClickListener(view12 -> mSetupMultiSelectSpinTeacher(tvSpinTeacher));

            Button btn_clearAll = dialog.findViewById(R.id.btn_clearAll);
            btn_clearAll.setOnClickListener(view14 -> {
                // Resets the label and redraws the sheet's list as empty; does nothing when no
                // employee is selected.
                if(mListOfSelectedEmpMeetings.size() > 0){
                    tvSpinTeacher.setText(getResources().getString(R.string.select));
                    mListOfSelectedEmpMeetings.clear();
                    mSetSelectedAttendees(mRecyclerViewAddNewAttendees, mListOfSelectedEmpMeetings);
                }
            });

            Button md_btnSave = dialog.findViewById(R.id.btn_save);
            md_btnSave.setOnClickListener(view15 -> {
                // Ids are collected from the employees picked so far; picks with ids 12 and 40
                // become the text "[12, 40]", which is the value the server call receives.
                List<Integer> mListOfSelectedTeachers = new ArrayList<>();
                if(mMeetingsObj.getId() != null){
                    for(Employee empObj : mListOfSelectedEmpMeetings)
                        mListOfSelectedTeachers.add(empObj.getId());

                    // The sheet closes and the selection clears only when there is at least one
                    // id; the request is asynchronous, so the clearing does not wait for its
                    // result.
                    if (mListOfSelectedTeachers.size() > 0){
                        mSaveAttendeesToServer(mMeetingsObj.getId(), mListOfSelectedTeachers.toString());
                        dialog.dismiss();
                        mListOfSelectedEmpMeetings.clear();
                    }else {
                        Toast.makeText(this, "Empty Attendees !!", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            dialog.show();

        });

    }

    /**
     * Sends the attendee id text for a meeting, with the credentials stored at login, behind a
     * progress dialog that cannot be cancelled.
     */
    private void mSaveAttendeesToServer(Integer meetingID, String listOfAttendeesID) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        pDialog.show();

        SharedPreferences prefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        String mUserName = prefs.getString("Username", "");
        String mUserPassword = prefs.getString("Password", "");

        // Without a connection no request is made: the progress dialog is dismissed, and a toast
        // and an error dialog are shown.
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = apiService.mSaveAttendeesToServer(mUserName, mUserPassword, listOfAttendeesID, meetingID);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (pDialog.isShowing())
                            pDialog.dismissWithAnimation();
                        if (response.body() != null) {
                            // A status of 1 reloads the attendee list from the server so the new
                            // attendees appear; any other status shows the body's err text. Both
                            // branches expect those fields in the body.
                            if(response.body() != null && response.body().get("status").getAsInt() == 1){
                                Toast.makeText(EmpMeetingViewAttendeesActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                if(mMeetingsObj != null && mMeetingsObj.getId() != null)
                                    mGetDataFromServer(mMeetingsObj.getId());
                            }else{
                                Toast.makeText(EmpMeetingViewAttendeesActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (pDialog.isShowing())
                            pDialog.dismissWithAnimation();

                        Toast.makeText(EmpMeetingViewAttendeesActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (pDialog.isShowing())
                pDialog.dismissWithAnimation();

            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Creates a new layout manager and adapter over the given list on every call, rather than
     * notifying an existing adapter, so callers simply pass the list again after any change.
     */
    private void mSetSelectedAttendees(RecyclerView mRecyclerViewAddNewAttendees, List<Employee> listOfSelectedEmpMeetings) {
        mRecyclerViewAddNewAttendees.setLayoutManager(new LinearLayoutManager(this));
        AdapterForSelectedEmployee adapter = new AdapterForSelectedEmployee(this, listOfSelectedEmpMeetings);
        mRecyclerViewAddNewAttendees.setAdapter(adapter);
        mRecyclerViewAddNewAttendees.setHasFixedSize(true);
        mRecyclerViewAddNewAttendees.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Offers the current candidates in a searchable multi-select sheet, skipping employees without
     * a name, and does nothing when no candidate remains.
     */
    private void mSetupMultiSelectSpinTeacher(TextView tvSpinTeacher) {
        try {
            if (mListOfTeachers != null && !mListOfTeachers.isEmpty()) {
                List<KeyValuePairData> listOfNames = new ArrayList<>();
                for (Employee empObj : mListOfTeachers) {
                    if (empObj != null && empObj.getName() != null) {
                        KeyValuePairData mKeyValuePairDataObj = new KeyValuePairData();
                        mKeyValuePairDataObj.setId(empObj.getId());
                        mKeyValuePairDataObj.setName(empObj.getName());
                        listOfNames.add(mKeyValuePairDataObj);
                    }
                }

                if (!listOfNames.isEmpty()) {
                    BottomSheetDialog dialog = new BottomSheetDialog(EmpMeetingViewAttendeesActivity.this);
                    // The sheet and label are handed to the picker helper; the view lookups that
                    // follow take their views from that same sheet.
                    new MultipleSelectSpinnerWithSearch().setItems(EmpMeetingViewAttendeesActivity.this, "Select Attendees", listOfNames, dialog, tvSpinTeacher);

                    TextView tvClearAll = dialog.findViewById(R.id.tvClearAll);
                    // Clears only the confirmed ids and names and resets the label; employees
                    // already listed in the add sheet stay in mListOfSelectedEmpMeetings.
                    tvClearAll.setOnClickListener(view1 -> {
                        dialog.dismiss();

                        mListOfSelectedTeacher.clear();
                        mListOfTeacherItemName.clear();

                        tvSpinTeacher.setText(getResources().getString(R.string.select));

                    });

                    TextView tvOk = dialog.findViewById(R.id.tvOk);
                    tvOk.setOnClickListener(view12 -> {
                        dialog.dismiss();

                        // Confirmed picks are rebuilt from the items' selected flags each time OK
                        // is pressed, and each pick is also appended to
                        // mListOfSelectedEmpMeetings, which this handler does not clear.
                        mListOfSelectedTeacher.clear();
                        mListOfTeacherItemName.clear();

                        if (!listOfNames.isEmpty()) {
                            for (KeyValuePairData KVPObj : listOfNames) {
                                if (KVPObj.isSelected()) {
                                    mListOfSelectedTeacher.add(KVPObj.getId());
                                    mListOfTeacherItemName.add(KVPObj.getName());

                                    Employee empObj = new Employee();
                                    empObj.setId(KVPObj.getId());
                                    empObj.setName(KVPObj.getName());
                                    mListOfSelectedEmpMeetings.add(empObj);
                                    // Redraws the add sheet's list after each appended pick.
                                    mSetSelectedAttendees(mRecyclerViewAddNewAttendees, mListOfSelectedEmpMeetings);
                                }
                            }
                            if (!mListOfTeacherItemName.isEmpty()) {
                                // The label shows the list's text form, for example "[name1,
                                // name2]" for two picks.
                                tvSpinTeacher.setText(mListOfTeacherItemName.toString());
                            } else {
                                tvSpinTeacher.setText(getResources().getString(R.string.select));
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one meeting's attendees with the stored credentials and, when there are any,
     * replaces the list's adapter.
     */
    private void mGetDataFromServer(Integer meetingID) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        pDialog.show();

        SharedPreferences prefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        String mUserName = prefs.getString("Username", "");
        String mUserPassword = prefs.getString("Password", "");

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = apiService.getEmpMeetingAllAttendees(mUserName, mUserPassword, meetingID);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (pDialog.isShowing())
                            pDialog.dismissWithAnimation();
                        if (response.body() != null) {

                            if(response.body() != null && response.body().get("status").getAsInt() == 1){
                                Gson gson = new Gson();
                                // A body with status 1 is parsed by Gson into MeetingAttendees.
                                MeetingAttendees mMeetingAttendees = gson.fromJson(response.body(), MeetingAttendees.class);
                                if (mMeetingAttendees != null && mMeetingAttendees.getData() != null) {
                                    // An empty or missing attendee list only shows a toast,
                                    // leaving the previous adapter and rows in place.
                                    if(mMeetingAttendees.getData().getAttendees() != null && mMeetingAttendees.getData().getAttendees().size() > 0){
                                        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(EmpMeetingViewAttendeesActivity.this);
                                        mRecyclerViewAllAttendees.setLayoutManager(mLinearLayoutManager);
                                        // The adapter receives the recycler and the selection bar
                                        // views found in findViewByIDs; this activity only passes
                                        // them on.
                                        AdapterForEmpMeetingsAllAttendees empMeetingsAllAttendeesAdapter = new AdapterForEmpMeetingsAllAttendees(EmpMeetingViewAttendeesActivity.this, mRecyclerViewAllAttendees, mMeetingAttendees.getData().getAttendees(), ll_sec_action_bar,iv_close,tv_count,ll_delete);
                                        mRecyclerViewAllAttendees.setAdapter(empMeetingsAllAttendeesAdapter);
                                        mRecyclerViewAllAttendees.setHasFixedSize(true);
                                        mRecyclerViewAllAttendees.setItemAnimator(new DefaultItemAnimator());
                                    }else{
                                        Toast.makeText(EmpMeetingViewAttendeesActivity.this, "No data found !", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }else{
                                Toast.makeText(EmpMeetingViewAttendeesActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (pDialog.isShowing())
                            pDialog.dismissWithAnimation();

                        Toast.makeText(EmpMeetingViewAttendeesActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (pDialog.isShowing())
                pDialog.dismissWithAnimation();

            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Must run after setContentView and before any listener that uses these fields.
     */
    private void findViewByIDs() {
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        mRecyclerViewAllAttendees = findViewById(R.id.mRecyclerViewAllAttendees);
        floating_action_button = findViewById(R.id.floating_action_button);
        iv_close = findViewById(R.id.iv_close);
        tv_count = findViewById(R.id.tv_count);
        ll_delete = findViewById(R.id.ll_delete);
        ll_sec_action_bar = findViewById(R.id.ll_sec_action_bar);

    }

    /**
     * Home goes back through onBackPressed, and every item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home){
            onBackPressed();
        }
        return true;
    }
}
