/*
 * Shows the teacher's leave records fetched from the server and lets the user narrow them with a
 * filter dialog. When the view is created the fragment requests the unfiltered list. The floating
 * button opens a dialog whose spinners store a status code and a department id in fields, and its
 * search button passes those fields plus the free-text box to the same fetch method. The fetch
 * reads the saved login details, sends the request asynchronously, and then shows either a no-data
 * background or a RecyclerView filled by AdapterForSelfLeave.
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.db.nascorp.demo.TeacherLogin.Entity.SelfLeave.SelfLeave;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForSelfLeave;
import com.db.nascorp.demo.Utils.Globalized;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchApprovalsFragment extends Fragment {

    /**
     * List of leave rows; hidden when a response carries no data, shown again when a later one
     * does.
     */
    private RecyclerView rv_verifiedLeave;

    /**
     * Status filter sent to the server, where null means no status filter; the status spinner sets
     * it to 1 for "New" and 4 for "Verified".
     */
    private Integer mLeaveStatusID = null;
    /**
     * Container whose background switches between the no-data drawable and plain white, depending
     * on whether the last response had rows.
     */
    private FrameLayout ll_parent ;
    /**
     * Maps each department's display name to its id as a string; rebuilt each time the dialog
     * opens, and duplicate names keep only the last id put.
     */
    private HashMap<String, String> mHashMapForDept;

    /**
     * Department filter, where null means all departments; it keeps its value between dialog
     * openings until a spinner selection changes it.
     */
    public Integer spinDeptID = null;


    /**
     * Inflates the layout, wires the filter button and starts the first, unfiltered load before
     * returning the view.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tch_approvals, container, false);


        rv_verifiedLeave = view.findViewById(R.id.rv_verifiedLeave);
        ll_parent = view.findViewById(R.id.ll_parent);
        FloatingActionButton mFloatingActionButtonFilter = view.findViewById(R.id.mFloatingActionButtonFilter);
        // Each click builds a fresh dialog, so no dialog state is kept between openings apart from
        // the fragment fields.
        mFloatingActionButtonFilter.setOnClickListener(view12 -> mGetFilterData());

        mGetApprovedLeave(null, null, null);

        return view;
    }

    /**
     * Builds and shows the filter dialog; the chosen filters are only applied when the search
     * button is pressed, not as each spinner changes.
     */
    private void mGetFilterData() {

        try {
            final Dialog dialog = new Dialog(requireActivity());
            Window window = dialog.getWindow();
            // A transparent window background lets the inflated layout's own shape show instead of
            // the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_for_emp_appr_filter);
            dialog.setCancelable(true);

            final LinearLayout ll_leave_status = dialog.findViewById(R.id.ll_leave_status);
            final Spinner spin_leave_status = dialog.findViewById(R.id.spin_leave_status);
            ll_leave_status.setVisibility(View.VISIBLE);
            // The mapping in the listener below depends on these positions, so reordering or
            // adding entries means changing both places.
            String[] leaveStatus = {"-- select --", "New", "Verified"};
            ArrayAdapter<String> mArrayAdapterForLeave = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, leaveStatus);
            mArrayAdapterForLeave.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin_leave_status.setAdapter(mArrayAdapterForLeave);
            spin_leave_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        // For example, picking "Verified" gives position 2 and stores status code
                        // 4.
                        int mPos = spin_leave_status.getSelectedItemPosition();
                        if (mPos == 0)
                            mLeaveStatusID = null;
                        else if (mPos == 1) {
                            mLeaveStatusID = 1;
                        } else if (mPos == 2) {
                            mLeaveStatusID = 4;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


            final LinearLayout ll_year = dialog.findViewById(R.id.ll_year);
            final LinearLayout ll_month = dialog.findViewById(R.id.ll_month);
            // This screen filters only by text, department and status, so the shared layout's year
            // and month rows are hidden.
            ll_year.setVisibility(View.GONE);
            ll_month.setVisibility(View.GONE);

            final EditText et_fts = dialog.findViewById(R.id.et_fts);


            final Spinner spin_dept = dialog.findViewById(R.id.spin_dept);
            // With an empty global department list the spinner gets no adapter and spinDeptID
            // keeps whatever value it already had.
            if (Globalized.mGlobalListOfDetp.size() > 0) {
                try {
                    mHashMapForDept = new HashMap<>();
                    final String[] deptNames = new String[Globalized.mGlobalListOfDetp.size() + 1];
                    deptNames[0] = "-- select --";
                    // entry 0 of the spinner is the placeholder, so departments start at index 1
                    for (int i = 0; i < Globalized.mGlobalListOfDetp.size(); i++) {
                        deptNames[i + 1] = Globalized.mGlobalListOfDetp.get(i).getName();
                        // Ids are stored as strings and parsed back to integers when a department
                        // is picked.
                        mHashMapForDept.put(Globalized.mGlobalListOfDetp.get(i).getName(), String.valueOf(Globalized.mGlobalListOfDetp.get(i).getId()));
                    }
                    ArrayAdapter<String> mArrayAdapterForDept = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, deptNames);
                    mArrayAdapterForDept.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_dept.setAdapter(mArrayAdapterForDept);
                    spin_dept.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // For example, if the first department is named "Science" with id 7,
                            // choosing position 1 looks up "Science", gets "7" and sets spinDeptID
                            // to 7.
                            if (spin_dept.getSelectedItemPosition() != 0)
                                spinDeptID = Integer.parseInt(Objects.requireNonNull(mHashMapForDept.get(spin_dept.getSelectedItem().toString())));
                            else
                                spinDeptID = null;
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                } catch (Exception e) {
                    // A failure here is only printed; the dialog still opens, just without working
                    // department choices.
                    e.printStackTrace();
                }
            }


            final Button btn_reset_all = dialog.findViewById(R.id.btn_reset_all);
            btn_reset_all.setOnClickListener(view -> {
                dialog.dismiss();
                // Reloads the unfiltered list by passing nulls directly.
                mGetApprovedLeave(null, null, null);
            });

            final Button btn_search = dialog.findViewById(R.id.btn_search);
            btn_search.setOnClickListener(view -> {
                dialog.dismiss();
                // Blank or whitespace-only text is sent as null so no text filter applies;
                // otherwise the trimmed text is sent.
                mGetApprovedLeave(et_fts.getText().toString().trim().equalsIgnoreCase("") ? null : et_fts.getText().toString().trim(), spinDeptID, mLeaveStatusID);
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches leave records with optional filters, where a null argument means that filter is left
     * out of the request.
     */
    private void mGetApprovedLeave(String fts, Integer dept_id, Integer act_status_id) {


        // Credentials and employee id come from the "LoginDetails" preferences; missing values
        // fall back to empty strings and 0.
        SharedPreferences sp = requireActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        final String Username = sp.getString("Username", "");
        final String Password = sp.getString("Password", "");
        int eid = sp.getInt("eid", 0);

        // When offline, no request is made; the user gets a toast and an error dialog instead.
        if (!AndroidUtils.isInternetConnected(requireActivity())) {
            Toast.makeText(requireActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(requireActivity());
        } else {
            final SweetAlertDialog dialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            // A non-cancelable progress dialog blocks the screen until one of the callbacks
            // dismisses it.
            dialog.setCancelable(false);
            dialog.show();


            try {
                // The service call takes its arguments in a different order from this method: eid,
                // status, text, department.
                Call<JsonObject> call = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getTchApprovedLeaves(Username, Password, eid, act_status_id, fts, dept_id);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                        // The progress dialog is closed before the isAdded check, so it is
                        // dismissed even when the fragment has already left its activity.
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        // Once detached, requireActivity would throw, so the response is dropped.
                        if (!isAdded())
                            return;
                        // A null body, as Retrofit gives for non-2xx responses, leaves the screen
                        // unchanged.
                        if (response.body() != null) {
                            try {
                                // A status of 1 marks success; any other value shows the server's
                                // "err" text as a toast.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    Gson mGsonForSelfLeave = new Gson();
                                    SelfLeave mSelfLeave = mGsonForSelfLeave.fromJson(response.body(), SelfLeave.class);
                                    // A missing or empty data list swaps the list for the no-data
                                    // background.
                                    if (!(mSelfLeave != null && mSelfLeave.getData() != null && mSelfLeave.getData().size() > 0)) {
                                        rv_verifiedLeave.setVisibility(View.GONE);
                                        ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));

                                    } else {
                                        rv_verifiedLeave.setVisibility(View.VISIBLE);
                                        ll_parent.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
                                        // A new layout manager and adapter are set on every
                                        // successful response, replacing whatever the list showed
                                        // before.
                                        LinearLayoutManager mLayoutManagerLeave = new LinearLayoutManager(getActivity());
                                        rv_verifiedLeave.setLayoutManager(mLayoutManagerLeave);
                                        rv_verifiedLeave.setItemAnimator(new DefaultItemAnimator());
                                        AdapterForSelfLeave mAdapterForSelfLeave = new AdapterForSelfLeave(getActivity(), mSelfLeave.getData(), 3);
                                        rv_verifiedLeave.setAdapter(mAdapterForSelfLeave);
                                    }
                                } else {
                                    Toast.makeText(requireActivity(), response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                // Parsing errors, such as a missing "status" or "err" key, are
                                // only printed, and the previous list stays on screen.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable throwable) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        if (!isAdded())
                            return;
                        // Network or conversion failures show a generic error toast.
                        Toast.makeText(requireActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                    }
                });
            } catch (Exception e) {
                // Errors while building or enqueuing the call are only printed.
                e.printStackTrace();
            }
        }
    }
}
