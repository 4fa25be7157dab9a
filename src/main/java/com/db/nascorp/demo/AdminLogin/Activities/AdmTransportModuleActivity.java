/*
 * Shows an admin transport dashboard. On creation it reads the stored login from the
 * "LoginDetails" preferences, fetches a transport summary from the server and fills the count
 * labels from it. The parsed summary is kept in mTransportDetailsObj and passed as the
 * "TptMasterObj" extra to the students, vehicles and routes screens, so those screens get null
 * until the fetch has succeeded. The attendance card asks for a date and fetches the route
 * vehicles for it. When any come back, they go to TchTptAttenActivity and this screen closes. Back
 * navigation goes through MySharedPefrences.mGetLoginDetails instead of straight to the default
 * handler.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.Tpt.TransportDetails;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Activities.TchTptAttenActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce.RouteVehicle;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmTransportModuleActivity extends AppCompatActivity {
    private CardView mCardViewStudents, mCardViewVehicles, mCardViewRoutes, mCardViewAttendance, mCardViewTptReq;
    private TextView tv_StudentCount, tv_VehiclesCount, tv_RoutesCount, tv_PickedCount, tv_DroppedCount,
            tv_PendingCount, tv_ApprovedCount;
    /**
     * Parsed summary from getAdmTransportDetails. It stays null until a response with status 1
     * parses, and each later successful fetch replaces it. The students, vehicles and routes cards
     * forward it as it is.
     */
    private TransportDetails mTransportDetailsObj;
    /**
     * Read once in onCreate and reused for the summary request and for onBackPressed. Missing keys
     * give empty strings, which are sent as they are.
     */
    private String mUsername, mPassword;
        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_transport_module);
        // Views must be bound before mGetDataFromServer runs, because its callback writes to the
        // labels.
        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.Transport));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = preferences.getString("Username", "");
        mPassword = preferences.getString("Password", "");

        // The request is asynchronous, so the click listeners below are set up before any data
        // arrives.
        mGetDataFromServer();

        // Tapping a card before the summary has loaded puts a null extra. The routes screen checks
        // for null and then leaves its list unset.
        mCardViewStudents.setOnClickListener(view -> {
            Intent intent = new Intent(AdmTransportModuleActivity.this, AdmTransportStudentsActivity.class);
            intent.putExtra("TptMasterObj", mTransportDetailsObj);
            startActivity(intent);
        });
        mCardViewVehicles.setOnClickListener(view -> {
            Intent intent = new Intent(AdmTransportModuleActivity.this, AdmTransportVehiclesActivity.class);
            intent.putExtra("TptMasterObj", mTransportDetailsObj);
            startActivity(intent);
        });
        mCardViewRoutes.setOnClickListener(v -> {
            Intent intent = new Intent(AdmTransportModuleActivity.this, AdmTransportRoutesActivity.class);
            intent.putExtra("TptMasterObj", mTransportDetailsObj);
            startActivity(intent);
        } );
        mCardViewAttendance.setOnClickListener(view -> {
            // The picker opens on today's date from the device calendar.
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(AdmTransportModuleActivity.this,
                    (datePicker, selectedYear, month1, dayOfMonth) -> {
                        // DatePicker months are zero based, so month index 2 becomes 3. With day 5
                        // the string is "5-3-" followed by the year, with no zero padding.
                        String mDate = dayOfMonth + "-" + (month1 + 1) + "-" + selectedYear;
                         mGetRouteTptAtten(mDate);
                    }, year, month , day);
            datePickerDialog.show();
        });
        // The request screen loads its own data, so no extra is passed.
        mCardViewTptReq.setOnClickListener(v ->
                startActivity(new Intent(AdmTransportModuleActivity.this, AdmTransportRequestActivity.class)));
    }

    /**
     * Fetches the route vehicles for one date and opens the attendance screen with them. Unlike
     * the summary fetch, it rereads the credentials from preferences on each call. It also sends
     * the stored "eid" (0 when absent) and "UserType", and shows no progress dialog.
     */
    private void mGetRouteTptAtten(String mDate) {
        try {
            SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
            String username = preferences.getString("Username", "");
            String password = preferences.getString("Password", "");
            int eid = preferences.getInt("eid", 0);
            String utype = preferences.getString("UserType", "");
            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    Call<JsonObject> call = apiInterface.
                            GetRouteVehicles(username, password, eid, utype, mDate);
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            // A null body, as Retrofit gives for a non-2xx reply, is ignored with
                            // no message.
                            if (response.body() != null) {
                                assert response.body() != null;
                                // Status 1 marks success. Any other status shows the server's
                                // "err" text with " !!" appended.
                                if (response.body().get("status").getAsInt() == 1) {
                                    RouteVehicle routeVehicleObj = new Gson().fromJson(response.body(), RouteVehicle.class);
                                    // Only a non-empty list opens the attendance screen. An empty
                                    // or missing list shows no_data_found instead.
                                    if (routeVehicleObj != null && routeVehicleObj.getData() != null && routeVehicleObj.getData().size() > 0) {
                                        Intent i = new Intent(AdmTransportModuleActivity.this, TchTptAttenActivity.class);
                                        i.putExtra("routeVehicleObj", routeVehicleObj);
                                        i.putExtra("mSeletedDate", mDate);
                                        startActivity(i);
                                        // Because this screen is finished, going back from the
                                        // attendance screen does not return here.
                                        finish();
                                    } else
                                        Toast.makeText(AdmTransportModuleActivity.this,
                                                getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                }
                                else
                                    Toast.makeText(AdmTransportModuleActivity.this, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            // Network and conversion failures both get the same generic message.
                            Toast.makeText(AdmTransportModuleActivity.this,
                                    getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else {

                // When offline, no request is made and both a toast and the shared error dialog
                // are shown.
                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Loads the transport summary behind a progress dialog the user cannot cancel, then fills the
     * labels. Both callbacks and the offline branch dismiss the dialog.
     */
    private void mGetDataFromServer() {
        final SweetAlertDialog pDialog = new SweetAlertDialog(AdmTransportModuleActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        pDialog.show();
        if (AndroidUtils.isInternetConnected(AdmTransportModuleActivity.this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = apiInterface.getAdmTransportDetails(mUsername, mPassword);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // The dialog is dismissed before the body is inspected, so it also closes
                        // when the body is null.
                        if (pDialog.isShowing())
                            pDialog.dismissWithAnimation();
                        if (response.body() != null) {
                            assert response.body() != null;
                            // This repeats the outer null check. Status 1 marks success; otherwise
                            // the server's "err" text is shown.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                try {
                                    Gson gson = new Gson();
                                    mTransportDetailsObj = gson.fromJson(response.body(), TransportDetails.class);
                                    if (mTransportDetailsObj != null && mTransportDetailsObj.getData() != null) {
                                        // Students is shown as the server sends it, while vehicles
                                        // and routes are counts of their lists. For example, a
                                        // routes list of 4 entries shows "Routes -   4".
                                        String stu = "Total Students -   " + mTransportDetailsObj.getData().getStudents();
                                        tv_StudentCount.setText(stu);
                                        String vic = "Total Vehicles -   " + mTransportDetailsObj.getData().getVehicles().size();
                                        tv_VehiclesCount.setText(vic);
                                        String route = "Routes -   " + mTransportDetailsObj.getData().getRoutes().size();
                                        tv_RoutesCount.setText(route);

                                        // The attendance and request figures go straight to
                                        // setText. If the attendance or request object is missing,
                                        // the call throws and the catch below only logs it, so the
                                        // labels after that point keep their layout text.
                                        tv_PickedCount.setText(mTransportDetailsObj.getData().getAttendance().getPicked());
                                        tv_DroppedCount.setText(mTransportDetailsObj.getData().getAttendance().getDropped());

                                        tv_PendingCount.setText(mTransportDetailsObj.getData().getTptRequest().getPending());
                                        tv_ApprovedCount.setText(mTransportDetailsObj.getData().getTptRequest().getApproved());
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else
                                Toast.makeText(AdmTransportModuleActivity.this, response.body().get("err").getAsString()
                                        , Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (pDialog.isShowing())
                            pDialog.dismissWithAnimation();
                        Toast.makeText(AdmTransportModuleActivity.this,
                                getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            // When offline, the dialog is closed at once and no request is made.
            if (pDialog.isShowing())
                pDialog.dismissWithAnimation();
            Toast.makeText(AdmTransportModuleActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(AdmTransportModuleActivity.this);
        }
    }

    /**
     * Binds every label and card field. onCreate calls this before anything that uses them.
     */
    private void findViewByIDs() {
        tv_StudentCount = findViewById(R.id.tv_StudentCount);
        tv_VehiclesCount =  findViewById(R.id.tv_VehiclesCount);
        tv_RoutesCount = findViewById(R.id.tv_RoutesCount);
        tv_PickedCount = findViewById(R.id.tv_PickedCount);
        tv_DroppedCount = findViewById(R.id.tv_DroppedCount);
        tv_PendingCount = findViewById(R.id.tv_PendingCount);
        tv_ApprovedCount = findViewById(R.id.tv_ApprovedCount);

        mCardViewStudents = findViewById(R.id.mCardViewStudents);
        mCardViewVehicles = findViewById(R.id.mCardViewVehicles);
        mCardViewRoutes = findViewById(R.id.mCardViewRoutes);
        mCardViewAttendance =  findViewById(R.id.mCardViewAttendance);
        mCardViewTptReq =  findViewById(R.id.mCardViewTptReq);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the toolbar's up arrow is handled, but true is returned for every item, so each one
        // counts as consumed.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Instead of the default back action, this calls MySharedPefrences.mGetLoginDetails with
        // the stored credentials. super.onBackPressed runs only if that call throws.
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        }catch (Exception ex) {
            super.onBackPressed();
            ex.printStackTrace();
        }
    }
}
