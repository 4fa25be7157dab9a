/*
 * Lists staff gate passes for an admin login, filtered by a status spinner and reloadable by a
 * swipe gesture. onCreateView binds the views, wires the refresh gesture and the spinner, then
 * makes a first load. Every load goes through mGetDataFromServer, which reads the stored login
 * details, shows a blocking progress dialog and enqueues an asynchronous Retrofit request for page
 * 1. A successful, non-empty reply updates the shared cursor and has-next fields and goes to
 * setDataInStaffList, which builds a new AdapterForAdmGatePass tagged "Employee"; an empty reply
 * hides the list behind a no-data background. The spinner sets the status filter in mStatusID
 * before each load, and the refresh gesture reuses it.
 */
package com.db.nascorp.demo.AdminLogin.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.GatePass.GatePassDetails;
import com.db.nascorp.demo.AdminLogin.Entity.GatePass.GatePassObj;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForAdmGatePass;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmStaffGatePassFragment extends Fragment {


    private SwipeRefreshLayout mSwipeRefreshLayout;

    private RecyclerView mRecyclerViewForGatePass;
    private LinearLayout ll_parent;
    private Spinner spin_status;

    /**
     * Status filter sent with each request: null while the spinner is on its first entry,
     * otherwise the spinner position, 1 to 3.
     */
    private Integer mStatusID = null;
    /**
     * Overwritten by the cursor from each non-empty response and handed to the adapter, which
     * asks for the next page. Every load here, refreshes and filter changes too, asks for page 1.
     */
    private Integer cursor = 1;
    /**
     * Has-next flag from the last non-empty response, handed to the adapter with the cursor; empty
     * or failed loads leave it unchanged.
     */
    private boolean mHasNext = false;

    @SuppressLint("Recycle")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewMain = inflater.inflate(R.layout.fragment_adm_staff_gate_pass, container, false);

        // Must run before the listeners below are attached, because they dereference the view
        // fields it fills.
        mFindViewByIds(viewMain);

        //setRefreshing
        mSwipeRefreshLayout.setOnRefreshListener(() -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
            mGetDataFromServer(mStatusID);
            mSwipeRefreshLayout.setRefreshing(false);
        }, 2000));

        //for status list
        try {
            // The array index is the spinner position the listener reads, so this order fixes the
            // status ids: "New" is 1, "Approved" 2, "Rejected" 3.
            String[] statusNames = new String[]{"-- select --", "New", "Approved", "Rejected"};
            @SuppressLint("ResourceType") ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, statusNames);
            statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin_status.setAdapter(statusAdapter);

            spin_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 clears the filter to null and positions 1 to 3 become the same
                    // number; for example, picking "Approved" at position 2 stores 2 and reloads
                    // with status 2.
                    if(spin_status.getSelectedItemPosition() == 0){
                        mStatusID = null;
                        mGetDataFromServer(mStatusID);
                    }else if (spin_status.getSelectedItemPosition() == 1) {
                        mStatusID = 1;
                        mGetDataFromServer(mStatusID);
                    } else if (spin_status.getSelectedItemPosition() == 2) {
                        mStatusID = 2;
                        mGetDataFromServer(mStatusID);
                    } else if (spin_status.getSelectedItemPosition() == 3) {
                        mStatusID = 3;
                        mGetDataFromServer(mStatusID);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // First load runs unfiltered, because mStatusID starts as null.
        mGetDataFromServer(mStatusID);

        return viewMain;
    }

    /**
     * The parameter shadows the field. Every caller here passes the field, so both hold the same
     * value when the reply is rendered.
     */
    public void mGetDataFromServer(Integer mStatusID) {
        //shared preferences get data
        SharedPreferences preferences = requireActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        // Missing entries fall back to an empty string and an eid of 0, and those values are sent
        // as they are.
        String uname = preferences.getString("Username", "");
        String pwd = preferences.getString("Password", "");
        int eid = preferences.getInt("eid", 0);

        //show Loader
        SweetAlertDialog pDialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // Not cancelable, so it stays up until one of the paths below dismisses it: the response
        // callback, the failure callback or the offline branch.
        pDialog.setCancelable(false);
        pDialog.show();

        if (AndroidUtils.isInternetConnected(requireActivity())) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // Sends the stored credentials, the employee id, the status filter (null for none)
                // and the page number.
                Call<JsonObject> call = apiInterface.getAdmStaffGatePassDetails(uname, pwd, eid, mStatusID, 1);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // The dialog is dismissed before the isAdded check, so it closes even if
                        // the fragment has been detached since. The check lets the code below call
                        // requireActivity without it throwing.
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        if (!isAdded())
                            return;

                        // A status of 1 marks success. A body with any other status falls to the
                        // err branch below. A null body, which Retrofit gives for non-2xx replies,
                        // falls to the generic message.
                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                            try {
                                // Gson maps the whole reply onto GatePassDetails; a missing object
                                // or data block ends the callback with the previous list still on
                                // screen.
                                GatePassDetails gatePassDetails = new Gson().fromJson(response.body(), GatePassDetails.class);
                                if (gatePassDetails == null) {
                                    return;
                                }
                                if (gatePassDetails.getData() == null) {
                                    return;
                                }

                                if (gatePassDetails.getData().getList() != null && gatePassDetails.getData().getList().size() > 0) {
                                    mRecyclerViewForGatePass.setVisibility(View.VISIBLE);
                                    // Restores the plain background that the empty branch below
                                    // replaces with the no-data drawable.
                                    ll_parent.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));

                                    //for pagination
                                    cursor = gatePassDetails.getData().getCursor();
                                    mHasNext = gatePassDetails.getData().isHn();

                                    //for approver details
                                    boolean mIsApprover = gatePassDetails.getData().isApprover();

                                    // Passes the field mStatusID, which equals the requested
                                    // status on every path in this class.
                                    setDataInStaffList(gatePassDetails.getData().getList(), cursor, mHasNext, AdmStaffGatePassFragment.this.mStatusID, mIsApprover);

                                } else {
                                    // An empty or missing list hides the RecyclerView so rows from
                                    // an earlier filter stop showing; cursor and has-next keep
                                    // their previous values.
                                    mRecyclerViewForGatePass.setVisibility(View.GONE);
                                    Toast.makeText(requireActivity(), getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                    ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                }

                            } catch (Exception e) {
                                // Parse and rendering errors are only logged; by this point the
                                // dialog is already closed.
                                e.printStackTrace();
                            }

                        } else if (response.body() != null) {
                            Toast.makeText(requireActivity(), response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(requireActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Runs on network or conversion failures and shows the generic message only
                    // while the fragment is still attached.
                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        if (!isAdded())
                            return;
                        Toast.makeText(requireActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (pDialog.isShowing()) {
                pDialog.dismissWithAnimation();
            }
            // Offline: no request is made, so the dialog is closed here and the list keeps its
            // earlier content.
            Toast.makeText(requireActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(requireActivity());
        }
    }

    /**
     * Replaces the list with a fresh layout manager and adapter on each load rather than appending
     * to the current one. A null or empty list changes nothing.
     */
    private void setDataInStaffList(List<GatePassObj> gatePassObjList, int mCursor, boolean mHasNext, Integer mStatusId, boolean mIsApprover) {
        try {
            if (gatePassObjList != null && gatePassObjList.size() > 0) {
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireActivity());
                mRecyclerViewForGatePass.setLayoutManager(layoutManager);
                mRecyclerViewForGatePass.setItemAnimator(new DefaultItemAnimator());
                // Tells RecyclerView that adapter updates do not change its own size.
                mRecyclerViewForGatePass.setHasFixedSize(true);

                // "Employee" is the argument that separates this adapter from the one built by the
                // student fragment, which passes "Student".
                AdapterForAdmGatePass gatePass = new AdapterForAdmGatePass(requireActivity(), gatePassObjList, mCursor,
                        mHasNext, mStatusId, mIsApprover, "Employee");
                mRecyclerViewForGatePass.setAdapter(gatePass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void mFindViewByIds(@NonNull View view) {
        spin_status = view.findViewById(R.id.spin_status);
        mSwipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        mRecyclerViewForGatePass = view.findViewById(R.id.mRecyclerViewForGatePass);
        ll_parent = view.findViewById(R.id.ll_parent);
    }
}
