/*
 * Lets a teacher build and send a new assignment: class, sections, subject, type, title,
 * description, date, an optional student submission date and up to five attachments. The class
 * spinner fills the section multi-select. Each change of sections recomputes the subjects shared
 * by all chosen sections and rebuilds the subject spinner. Picked documents and camera photos are
 * uploaded at once, and the server's file object is kept as JSON in the first free of five slot
 * strings. mSubmit checks the form, posts everything with the stored login values through
 * Retrofit, and on status "1" opens the homework list and closes this screen.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.AllSections;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.CreateAtten;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork.Subjects;
import com.db.nascorp.demo.Utils.FileUploadCallBack;
import com.db.nascorp.demo.Utils.Globalized;
import com.db.nascorp.demo.Utils.MultiSelectionSpinner;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchAddAssigmentActivity extends AppCompatActivity {
    /**
     * Request code passed to requestPermissions for the camera; onRequestPermissionsResult only
     * acts when it gets this same value back.
     */
    private static final int MY_REQUEST_CODE_CAMERA = 2;
    private String mUsername, mPassword;
    /**
     * Spinner ids stay 0 until a real, non-placeholder row is picked, and mSubmit reads 0 as "not
     * chosen yet". eid and uid come from the login preferences and go unchanged into the create
     * call.
     */
    private int eid, uid, spinClassID, spinSubjectID, spinTypeID;
    private CheckBox ch_needStudentSubmission;
    private LinearLayout ll_need_student_submission, ll_parent;
    private TextView tv_date, tv_date_student, iv_cross_image1, iv_cross_image2, iv_cross_image3, iv_cross_image4, iv_cross_image5;
    private CardView cb_fileName1, cb_fileName2, cb_fileName3, cb_fileName4, cb_fileName5;
    private TextInputEditText et_title, et_description;
    private Spinner spin_Class, spin_subject, spin_Type;
    private Button btn_submit;
    private MultiSelectionSpinner spin_multi_section;
    private TextView tv_attachment_fileName1, tv_attachment_fileName2, tv_attachment_fileName3, tv_attachment_fileName4, tv_attachment_fileName5;
    /**
     * Number of attachments the server has accepted. Each upload success adds one and each cross
     * button takes one away. The upload menu item opens the picker only while this is at most 4.
     */
    private int mOnlyFive = 0;
    /**
     * Target file the camera app writes into. It is saved in onSaveInstanceState and rebuilt in
     * onCreate, so a camera result that arrives after the activity was recreated still finds the
     * photo.
     */
    private File photoFile = null;
    /**
     * Five attachment slots. An empty string marks a slot as free; a filled slot holds the JSON of
     * the file object the server returned. All five are passed as separate parameters to the
     * create call, empty ones included.
     */
    private String mAttachment = "", mAttachment2 = "", mAttachment3 = "", mAttachment4 = "", mAttachment5 = "";
    /**
     * Lookup maps from the text shown in a spinner to that item's id as a string. Because the name
     * is the key, two items with the same name collapse into one, and the id put last wins.
     * Example: classes "6A"→3 and "6A"→9 leave "6A"→"9".
     */
    private final HashMap<String, String> mHashMapForClass = new HashMap<>();
    private final HashMap<String, String> mHashMapForSection = new HashMap<>();
    private final HashMap<String, String> mHashMapForSubject = new HashMap<>();
    private final HashMap<String, String> mHashMapForType = new HashMap<>();
    /**
     * mListOfSectionName holds the labels given to the multi-select. mListOfSections holds the
     * chosen AllSections objects. mListOfSelectedSection holds their non-zero ids, which are sent
     * as the section list.
     */
    private final List<String> mListOfSectionName = new ArrayList<>();
    private final List<AllSections> mListOfSections = new ArrayList<>();
    private final List<Integer> mListOfSelectedSection = new ArrayList<>();
    /**
     * Both launchers are registered in onCreate. The activity-result API only accepts registration
     * before the activity reaches the started state, so they cannot be created lazily when a
     * button is tapped.
     */
    private ActivityResultLauncher<Intent> openGalleryLauncher, openCameraLauncher;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path is stored under the same key that onCreate reads back. Nothing is stored when
        // no photo was started.
        if (photoFile != null) outState.putString("photoFilePath", photoFile.getAbsolutePath());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target before anything else, because a pending camera result depends
        // on it.
        if (savedInstanceState != null && savedInstanceState.getString("photoFilePath") != null) {
            photoFile = new File(savedInstanceState.getString("photoFilePath"));
        }
        setContentView(R.layout.activity_tch_add_assigment);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Must run after setContentView and before any listener is attached below, because every
        // widget field is null until it is bound here.
        findViewByIds();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.add_assignment));
        // The default action bar title is hidden because the toolbar's own TextView shows the
        // screen title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Login values are read from the "LoginDetails" preferences. A missing key yields "" for
        // the strings and 0 for the ids, and those values are still sent.
        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = preferences.getString("Username", "");
        mPassword = preferences.getString("Password", "");
        eid = preferences.getInt("eid", 0);
        uid = preferences.getInt("uid", 0);

        // Only shows or hides the student-date row. mSubmit reads isChecked itself to decide
        // whether that date is required.
        ch_needStudentSubmission.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ll_need_student_submission.setVisibility(View.VISIBLE);
            } else {
                ll_need_student_submission.setVisibility(View.GONE);
            }
        });
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        // Fills the assignment date with today as day/month/year, without zero padding.
        // Calendar.MONTH starts at 0, hence the +1: month index 2 with day 5 shows as "5/3/"
        // followed by the year.
        tv_date.setText(mDay + "/" + (mMonth + 1) + "/" + mYear);

        // The picker always opens on today's date, not on the date already shown, and the chosen
        // date is written back in the same unpadded format.
        tv_date.setOnClickListener(v -> {
            final Calendar calendar = Calendar.getInstance();
            int mYearI = calendar.get(Calendar.YEAR);
            int mMonthI = calendar.get(Calendar.MONTH);
            int mDayI = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(TchAddAssigmentActivity.this,
                    (view, year, monthOfYear, dayOfMonth) -> tv_date.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year), mYearI, mMonthI, mDayI);
            datePickerDialog.show();
        });

        // Same picker for the student submission date. Until it is used, the field keeps whatever
        // text the layout gives it, and mSubmit only rejects it when that text is blank.
        tv_date_student.setOnClickListener(v -> {
            final Calendar calendar = Calendar.getInstance();
            int mYearI = calendar.get(Calendar.YEAR);
            int mMonthI = calendar.get(Calendar.MONTH);
            int mDayI = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(TchAddAssigmentActivity.this,
                    (view, year, monthOfYear, dayOfMonth) -> tv_date_student.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year), mYearI, mMonthI, mDayI);
            datePickerDialog.show();
        });

        try {
            // Index 0 of the adapter array is a placeholder, so each class sits one place later
            // than in the global list. Three classes give an array of four, with class i at i+1.
            // Nothing is set up when the global list is empty.
            if (!Globalized.mGlobalListOfClass.isEmpty()) {
                String[] className = new String[Globalized.mGlobalListOfClass.size() + 1];
                className[0] = "-- select --";
                for (int i = 0; i < Globalized.mGlobalListOfClass.size(); i++) {
                    className[i + 1] = Globalized.mGlobalListOfClass.get(i).getName();
                    mHashMapForClass.put(Globalized.mGlobalListOfClass.get(i).getName(), String.valueOf(Globalized.mGlobalListOfClass.get(i).getId()));
                }
                ArrayAdapter<String> classAdapter = new ArrayAdapter<>(TchAddAssigmentActivity.this, android.R.layout.simple_spinner_item, className);
                classAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_Class.setAdapter(classAdapter);
                spin_Class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is the placeholder and is ignored. The id is found by the
                        // shown name through mHashMapForClass, so the map and the adapter array
                        // must be filled from the same names.
                        if (spin_Class.getSelectedItemPosition() != 0) {
                            spinClassID = Integer.parseInt(Objects.requireNonNull(mHashMapForClass.get(spin_Class.getSelectedItem().toString())));
                            // Only a non-zero class id reloads the sections for that class.
                            if (spinClassID != 0) {
                                mSpinSection(spinClassID);
                            }
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }


        try {
            // Type spinner, built the same way as the class spinner: a placeholder at 0 and the
            // name-to-id lookup in mHashMapForType.
            if (!Globalized.mGlobalListOfType.isEmpty()) {

                String[] typeName = new String[Globalized.mGlobalListOfType.size() + 1];
                typeName[0] = "-- select --";
                for (int i = 0; i < Globalized.mGlobalListOfType.size(); i++) {
                    typeName[i + 1] = Globalized.mGlobalListOfType.get(i).getName();
                    mHashMapForType.put(Globalized.mGlobalListOfType.get(i).getName(), String.valueOf(Globalized.mGlobalListOfType.get(i).getId()));
                }
                ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(TchAddAssigmentActivity.this, android.R.layout.simple_spinner_item, typeName);
                typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_Type.setAdapter(typeAdapter);
                spin_Type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Only records spinTypeID. Choosing a type does not affect any other
                        // spinner.
                        if (spin_Type.getSelectedItemPosition() != 0) {
                            spinTypeID = Integer.parseInt(Objects.requireNonNull(mHashMapForType.get(spin_Type.getSelectedItem().toString())));
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }

        // The button and the toolbar send action both lead to the same mSubmit checks.
        btn_submit.setOnClickListener(view -> mSubmit());

        iv_cross_image1.setOnClickListener(view -> {
            cb_fileName1.setVisibility(View.GONE);
            iv_cross_image1.setVisibility(View.GONE);
            tv_attachment_fileName1.setText("");
            mAttachment = "";
            // Clearing a row frees one count. The rows and slots are not renumbered, so the next
            // upload fills the first empty slot.
            mOnlyFive--;
        });

        // Each cross button hides its own row, empties its own slot and lowers the count. The
        // other slots are left as they are.
        iv_cross_image2.setOnClickListener(view -> {
            cb_fileName2.setVisibility(View.GONE);
            iv_cross_image2.setVisibility(View.GONE);
            tv_attachment_fileName2.setText("");
            mAttachment2 = "";
            mOnlyFive--;
        });

        iv_cross_image3.setOnClickListener(view -> {
            cb_fileName3.setVisibility(View.GONE);
            iv_cross_image3.setVisibility(View.GONE);
            tv_attachment_fileName3.setText("");
            mAttachment3 = "";
            mOnlyFive--;
        });

        iv_cross_image4.setOnClickListener(view -> {
            cb_fileName4.setVisibility(View.GONE);
            iv_cross_image4.setVisibility(View.GONE);
            tv_attachment_fileName4.setText("");
            mAttachment4 = "";
            mOnlyFive--;
        });

        iv_cross_image5.setOnClickListener(view -> {
            cb_fileName5.setVisibility(View.GONE);
            iv_cross_image5.setVisibility(View.GONE);
            tv_attachment_fileName5.setText("");
            mAttachment5 = "";
            mOnlyFive--;
        });

        // Gallery result: the picked document is copied to the app's location under its original
        // name. The copy is uploaded only if it exists and has data; otherwise a toast reports a
        // size of 0.
        openGalleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            try {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        if (data.getData() != null) {
                            Uri uri = data.getData();

                            // The display name comes from the content URI. When it is null,
                            // nothing is copied or uploaded.
                            String fileNameOriginal = AndroidUtils.getFileNameFromUri(TchAddAssigmentActivity.this, uri);
                            if (fileNameOriginal != null) {
                                //write file to Recommended Location
                                AndroidUtils.mWriteToFileRecommendedLocation(TchAddAssigmentActivity.this, uri, fileNameOriginal);
                                //check size and upload
                                File file = AndroidUtils.mRetrieveFromFileRecommendedLocation(TchAddAssigmentActivity.this, fileNameOriginal);
                                if (file.exists() && file.length() > 0) {
                                    mUploadFileToServer(file);
                                } else {
                                    Toast.makeText(TchAddAssigmentActivity.this, "Output file size 0", Toast.LENGTH_SHORT).show();
                                }
                            }


                            // The visible row is the first one whose attachment slot is still
                            // empty. When all five slots are taken, no row is shown.
                            if (mAttachment.isEmpty()) {
                                tv_attachment_fileName1.setText(fileNameOriginal);
                                iv_cross_image1.setVisibility(View.VISIBLE);
                                cb_fileName1.setVisibility(View.VISIBLE);
                            } else if (mAttachment2.isEmpty()) {
                                tv_attachment_fileName2.setText(fileNameOriginal);
                                iv_cross_image2.setVisibility(View.VISIBLE);
                                cb_fileName2.setVisibility(View.VISIBLE);
                            } else if (mAttachment3.isEmpty()) {
                                tv_attachment_fileName3.setText(fileNameOriginal);
                                iv_cross_image3.setVisibility(View.VISIBLE);
                                cb_fileName3.setVisibility(View.VISIBLE);
                            } else if (mAttachment4.isEmpty()) {
                                tv_attachment_fileName4.setText(fileNameOriginal);
                                iv_cross_image4.setVisibility(View.VISIBLE);
                                cb_fileName4.setVisibility(View.VISIBLE);
                            } else if (mAttachment5.isEmpty()) {
                                tv_attachment_fileName5.setText(fileNameOriginal);
                                iv_cross_image5.setVisibility(View.VISIBLE);
                                cb_fileName5.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        });

        // The camera app writes straight into photoFile through EXTRA_OUTPUT, so the result intent
        // is not read. Only RESULT_OK leads to an upload.
        openCameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                try {
                    if (photoFile != null) {
                        String fileNameOriginal = photoFile.getName();
                        // The upload runs in the background. The row chosen just below is picked
                        // from the slots as they stand before the server has answered.
                        mUploadFileToServer(photoFile);
                        // The same slot rule as the gallery result applies: the first empty
                        // attachment slot selects which of the five rows shows the name.
                        if (mAttachment.isEmpty()) {
                            tv_attachment_fileName1.setText(fileNameOriginal);
                            iv_cross_image1.setVisibility(View.VISIBLE);
                            cb_fileName1.setVisibility(View.VISIBLE);
                        } else if (mAttachment2.isEmpty()) {
                            tv_attachment_fileName2.setText(fileNameOriginal);
                            iv_cross_image2.setVisibility(View.VISIBLE);
                            cb_fileName2.setVisibility(View.VISIBLE);
                        } else if (mAttachment3.isEmpty()) {
                            tv_attachment_fileName3.setText(fileNameOriginal);
                            iv_cross_image3.setVisibility(View.VISIBLE);
                            cb_fileName3.setVisibility(View.VISIBLE);
                        } else if (mAttachment4.isEmpty()) {
                            tv_attachment_fileName4.setText(fileNameOriginal);
                            iv_cross_image4.setVisibility(View.VISIBLE);
                            cb_fileName4.setVisibility(View.VISIBLE);
                        } else if (mAttachment5.isEmpty()) {
                            tv_attachment_fileName5.setText(fileNameOriginal);
                            iv_cross_image5.setVisibility(View.VISIBLE);
                            cb_fileName5.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    AndroidUtils.handleException(e);
                }
            }
        });
    }

    /**
     * Checks the form in a fixed order: class, sections, subject, type, title, date, description,
     * and the student date only when the checkbox is ticked. The first failing check shows its own
     * toast and nothing is sent.
     */
    private void mSubmit() {
        try {
            if (spinClassID == 0) {
                Toast.makeText(TchAddAssigmentActivity.this, getResources().getString(R.string.select_class), Toast.LENGTH_SHORT).show();
            } else if (mListOfSelectedSection == null || mListOfSelectedSection.isEmpty()) {
                Toast.makeText(TchAddAssigmentActivity.this, getResources().getString(R.string.select_Section), Toast.LENGTH_SHORT).show();
            } else if (spinSubjectID == 0) {
                Toast.makeText(TchAddAssigmentActivity.this, getResources().getString(R.string.select_Subject), Toast.LENGTH_SHORT).show();
            } else if (spinTypeID == 0) {
                Toast.makeText(TchAddAssigmentActivity.this, getResources().getString(R.string.select_Type), Toast.LENGTH_SHORT).show();
            } else if (et_title == null || String.valueOf(et_title.getText()).trim().equalsIgnoreCase("")) {
                Toast.makeText(TchAddAssigmentActivity.this, getResources().getString(R.string.fill_title), Toast.LENGTH_SHORT).show();
            } else if (tv_date == null || tv_date.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(TchAddAssigmentActivity.this, getResources().getString(R.string.select_date), Toast.LENGTH_SHORT).show();
            } else if (et_description == null || String.valueOf(et_description.getText()).trim().equalsIgnoreCase("")) {
                Toast.makeText(TchAddAssigmentActivity.this, getResources().getString(R.string.fill_Discription), Toast.LENGTH_SHORT).show();
            } else {
                if (ch_needStudentSubmission.isChecked()) {
                    if (tv_date_student == null || tv_date_student.getText().toString().trim().equalsIgnoreCase("")) {
                        Toast.makeText(TchAddAssigmentActivity.this, getResources().getString(R.string.select_student_date), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The progress dialog cannot be cancelled by the user. The response, failure and
                // no-connection paths below each dismiss it.
                SweetAlertDialog pDialog = new SweetAlertDialog(TchAddAssigmentActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
                pDialog.setCancelable(false);
                pDialog.show();

                // The student date is read and sent even when the checkbox is off. The isCheck
                // flag travels with it in the same call.
                String mDate = tv_date.getText().toString().trim(), mLastDate = tv_date_student.getText().toString().trim();
                String mTitle = String.valueOf(et_title.getText()).trim(), mDescription = String.valueOf(et_description.getText()).trim();
                // List.toString gives the bracketed, comma-separated form, so ids 12 and 15 are
                // sent as "[12, 15]".
                String secArraylist = mListOfSelectedSection.toString();
                boolean isCheck = ch_needStudentSubmission.isChecked();
                if (AndroidUtils.isInternetConnected(TchAddAssigmentActivity.this)) {
                    try {
                        ApiInterface api = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                        // Arguments are passed by position, so their order must match the
                        // parameters of CreateAssignmentForTeacher exactly, including the five
                        // attachment slots at the end.
                        Call<CreateAtten> call = api.CreateAssignmentForTeacher(
                                mUsername, mPassword, eid, spinClassID, secArraylist, spinSubjectID, spinTypeID, mTitle, mDescription, mDate, isCheck,
                                mLastDate, uid, mAttachment, mAttachment2, mAttachment3, mAttachment4, mAttachment5);
                        call.enqueue(new Callback<CreateAtten>() {
                            @Override
                            public void onResponse(@NonNull Call<CreateAtten> call, @NonNull Response<CreateAtten> response) {
                                // The progress dialog is dismissed for every response, including
                                // one without a body.
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }
                                // A body with status "1" counts as success and opens the homework
                                // list. Any other status shows the body's data text followed by "
                                // !!". A missing body shows the generic error.
                                if (response.body() != null) {
                                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                                        Intent intent = new Intent(TchAddAssigmentActivity.this, TchHomeWorkActivity.class);
                                        startActivity(intent);
                                        finish();
                                        Toast.makeText(TchAddAssigmentActivity.this, getResources().getString(R.string.saveSuccessfully), Toast.LENGTH_SHORT).show();
                                    } else
                                        Toast.makeText(TchAddAssigmentActivity.this, response.body().getData() + " !!", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(TchAddAssigmentActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<CreateAtten> call, @NonNull Throwable t) {
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }
                                Toast.makeText(TchAddAssigmentActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });

                    } catch (Exception e) {
                        AndroidUtils.handleException(e);
                    }
                } else {
                    // Without a connection nothing is sent. The dialog is closed, then a toast and
                    // the shared error dialog are shown.
                    if (pDialog.isShowing()) {
                        pDialog.dismissWithAnimation();
                    }
                    Toast.makeText(TchAddAssigmentActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(TchAddAssigmentActivity.this);
                }
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Binds every widget field from the activity_tch_add_assigment layout. It has to run after
     * setContentView.
     */
    private void findViewByIds() {
        ch_needStudentSubmission = findViewById(R.id.ch_needStudentSubmission);
        ll_need_student_submission = findViewById(R.id.ll_need_student_submission);
        tv_date = findViewById(R.id.tv_date);
        tv_date_student = findViewById(R.id.tv_date_student);
        spin_Class = findViewById(R.id.spin_Class);
        spin_subject = findViewById(R.id.spin_subject);
        spin_Type = findViewById(R.id.spin_Type);
        btn_submit = findViewById(R.id.btn_submit);
        et_title = findViewById(R.id.et_title);
        et_description = findViewById(R.id.et_description);
        ll_parent = findViewById(R.id.ll_parent);
        iv_cross_image1 = findViewById(R.id.iv_cross_image1);
        iv_cross_image2 = findViewById(R.id.iv_cross_image2);
        iv_cross_image3 = findViewById(R.id.iv_cross_image3);
        iv_cross_image4 = findViewById(R.id.iv_cross_image4);
        iv_cross_image5 = findViewById(R.id.iv_cross_image5);
        tv_attachment_fileName1 = findViewById(R.id.tv_attachment_fileName1);
        tv_attachment_fileName2 = findViewById(R.id.tv_attachment_fileName2);
        tv_attachment_fileName3 = findViewById(R.id.tv_attachment_fileName3);
        tv_attachment_fileName4 = findViewById(R.id.tv_attachment_fileName4);
        tv_attachment_fileName5 = findViewById(R.id.tv_attachment_fileName5);
        cb_fileName1 = findViewById(R.id.cb_fileName1);
        cb_fileName2 = findViewById(R.id.cb_fileName2);
        cb_fileName3 = findViewById(R.id.cb_fileName3);
        cb_fileName4 = findViewById(R.id.cb_fileName4);
        cb_fileName5 = findViewById(R.id.cb_fileName5);
        spin_multi_section = findViewById(R.id.spin_multi_section);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, which opens the homework list.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_upload) {
            // A count of 4 or less means at least one slot is free. With 4 uploads the picker
            // opens; with 5 a snackbar refuses.
            if (mOnlyFive <= 4) {
                mOpenFileChooser();
            } else {
                mShowErrorMessage();
            }

        } else if (item.getItemId() == R.id.action_send) {
            try {
                mSubmit();
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        }
        // True is returned for every item, so the menu event counts as handled even when nothing
        // matched.
        return true;
    }


    /**
     * Bottom sheet offering camera or document picker. Tapping outside does not close it. Each
     * choice starts its flow first and then closes the sheet.
     */
    private void mOpenFileChooser() {
        BottomSheetDialog sheetDialog = new BottomSheetDialog(TchAddAssigmentActivity.this);
        sheetDialog.setContentView(R.layout.layout_file_picker);
        sheetDialog.setCanceledOnTouchOutside(false);
        TextView tv_close = sheetDialog.findViewById(R.id.tv_close);
        ImageView iv_camera = sheetDialog.findViewById(R.id.iv_camera);
        ImageView iv_choose_gallery = sheetDialog.findViewById(R.id.iv_choose_gallery);
        tv_close.setOnClickListener(v -> sheetDialog.dismiss());
        iv_camera.setOnClickListener(v -> {
            mTakePictureIntent();
            sheetDialog.dismiss();
        });
        iv_choose_gallery.setOnClickListener(v -> {
            openFileChooserOrCamera();
            sheetDialog.dismiss();
        });
        sheetDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // upload_menu supplies the action_upload and action_send items handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.upload_menu, menu);
        return true;
    }


    private void mShowErrorMessage() {
        try {
            // The snackbar is attached to ll_parent, so that view must be bound before this is
            // shown.
            Snackbar.make(ll_parent, "You can upload only 5 attachments !!", Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the homework list is started and this screen finishes.
        // Back from here therefore leads to that list.
        super.onBackPressed();
        Intent intent = new Intent(this, TchHomeWorkActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * The upload itself is done by AndroidUtils. This callback only stores the result and tells
     * the user how it went.
     */
    private void mUploadFileToServer(File filePath) {
        new AndroidUtils().mUploadFileToServer(TchAddAssigmentActivity.this, filePath, new FileUploadCallBack() {
            @Override
            public void onSuccess(FileUpload fileUpload) {
                // Only a response that carries a file object counts. A response without data or
                // file leaves the count and the slots unchanged and shows no message.
                if (fileUpload.getData() != null) {
                    if (fileUpload.getData().getFile() != null) {

                        // The count is raised only after the server returns a file object, and the
                        // first empty slot, from mAttachment to mAttachment5, receives the file.
                        mOnlyFive += 1;

                        if (fileUpload.getData() != null) {
                            if (fileUpload.getData().getFile() != null) {
                                // When all five slots are taken, no branch matches and the upload
                                // result is not stored in a slot.
                                if (mAttachment.isEmpty()) {
                                    // The file object is turned into JSON text with getJsonFromObj
                                    // and stored as-is in the slot. The create call later sends
                                    // this text.
                                    mAttachment = AndroidUtils.getJsonFromObj(fileUpload.getData().getFile());
                                } else if (mAttachment2.isEmpty()) {
                                    mAttachment2 = AndroidUtils.getJsonFromObj(fileUpload.getData().getFile());
                                } else if (mAttachment3.isEmpty()) {
                                    mAttachment3 = AndroidUtils.getJsonFromObj(fileUpload.getData().getFile());
                                } else if (mAttachment4.isEmpty()) {
                                    mAttachment4 = AndroidUtils.getJsonFromObj(fileUpload.getData().getFile());
                                } else if (mAttachment5.isEmpty()) {
                                    mAttachment5 = AndroidUtils.getJsonFromObj(fileUpload.getData().getFile());
                                }

                                // A success dialog that stays until the user presses Ok.
                                SweetAlertDialog pDialog = new SweetAlertDialog(TchAddAssigmentActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText(getResources().getString(R.string.FileUploadSuccess));
                                pDialog.setContentText("File Upload Successfully !");
                                pDialog.setCancelable(false);
                                pDialog.show();
                                pDialog.setConfirmText("Ok").setConfirmClickListener(sweetAlertDialog -> pDialog.dismissWithAnimation());
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Shows the error text exactly as the upload helper reported it.
                Toast.makeText(TchAddAssigmentActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Loads the sections of one class from the global list and gives their names to the
     * multi-select. Each selection change then rebuilds the chosen ids and the subject spinner.
     * Nothing happens when the global section list is empty.
     */
    private void mSpinSection(int classID) {
        try {
            if (!Globalized.mGlobalListOfSection.isEmpty()) {
                List<AllSections> mTempList = new ArrayList<>();
                for (AllSections allSections : Globalized.mGlobalListOfSection) {
                    if (allSections.getClass_id() == classID)
                        mTempList.add(allSections);
                }
                String[] sectionName = new String[mTempList.size() + 1];
                sectionName[0] = "select section";
                // The lists and map are cleared so that sections from a class picked earlier do
                // not remain.
                mListOfSectionName.clear();
                mHashMapForSection.clear();
                for (int i = 0; i < mTempList.size(); i++) {
                    sectionName[i + 1] = mTempList.get(i).getName();
                    mListOfSectionName.add(mTempList.get(i).getName());
                    mHashMapForSection.put(mTempList.get(i).getName(), String.valueOf(mTempList.get(i).getId()));
                }
                Log.e("Section HashMap : ", mHashMapForSection.toString());
                Log.e("Section : ", Arrays.toString(sectionName));
                // selected[i] refers to mTempList.get(i), because the names were added in that
                // same order. The index alignment depends on that.
                spin_multi_section.setItems(mListOfSectionName, "", selected -> {

                    try {
                        // Both lists are rebuilt from scratch on every change, so they always
                        // mirror the current selection.
                        mListOfSections.clear();
                        mListOfSelectedSection.clear();
                        for (int i = 0; i < selected.length; i++) {
                            if (selected[i]) {
                                mListOfSections.add(mTempList.get(i));
                            }
                        }

                        /*
                         * Collect the selected sections of the class and offer only the subjects common to all of them
                         */
                        for (AllSections allSections : mListOfSections) {
                            // Sections with id 0 stay in mListOfSections for the subject lookup
                            // but are not sent as chosen sections.
                            if (allSections.getId() != 0) {
                                mListOfSelectedSection.add(allSections.getId());
                            }
                        }
                        if (!mListOfSections.isEmpty()) {
                            // For each chosen section, collects the ids of the subjects whose
                            // class and section both match it.
                            Map<Integer, Set<Integer>> sectionSubjectsMap = new HashMap<>();
                            for (AllSections section : mListOfSections) {
                                int sectionId = section.getId();
                                int classId = section.getClass_id();
                                Set<Integer> subjectIds = new HashSet<>();
                                for (int i = 0; i < Globalized.mGlobalListOfSubject.size(); i++) {
                                    Subjects subject = Globalized.mGlobalListOfSubject.get(i);
                                    if (subject.getClass_id() == classId && subject.getSection_id() == sectionId) {
                                        subjectIds.add(subject.getId());
                                    }
                                }
                                sectionSubjectsMap.put(sectionId, subjectIds);
                            }

                            // Find common subjects across selected sections
                            Set<Integer> commonSubjectIds = sectionSubjectsMap.get(mListOfSections.get(0).getId());
                            Set<Integer> subjectsToRemove = new HashSet<>();

                            for (int i = 1; i < mListOfSections.size(); i++) {
                                Set<Integer> currentSubjects = sectionSubjectsMap.get(mListOfSections.get(i).getId());
                                for (Integer subjectId : commonSubjectIds) {
                                    if (!currentSubjects.contains(subjectId)) {
                                        subjectsToRemove.add(subjectId);
                                    }
                                }
                            }
                            // Remove the subjectsToRemove from commonSubjectIds
                            for (Integer subjectsId : subjectsToRemove) {
                                commonSubjectIds.remove(subjectsId);
                            }

                            // Retrieve common subjects as Subjects pojos
                            List<Subjects> commonSubjects = new ArrayList<>();
                            // Turns the shared ids back into Subjects objects in global-list
                            // order. Removing an id after its first match keeps one entry per id,
                            // even when the global list repeats that subject for several sections.
                            for (Subjects subject : Globalized.mGlobalListOfSubject) {
                                if (commonSubjectIds.contains(subject.getId())) {
                                    commonSubjects.add(subject);
                                    commonSubjectIds.remove(subject.getId());
                                }
                            }
                            // When the chosen sections share no subject, the subject spinner is
                            // not rebuilt and keeps what it showed before.
                            if (!commonSubjects.isEmpty()) {
                                mSpinSubject(commonSubjects);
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
     * Rebuilds the subject spinner from the given list, with a placeholder at index 0. Entries
     * from earlier calls stay in mHashMapForSubject, and a name used again maps to its newest id.
     */
    private void mSpinSubject(List<Subjects> mTempList) {
        try {
            if (mTempList != null && !mTempList.isEmpty()) {
                String[] subjectName = new String[mTempList.size() + 1];
                subjectName[0] = "-- select --";
                for (int i = 0; i < mTempList.size(); i++) {
                    subjectName[i + 1] = mTempList.get(i).getName();
                    mHashMapForSubject.put(mTempList.get(i).getName(), String.valueOf(mTempList.get(i).getId()));
                }
                ArrayAdapter<String> subjectNameAdapter = new ArrayAdapter<>(this,
                        android.R.layout.simple_spinner_item, subjectName);
                subjectNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_subject.setAdapter(subjectNameAdapter);
                spin_subject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is skipped. Otherwise the shown name is looked up to set
                        // spinSubjectID.
                        if (spin_subject.getSelectedItemPosition() != 0) {
                            spinSubjectID = Integer.parseInt(Objects.requireNonNull(mHashMapForSubject.get(spin_subject.getSelectedItem().toString())));
                        }
                    }
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Opens the system document picker for any MIME type. CATEGORY_OPENABLE limits the choices to
     * documents that can be opened as a stream, which the later copy step needs.
     */
    private void openFileChooserOrCamera() {
        try {
            Intent galleryIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
            galleryIntent.setType("*/*");
            openGalleryLauncher.launch(galleryIntent);
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }


    /**
     * Without the camera permission it only asks for it, and a grant comes back through
     * onRequestPermissionsResult, which calls this again. When no app handles image capture,
     * nothing happens.
     */
    private void mTakePictureIntent() {
        if (checkPermission()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(this.getPackageManager()) != null) {

                try {
                    photoFile = createImageFile();
                } catch (IOException e) {
                    AndroidUtils.handleException(e);
                }
                if (photoFile != null) {
                    // The authority given here is the package name, so it must match the authority
                    // of the FileProvider declared for the app, or getUriForFile throws.
                    Uri photoURI = FileProvider.getUriForFile(this,
                            getPackageName(),
                            photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    openCameraLauncher.launch(takePictureIntent);
                }
            }
        } else {
            requestPermission();
        }
    }

    /**
     * File.createTempFile puts generated characters between the prefix and ".jpg", so each photo
     * gets its own file in the app's external pictures folder.
     */
    private File createImageFile() throws IOException {
        String timeStamp = AndroidUtils.mGetFileName();
        String imageFileName = "Acme_Doc_" + timeStamp;
        File storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        Log.e("currentPhotoPath : ", image.getAbsolutePath());
        return image;
    }


    /**
     * Only checks the camera permission at runtime; it does not ask for it.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_REQUEST_CODE_CAMERA);
    }

    /**
     * A granted camera request restarts the photo flow. An empty results array, as when the
     * request is interrupted, counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_REQUEST_CODE_CAMERA: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mTakePictureIntent();
                } else {
                    // On denial the permission is requested again while the system still shows
                    // its prompt.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        requestPermission();
                    }
                }
            }
        }
    }

}
