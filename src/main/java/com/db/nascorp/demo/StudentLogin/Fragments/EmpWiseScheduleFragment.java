/*
 * Shows a spinner of employee names taken from the shared list Globalized.mGlobleListOfEmployees
 * and, on each selection, loads that employee's weekly schedule from the server using the login
 * credentials stored in shared preferences. Spinner positions line up with the shared list's
 * indices, so a position picks the employee id sent in the request. mGetDataFromServer shows a
 * blocking progress dialog before the asynchronous call and closes it in every callback path. A
 * successful answer is parsed into WeeklySchedule, each structure gets a header period inserted at
 * the front, and the structures go to the RecyclerView; an empty result swaps the list for the
 * no_data background.
 */
package com.db.nascorp.demo.StudentLogin.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.WeeklySchedule;
import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.WeeklyScheduleStructure;
import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.WeeklySchedulePeriods;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForClassScheduleStructures;
import com.db.nascorp.demo.Utils.Globalized;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Employee-wise time table (admin): pick an employee, see that employee's weekly structures.
 */
public class EmpWiseScheduleFragment extends Fragment {

    /**
     * Filled from the same list and in the same order as Globalized.mGlobleListOfEmployees, so a
     * spinner position is also an index into that list.
     */
    private Spinner spin_employee;
    /**
     * Its background switches between the no_data drawable and plain white, depending on whether
     * there is a schedule to show.
     */
    private LinearLayout ll_parent;
    private RecyclerView mRecyclerViewEmp;
    /**
     * Read once in onCreateView and sent with every schedule request; when a key is not stored,
     * the value is an empty string.
     */
    private String mUsername, mPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and view ids belong to the section-wise screen; here they hold the employee
        // spinner and that employee's schedule list.
        View view = inflater.inflate(R.layout.fragment_section_wise_schedule, container, false);
        spin_employee = view.findViewById(R.id.spin_class);
        ll_parent = view.findViewById(R.id.ll_parent);
        mRecyclerViewEmp = view.findViewById(R.id.mRecyclerViewSection);

        SharedPreferences sharedpreferences = requireActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = sharedpreferences.getString("Username", "");
        mPassword = sharedpreferences.getString("Password", "");

        // With an empty employee list no adapter or listener is set, so no request is ever made
        // and only the no_data background is shown.
        if (!Globalized.mGlobleListOfEmployees.isEmpty()) {
            // The names keep the list order, so position 2 in the spinner maps to get(2) and to
            // that employee's id.
            String[] mNames = new String[Globalized.mGlobleListOfEmployees.size()];
            for (int i = 0; i < mNames.length; i++) {
                mNames[i] = Globalized.mGlobleListOfEmployees.get(i).getName();
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, mNames);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin_employee.setAdapter(adapter);
            // Android reports the initial selection once the spinner is laid out, so the first
            // employee's schedule loads without a tap.
            spin_employee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                    mGetDataFromServer(Globalized.mGlobleListOfEmployees.get(position).getId());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } else {
            ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
        }
        return view;
    }

    /**
     * Checks connectivity, then shows the progress dialog and queues the call; the result is
     * handled later in the callback on the main thread and never returned from here.
     */
    private void mGetDataFromServer(int eid) {
        // When offline, the user gets both a toast and the error dialog, and no progress dialog or
        // request is created.
        if (!AndroidUtils.isInternetConnected(requireActivity())) {
            Toast.makeText(getActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(getActivity());
            return;
        }
        final SweetAlertDialog pDialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // The user cannot dismiss it, so each response, failure and exception path below closes it
        // itself.
        pDialog.setCancelable(false);
        pDialog.show();
        try {
            Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                    .getOnlineScheduleDataWeeklyForAdmin(mUsername, mPassword, eid)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            // The dialog is closed before the body is read, so it does not stay
                            // open if parsing throws.
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            try {
                                // A status of 1 means success; the raw JsonObject is checked
                                // first, then Gson maps the same object onto WeeklySchedule. A
                                // missing "status" member leads to an exception that the catch
                                // below handles.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    WeeklySchedule mData = new Gson().fromJson(response.body(), WeeklySchedule.class);
                                    // A null data block, a null structure list and an empty
                                    // structure list are all treated the same way: the list is
                                    // hidden and no_data is shown.
                                    if (mData.getData() != null && mData.getData().getStructures() != null && !mData.getData().getStructures().isEmpty()) {
                                        mRecyclerViewEmp.setVisibility(View.VISIBLE);
                                        ll_parent.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
                                        for (WeeklyScheduleStructure structure : mData.getData().getStructures()) {
                                            // Inserts a header row made of the two title strings
                                            // at index 0 of every structure's periods. The parsed
                                            // object is new for each answer, so headers do not
                                            // pile up across selections.
                                            structure.getPeriods().add(0, new WeeklySchedulePeriods(getResources().getString(R.string.title1), getResources().getString(R.string.title2)));
                                        }
                                        // The layout manager and adapter are replaced on every
                                        // successful answer, so the list only ever shows the
                                        // latest employee's structures.
                                        mRecyclerViewEmp.setLayoutManager(new LinearLayoutManager(getActivity()));
                                        mRecyclerViewEmp.setItemAnimator(new DefaultItemAnimator());
                                        mRecyclerViewEmp.setAdapter(new AdapterForClassScheduleStructures(getActivity(), mData.getData().getStructures()));
                                    } else {
                                        mRecyclerViewEmp.setVisibility(View.GONE);
                                        ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                    }
                                } else if (response.body() != null) {
                                    Toast.makeText(getActivity(), response.body().get("err").getAsString() + "!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                // Any exception while handling the answer goes to
                                // AndroidUtils.handleException instead of propagating out of the
                                // callback.
                                AndroidUtils.handleException(e);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            // Once the fragment is detached, getResources() cannot be used, so the
                            // toast is shown only while the fragment is attached.
                            if (!isAdded())
                                return;
                            Toast.makeText(getActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            // This catches errors thrown while the call is being built or queued; the dialog has
            // to be closed here because no callback will run.
            if (pDialog.isShowing()) {
                pDialog.dismissWithAnimation();
            }
            AndroidUtils.handleException(e);
        }
    }
}
