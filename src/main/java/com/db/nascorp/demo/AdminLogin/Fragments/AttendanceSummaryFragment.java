/*
 * Shows an attendance summary list and a department-by-status table, fetched through the same
 * getAdmEmpAttendanceDetails call as the details screen. On view creation it binds its views and
 * requests data with no date. The filter reuses the details filter layout with the status row
 * hidden and stores the picked date in fragment fields. Its search button repeats the request with
 * that date, and reset repeats it without one. Each successful response is parsed and passed
 * straight to setRecyclerViewSummaryData, which fills three RecyclerViews or shows the no-data
 * background.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary.EmpAttnSummary;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForEmpAttnDeptWise;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForEmpAttnDeptWiseData;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForEmpAttnSummary;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceSummaryFragment extends Fragment {
    private RecyclerView rv_EmpAttnSummary;
    private RecyclerView RV_Attn_dept;
    private RecyclerView RV_Attn_dept_data;
    private LinearLayout ll_parent;
    private FrameLayout ll_parent_main;
    private String[] mStatusArr = null;
    private FloatingActionButton fab_add_admin_atten;
    /**
     * Picked date as day-month-year without padding; it is shown in the sheet and checked before
     * search.
     */
    private String mDate;
    /**
     * The same date, year first and unpadded, which is the form sent in the request.
     */
    private String mDateUS;

    private Integer spinStatusID = 0;
    private HashMap<String, String> mHashMapForStatus = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_attendance_summary,
                container, false);

        // Views are bound first because the response callback writes into them.
        findViewByIds(view);
        // A null date asks for the server's default summary.
        mGetAttnDataFromServer(null);
        return view;
    }

    /**
     * Builds and shows the date-only filter sheet; a setup exception is printed, and the sheet is
     * then not shown.
     */
    public void mGetAttnFilterData() {
        try {
            final BottomSheetDialog filterDialog = new BottomSheetDialog(requireActivity());
            filterDialog.setContentView(R.layout.layout_for_emp_attn_summary_filter);
            filterDialog.setCancelable(false);

            LinearLayout ll_select_date = filterDialog.findViewById(R.id.ll_select_date);
            TextView tv_date = filterDialog.findViewById(R.id.tv_date);

            LinearLayout ll_status = filterDialog.findViewById(R.id.ll_status);

            TextView tv_title = filterDialog.findViewById(R.id.tv_title);
            tv_title.setOnClickListener(view -> filterDialog.dismiss());

            // The shared layout has a status row; it is hidden here because this screen sends only
            // a date and always passes a null status.
            ll_status.setVisibility(View.GONE);


            // select date functionality
            final View.OnClickListener onClickListener = view -> {
                // The picker opens on the current day.
                Calendar newCalender = Calendar.getInstance();
                int year = newCalender.get(Calendar.YEAR);
                int month = newCalender.get(Calendar.MONTH);
                int day = newCalender.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog = new DatePickerDialog(requireActivity(),
                        (view1, year1, monthOfYear, dayOfMonth) -> {
                            // Months are zero-based in DatePickerDialog, so day 9 of November
                            // (monthOfYear 10) becomes 9-11-<year> and <year>-11-9.
                            mDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year1;
                            mDateUS = year1 + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                            tv_date.setText(mDate);
                }, year, month, day);
                dialog.show();

            };

            ll_select_date.setOnClickListener(onClickListener);


            // reset
            Button btn_reset_all = filterDialog.findViewById(R.id.btn_reset_all);
            btn_reset_all.setOnClickListener(view -> {

                filterDialog.dismiss();

                // Reloads without a date; mDate and mDateUS keep their values.
                mGetAttnDataFromServer(null);

            });

            Button btn_search = filterDialog.findViewById(R.id.btn_search);
            btn_search.setOnClickListener(view -> {

                // mDate is a field, so a date picked in an earlier opening of the sheet still
                // allows search.
                if (mDate == null) {
                    Toast.makeText(requireActivity(), "Please Select Date...!",
                            Toast.LENGTH_SHORT).show();
                } else {
                    filterDialog.dismiss();
                    // Sends the year-first form of the picked date.
                    mGetAttnDataFromServer(mDateUS);
                }



            });

            filterDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Requests the summary for dateUS, or the default when it is null, with the credentials stored
     * in LoginDetails, which default to empty strings.
     */
    private void mGetAttnDataFromServer(String dateUS) {

        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String userId = sharedPreferences.getString("Username", "");
        String password = sharedPreferences.getString("Password", "");

        // With no connection nothing is sent, and the lists keep their previous content.
        if (AndroidUtils.isInternetConnected(requireActivity())) {

            final SweetAlertDialog dialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            // The progress dialog cannot be dismissed by the user; the callbacks and the catch
            // below close it.
            dialog.show();
            try {
                ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // Same call as the details screen, with a null status; only the summary, status
                // list and department-wise parts of the reply are used.
                apiService.getAdmEmpAttendanceDetails(userId, password, null, dateUS).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // The dialog is closed before the attachment check so it never lingers;
                        // once the fragment is detached, requireActivity would throw, so the
                        // callback stops.
                        if (!isAdded())
                            return;
                        if (response.body() != null) {
                            // A status of 1 means success; otherwise the err text is shown as a
                            // toast. A null body, as Retrofit gives for an error HTTP code, shows
                            // nothing.
                            if (response.body().get("status").getAsInt() == 1) {
                                try {

                                    Gson gson = new Gson();
                                    // Parsed into a local rather than a field, because this screen
                                    // needs the data only to fill its lists.
                                    EmpAttnSummary empAttnSummary =
                                            gson.fromJson(response.body(), EmpAttnSummary.class);
                                    if (empAttnSummary != null) {
                                        setRecyclerViewSummaryData(empAttnSummary);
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
                // Reached if creating the service or enqueuing throws; no callback will close the
                // dialog then.
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }

                e.printStackTrace();
            }
        } else {
            // The offline path shows a toast and the app's error dialog.
            Toast.makeText(requireActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(requireActivity());
        }


    }

    /**
     * Needs a non-empty summary, otherwise it shows the no_data image. The department table is
     * rebuilt only when the status list is non-empty, and an exception is printed and ends the
     * update.
     */
    public void setRecyclerViewSummaryData(EmpAttnSummary empAttnSummary) {
        try {
            if (empAttnSummary != null  && empAttnSummary.getData() != null && empAttnSummary.getData().getSummary() != null &&
                    !empAttnSummary.getData().getSummary().isEmpty()) {

                // White replaces any no_data drawable set by an earlier empty result.
                ll_parent_main.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
                ll_parent.setVisibility(View.VISIBLE);
                RecyclerView.LayoutManager mLayoutManager;
                if (!empAttnSummary.getData().getSummary().isEmpty()) {
                    mLayoutManager = new LinearLayoutManager(getActivity());
                    rv_EmpAttnSummary.setLayoutManager(mLayoutManager);
                    rv_EmpAttnSummary.setItemAnimator(new DefaultItemAnimator());

                    AdapterForEmpAttnSummary mListAdapter = new AdapterForEmpAttnSummary(getActivity(), empAttnSummary.getData().getSummary());
                    rv_EmpAttnSummary.setAdapter(mListAdapter);
                }

                if (empAttnSummary.getData() != null && empAttnSummary.getData().getStatusList() != null &&
                        !empAttnSummary.getData().getStatusList().isEmpty()) {

                    // The header row is Dept. Name, then each status in server order, then Total,
                    // so statuses P, A and L give five cells.
                    List<String> listDataHeader = new ArrayList<String>();

                    for (int i = 0; i < empAttnSummary.getData().getStatusList().size(); i++) {
                        if(i == 0) {
                            listDataHeader.add("Dept. Name");
                        }
                        listDataHeader.add(empAttnSummary.getData().getStatusList().get(i));
                        if(i == empAttnSummary.getData().getStatusList().size() - 1) {
                            listDataHeader.add("Total");
                        }
                    }


                    // The grid has as many columns as header cells, so the whole header fits on
                    // one row; three statuses give five columns.
                    mLayoutManager = new GridLayoutManager(getActivity(), listDataHeader.size());
                    RV_Attn_dept.setLayoutManager(mLayoutManager);
                    RV_Attn_dept.setItemAnimator(new DefaultItemAnimator());

                    AdapterForEmpAttnDeptWise mListAdapter = new AdapterForEmpAttnDeptWise(getActivity(), listDataHeader);
                    RV_Attn_dept.setAdapter(mListAdapter);


                    // Department rows use a vertical list; the content of each row comes from
                    // AdapterForEmpAttnDeptWiseData.
                    mLayoutManager = new LinearLayoutManager(getActivity());
                    RV_Attn_dept_data.setLayoutManager(mLayoutManager);
                    RV_Attn_dept_data.setItemAnimator(new DefaultItemAnimator());

                    AdapterForEmpAttnDeptWiseData mListAdapter1 = new AdapterForEmpAttnDeptWiseData(getActivity(), empAttnSummary.getData().getDeptWise());
                    RV_Attn_dept_data.setAdapter(mListAdapter1);

                }




            } else {
                // Hides the content container and shows the no_data drawable as the outer
                // background.
                ll_parent.setVisibility(View.GONE);
                ll_parent_main.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Looks up every view this fragment writes to, plus the floating action button.
     */
    private void findViewByIds(View view) {
        rv_EmpAttnSummary = view.findViewById(R.id.rv_EmpAttnSummary);
        RV_Attn_dept = view.findViewById(R.id.RV_Attn_dept);
        RV_Attn_dept_data = view.findViewById(R.id.RV_Attn_dept_data);
        ll_parent = view.findViewById(R.id.ll_parent);
        ll_parent_main = view.findViewById(R.id.ll_parent_main);
        fab_add_admin_atten = view.findViewById(R.id.fab_add_admin_atten);
    }
}
