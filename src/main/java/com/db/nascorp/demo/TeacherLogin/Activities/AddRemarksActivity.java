/*
 * Lets a teacher write one remark for several students of a class section, with an optional
 * attachment, and send it to the server. On creation it fetches the remarks configuration
 * (classes, sections, categories, remark types) and fills the spinners. Picking a class narrows
 * the section spinner to that class's sections, and picking a section fetches that section's
 * students into a multi-select spinner. A picked file or camera photo is uploaded at once, and the
 * server's file descriptor is kept as JSON in mAttachment. The send menu item checks the
 * selections and posts the student ids, the spinner ids, the text and the attachment together, all
 * via the shared fields set by the spinner listeners.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.TeacherLogin.Entity.MyStudent.MyAllStudents;
import com.db.nascorp.demo.TeacherLogin.Entity.Remarks.ConfigClass;
import com.db.nascorp.demo.TeacherLogin.Entity.Remarks.RemarksConfig;
import com.db.nascorp.demo.TeacherLogin.Entity.Remarks.RemarksConfigData;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.AttendanceStatuses;
import com.db.nascorp.demo.Utils.FileUploadCallBack;
import com.db.nascorp.demo.Utils.MultiSelectionSpinner;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every server call is enqueued with Retrofit, so its response handlers run later on the main
 * thread and read whatever the shared fields hold at that moment.
 */
public class AddRemarksActivity extends AppCompatActivity {

    /**
     * Root layout used as the anchor view for every Snackbar shown by mShowErrorMessage.
     */
    private LinearLayout ll_parent;
    private Spinner spin_class, spin_section, spin_category, spin_remarks_type;
    private MultiSelectionSpinner spin_multi_student;
    private TextInputEditText et_remarks;
    /**
     * Read from the "LoginDetails" preferences in onCreate and sent as credentials with every API
     * call; both are the empty string when nothing was stored.
     */
    private String mUsername, mPassword;

    private CardView cb_fileName1;
    private TextView tv_attachment_fileName1;
    private TextView iv_cross_image1;
    /**
     * Attachment counter: the upload menu item opens the picker only while it is zero or below,
     * the cross button lowers it by one, and both result launchers show the file card only while
     * it is exactly zero.
     */
    private int mOnlyOne = 0;

    private ActivityResultLauncher<Intent> openGalleryLauncher;
    private ActivityResultLauncher<Intent> openCameraLauncher;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to tell
     * the camera request apart.
     */
    private final int MY_REQUEST_CODE_CAMERA = 2;
    /**
     * JSON text of the uploaded file descriptor, set by mUploadFileToServer on success and sent as
     * the last argument of the save call; the empty string means no attachment.
     */
    private String mAttachment = "";
    /**
     * Display name to id (as text) for classes; because the key is the name, two classes with the
     * same name collapse to the later id, e.g. "X"→3 then "X"→7 leaves only 7.
     */
    private final HashMap<String, String> mHashMapForClass = new HashMap<>();
    /**
     * Ids chosen in the spinners; they stay null until a real item is picked and are passed to the
     * save call as they are.
     */
    private Integer spinClassID = null, spinSectionID = null, spinCategoriesID = null, spinTypesID = null;
    private final HashMap<String, String> mHashMapForCategories = new HashMap<>();
    private final HashMap<String, String> mHashMapForTypes = new HashMap<>();
    /**
     * Section full name to id; it is filled per chosen class and not cleared, so names from
     * sections of earlier classes stay in it.
     */
    private final HashMap<String, String> mHashMapForSection = new HashMap<>();
    /**
     * Rows shown in the multi-select spinner, one per student with a non-null name, in server
     * order.
     */
    private final List<String> mListOfStudentName = new ArrayList<>();
    /**
     * Student objects chosen in the multi-select spinner; rebuilt on every selection change and
     * cleared when a new section is fetched.
     */
    private final List<AttendanceStatuses> mListOfStudent = new ArrayList<>();
    /**
     * Ids of the chosen students, excluding id 0; this list decides whether send passes validation
     * and is what the server receives.
     */
    private final List<Integer> mListOfSelectedStudents = new ArrayList<>();
    private final HashMap<String, String> mHashMapForStudent = new HashMap<>();
    /**
     * Student list from the last successful fetch; the reference is replaced by each new response.
     */
    private List<AttendanceStatuses> mListOfStudFromServer = new ArrayList<>();

