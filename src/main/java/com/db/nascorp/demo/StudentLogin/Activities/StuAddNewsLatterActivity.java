/*
 * Runs the form for adding a newsletter: a title, a description, a date, an audience (employees,
 * students or both), an admission status, class and department pickers, and one optional uploaded
 * attachment. onCreate wires every view, spinner, checkbox and picker to shared fields. The
 * pickers copy their choices into id lists, and the checkboxes and spinners set integer flags. A
 * chosen document is first copied locally and uploaded, and the server's file record is kept as a
 * JSON string. mSave checks the form, then posts all of these fields with the stored login
 * credentials and returns to the newsletter list on success.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.AllSections;
import com.db.nascorp.demo.Utils.Globalized;
import com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack.KeyValuePairData;
import com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack.MultipleSelectSpinnerWithSearch;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuAddNewsLatterActivity extends AppCompatActivity {
    // Views Variable
    private TextInputEditText et_Title;
    private TextInputEditText et_Description;
    /**
     * Its text is sent to the server exactly as shown: "dd-MM-yyyy" on open, or the date picker's
     * unpadded day-month-year form after a pick.
     */
    private TextView tv_Date;
    /**
     * The audience chooser; its position sets forId and which class and department controls are
     * visible.
     */
    private Spinner spin_SendTo;

    private TextView tvSpinDept, tv_SpinCLass;
    private CheckBox cb_AllClass, cb_AllDept;

    /**
     * The class list offered by the section picker, taken from the global list when the screen
     * opens.
     */
    private List<AllSections> mListOfSection;
    /**
     * Ids confirmed in the section picker; mSave sends them through List.toString(), so ids 4 and
     * 7 go as "[4, 7]" and none as "[]".
     */
    private List<Integer> mListOfSelectedSection;
    /**
     * Names kept in the same order as mListOfSelectedSection, used only to label tv_SpinCLass.
     */
    private List<String> mListOfSectionItemName;

    /**
     * The department list offered by the department picker, filled the same way as mListOfSection.
     */
    private List<AllSections> mListOfDept;
    private List<Integer> mListOfSelectedDept;
    private List<String> mListOfDeptItemName;

    /**
     * ll_For_Section and ll_Dept hold the class and department pickers; the checkboxes hide them
     * when "all" is ticked.
     */
    LinearLayout ll_For_Section, ll_Dept;
    LinearLayout ll_Date, ll_attachment;
    private Spinner spin_AdmissionStatus;

    private ImageView tv_attachment, iv_cross_image;
    private TextView tv_attachment_fileName1;
    private Button btn_submit;


    /**
     * The login pair read from shared preferences in onCreate and sent with both the newsletter
     * post and the file upload.
     */
    private String mUsername, mPassword;
    /**
     * Request code for the document picker; onActivityResult compares against it to find the
     * result.
     */
    private final int MY_REQUEST_CODE_FILE = 1;
    private final int REQUEST_IMAGE_CAPTURE = 2;
    /**
     * JSON of the uploaded file record. It stays empty until an upload succeeds, and the cross
     * icon resets it, so the newsletter goes without an attachment.
     */
    private String mAttachment = "";
    /**
     * 1 when the all-departments box is ticked and 0 otherwise; sent as-is alongside mDeptIds.
     */
    private Integer allDept = 0;
    private Integer allCls = 0;

    /**
     * Audience code: 1 for employees, 2 for students, 3 for both. It stays 0 until the audience
     * spinner's listener reports a position.
     */
    private Integer forId = 0;
    /**
     * Admission-status code: 1 for both, 2 for new, 3 for old students, mirroring
     * spin_AdmissionStatus positions 0 to 2.
     */
    private Integer statusId = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_add_news_latter);

        // finds views by their ids
        findViewByIDs();

        // set tool bar
        Toolbar mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // set the title of tool bar
        TextView toolbar_title = mToolBar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.addnewsletter));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // read login details from shared preferences
        SharedPreferences mSharedPreference = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        // Both values are read once here and reused for every request this screen makes.
        mUsername = mSharedPreference.getString("Username", "");
        mPassword = mSharedPreference.getString("Password", "");

        //  spinner here
        String[] items = new String[]{"For Employees", "For Students", "For Both"};
        // The order of these labels fixes the mapping to forId in the listener below, so
        // reordering them changes what is sent.
        ArrayAdapter<String> sendToAdapter = new ArrayAdapter<>(StuAddNewsLatterActivity.this, R.layout.custom_spin_item, items);
        sendToAdapter.setDropDownViewResource(R.layout.custom_spin_item);
        spin_SendTo.setAdapter(sendToAdapter);
        // Position 2 ("For Both") is the default, so both pickers and both "all" checkboxes start
        // visible.
        spin_SendTo.setSelection(2);
        spin_SendTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Each position shows only the controls its audience needs. Employees need
                // departments only, students need classes only, and "both" needs all of them.
                if (spin_SendTo.getSelectedItemPosition() == 0) {
                    cb_AllDept.setVisibility(View.VISIBLE);
                    cb_AllClass.setVisibility(View.GONE);
                    ll_For_Section.setVisibility(View.GONE);
                    ll_Dept.setVisibility(View.VISIBLE);
                    // mSave uses forId to decide which selection is required; with forId 1 the
                    // class check is skipped.
                    forId = 1;
                } else if (spin_SendTo.getSelectedItemPosition() == 1) {
                    cb_AllDept.setVisibility(View.GONE);
                    cb_AllClass.setVisibility(View.VISIBLE);
                    ll_For_Section.setVisibility(View.VISIBLE);
                    ll_Dept.setVisibility(View.GONE);
                    forId = 2;
                } else if (spin_SendTo.getSelectedItemPosition() == 2) {
                    cb_AllDept.setVisibility(View.VISIBLE);
                    cb_AllClass.setVisibility(View.VISIBLE);
                    ll_For_Section.setVisibility(View.VISIBLE);
                    ll_Dept.setVisibility(View.VISIBLE);
                    forId = 3;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //  spinner here
        String[] items2 = new String[]{"New/Old Both", "New Students", "Old Students"};
        // Positions here map to statusId 1, 2 and 3 in the listener below, so reordering these
        // labels changes what is sent.
        ArrayAdapter<String> admissionStatusAdapter = new ArrayAdapter<>(StuAddNewsLatterActivity.this, R.layout.custom_spin_item, items2);
        admissionStatusAdapter.setDropDownViewResource(R.layout.custom_spin_item);
        spin_AdmissionStatus.setAdapter(admissionStatusAdapter);
        spin_AdmissionStatus.setSelection(0);
        spin_AdmissionStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Position 0 maps to 1, 1 to 2 and 2 to 3, so the server never gets 0 once a
                // position is reported.
                if (spin_AdmissionStatus.getSelectedItemPosition() == 0) {
                    statusId = 1;
                } else if (spin_AdmissionStatus.getSelectedItemPosition() == 1) {
                    statusId = 2;
                } else if (spin_AdmissionStatus.getSelectedItemPosition() == 2) {
                    statusId = 3;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // checkboxes here
        cb_AllClass.setOnCheckedChangeListener((compoundButton, b) -> {
            // Ticking sets allCls to 1 and hides the section picker. Any ids already picked stay
            // in mListOfSelectedSection and are still sent, but mSave no longer requires them.
            if (b) {
                allCls = 1;
                ll_For_Section.setVisibility(View.GONE);
            } else {
                allCls = 0;
                ll_For_Section.setVisibility(View.VISIBLE);
            }
        });

        cb_AllDept.setOnCheckedChangeListener((compoundButton, b) -> {
            // Mirrors the class checkbox for departments: allDept becomes 1 and the department
            // picker is hidden while ticked.
            if (b) {
                allDept = 1;
                ll_Dept.setVisibility(View.GONE);
            } else {
                allDept = 0;
                ll_Dept.setVisibility(View.VISIBLE);
            }
        });


        // set current date
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat mDateFormat = new SimpleDateFormat("dd-MM-yyyy", new Locale("US"));
        // The screen opens with today's date already filled in, so the date check in mSave passes
        // unless the text is cleared.
        String mCurrentDate = mDateFormat.format(new Date());
        tv_Date.setText(mCurrentDate);

        // set date on linear layout tap to calendar
        ll_Date.setOnClickListener(v -> {
            // The picker opens on today's date, not on the date currently shown in tv_Date.
            Calendar mCalendar = Calendar.getInstance();
            int mCYear = mCalendar.get(Calendar.YEAR);
            int mCMonth = mCalendar.get(Calendar.MONTH);
            int mCDay = mCalendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog mDatePickerDialog = new DatePickerDialog(StuAddNewsLatterActivity.this, (view, year, month, dayOfMonth) -> {
                // DatePickerDialog reports months from 0, hence the +1. Day 5 of month index 2
                // becomes "5-3-" plus the year, with no zero padding.
                String mSelectedDate = dayOfMonth + "-" + (month + 1) + "-" + year;
                tv_Date.setText(mSelectedDate);
            }, mCYear, mCMonth, mCDay);
            mDatePickerDialog.show();
        });

        // open file chooser here
        ll_attachment.setOnClickListener(v -> openFileChooserOrCamera());


        // cross image
        iv_cross_image.setOnClickListener(v -> {
            // Clearing mAttachment here means the next save posts no attachment, even though the
            // file already sits on the server.
            iv_cross_image.setVisibility(View.GONE);
            tv_attachment_fileName1.setText("");
            tv_attachment.setVisibility(View.VISIBLE);
            mAttachment = "";
        });


        // for class
        // Section List Initialized here
        mListOfSection = new ArrayList<>();
        // Selected ids and names are kept in parallel lists, filled together in the picker's OK
        // handler.
        mListOfSelectedSection = new ArrayList<>();
        mListOfSectionItemName = new ArrayList<>();
        // The global list's entries are copied into a new list once, so later changes to that
        // global list do not reach this screen.
        mListOfSection.addAll(Globalized.mGlobalListOfAllClassForEmpLogin);

        tv_SpinCLass.setOnClickListener(v -> mSetupMultiSelectSpinSec());

        // for department
        // Department List Initialized here
        mListOfDept = new ArrayList<>();
        mListOfSelectedDept = new ArrayList<>();
        mListOfDeptItemName = new ArrayList<>();
        // Departments use the same AllSections type as classes and are copied from their global
        // list the same way.
        mListOfDept.addAll(Globalized.mGlobalListOfDetp);

        tvSpinDept.setOnClickListener(v -> mSetupMultiSelectSpinDept());

        // setup onclick listener for save button
        btn_submit.setOnClickListener(v -> mSave());
    }

    /**
     * Validates the form in a fixed order and shows a toast for the first failing check only. When
     * every check passes, it posts the newsletter and shows a blocking progress dialog until the
     * response or failure callback dismisses it.
     */
    private void mSave() {
        try {
            // Empty means exactly ""; a title of only spaces passes this check, though the text is
            // trimmed before it is sent.
            if (et_Title == null || Objects.requireNonNull(et_Title.getText()).toString().equalsIgnoreCase("")) {
                Toast.makeText(this, getResources().getString(R.string.CirTitle_empty), Toast.LENGTH_SHORT).show();
            } else if (et_Description == null || Objects.requireNonNull(et_Description.getText()).toString().equalsIgnoreCase("")) {
                Toast.makeText(this, getResources().getString(R.string.description_empty), Toast.LENGTH_SHORT).show();
            } else if (tv_Date == null || Objects.requireNonNull(tv_Date.getText()).toString().equalsIgnoreCase("")) {
                Toast.makeText(StuAddNewsLatterActivity.this, getResources().getString(R.string.select_date_cir), Toast.LENGTH_SHORT).show();
            } else if (forId != 1 && !cb_AllClass.isChecked() && mListOfSelectedSection.size() == 0) {
                Toast.makeText(StuAddNewsLatterActivity.this, getResources().getString(R.string.select_Section), Toast.LENGTH_SHORT).show();
            } else if (forId != 2 && !cb_AllDept.isChecked() && mListOfSelectedDept.size() == 0) {
                Toast.makeText(StuAddNewsLatterActivity.this, getResources().getString(R.string.select_department), Toast.LENGTH_SHORT).show();
            } else {

                // Not cancelable, so the user cannot leave or resubmit while the request runs;
                // each of the three outcome branches below dismisses it.
                SweetAlertDialog mDialogLoading = new SweetAlertDialog(StuAddNewsLatterActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                mDialogLoading.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                mDialogLoading.setTitleText(getResources().getString(R.string.pleaseWait));
                mDialogLoading.setCancelable(false);
                mDialogLoading.show();

                // The date is sent untrimmed in whatever form tv_Date holds; title and description
                // are trimmed first.
                String mEtDate = tv_Date.getText().toString();
                String mEtTitle = et_Title.getText().toString().trim();
                String mEtDescription = et_Description.getText().toString().trim();
                // Both id lists go as their List.toString() text, and they are sent even when the
                // matching "all" flag is 1.
                String mClassids = mListOfSelectedSection.toString();
                String mDeptIds = mListOfSelectedDept.toString();

                // Without a connection no request is made; the dialog is closed and both a toast
                // and an error dialog are shown.
                if (AndroidUtils.isInternetConnected(StuAddNewsLatterActivity.this)) {
                    try {
                        Api.getRetrofitInstanceForAfterLogin()
                                .create(ApiInterface.class)
                                .AddAdminNewsletters(mUsername, mPassword, mEtDate, mEtTitle, mEtDescription, allCls, mClassids, allDept, mDeptIds, forId, statusId, mAttachment).enqueue(new Callback<JsonObject>() {
                                    @Override
                                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                        if (mDialogLoading.isShowing())
                                            mDialogLoading.dismissWithAnimation();
                                        // A null body, such as from an error status code, only
                                        // closes the dialog, and the user stays on the form
                                        // without a message.
                                        if (response.body() != null) {

                                            // A status of "1" counts as success. The activity
                                            // opens the newsletter list and finishes itself, and
                                            // the toast still shows because Toast outlives the
                                            // activity.
                                            if (response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                                Intent i = new Intent(StuAddNewsLatterActivity.this, StuNewsLatterActivity.class);
                                                startActivity(i);
                                                finish();
                                                Toast.makeText(StuAddNewsLatterActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                            } else {
                                                // On any other status the server's "err" text is
                                                // logged and shown with " !!" appended.
                                                Log.e("Message : ", response.body().get("err").getAsString());
                                                Toast.makeText(StuAddNewsLatterActivity.this, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                        // Any transport failure, such as no response or a parse
                                        // error, closes the dialog and shows a generic error.
                                        if (mDialogLoading.isShowing())
                                            mDialogLoading.dismissWithAnimation();
                                        Toast.makeText(StuAddNewsLatterActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // isShowing guards each dismiss so a dialog that is already closed is not
                    // dismissed again.
                    if (mDialogLoading.isShowing())
                        mDialogLoading.dismissWithAnimation();
                    Toast.makeText(StuAddNewsLatterActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(StuAddNewsLatterActivity.this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a bottom-sheet multi-select over mListOfSection and commits the choice to
     * mListOfSelectedSection only when OK is tapped. Dismissing the sheet any other way leaves the
     * earlier selection unchanged.
     */
    private void mSetupMultiSelectSpinSec() {
        try {
            if (mListOfSection != null && !mListOfSection.isEmpty()) {

                List<KeyValuePairData> mListKeyValuePairData = new ArrayList<>();
                // Entries that are null or have no name are skipped, so they can never be chosen
                // or sent.
                for (AllSections model : mListOfSection) {
                    if (model != null && model.getName() != null) {
                        KeyValuePairData mKeyValuePairData = new KeyValuePairData();
                        mKeyValuePairData.setId(model.getId());
                        mKeyValuePairData.setName(model.getName());
                        mListKeyValuePairData.add(mKeyValuePairData);
                    }
                }

                // If every entry was skipped, no sheet opens and the tap does nothing.
                if (!mListKeyValuePairData.isEmpty()) {
                    BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(StuAddNewsLatterActivity.this);
                    MultipleSelectSpinnerWithSearch mMultipleSelectSpinnerWithSearch = new MultipleSelectSpinnerWithSearch();
                    // The picker gets fresh KeyValuePairData objects on each open, so selections
                    // made earlier are not copied into it here.
                    mMultipleSelectSpinnerWithSearch.setItems(this, "Select Section", mListKeyValuePairData, mBottomSheetDialog, tv_SpinCLass);

                    // clear all
                    TextView tvClearAll = mBottomSheetDialog.findViewById(R.id.tvClearAll);
                    // Clear-all empties both parallel lists and resets the label, so mSave then
                    // requires a new pick unless all classes is ticked.
                    tvClearAll.setOnClickListener(view -> {
                        mBottomSheetDialog.dismiss();
                        mListOfSelectedSection.clear();
                        mListOfSectionItemName.clear();
                        tv_SpinCLass.setText(getResources().getString(R.string.select));
                    });

                    // ok
                    TextView tvOk = mBottomSheetDialog.findViewById(R.id.tvOk);
                    tvOk.setOnClickListener(view -> {
                        mBottomSheetDialog.dismiss();
                        // OK replaces the previous selection wholesale: both lists are cleared and
                        // then refilled from the items marked selected.
                        mListOfSelectedSection.clear();
                        mListOfSectionItemName.clear();

                        if (!mListKeyValuePairData.isEmpty()) {
                            for (KeyValuePairData sectionModel : mListKeyValuePairData) {
                                if (sectionModel.isSelected()) {
                                    mListOfSelectedSection.add(sectionModel.getId());
                                    mListOfSectionItemName.add(sectionModel.getName());
                                }
                            }

                            // The label shows the chosen names in list form, such as "[A, B]", or
                            // the "select" prompt when nothing was ticked.
                            if (!mListOfSectionItemName.isEmpty()) {
                                tv_SpinCLass.setText(mListOfSectionItemName.toString());
                            } else {
                                tv_SpinCLass.setText(getResources().getString(R.string.select));
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as mSetupMultiSelectSpinSec, but over mListOfDept, filling mListOfSelectedDept and
     * mListOfDeptItemName and labelling tvSpinDept.
     */
    private void mSetupMultiSelectSpinDept() {
        try {
            if (mListOfDept != null && !mListOfDept.isEmpty()) {

                List<KeyValuePairData> mListKeyValuePairData = new ArrayList<>();
                for (AllSections model : mListOfDept) {
                    // Nameless or null departments are left out of the picker, as in the section
                    // picker.
                    if (model != null && model.getName() != null) {
                        KeyValuePairData mKeyValuePairData = new KeyValuePairData();
                        mKeyValuePairData.setId(model.getId());
                        mKeyValuePairData.setName(model.getName());
                        mListKeyValuePairData.add(mKeyValuePairData);
                    }
                }

                if (!mListKeyValuePairData.isEmpty()) {
                    BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(StuAddNewsLatterActivity.this);
                    MultipleSelectSpinnerWithSearch mMultipleSelectSpinnerWithSearch = new MultipleSelectSpinnerWithSearch();
                    mMultipleSelectSpinnerWithSearch.setItems(this, "Select Departments", mListKeyValuePairData, mBottomSheetDialog, tvSpinDept);

                    // clear all
                    TextView tvClearAll = mBottomSheetDialog.findViewById(R.id.tvClearAll);
                    // Clear-all empties both department lists, so mSave again requires a
                    // department unless all departments is ticked.
                    tvClearAll.setOnClickListener(view -> {
                        mBottomSheetDialog.dismiss();
                        mListOfSelectedDept.clear();
                        mListOfDeptItemName.clear();
                        tvSpinDept.setText(getResources().getString(R.string.select));
                    });

                    // ok
                    TextView tvOk = mBottomSheetDialog.findViewById(R.id.tvOk);
                    tvOk.setOnClickListener(view -> {
                        mBottomSheetDialog.dismiss();
                        // Earlier department picks are discarded before the currently ticked items
                        // are added back in list order.
                        mListOfSelectedDept.clear();
                        mListOfDeptItemName.clear();

                        if (!mListKeyValuePairData.isEmpty()) {
                            for (KeyValuePairData sectionModel : mListKeyValuePairData) {
                                if (sectionModel.isSelected()) {
                                    mListOfSelectedDept.add(sectionModel.getId());
                                    mListOfDeptItemName.add(sectionModel.getName());
                                }
                            }

                            if (!mListOfDeptItemName.isEmpty()) {
                                tvSpinDept.setText(mListOfDeptItemName.toString());
                            } else {
                                tvSpinDept.setText(getResources().getString(R.string.select));
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private File photoFile = null;

    private void mTakePictureIntent() {
        if (checkPermission()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {

                // Create the File where the photo should go
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    Uri photoURI = FileProvider.getUriForFile(this, getPackageName(), photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        } else {
            requestPermission();
        }
    }

    @SuppressLint("SimpleDateFormat")
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", new Locale("US")).format(new Date());
        String imageFileName = "NASCORP_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName,  /* prefix */  ".jpg", /* suffix */ storageDir      /* directory */);

        String currentPhotoPath = image.getAbsolutePath();
        Log.d("currentPhotoPath : ", currentPhotoPath);
        return image;
    }

    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {

        try {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_IMAGE_CAPTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_IMAGE_CAPTURE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mTakePictureIntent();
                } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    requestPermission();
                }
                break;
        }
    }

    /**
     * Opens the system document picker for openable files of any type. The pick comes back to
     * onActivityResult under MY_REQUEST_CODE_FILE.
     */
    private void openFileChooserOrCamera() {

        try {
            Intent chooseFileIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            chooseFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
            chooseFileIntent.setType("*/*");
            startActivityForResult(chooseFileIntent, MY_REQUEST_CODE_FILE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads one local file as multipart form data with the login pair. On a status-"1" response
     * that carries a file record, it stores that record as JSON in mAttachment, which mSave later
     * sends with the newsletter.
     */
    private void mUploadFileToServer(File mAttachmentFile) {
        SweetAlertDialog mDialogLoading = new SweetAlertDialog(StuAddNewsLatterActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        mDialogLoading.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mDialogLoading.setTitleText(getResources().getString(R.string.FileUploading));
        mDialogLoading.setCancelable(false);
        mDialogLoading.show();

        if (mAttachmentFile.exists()) {
            String mFileName = mAttachmentFile.getName();
            String mMimeType = "*/*";
            if (mFileName.contains(".gif") || mFileName.contains(".jpg") || mFileName.contains(".jpeg") || mFileName.contains(".png") || mFileName.contains(".webp") || mFileName.contains(".bmp") || mFileName.contains(".psd") || mFileName.contains(".tiff") || mFileName.contains(".eps")) {
                mMimeType = "image/*";
            }
            RequestBody mRequestFile = RequestBody.create(MediaType.parse(mMimeType), mAttachmentFile);
            // The part is named "file" and carries the local file's own name as its filename.
            MultipartBody.Part mMultipartBody = MultipartBody.Part.createFormData("file", mAttachmentFile.getName(), mRequestFile);
            // The credentials go as plain-text parts next to the file in the same request.
            RequestBody username = RequestBody.create(MediaType.parse("text/plain"), mUsername);
            RequestBody password = RequestBody.create(MediaType.parse("text/plain"), mPassword);

            if (AndroidUtils.isInternetConnected(StuAddNewsLatterActivity.this)) {

                try {
                    Api.getRetrofitInstanceForAfterLogin()
                            .create(ApiInterface.class)
                            .getFileUpload(username, password, mMultipartBody).enqueue(new Callback<FileUpload>() {
                                @Override
                                public void onResponse(@NonNull Call<FileUpload> call, @NonNull Response<FileUpload> response) {
                                    try {
                                        // The progress dialog is dismissed before the body is
                                        // checked, so it closes on every response.
                                        if (mDialogLoading.isShowing()) mDialogLoading.dismissWithAnimation();
                                        if (response.body() != null) {
                                            // Success needs a non-null status equal to "1", plus
                                            // data with a file record. Any other body ends
                                            // silently with no dialog or toast.
                                            if (response.body() != null && response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("1") && response.body().getData() != null && response.body().getData().getFile() != null) {
                                                if (response.body() != null && response.body().getData() != null && response.body().getData().getFile() != null) {
                                                    // This overwrites any earlier attachment, so only
                                                    // the most recently uploaded file is sent with the
                                                    // newsletter.
                                                    mAttachment = getJsonFromObj(response.body().getData().getFile());
                                                    // show success dialog
                                                    SweetAlertDialog mDialogAlert = new SweetAlertDialog(StuAddNewsLatterActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                                    mDialogAlert.setTitleText(getResources().getString(R.string.FileUploadSuccess));
                                                    mDialogAlert.setContentText("File Upload Successfully !");
                                                    mDialogAlert.setCancelable(false);
                                                    mDialogAlert.show();
                                                    mDialogAlert.setConfirmText("OK !").setConfirmClickListener(sweetAlertDialog -> mDialogAlert.dismissWithAnimation());
                                                }
                                            }
                                        } else {
                                            Toast.makeText(StuAddNewsLatterActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<FileUpload> call, @NonNull Throwable t) {
                                    if (mDialogLoading.isShowing()) mDialogLoading.dismissWithAnimation();
                                    // Every transport failure is reported as a timeout, whatever
                                    // its cause.
                                    Toast.makeText(StuAddNewsLatterActivity.this, getResources().getString(R.string.timeOut), Toast.LENGTH_SHORT).show();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The progress dialog was already shown, so it is closed here before the
                // no-connection messages.
                if (mDialogLoading.isShowing()) mDialogLoading.dismissWithAnimation();
                Toast.makeText(StuAddNewsLatterActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(StuAddNewsLatterActivity.this);
            }
        }
    }

    /**
     * Handles the document-picker result when it comes back with RESULT_OK; a cancelled pick
     * changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == MY_REQUEST_CODE_FILE) {
            try {
                if (data != null && data.getData() != null) {
                    Uri uri1 = data.getData();
                    // The display name is read from the content URI, because the file is copied
                    // under that name before it is uploaded.
                    String mFileName = AndroidUtils.getFileNameFromUri(StuAddNewsLatterActivity.this, uri1);

                    if (mFileName != null) {
                        // The picked content is copied to a local file under its display name, and
                        // that copy, not the URI, is what gets uploaded.
                        AndroidUtils.writeToFileRecommendedLocation(StuAddNewsLatterActivity.this, uri1, mFileName);
                        File mAttachmentFile = AndroidUtils.retrieveFromFileRecommendedLocation(mFileName);
                        if (mAttachmentFile.exists()) {
                            // The upload runs asynchronously, so mAttachment is still its old
                            // value until the response arrives.
                            mUploadFileToServer(mAttachmentFile);
                        }
                    }

                    // The label and icons switch as soon as a file is picked, before the upload
                    // has finished or even if it fails.
                    tv_attachment_fileName1.setText(mFileName);
                    tv_attachment.setVisibility(View.GONE);
                    iv_cross_image.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE_CAPTURE) {
            try {
                if (photoFile != null) {
                    mUploadFileToServer(photoFile);
                    String fileName = photoFile.getName();
                    tv_attachment_fileName1.setText(fileName);
                    tv_attachment.setVisibility(View.GONE);
                    iv_cross_image.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Serialises the file record with Gson. If serialisation throws, it returns "", the same value
     * mAttachment uses for no attachment.
     */
    private String getJsonFromObj(Attachments mAttachments) {
        String jsonResponse = "";
        try {
            Gson gson = new Gson();
            jsonResponse = gson.toJson(mAttachments);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonResponse;
    }


    /**
     * Must run after setContentView and before any listener is set, since onCreate uses these
     * fields straight away.
     */
    private void findViewByIDs() {
        et_Title = findViewById(R.id.et_Title);
        et_Description = findViewById(R.id.et_Description);
        ll_Date = findViewById(R.id.ll_Date);
        tv_Date = findViewById(R.id.tv_Date);
        spin_SendTo = findViewById(R.id.spin_SendTo);

        cb_AllClass = findViewById(R.id.cb_AllClass);
        ll_For_Section = findViewById(R.id.ll_For_Section);
        tv_SpinCLass = findViewById(R.id.tv_SpinCLass);

        cb_AllDept = findViewById(R.id.cb_AllDept);
        ll_Dept = findViewById(R.id.ll_Dept);
        tvSpinDept = findViewById(R.id.tvSpinDept);

        ll_attachment = findViewById(R.id.ll_attachment);
        tv_attachment = findViewById(R.id.tv_attachment);
        tv_attachment_fileName1 = findViewById(R.id.tv_attachment_fileName1);
        iv_cross_image = findViewById(R.id.iv_cross_image);
        btn_submit = findViewById(R.id.btn_submit);
        spin_AdmissionStatus = findViewById(R.id.spin_AdmissionStatus);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Only the toolbar's up arrow is handled, and it runs the same navigation as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so no menu selection is passed on to other handlers.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back starts a new newsletter list screen, passing 3 under "mFromStudentOrTeacher", and
        // finishes this one instead of just popping it.
        Intent moveToNewsletter = new Intent(StuAddNewsLatterActivity.this, StuNewsLatterActivity.class);
        moveToNewsletter.putExtra("mFromStudentOrTeacher", 3);
        startActivity(moveToNewsletter);
        finish();
    }
}
