/*
 * Shows a weekly class timetable, either as a grid of periods and days or as a single timetable
 * image. onCreateView reads the saved credentials and ids from the "LoginDetails" preferences into
 * fields, and the stored timetable type decides which loader runs. mGetDataFromServer sends the
 * credentials with a student or employee id through Retrofit, parses the JSON reply with Gson and
 * binds it to RecyclerViews. mGetImageTimeTableDetails fetches an attachment URL and loads it into
 * an image view with Picasso. Views must be bound by mFindViewByID before either loader runs, and
 * every request that is sent opens a non-cancelable progress dialog that its callbacks dismiss.
 */
package com.db.nascorp.demo.StudentLogin.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.OnlineClassScheduleActivity;
import com.db.nascorp.demo.StudentLogin.Entity.TimeTable.ImageTimeTable;
import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.WeeklySchedule;
import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.WeeklySchedulePeriods;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForOnlineClassWeeklly;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForWeekllyScheduleDays;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForClassScheduleStructures;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes no arguments; all of its input comes from shared preferences and, for the admin view of a
 * student dashboard, from a static flag on OnlineClassScheduleActivity.
 */
public class WeeklyScheduleFragment extends Fragment {


    /**
     * ll_parent switches between a white background and the no-data drawable; ll_student_schedule
     * holds the period grid and day list, and ll_emp_schedule holds the per-structure list.
     */
    private LinearLayout ll_parent, ll_student_schedule, ll_emp_schedule;
    /**
     * RV_WeeklySchedule shows the header row of periods, RV_dayWithDetails shows one row per day,
     * and RV_structures shows one entry per structure for teachers and admins.
     */
    private RecyclerView RV_WeeklySchedule, RV_dayWithDetails, RV_structures;
    /**
     * Read in onCreateView and sent with each request; mUserType picks the student or employee
     * branch and may be overwritten with "student" in mGetDataFromServer.
     */
    private String mUsername, mPassword, mUserType;
    /**
     * Each id falls back to 0 when it is missing from preferences; sid and pid may later be
     * replaced from the admin-dashboard preferences, and eid is sent for the employee schedule and
     * the image timetable.
     */
    private int sid, pid, eid;
    /**
     * Receives the image timetable; it is made visible only when the timetable type is 2.
     */
    private ImageView iv_attachment;

