/*
 * Lets an admin assign a student to a pickup stop and vehicle and a drop stop and vehicle from a
 * given date, then send that assignment to the server. onCreate reads saved credentials and starts
 * one request for all route stops and route vehicles. The reply fills the pickup and drop stop
 * spinners, and choosing a stop refills the matching vehicle spinner with only that route's
 * vehicles. The chosen IDs are kept in fields that mSaveStudentTptData checks before it posts
 * them. The student comes from a search bottom sheet, or from the launching intent when an
 * existing assignment is being updated.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.Tpt.RouteVehicles;
import com.db.nascorp.demo.AdminLogin.Entity.Tpt.RoutesStops;
import com.db.nascorp.demo.AdminLogin.Entity.Tpt.TptStudentsMaster;
import com.db.nascorp.demo.AdminLogin.Entity.Tpt.TptStudentsMasterData;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.VisitorLogin.Entity.StuFts;
import com.db.nascorp.demo.VisitorLogin.Entity.StudentsFtsDetails;
import com.db.nascorp.demo.VisitorLogin.RecyclerviewAdapter.AdapterForVisitorStudents;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmAddTransportStudentsActivity extends AppCompatActivity {

    /**
     * Login credentials loaded from the "LoginDetails" preferences in onCreate and sent with every
     * request; each falls back to an empty string when nothing was saved.
     */
    private String mUsername;
    private String mPassword;
    private TextView tv_Students,tv_Date;
    private LinearLayout ll_Date;
    private SearchableSpinner spin_PickupStopRoute,spin_PickupVehicle,spin_DropStopRoute,spin_DropVehicle;
    private Button btn_submit;
    /**
     * Both maps are keyed by the stop name shown in the spinner: the first gives the stop's route
     * id, the second gives the stop's own id. If two stops share a name, the later one overwrites
     * the earlier entry.
     */
    private HashMap<String,String> mHashMapForPickupRoutes,mHashMapForPickupRoutesID;
    /**
     * Holds the selected stop's own id (from the ...RoutesID map), not its route id; null means no
     * pickup stop is chosen, and submit is blocked.
     */
    private Integer mPickupRouteID = null;
    /**
     * Maps a vehicle registration number to its vehicle id; it is rebuilt each time a pickup stop
     * with matching vehicles is chosen.
     */
    private  HashMap<String,String> mHashMapForPickupVehicle;
    /**
     * Null until a vehicle other than the placeholder is picked; it is reset to null whenever the
     * pickup stop listener fires.
     */
    private Integer mPickupVehicleID  = null;

    /**
     * Same layout as the pickup maps, built from the same stop list, so the pickup and drop
     * choices stay independent.
     */
    private HashMap<String,String> mHashMapForDropRoutes,mHashMapForDropRoutesID;
    private Integer mDropRouteID   = null;
    private  HashMap<String,String> mHashMapForDropVehicle;
    private Integer mDropVehicleID  = null;

    /**
     * Public and static, so it outlives this instance and can be written from outside the class;
     * in this file it is set only from the update intent, and submit stays blocked while it is
     * null.
     */
    public static Integer mStudentsID  = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_add_transport_students);

        // Cleared on every create so that a student id left by an earlier instance does not carry
        // into this screen.
        mStudentsID = null;
        // Must run before any listener or text setter below, since they all use the view fields it
        // assigns.
        findViewByIDs();

        //Toolbar Code
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the back arrow; its click reaches onOptionsItemSelected as android.R.id.home.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The custom toolbar TextView carries the title, so the default action bar title is hidden
        // just below.
        TextView mTitleText = toolbar.findViewById(R.id.toolbar_title);
        mTitleText.setText(getResources().getString(R.string.AddTptStudents));
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        //Get sharedPreferences........
        SharedPreferences preferences = getSharedPreferences( "LoginDetails", MODE_PRIVATE);
        // The credentials are read before mGetDataFromServer runs, because that request sends
        // them.
        mUsername     =   preferences.getString("Username", "");
        mPassword     =   preferences.getString("Password", "");

        // The request is asynchronous, so the spinners stay empty until the reply arrives and
        // mSetupDropDown fills them.
        mGetDataFromServer();

        //Select Date Code
        ll_Date.setOnClickListener(mView-> mSelectDate(tv_Date));

        //Student Select
        tv_Students.setOnClickListener(mView-> mTypeAndSearch());

        //Save Students
        btn_submit.setOnClickListener(mView-> mSaveStudentTptData());


        //For Update Case.......
        try {
            // A missing extra gives 0, which means add mode; any non-zero id switches the screen
            // to update mode.
            int mStuId   = getIntent().getIntExtra("mProfileId", 0);
            String mStuName  = getIntent().getStringExtra("mStuName");

            // Update mode fills in the student, locks the student field so the search sheet cannot
            // replace it, and relabels the title and button.
            if(mStuId != 0){
                mStudentsID    =     mStuId;
                tv_Students.setText(mStuName);
                tv_Students.setEnabled(false);
                mTitleText.setText(getResources().getString(R.string.UpdateTptStudent));
                btn_submit.setText(getResources().getString(R.string.update));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //Save Student Details......
    private void mSaveStudentTptData() {

            // The checks run in a fixed order and only the first missing field is reported, e.g.
            // with student and date set but no pickup stop, only the pickup-stop toast appears.
            if(mStudentsID == null){
                Toast.makeText(AdmAddTransportStudentsActivity.this,"Please Select Student !!",Toast.LENGTH_SHORT).show();
            }else if(tv_Date.getText().toString().equalsIgnoreCase("")){
                Toast.makeText(AdmAddTransportStudentsActivity.this,"Please select Date !!",Toast.LENGTH_SHORT).show();
            }else if(mPickupRouteID == null){
                Toast.makeText(AdmAddTransportStudentsActivity.this,"Please select Pickup stop !!",Toast.LENGTH_SHORT).show();
            }else if(mPickupVehicleID == null){
                Toast.makeText(AdmAddTransportStudentsActivity.this,"Please select Pickup Vehicle !!",Toast.LENGTH_SHORT).show();
            }else if(mDropRouteID == null){
                Toast.makeText(AdmAddTransportStudentsActivity.this,"Please select Dropped Stop !!",Toast.LENGTH_SHORT).show();
            }else if(mDropVehicleID == null){
                Toast.makeText(AdmAddTransportStudentsActivity.this,"Please select Dropped Vehicle !!",Toast.LENGTH_SHORT).show();
            }else {
                //Sweet Alert Show
                SweetAlertDialog  dialog = new SweetAlertDialog(AdmAddTransportStudentsActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                dialog.setTitleText(getResources().getString(R.string.pleaseWait));
                // The progress dialog cannot be cancelled, so the user cannot act again until a
                // callback or the offline branch dismisses it.
                dialog.setCancelable(false);
                dialog.show();

                if (AndroidUtils.isInternetConnected(AdmAddTransportStudentsActivity.this)) {
                    try {
                        // The text is sent exactly as mSelectDate formatted it: an unpadded day, a
                        // two-digit month and the year, joined by dashes.
                        String mDate    =   tv_Date.getText().toString().trim();

                        ApiInterface mApiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                        // Argument order is student, date, pickup stop, drop stop, pickup vehicle,
                        // drop vehicle; the two stop ids are grouped ahead of the two vehicle ids.
                        mApiInterface.mSaveTptStudentDetails(mUsername,mPassword,mStudentsID,mDate,mPickupRouteID,mDropRouteID,
                                                mPickupVehicleID,mDropVehicleID
                                ).enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                // The dialog is dismissed first in both callbacks, so it closes
                                // whatever the outcome.
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // A null body (for example an unsuccessful HTTP response) only
                                // closes the dialog; no message is shown.
                                if (response.body() != null) {
                                    // A "status" of 1 means the save succeeded; any other value
                                    // shows the server's "err" text instead.
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        Toast.makeText(AdmAddTransportStudentsActivity.this, getResources().getString(R.string.saveSuccessfully), Toast.LENGTH_SHORT).show();
                                        // Leaves the screen after a successful save by going back
                                        // to the previous activity.
                                        AdmAddTransportStudentsActivity.this.onBackPressed();
                                    } else {
                                        Toast.makeText(AdmAddTransportStudentsActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // A network or parsing failure gets a generic message, and the
                                // form keeps its values so it can be sent again.
                                Toast.makeText(AdmAddTransportStudentsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    // Offline: nothing is sent, the dialog closes, and both a toast and the shared
                    // error dialog are shown.
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    Toast.makeText(AdmAddTransportStudentsActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(AdmAddTransportStudentsActivity.this);
                }
            }
    }



    //Get Data from Server........
    private void mGetDataFromServer() {

        //Sweet Alert Show
        SweetAlertDialog  dialog = new SweetAlertDialog(AdmAddTransportStudentsActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        // Same non-cancelable progress dialog as the save path, held until the route data request
        // completes.
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(AdmAddTransportStudentsActivity.this)) {
            try {
                ApiInterface mApiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // One call returns both the route stops and the route vehicles, and every spinner
                // is built from that single reply.
                mApiInterface.mGetRouteData(mUsername,mPassword).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {

                                try {
                                    Gson mGson = new Gson();
                                    // Gson maps the raw JSON onto TptStudentsMaster; a parse error
                                    // is caught below and leaves every spinner empty.
                                    TptStudentsMaster mTpt = mGson.fromJson(response.body(), TptStudentsMaster.class);

                                    // Without a data object the spinners get no adapters, so
                                    // submit can never get past the pickup-stop check.
                                    if(mTpt != null && mTpt.getData() != null){
                                        mSetupDropDown(mTpt.getData());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // On a non-success status only the server's "err" text is shown,
                                // and no spinner is filled.
                                Toast.makeText(AdmAddTransportStudentsActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AdmAddTransportStudentsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            // With no connection the dialog is closed at once and no route data is loaded.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(AdmAddTransportStudentsActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(AdmAddTransportStudentsActivity.this);
        }
    }

    //Setup Spinner........
    private void mSetupDropDown(TptStudentsMasterData mTptObj) {

        try {
            // An empty or null stop list leaves the pickup spinner without an adapter.
            if(mTptObj.getRoutesStops() != null && mTptObj.getRoutesStops().size() > 0){
                mHashMapForPickupRoutes       =     new HashMap<>();
                mHashMapForPickupRoutesID     =     new HashMap<>();

                // One extra slot holds the placeholder at index 0, so stop i sits at index i+1;
                // for example, 3 stops give 4 items and the second stop is at index 2.
                final String[] items = new String[mTptObj.getRoutesStops().size() + 1];
                items[0] = "-- select --";

                for (int i =0; i<mTptObj.getRoutesStops().size(); i++){
                    items[i + 1] = mTptObj.getRoutesStops().get(i).getName();
                    // Each stop name is stored twice: against its route id (for filtering
                    // vehicles) and against its own id (the value that is submitted).
                    mHashMapForPickupRoutes.put(mTptObj.getRoutesStops().get(i).getName(),String.valueOf(mTptObj.getRoutesStops().get(i).getRouteId()));
                    mHashMapForPickupRoutesID.put(mTptObj.getRoutesStops().get(i).getName(),String.valueOf(mTptObj.getRoutesStops().get(i).getId()));
                }

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(
                        this, android.R.layout.simple_spinner_item, items);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                spin_PickupStopRoute.setAdapter(dataAdapter);
                spin_PickupStopRoute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int mPosition, long l) {
                        try {
                            //PickupRouteID........
                            mPickupRouteID = null;
                            mPickupVehicleID = null;
                            // Position 0 is the "-- select --" placeholder, so it leaves both IDs
                            // null.
                            if(spin_PickupStopRoute.getSelectedItemPosition() != 0){
                                // The lookup uses the displayed name; if the name is missing,
                                // requireNonNull throws, the catch below swallows it, and the ID
                                // stays null.
                                mPickupRouteID        =      Integer.parseInt(Objects.requireNonNull(mHashMapForPickupRoutesID.get(spin_PickupStopRoute.getSelectedItem().toString())));

                                // The route id, not the stop id, decides which vehicles are
                                // offered.
                                Integer mRouteID      =       Integer.parseInt(Objects.requireNonNull(mHashMapForPickupRoutes.get(spin_PickupStopRoute.getSelectedItem().toString())));

                                // Passes every vehicle from the reply; the filtering happens
                                // inside the helper.
                                mSpinPickupVehicleByRoute(mRouteID,mTptObj.getRouteVehicles());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

            //Drop Part........
            if(mTptObj.getRoutesStops() != null && mTptObj.getRoutesStops().size() > 0){
                mHashMapForDropRoutes         =             new HashMap<>();
                mHashMapForDropRoutesID       =             new HashMap<>();

                // Same sizing: the placeholder at 0 and stop i at index i+1.
                final String[] items = new String[mTptObj.getRoutesStops().size() + 1];
                items[0] = "-- select --";

                for (int i =0; i<mTptObj.getRoutesStops().size(); i++){
                    items[i + 1] = mTptObj.getRoutesStops().get(i).getName();
                    mHashMapForDropRoutes.put(mTptObj.getRoutesStops().get(i).getName(),String.valueOf(mTptObj.getRoutesStops().get(i).getRouteId()));
                    mHashMapForDropRoutesID.put(mTptObj.getRoutesStops().get(i).getName(),String.valueOf(mTptObj.getRoutesStops().get(i).getId()));
                }

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(
                        this, android.R.layout.simple_spinner_item, items);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                spin_DropStopRoute.setAdapter(dataAdapter);
                spin_DropStopRoute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int mPosition, long l) {
                        try {
                            // Cleared first for the same reason as in the pickup listener, so a
                            // new drop stop needs a new drop vehicle.
                            mDropRouteID = null;
                            mDropVehicleID = null;
                            if(spin_DropStopRoute.getSelectedItemPosition() != 0){

                                // Stores the drop stop's own id; the route id on the next line is
                                // used only to filter vehicles.
                                mDropRouteID        =      Integer.parseInt(Objects.requireNonNull(mHashMapForDropRoutesID.get(spin_DropStopRoute.getSelectedItem().toString())));

                                Integer mRouteID      =       Integer.parseInt(Objects.requireNonNull(mHashMapForDropRoutes.get(spin_DropStopRoute.getSelectedItem().toString())));

                                // Refills the drop vehicle spinner with only the vehicles on the
                                // selected drop route.
                                mSpinDropVehicleByRoute(mRouteID,mTptObj.getRouteVehicles());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }



        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //Set Vehicle by Route ID
    private void mSpinPickupVehicleByRoute(Integer mRouteID, List<RouteVehicles> mRouteVehicles) {

        try {
            // Collects the vehicles whose route id equals the chosen stop's route id; a null route
            // id or a null vehicle list yields an empty result.
            final List<RouteVehicles> mNewArrayListVehicle        =         new ArrayList<>();
            if(mRouteID != null && mRouteVehicles != null){
                for(RouteVehicles mObj : mRouteVehicles){
                    if(mObj.getRouteId() == mRouteID){
                        mNewArrayListVehicle.add(mObj);
                    }
                }
            }


            // When no vehicle matches, the method builds nothing and leaves the spinner's current
            // adapter as it is.
            if(mNewArrayListVehicle.size() > 0){
                mHashMapForPickupVehicle              =             new HashMap<>();
                // The placeholder is at 0 again, so vehicle i appears at index i+1.
                final String[] items = new String[mNewArrayListVehicle.size() + 1];
                items[0] = "-- select --";

                for (int i =0; i<mNewArrayListVehicle.size(); i++){
                    items[i + 1] = mNewArrayListVehicle.get(i).getRegistrationNO();
                    // Keyed by registration number; two vehicles with the same number collapse to
                    // the later id.
                    mHashMapForPickupVehicle.put(mNewArrayListVehicle.get(i).getRegistrationNO(),String.valueOf(mNewArrayListVehicle.get(i).getId()));
                }

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(
                        this, android.R.layout.simple_spinner_item, items);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                spin_PickupVehicle.setAdapter(dataAdapter);
                spin_PickupVehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int mPosition, long l) {
                        try {
                            // The placeholder is ignored here; mPickupVehicleID is only cleared by
                            // the pickup stop listener.
                            if(spin_PickupVehicle.getSelectedItemPosition() != 0){
                                mPickupVehicleID        =       Integer.parseInt(Objects.requireNonNull(mHashMapForPickupVehicle.get(spin_PickupVehicle.getSelectedItem().toString())));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //Set Vehicle by Route ID
    private void mSpinDropVehicleByRoute(Integer mRouteID, List<RouteVehicles> mRouteVehicles) {

        try {
            // Same filter as the pickup helper, applied to the drop route.
            final List<RouteVehicles> mNewArrayListVehicle        =         new ArrayList<>();
            if(mRouteID != null && mRouteVehicles != null){
                for(RouteVehicles mObj : mRouteVehicles){
                    if(mObj.getRouteId() == mRouteID){
                        mNewArrayListVehicle.add(mObj);
                    }
                }
            }


            // No matching vehicles means the drop vehicle spinner is not rebuilt.
            if(mNewArrayListVehicle.size() > 0){
                mHashMapForDropVehicle              =             new HashMap<>();
                final String[] items = new String[mNewArrayListVehicle.size() + 1];
                items[0] = "-- select --";

                for (int i =0; i<mNewArrayListVehicle.size(); i++){
                    items[i + 1] = mNewArrayListVehicle.get(i).getRegistrationNO();
                    // The registration number maps to the vehicle id, and that id becomes
                    // mDropVehicleID when the vehicle is selected.
                    mHashMapForDropVehicle.put(mNewArrayListVehicle.get(i).getRegistrationNO(),String.valueOf(mNewArrayListVehicle.get(i).getId()));
                }

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(
                        this, android.R.layout.simple_spinner_item, items);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                spin_DropVehicle.setAdapter(dataAdapter);
                spin_DropVehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int mPosition, long l) {
                        try {
                            // Position 0 is the placeholder and does not change mDropVehicleID.
                            if(spin_DropVehicle.getSelectedItemPosition() != 0){
                                mDropVehicleID        =       Integer.parseInt(Objects.requireNonNull(mHashMapForDropVehicle.get(spin_DropVehicle.getSelectedItem().toString())));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }



    //Type and search a student
    private void mTypeAndSearch() {

        try {
            // A new sheet is built on every tap of the student field, so earlier results are not
            // kept.
            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(AdmAddTransportStudentsActivity.this);
            mBottomSheetDialog.setContentView(R.layout.layout_for_select_students);
            // Only the close label dismisses the sheet; a touch outside it does not.
            mBottomSheetDialog.setCanceledOnTouchOutside(false);
            TextView tv_close = mBottomSheetDialog.findViewById(R.id.tv_close);
            tv_close.setOnClickListener(view -> mBottomSheetDialog.dismiss());

            EditText et_SearchStudents = mBottomSheetDialog.findViewById(R.id.et_SearchStudents);

            RecyclerView mRecyclerViewStudents = mBottomSheetDialog.findViewById(R.id.mRecyclerViewStudents);

            ImageButton btn_search = mBottomSheetDialog.findViewById(R.id.btn_search);
            btn_search.setOnClickListener(view -> {

                //Hide Keyboard.....
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);

                // Hides the keyboard before searching so the results list below is not covered.
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

                String mSearchData  =      et_SearchStudents.getText().toString().trim();
                // A blank or whitespace-only query sends no request and shows a toast.
                if(mSearchData.isEmpty()){
                    Toast.makeText(AdmAddTransportStudentsActivity.this,getResources().getString(R.string.emptySearch), Toast.LENGTH_SHORT).show();
                }else {
                    //Retrofit For Get Data from Search........
                    mGetStudentBtFTS(mSearchData,mRecyclerViewStudents,mBottomSheetDialog);
                }
            });

            mBottomSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //mSelectDate........
    private void mSelectDate(TextView tv_Date) {

        try {
            // The picker opens on today's date from the device calendar.
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR); // current year
            int mMonth = c.get(Calendar.MONTH); // current month
            int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
            DatePickerDialog mDatePickerDialog = new DatePickerDialog(this,
                    (datePicker, mYear1, mMonth1, mDayOfMonth) -> {

                        String monthString;

                        // DatePicker months are 0-based, so 1 is added and single digits get a
                        // leading zero: picker month 2 becomes "03", picker month 11 becomes "12".
                        int m = mMonth1 + 1;

                        if (String.valueOf(m).length() == 1) {
                            monthString = "0" + m;
                        } else {
                            monthString = String.valueOf(m);
                        }

                        // The day is not padded, so day 5 of picker month 2 is written as 5-03
                        // followed by the year.
                        tv_Date.setText(("" + mDayOfMonth + "-" + monthString + "-" + mYear1));

                    }, mYear, mMonth, mDay);

            mDatePickerDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Retrofit For Get Data from Search........
    private void mGetStudentBtFTS(String mSearchData,RecyclerView mRecyclerViewStudents,BottomSheetDialog mDialog) {

        // Unlike the other two requests, this search shows no progress dialog.
        if (AndroidUtils.isInternetConnected(AdmAddTransportStudentsActivity.this)) {
            try {
                ApiInterface mApiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                mApiInterface.getStudentsDataByFts(mUsername, mPassword,mSearchData).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // Status 1 with a body parses the student list; otherwise the server's
                        // "err" text is shown with " !" added.
                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                            Gson mGson = new Gson();
                            StuFts mStuFtsObj = mGson.fromJson(response.body(), StuFts.class);

                            if(mStuFtsObj != null && mStuFtsObj.getData() != null){
                                try {
                                    if(mStuFtsObj.getData().getStudents() != null && mStuFtsObj.getData().getStudents().size() > 0){
                                        List<StudentsFtsDetails> mStudentFts = mStuFtsObj.getData().getStudents();

                                        // The list is copied and every row is marked unselected,
                                        // so no student starts out selected in a fresh result.
                                        final List<StudentsFtsDetails> mNewArrayList = new ArrayList<>(mStudentFts);

                                        if(mNewArrayList.size() > 0){
                                            for(int mPosition = 0; mPosition < mNewArrayList.size(); mPosition++){
                                                mNewArrayList.get(mPosition).setSelected(false);
                                            }

                                            mRecyclerViewStudents.setVisibility(View.VISIBLE);

                                            LinearLayoutManager mLayoutManagerVisitor = new LinearLayoutManager(AdmAddTransportStudentsActivity.this);
                                            mRecyclerViewStudents.setLayoutManager(mLayoutManagerVisitor);
                                            mRecyclerViewStudents.setItemAnimator(new DefaultItemAnimator());
                                            // The adapter receives the sheet, the tv_Students view
                                            // and the "Add_Tpt_Student" mode string along with the
                                            // rows.
                                            AdapterForVisitorStudents mAdapterForVisitorStudents = new AdapterForVisitorStudents(AdmAddTransportStudentsActivity.this,mNewArrayList,mDialog,tv_Students,"Add_Tpt_Student");
                                            mRecyclerViewStudents.setAdapter(mAdapterForVisitorStudents);

                                        }

                                    } else {
                                        // An empty student list hides the results and shows a
                                        // no-data toast; the sheet stays open for another search.
                                        mRecyclerViewStudents.setVisibility(View.GONE);
                                        Toast.makeText(AdmAddTransportStudentsActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        } else if (response.body() != null) {
                            Toast.makeText(AdmAddTransportStudentsActivity.this, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        // A failed search only shows a toast; the sheet and its earlier results
                        // are kept.
                        Toast.makeText(AdmAddTransportStudentsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // Offline: no search is sent, and a toast plus the shared error dialog are shown.
            Toast.makeText(AdmAddTransportStudentsActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(AdmAddTransportStudentsActivity.this);
        }
    }




    //Find View by IDs...
    private void findViewByIDs() {

        // Every view field used by the listeners and by validation is assigned here, so it must
        // run first in onCreate.
        tv_Students                    =    findViewById(R.id.tv_Students);

        ll_Date                        =    findViewById(R.id.ll_Date);
        tv_Date                        =    findViewById(R.id.tv_Date);

        spin_PickupStopRoute           =    findViewById(R.id.spin_PickupStopRoute);
        spin_PickupVehicle             =    findViewById(R.id.spin_PickupVehicle);

        spin_DropStopRoute             =    findViewById(R.id.spin_DropStopRoute);
        spin_DropVehicle               =    findViewById(R.id.spin_DropVehicle);

        btn_submit                     =    findViewById(R.id.btn_submit);
    }

    //OptionsItem Selected...
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar back arrow acts like the system back button; true is returned for every
        // item, so each one counts as handled.
        int id  = item.getItemId();
        if(id == android.R.id.home){
            onBackPressed();
        }
        return true;
    }

    //On Back Pressed.....
    @Override
    public void onBackPressed() {

        // Finishes the screen by default; the save callback calls this too, so a successful save
        // also closes the screen.
        super.onBackPressed();
    }
}
