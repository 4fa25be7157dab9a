/*
 * Lists the signed-in employee's own gate passes and lets them file a new one. Credentials and eid
 * read from the LoginDetails preferences feed both server calls. mStatusID, set by the status
 * spinner, filters the list and is passed on to the adapter. Loading always goes through
 * mGetDataFromServer, which is called from the spinner, the swipe gesture and after a successful
 * save in mAddGatePass. Each call shows a blocking progress dialog from mShowProgress, and its
 * callbacks dismiss it.
 */
package com.db.nascorp.demo.AdminLogin.Fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.GatePass.GatePassDetails;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForAdmGatePass;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The "Self" tab of AdmGatePassActivity: the user's own gate passes (filtered by status, shown by
 * AdapterForAdmGatePass in its "Self" mode) and a form to ask for a new one.
 */
public class AdmSelfGatePassFragment extends Fragment {

    private Spinner spin_status;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerViewForGatePass;
    private LinearLayout ll_parent;
    /**
     * Status id sent to the server and to the adapter; null means no filter, which is also its
     * value before the spinner reports a selection.
     */
    private Integer mStatusID = null;
    /**
     * Read once in onCreateView and sent with every request.
     */
    private String mUsername, mPassword;
    private int eid;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adm_self_gate_pass, container, false);
        spin_status = view.findViewById(R.id.spin_status);
        mSwipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        mRecyclerViewForGatePass = view.findViewById(R.id.mRecyclerViewForGatePass);
        ll_parent = view.findViewById(R.id.ll_parent);
        FloatingActionButton fab_add = view.findViewById(R.id.fab_add);

        // Missing keys fall back to empty strings and eid 0, which are still sent as they are.
        SharedPreferences preferences = requireActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = preferences.getString("Username", "");
        mPassword = preferences.getString("Password", "");
        eid = preferences.getInt("eid", 0);

        // Position 0 clears the filter; positions 1 to 3 are status ids 1 to 3.
        String[] mStatus = new String[]{"-- select --", "New", "Approved", "Rejected"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, mStatus);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin_status.setAdapter(adapter);
        // The Spinner also reports its initial position 0 after layout, so this listener performs
        // the first, unfiltered load; each later pick reloads with the new filter.
        spin_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                mStatusID = position == 0 ? null : position;
                mGetDataFromServer();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The circular indicator is stopped at once because mGetDataFromServer shows its own
            // blocking progress dialog.
            mSwipeRefreshLayout.setRefreshing(false);
            mGetDataFromServer();
        });
        fab_add.setOnClickListener(v -> mAddGatePass());
        return view;
    }

    /**
     * Fetches the filtered list and, on each non-empty success, installs a fresh
     * AdapterForAdmGatePass in place of the previous one.
     */
    private void mGetDataFromServer() {
        if (AndroidUtils.isInternetConnected(requireActivity())) {
            // Shown before the call and dismissed in both callbacks and in the catch, so no path
            // leaves the screen blocked.
            SweetAlertDialog pDialog = mShowProgress();
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // Sends the stored credentials, eid and current mStatusID; the call is
                // asynchronous, and its result arrives in one of the two callbacks below.
                apiInterface.getAdmSelfGatePassDetails(mUsername, mPassword, eid, mStatusID, 1).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // Dismissed first so the dialog closes whatever the body holds.
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        // Success means a body whose status is 1. Any other status with a body
                        // shows the server's err text, and a null body, which Retrofit gives on an
                        // HTTP error status, shows nothing.
                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                            GatePassDetails gatePassDetails = new Gson().fromJson(response.body(), GatePassDetails.class);
                            // Null data, a null list or an empty list all count as no data.
                            if (gatePassDetails.getData() != null && gatePassDetails.getData().getList() != null && !gatePassDetails.getData().getList().isEmpty()) {
                                mRecyclerViewForGatePass.setVisibility(View.VISIBLE);
                                // Resets the background to white because the empty branch below
                                // replaces it with the no_data drawable; without this the picture
                                // would stay behind the list after a later non-empty load.
                                ll_parent.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
                                mRecyclerViewForGatePass.setLayoutManager(new LinearLayoutManager(requireActivity()));
                                // Besides the rows, the adapter gets the response's cursor, isHn
                                // and isApprover values, the current filter and the mode string
                                // Self.
                                mRecyclerViewForGatePass.setAdapter(new AdapterForAdmGatePass(requireActivity(), gatePassDetails.getData().getList(),
                                        gatePassDetails.getData().getCursor(), gatePassDetails.getData().isHn(), mStatusID,
                                        gatePassDetails.getData().isApprover(), "Self"));
                            } else {
                                // Hides the list and shows the no_data drawable as the parent's
                                // background instead.
                                mRecyclerViewForGatePass.setVisibility(View.GONE);
                                ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                            }
                        } else if (response.body() != null) {
                            Toast.makeText(requireActivity(), response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        Toast.makeText(requireActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // Reached only for exceptions thrown while building or enqueuing the call, not for
                // failures of the request itself.
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
                AndroidUtils.handleException(e);
            }
        } else {
            // Offline: no request is made, and both a toast and the shared error dialog are shown.
            Toast.makeText(requireActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(requireActivity());
        }
    }

    /**
     * The request form: date and time to go out (dd-MM-yyyy HH:mm), whether the user comes back,
     * and remarks.
     */
    private void mAddGatePass() {
        BottomSheetDialog dialog = new BottomSheetDialog(requireActivity());
        dialog.setContentView(R.layout.layout_for_add_self_gate_pass);
        TextView tv_dateTime = dialog.findViewById(R.id.tv_dateTime);
        CheckBox cb_returnBack = dialog.findViewById(R.id.cb_returnBack);
        EditText et_remarks = dialog.findViewById(R.id.et_remarks);
        Button btn_save = dialog.findViewById(R.id.btn_save);
        // Opens a date picker and, once a day is chosen, a 24-hour time picker, both starting at
        // the current moment; cancelling either leaves the text unchanged.
        tv_dateTime.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            // The picker's month is 0-based, hence month + 1: day 5, month 2, hour 9 and minute 7
            // format as 05-03, then the year, then 09:07. Locale.ENGLISH keeps the digits ASCII on
            // any device locale.
            new DatePickerDialog(requireActivity(), (view, year, month, day) ->
                    new TimePickerDialog(requireActivity(), (view1, hour, minute) ->
                            tv_dateTime.setText(String.format(Locale.ENGLISH, "%02d-%02d-%d %02d:%02d", day, month + 1, year, hour, minute)),
                            c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show(),
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        });
        // Checks run in order, date then remarks, and stop at the first empty field with its own
        // message; the sheet stays open so the user can correct it.
        btn_save.setOnClickListener(v -> {
            String mDateTime = tv_dateTime.getText().toString().trim();
            String mRemarks = et_remarks.getText().toString().trim();
            if (mDateTime.isEmpty()) {
                Toast.makeText(requireActivity(), getResources().getString(R.string.select_date), Toast.LENGTH_SHORT).show();
            } else if (mRemarks.isEmpty()) {
                Toast.makeText(requireActivity(), getResources().getString(R.string.pleaseFillReason), Toast.LENGTH_SHORT).show();
            } else if (AndroidUtils.isInternetConnected(requireActivity())) {
                // The sheet closes only once input is valid and the device is online.
                dialog.dismiss();
                SweetAlertDialog pDialog = mShowProgress();
                try {
                    // The return checkbox is sent as 1 when checked and 0 otherwise.
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .mAddEmpGatePass(mUsername, mPassword, eid, mDateTime, cb_returnBack.isChecked() ? 1 : 0, mRemarks)
                            .enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                    if (pDialog.isShowing()) {
                                        pDialog.dismissWithAnimation();
                                    }
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        Toast.makeText(requireActivity(), getResources().getString(R.string.saveSuccessfully), Toast.LENGTH_SHORT).show();
                                        // Reloads the list with the current filter after a
                                        // successful save.
                                        mGetDataFromServer();
                                    } else if (response.body() != null) {
                                        Toast.makeText(requireActivity(), response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                    if (pDialog.isShowing()) {
                                        pDialog.dismissWithAnimation();
                                    }
                                    Toast.makeText(requireActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            });
                } catch (Exception e) {
                    if (pDialog.isShowing()) {
                        pDialog.dismissWithAnimation();
                    }
                    AndroidUtils.handleException(e);
                }
            } else {
                // Offline on save: the sheet stays open and only the shared error dialog appears,
                // with no toast.
                AndroidUtils.errorDialogShow(requireActivity());
            }
        });
        dialog.show();
    }

    /**
     * Builds, shows and returns a non-cancelable progress dialog; the caller owns it and must
     * dismiss it, as every callback here does.
     */
    private SweetAlertDialog mShowProgress() {
        SweetAlertDialog pDialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        pDialog.show();
        return pDialog;
    }
}