    /**
     * The framework re-creates fragments through this constructor, so it has to stay public and
     * take no arguments.
     */
    public WeeklyScheduleFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, because the framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_weekly_schedule, container, false);

        // Must run first, since the visibility changes below and the network callbacks all write
        // to these fields.
        mFindViewByID(view);

        // Missing keys fall back to empty strings and 0, so a missing login gives empty
        // credentials and id 0 rather than an exception.
        SharedPreferences sP = requireActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = sP.getString("Username", "");
        mPassword = sP.getString("Password", "");
        mUserType = sP.getString("UserType", "");
        sid = sP.getInt("sid", 0);
        pid = sP.getInt("pid", 0);
        eid = sP.getInt("eid", 0);
        // Any value other than 1 or 2, including the default 0, matches neither branch, so no
        // request is made and the layout stays as it was inflated.
        int mTimeTableTypeId = sP.getInt("TimeTableTypeId", 0);

        // 1 = period-wise time table, 2 = image time table
        if (mTimeTableTypeId == 1) {
            ll_student_schedule.setVisibility(View.VISIBLE);
            iv_attachment.setVisibility(View.GONE);
            // mGetDataFromServer sets the student and employee layouts again from the user type,
            // so the visibility set here can still change.
            mGetDataFromServer();
        } else if (mTimeTableTypeId == 2) {
            ll_student_schedule.setVisibility(View.GONE);
            iv_attachment.setVisibility(View.VISIBLE);
            mGetImageTimeTableDetails();
        }

        return view;
    }

    /**
     * Binds every view field from the inflated layout; findViewById returns null for an id the
     * layout lacks, and the callbacks would then fail when they use that field.
     */
    private void mFindViewByID(View view) {
        ll_parent = view.findViewById(R.id.ll_parent);
        RV_WeeklySchedule = view.findViewById(R.id.RV_WeeklySchedule);
        RV_dayWithDetails = view.findViewById(R.id.RV_dayWithDetails);
        ll_student_schedule = view.findViewById(R.id.ll_student_schedule);
        ll_emp_schedule = view.findViewById(R.id.ll_emp_schedule);
        RV_dayWithDetails = view.findViewById(R.id.RV_dayWithDetails);
        RV_structures = view.findViewById(R.id.RV_structures);
        iv_attachment = view.findViewById(R.id.iv_attachment);
    }

    /**
     * Loads the image timetable. When online it shows a progress dialog and requests it with
     * username, password, sid and eid; on status 1 it loads the attachment's serving URL into
     * iv_attachment, and otherwise it shows the server's err text, a failure toast, or the
     * no-connection toast and error dialog.
     */
    private void mGetImageTimeTableDetails() {
        if (AndroidUtils.isInternetConnected(requireActivity())) {
            // Non-cancelable, so the user cannot close it before the call ends; both callbacks
            // dismiss it.
            final SweetAlertDialog dial = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
            dial.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dial.setTitleText(getResources().getString(R.string.pleaseWait));
            dial.setCancelable(false);
            dial.show();

            try {

                // enqueue runs the request off the main thread, and Retrofit on Android delivers
                // the callbacks on the main thread, so they can touch views directly.
                ApiInterface api = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                final Call<JsonObject> responseBodyCall = api.getImageTimeTable(mUsername, mPassword, sid, eid);
                responseBodyCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                        // Dismissed before any other check, so the dialog closes whichever branch
                        // follows.
                        if (dial.isShowing()) {
                            dial.dismissWithAnimation();
                        }

                        // Any exception while reading the body, such as a missing "status" or
                        // "err" member, is caught here and only printed, so the screen stays as it
                        // was.
                        try {

                            // Any status other than 1, or a null body, goes to the error branch
                            // below.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {

                                ImageTimeTable imageTimeTable = new Gson().fromJson(response.body(), ImageTimeTable.class);

                                // A status-1 reply with no data or no attachment switches the
                                // background to the no-data drawable.
                                if (imageTimeTable != null && imageTimeTable.getData() != null && imageTimeTable.getData().getAttachment() != null) {

                                    // A null or empty URL leaves the image view blank without
                                    // showing the no-data drawable.
                                    if (imageTimeTable.getData().getAttachment().getServingUrl() != null && !imageTimeTable.getData().getAttachment().getServingUrl().equalsIgnoreCase("")) {

                                        Picasso.with(requireActivity())
                                                .load(imageTimeTable.getData().getAttachment().getServingUrl())
                                                .into(iv_attachment);
                                    }

                                } else {
                                    ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                }


                            } else {
                                // The server's message gets an exclamation mark appended; for
                                // example, an err of "No record" is shown as "No record!".
                                Toast.makeText(getActivity(), response.body().get("err").getAsString() + "!", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dial.isShowing()) {
                            dial.dismissWithAnimation();
                        }
                        // UI work is skipped once the fragment is detached, because getResources
                        // needs an attached context.
                        if (!isAdded())
                            return;

                        Toast.makeText(getActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline: no dialog was opened in this method, so only the toast and the shared error
            // dialog are shown.
            Toast.makeText(getActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this.getActivity());
        }
    }


    /*
     * This function is used to get time table from the server.
     *  @param ::: it has no param
     *  @return ::: it returns nothing
     * */
    private void mGetDataFromServer() {

        // The dialog opens before the user type and the connection are checked, so the offline and
        // exception paths below dismiss it themselves.
        final SweetAlertDialog dial = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
        dial.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dial.setTitleText(getResources().getString(R.string.pleaseWait));
        dial.setCancelable(false);
        dial.show();

        // When opened from the admin student dashboard (flag value 4) with either saved id still
        // 0, the student ids come from a separate preferences file and the student branch is
        // forced. For example, an admin with sid 0 gets the sid and pid stored under
        // LoginDetailsForAdminStudentDashboard.
        if (OnlineClassScheduleActivity.mForAdminStuDashboard == 4 && (sid == 0 || pid == 0)) {
            SharedPreferences sP = requireActivity().getSharedPreferences("LoginDetailsForAdminStudentDashboard", Context.MODE_PRIVATE);
            sid = sP.getInt("sid", 0);
            pid = sP.getInt("pid", 0);
            mUserType = "student";
        }


        // equalsIgnoreCase also matches "Student"; a user type that is not student, teacher or
        // admin sends no request.
        if(mUserType.equalsIgnoreCase("student")) {

            ll_student_schedule.setVisibility(View.VISIBLE);
            ll_emp_schedule.setVisibility(View.GONE);

            if (AndroidUtils.isInternetConnected(requireActivity())) {

                try {

                    ApiInterface api = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // The student schedule is requested by sid alone.
                    final Call<JsonObject> responseBodyCall = api.getOnlineScheduleDataWeekly(mUsername, mPassword, sid);
                    responseBodyCall.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                            if (dial.isShowing()) {
                                dial.dismissWithAnimation();
                            }
                            // Once the fragment is detached, the reply is dropped, since
                            // requireActivity and getResources below need an attached fragment.
                            if (!isAdded())
                                return;

                            if (response.body() != null) {


                                // Status 1 means success; any other status goes to the error
                                // branch, which shows the server's err text.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {

                                    WeeklySchedule mData = new Gson()
                                            .fromJson(response.body(), WeeklySchedule.class);

                                    // Without periods there is nothing to build the header grid
                                    // from, so both lists are hidden and the no-data drawable is
                                    // shown.
                                    if (mData.getData() != null && mData.getData().getPeriods() != null && !mData.getData().getPeriods().isEmpty()) {

                                        RV_WeeklySchedule.setVisibility(View.VISIBLE);
                                        RV_dayWithDetails.setVisibility(View.VISIBLE);
                                        // Resets the background in case a no-data drawable was set
                                        // before.
                                        ll_parent.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));

                                        ///// I am adding one object in start of the arrayList
                                        mData.getData().getPeriods().add(0, new WeeklySchedulePeriods(getResources().getString(R.string.title1), getResources().getString(R.string.title2)));

                                        // The inserted title entry counts as a column. With five
                                        // periods from the server, the grid gets six columns, so
                                        // the title cell and every period fit in one row.
                                        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), mData.getData().getPeriods().size());
                                        RV_WeeklySchedule.setLayoutManager(mLayoutManager);
                                        RV_WeeklySchedule.setItemAnimator(new DefaultItemAnimator());
                                        // The adapter receives the same list, so the title entry
                                        // is its first item.
                                        AdapterForOnlineClassWeeklly mAdapter = new AdapterForOnlineClassWeeklly(getActivity(), mData.getData().getPeriods());
                                        RV_WeeklySchedule.setAdapter(mAdapter);
                                        RV_WeeklySchedule.setHasFixedSize(true);


                                        ////--------------------       For 2nd RV List
                                        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity());
                                        RV_dayWithDetails.setLayoutManager(mLayoutManager2);
                                        RV_dayWithDetails.setItemAnimator(new DefaultItemAnimator());
                                        // Days are bound as parsed, and the "Class_Section" string
                                        // is handed to the adapter unchanged.
                                        AdapterForWeekllyScheduleDays mAdapter2 = new AdapterForWeekllyScheduleDays(getActivity(), mData.getData().getDays(), "Class_Section");
                                        RV_dayWithDetails.setAdapter(mAdapter2);
                                        RV_dayWithDetails.setHasFixedSize(true);


                                    } else {
                                        // With an empty period list both lists are hidden, so a
                                        // reply with days but no periods shows only the no-data
                                        // drawable.
                                        RV_WeeklySchedule.setVisibility(View.GONE);
                                        RV_dayWithDetails.setVisibility(View.GONE);
                                        ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                    }


                                } else {
                                    // A status other than 1 hides the lists and shows the no-data
                                    // drawable before the server's err text.
                                    RV_WeeklySchedule.setVisibility(View.GONE);
                                    RV_dayWithDetails.setVisibility(View.GONE);
                                    ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                    Toast.makeText(getActivity(), response.body().get("err").getAsString() + "!", Toast.LENGTH_SHORT).show();
                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (dial.isShowing()) {
                                dial.dismissWithAnimation();
                            }
                            // Same detach guard as in onResponse, because the toast text comes
                            // from getResources.
                            if (!isAdded())
                                return;

                            // Transport failures, such as a timeout or an unreachable host, end
                            // here with a generic message.
                            Toast.makeText(getActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    // Reached if building or enqueueing the call throws; the dialog is closed here
                    // because no callback will run.
                    if (dial.isShowing()) {
                        dial.dismissWithAnimation();
                    }
                    e.printStackTrace();
                }
            } else {
                // Offline: the dialog opened at the top is closed before the toast and error
                // dialog are shown.
                if (dial.isShowing()) {
                    dial.dismissWithAnimation();
                }
                Toast.makeText(getActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this.getActivity());
            }
        } else if(mUserType.equalsIgnoreCase("teacher") || mUserType.equalsIgnoreCase("admin")){
            // Teachers and admins see per-structure schedules instead of the student grid.
            ll_student_schedule.setVisibility(View.GONE);
            ll_emp_schedule.setVisibility(View.VISIBLE);

            if (AndroidUtils.isInternetConnected(requireActivity())) {
                try {

                    ApiInterface api = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // The employee schedule is requested by eid, so sid and pid are not used in
                    // this branch.
                    final Call<JsonObject> responseBodyCall = api.getOnlineScheduleDataWeeklyForEmp(mUsername, mPassword, eid);
                    responseBodyCall.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (dial.isShowing()) {
                                dial.dismissWithAnimation();
                            }
                            if (!isAdded())
                                return;

                            if (response.body() != null) {

                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    WeeklySchedule mData = new Gson()
                                            .fromJson(response.body(), WeeklySchedule.class);

                                    // A reply with no structures, or an empty list, gets the
                                    // no-data drawable instead of a list.
                                    if (mData.getData() != null && mData.getData().getStructures() != null && !mData.getData().getStructures().isEmpty()) {

                                        RV_structures.setVisibility(View.VISIBLE);
                                        ll_parent.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));

                                        // Each structure gets the same title entry at index 0 of
                                        // its own period list; a structure with 4 periods
                                        // therefore hands 5 entries to its adapter.
                                        for (int j = 0; j < mData.getData().getStructures().size(); j++) {
                                            mData.getData().getStructures().get(j).getPeriods().add(0, new WeeklySchedulePeriods(getResources().getString(R.string.title1), getResources().getString(R.string.title2)));
                                        }

                                        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity());
                                        RV_structures.setLayoutManager(mLayoutManager2);
                                        RV_structures.setItemAnimator(new DefaultItemAnimator());
                                        // The adapter receives the structures with the title
                                        // entries already inserted in their period lists.
                                        AdapterForClassScheduleStructures mAdapter2 = new AdapterForClassScheduleStructures(getActivity(), mData.getData().getStructures());
                                        RV_structures.setAdapter(mAdapter2);
                                        RV_structures.setHasFixedSize(true);

                                    } else {
                                        RV_WeeklySchedule.setVisibility(View.GONE);
                                        // The no-data drawable replaces the white background when
                                        // there are no structures.
                                        ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                    }


                                } else {
                                    RV_WeeklySchedule.setVisibility(View.GONE);
                                    ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                    // Shows the server's err text, with an exclamation mark
                                    // appended, after the no-data drawable is set.
                                    Toast.makeText(getActivity(), response.body().get("err").getAsString() + "!", Toast.LENGTH_SHORT).show();
                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (dial.isShowing()) {
                                dial.dismissWithAnimation();
                            }
                            if (!isAdded())
                                return;

                            // A failed transport gives the generic error toast, as in the student
                            // branch.
                            Toast.makeText(getActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    // Reached if building or enqueueing the call throws; the dialog is closed here
                    // because no callback will run.
                    if (dial.isShowing()) {
                        dial.dismissWithAnimation();
                    }
                    e.printStackTrace();
                }
            } else {
                if (dial.isShowing()) {
                    dial.dismissWithAnimation();
                }
                // Offline: after the dialog is closed, the same toast and error dialog are shown
                // as in the student branch.
                Toast.makeText(getActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this.getActivity());
            }
        }
    }
}
