/*
 * Lets a user pick a class from a spinner and shows that class's schedule in a RecyclerView,
 * either as section-wise periods or as an image timetable list. onCreateView reads the saved login
 * and the timetable type, fills the spinner from the global class list, and wires a selection
 * listener that turns the chosen name back into a class id. That listener calls one of two
 * loaders, chosen by the timetable type. Each loader shows a blocking progress dialog, makes an
 * asynchronous Retrofit call with the stored username and password, and dismisses the dialog in
 * its callbacks before either binding an adapter or showing a no-data background on the parent
 * layout.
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

import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForClassScheduleSections;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.SectionWiseSchedule.SectionWiseSchedule;
import com.db.nascorp.demo.StudentLogin.Entity.TimeTable.ImageTimeTableList;
import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.WeeklySchedulePeriods;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForTimetableSec;
import com.db.nascorp.demo.Utils.Globalized;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SectionWiseScheduleFragment extends Fragment {

    private Spinner spin_class;
    private LinearLayout ll_parent;
    private RecyclerView mRecyclerViewSection;
    /**
     * Maps each class name shown in the spinner to its id as a string; with duplicate names the
     * later id overwrites the earlier, so names "X" with ids 5 and 9 both resolve to 9.
     */
    private final HashMap<String, String> mHashMapForClass = new HashMap<>();
    /**
     * Id of the currently selected class, set on each spinner selection and passed to whichever
     * loader runs.
     */
    private Integer spinClassID = null;

    /**
     * Read once in onCreateView and sent with every request; both default to an empty string when
     * not saved.
     */
    private String mUsername, mPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_section_wise_schedule, container, false);
        mFindViewByID(view);
        // Login details come from the "LoginDetails" preferences, so the loaders depend on these
        // keys having been written earlier.
        SharedPreferences sharedpreferences = requireActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = sharedpreferences.getString("Username", "");
        mPassword = sharedpreferences.getString("Password", "");
        // Selects the loader: 1 loads the section-wise schedule, 2 loads the image timetable, and
        // any other value, including the default 0, loads nothing on selection.
        final int mTimeTableTypeId = sharedpreferences.getInt("TimeTableTypeId", 0);
        // With an empty class list the spinner gets no adapter and no listener, so the screen
        // stays blank and no request is made.
        if (!Globalized.mGlobalListOfAllClassForEmpLogin.isEmpty()) {
            try {
                // classNames and the map are filled in the same loop, so spinner position i shows
                // the name of list element i.
                String[] classNames = new String[Globalized.mGlobalListOfAllClassForEmpLogin.size()];
                for (int i = 0; i < Globalized.mGlobalListOfAllClassForEmpLogin.size(); i++) {
                    classNames[i] = Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getName();
                    mHashMapForClass.put(Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getName(), String.valueOf(Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getId()));
                }
                final ArrayAdapter<String> adapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, classNames);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_class.setAdapter(adapter);
                // Android Spinner normally reports its initial selection once laid out, so the
                // first class is usually loaded without user action.
                spin_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            // The selected name is looked up in the map and parsed to an int; a
                            // missing entry makes requireNonNull throw, which the catch below
                            // swallows without loading anything.
                            spinClassID = Integer.parseInt(Objects.requireNonNull(mHashMapForClass.get(spin_class.getSelectedItem().toString())));
                            if (mTimeTableTypeId == 1) {
                                mGetDataFromServer(spinClassID);
                            } else if (mTimeTableTypeId == 2) {
                                mGetImageTimeTableDetails(spinClassID);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
        return view;
    }

    /**
     * Binds the three views the loaders use; it must run before any listener or callback touches
     * these fields.
     */
    private void mFindViewByID(View view) {
        spin_class = view.findViewById(R.id.spin_class);
        ll_parent = view.findViewById(R.id.ll_parent);
        mRecyclerViewSection = view.findViewById(R.id.mRecyclerViewSection);
    }

    /**
     * Fetches the image timetable for classId and lists its entries, or shows the no-data
     * background when the list is null or empty.
     */
    private void mGetImageTimeTableDetails(Integer classId) {
        // Connectivity is checked before the dialog is created, so when offline no dialog is shown
        // and only the toast and error dialog appear.
        if (AndroidUtils.isInternetConnected(requireActivity())) {
            final SweetAlertDialog pDialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            // Non-cancelable, so the screen stays blocked until a callback dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
            try {
                ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = apiService.getImageTimeTable(mUsername, mPassword, classId);
                call.enqueue(new Callback<JsonObject>() {

                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // Dismissed first so the dialog closes whatever branch follows, including
                        // one that throws.
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        try {
                            // A status of 1 marks success; any other value goes to the error toast
                            // built from the "err" field.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                Gson gson = new Gson();
                                // Gson maps the whole response object onto ImageTimeTableList,
                                // whose data list feeds the adapter.
                                final ImageTimeTableList mTimeTableList = gson.fromJson(response.body(), ImageTimeTableList.class);
                                if (mTimeTableList != null && mTimeTableList.getData() != null && !mTimeTableList.getData().isEmpty()) {
                                    mRecyclerViewSection.setVisibility(View.VISIBLE);
                                    // A white background replaces any no-data drawable left by an
                                    // earlier empty response.
                                    ll_parent.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
                                    LinearLayoutManager mMyClassLayoutManager = new LinearLayoutManager(getActivity());
                                    mRecyclerViewSection.setLayoutManager(mMyClassLayoutManager);
                                    mRecyclerViewSection.setItemAnimator(new DefaultItemAnimator());
                                    AdapterForTimetableSec mAdapterClass = new AdapterForTimetableSec(requireActivity(), mTimeTableList.getData());
                                    mRecyclerViewSection.setAdapter(mAdapterClass);
                                    // Tells the RecyclerView that adapter content changes will not
                                    // change its own size, so it can skip re-measuring.
                                    mRecyclerViewSection.setHasFixedSize(true);
                                } else {
                                    mRecyclerViewSection.setVisibility(View.GONE);
                                    ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                }
                            } else {
                                // Shows the server's "err" text with "!" appended.
                                Toast.makeText(getActivity(), response.body().get("err").getAsString() + "!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        // getResources on a fragment no longer attached to its activity throws, so
                        // the toast is skipped after detaching.
                        if (!isAdded())
                            return;
                        Toast.makeText(getActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline: a short toast plus the shared error dialog.
            Toast.makeText(getActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(getActivity());
        }
    }

    /**
     * Fetches the section-wise schedule for classId and binds sections and periods to one adapter.
     * Unlike the image loader, the dialog is shown before the connectivity check, so every path
     * that does not reach a callback dismisses it itself.
     */
    private void mGetDataFromServer(Integer classId) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        pDialog.show();
        try {
            if (AndroidUtils.isInternetConnected(requireActivity())) {
                try {
                    ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    Call<JsonObject> call = apiService.getClassWiseScheduleForAdmin(mUsername, mPassword, classId);
                    call.enqueue(new Callback<JsonObject>() {

                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            // Stops here if the fragment has been detached, since the code below
                            // needs requireActivity and getResources.
                            if (!isAdded())
                                return;
                            if (response.body() != null) {
                                if (response.body() != null) {
                                    // Checking has("status") first keeps a body without that field
                                    // out of the success branch.
                                    if (response.body().has("status") && response.body().get("status").getAsInt() == 1) {
                                        try {
                                            Gson gson = new Gson();
                                            SectionWiseSchedule mSectionWiseSchedule = gson.fromJson(response.body(), SectionWiseSchedule.class);
                                            // Only a non-empty sections list is shown; an empty or
                                            // missing one shows the no-data drawable instead.
                                            if (mSectionWiseSchedule.getData() != null && mSectionWiseSchedule.getData().getSections() != null && !mSectionWiseSchedule.getData().getSections().isEmpty()) {
                                                mRecyclerViewSection.setVisibility(View.VISIBLE);
                                                ll_parent.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
                                                // Inserts a header row built from two string
                                                // resources at index 0 of the periods, so the
                                                // adapter shows it first; each response is parsed
                                                // into a new object, so the header is added once per
                                                // response.
                                                mSectionWiseSchedule.getData().getPeriods().add(0, new WeeklySchedulePeriods(getResources().getString(R.string.title1), getResources().getString(R.string.title2)));
                                                LinearLayoutManager mMyClassLayoutManager = new LinearLayoutManager(getActivity());
                                                mRecyclerViewSection.setLayoutManager(mMyClassLayoutManager);
                                                mRecyclerViewSection.setItemAnimator(new DefaultItemAnimator());
                                                // The adapter receives both lists; the periods list
                                                // already includes the header row.
                                                AdapterForClassScheduleSections mAdapterClass = new AdapterForClassScheduleSections(requireActivity(), mSectionWiseSchedule.getData().getSections(), mSectionWiseSchedule.getData().getPeriods());
                                                mRecyclerViewSection.setAdapter(mAdapterClass);
                                                mRecyclerViewSection.setHasFixedSize(true);
                                            } else {
                                                mRecyclerViewSection.setVisibility(View.GONE);
                                                ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // A non-success status clears the list and shows the
                                        // no-data background, then toasts the "err" text if
                                        // present, or the generic error otherwise.
                                        mRecyclerViewSection.setVisibility(View.GONE);
                                        ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                        Toast.makeText(getActivity(), response.body().has("err") ? response.body().get("err").getAsString() + "!" : getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                // Retrofit returns a null body for non-2xx responses, which lands
                                // here with the generic error.
                                Toast.makeText(getActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            if (!isAdded())
                                return;
                            Toast.makeText(getActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    // Building or enqueuing the call failed, so no callback will close the dialog;
                    // it is dismissed here.
                    if (pDialog.isShowing()) {
                        pDialog.dismissWithAnimation();
                    }
                    e.printStackTrace();
                }

            } else {
                // Offline: the dialog shown above is closed before the toast and error dialog.
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
                Toast.makeText(getActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
