/*
 * Builds the marks-entry list for one assessment activity from the student data already held in
 * the static TchAssessmentStudentListActivity.mAssessmentStudents, keeping only students whose
 * inactive flag matches the fragment argument. The list holds the same student objects as that
 * shared data, and AdapterForAssessmentStudents writes typed marks straight onto them, so saving
 * reads the latest input from mList without touching any views. Saving first checks every numeric
 * mark against TchAssessmentStudentListActivity.mMM, then posts the whole list as JSON with the
 * stored login name and password and reports the server's status.
 */
package com.db.nascorp.demo.TeacherLogin.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.db.nascorp.demo.TeacherLogin.Activities.TchAssessmentStudentListActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.AttendanceStatuses;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForAssessmentStudents;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Marks entry for the active or in-active students of TchAssessmentStudentListActivity.mAssessmentStudents;
 * marks above mMM are refused, and saving is hidden when the result is not editable.
 */
public class TchAssessmentStudentsFragment extends Fragment {

    /**
     * Students shown by this fragment and later serialized by mSaveMarks; it is a field so the
     * save click reaches the same objects the adapter edits.
     */
    private final List<AttendanceStatuses> mList = new ArrayList<>();

    /**
     * The filter goes into the arguments bundle so it survives recreation; true lists inactive
     * students and false lists active ones.
     */
    public static TchAssessmentStudentsFragment newInstance(boolean mInactive) {
        TchAssessmentStudentsFragment fragment = new TchAssessmentStudentsFragment();
        Bundle args = new Bundle();
        args.putBoolean("mInactive", mInactive);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tch_assessment_students, container, false);
        RecyclerView rv_students = view.findViewById(R.id.rv_students);
        LinearLayout ll_parent = view.findViewById(R.id.ll_parent);
        Button btn_save = view.findViewById(R.id.btn_save);
        boolean mInactive = requireArguments().getBoolean("mInactive");

        // The fragment instance can outlive its view, so the list is emptied before refilling;
        // without this a recreated view would show every student twice.
        mList.clear();
        // Stays false when the data or its student list is missing, which keeps the save button
        // hidden.
        boolean isEditable = false;
        if (TchAssessmentStudentListActivity.mAssessmentStudents != null && TchAssessmentStudentListActivity.mAssessmentStudents.getData() != null
                && TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents() != null) {
            isEditable = TchAssessmentStudentListActivity.mAssessmentStudents.getData().isEditable();
            for (AttendanceStatuses student : TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents()) {
                if (student.isInactive() == mInactive) {
                    mList.add(student);
                }
            }
        }
        if (!mList.isEmpty()) {
            rv_students.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv_students.setItemAnimator(new DefaultItemAnimator());
            rv_students.setAdapter(new AdapterForAssessmentStudents(getActivity(), mList, isEditable));
        } else {
            // With no matching students no adapter is attached, and the layout shows the no-data
            // drawable as its background instead.
            ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
        }
        // Saving is offered only when the data is marked editable and there is at least one
        // student to send.
        btn_save.setVisibility(isEditable && !mList.isEmpty() ? View.VISIBLE : View.GONE);
        btn_save.setOnClickListener(v -> mSaveMarks());
        return view;
    }

    /**
     * The request is sent only after every student in mList passes the maximum-marks check.
     */
    private void mSaveMarks() {
        Integer mMM = TchAssessmentStudentListActivity.mMM;
        for (AttendanceStatuses student : mList) {
            try {
                // The first student above the maximum stops the whole save with a toast naming
                // them: with mMM 20, marks "21.5" parse to 21.5 and are refused, while "20"
                // passes. A null maximum or null marks skip the check.
                if (mMM != null && student.getMarks() != null && Double.parseDouble(student.getMarks()) > mMM) {
                    Toast.makeText(requireActivity(), student.getName() + " : max marks " + mMM, Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (NumberFormatException ignored) {
                // non-numeric marks (such as "AB") go to the server as typed
            }
        }

        final SweetAlertDialog pd = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pd.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pd.setTitleText(getResources().getString(R.string.pleaseWait));
        pd.setCancelable(false);
        pd.show();

        // The stored login details go with every request; a missing entry is sent as an empty
        // string.
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String userName = sharedPreferences.getString("Username", "");
        String passWord = sharedPreferences.getString("Password", "");

        if (AndroidUtils.isInternetConnected(requireActivity())) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .mSaveMarkEntryForTeacher(userName, passWord, new Gson().toJson(mList)).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // Both callbacks close the dialog first so it does not stay over the
                        // screen after a reply.
                        if (pd.isShowing()) {
                            pd.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            // A status of 1 means saved; any other status shows the server's "err"
                            // text. A null body only closes the dialog.
                            if (response.body().get("status").getAsInt() == 1) {
                                Toast.makeText(requireActivity(), getResources().getString(R.string.saveSuccessfully), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(requireActivity(), response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (pd.isShowing()) {
                            pd.dismissWithAnimation();
                        }
                        Toast.makeText(requireActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        } else {
            // Offline, no request is made, so the dialog opened above is closed here before the
            // notices are shown.
            if (pd.isShowing()) {
                pd.dismissWithAnimation();
            }
            Toast.makeText(requireActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(requireActivity());
        }
    }
}
