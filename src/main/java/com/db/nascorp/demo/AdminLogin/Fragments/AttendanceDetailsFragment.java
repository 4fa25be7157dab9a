/*
 * Shows one day's attendance records for each employee, fetched from the server, and lets the user
 * filter them by status and date in a bottom sheet. On view creation it binds its views and
 * requests the unfiltered list. Each successful response is parsed into mEmpAttnSummary: its
 * record list fills the RecyclerView, and its status list later fills the filter spinner. The
 * filter sheet writes the chosen status ID and date into fragment fields. Its search button passes
 * them back into the same request method, and reset repeats the unfiltered request. Replies arrive
 * asynchronously, so each callback checks that the fragment is still attached before it touches
 * the UI.
 */
package com.db.nascorp.demo.AdminLogin.Fragments;

import android.app.DatePickerDialog;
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary.AllStatuses;
import com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary.EmpAttDetails;
import com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary.EmpAttnSummary;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForEmpAttnDetails;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceDetailsFragment extends Fragment {
    private RecyclerView rv_EmpAttnDetails;
    private LinearLayout ll_parent;
    /**
     * Holds the last successful response and stays null until a request succeeds; the filter sheet
     * builds its status spinner only when this is set.
     */
    private EmpAttnSummary mEmpAttnSummary;
    /**
     * Maps each status name shown in the spinner to its ID as a string; it is rebuilt each time
     * the sheet opens, and a repeated name keeps the ID of its last occurrence.
     */
    private HashMap<String, String> mHashMapForStatus;
    /**
     * Header date label in the fragment layout, separate from the tv_date local that
     * mGetAttnFilterData finds inside the sheet.
     */
    private TextView tv_date;
    /**
     * Status chosen in the sheet; null means the placeholder row is selected, and search refuses
     * to run while it is null or zero.
     */
    private Integer mStatusID = null;
    /**
     * Picked date as day-month-year without zero padding; it is shown in the sheet and checked
     * before search.
     */
    private String mDate;
    /**
     * The same picked date, year first and also unpadded; this form is what the request sends.
     */
    private String mDateUS;
    /**
     * Parses the date string of the first attendance record, which mSimpleDateFormat2 then
     * reorders for display.
     */
    private final SimpleDateFormat mSimpleDateFormat1 =
            new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    private final SimpleDateFormat mSimpleDateFormat2 =
            new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_attendance_details,
                container, false);
        // Views must be bound before the request, because the response callback writes into
        // rv_EmpAttnDetails, ll_parent and tv_date.
        findViewByIDs(view);
        // Null status and null date ask for the server's default, unfiltered list.
        mGetAttnDataFromServer(null, null);
        return view;
    }

    /**
     * Builds and shows the filter sheet; an exception during setup is printed, and the sheet is
     * then not shown.
     */
    public void mGetAttnFilterData() {
        try {
            final BottomSheetDialog filterDialog = new BottomSheetDialog(requireActivity());
            filterDialog.setContentView(R.layout.layout_for_emp_attn_summary_filter);
            // With cancel turned off, the sheet closes through the title tap, reset or a
            // successful search.
            filterDialog.setCancelable(false);
            Spinner spin_status = filterDialog.findViewById(R.id.spin_status);
            LinearLayout ll_select_date = filterDialog.findViewById(R.id.ll_select_date);
            TextView tv_date = filterDialog.findViewById(R.id.tv_date);

            TextView tv_title = filterDialog.findViewById(R.id.tv_title);
            tv_title.setOnClickListener(view -> filterDialog.dismiss());

            // select date functionality
            final View.OnClickListener onClickListener = view -> {
                try {
                    Calendar newCalender = Calendar.getInstance();
                    int year = newCalender.get(Calendar.YEAR);
                    int month = newCalender.get(Calendar.MONTH);
                    int day = newCalender.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog dialog = new DatePickerDialog(requireActivity(),
                            (view1, year1, monthOfYear, dayOfMonth) -> {
                                // DatePickerDialog months are zero-based, hence the +1: picking
                                // day 5 of March gives monthOfYear 2, so mDate becomes 5-3-<year>
                                // and mDateUS <year>-3-5.
                                mDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year1;
                                mDateUS = year1 + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                tv_date.setText(mDate);
                    }, year, month, day);
                    dialog.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            };

            ll_select_date.setOnClickListener(onClickListener);


            //set status data in spinner
            if (mEmpAttnSummary != null) {

                // The spinner is filled from the most recent response; before any response arrives
                // it stays empty, and mStatusID cannot be set.
                if (!mEmpAttnSummary.getData().getAllStatuses().isEmpty()) {
                    try {
                        mHashMapForStatus = new HashMap<>();
                        int len = mEmpAttnSummary.getData().getAllStatuses().size();
                        // One extra slot holds the placeholder at index 0, so status i appears at
                        // position i + 1.
                        String[] arrSpinStatus = new String[len + 1];
                        arrSpinStatus[0] = "-- select --";
                        for (int i = 0; i < mEmpAttnSummary.getData().getAllStatuses().size(); i++) {
                            arrSpinStatus[i + 1] = mEmpAttnSummary.getData().getAllStatuses().get(i).getName();
                            mHashMapForStatus.put(mEmpAttnSummary.getData().getAllStatuses().get(i).getName(),
                                    String.valueOf(mEmpAttnSummary.getData().getAllStatuses().get(i).getId()));
                        }
                        //Creating the ArrayAdapter instance having the status list
                        ArrayAdapter statusAdapter = new ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_item, arrSpinStatus);
                        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        //Setting the ArrayAdapter data on the Spinner
                        spin_status.setAdapter(statusAdapter);
                        spin_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Position 0 is the placeholder. Any other position looks up its
                                // name in mHashMapForStatus and parses the stored ID, so a status
                                // stored as "4" sets mStatusID to 4.
                                if (spin_status.getSelectedItemPosition() != 0) {
                                    mStatusID = Integer.parseInt(
                                            Objects.requireNonNull(
                                                    mHashMapForStatus.get(spin_status.getSelectedItem().toString()))
                                    );
                                } else {
                                    mStatusID = null;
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
            }

            // reset
            Button btn_reset_all = filterDialog.findViewById(R.id.btn_reset_all);
            btn_reset_all.setOnClickListener(view -> {

                filterDialog.dismiss();

                // Reloads the unfiltered list; mStatusID, mDate and mDateUS keep their values.
                mGetAttnDataFromServer(null, null);

            });

            Button btn_search = filterDialog.findViewById(R.id.btn_search);
            btn_search.setOnClickListener(view -> {

                // Status is checked before date; both are fragment fields, so values chosen in an
                // earlier opening of the sheet still pass.
                if (mStatusID == null || mStatusID == 0) {
                    Toast.makeText(requireActivity(), "Please Select status...!",
                            Toast.LENGTH_SHORT).show();
                } else {
                    if(mDate == null) {
                        Toast.makeText(requireActivity(), "Please Select Date...!",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        filterDialog.dismiss();
                        // Sends the year-first date, not the day-first one shown to the user.
                        mGetAttnDataFromServer(mStatusID, mDateUS);
                    }
                }


            });

            filterDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The parameters shadow the fields of the same names; the initial call and reset pass null for
     * both.
     */
    private void mGetAttnDataFromServer(Integer mStatusID, String mDateUS) {

        // Credentials are read from the LoginDetails preferences, default to empty strings when
        // absent, and are sent with the request.
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String userId = sharedPreferences.getString("Username", "");
        String password = sharedPreferences.getString("Password", "");

        if (AndroidUtils.isInternetConnected(requireActivity())) {

            final SweetAlertDialog dialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            // The progress dialog cannot be dismissed by the user; the callbacks and the catch
            // below close it.
            dialog.setCancelable(false);
            dialog.show();
            try {
                ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // enqueue delivers onResponse or onFailure later, by which time the fragment may
                // have been detached.
                apiService.getAdmEmpAttendanceDetails(userId, password, mStatusID, mDateUS).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // The dialog is closed first so it never lingers; the callback then stops
                        // if the fragment is detached, since requireActivity would throw.
                        if (!isAdded())
                            return;
                        if (response.body() != null) {
                            // A status of 1 means success; any other value carries a message in
                            // err that is shown as a toast. A null body, as Retrofit gives for an
                            // error HTTP code, shows nothing.
                            if (response.body().get("status").getAsInt() == 1) {
                                try {

                                    Gson gson = new Gson();
                                    // Kept in the field so the filter sheet can read its status
                                    // list; it is replaced even when the record list is null, and
                                    // the list view is then left unchanged.
                                    mEmpAttnSummary = gson.fromJson(response.body(), EmpAttnSummary.class);
                                    if (mEmpAttnSummary != null) {
                                        if (mEmpAttnSummary.getData().getAttDetails() != null) {
                                            mSetListData(mEmpAttnSummary.getData().getAttDetails());
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                String errMsg = response.body().get("err").getAsString();
                                Toast.makeText(requireActivity(), errMsg + " !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (!isAdded())
                            return;

                        Toast.makeText(requireActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (Exception e) {
                // Reached if building the service or enqueuing throws; no callback will run then,
                // so the dialog is closed here.
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }

                e.printStackTrace();
            }
        } else {
            // With no connection nothing is sent; a toast and the app's error dialog are shown,
            // and the list keeps its previous content.
            Toast.makeText(requireActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(requireActivity());
        }


    }

    /**
     * The header date comes from the first record only; the whole list is shown under that one
     * date.
     */
    private void mSetListData(List<EmpAttDetails> empAttDetails) {
        try {

            if (empAttDetails != null && !empAttDetails.isEmpty()) {

                // Reformats the first record's date from year-first to padded day-first, so day 5
                // of month 3 shows as 05-03-<year>. An unparsable date throws, is caught below,
                // and leaves the list as it was.
                Date d = mSimpleDateFormat1.parse(empAttDetails.get(0).getDate());

                String mMainDate = mSimpleDateFormat2.format(d);

                tv_date.setText("Date : "+mMainDate);

                rv_EmpAttnDetails.setVisibility(View.VISIBLE);

                // A plain white background replaces the no_data drawable that an earlier empty
                // result may have set.
                ll_parent.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));


                RecyclerView.LayoutManager mLayoutManager;
                mLayoutManager = new LinearLayoutManager(getActivity());
                // A new layout manager and adapter are created on every call, so each response
                // replaces the previous list instead of adding to it.
                rv_EmpAttnDetails.setLayoutManager(mLayoutManager);
                rv_EmpAttnDetails.setItemAnimator(new DefaultItemAnimator());
                rv_EmpAttnDetails.setHasFixedSize(true);

                AdapterForEmpAttnDetails mListAdapter = new AdapterForEmpAttnDetails(getActivity(), empAttDetails);
                rv_EmpAttnDetails.setAdapter(mListAdapter);


            } else {
                // A null or empty list hides the RecyclerView and shows the no_data image as the
                // background.
                rv_EmpAttnDetails.setVisibility(View.GONE);
                ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the three views from the inflated fragment layout; tv_date here is the header
     * label, not the sheet's.
     */
    private void findViewByIDs(View view) {
        ll_parent = view.findViewById(R.id.ll_parent);
        rv_EmpAttnDetails = view.findViewById(R.id.rv_EmpAttnDetails);
        tv_date = view.findViewById(R.id.tv_date);

    }
}
