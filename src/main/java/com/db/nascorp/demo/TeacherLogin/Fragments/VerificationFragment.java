/*
 * Shows a list of leave requests fetched from the server and lets the user narrow it with a filter
 * dialog. onCreateView inflates the layout and loads the list once with no filters. The floating
 * button opens the dialog, whose spinners write the chosen department and status into the fields
 * spinDeptID and mLeaveStatusID. The Search button passes those fields and the trimmed search text
 * to mGetVerifiedLeave, and Reset loads the list again with no filters. mGetVerifiedLeave reads
 * the saved login details, sends an asynchronous Retrofit request, and either binds the results to
 * the RecyclerView or shows a no-data background.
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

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

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerificationFragment extends Fragment
{
    /**
     * The list is given a fresh layout manager and adapter on every successful load rather than
     * being updated in place.
     */
    private RecyclerView rv_verifiedLeave;
    /**
     * Although named like a LinearLayout, this holds the FrameLayout fl_parent, and its background
     * is used as the empty-state image.
     */
    private FrameLayout ll_parent;
    /**
     * Maps each department's display name to its id as a string; it is rebuilt each time the
     * dialog opens. If two departments share a name, the later one's id wins.
     */
    private HashMap<String, String> mHashMapForDept;
    /**
     * Department id chosen in the dialog; null means no department filter. Because it is a field,
     * the value outlives the dialog that set it.
     */
    public Integer spinDeptID = null;
    /**
     * Status code sent to the server; null means no status filter. Spinner positions 1, 2 and 3
     * map to codes 1, 4 and 5.
     */
    private Integer mLeaveStatusID = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_verification, container, false);
        rv_verifiedLeave = (RecyclerView) view.findViewById(R.id.rv_verifiedLeave);
        ll_parent = (FrameLayout) view.findViewById(R.id.fl_parent);

        FloatingActionButton mFloatingActionButtonFilter = (FloatingActionButton) view.findViewById(R.id.mFloatingActionButtonFilter);

        mFloatingActionButtonFilter.setOnClickListener(v -> mGetFilterData());

        // The first load passes null for all three filters, so the full list is requested.
        mGetVerifiedLeave(null, null, null);

        return view;
    }

    private void mGetFilterData()
    {
        try
        {
            // A new dialog is built on every click. If the window is null, requireNonNull throws,
            // the outer catch logs it, and no dialog appears.
            Dialog filterDialog = new Dialog(requireActivity());
            Objects.requireNonNull(filterDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            filterDialog.setContentView(R.layout.layout_for_emp_appr_filter);
            filterDialog.setCancelable(true);

            LinearLayout ll_leave_status = filterDialog.findViewById(R.id.ll_leave_status);
            Spinner spin_leave_status = filterDialog.findViewById(R.id.spin_leave_status);

            // The status row is shown and, further down, the year and month rows are hidden, so
            // this screen filters only by text, department and status.
            ll_leave_status.setVisibility(View.VISIBLE);

            // The order of these labels is what the listener below relies on to choose a status
            // code.
            String[] leave_status = {"-- select --", "New", "Verified", "Verification Rejected"};
            ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, leave_status);
            statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin_leave_status.setAdapter(statusAdapter);
            spin_leave_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                {
                    try
                    {
                        // The selected position matches the position argument. For example,
                        // choosing "Verified" gives position 2, which stores 4, and the
                        // placeholder at position 0 clears the filter.
                        int clickedPosition = spin_leave_status.getSelectedItemPosition();
                        if (clickedPosition == 0)
                        {
                            mLeaveStatusID = null;
                        } else if (clickedPosition == 1)
                        {
                            mLeaveStatusID = 1;
                        } else if (clickedPosition == 2)
                        {
                            mLeaveStatusID = 4;
                        } else if (clickedPosition == 3)
                        {
                            mLeaveStatusID = 5;
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent)
                {

                }
            });

            LinearLayout mLinearLayoutForYear = filterDialog.findViewById(R.id.ll_year);
            LinearLayout mLinearLayoutForMonth = filterDialog.findViewById(R.id.ll_month);

            mLinearLayoutForYear.setVisibility(View.GONE);
            mLinearLayoutForMonth.setVisibility(View.GONE);

            EditText et_fts = filterDialog.findViewById(R.id.et_fts);
            Spinner spin_dept = filterDialog.findViewById(R.id.spin_dept);

            // When the global department list is empty, the department spinner gets no adapter and
            // spinDeptID keeps whatever value it already had.
            if (!Globalized.mGlobalListOfDetp.isEmpty())
            {
                try
                {
                    mHashMapForDept = new HashMap<>();
                    // The array is one longer than the list so index 0 can hold the placeholder.
                    // With three departments it has four entries, and department i sits at index i
                    // + 1.
                    String[] dept = new String[Globalized.mGlobalListOfDetp.size() + 1];
                    dept[0] = "-- select --";
                    for (int i = 0; i < Globalized.mGlobalListOfDetp.size(); i++)
                    {
                        dept[i + 1] = Globalized.mGlobalListOfDetp.get(i).getName();
                        mHashMapForDept.put(Globalized.mGlobalListOfDetp.get(i).getName(), String.valueOf(Globalized.mGlobalListOfDetp.get(i).getId()));
                    }

                    ArrayAdapter<String> deptAdapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, dept);
                    deptAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_dept.setAdapter(deptAdapter);
                    spin_dept.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                    {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                        {
                            if (spin_dept.getSelectedItemPosition() != 0)
                            {
                                // The selected name is looked up in the map built from the same
                                // list. Position 0 is the placeholder, so it is skipped and the
                                // filter becomes null.
                                spinDeptID = Integer.parseInt(Objects.requireNonNull(mHashMapForDept.get(spin_dept.getSelectedItem().toString())));
                            } else
                            {
                                spinDeptID = null;
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent)
                        {

                        }
                    });
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            Button btn_reset_all = filterDialog.findViewById(R.id.btn_reset_all);
            // Reset closes the dialog and requests the unfiltered list; it does not change
            // spinDeptID or mLeaveStatusID.
            btn_reset_all.setOnClickListener(v ->
            {
                filterDialog.dismiss();
                mGetVerifiedLeave(null, null, null);
            });

            Button btn_search = filterDialog.findViewById(R.id.btn_search);
            btn_search.setOnClickListener(v ->
            {
                filterDialog.dismiss();
                String searchText = et_fts.getText().toString().trim();
                // Blank or whitespace-only input is sent as null, so an empty box means no keyword
                // rather than a search for the empty string.
                if (searchText.equalsIgnoreCase(""))
                {
                    searchText = null;
                }

                mGetVerifiedLeave(searchText, spinDeptID, mLeaveStatusID);
            });

            filterDialog.show();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Loads leaves for the saved employee; any argument may be null to leave that filter off.
     * Results arrive asynchronously, so this method returns before the list changes.
     */
    private void mGetVerifiedLeave(String searchKeyWord, Integer dept, Integer status)
    {
        // Credentials and employee id come from the "LoginDetails" preferences. Missing entries
        // fall back to an empty string and 0 and are still sent.
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String username = sharedPreferences.getString("Username", "");
        String password = sharedPreferences.getString("Password", "");
        int eid = sharedPreferences.getInt("eid", 0);

        // With no connection, no request is made; a toast and an error dialog are shown instead.
        if (AndroidUtils.isInternetConnected(requireActivity()))
        {
            try
            {
                SweetAlertDialog progressDialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
                progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                progressDialog.setTitleText(getResources().getString(R.string.pleaseWait));
                // The progress dialog cannot be cancelled by the user; only the response and
                // failure callbacks close it.
                progressDialog.setCancelable(false);
                progressDialog.show();

                // The interface method takes status before keyword before department, which
                // differs from this method's own parameter order, so keep the mapping in step if
                // either signature changes.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getTchVerificationLeaves(username, password, eid, status, searchKeyWord, dept).enqueue(new Callback<JsonObject>()
                {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
                    {
                        if (progressDialog.isShowing())
                        {
                            progressDialog.dismissWithAnimation();
                        }

                        // Retrofit gives a null body for non-success HTTP responses; in that case
                        // the progress dialog closes and nothing else changes.
                        if (response.body() != null)
                        {
                            try
                            {
                                // A "status" of 1 marks success; any other value shows the
                                // server's "err" text. A missing field throws, and the catch below
                                // logs it.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1)
                                {
                                    SelfLeave selfLeave = new Gson().fromJson(response.body(), SelfLeave.class);
                                    // An empty or absent data list clears the adapter and swaps in
                                    // the no-data background instead of showing an empty list.
                                    if (selfLeave != null && selfLeave.getData() != null && selfLeave.getData().size() > 0)
                                    {
                                        LinearLayoutManager linearLayoutManagerForVerifyLeave = new LinearLayoutManager(getActivity());
                                        rv_verifiedLeave.setLayoutManager(linearLayoutManagerForVerifyLeave);
                                        rv_verifiedLeave.setItemAnimator(new DefaultItemAnimator());

                                        // The same adapter class is used for self leaves; the
                                        // third argument 2 is passed through unchanged.
                                        AdapterForSelfLeave mAdapterForVerifyLeave = new AdapterForSelfLeave(getActivity(), selfLeave.getData(), 2);
                                        rv_verifiedLeave.setAdapter(mAdapterForVerifyLeave);
                                    } else
                                    {
                                        rv_verifiedLeave.setAdapter(null);
                                        ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                    }
                                } else
                                {
                                    Toast.makeText(requireActivity(), response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t)
                    {
                        if (progressDialog.isShowing())
                        {
                            progressDialog.dismissWithAnimation();
                        }
                        // requireActivity throws once the fragment is detached, so the failure
                        // path stops here before showing the toast.
                        if (!isAdded())
                            return;

                        Toast.makeText(requireActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } else
        {
            // errorDialogShow is called in addition to the toast, so the offline case shows both.
            Toast.makeText(requireActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(requireActivity());
        }
    }
}
