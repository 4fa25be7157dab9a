/*
 * Fills the four spinners once in onCreate. Beside each list of names it keeps a list of ids in
 * the same order, so a spinner position can be turned back into an id. Picking a file starts a
 * chain in the result callback: write the file, read it back, upload it, and on success keep the
 * returned file as JSON in mAttachment. The save button runs mSaveRemarks, which reads the ids
 * through mSelectedId, checks the fields and posts them with the stored login, the shown date text
 * and mAttachment. The employee and given-by spinners share one id list because they show the same
 * names.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.EmpRemarks.EmpAdmRemarkData;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.AllSections;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Employee;
import com.db.nascorp.demo.Utils.FileUploadCallBack;
import com.db.nascorp.demo.Utils.Globalized;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The admin's form for a remark on an employee: employee, date (dd-MM-yyyy), type and category
 * (from the remarks data of AdmEmpRemarksActivity, extra "RemarksObj"), given by, the remark and
 * one optional attachment. A save reopens the refreshed remarks list.
 */
public class AdmAddEmpRemarksActivity extends AppCompatActivity {

    private Spinner spin_employee, spin_remarks_type, spin_category, spin_givenBy;
    private TextView tv_date, tv_attachment;
    private EditText et_remarks;
    /**
     * Ids of Globalized.mGlobleListOfEmployees in list order, so entry i matches spinner position
     * i + 1. It serves both the employee and the given-by spinner.
     */
    private final List<Integer> mEmployeeIds = new ArrayList<>();
    /**
     * Filled by mNamesOf only when the "RemarksObj" extra is present. It stays empty otherwise.
     */
    private final List<Integer> mTypeIds = new ArrayList<>();
    private final List<Integer> mCategoryIds = new ArrayList<>();
    /**
     * JSON of the last uploaded file. It is empty until an upload succeeds and is sent unchanged
     * with the save, empty or not.
     */
    private String mAttachment = "";
    /**
     * Registered in onCreate because an activity may only register for results before it is
     * started. The attachment click handler only launches it.
     */
    private ActivityResultLauncher<Intent> openFileLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_add_emp_remarks);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        spin_employee = findViewById(R.id.spin_employee);
        tv_date = findViewById(R.id.tv_date);
        spin_remarks_type = findViewById(R.id.spin_remarks_type);
        spin_category = findViewById(R.id.spin_category);
        spin_givenBy = findViewById(R.id.spin_givenBy);
        et_remarks = findViewById(R.id.et_remarks);
        tv_attachment = findViewById(R.id.tv_attachment);
        Button btn_save = findViewById(R.id.btn_save);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.add_remarks));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        List<String> mEmployeeNames = new ArrayList<>();
        for (Employee mEmployee : Globalized.mGlobleListOfEmployees) {
            mEmployeeIds.add(mEmployee.getId());
            mEmployeeNames.add(mEmployee.getName());
        }
        // A copy is passed because mSetSpinner inserts the placeholder into the list it receives.
        // Passing mEmployeeNames twice would put a second placeholder into the list the employee
        // adapter already holds.
        mSetSpinner(spin_employee, new ArrayList<>(mEmployeeNames), "-- select employee --");
        mSetSpinner(spin_givenBy, mEmployeeNames, "-- given by --");
        // Without this extra the type and category spinners get no adapter. Their selected
        // position is then -1, so mSelectedId gives null and the save stops at the type check.
        EmpAdmRemarkData mRemarkData = (EmpAdmRemarkData) getIntent().getSerializableExtra("RemarksObj");
        if (mRemarkData != null) {
            mSetSpinner(spin_remarks_type, mNamesOf(mRemarkData.getTypes(), mTypeIds), "-- select type --");
            mSetSpinner(spin_category, mNamesOf(mRemarkData.getCategories(), mCategoryIds), "-- select category --");
        }

        tv_date.setText(AndroidUtils.getCurrentDateIND());
        // The picker always opens on today, not on the date already shown. Its month is 0-based,
        // hence month + 1. Example: day 5 and picker month 2 are written as "05-03-" followed by
        // the four-digit year, the same dd-MM-yyyy form the save sends.
        tv_date.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            new DatePickerDialog(this, (view, year, month, day) ->
                    tv_date.setText(String.format(Locale.ENGLISH, "%02d-%02d-%d", day, month + 1, year)),
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        });

        // A cancelled pick, or a result without a Uri, does nothing. Otherwise the file is written
        // by AndroidUtils under its display name, read back as a File and uploaded. Any exception
        // in these steps goes to AndroidUtils.handleException, and the earlier attachment is kept.
        openFileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            try {
                if (result.getResultCode() == RESULT_OK && result.getData() != null && result.getData().getData() != null) {
                    Uri mUri = result.getData().getData();
                    String mFileName = AndroidUtils.getFileNameFromUri(this, mUri);
                    AndroidUtils.mWriteToFileRecommendedLocation(this, mUri, mFileName);
                    File mFile = AndroidUtils.mRetrieveFromFileRecommendedLocation(this, mFileName);
                    new AndroidUtils().mUploadFileToServer(this, mFile, new FileUploadCallBack() {
                        @Override
                        public void onSuccess(FileUpload upload) {
                            // Only a reply that carries a file replaces mAttachment and the label.
                            // A reply without one leaves the earlier attachment in place. A later
                            // successful pick overwrites the earlier one, so at most one
                            // attachment is sent.
                            if (upload.getData() != null && upload.getData().getFile() != null) {
                                mAttachment = AndroidUtils.getJsonFromObj(upload.getData().getFile());
                                tv_attachment.setText(mFileName);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            Toast.makeText(AdmAddEmpRemarksActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        });
        tv_attachment.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            openFileLauncher.launch(intent);
        });
        btn_save.setOnClickListener(v -> mSaveRemarks());
    }

    /**
     * Appends each item's id to mIds and returns the names in the same order, so name i and id i
     * belong together. A null list gives no names and leaves mIds unchanged. mIds is appended to,
     * not cleared, so it must be empty before the call for positions to line up.
     */
    private List<String> mNamesOf(List<AllSections> mList, List<Integer> mIds) {
        List<String> mNames = new ArrayList<>();
        if (mList != null) {
            for (AllSections mItem : mList) {
                mIds.add(mItem.getId());
                mNames.add(mItem.getName());
            }
        }
        return mNames;
    }

    /**
     * Position 0 is the placeholder, so item i of the list sits at position i + 1.
     */
    private void mSetSpinner(Spinner spinner, List<String> mNames, String mPlaceholder) {
        // The placeholder goes into the caller's own list, not a copy. That list must therefore
        // not be handed to a second spinner.
        mNames.add(0, mPlaceholder);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.custom_spin_item, mNames);
        adapter.setDropDownViewResource(R.layout.custom_spin_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Position 0 (the placeholder) and -1 (no adapter or nothing selected) both give null.
     * Example: position 3 returns mIds.get(2), the id of the third item.
     */
    private Integer mSelectedId(Spinner spinner, List<Integer> mIds) {
        int position = spinner.getSelectedItemPosition();
        return position > 0 ? mIds.get(position - 1) : null;
    }

    /**
     * The fields are checked in a fixed order and only the first problem is shown. The request is
     * sent only when all four ids and the remark are set and the device is online.
     */
    private void mSaveRemarks() {
        Integer mEmpId = mSelectedId(spin_employee, mEmployeeIds);
        Integer mTypeId = mSelectedId(spin_remarks_type, mTypeIds);
        Integer mCategoryId = mSelectedId(spin_category, mCategoryIds);
        // The given-by spinner shows the same employee names as the employee spinner, so it reads
        // its id from mEmployeeIds.
        Integer mGivenById = mSelectedId(spin_givenBy, mEmployeeIds);
        // Trimmed, so a remark of only spaces counts as empty.
        String mRemarks = et_remarks.getText().toString().trim();
        if (mEmpId == null) {
            Toast.makeText(this, "Please select the employee", Toast.LENGTH_SHORT).show();
        } else if (mTypeId == null) {
            Toast.makeText(this, getResources().getString(R.string.select_Type), Toast.LENGTH_SHORT).show();
        } else if (mCategoryId == null) {
            Toast.makeText(this, "Please select the category", Toast.LENGTH_SHORT).show();
        } else if (mGivenById == null) {
            Toast.makeText(this, "Please select who gave the remark", Toast.LENGTH_SHORT).show();
        } else if (mRemarks.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.pleaseFillDesc), Toast.LENGTH_SHORT).show();
        } else if (AndroidUtils.isInternetConnected(this)) {
            // The login kept under "LoginDetails" goes with the request. Missing values are sent
            // as empty strings.
            SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
            String mUsername = sharedPreferences.getString("Username", "");
            String mPassword = sharedPreferences.getString("Password", "");
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            // The progress dialog cannot be cancelled, so the user cannot press save again while a
            // request is running.
            dialog.setCancelable(false);
            dialog.show();
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // The date is sent exactly as tv_date shows it, either the initial value or the
                // picked dd-MM-yyyy text.
                apiInterface.mSaveAdmEmpRemarks(mUsername, mPassword, mEmpId, tv_date.getText().toString(), mRemarks,
                        mTypeId, mCategoryId, mGivenById, mAttachment).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // Only status 1 counts as success. Any other status shows the server's
                        // "err" text, and a null body closes the dialog without a message.
                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                            Toast.makeText(AdmAddEmpRemarksActivity.this, getResources().getString(R.string.saveSuccessfully), Toast.LENGTH_SHORT).show();
                            // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing
                            // AdmEmpRemarksActivity in the back stack instead of stacking a new
                            // copy on top. finish() then drops this form.
                            startActivity(new Intent(AdmAddEmpRemarksActivity.this, AdmEmpRemarksActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            finish();
                        } else if (response.body() != null) {
                            Toast.makeText(AdmAddEmpRemarksActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AdmAddEmpRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // Closes the dialog if building or queuing the call throws. Otherwise the
                // non-cancellable dialog would stay on screen.
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                AndroidUtils.handleException(e);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back. Returning true for every item marks all of them as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
