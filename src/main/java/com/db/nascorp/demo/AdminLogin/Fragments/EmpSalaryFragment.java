/*
 * Loads employee salary records from the server and shows them in a RecyclerView, or a no-data
 * background when none come back. On creation and on each swipe-to-refresh it fetches with no
 * filters. The filter bottom sheet lets the user pick a year, a month and an employee; the picks
 * are stored in mSelectedYear, mMonthID and mEmpId, and its search button passes them to the same
 * fetch method. The fetch sends the stored login credentials and the filters through Retrofit and
 * fills the list in the callback. findViewByIds must run before any fetch, because the callbacks
 * use the views it binds.
 */
package com.db.nascorp.demo.AdminLogin.Fragments;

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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary.EmpSalary;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForEmpSalaryDetails;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.Utils.Globalized;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmpSalaryFragment extends Fragment
{
    private RecyclerView mRecyclerViewForEmpSalary;
    private HashMap<String, String> mHashMapForEmp;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout ll_parent;
    /**
     * A null month or employee id means that filter is not applied; the value is passed to the API
     * as it is.
     */
    private Integer mMonthID = null, mEmpId = null;
    private String mSelectedYear;

    public EmpSalaryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emp_salary, container, false);
        findViewByIds(view);

        // The first load sends null for all three filters, so the server decides what an
        // unfiltered request returns.
        mGetSalaryDataFromServer(null, null, null);

        // After a 2000 ms delay the refresh runs an unfiltered fetch and stops the indicator at
        // once. The indicator therefore stops once the request is queued, not when the response
        // arrives, and the progress dialog covers the wait.
        mSwipeRefreshLayout.setOnRefreshListener(() -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
            mGetSalaryDataFromServer(null, null, null);
            mSwipeRefreshLayout.setRefreshing(false);
        }, 2000));
        return view;
    }

    public void mSalaryFilter() {
        // Setting the sheet to non-cancelable means it closes only through the title, reset or
        // search handlers below.
        BottomSheetDialog filterDialog = new BottomSheetDialog(requireActivity());
        filterDialog.setContentView(R.layout.layout_for_emp_salary_filter);
        filterDialog.setCancelable(false);
        Spinner spin_year = filterDialog.findViewById(R.id.spin_year);
        Spinner spin_month = filterDialog.findViewById(R.id.spin_month);
        SearchableSpinner spin_emp = filterDialog.findViewById(R.id.spin_emp);
        Button btn_reset = filterDialog.findViewById(R.id.btn_reset_all);
        Button btn_search = filterDialog.findViewById(R.id.btn_search);
        TextView tv_title = filterDialog.findViewById(R.id.tv_title);
        tv_title.setOnClickListener(v -> {
            filterDialog.dismiss();
        });

        //------------------------------------ Spinner for year -------------------------------------
        String[] yearList = {"-- select --", "2030", "2029", "2028", "2027", "2026", "2025", "2024", "2023", "2022", "2021", "2020"};
        // Index 0 of yearList is a placeholder, and the listener below treats it as "no year".
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, yearList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin_year.setAdapter(adapter);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        String stringOfYear = String.valueOf(year);

        // This finds the current year in the list so it starts selected. For example, 2025 matches
        // index 6. A year outside 2020–2030 finds no match, leaves the index at 0, and so leaves
        // the placeholder selected.
        int yearIndex = 0;
        for (int i = 0; i < yearList.length; i++) {
            if (yearList[i].equals(stringOfYear)) {
                yearIndex = i;
                break;
            }
        }
        spin_year.setSelection(yearIndex);

        spin_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so the year filter is cleared to null instead of
                // sending "-- select --" to the server.
                if (spin_year.getSelectedItemPosition() != 0) {
                    mSelectedYear = spin_year.getSelectedItem().toString();
                } else {
                    mSelectedYear = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //------------------------------------ Spinner for month ------------------------------------
        String[] monthList = {"-- select --", "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, monthList);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin_month.setAdapter(monthAdapter);
        spin_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each abbreviation maps to its month number, 1 to 12. Because the placeholder
                // sits at position 0, the number equals the spinner position. For example, "MAR"
                // at position 3 gives 3.
                if (spin_month.getSelectedItemPosition() != 0) {
                    if (spin_month.getSelectedItem().toString().equalsIgnoreCase("JAN")) {
                        mMonthID = 1;
                    } else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("FEB")) {
                        mMonthID = 2;
                    } else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("MAR")) {
                        mMonthID = 3;
                    } else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("APR")) {
                        mMonthID = 4;
                    } else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("MAY")) {
                        mMonthID = 5;
                    } else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("JUN")) {
                        mMonthID = 6;
                    } else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("JUL")) {
                        mMonthID = 7;
                    } else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("AUG")) {
                        mMonthID = 8;
                    } else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("SEP")) {
                        mMonthID = 9;
                    } else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("OCT")) {
                        mMonthID = 10;
                    } else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("NOV")) {
                        mMonthID = 11;
                    } else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("DEC")) {
                        mMonthID = 12;
                    }
                } else {
                    // Selecting the placeholder clears the month filter.
                    mMonthID = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //------------------------------------ Spinner for Employee Name -------------------------------------
        if (!Globalized.mGlobleListOfEmployees.isEmpty()) {
            // Builds the name array with the placeholder at index 0 and employee i at index i+1,
            // so positions stay aligned with the global list. mHashMapForEmp maps each name to its
            // id as a string, and a repeated name keeps the id of its last occurrence. If the
            // global list is empty, this block is skipped, the spinner gets no adapter, and mEmpId
            // keeps whatever value it already held.
            try {
                mHashMapForEmp = new HashMap<>();
                String[] empList = new String[Globalized.mGlobleListOfEmployees.size() + 1];
                empList[0] = "-- select --";
                for (int i = 0; i < Globalized.mGlobleListOfEmployees.size(); i++) {
                    empList[i + 1] = Globalized.mGlobleListOfEmployees.get(i).getName();
                    mHashMapForEmp.put(Globalized.mGlobleListOfEmployees.get(i).getName(),
                            String.valueOf(Globalized.mGlobleListOfEmployees.get(i).getId()));
                }
                ArrayAdapter<String> empAdapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, empList);
                empAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_emp.setAdapter(empAdapter);
                spin_emp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                        if (spin_emp.getSelectedItemPosition() != 0) {
                            // Subtracting one undoes the placeholder offset. For example, position
                            // 3 maps to list index 2, the third employee.
                            mEmpId = Globalized.mGlobleListOfEmployees.get(pos - 1).getId();
                        } else {
                            mEmpId = null;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        }

        // Reset dismisses the sheet and reloads without filters. The stored filter fields are not
        // cleared here.
        btn_reset.setOnClickListener(view -> {
            filterDialog.dismiss();
            mGetSalaryDataFromServer(null, null, null);
        });

        // Sends the current field values; any null field leaves that filter out of the request.
        btn_search.setOnClickListener(view -> {
            filterDialog.dismiss();
            mGetSalaryDataFromServer(mSelectedYear, mMonthID, mEmpId);
        });

        filterDialog.show();
    }

    private void mGetSalaryDataFromServer(String year, Integer month_id, Integer empId) {
        // With no connection, no request is made; the user gets a toast and an error dialog
        // instead.
        if (AndroidUtils.isInternetConnected(requireActivity())) {
            // The progress dialog is non-cancelable and blocks input until a callback or the catch
            // block below dismisses it.
            SweetAlertDialog mProgressDialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
            mProgressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mProgressDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            // Credentials come from the "LoginDetails" preferences and default to empty strings
            // when absent; they are sent with every request.
            SharedPreferences LoginDetails = requireActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            String mUserName = LoginDetails.getString("Username", "");
            String mPassword = LoginDetails.getString("Password", "");
            try {
                // enqueue runs the call asynchronously. Retrofit on Android delivers onResponse
                // and onFailure on the main thread, so the views can be changed directly there.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getEmpSalaryDetails(mUserName, mPassword, year, month_id, empId)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                // The dialog is dismissed before the isAdded check, so it does not
                                // stay on screen when the fragment has been detached during the
                                // request.
                                if (mProgressDialog.isShowing())
                                    mProgressDialog.dismissWithAnimation();
                                // Once the fragment is detached, requireActivity would throw, so
                                // the response is dropped.
                                if (!isAdded())
                                    return;
                                // A null body, such as from an error HTTP status, only dismisses
                                // the dialog and leaves the list as it was.
                                if (response.body() != null) {
                                    // A "status" of 1 marks success. Any other value shows the
                                    // server's "err" text, so a failed reply is expected to carry
                                    // that field.
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        try {
                                            // Gson maps the whole JSON object onto EmpSalary.
                                            // Parse errors are caught below and passed to
                                            // AndroidUtils.handleException.
                                            EmpSalary empSalary = new Gson().fromJson(response.body(), EmpSalary.class);
                                            if (empSalary != null && empSalary.getData() != null && !empSalary.getData().isEmpty()) {
                                                mRecyclerViewForEmpSalary.setVisibility(View.VISIBLE);
                                                // Resetting the background to white replaces a
                                                // no_data drawable left by an earlier empty result.
                                                ll_parent.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));

                                                // A fresh layout manager and adapter are set on
                                                // every successful fetch, so each result fully
                                                // replaces the previous list.
                                                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                                mRecyclerViewForEmpSalary.setLayoutManager(layoutManager);
                                                mRecyclerViewForEmpSalary.setItemAnimator(new DefaultItemAnimator());

                                                AdapterForEmpSalaryDetails adapterForEmpSalaryDetails = new AdapterForEmpSalaryDetails(
                                                        getActivity(), empSalary.getData());
                                                mRecyclerViewForEmpSalary.setAdapter(adapterForEmpSalaryDetails);
                                            } else {
                                                // An empty or missing data list hides the
                                                // RecyclerView and shows the no_data drawable behind
                                                // it.
                                                mRecyclerViewForEmpSalary.setVisibility(View.GONE);
                                                ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                            }
                                        } catch (Exception e) {
                                            AndroidUtils.handleException(e);
                                        }
                                    } else {
                                        // The same empty state as above, plus a toast with the
                                        // server's message followed by " !".
                                        mRecyclerViewForEmpSalary.setVisibility(View.GONE);
                                        ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                        Toast.makeText(requireActivity(), response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                // Network or conversion failures end up here and show a generic
                                // error toast after the same dismiss and isAdded checks.
                                if (mProgressDialog.isShowing())
                                    mProgressDialog.dismissWithAnimation();
                                if (!isAdded())
                                    return;
                                Toast.makeText(requireActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception e) {
                // Catches exceptions thrown while building or queueing the call, for example by
                // getRetrofitInstanceForAfterLogin. No callback will run in that case, so the
                // dialog must be dismissed here.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismissWithAnimation();
                AndroidUtils.handleException(e);
            }
        } else {
            Toast.makeText(requireActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(requireActivity());
        }
    }

    /**
     * Binds the swipe layout, the list and the parent container. onCreateView calls it before the
     * first fetch so the callbacks find non-null views.
     */
    private void findViewByIds(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        mRecyclerViewForEmpSalary = view.findViewById(R.id.mRecyclerViewForEmpSalary);
        ll_parent = view.findViewById(R.id.ll_parent);
    }
}