    /**
     * Target file the camera writes into; kept across activity recreation so the camera result can
     * still locate the photo.
     */
    private File photoFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path saved by onSaveInstanceState, so a photo taken while the
        // activity was recreated is not lost.
        if (savedInstanceState != null && savedInstanceState.getString("photoFilePath") != null) {
            photoFile = new File(savedInstanceState.getString("photoFilePath"));
        }
        setContentView(R.layout.activity_add_remarks);
        // Must run after setContentView, otherwise findViewById finds no views and the fields stay
        // null.
        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.add_remarks));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Credentials are read before mGetRemarksConfig is called further down, because that call
        // sends them.
        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = preferences.getString("Username", "");
        mPassword = preferences.getString("Password", "");

        // The cross button removes the attachment: it hides the card, clears the name and empties
        // mAttachment, so a later send posts no file.
        iv_cross_image1.setOnClickListener(view -> {
            cb_fileName1.setVisibility(View.GONE);
            iv_cross_image1.setVisibility(View.GONE);
            tv_attachment_fileName1.setText("");
            mAttachment = "";
            mOnlyOne = mOnlyOne - 1;
        });


        // Starts the configuration request; the spinners stay empty until its response calls
        // setClassDataInSpin.
        mGetRemarksConfig();

        // Launchers are registered in onCreate because registerForActivityResult has to be called
        // before the activity reaches the started state.
        openGalleryLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    try {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null && data.getData() != null) {
                                Uri selectedUri = data.getData();
                                // The picked document is copied under the app's own storage by
                                // name and then re-opened as a File, since the upload takes a File
                                // rather than a Uri.
                                String mFileName = AndroidUtils.getFileNameFromUri(this, selectedUri);
                                if (mFileName != null) {
                                    AndroidUtils.mWriteToFileRecommendedLocation(this, selectedUri, mFileName);
                                    File mOutputFile = AndroidUtils.mRetrieveFromFileRecommendedLocation(this, mFileName);
                                    // Only a copy that exists and has at least one byte is
                                    // uploaded; an empty copy gives a toast instead.
                                    if (mOutputFile.exists() && mOutputFile.length() > 0) {
                                        mUploadFileToServer(mOutputFile);
                                    } else {
                                        Toast.makeText(this, "Output file size 0", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                // The file card is shown even when the upload has not finished
                                // yet; mAttachment is set later by the upload callback.
                                if (mOnlyOne == 0) {
                                    tv_attachment_fileName1.setText(mFileName);
                                    iv_cross_image1.setVisibility(View.VISIBLE);
                                    cb_fileName1.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } catch (Exception exe) {
                        AndroidUtils.handleException(exe);
                    }
                }
        );

        // The camera writes into photoFile through EXTRA_OUTPUT, so the result intent is not read
        // and the stored file is uploaded directly.
        openCameraLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        try {
                            if (photoFile != null) {
                                String mFileName = photoFile.getName();
                                mUploadFileToServer(photoFile);

                                if (mOnlyOne == 0) {
                                    tv_attachment_fileName1.setText(mFileName);
                                    iv_cross_image1.setVisibility(View.VISIBLE);
                                    cb_fileName1.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            AndroidUtils.handleException(e);
                        }
                    }
                }
        );
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is saved; onCreate rebuilds the File from it.
        if (photoFile != null) outState.putString("photoFilePath", photoFile.getAbsolutePath());
    }

    /**
     * Fills the class, category and type spinners from the configuration; each array has "--
     * select --" at index 0, so spinner position i+1 is list item i. For example classes A(id 4)
     * and B(id 9) give ["-- select --","A","B"], and choosing position 2 looks up "B" and sets
     * spinClassID to 9.
     */
    private void setClassDataInSpin(RemarksConfigData mRemarksConfigData) {
        if (mRemarksConfigData != null && mRemarksConfigData.getClasses() != null && !mRemarksConfigData.getClasses().isEmpty()) {
            if (mRemarksConfigData.getClasses() != null && !mRemarksConfigData.getClasses().isEmpty()) {
                try {
                    String[] classNames = new String[mRemarksConfigData.getClasses().size() + 1];
                    classNames[0] = "-- select --";
                    for (int i = 0; i < mRemarksConfigData.getClasses().size(); i++) {
                        classNames[i + 1] = mRemarksConfigData.getClasses().get(i).getName();
                        mHashMapForClass.put(mRemarksConfigData.getClasses().get(i).getName(), String.valueOf(mRemarksConfigData.getClasses().get(i).getId()));
                    }
                    ArrayAdapter<String> classAdapter = new ArrayAdapter<>(AddRemarksActivity.this, R.layout.custom_spin_item, classNames);
                    classAdapter.setDropDownViewResource(R.layout.custom_spin_item);
                    spin_class.setAdapter(classAdapter);
                    spin_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Position 0 is the placeholder and is ignored, so spinClassID keeps
                            // its previous value if the user goes back to it.
                            if (spin_class.getSelectedItemPosition() != 0) {
                                spinClassID = Integer.parseInt(Objects.requireNonNull(mHashMapForClass.get(spin_class.getSelectedItem().toString())));
                                // Sections come from the same configuration object and are
                                // filtered by the chosen class id in mGetSectionDataFromClassId.
                                if (mRemarksConfigData.getSections() != null && !mRemarksConfigData.getSections().isEmpty()) {
                                    mGetSectionDataFromClassId(spinClassID, mRemarksConfigData.getSections());
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                } catch (Exception e) {
                    AndroidUtils.handleException(e);
                }
            }


            // Categories use the same placeholder-plus-name-map pattern; the chosen id is read
            // only when send is pressed.
            if (mRemarksConfigData.getCategories() != null && !mRemarksConfigData.getCategories().isEmpty()) {
                try {
                    String[] category = new String[mRemarksConfigData.getCategories().size() + 1];
                    category[0] = "-- select --";
                    for (int i = 0; i < mRemarksConfigData.getCategories().size(); i++) {
                        category[i + 1] = mRemarksConfigData.getCategories().get(i).getName();
                        mHashMapForCategories.put(mRemarksConfigData.getCategories().get(i).getName(), String.valueOf(mRemarksConfigData.getCategories().get(i).getId()));
                    }
                    ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(AddRemarksActivity.this, R.layout.custom_spin_item, category);
                    categoryAdapter.setDropDownViewResource(R.layout.custom_spin_item);
                    spin_category.setAdapter(categoryAdapter);
                    spin_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (spin_category.getSelectedItemPosition() != 0) {
                                // The map lookup by displayed name is required to be non-null; a
                                // missing key throws and is passed to the catch handlers.
                                spinCategoriesID = Integer.parseInt(Objects.requireNonNull(mHashMapForCategories.get(spin_category.getSelectedItem().toString())));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } catch (Exception e) {
                    AndroidUtils.handleException(e);
                }
            }

            // Remark types follow the same pattern as categories and set spinTypesID.
            if (mRemarksConfigData.getTypes() != null && !mRemarksConfigData.getTypes().isEmpty()) {
                try {
                    String[] remarksType = new String[mRemarksConfigData.getTypes().size() + 1];
                    remarksType[0] = "-- select --";
                    for (int i = 0; i < mRemarksConfigData.getTypes().size(); i++) {
                        remarksType[i + 1] = mRemarksConfigData.getTypes().get(i).getName();
                        mHashMapForTypes.put(mRemarksConfigData.getTypes().get(i).getName(), String.valueOf(mRemarksConfigData.getTypes().get(i).getId()));
                    }
                    ArrayAdapter<String> remarksTypeAdapter = new ArrayAdapter<>(AddRemarksActivity.this, R.layout.custom_spin_item, remarksType);
                    remarksTypeAdapter.setDropDownViewResource(R.layout.custom_spin_item);
                    spin_remarks_type.setAdapter(remarksTypeAdapter);
                    spin_remarks_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (spin_remarks_type.getSelectedItemPosition() != 0) {
                                spinTypesID = Integer.parseInt(Objects.requireNonNull(mHashMapForTypes.get(spin_remarks_type.getSelectedItem().toString())));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } catch (Exception e) {
                    AndroidUtils.handleException(e);
                }
            }
        }
    }

    /**
     * Keeps only sections whose class_id equals the chosen class id; entries with a null object or
     * class_id 0 are skipped. When none match, the section spinner keeps its earlier adapter.
     */
    private void mGetSectionDataFromClassId(Integer spinClassID, List<ConfigClass> mListOfSections) {
        try {
            List<ConfigClass> mSectionList = new ArrayList<>();
            if (mListOfSections != null && !mListOfSections.isEmpty()) {
                for (ConfigClass mSections : mListOfSections) {
                    if (mSections != null && mSections.getClass_id() != 0) {
                        if (mSections.getClass_id() == spinClassID) {
                            mSectionList.add(mSections);
                        }
                    }
                }
                if (!mSectionList.isEmpty()) {
                    try {
                        // No placeholder here, so the spinner reports its first section as
                        // selected once the adapter is set, which starts the student fetch without
                        // a tap.
                        String[] section = new String[mSectionList.size()];

                        for (int i = 0; i < mSectionList.size(); i++) {
                            section[i] = mSectionList.get(i).getFull_name();
                            mHashMapForSection.put(mSectionList.get(i).getFull_name(), String.valueOf(mSectionList.get(i).getId()));
                        }
                        ArrayAdapter<String> sectionAdapter = new ArrayAdapter<>(AddRemarksActivity.this, R.layout.custom_spin_item, section);
                        sectionAdapter.setDropDownViewResource(R.layout.custom_spin_item);
                        spin_section.setAdapter(sectionAdapter);
                        spin_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                spinSectionID = Integer.parseInt(Objects.requireNonNull(mHashMapForSection.get(spin_section.getSelectedItem().toString())));
                                // A section or class id of 0 does not start a student fetch.
                                if (spinClassID != 0 && spinSectionID != 0) {
                                    getStudentDataForSpin(spinSectionID, spinClassID);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } catch (Exception e) {
                        AndroidUtils.handleException(e);
                    }
                }
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Loads the students of one class section from the server and hands them to
     * mSetMultipleDataForAllStudent, showing a blocking progress dialog meanwhile.
     */
    private void getStudentDataForSpin(int spinSectionID, int spinClassID) {
        try {
            SweetAlertDialog dialog = new SweetAlertDialog(AddRemarksActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();

            if (spinSectionID != 0 && spinClassID != 0) {
                if (AndroidUtils.isInternetConnected(this)) {
                    try {
                        ApiInterface api = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                        Call<JsonObject> call = api.getAllStudentsOnClassSection(mUsername, mPassword, spinClassID, spinSectionID);
                        call.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull retrofit2.Response<JsonObject> response) {
                                // A response without a body closes the dialog and shows no
                                // message.
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // Selections are cleared on every answer, so ids chosen for a
                                // previous section are never sent with the new one.
                                mListOfStudent.clear();
                                mListOfSelectedStudents.clear();
                                if (response.body() != null) {

                                    // A "status" of 1 marks success; any other status leaves the
                                    // student spinner with its previous items.
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        MyAllStudents mAllStudents = new Gson().fromJson(response.body(), MyAllStudents.class);
                                        if (mListOfStudFromServer != null) {
                                            mListOfStudFromServer.clear();
                                        }
                                        // The list is replaced by the server's list, so the clear
                                        // just above acts on the previous list object.
                                        mListOfStudFromServer = mAllStudents.getData().getStudents();

                                        if (mListOfStudFromServer != null && !mListOfStudFromServer.isEmpty()) {
                                            mSetMultipleDataForAllStudent(mListOfStudFromServer);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        AndroidUtils.handleException(e);
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(AddRemarksActivity.this);
                }
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Builds one row per student as "Name\nEnrollment - <number>" and registers a callback that
     * receives a boolean flag per row whenever the selection changes.
     */
    private void mSetMultipleDataForAllStudent(final List<AttendanceStatuses> mStudents) {
        try {
            if (mStudents != null && !mStudents.isEmpty()) {
                mListOfStudentName.clear();
                mHashMapForStudent.clear();

                for (AttendanceStatuses studentDetails : mStudents) {
                    if (studentDetails != null && studentDetails.getName() != null) {
                        mListOfStudentName.add(studentDetails.getName() + "\nEnrollment - " + studentDetails.getEnrollmentNo().getData());
                        // Keyed by name, so students with the same name keep only the later id
                        // here.
                        mHashMapForStudent.put(studentDetails.getName(), String.valueOf(studentDetails.getId()));
                    }
                }

                spin_multi_student.setItems(mListOfStudentName, "", selected -> {
                    try {
                        mListOfStudent.clear();
                        mListOfSelectedStudents.clear();

                        // The counter advances only for students that made it into the rows. For
                        // example, students [A, null, B] give rows [A, B]; flags [false, true]
                        // skip A at 0, pass over null without advancing, and pick B at 1.
                        int pos = 0;
                        for (AttendanceStatuses studentDetails : mStudents) {
                            // The selected flags are indexed by position in the names list, which
                            // holds only the students that passed the null-name filter above.
                            if (studentDetails != null && studentDetails.getName() != null && selected[pos++]) {
                                mListOfStudent.add(studentDetails);
                            }
                        }

                        for (AttendanceStatuses student : mListOfStudent) {
                            // Students with id 0 are kept in mListOfStudent but not sent.
                            if (student.getId() != 0) {
                                mListOfSelectedStudents.add(student.getId());
                            }
                        }
                    } catch (Exception e) {
                        AndroidUtils.handleException(e);
                    }
                });
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Fetches the remarks configuration with the stored credentials. On status 1 it fills the
     * spinners only when at least one class is present. Any other status shows the server's "err"
     * text, and a network failure shows a generic message.
     */
    private void mGetRemarksConfig() {
        try {
            SweetAlertDialog dialog = new SweetAlertDialog(AddRemarksActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    ApiInterface api = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    Call<JsonObject> call = api.getStuRemarksConfig(mUsername, mPassword);
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            if (response.body() != null) {

                                // Non-success answers are expected to carry an "err" string, which
                                // is shown as is.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    RemarksConfig mRemarksConfig = new Gson().fromJson(response.body(), RemarksConfig.class);
                                    if (mRemarksConfig != null && mRemarksConfig.getData() != null && mRemarksConfig.getData().getClasses() != null && !mRemarksConfig.getData().getClasses().isEmpty()) {
                                        setClassDataInSpin(mRemarksConfig.getData());
                                    }
                                } else {
                                    Toast.makeText(AddRemarksActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    AndroidUtils.handleException(e);
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(AddRemarksActivity.this);
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Binds the view fields; every later method assumes these are non-null.
     */
    private void findViewByIDs() {
        ll_parent = findViewById(R.id.ll_parent);
        spin_class = findViewById(R.id.spin_class);
        spin_section = findViewById(R.id.spin_section);
        spin_multi_student = findViewById(R.id.spin_multi_student);
        spin_category = findViewById(R.id.spin_category);
        spin_remarks_type = findViewById(R.id.spin_remarks_type);
        et_remarks = findViewById(R.id.et_remarks);
        cb_fileName1 = findViewById(R.id.cb_fileName1);
        tv_attachment_fileName1 = findViewById(R.id.tv_attachment_fileName1);
        iv_cross_image1 = findViewById(R.id.iv_cross_image1);
    }

    /**
     * Checks the form in a fixed order (class, students, category, type, text) and shows only the
     * first problem found. When all pass, it posts the remark and returns to the remarks list on
     * success.
     */
    private void mSaveDataOnServer() {
        try {
            if (spin_class.getSelectedItemPosition() == 0) {
                mShowErrorMessage("Please Select Class !!");
            } else if (mListOfSelectedStudents == null || mListOfSelectedStudents.isEmpty()) {
                mShowErrorMessage("Please Select Students !!");
            } else if (spin_category.getSelectedItemPosition() == 0) {
                mShowErrorMessage("Please Select Category !!");
            } else if (spin_remarks_type.getSelectedItemPosition() == 0) {
                mShowErrorMessage("Please Select Remarks Type !!");
            } else if (et_remarks == null || Objects.requireNonNull(et_remarks.getText()).toString().trim().equalsIgnoreCase("")) {
                mShowErrorMessage("Remarks can not be empty !!");
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(AddRemarksActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                dialog.setTitleText(getResources().getString(R.string.pleaseWait));
                dialog.setCancelable(false);
                dialog.show();

                String remarks = et_remarks.getText().toString().trim();
                // The ids are sent in the list's text form, e.g. ids 12 and 15 become "[12, 15]".
                String mStudIds = mListOfSelectedStudents.toString();

                if (AndroidUtils.isInternetConnected(AddRemarksActivity.this)) {
                    try {
                        ApiInterface api = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                        // spinSectionID is not checked above, so it is whatever the section
                        // spinner last set, or null if none was ever chosen.
                        Call<JsonObject> call = api.mSaveRemarksEmp(mUsername, mPassword, mStudIds, spinClassID, spinSectionID, spinTypesID, spinCategoriesID, remarks, mAttachment);
                        call.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                if (response.body() == null) {
                                    Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                                if (response.body() != null) {
                                    // Comparing the text form accepts both the number 1 and the
                                    // string "1" as success.
                                    if (response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                        Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                        // On success the list screen is started and this screen
                                        // finished, so back does not return to the filled form.
                                        Intent restartIntent = new Intent(AddRemarksActivity.this, TchRemarksActivity.class);
                                        startActivity(restartIntent);
                                        finish();
                                    } else {
                                        Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }

                                Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        AndroidUtils.handleException(e);
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(AddRemarksActivity.this);
                }
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Shows a bottom sheet with close, camera and gallery choices; touching outside does not close
     * it, and each choice closes it after starting its action.
     */
    private void mOpenFileChooser() {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(R.layout.layout_file_picker);
        mBottomSheetDialog.setCanceledOnTouchOutside(false);

        TextView close = mBottomSheetDialog.findViewById(R.id.tv_close);
        ImageView camera = mBottomSheetDialog.findViewById(R.id.iv_camera);
        ImageView iv_choose_gallery = mBottomSheetDialog.findViewById(R.id.iv_choose_gallery);

        close.setOnClickListener(view -> mBottomSheetDialog.dismiss());
        camera.setOnClickListener(view -> {
            mTakePictureIntent();
            mBottomSheetDialog.dismiss();
        });
        iv_choose_gallery.setOnClickListener(view -> {
            openFileChooserOrCamera();
            mBottomSheetDialog.dismiss();
        });

        mBottomSheetDialog.show();
    }

    /**
     * Starts the camera only with the CAMERA permission; without it, it asks for the permission,
     * and onRequestPermissionsResult calls this method again once the permission is granted.
     */
    private void mTakePictureIntent() {
        if (checkPermission()) {
            Intent photoTakeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (photoTakeIntent.resolveActivity(getPackageManager()) != null) {
                try {
                    // A failure to create the file is handled here; the camera is launched only
                    // when photoFile is non-null afterwards.
                    photoFile = createImageFile();

                } catch (IOException ex) {
                    AndroidUtils.handleException(ex);
                }

                if (photoFile != null) {
                    // The FileProvider authority used is the package name, so the provider
                    // declared in the manifest must use that same authority or this call throws.
                    Uri photoURI = FileProvider.getUriForFile(this, getPackageName(), photoFile);
                    photoTakeIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    openCameraLauncher.launch(photoTakeIntent);
                }
            }
        } else {
            requestPermission();
        }
    }

    /**
     * Creates an empty .jpg in the app-specific Pictures folder; createTempFile appends a unique
     * suffix, so repeated shots do not overwrite each other.
     */
    private File createImageFile() throws IOException {
        String imageFileName = "NasCorp_Doc_" + AndroidUtils.mGetFileName();

        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        Log.e("currentPhotoPath : ", image.getAbsolutePath());
        return image;
    }

    /**
     * True only when the CAMERA permission is already granted.
     */
    private boolean checkPermission() {
        int camera_permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return camera_permission == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_REQUEST_CODE_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_REQUEST_CODE_CAMERA) {
            // An empty result array, as when the request is interrupted, counts as not granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mTakePictureIntent();
            } else {
                int camera_permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                if (camera_permission != PackageManager.PERMISSION_GRANTED) {
                    // After a denial a message is shown; the permission is requested again on the
                    // next camera pick.
                    mShowErrorMessage("Camera permission is required !!");
                }
            }
        }
    }

    /**
     * Opens the system document picker for any MIME type; CATEGORY_OPENABLE limits it to items
     * that can be opened as a stream, which the copy in the gallery launcher needs.
     */
    private void openFileChooserOrCamera() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            openGalleryLauncher.launch(intent);
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Uploads the file through AndroidUtils and, on success, stores the returned file descriptor
     * as JSON in mAttachment and shows a confirmation dialog. An answer without data or file
     * leaves mAttachment unchanged, and errors only show the message as a toast.
     */
    private void mUploadFileToServer(File mFile) {
        AndroidUtils androidUtils = new AndroidUtils();
        androidUtils.mUploadFileToServer(AddRemarksActivity.this, mFile, new FileUploadCallBack() {
            @Override
            public void onSuccess(FileUpload mFileUpload) {
                if (mFileUpload.getData() != null && mFileUpload.getData().getFile() != null) {
                    mAttachment = AndroidUtils.getJsonFromObj(mFileUpload.getData().getFile());
                    SweetAlertDialog pdialog = new SweetAlertDialog(AddRemarksActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                    pdialog.setTitleText(getResources().getString(R.string.FileUploadSuccess));
                    pdialog.setContentText("File Upload Successfully !");
                    pdialog.setCancelable(false);
                    pdialog.show();
                    pdialog.setConfirmText("Ok")
                            .setConfirmClickListener(dialog -> pdialog.dismissWithAnimation());
                }
            }

            @Override
            public void onError(String message) {
                Toast.makeText(AddRemarksActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow takes the same path as back, so it also reopens the remarks list.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_upload) {
            // only a single attachment is allowed per remark
            if (mOnlyOne <= 0) {
                mOpenFileChooser();
            } else {
                mShowErrorMessage("You can upload only 1 attachment !!");
            }
        } else if (item.getItemId() == R.id.action_send) {
            try {
                mSaveDataOnServer();
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        }

        // Every item counts as handled, including ids not matched above.
        return true;
    }

    /**
     * Opens the remarks list again as a new activity and finishes this one, so leaving always
     * lands on that list.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(AddRemarksActivity.this, TchRemarksActivity.class));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu from upload_menu supplies the action_upload and action_send items handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.upload_menu, menu);
        return true;
    }

    /**
     * Shows a short Snackbar on ll_parent; any error while showing it is handled rather than
     * thrown.
     */
    private void mShowErrorMessage(String msg) {
        try {
            Snackbar.make(ll_parent, msg, Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }
}
