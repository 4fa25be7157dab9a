/*
 * Lets the user write an announcement with a title, a message, an audience and department or
 * section targets, then posts it to the server. onCreate binds the views, reads the stored login
 * details and today's date, and wires up the audience spinner and the two "all" checkboxes. These
 * toggle which pickers are visible and set the forId, allDept and allSec flags. The department and
 * section pickers build bottom-sheet multi-select lists from shared global lists, and copy the
 * chosen ids into mListOfSelectedDept and mListOfSelectedSec when OK is tapped. mSave checks those
 * fields and choices, then enqueues a Retrofit call. A successful save and the back action both
 * open AnnouncementsActivity with the extra set to 3 and close this screen.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.AnnouncementsActivity;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.AllSections;
import com.db.nascorp.demo.Utils.Globalized;
import com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack.KeyValuePairData;
import com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack.MultipleSelectSpinnerWithSearch;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in fields that the listeners, the picker callbacks and mSave all read and
 * write, so changing one picker can change what mSave sends.
 */
public class AddAnnouncementActivity extends AppCompatActivity {
    private TextInputEditText et_title, et_messgae_desc;
    private Button btn_save;
    private Spinner spin_ann_for;
    private CheckBox cb_All_Departments, cb_All_Sections;
    private LinearLayout ll_All_depts, ll_ClassSec;
    /**
     * forId maps spinner position 0, 1 or 2 to 1, 2 or 3 and stays 0 until the spinner listener
     * first fires. allDept and allSec are 0/1 flags that mirror the checkboxes and are sent as
     * they are.
     */
    private Integer forId = 0, allDept = 0, allSec = 0;
    /**
     * Filled in onCreate from the "LoginDetails" preferences and passed with every save request.
     */
    private String mUsername, mPassword;
    private int uid;
    private int eid;
    private String mCurrDate;
    /**
     * Produces a day-month-year string with a four-digit year; mCurrDate is built from it.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", new Locale("us"));
    /**
     * The order matters: the listener and mSave test the positions 0, 1 and 2 directly, so
     * reordering these labels changes which audience is sent.
     */
    private final String[] mAnnFor = {"For Employees", "For Students", "For Both"};
    /**
     * Ids of the chosen departments, filled only when OK is tapped in the picker; mSave sends its
     * toString form, so ids 3 and 7 become "[3, 7]".
     */
    private List<Integer> mListOfSelectedDept = new ArrayList<>();
    /**
     * Names matching mListOfSelectedDept, used only to build the picker label text.
     */
    private final List<String> mListOfDeptItemsName = new ArrayList<>();
    private TextView tvSpinDept, tvSpinSec;
    /**
     * Ids of the chosen sections, with the same lifecycle and string form as mListOfSelectedDept.
     */
    private List<Integer> mListOfSelectedSec = new ArrayList<>();
    /**
     * Names matching mListOfSelectedSec, shown in the section picker label.
     */
    private final List<String> mListOfSecItemName = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_announcement);

        // Must run before any listener below is attached, because every view field is still null
        // until it is bound.
        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar was called just above, so the action bar is present here and the up
        // arrow routes to onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        TextView tvTitle = toolbar.findViewById(R.id.toolbar_title);
        tvTitle.setText(getResources().getString(R.string.add_announcement));

        // The default title is hidden because the toolbar's own toolbar_title view shows the
        // heading instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Missing keys fall back to an empty string or 0, so the request is still sent with those
        // values.
        SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = mSharedPreferences.getString("Username", "");
        mPassword = mSharedPreferences.getString("Password", "");
        uid = mSharedPreferences.getInt("uid", 0);
        eid = mSharedPreferences.getInt("eid", 0);

        // Captured once when the screen is created, not when Save is tapped.
        mCurrDate = mSimpleDateFormat.format(new Date());

        tvSpinDept.setOnClickListener(view -> spinDeptSetup());

        tvSpinSec.setOnClickListener(view -> spinSecSetup());

        btn_save.setOnClickListener(view -> mSave());

        ArrayAdapter<String> mArrayAdapter = new ArrayAdapter<>
                (this, android.R.layout.simple_spinner_item, mAnnFor);
        mArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin_ann_for.setAdapter(mArrayAdapter);

        // Defaults to "For Both". The spinner reports this initial selection to the listener below
        // once the layout is done, which sets forId to 3 and shows both picker groups.
        spin_ann_for.setSelection(2);

        spin_ann_for.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // Each branch shows only the checkbox and picker for the chosen audience. For
                // example, position 1 ("For Students") hides the department controls, shows the
                // section ones and sets forId to 2.
                if (spin_ann_for.getSelectedItemPosition() == 0) {
                    cb_All_Departments.setVisibility(View.VISIBLE);
                    cb_All_Sections.setVisibility(View.GONE);
                    ll_ClassSec.setVisibility(View.GONE);
                    ll_All_depts.setVisibility(View.VISIBLE);
                    forId = 1;
                } else if (spin_ann_for.getSelectedItemPosition() == 1) {
                    cb_All_Departments.setVisibility(View.GONE);
                    cb_All_Sections.setVisibility(View.VISIBLE);
                    ll_ClassSec.setVisibility(View.VISIBLE);
                    ll_All_depts.setVisibility(View.GONE);
                    forId = 2;
                } else if (spin_ann_for.getSelectedItemPosition() == 2) {
                    cb_All_Departments.setVisibility(View.VISIBLE);
                    cb_All_Sections.setVisibility(View.VISIBLE);
                    ll_ClassSec.setVisibility(View.VISIBLE);
                    ll_All_depts.setVisibility(View.VISIBLE);
                    forId = 3;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Checking "all" hides the department picker because a list is not needed. Unchecking
        // shows it again, and any ids picked earlier are still in mListOfSelectedDept.
        cb_All_Departments.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                allDept = 1;
                ll_All_depts.setVisibility(View.GONE);
            } else {
                allDept = 0;
                ll_All_depts.setVisibility(View.VISIBLE);
            }
        });

        // Same pattern for sections: allSec follows the checkbox and the section picker is hidden
        // while it is checked.
        cb_All_Sections.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                allSec = 1;
                ll_ClassSec.setVisibility(View.GONE);
            } else {
                allSec = 0;
                ll_ClassSec.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds a fresh KeyValuePairData list from Globalized.mGlobalListOfDetp on every tap and
     * skips null entries and entries with null names. The tvClearAll and tvOk views are looked up
     * on the sheet after setItems, so setItems has to fill the sheet's content first.
     */
    private void spinDeptSetup() {
        try {
            if (!Globalized.mGlobalListOfDetp.isEmpty()) {
                List<KeyValuePairData> mListOfDept = new ArrayList<>();
                for (AllSections mAllDept : Globalized.mGlobalListOfDetp) {
                    if (mAllDept != null) {
                        if (mAllDept.getName() != null) {
                            KeyValuePairData mKeyValuePairData = new KeyValuePairData();
                            mKeyValuePairData.setId(mAllDept.getId());
                            mKeyValuePairData.setName(mAllDept.getName());
                            mListOfDept.add(mKeyValuePairData);
                        }
                    }
                }
                // If every entry was filtered out, no sheet opens and no message is shown.
                if (!mListOfDept.isEmpty()) {
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
                    new MultipleSelectSpinnerWithSearch().setItems(this, "Select Department",
                            mListOfDept, bottomSheetDialog, tvSpinDept);

                    TextView tvClearAll = bottomSheetDialog.findViewById(R.id.tvClearAll);
                    assert tvClearAll != null;
                    // Clear All empties both the id and name lists and resets the label, so mSave
                    // will then require the "all" checkbox or a new pick.
                    tvClearAll.setOnClickListener(view -> {
                        bottomSheetDialog.dismiss();
                        mListOfSelectedDept.clear();
                        mListOfDeptItemsName.clear();
                        tvSpinDept.setText(getResources().getString(R.string.select));
                    });

                    TextView tvOk = bottomSheetDialog.findViewById(R.id.tvOk);
                    assert tvOk != null;
                    // Both lists are cleared before they are rebuilt from the items' isSelected
                    // flags, so tapping OK again does not duplicate ids. For example, if ids 4 and
                    // 9 are checked, mListOfSelectedDept becomes [4, 9] and the label shows the
                    // two names in brackets.
                    tvOk.setOnClickListener(view -> {
                        bottomSheetDialog.dismiss();

                        mListOfSelectedDept.clear();
                        mListOfDeptItemsName.clear();

                        if (!mListOfDept.isEmpty()) {
                            for (KeyValuePairData mData : mListOfDept) {
                                if (mData.isSelected()) {
                                    mListOfSelectedDept.add(mData.getId());
                                    mListOfDeptItemsName.add(mData.getName());
                                }
                            }

                            if (!mListOfDeptItemsName.isEmpty()) {
                                tvSpinDept.setText(mListOfDeptItemsName.toString());
                            } else {
                                tvSpinDept.setText(getResources().getString(R.string.select));
                            }
                        }
                    });
                }
            } else {
                // Reached when the shared department list is empty.
                Toast.makeText(this, "No data available !!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors spinDeptSetup, but reads Globalized.mGlobalListOfSectionForEmpLogin and fills the
     * section fields and the tvSpinSec label.
     */
    private void spinSecSetup() {
        try {
            if (!Globalized.mGlobalListOfSectionForEmpLogin.isEmpty()) {
                List<KeyValuePairData> mListOfSection = new ArrayList<>();
                for (AllSections mSectionsData : Globalized.mGlobalListOfSectionForEmpLogin) {
                    if (mSectionsData != null) {
                        if (mSectionsData.getName() != null) {
                            KeyValuePairData mKeyValuePairData = new KeyValuePairData();
                            mKeyValuePairData.setId(mSectionsData.getId());
                            mKeyValuePairData.setName(mSectionsData.getName());
                            mListOfSection.add(mKeyValuePairData);
                        }
                    }
                }
                if (!mListOfSection.isEmpty()) {
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
                    new MultipleSelectSpinnerWithSearch().setItems(this, "Select Section",
                            mListOfSection, bottomSheetDialog, tvSpinSec);

                    TextView tvClearAll = bottomSheetDialog.findViewById(R.id.tvClearAll);
                    // requireNonNull throws if the view is missing, and the surrounding catch then
                    // only logs it.
                    Objects.requireNonNull(tvClearAll).setOnClickListener(view -> {
                        bottomSheetDialog.dismiss();
                        mListOfSelectedSec.clear();
                        mListOfSecItemName.clear();
                        tvSpinSec.setText(getResources().getString(R.string.select));
                    });

                    TextView tvOk = bottomSheetDialog.findViewById(R.id.tvOk);
                    assert tvOk != null;
                    // Rebuilds mListOfSelectedSec and mListOfSecItemName from the checked items
                    // after clearing them, in the same way as the department OK handler.
                    tvOk.setOnClickListener(view -> {
                        bottomSheetDialog.dismiss();

                        mListOfSelectedSec.clear();
                        mListOfSecItemName.clear();

                        if (!mListOfSection.isEmpty()) {
                            for (KeyValuePairData mData : mListOfSection) {
                                if (mData.isSelected()) {
                                    mListOfSelectedSec.add(mData.getId());
                                    mListOfSecItemName.add(mData.getName());
                                }
                            }

                            if (!mListOfSecItemName.isEmpty()) {
                                tvSpinSec.setText(mListOfSecItemName.toString());
                            } else {
                                tvSpinSec.setText(getResources().getString(R.string.select));
                            }
                        }
                    });
                }
            } else {
                Toast.makeText(this, "No data available !!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in a fixed order: the title, then the target choice for the audience, then the
     * message. The first failure shows a toast and nothing is sent.
     */
    private void mSave() {
        try {
            if (et_title != null && !Objects.requireNonNull(et_title.getText()).toString()
                    .equalsIgnoreCase("")) {

                // Each audience needs either its "all" checkbox or at least one picked id. "For
                // Both" only complains when neither departments nor sections are chosen, so one
                // side is enough.
                if (spin_ann_for.getSelectedItemPosition() == 0 && !cb_All_Departments
                        .isChecked() && mListOfSelectedDept.size() == 0) {
                    Toast.makeText(this, "Please select Department !!",
                            Toast.LENGTH_SHORT).show();
                } else if (spin_ann_for.getSelectedItemPosition() == 1 && !cb_All_Sections
                        .isChecked() && mListOfSelectedSec.size() == 0) {
                    Toast.makeText(this, "Please select Section !!",
                            Toast.LENGTH_SHORT).show();
                } else if (spin_ann_for.getSelectedItemPosition() == 2 && !cb_All_Departments
                        .isChecked() && mListOfSelectedDept.size() == 0 && !cb_All_Sections
                        .isChecked() && mListOfSelectedSec.size() == 0) {
                    Toast.makeText(this, "Please select Department & Section !!",
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (et_messgae_desc != null && !Objects.requireNonNull(et_messgae_desc
                            .getText()).toString().equalsIgnoreCase("")) {

                        // The flags are read again from the checkboxes so the request matches what
                        // is on screen at save time.
                        if (cb_All_Departments.isChecked()) {
                            allDept = 1;
                        } else {
                            allDept = 0;
                        }

                        if (cb_All_Sections.isChecked()) {
                            allSec = 1;
                        } else {
                            allSec = 0;
                        }

                        // The title and message are trimmed only here. The emptiness checks above
                        // run on the untrimmed text.
                        final String mTitle = Objects.requireNonNull(et_title.getText())
                                .toString().trim();
                        final String mMsgDesc = Objects.requireNonNull(et_messgae_desc
                                .getText()).toString().trim();
                        // When "all" is checked, the id string is null. Otherwise it is the list's
                        // toString, for example "[2, 5]", or "[]" if nothing was picked.
                        final String mDeptIDs = cb_All_Departments.isChecked() ? null :
                                mListOfSelectedDept.toString();
                        final String mSecIDs = cb_All_Sections.isChecked() ? null :
                                mListOfSelectedSec.toString();

                        // The progress dialog cannot be cancelled by the user. Each response
                        // branch and the offline branch dismiss it.
                        SweetAlertDialog pDialog = new SweetAlertDialog(this,
                                SweetAlertDialog.PROGRESS_TYPE);
                        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
                        pDialog.setCancelable(false);
                        pDialog.show();

                        // The connection is checked before the call is enqueued. With no
                        // connection, the user gets a toast and an error dialog instead.
                        if (AndroidUtils.isInternetConnected(this)) {
                            try {
                                // The call runs asynchronously; onResponse and onFailure come back
                                // later, and the values they use were fixed above in final locals.
                                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                                        .AddAdminAnnouncements(mUsername, mPassword, uid, eid,
                                                mCurrDate, mTitle, forId, allDept, mDeptIDs,
                                                allSec, mSecIDs, mMsgDesc)
                                        .enqueue(new Callback<JsonObject>() {
                                            @Override
                                            public void onResponse(@NonNull Call<JsonObject> call,
                                                                   @NonNull Response<JsonObject> response) {
                                                // A null body, such as from a non-2xx response,
                                                // falls to the generic error toast below.
                                                if (response.body() != null) {
                                                    if (pDialog.isShowing()) {
                                                        pDialog.dismissWithAnimation();
                                                    }
                                                    // A "status" of "1" means success. Any other value
                                                    // shows the server's "err" text with " !!" added.
                                                    if (response.body().get("status").getAsString()
                                                            .equalsIgnoreCase("1")) {
                                                        // After success the announcements list opens with
                                                        // the same extra that onBackPressed uses, and finish
                                                        // removes this form from the back stack.
                                                        startActivity(new Intent(
                                                                AddAnnouncementActivity.this,
                                                                AnnouncementsActivity.class).putExtra
                                                                ("mFromStudentOrTeacher", 3));
                                                        finish();
                                                        Toast.makeText(AddAnnouncementActivity
                                                                .this, getResources().getString(R
                                                                .string.success), Toast
                                                                .LENGTH_SHORT).show();
                                                    } else {
                                                        Toast.makeText(AddAnnouncementActivity.this,
                                                                response.body().get("err")
                                                                        .getAsString() + " !!",
                                                                Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    if (pDialog.isShowing()) {
                                                        pDialog.dismissWithAnimation();
                                                    }
                                                    Toast.makeText(AddAnnouncementActivity.this,
                                                            getResources().getString
                                                                    (R.string.somethingwentwrong),
                                                            Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            @Override
                                            public void onFailure(@NonNull Call<JsonObject> call,
                                                                  @NonNull Throwable t) {

                                                // Covers transport failures such as timeouts. The
                                                // dialog is dismissed and a generic error is shown.
                                                if (pDialog.isShowing()) {
                                                    pDialog.dismissWithAnimation();
                                                }
                                                Toast.makeText(AddAnnouncementActivity.this,
                                                        getResources().getString
                                                                (R.string.somethingwentwrong),
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        });
                            } catch (Exception e) {
                                // Only logs exceptions thrown while the call is being built or
                                // enqueued.
                                e.printStackTrace();
                            }
                        } else {
                            // Offline path: the dialog shown just above is dismissed before the
                            // messages appear.
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            Toast.makeText(this, getResources().getString(R.string
                                    .dataConnectionNO), Toast.LENGTH_SHORT).show();
                            AndroidUtils.errorDialogShow(this);
                        }
                    } else {
                        // Reached when the message is empty after the title and target checks have
                        // passed.
                        Toast.makeText(this, getResources().getString(R.string
                                .description_empty), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.title_empty),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception in validation or setup is printed and the form stays as it is.
            e.printStackTrace();
        }
    }

    /**
     * Binds every view field used by the listeners and mSave, and onCreate calls it before
     * anything else. Each id must exist in activity_add_announcement or that field stays null.
     */
    private void findViewByIDs() {
        et_title = findViewById(R.id.et_title);
        et_messgae_desc = findViewById(R.id.et_messgae_desc);
        btn_save = findViewById(R.id.btn_save);
        spin_ann_for = findViewById(R.id.spin_ann_for);
        cb_All_Departments = findViewById(R.id.cb_All_Departments);
        cb_All_Sections = findViewById(R.id.cb_All_Sections);
        ll_All_depts = findViewById(R.id.ll_All_depts);
        ll_ClassSec = findViewById(R.id.ll_ClassSec);
        tvSpinDept = findViewById(R.id.tvSpinDept);
        tvSpinSec = findViewById(R.id.tvSpinSec);
    }

    /**
     * Returns true for every item, so all menu events are consumed here. Only the home arrow does
     * anything.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Instead of popping the back stack, back always opens AnnouncementsActivity with the extra
     * set to 3 and then finishes this screen, so unsaved input is discarded.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(AddAnnouncementActivity.this,
                AnnouncementsActivity.class).putExtra("mFromStudentOrTeacher",
                3));
        finish();
    }
}
