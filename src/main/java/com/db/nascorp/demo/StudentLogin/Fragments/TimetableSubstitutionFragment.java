/*
 * Shows the logged-in employee's timetable substitutions in a RecyclerView. Each time the view is
 * created it reads the saved login, role and employee id, and only Teacher or Admin users (any
 * letter case) trigger a request. The request fetches the employee's weekly schedule
 * asynchronously behind a blocking progress dialog, and the callback binds only the substitutions
 * part of the response to the adapter. Any other role, or an empty result, gets the no-data
 * background instead.
 */
package com.db.nascorp.demo.StudentLogin.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.WeeklySchedule;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForEmpSubstitude;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimetableSubstitutionFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_timetable_substitution, container, false);
        // The view is handed over so the loader can find its own views; the request runs on every
        // view creation.
        mGetDataFromServer(view);
        return view;
    }

    /**
     * Reads credentials and the employee id from the "LoginDetails" preferences and loads that
     * employee's substitutions into the list.
     */
    private void mGetDataFromServer(View view) {
        SharedPreferences sharedpreferences = requireActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        final String mUsername = sharedpreferences.getString("Username", "");
        final String mPassword = sharedpreferences.getString("Password", "");
        final String userType = sharedpreferences.getString("UserType", "");
        // Defaults to 0 when no "eid" was saved, and that value is still sent.
        int eid = sharedpreferences.getInt("eid", 0);
        final RecyclerView mRecyclerEmpSubstitude = view.findViewById(R.id.mRecyclerEmpSubstitude);
        final LinearLayout ll_parent = view.findViewById(R.id.ll_parent);
        // Role check is case-insensitive; other roles skip the network call.
        if (userType.equalsIgnoreCase("Teacher")||userType.equalsIgnoreCase("Admin")) {
            // Shown before the connectivity check, so the offline and exception paths below must
            // dismiss it.
            final SweetAlertDialog pDialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            pDialog.show();
            if (AndroidUtils.isInternetConnected(requireActivity())) {
                try {
                    ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // Requests the whole weekly schedule for this employee; only its substitutions
                    // are used below.
                    Call<JsonObject> call = apiService.getOnlineScheduleDataWeeklyForEmp(mUsername, mPassword, eid);
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            // Skips all view work if the fragment was detached while the call was
                            // in flight.
                            if (!isAdded())
                                return;
                            if (response.body() != null) {
                                if (response.body() != null) {
                                    // A status of 1 marks success; otherwise the list is hidden
                                    // and the server's "err" text is shown.
                                    if (response.body().get("status").getAsInt() == 1) {
                                        Gson gson = new Gson();
                                        WeeklySchedule myWeeklySchedule = gson.fromJson(response.body(), WeeklySchedule.class);
                                        // Only a non-empty substitutions list is bound; a missing
                                        // or empty one falls to the no-data background.
                                        if (myWeeklySchedule.getData() != null && myWeeklySchedule.getData().getSubstitutions() != null && !myWeeklySchedule.getData().getSubstitutions().isEmpty()) {
                                            mRecyclerEmpSubstitude.setVisibility(View.VISIBLE);
                                            // A white background replaces any no-data drawable set
                                            // earlier.
                                            ll_parent.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
                                            LinearLayoutManager mMyClassLayoutManager = new LinearLayoutManager(getActivity());
                                            mRecyclerEmpSubstitude.setLayoutManager(mMyClassLayoutManager);
                                            mRecyclerEmpSubstitude.setItemAnimator(new DefaultItemAnimator());
                                            AdapterForEmpSubstitude mAdapter = new AdapterForEmpSubstitude(getActivity(), myWeeklySchedule.getData().getSubstitutions());
                                            mRecyclerEmpSubstitude.setAdapter(mAdapter);
                                            mRecyclerEmpSubstitude.setHasFixedSize(true);
                                        } else {
                                            mRecyclerEmpSubstitude.setVisibility(View.GONE);
                                            ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                        }
                                    } else {
                                        mRecyclerEmpSubstitude.setVisibility(View.GONE);
                                        ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                        Toast.makeText(getActivity(), response.body().get("err").getAsString() + "!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }

                        @Override

                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            // Guards getResources, which throws on a detached fragment.
                            if (!isAdded())
                                return;
                            Toast.makeText(getActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    // No callback will run after this failure, so the dialog is closed here.
                    if (pDialog.isShowing()) {
                        pDialog.dismissWithAnimation();
                    }
                    e.printStackTrace();
                }
            } else {
                // Offline: close the dialog, then show the toast and the shared error dialog.
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
                Toast.makeText(getActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(getActivity());
            }
        } else {
            // Roles other than Teacher or Admin see the no-data background.
            mRecyclerEmpSubstitude.setVisibility(View.GONE);
            ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
        }
    }
}
