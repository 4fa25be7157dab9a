/*
 * Shows the students on one transport route and vehicle for a chosen date, lets a teacher mark
 * them, and posts the marks back to the server. The route, vehicle and date come from the
 * launching intent, and getDataFromServer loads the list into an AdapeterForRouteUpdateAttendance.
 * The select-all box, the drop-status dialog and the save button all read and write the adapter's
 * static mResulRecord. The stop filter instead edits the list inside mStudentsDetails and then
 * builds a new adapter from it. The menu item at index 1 doubles as the filter toggle, and its
 * icon records whether a filter is active.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce.RouteVehicleData;
import com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce.Route_id;
import com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce.StuList;
import com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce.ViewStudentsDetails;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapeterForRouteUpdateAttendance;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in fields shared by the listeners set up in onCreate and in the menu handler,
 * so a value set in one dialog, such as the chosen stop or drop status, is still there the next
 * time a dialog opens.
 */
public class TchTransportAttendanceDetailsActivity extends AppCompatActivity {
    private RecyclerView rv_student_attendance_details;
    private Button btn_save;
    private SwipeRefreshLayout swip_SwipeRefreshLayout;
    /**
     * Parsed response of the last successful load; it stays null until a load succeeds, and the
     * stop filter reads its stops and record list.
     */
    private ViewStudentsDetails mStudentsDetails;
    private CheckBox tv_select_all_students;
    /**
     * Route and vehicle passed in by the previous screen; every reload reads its vehicle and route
     * ids.
     */
    private RouteVehicleData routeVehicleObj;
    private String mSeletedDate;
    /**
     * Options menu kept from onCreateOptionsMenu, so the refresh and filter code can swap the icon
     * of the item at index 1.
     */
    private Menu menu;
    private String mUsername = "";
    private String mPassword = "";
    private String mUserType = "";
    /**
     * JSON text of the record last sent by the save button.
     */
    private String mTptAttendanceData = "";
    /**
     * Ids read from the LoginDetails preferences, where a missing key gives 0; both are sent with
     * the save request.
     */
    private int eid, uid;
    /**
     * Maps each stop name shown in the filter spinner to its id as text; names are the keys, so
     * two stops with the same name keep only the later id.
     */
    private final HashMap<String, String> mHashMapForStops = new HashMap<>();
    /**
     * Same name-to-id lookup as the stop map, filled from the drop statuses each time the
     * drop-status dialog opens.
     */
    private final HashMap<String, String> mHashMapForDropStatus = new HashMap<>();
    /**
     * Stop chosen in the filter dialog; picking the placeholder row does not change it, so it
     * keeps the last real stop chosen on this screen.
     */
    private Integer spinStopID;
    private LinearLayout ll_btnSave;
    /**
     * Drop status id chosen in the drop-status dialog; it stays null until a real entry is picked.
     */
    private Integer spinDropStatusID = null;

