/*
 * Lists student gate passes for an admin login, filtered by a status spinner and reloadable by a
 * swipe gesture. onCreateView binds the views, attaches the refresh and spinner listeners, then
 * makes a first load. Each load goes through mGetDataFromServer, which reads the stored login
 * details, shows a blocking progress dialog and enqueues an asynchronous Retrofit call for page 1.
 * A successful, non-empty reply stores the cursor and has-next values and goes to
 * setDataInStudentsList, which sets up an AdapterForAdmGatePass tagged "Student"; an empty reply
 * replaces the list with a no-data background. The spinner writes mStatusID before loading, and
 * the refresh gesture reuses it.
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

public class AdmStudentGatePassFragment extends Fragment {


    private SwipeRefreshLayout mSwipeRefreshLayout;

    private RecyclerView mRecyclerViewForGatePass;
    private LinearLayout ll_parent;
    private Spinner spin_status;

    /**
     * Takes the cursor of each non-empty response and hands it to the adapter, which asks for
     * the next page. Every load here, refreshes and filter changes too, asks for page 1.
     */
    private int cursor = 1;
    /**
     * Has-next flag from the most recent non-empty reply, passed to the adapter; empty or failed
     * loads do not touch it.
     */
    private boolean mHasNext = false;
    /**
     * Status filter for each request: null when the spinner shows its first entry, otherwise the
     * spinner position from 1 to 3.
     */
    private Integer mStatusID = null;

    @SuppressLint("Recycle")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewMain = inflater.inflate(R.layout.fragment_adm_student_gate_pass, container, false);

        // Has to run before the listeners below, which use the view fields it assigns.
        findViewByIDs(viewMain);

        //setRefreshing
        mSwipeRefreshLayout.setOnRefreshListener(() -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
            mGetDataFromServer(mStatusID);
            mSwipeRefreshLayout.setRefreshing(false);
        }, 2000));

        //for status list
        try {
            // Label order matches spinner positions, so it defines the ids sent: "New" 1,
            // "Approved" 2, "Rejected" 3.
            String[] statusNames = new String[]{"-- select --", "New", "Approved", "Rejected"};
            @SuppressLint("ResourceType") ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, statusNames);
            statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin_status.setAdapter(statusAdapter);

            spin_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 clears the filter to null and positions 1 to 3 map to the same
                    // number; selecting "Rejected" at position 3, for instance, stores 3 and
                    // reloads with status 3.
                    if (spin_status.getSelectedItemPosition() == 0) {
                        mStatusID = null;
                        mGetDataFromServer(mStatusID);
                    } else if (spin_status.getSelectedItemPosition() == 1) {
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

        // Initial load is unfiltered, because mStatusID is still null at this point.
        mGetDataFromServer(mStatusID);

        return viewMain;
    }

    /**
     * The parameter shadows the field of the same name. All callers pass the field, so both carry
     * the same status when the reply is rendered.
     */
    private void mGetDataFromServer(Integer mStatusID) {
        //shared preferences get data
        SharedPreferences preferences = requireActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        // Absent entries default to an empty string and eid 0, which are sent unchanged.
        String uname = preferences.getString("Username", "");
        String pwd = preferences.getString("Password", "");
        int eid = preferences.getInt("eid", 0);

        //show Loader
        SweetAlertDialog pDialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // Cannot be cancelled by the user; it closes only through the dismiss calls in the
        // response callback, the failure callback or the offline branch.
        pDialog.setCancelable(false);
        pDialog.show();

        if (AndroidUtils.isInternetConnected(requireActivity())) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // Passes the stored credentials, the employee id, the status filter (null for
                // none) and the page number.
                Call<JsonObject> call = apiInterface.getAdmGatePassDetails(uname, pwd, eid, mStatusID, 1);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // Dismissed before the isAdded check so the dialog closes even after the
                        // fragment has been detached; past that check, requireActivity is safe to
                        // call.
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        if (!isAdded())
                            return;

                        // Status 1 means success. A body with another status shows the server's
                        // err text. A null body, which Retrofit returns for non-2xx replies, shows
                        // the generic message.
                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                            try {
                                // A reply without a parsed object or data block ends here and
                                // leaves whatever list was shown before.
                                GatePassDetails gatePassDetails = new Gson().fromJson(response.body(), GatePassDetails.class);
                                if (gatePassDetails == null) {
                                    return;
                                }
                                if (gatePassDetails.getData() == null) {
                                    return;
                                }

                                if (gatePassDetails.getData().getList() != null && gatePassDetails.getData().getList().size() > 0) {
                                    mRecyclerViewForGatePass.setVisibility(View.VISIBLE);
                                    // Undoes the no-data background the empty branch may have set
                                    // on an earlier load.
                                    ll_parent.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));

                                    //for pagination
                                    cursor = gatePassDetails.getData().getCursor();
                                    mHasNext = gatePassDetails.getData().isHn();

                                    //for approver details
                                    boolean mIsApprover = gatePassDetails.getData().isApprover();

                                    // Uses the field mStatusID, equal to the requested status on
                                    // every path in this class.
                                    setDataInStudentsList(gatePassDetails.getData().getList(), cursor, mHasNext, AdmStudentGatePassFragment.this.mStatusID, mIsApprover);

                                } else {
                                    // With no rows the RecyclerView is hidden, so an earlier
                                    // filter's results do not stay visible; cursor and has-next
                                    // are left as they were.
                                    mRecyclerViewForGatePass.setVisibility(View.GONE);
                                    Toast.makeText(requireActivity(), getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                    ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                }

                            } catch (Exception e) {
                                // Failures while parsing or rendering are only logged, and the
                                // dialog is already dismissed.
                                e.printStackTrace();
                            }

                        } else if (response.body() != null) {
                            Toast.makeText(requireActivity(), response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(requireActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Covers network or conversion failures; the message is shown only while the
                    // fragment is attached.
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
            // Without a connection the call is skipped, so the dialog must be closed here and the
            // list keeps its old content.
            if (pDialog.isShowing()) {
                pDialog.dismissWithAnimation();
            }
            Toast.makeText(requireActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(requireActivity());
        }
    }

    /**
     * Builds a new layout manager and adapter each time, so a load replaces the list instead of
     * adding to it. Nothing happens for a null or empty list.
     */
    private void setDataInStudentsList(List<GatePassObj> gatePassObjList, int mCursor, boolean mHasNext, Integer mStatusId, boolean mIsApprover) {
        try {
            if (gatePassObjList != null && gatePassObjList.size() > 0) {
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireActivity());
                mRecyclerViewForGatePass.setLayoutManager(layoutManager);
                mRecyclerViewForGatePass.setItemAnimator(new DefaultItemAnimator());
                // Lets RecyclerView skip resizing itself when the adapter's contents change.
                mRecyclerViewForGatePass.setHasFixedSize(true);

                // The "Student" tag is what separates this adapter from the staff fragment's,
                // which passes "Employee".
                AdapterForAdmGatePass gatePass = new AdapterForAdmGatePass(requireActivity(), gatePassObjList, mCursor,
                        mHasNext, mStatusId, mIsApprover, "Student");
                mRecyclerViewForGatePass.setAdapter(gatePass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the view fields that onCreateView and the callbacks use afterwards.
     */
    private void findViewByIDs(@NonNull View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        mRecyclerViewForGatePass = view.findViewById(R.id.mRecyclerViewForGatePass);
        ll_parent = view.findViewById(R.id.ll_parent);
        spin_status = view.findViewById(R.id.spin_status);
    }
}
