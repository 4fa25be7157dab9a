/*
 * Shows the logged-in user's student list from the server, with an optional class, section and
 * free-text filter, plus a bottom sheet of profile approval entries. onCreate reads credentials
 * from the "LoginDetails" preferences and fires two independent requests: getDataFromServer for
 * the list, and getDataFromServerApprovals, whose result is only cached in mProfileApproval until
 * the students menu item is tapped. A successful list response goes to setDataInStudentsList,
 * which installs a fresh AdapterForMyStudents carrying the cursor, has-next flag and filter
 * values. The filter dialog fills spinners from the Globalized class and section lists, stores the
 * chosen ids in spinClassID and spinSectionID, and its update button re-runs getDataFromServer
 * with them.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.AllSections;
import com.db.nascorp.demo.TeacherLogin.Entity.MyStudent.MyStudent;
import com.db.nascorp.demo.TeacherLogin.Entity.MyStudent.Students;
import com.db.nascorp.demo.TeacherLogin.Entity.Profile.ProfileApproval;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForMyStudents;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForMyStudentsApprovals;
import com.db.nascorp.demo.Utils.Globalized;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchMyStudentActivity extends AppCompatActivity {

    /**
     * Progress dialog, replaced by a new instance on every getDataFromServer call; the callbacks
     * dismiss whichever instance this field holds when they run.
     */
    private SweetAlertDialog dialog;
    private SwipeRefreshLayout mSwiperefreshlayout;
    /**
     * Starts at 1 and is overwritten by the cursor of each non-empty list response. In onCreate
     * the approvals request is sent before the list response can arrive, so that request carries
     * the initial 1.
     */
    private int mCursor = 1;
    /**
     * Has-next flag from the last non-empty list response, handed to AdapterForMyStudents.
     */
    private boolean mHasNext = false;
    private RecyclerView rv_MyStudent;
    private LinearLayout ll_parent;
    /**
     * Read once in onCreate, defaulting to an empty string, and sent with every request.
     */
    private String mUsername, mPassword, mUserType;
    /**
     * Defaults to 0 when the preference is absent.
     */
    private int eid;

    /**
     * Stays null until an approvals response with status 1 arrives; while it is null, the students
     * menu item does nothing.
     */
    private ProfileApproval mProfileApproval;

    /**
     * Maps each class's display name to its id as a string. Filled each time the filter dialog
     * opens and never cleared, so with two classes of the same name, the later id wins.
     */
    private final HashMap<String, String> mHashMapForClass = new HashMap<>();
    /**
     * Null means no class filter. Both ids live in fields, so they keep their values after the
     * filter dialog closes, and the update button reads them from here.
     */
    private Integer spinClassID = null;
    private Integer spinSectionID = null;
    /**
     * Maps section display name to id for the currently selected class; cleared and refilled
     * whenever a class with matching sections is chosen.
     */
    private final HashMap<String, String> mHashMapForSection = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_my_student);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIds();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull cannot fail here because setSupportActionBar has just installed the
        // toolbar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.myStdent));
        // The title is shown in the toolbar's own TextView, so the default action bar title is
        // turned off.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences pref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = pref.getString("Username", "");
        mPassword = pref.getString("Password", "");
        mUserType = pref.getString("UserType", "");
        eid = pref.getInt("eid", 0);

        // Initial load with no filters. The approvals request runs in parallel and shows no
        // progress dialog.
        getDataFromServer(null, null, null);
        getDataFromServerApprovals();

        // A pull waits 2000 ms, then reloads with all filters null, whatever filter was last
        // applied; spinClassID and spinSectionID keep their values. The refresh spinner is hidden
        // as soon as the request is sent, not when it completes.
        mSwiperefreshlayout.setOnRefreshListener(() -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
            getDataFromServer(null, null, null);
            mSwiperefreshlayout.setRefreshing(false);
        },2000));
    }

    /**
     * Each null argument is passed as-is to getMyStudents. The success path replaces the whole
     * adapter; the other paths leave the current list as it is, except the empty-result path,
     * which hides it.
     */
    private void getDataFromServer(Integer classId, Integer sectionId, String ftsString) {
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // The progress dialog is not cancelable, so it stays up until a callback or the offline
        // branch dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getMyStudents(mUsername, mPassword, eid, mUserType,
                                1, classId, sectionId, ftsString).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // Dismissed in both callbacks, so the dialog closes whether the call
                        // succeeds or fails.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            // A status of 1 marks success; any other status shows the server's
                            // "err" text followed by " !!".
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                MyStudent mMyStudent = new Gson().fromJson(response.body(), MyStudent.class);
                                // A non-empty list shows the RecyclerView on a white background.
                                // An empty or missing list hides it and uses the no_data drawable
                                // as the parent's background instead.
                                if (mMyStudent.getData() != null && mMyStudent.getData().getStudents() != null &&
                                        mMyStudent.getData().getStudents().size() > 0) {
                                    rv_MyStudent.setVisibility(View.VISIBLE);
                                    ll_parent.setBackgroundColor(ContextCompat.getColor(TchMyStudentActivity.this, R.color.white));
                                    // The cursor and has-next flag are kept in fields and also
                                    // passed to the adapter along with the filter values that
                                    // produced this page.
                                    mCursor = mMyStudent.getData().getCursor();
                                    mHasNext = mMyStudent.getData().isHn();
                                    setDataInStudentsList(mMyStudent.getData().getStudents(), mCursor, mHasNext, classId, sectionId, ftsString);
                                } else {
                                    rv_MyStudent.setVisibility(View.GONE);
                                    Toast.makeText(TchMyStudentActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                    ll_parent.setBackground(ContextCompat.getDrawable(TchMyStudentActivity.this, R.drawable.no_data));
                                }
                            } else {
                                Toast.makeText(TchMyStudentActivity.this, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(TchMyStudentActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchMyStudentActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this,
                    getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Sends mCursor as the cursor argument. The parsed result is only stored; nothing is displayed
     * until the user opens the students menu item.
     */
    private void getDataFromServerApprovals() {
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getMyStudentsApprovals(mUsername, mPassword, eid, mCursor
                        ).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // A null body is ignored silently. A body with a non-1 status shows the
                        // server's "err" text.
                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                            Gson mGson = new Gson();
                            mProfileApproval = mGson.fromJson(response.body(), ProfileApproval.class);
                        } else if (response.body() != null) {
                            Toast.makeText(TchMyStudentActivity.this, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        Toast.makeText(TchMyStudentActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this,
                    getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    private void findViewByIds() {
        rv_MyStudent = findViewById(R.id.rv_MyStudent);
        mSwiperefreshlayout = findViewById(R.id.mSwiperefreshlayout);
        ll_parent = findViewById(R.id.ll_parent);
    }

    /**
     * Builds a new layout manager and a new adapter on every call, replacing whatever list was
     * shown before. A null or empty list leaves the RecyclerView unchanged. The adapter also
     * receives the filter values and the RecyclerView itself.
     */
    private void setDataInStudentsList(List<Students> mStudents, int cursor, boolean hasNext, Integer classId, Integer sectionId, String ftsString) {
        try {
            if (mStudents != null && !mStudents.isEmpty()) {
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
                rv_MyStudent.setLayoutManager(mLayoutManager);
                rv_MyStudent.setItemAnimator(new DefaultItemAnimator());
                rv_MyStudent.setHasFixedSize(true);
                AdapterForMyStudents adapter = new AdapterForMyStudents(this, mStudents,
                        cursor, hasNext, classId, sectionId, ftsString, rv_MyStudent);
                rv_MyStudent.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the home, students and filter items. Always returns true, including for ids it does
     * not handle.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Back navigation goes through the overridden onBackPressed below.
            onBackPressed();
        } else if (item.getItemId() == R.id.action_students) {
            try {
                // With no approvals response yet, the tap does nothing; with an empty student
                // list, it only shows a "no data" toast.
                if (mProfileApproval != null && mProfileApproval.getData() != null &&
                        mProfileApproval.getData().getStudents() != null) {
                    if (!mProfileApproval.getData().getStudents().isEmpty()) {
                        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(TchMyStudentActivity.this);
                        mBottomSheetDialog.setContentView(R.layout.layout_for_bottom_sheet);
                        // Tapping outside does not close the sheet; tapping the title TextView
                        // dismisses it.
                        mBottomSheetDialog.setCanceledOnTouchOutside(false);
                        TextView tvTitle = mBottomSheetDialog.findViewById(R.id.tv_title);
                        Objects.requireNonNull(tvTitle).setOnClickListener(view -> mBottomSheetDialog.dismiss());
                        RecyclerView rvParent = mBottomSheetDialog.findViewById(R.id.RV_profile_approval);
                        Objects.requireNonNull(rvParent).setLayoutManager(new LinearLayoutManager(TchMyStudentActivity.this));
                        rvParent.setItemAnimator(new DefaultItemAnimator());
                        rvParent.setHasFixedSize(true);
                        // The approvals adapter gets the cursor and has-next flag from the
                        // approvals response, not from the main list.
                        AdapterForMyStudentsApprovals adapterForMyStudentsApprovals = new AdapterForMyStudentsApprovals(TchMyStudentActivity.this, mProfileApproval.getData().getStudents(),
                                mProfileApproval.getData().getCursor(), mProfileApproval.getData().isHn(), rvParent);
                        rvParent.setAdapter(adapterForMyStudentsApprovals);
                        mBottomSheetDialog.show();
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (item.getItemId() == R.id.action_filletr) {
            // A new dialog is built on each tap; the transparent window background lets the layout
            // draw its own shape.
            Dialog mDialogFillterForStudent = new Dialog(this);
            Objects.requireNonNull(mDialogFillterForStudent.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialogFillterForStudent.setContentView(R.layout.layout_fillter_for_student);
            mDialogFillterForStudent.setCancelable(true);
            Spinner spin_class = mDialogFillterForStudent.findViewById(R.id.spin_class);
            Spinner spin_section = mDialogFillterForStudent.findViewById(R.id.spin_section);
            EditText et_fts = mDialogFillterForStudent.findViewById(R.id.et_fts);
            Button btn_update = mDialogFillterForStudent.findViewById(R.id.btn_update);
            // With no classes in Globalized, the class spinner gets no adapter and only the text
            // filter can be used.
            if (!Globalized.mGlobalListOfAllClassForEmpLogin.isEmpty()) {
                try {
                    // Slot 0 is a placeholder, so the array is one longer than the class list. For
                    // example, 3 classes give length 4, and spinner position p maps to class index
                    // p − 1.
                    String[] className = new String[Globalized.mGlobalListOfAllClassForEmpLogin.size() + 1];
                    className[0] = "--select--";
                    for (int i = 0; i < Globalized.mGlobalListOfAllClassForEmpLogin.size(); i++) {
                        className[i + 1] = Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getName();
                        mHashMapForClass.put(Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getName(), String.valueOf(Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getId()));
                    }
                    ArrayAdapter<String> adapterClass = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, className);
                    adapterClass.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_class.setAdapter(adapterClass);
                    spin_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // A real class resolves its id through the name map, clears any
                            // section choice and rebuilds the section spinner. The placeholder
                            // clears both ids and empties the section spinner.
                            if (spin_class.getSelectedItemPosition() != 0) {
                                spinClassID = Integer.parseInt(Objects.requireNonNull(mHashMapForClass.get(spin_class.getSelectedItem().toString())));
                                spinSectionID = null;
                                mGetSectionDataFromClassId(spinClassID, spin_section);
                            } else {
                                spin_section.setAdapter(null);
                                spinClassID = null;
                                spinSectionID = null;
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
            // Requires a class or non-blank text. A section alone is impossible because choosing a
            // class is what fills the section spinner.
            btn_update.setOnClickListener(view -> {
                try {
                    if (spinClassID == null && et_fts.getText().toString().trim().equalsIgnoreCase("")) {
                        Toast.makeText(this, "Please select at least one filter !", Toast.LENGTH_SHORT).show();
                    } else {
                        mDialogFillterForStudent.dismiss();
                        String mFtsString = et_fts.getText().toString().trim();
                        // Blank text is sent as null rather than an empty string. For example, a
                        // chosen class with text "  " calls getDataFromServer(classId,
                        // sectionIdOrNull, null).
                        if (et_fts.getText().toString().trim().equalsIgnoreCase("")) {
                            mFtsString = null;
                        }
                        getDataFromServer(spinClassID, spinSectionID, mFtsString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            mDialogFillterForStudent.show();
        }
        return true;
    }

    /**
     * Filters the global section list down to the given class and rebuilds the section spinner and
     * name map from the matches. Sections with class_id 0 are skipped, and nothing is rebuilt when
     * no section matches.
     */
    private void mGetSectionDataFromClassId(Integer classId, Spinner spin_section) {
        try {
            List<AllSections> mGlobalListOfAllSectionTemp = new ArrayList<>();
            if (Globalized.mGlobalListOfAllSectionForEmpLogin.size() > 0) {
                for (AllSections mSections : Globalized.mGlobalListOfAllSectionForEmpLogin) {
                    if (mSections != null && mSections.getClass_id() != 0 &&
                            mSections.getClass_id() == classId) {
                        mGlobalListOfAllSectionTemp.add(mSections);
                    }
                }
                if (mGlobalListOfAllSectionTemp.size() > 0) {
                    try {
                        // Same layout as the class array: slot 0 is "--select--" and section i
                        // sits at index i + 1.
                        String[] sectionName = new String[mGlobalListOfAllSectionTemp.size() + 1];
                        sectionName[0] = "--select--";
                        // Cleared before refilling, so names from a previously chosen class no
                        // longer resolve to ids.
                        mHashMapForSection.clear();
                        for (int i = 0; i < mGlobalListOfAllSectionTemp.size(); i++) {
                            sectionName[i + 1] = mGlobalListOfAllSectionTemp.get(i).getName();
                            mHashMapForSection.put(mGlobalListOfAllSectionTemp.get(i).getName(), String.valueOf(mGlobalListOfAllSectionTemp.get(i).getId()));
                        }
                        ArrayAdapter<String> sectionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, sectionName);
                        sectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spin_section.setAdapter(sectionAdapter);
                        spin_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Choosing the placeholder leaves spinSectionID as it is; it was
                                // already set to null when the class was chosen.
                                if (spin_section.getSelectedItemPosition() != 0) {
                                    spinSectionID = Integer.valueOf(Objects.requireNonNull(mHashMapForSection.get(spin_section.getSelectedItem().toString())));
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back calls MySharedPefrences.mGetLoginDetails with the stored credentials in place of the
     * default behavior; super.onBackPressed runs only if that call throws.
     */
    @Override
    public void onBackPressed() {
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }

    /**
     * Inflates the fillter menu, which supplies the students and filter items handled above;
     * returning true makes the menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.fillter, menu);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


}