    /**
     * Order here is layout, view lookup, toolbar, stored login, the admin check, the first load,
     * then the listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewByIDs looks up views, and that lookup must come
        // before the admin check and the listeners below, which use those views.
        setContentView(R.layout.activity_tch_transport_attendance_details);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        //======================FindViews=================================================================
        findViewByIDs();
        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);
        // setSupportActionBar has just installed the toolbar, so the action bar is expected here;
        // requireNonNull turns a missing one into an immediate exception.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mToolbarTitle = toolBar.findViewById(R.id.toolbar_title);
        mToolbarTitle.setText(getResources().getString(R.string.tptAttandance));
        // The system title is hidden because the text is shown in the toolbar's own toolbar_title
        // view set just above.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //=================Import sharedPrefrances for getting the key values of Username and Password ===============================
        SharedPreferences sp = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        // Credentials and user type default to empty strings when the keys are missing, so an
        // empty user type is not treated as Admin.
        mUsername = sp.getString("Username", "");
        mPassword = sp.getString("Password", "");
        mUserType = sp.getString("UserType", "");

        eid = sp.getInt("eid", 0);
        uid = sp.getInt("uid", 0);

        // Admin users get no save bar, so they can view the list but cannot submit it from this
        // screen.
        if (mUserType.equalsIgnoreCase("Admin")) {
            ll_btnSave.setVisibility(View.GONE);
        }

        //===================Get Intent data comes from previous layout=================================================================
        try {
            // Both extras come from the launching screen; a wrong type or a missing object lands
            // in the catch below and leaves the list empty.
            routeVehicleObj = (RouteVehicleData) getIntent().getSerializableExtra("mStudentObj");
            mSeletedDate = getIntent().getStringExtra("mSeletedDate");

            // The list loads only when the route and vehicle are both present, because their ids
            // are the query keys.
            if (routeVehicleObj != null && routeVehicleObj.getVehicle_id() != null && routeVehicleObj.getRoute_id() != null) {
                getDataFromServer(routeVehicleObj.getVehicle_id().getId(), routeVehicleObj.getRoute_id().getId(), mSeletedDate);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //============================SwipeListener=================================================================
        swip_SwipeRefreshLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh waits 2000 ms on the main thread, then reloads with the same route,
            // vehicle and date.
            new Handler(Looper.getMainLooper())
                    .postDelayed(() -> {
                        if (routeVehicleObj != null && routeVehicleObj.getVehicle_id() != null && routeVehicleObj.getRoute_id() != null) {
                            getDataFromServer(routeVehicleObj.getVehicle_id().getId(), routeVehicleObj.getRoute_id().getId(), mSeletedDate);
                            // A reload replaces any filtered list, so the icon goes back to the
                            // plain filter icon to show that no filter is active.
                            menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_fillter));
                        }


                        // The spinner stops even when no reload ran because route data was
                        // missing.
                        swip_SwipeRefreshLayout.setRefreshing(false);
                    }, 2000);
        });

        //====================Button Save Text In Json=========================================================================
        btn_save.setOnClickListener(v -> {
            // The progress dialog cannot be cancelled, so the user waits until one of the
            // callbacks or the offline branch dismisses it.
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            sweetAlertDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
            // The payload is the shared static record held by the adapter class, not
            // mStudentsDetails, so row edits made through the adapter and the select-all, reset
            // and drop-status actions below are what gets sent.
            mTptAttendanceData = new Gson().toJson(AdapeterForRouteUpdateAttendance.mResulRecord.getRecord());

            // Without a connection no request is made; the dialog is closed and the user is told.
            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    // The login user and password, uid and eid go with the JSON record on each
                    // save; the server checks them per call.
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .UpdateTptAttendanceForTeacher(mUsername, mPassword, uid, eid, mTptAttendanceData)
                            .enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                    if (sweetAlertDialog.isShowing()) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                    if (response.body() != null) {

                                        // Here status is compared as text with "1", while the load
                                        // compares it as an int. On success the screen closes and
                                        // a success toast is shown.
                                        if (response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                            finish();
                                            Toast.makeText(TchTransportAttendanceDetailsActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();


                                        } else {
                                            // On any other status, the server's err field is shown
                                            // with " !!" added, and the screen stays open so the
                                            // user can try again.
                                            Toast.makeText(TchTransportAttendanceDetailsActivity.this, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();

                                        }

                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    // A network or parse failure only closes the dialog and shows
                                    // a generic message; the marks on screen stay as they are.
                                    if (sweetAlertDialog.isShowing()) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }

                                    Toast.makeText(TchTransportAttendanceDetailsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();

                }

            } else {
                // The dialog was shown before the connection check, so it is closed here before
                // the offline message and error dialog.
                if (sweetAlertDialog.isShowing()) {
                    sweetAlertDialog.dismissWithAnimation();
                }
                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();

                AndroidUtils.errorDialogShow(this);

            }


        });

        // Select-all edits the static mResulRecord rows directly and then rebuilds the adapter so
        // the list shows the new check states.
        tv_select_all_students.setOnCheckedChangeListener((buttonView, isChecked) -> {
            try {
                if (isChecked) {
                    if (AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList() != null && AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().size() > 0) {


                        for (int k = 0; k < AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().size(); k++) {
                            // Only rows whose show flag is set are selected. With a stop filter
                            // active, students hidden by the filter stay unselected.
                            if (AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().get(k).isShow()) {
                                AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().get(k).setStudentSelect(true);


                            }


                        }


                        if (AdapeterForRouteUpdateAttendance.mResulRecord.getRecord() != null && AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().size() > 0) {

                            // A fresh layout manager and adapter replace the old ones rather than
                            // notifying the current adapter, so the list redraws from the edited
                            // record.
                            LinearLayoutManager ll = new LinearLayoutManager(this);
                            rv_student_attendance_details.setLayoutManager(ll);
                            AdapeterForRouteUpdateAttendance adapeterForRouteUpdateAttendance = new AdapeterForRouteUpdateAttendance
                                    (this, AdapeterForRouteUpdateAttendance.mResulRecord);
                            rv_student_attendance_details.setAdapter(adapeterForRouteUpdateAttendance);
                            rv_student_attendance_details.setItemAnimator(new DefaultItemAnimator());
                        }
                    }

                } else {
                    // Unchecking clears the selection on every row, shown or not, unlike checking,
                    // which touches only the shown rows.
                    if (AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList() != null && AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().size() > 0) {


                        for (int k = 0; k < AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().size(); k++) {
                            AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().get(k).setStudentSelect(false);


                        }


                        if (AdapeterForRouteUpdateAttendance.mResulRecord.getRecord() != null && AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().size() > 0) {

                            LinearLayoutManager ll = new LinearLayoutManager(this);
                            rv_student_attendance_details.setLayoutManager(ll);
                            AdapeterForRouteUpdateAttendance adapeterForRouteUpdateAttendance = new AdapeterForRouteUpdateAttendance
                                    (this, AdapeterForRouteUpdateAttendance.mResulRecord);
                            rv_student_attendance_details.setAdapter(adapeterForRouteUpdateAttendance);
                            rv_student_attendance_details.setItemAnimator(new DefaultItemAnimator());
                        }
                    }

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });


    }

    /**
     * Loads the student list for one vehicle, route and date, shows it, and clears the select-all
     * box. Offline, it only shows the connection message and error dialog.
     */
    private void getDataFromServer(int mVehicleID, int mRouteID, String mSelectedDate) {

        if (AndroidUtils.isInternetConnected(this)) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            sweetAlertDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();

            try {
                // The API takes the route id before the vehicle id, the reverse of this method's
                // parameters, and the last argument is passed as null.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .GetStudentsDetailsForAtten(mUsername, mPassword, mRouteID, mVehicleID, mSelectedDate, null)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                if (sweetAlertDialog.isShowing()) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                                if (response.body() != null) {
                                    // Status 1 means the body holds the data, so the whole JSON
                                    // object is parsed into ViewStudentsDetails with Gson.
                                    if (response.body().get("status").getAsInt() == 1) {
                                        Gson gson = new Gson();

                                        mStudentsDetails = gson.fromJson(response.body(), ViewStudentsDetails.class);
                                        // Unchecking fires the select-all listener only if the box
                                        // was checked, which then clears the selection in the old
                                        // mResulRecord before the new adapter is built.
                                        tv_select_all_students.setChecked(false);

                                        //=======================Setting Data To Adapter Atten===================================================
                                        if (mStudentsDetails != null && mStudentsDetails.getData() != null) {


                                            // The record is checked for null before its list is
                                            // read, so a response without a record shows the
                                            // empty-list message.
                                            if (mStudentsDetails.getData().getRecord() != null && mStudentsDetails.getData().getRecord().getList() != null && mStudentsDetails.getData().getRecord().getList().size() > 0) {


                                                // The adapter is built from the freshly parsed data,
                                                // and mResulRecord is read from that adapter class
                                                // by select-all, the drop-status dialog and save.
                                                if (mStudentsDetails.getData().getRecord() != null && mStudentsDetails.getData().getRecord().getList().size() > 0) {
                                                    //===========================USING FOR RecyclerView================================================
                                                    LinearLayoutManager ll = new LinearLayoutManager(TchTransportAttendanceDetailsActivity.this);
                                                    rv_student_attendance_details.setLayoutManager(ll);
                                                    AdapeterForRouteUpdateAttendance adapeterForRouteUpdateAttendance = new AdapeterForRouteUpdateAttendance
                                                            (TchTransportAttendanceDetailsActivity.this, mStudentsDetails.getData());
                                                    rv_student_attendance_details.setAdapter(adapeterForRouteUpdateAttendance);
                                                    rv_student_attendance_details.setItemAnimator(new DefaultItemAnimator());
                                                }

                                            } else {
                                                // An empty or missing list leaves the previous
                                                // adapter in place and only shows this message.
                                                Toast.makeText(TchTransportAttendanceDetailsActivity.this, "No students found!", Toast.LENGTH_SHORT).show();
                                            }


                                        }


                                    } else {
                                        // A non-1 status shows the server's err text; the list on
                                        // screen is left unchanged.
                                        Toast.makeText(TchTransportAttendanceDetailsActivity.this, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();

                                    }


                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (sweetAlertDialog.isShowing()) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                                Toast.makeText(TchTransportAttendanceDetailsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();


                            }
                        });
            } catch (Exception e) {
                // If building or queueing the request throws, no callback will run, so the dialog
                // is closed here instead.
                if (sweetAlertDialog.isShowing()) {
                    sweetAlertDialog.dismissWithAnimation();
                }
                e.printStackTrace();
            }

        } else {

            // No dialog was shown on this path, so only the message and the error dialog appear.
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();

            AndroidUtils.errorDialogShow(this);

        }


    }

    /**
     * Looks up the views used by onCreate and the listeners; it must run after setContentView.
     */
    private void findViewByIDs() {
        rv_student_attendance_details = findViewById(R.id.rv_student_attendance_details);
        btn_save = findViewById(R.id.btn_save);
        swip_SwipeRefreshLayout = findViewById(R.id.swip_SwipeRefreshLayout);
        tv_select_all_students = findViewById(R.id.tv_select_all_students);
        ll_btnSave = findViewById(R.id.ll_btnSave);

    }

    //===========================Toolbar onclick listener================================================
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation acts like back. Every item, handled or not, returns true at the end.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_filletr) {
            // The filter state is read from the icon itself: drawables loaded from the same
            // resource share a ConstantState, so equality means the filter_change icon is showing,
            // that is, a filter is active.
            Drawable myDrawable = menu.getItem(1).getIcon();
            Drawable filterChangeIcon = ContextCompat.getDrawable(this, R.drawable.filter_change);
            if (myDrawable.getConstantState().equals(filterChangeIcon.getConstantState())) {

                // Tapping while filtered clears the filter by reloading from the server, since the
                // filter only changed show flags, and then restores the plain icon.
                getDataFromServer(routeVehicleObj.getVehicle_id().getId(), routeVehicleObj.getRoute_id().getId(), mSeletedDate);
                menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_fillter));
            } else {

                // Opens the shared filter layout. Its header and text field are hidden, so only
                // the stop spinner and the update button stay.
                Dialog dialog = new Dialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.layout_fillter);
                Spinner spin_department = dialog.findViewById(R.id.spin_department);
                EditText et_fts = dialog.findViewById(R.id.et_fts);
                Button btn_update = dialog.findViewById(R.id.btn_update);
                LinearLayout ll_header = dialog.findViewById(R.id.ll_header);

                TextView tv_spin_title = dialog.findViewById(R.id.tv_spin_title);
                tv_spin_title.setText(getResources().getString(R.string.Stops));
                ll_header.setVisibility(View.GONE);
                et_fts.setVisibility(View.GONE);
                // Without loaded stops the dialog still opens, but with an empty spinner and an
                // update button that has no listener.
                if (mStudentsDetails != null && mStudentsDetails.getData() != null && mStudentsDetails.getData().getStops() != null && mStudentsDetails.getData().getStops().size() > 0) {


                    try {

                        // The map is cleared so stops from an earlier load do not linger.
                        mHashMapForStops.clear();
                        // The array is one longer than the stop list because index 0 is a
                        // placeholder. Stops A (id 5) and B (id 9) give ["--Select--", "A", "B"],
                        // map A→"5", B→"9", and picking B sets spinStopID to 9.
                        String[] mStopArray = new String[mStudentsDetails.getData().getStops().size() + 1];
                        mStopArray[0] = "--Select--";
                        for (int k = 0; k < mStudentsDetails.getData().getStops().size(); k++) {
                            mStopArray[k + 1] = mStudentsDetails.getData().getStops().get(k).getName();
                            mHashMapForStops.put(mStudentsDetails.getData().getStops().get(k).getName(), String.valueOf(mStudentsDetails.getData().getStops().get(k).getId()));
                        }

                        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, mStopArray);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spin_department.setAdapter(adapter);

                        spin_department.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                // Position 0 is the placeholder, so it leaves spinStopID as it
                                // was; a real pick looks up the id by its shown name.
                                if (spin_department.getSelectedItemPosition() != 0) {
                                    spinStopID = Integer.parseInt(Objects.requireNonNull(mHashMapForStops.get(spin_department.getSelectedItem().toString())));

                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // The dialog is closed first; the filter then sets show flags on
                    // mStudentsDetails's record list and rebuilds the adapter from that data.
                    btn_update.setOnClickListener(v -> {
                        try {
                            dialog.dismiss();

                            try {


                                if (mStudentsDetails.getData().getRecord().getList() != null && mStudentsDetails.getData().getRecord().getList().size() > 0) {


                                    for (int k = 0; k < mStudentsDetails.getData().getRecord().getList().size(); k++) {
                                        // A row is shown when its pick stop or its drop stop
                                        // matches the chosen stop. Rows missing either stop keep
                                        // their current show flag.
                                        if (mStudentsDetails.getData().getRecord().getList().get(k).getPick_stop_id() != null && mStudentsDetails.getData().getRecord().getList().get(k).getDrop_stop_id() != null) {
                                            mStudentsDetails.getData().getRecord().getList().get(k).setShow(spinStopID.equals(mStudentsDetails.getData().getRecord().getList().get(k).getPick_stop_id().getId()) || spinStopID.equals(mStudentsDetails.getData().getRecord().getList().get(k).getDrop_stop_id().getId()));
                                        }


                                    }
                                    // Switching to the filter_change icon records that a filter is
                                    // active, which the next tap on the filter item reads.
                                    menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.filter_change));

                                    if (mStudentsDetails.getData().getRecord() != null && mStudentsDetails.getData().getRecord().getList().size() > 0) {

                                        LinearLayoutManager ll = new LinearLayoutManager(this);
                                        rv_student_attendance_details.setLayoutManager(ll);
                                        // The new adapter gets mStudentsDetails's data, so the
                                        // show flags just set decide which rows appear.
                                        AdapeterForRouteUpdateAttendance adapeterForRouteUpdateAttendance = new AdapeterForRouteUpdateAttendance
                                                (this, mStudentsDetails.getData());
                                        rv_student_attendance_details.setAdapter(adapeterForRouteUpdateAttendance);
                                        rv_student_attendance_details.setItemAnimator(new DefaultItemAnimator());
                                    }
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    });


                }

                dialog.show();


            }


        }
        else if (item.getItemId() == R.id.action_students) {
            try {

                // Admin users cannot change drop statuses, matching the hidden save bar.
                if (mUserType.equalsIgnoreCase("Admin")){
                    Toast.makeText(this, getResources().getString(R.string.AccessDenied), Toast.LENGTH_SHORT).show();

                }else {
                    Dialog dialog = new Dialog(this);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.layout_change_status);
                    Spinner spin_drop_status = dialog.findViewById(R.id.spin_drop_status);
                    // The spinner lists the drop statuses held in mResulRecord, with "--select--"
                    // at index 0, the same placeholder layout as the stop spinner.
                    if (AdapeterForRouteUpdateAttendance.mResulRecord.getDropStatuses() != null && AdapeterForRouteUpdateAttendance.mResulRecord.getDropStatuses().size() > 0) {

                        mHashMapForDropStatus.clear();
                        String[] mDropStatusArray = new String[AdapeterForRouteUpdateAttendance.mResulRecord.getDropStatuses().size() + 1];
                        mDropStatusArray[0] = "--select--";
                        for (int i = 0; i < AdapeterForRouteUpdateAttendance.mResulRecord.getDropStatuses().size(); i++) {
                            mDropStatusArray[i + 1] = AdapeterForRouteUpdateAttendance.mResulRecord.getDropStatuses().get(i).getName();
                            mHashMapForDropStatus.put(AdapeterForRouteUpdateAttendance.mResulRecord.getDropStatuses().get(i).getName(), String.valueOf(AdapeterForRouteUpdateAttendance.mResulRecord.getDropStatuses().get(i).getId()));

                        }


                        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.custom_spin_item, mDropStatusArray);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spin_drop_status.setAdapter(adapter);
                        spin_drop_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                if (spin_drop_status.getSelectedItemPosition() != 0) {
                                    // A real pick stores that status's id; the placeholder leaves
                                    // the last stored id in place.
                                    spinDropStatusID = Integer.parseInt(Objects.requireNonNull(mHashMapForDropStatus.get(spin_drop_status.getSelectedItem().toString())));

                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });


                    }
                    Button btn_reset_all = dialog.findViewById(R.id.btn_reset_all);
                    // Reset all clears the drop status on every row, not just the shown or
                    // selected ones, then rebuilds the list.
                    btn_reset_all.setOnClickListener(v -> {
                        try {
                            dialog.dismiss();
                            if (AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList() != null && AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().size() > 0) {


                                for (int k = 0; k < AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().size(); k++) {
                                    // Each row gets a new empty Route_id holder rather than null,
                                    // so later code can set its id and name directly.
                                    Route_id dropStatus = new Route_id();
                                    AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().get(k).setDrop_status_id(dropStatus);
                                    AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().get(k).getDrop_status_id().setId(null);
                                    AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().get(k).getDrop_status_id().setName(null);


                                }


                                if (AdapeterForRouteUpdateAttendance.mResulRecord.getRecord() != null && AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().size() > 0) {

                                    LinearLayoutManager ll = new LinearLayoutManager(this);
                                    rv_student_attendance_details.setLayoutManager(ll);
                                    AdapeterForRouteUpdateAttendance adapeterForRouteUpdateAttendance = new AdapeterForRouteUpdateAttendance
                                            (this, AdapeterForRouteUpdateAttendance.mResulRecord);
                                    rv_student_attendance_details.setAdapter(adapeterForRouteUpdateAttendance);
                                    rv_student_attendance_details.setItemAnimator(new DefaultItemAnimator());
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    });
                    // This local button belongs to the dialog and hides the activity's btn_save
                    // field inside this block.
                    Button btn_save = dialog.findViewById(R.id.btn_save);
                    btn_save.setOnClickListener(v -> {
                        try {
                            dialog.dismiss();
                            // Nothing changes while the placeholder is selected or the list is
                            // empty.
                            if (spin_drop_status.getSelectedItemPosition() != 0 && AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList() != null && AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().size() > 0) {


                                for (int k = 0; k < AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().size(); k++) {
                                    // Only rows that are both shown by the filter and selected get
                                    // the new status.
                                    if ((AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().get(k).isShow()) && (AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().get(k).isStudentSelect())) {
                                        // Rows without a drop status get a new holder first, so
                                        // the id and name can be set on it.
                                        if (AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().get(k).getDrop_status_id() == null){
                                            Route_id dropStatus = new Route_id();
                                            AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().get(k).setDrop_status_id(dropStatus);

                                        }

                                        // The row stores both the id from the lookup map and the
                                        // text shown in the spinner, so the list can show the name
                                        // without a second lookup.
                                        AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().get(k).getDrop_status_id().setId(spinDropStatusID);
                                        AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().get(k).getDrop_status_id().setName(spin_drop_status.getSelectedItem().toString());

                                    }


                                }

                                if (AdapeterForRouteUpdateAttendance.mResulRecord.getRecord() != null && AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().size() > 0) {

                                    LinearLayoutManager ll = new LinearLayoutManager(this);
                                    rv_student_attendance_details.setLayoutManager(ll);
                                    AdapeterForRouteUpdateAttendance adapeterForRouteUpdateAttendance = new AdapeterForRouteUpdateAttendance
                                            (this, AdapeterForRouteUpdateAttendance.mResulRecord);
                                    rv_student_attendance_details.setAdapter(adapeterForRouteUpdateAttendance);
                                    rv_student_attendance_details.setItemAnimator(new DefaultItemAnimator());
                                }
                            }


                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    });
                    // The dialog opens even when there are no drop statuses, leaving its spinner
                    // without an adapter.
                    dialog.show();
                }


            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // true marks the item as handled, so the framework does no further processing for any
        // item.
        return true;
    }

    //=============================Creating Optionmenu for filter Task's ================================================================
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // The inflated menu is kept in the field because later code changes the filter icon
            // through it, outside this callback.
            getMenuInflater().inflate(R.menu.fillter, menu);
            this.menu = menu;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }


}
