/*
 * Fetches and lists the team's attendance-change requests, with a dialog that filters them by
 * month, year, employee name and department. onCreateView binds the views and loads the list once
 * with no filter. The filter button builds a dialog whose spinner listeners write the choices into
 * the fields mMonthID, mSelectedYear and spinDeptID. Its search button passes those fields, plus
 * the typed name, to the fetch method. The fetch sends the Retrofit request with the stored login
 * details and parses the JSON into EmpAttnRequestSelf. mSetListData then either attaches a new
 * adapter or shows a no-data background.
 */
package com.db.nascorp.demo.TeacherLogin.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten.EmpAttnRequestSelf;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForEmpAttnChangeReqTeam;
import com.db.nascorp.demo.Utils.Globalized;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchAttendanceApprovalsFragment extends Fragment {

    /**
     * Container whose background mSetListData switches between plain white and the no-data
     * drawable.
     */
    private FrameLayout fl_parent;
    private RecyclerView RV_empAttnApprovals;
    /**
     * Has-next flag and cursor are overwritten from each successful response and handed to the
     * adapter; the starting cursor of 1 is only held until that first response.
     */
    private Boolean mHasNext;
    private int cursor = 1;

    /**
     * Filter state shared between the dialog listeners and mSetListData; null means "no filter"
     * for that field.
     */
    public String mSelectedYear = null;
    public Integer mMonthID = null;
    public Integer spinDeptID = null;

    /**
     * Department name to id (as text), refilled each time the dialog opens; keyed by name, so two
     * departments with the same name end up sharing the last id put.
     */
    private final HashMap<String, String> mHashMapForDept = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before the first fetch, because its callback calls mSetListData,
        // which touches them.
        View view = inflater.inflate(R.layout.fragment_tch_attendance_approvals, container, false);
        mFindViewByIDs(view);

        FloatingActionButton mFloatingActionButtonFilter = view.findViewById(R.id.mFloatingActionButtonFilter);
        // Each tap builds a brand-new dialog and spinners rather than reusing an earlier one.
        mFloatingActionButtonFilter.setOnClickListener(view1 -> mGetFilterData());

        //GET EMP ATTN CHANGE REQUEST DATA - TEAM APPROVAL DATA
        mGetEmpAttnDataForTeamApprovals(null, null, null, null);
        // Unlike the name, the filter fields are never passed from here, so the first load always
        // uses all four filters as null.
        return view;
    }

    private void mGetFilterData() {
        try {
            Dialog mDialogFilter = new Dialog(requireActivity());
            // A transparent window background lets only the inflated layout's own shape show
            // behind the content.
            Objects.requireNonNull(mDialogFilter.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialogFilter.setContentView(R.layout.layout_for_emp_appr_filter);
            mDialogFilter.setCancelable(true);

            //GET EDIT TEXT PTR
            EditText mEditTextET_FTs = mDialogFilter.findViewById(R.id.et_fts);

            //YEAR STRING
            String[] mYearString = {"-- select --", "2025", "2024", "2023", "2022", "2021", "2020"};
            //GET SPINNER FOR YEAR
            Spinner spin_year = mDialogFilter.findViewById(R.id.spin_year);
            ArrayAdapter<String> aa_year = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, mYearString);
            aa_year.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Index 0 of each spinner array is the "-- select --" placeholder, so real choices
            // start at position 1.
            spin_year.setAdapter(aa_year);
            spin_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // For example, choosing "2024" (position 2) stores the text "2024"; going back
                    // to the placeholder clears the year to null.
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

            //MONTH STRING
            String[] mMonthString = {"-- select --", "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
            //GET SPINNER FOR MONTH
            Spinner spin_month = mDialogFilter.findViewById(R.id.spin_month);
            ArrayAdapter<String> aa_month = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, mMonthString);
            aa_month.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin_month.setAdapter(aa_month);
            spin_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Maps the chosen text to a 1-based month number, e.g. "MAR" at position 3
                    // gives 3; the placeholder resets it to null.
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
                        mMonthID = null;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            //GET DEPARTMENT DATA
            Spinner spin_dept = mDialogFilter.findViewById(R.id.spin_dept);
            // With an empty global department list the spinner gets no adapter, and spinDeptID
            // keeps whatever value it already had.
            if (Globalized.mGlobalListOfDetp.size() > 0) {
                try {
                    // One slot longer than the list so the placeholder sits at 0; department i
                    // lands at index i + 1, e.g. 3 departments give an array of 4.
                    String[] mStringArrayForDept = new String[Globalized.mGlobalListOfDetp.size() + 1];
                    mStringArrayForDept[0] = "-- select --";
                    for (int i = 0; i < Globalized.mGlobalListOfDetp.size(); i++) {
                        mStringArrayForDept[i + 1] = Globalized.mGlobalListOfDetp.get(i).getName();
                        mHashMapForDept.put(Globalized.mGlobalListOfDetp.get(i).getName(), String.valueOf(Globalized.mGlobalListOfDetp.get(i).getId()));
                    }

                    //SET Department NAME
                    ArrayAdapter<String> mArrayAdapterForSpinner = new ArrayAdapter<>(requireActivity(),
                            android.R.layout.simple_spinner_item, mStringArrayForDept);
                    mArrayAdapterForSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_dept.setAdapter(mArrayAdapterForSpinner);

                    //ITEM SELECTED LISTENER
                    spin_dept.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (spin_dept.getSelectedItemPosition() != 0) {
                                // Looks up the id by the displayed name and parses it;
                                // requireNonNull throws if that name is missing from the map, and
                                // the outer catch does not cover listener callbacks.
                                spinDeptID = Integer.parseInt(Objects.requireNonNull(mHashMapForDept.get(spin_dept.getSelectedItem().toString())));
                            } else {
                                spinDeptID = null;
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            //GET BUTTON PTRs
            Button btn_reset_all = mDialogFilter.findViewById(R.id.btn_reset_all); //RESET BUTTON
            // Reloads with no filter but leaves mMonthID, mSelectedYear and spinDeptID unchanged,
            // and mSetListData still passes those fields to the adapter.
            btn_reset_all.setOnClickListener(view -> {
                mDialogFilter.dismiss();
                //GET ATTN REQUEST DATA FROM API
                mGetEmpAttnDataForTeamApprovals(null, null, null, null);
            });

            Button btn_search = mDialogFilter.findViewById(R.id.btn_search); //SEARCH BUTTON
            btn_search.setOnClickListener(view -> {
                mDialogFilter.dismiss();
                // Blank or whitespace-only text becomes null, so the name filter is left out of
                // the request.
                String mEmpName = mEditTextET_FTs.getText().toString().trim().equalsIgnoreCase("") ? null : mEditTextET_FTs.getText().toString().trim();
                //GET ATTN REQUEST DATA FROM API
                mGetEmpAttnDataForTeamApprovals(mMonthID, mSelectedYear, mEmpName, spinDeptID);
            });

            mDialogFilter.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The mSelectedYear parameter shadows the field of the same name, so in this method the
     * argument, not the stored filter, is sent to the server.
     */
    private void mGetEmpAttnDataForTeamApprovals(Integer mSelectedMonth, String mSelectedYear, String mEmpName, Integer mSelectedDept) {
        //GET SHARED PREFERENCE DATA
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String userName = sharedPreferences.getString("Username", "");
        String passWord = sharedPreferences.getString("Password", "");
        int eid = sharedPreferences.getInt("eid", 0);

        // When offline, no request is made and the user sees a toast plus the shared error dialog.
        if (AndroidUtils.isInternetConnected(requireActivity())) {
            try {
                // The progress dialog cannot be cancelled, so each callback below must dismiss it.
                final SweetAlertDialog pd = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
                pd.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                pd.setTitleText(getResources().getString(R.string.pleaseWait));
                pd.setCancelable(false);
                pd.show();

                ApiInterface mApiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> mCallForAttnChangeReqTeam = mApiInterface.mGetEmpAttnChangeReqTeamListData(userName, passWord, eid, mSelectedMonth, mSelectedYear, mEmpName, mSelectedDept, "1");
                mCallForAttnChangeReqTeam.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                        // Dismissed before the isAdded check so the dialog never stays up after
                        // the fragment detaches.
                        if (pd.isShowing()) {
                            pd.dismissWithAnimation();
                        }
                        // requireActivity and getResources would throw once the fragment is
                        // detached, so a late response is dropped here.
                        if (!isAdded())
                            return;

                        // Retrofit leaves the body null for an unsuccessful HTTP response; that
                        // case dismisses the dialog and shows nothing.
                        if (response.body() != null) {
                            // A status of 1 means success; any other status shows the server's
                            // "err" text with " !" appended.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                try {
                                    Gson gson = new Gson();
                                    EmpAttnRequestSelf mEmpAttnRequestSelf = gson.fromJson(response.body(), EmpAttnRequestSelf.class);
                                    // A response without data leaves cursor, mHasNext and the
                                    // current list as they were.
                                    if (mEmpAttnRequestSelf != null && mEmpAttnRequestSelf.getData() != null) {
                                        //SET CURSOR VALUE
                                        cursor = mEmpAttnRequestSelf.getData().getCursor();
                                        //SET HAS NEXT DATA
                                        mHasNext = mEmpAttnRequestSelf.getData().getHn();
                                        //SET ADAPTER
                                        mSetListData(mEmpAttnRequestSelf, cursor, mHasNext);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                Toast.makeText(requireActivity(), response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (pd.isShowing()) {
                            pd.dismissWithAnimation();
                        }
                        if (!isAdded())
                            return;
                        // Network or conversion failures end in a generic toast.
                        Toast.makeText(requireActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(requireActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(requireActivity());
        }

    }

    /**
     * Builds a new layout manager and adapter on every call, so each fetch replaces the whole list
     * instead of appending. The cursor and mHasNext parameters shadow the fields with the same
     * names.
     */
    private void mSetListData(EmpAttnRequestSelf mEmpAttnRequestSelf, int cursor, Boolean mHasNext) {
        try {
            // A null or empty request list hides the RecyclerView and shows the no-data drawable
            // as the container background.
            if (mEmpAttnRequestSelf != null && mEmpAttnRequestSelf.getData() != null && mEmpAttnRequestSelf.getData().getAttRequests() != null && mEmpAttnRequestSelf.getData().getAttRequests().size() > 0) {
                RV_empAttnApprovals.setVisibility(View.VISIBLE);
                // Restores white in case an earlier empty result left the no-data drawable behind.
                fl_parent.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));

                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
                RV_empAttnApprovals.setLayoutManager(mLinearLayoutManager);
                RV_empAttnApprovals.setItemAnimator(new DefaultItemAnimator());
                RV_empAttnApprovals.setHasFixedSize(true);
                // The filter values come from the fields, not from the arguments of the last
                // fetch, so they reflect the dialog's current state.
                AdapterForEmpAttnChangeReqTeam mAdapterForEmpAttnChangeReqTeam = new AdapterForEmpAttnChangeReqTeam(getActivity(), mEmpAttnRequestSelf.getData().getAttRequests(), cursor, mHasNext, mMonthID, spinDeptID, mSelectedYear);
                RV_empAttnApprovals.setAdapter(mAdapterForEmpAttnChangeReqTeam);
            } else {
                RV_empAttnApprovals.setVisibility(View.GONE);
                fl_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once from onCreateView; mSetListData depends on both views being set.
     */
    private void mFindViewByIDs(View view) {
        RV_empAttnApprovals = view.findViewById(R.id.RV_empAttnApprovals);
        fl_parent = view.findViewById(R.id.fl_parent);
    }
}
