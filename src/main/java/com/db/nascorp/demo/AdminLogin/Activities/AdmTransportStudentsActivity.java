/*
 * Shows the students assigned to transport routes and lets the user narrow the list by pickup or
 * drop route. The list is fetched from the server using the stored login credentials. onCreate
 * reads the route list from the TransportDetails extra and then loads the list with no filter. The
 * toolbar filter item opens a dialog whose spinners store a route id and type in fields, and its
 * Search button calls mGetDataFromServer again with those fields. Each fetch either replaces the
 * RecyclerView's adapter or, when no students come back, hides the list and shows a no-data
 * background.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.Tpt.Routes;
import com.db.nascorp.demo.AdminLogin.Entity.Tpt.TptStudents;
import com.db.nascorp.demo.AdminLogin.Entity.Tpt.TransportDetails;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForTransportStudents;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmTransportStudentsActivity extends AppCompatActivity {

    private RecyclerView mRecyclerForTptStudents;
    private FloatingActionButton mFloatingActionButton;
    private String mUsername, mPassword;
    /**
     * Route id and route type (1 pickup, 2 drop) chosen in the filter dialog; they are fields, so
     * they stay set between dialog openings and are sent on every Search.
     */
    private Integer mPickedID = null, mTypeID = null;
    private LinearLayout ll_parent;
    /**
     * Routes copied from the intent extra; stays null when the extra or its routes are missing,
     * which leaves the filter's route spinners without entries.
     */
    private List<Routes> mListOfRoutes;
    /**
     * Map each route-number label to its route id as a string; rebuilt every time the filter
     * dialog opens.
     */
    private HashMap<String, String> mHashMapForPicked, mHashMapForDrop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_transport_students);
        findViewByIDs();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        tv_title.setText(getResources().getString(R.string.TptStudents));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // These credentials are sent with every request; an empty string is used when a key is
        // absent.
        SharedPreferences lSharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = lSharedPreferences.getString("Username", "");
        mPassword = lSharedPreferences.getString("Password", "");

        try {
            // The transport master object from the launching screen supplies the routes offered in
            // the filter dialog.
            TransportDetails lTransportDetails = (TransportDetails) getIntent().getSerializableExtra("TptMasterObj");
            if (lTransportDetails != null && lTransportDetails.getData() != null) {
                if (lTransportDetails.getData().getRoutes() != null) {
                    mListOfRoutes = new ArrayList<>();
                    mListOfRoutes.addAll(lTransportDetails.getData().getRoutes());

                    // The add button gets its listener only when routes are present; otherwise
                    // tapping it does nothing.
                    mFloatingActionButton.setOnClickListener(view -> startActivity(new Intent(AdmTransportStudentsActivity.this, AdmAddTransportStudentsActivity.class)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first load passes null for both route and type, since no filter has been chosen yet.
        mGetDataFromServer(null, null);
    }

    /**
     * Shows a non-cancelable progress dialog, then either enqueues the request or, with no
     * connection, dismisses the dialog and shows the offline toast and error dialog. The callbacks
     * run after the request finishes, so onResponse and onFailure each dismiss the dialog.
     */
    private void mGetDataFromServer(Integer pickedID, Integer typeID) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        if (AndroidUtils.isInternetConnected(AdmTransportStudentsActivity.this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = apiInterface.getAdmRouteWiseStudents(mUsername, mPassword, pickedID, typeID);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // A null body, as Retrofit returns for a non-2xx response, only dismisses
                        // the dialog; nothing else on screen changes.
                        if (response.body() != null) {
                            // A status of 1 marks success; any other value shows the server's err
                            // text as a toast.
                            if (response.body() != null && (response.body().get("status").getAsInt() == 1)) {
                                try {
                                    // The whole JSON object is mapped onto TptStudents; parse
                                    // errors are caught below and leave the previous list on
                                    // screen.
                                    TptStudents lTptStudents = new Gson().fromJson(response.body(), TptStudents.class);
                                    if (lTptStudents != null && lTptStudents.getData() != null) {
                                        if (lTptStudents.getData().getStudents() != null && lTptStudents.getData().getStudents().size() > 0) {

                                            // Visibility and background are reset here because an
                                            // earlier empty result may have hidden the list and
                                            // set the no-data image.
                                            mRecyclerForTptStudents.setVisibility(View.VISIBLE);
                                            ll_parent.setBackgroundColor(ContextCompat.getColor(AdmTransportStudentsActivity.this, R.color.white));

                                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(AdmTransportStudentsActivity.this);
                                            mRecyclerForTptStudents.setLayoutManager(mLayoutManager);
                                            mRecyclerForTptStudents.setItemAnimator(new DefaultItemAnimator());
                                            mRecyclerForTptStudents.setHasFixedSize(true);

                                            // A new adapter is built on each fetch, so a filtered
                                            // search replaces the earlier rows rather than adding
                                            // to them.
                                            AdapterForTransportStudents lAdapterForTransportStudents = new AdapterForTransportStudents(AdmTransportStudentsActivity.this, lTptStudents.getData().getStudents());
                                            mRecyclerForTptStudents.setAdapter(lAdapterForTransportStudents);
                                        } else {
                                            // An empty or missing student list hides the
                                            // RecyclerView and shows the no-data drawable behind
                                            // it.
                                            mRecyclerForTptStudents.setVisibility(View.GONE);
                                            ll_parent.setBackground(ContextCompat.getDrawable(AdmTransportStudentsActivity.this, R.drawable.no_data));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(AdmTransportStudentsActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AdmTransportStudentsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(AdmTransportStudentsActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(AdmTransportStudentsActivity.this);
        }
    }

    /**
     * Builds a fresh filter dialog on each call. The type spinner decides which route spinner is
     * visible, the route spinners fill mPickedID, and Search sends mPickedID together with
     * mTypeID.
     */
    private void mGetFilterData() {
        try {
            Dialog lDialog = new Dialog(this);
            lDialog.setContentView(R.layout.layout_for_transport_student_filter);
            lDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lDialog.setCancelable(true);

            LinearLayout ll_PickRoutes = lDialog.findViewById(R.id.ll_PickRoutes);
            LinearLayout ll_DropRoutes = lDialog.findViewById(R.id.ll_DropRoutes);

            String[] typeArray = {"-- select --", "Pickup Routes", "Drop Routes"};
            Spinner spin_Type = lDialog.findViewById(R.id.spin_Type);
            ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(AdmTransportStudentsActivity.this, android.R.layout.simple_spinner_item, typeArray);
            typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin_Type.setAdapter(typeAdapter);
            spin_Type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position 0 is the placeholder and hides both route panels; positions 1 and 2
                    // show the pickup or drop panel and set mTypeID to the same number.
                    if (spin_Type.getSelectedItemPosition() != 0) {
                        if (spin_Type.getSelectedItemPosition() == 1) {
                            ll_DropRoutes.setVisibility(View.GONE);
                            ll_PickRoutes.setVisibility(View.VISIBLE);
                            mTypeID = 1;
                        } else if (spin_Type.getSelectedItemPosition() == 2) {
                            ll_PickRoutes.setVisibility(View.GONE);
                            ll_DropRoutes.setVisibility(View.VISIBLE);
                            mTypeID = 2;
                        }
                    } else {
                        ll_PickRoutes.setVisibility(View.GONE);
                        ll_DropRoutes.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            SearchableSpinner spin_PickRoutes = lDialog.findViewById(R.id.spin_PickRoutes);

            if (mListOfRoutes != null && mListOfRoutes.size() > 0) {
                mHashMapForPicked = new HashMap<>();
                // One extra slot holds the placeholder, so route i sits at position i + 1. For
                // example, routes R1 (id 7) and R2 (id 9) give the labels [-- select --, R1, R2]
                // and map R1 to "7" and R2 to "9".
                String[] mRoutes = new String[mListOfRoutes.size() + 1];
                mRoutes[0] = "-- select --";
                for (int i = 0; i < mListOfRoutes.size(); i++) {
                    mRoutes[i + 1] = mListOfRoutes.get(i).getRoute_no();
                    // Keys are route numbers, so if two routes share a number, the later id
                    // overwrites the earlier one and both labels resolve to it.
                    mHashMapForPicked.put(mListOfRoutes.get(i).getRoute_no(), String.valueOf(mListOfRoutes.get(i).getId()));
                }
                ArrayAdapter<String> routesAdapter = new ArrayAdapter<String>(AdmTransportStudentsActivity.this, android.R.layout.simple_spinner_item, mRoutes);
                routesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_PickRoutes.setAdapter(routesAdapter);

                spin_PickRoutes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if (spin_PickRoutes.getSelectedItemPosition() != 0) {
                            // The selected label is looked up in the map to get the route id;
                            // choosing R2 in the example above sets mPickedID to 9.
                            mPickedID = Integer.parseInt(Objects.requireNonNull(mHashMapForPicked.get(spin_PickRoutes.getSelectedItem().toString())));
                        } else {
                            mPickedID = null;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }

            SearchableSpinner spin_dropRoutes = lDialog.findViewById(R.id.spin_dropRoutes);

            if (mListOfRoutes != null && mListOfRoutes.size() > 0) {
                mHashMapForDrop = new HashMap<>();
                // Built the same way as the pickup list, but with its own map.
                String[] mRoutes = new String[mListOfRoutes.size() + 1];
                mRoutes[0] = "-- select --";
                for (int i = 0; i < mListOfRoutes.size(); i++) {
                    mRoutes[i + 1] = mListOfRoutes.get(i).getRoute_no();
                    mHashMapForDrop.put(mListOfRoutes.get(i).getRoute_no(), String.valueOf(mListOfRoutes.get(i).getId()));
                }
                ArrayAdapter<String> routesAdapter = new ArrayAdapter<String>(AdmTransportStudentsActivity.this, android.R.layout.simple_spinner_item, mRoutes);
                routesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_dropRoutes.setAdapter(routesAdapter);

                spin_dropRoutes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if (spin_dropRoutes.getSelectedItemPosition() != 0) {
                            // Both route spinners write the same mPickedID, so whichever spinner
                            // changed last decides the route id sent, and mTypeID is sent
                            // alongside it.
                            mPickedID = Integer.parseInt(Objects.requireNonNull(mHashMapForDrop.get(spin_dropRoutes.getSelectedItem().toString())));
                        } else {
                            mPickedID = null;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
            // Cancel only closes the dialog; selections already stored in mPickedID and mTypeID
            // remain and are used by a later search.
            Button btn_cancel = lDialog.findViewById(R.id.btn_cancel);
            btn_cancel.setOnClickListener(view -> lDialog.dismiss());

            Button btn_search = lDialog.findViewById(R.id.btn_search);
            // Search closes the dialog and refetches with whatever values the fields hold at that
            // moment.
            btn_search.setOnClickListener(view -> {
                lDialog.dismiss();
                mGetDataFromServer(mPickedID, mTypeID);
            });
            lDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViewByIDs() {
        mRecyclerForTptStudents = (RecyclerView) findViewById(R.id.mRecyclerForTptStudents);
        mFloatingActionButton = (FloatingActionButton) findViewById(R.id.mFloatingActionButton);
        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_filletr) {
            mGetFilterData();
        }
        // Returns true for every item, including items this method does not handle.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.fillter_new, menu);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
