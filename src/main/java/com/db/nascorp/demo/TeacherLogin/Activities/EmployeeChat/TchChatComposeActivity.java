/*
 * Composes a chat message from a logged-in employee to teachers, to students of a class and
 * section, or to individually searched students, with up to five attachments, and posts it to the
 * server. Department, class, section and employee lists come from Globalized and fill the spinners
 * and pickers in onCreate. The UI handlers write the chosen ids into fields, and the send menu
 * item reads them through mSaveDataOnServer and composeChatMessage. Attachments go from a
 * bottom-sheet chooser to a camera or document-picker result launcher, then to
 * mUploadFileToServer. The server's JSON file descriptor for each upload is kept in one of five
 * mAttachment slots, and photoFile is kept across recreation through the saved instance state.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.EmployeeChat;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.AllSections;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Employee;
import com.db.nascorp.demo.TeacherLogin.Entity.MyStudent.MyAllStudents;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.AttendanceStatuses;
import com.db.nascorp.demo.Utils.FileUploadCallBack;
import com.db.nascorp.demo.Utils.Globalized;
import com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack.KeyValuePairData;
import com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack.MultipleSelectSpinnerWithSearch;
import com.db.nascorp.demo.VisitorLogin.Entity.StuFts;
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

public class TchChatComposeActivity extends AppCompatActivity {

    /**
     * Read from the LoginDetails preferences in onCreate and passed as the first two arguments of
     * every API call made here.
     */
    private String mUsername, mPassword;
    private CheckBox cb_AllTeachers, cb_AllStudents;
    private LinearLayout ll_select_teacher, ll_for_teacher, ll_for_student, ll_select_student, ll_parent, ll_for_selected_student, ll_selected_student;
    private TextInputEditText et_Subject, et_Message;
    private AutoCompleteTextView ac_students;
    private TextView iv_cross_image1, iv_cross_image2, iv_cross_image3, iv_cross_image4, iv_cross_image5,
            tv_attachment_fileName1, tv_attachment_fileName2, tv_attachment_fileName3,
            tv_attachment_fileName4, tv_attachment_fileName5;
    private CardView cb_fileName1, cb_fileName2, cb_fileName3, cb_fileName4, cb_fileName5;
    private Spinner spin_class, spin_section, spin_dept;
    private RadioGroup RG_TeacherStudent;
    private RadioButton RB_Teacher, RB_Student, RB_Selected_Student;
    /**
     * Request code given to requestPermissions and matched in onRequestPermissionsResult, so only
     * the camera request leads to a retry.
     */
    private final int MY_REQUEST_CODE_CAMERA = 1;
    /**
     * Count of attachments the server has accepted. mUploadFileToServer raises it on success and
     * each cross button lowers it. onOptionsItemSelected opens the chooser only while it is 4 or
     * less.
     */
    private int mOnlyFive = 0;
    /**
     * Maps a class name shown in spin_class to its id, stored as a string. Two classes with the
     * same name share one key, and the later id wins.
     */
    private final HashMap<String, String> mHashMapForClass = new HashMap<>();
    /**
     * Each stays null until its spinner picks a real entry. spinClassID and spinSectionID are sent
     * with every compose call, whatever the mode.
     */
    private Integer spinClassID = null, spinSectionID = null, spinDeptID = null;
    private final HashMap<String, String> mHashMapForDept = new HashMap<>();
    private final HashMap<String, String> mHashMapForSection = new HashMap<>();
    /**
     * JSON text of the uploaded file descriptor for each of the five slots. An empty string means
     * the slot is free, and each slot is filled and checked in order from 1 to 5.
     */
    private String mAttachment = "", mAttachment2 = "", mAttachment3 = "", mAttachment4 = "", mAttachment5 = "";
    /**
     * Ids of the logged-in user and employee from preferences. They default to 0 when the keys are
     * missing and are sent with each compose request.
     */
    private int uid, eid;
    /**
     * Target file of the current camera capture. It is set before the camera launches so the
     * result callback knows which file to upload.
     */
    private File photoFile = null;
    /**
     * Scratch list that holds the employees of the chosen department while the department listener
     * filters them.
     */
    private final List<Employee> mListOfEmpSec = new ArrayList<>();
    /**
     * Maps each full search-result label to the student id as a string, so a tapped dropdown entry
     * can be turned back into an id.
     */
    private final HashMap<String, String> mHashMapForStudents = new HashMap<>();
    /**
     * Students picked in the search mode, keyed by id, so picking the same student twice keeps one
     * entry. Its keys become the student id list in composeChatMessage.
     */
    HashMap<Integer, String> mMapOfSelectedStudent = new HashMap<>();
    private Integer spinStudentsID = null;
    /**
     * Rebuilt on each successful search and used as the backing array of the autocomplete adapter.
     */
    private String[] mStudentsArr = null;
    private TextView tvSpinTeacher, tvSpinStudent;
    /**
     * Employees offered by the teacher picker. It starts as the global list and is replaced when a
     * department is picked.
     */
    private final List<Employee> mListOfTeachers = new ArrayList<>();
    /**
     * Ids of the teachers confirmed in the picker. Its toString, for example "[12, 15]", is sent
     * as the teacher id list.
     */
    private final List<Integer> mListOfSelectedTeacher = new ArrayList<>();
    private final List<String> mListOfTeacherItemName = new ArrayList<>();
    /**
     * Students of the chosen class and section, filled by getStudentDataForSpin and shown by
     * spinStudentsSetup.
     */
    private final List<AttendanceStatuses> mListOfStu = new ArrayList<>();
    /**
     * Ids confirmed in the student picker. The student mode requires it to be non-empty unless
     * "all students" is checked.
     */
    private final List<Integer> mListOfSelectedStu = new ArrayList<>();
    private final List<String> mListOfStuItemName = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target after recreation, which can happen while the external camera
        // app is in front. Without it the camera result would find photoFile null and drop the
        // photo.
        if (savedInstanceState != null && savedInstanceState.getString("photoFilePath") != null) {
            photoFile = new File(savedInstanceState.getString("photoFilePath"));
        }
        setContentView(com.db.nascorp.demo.R.layout.activity_tch_chat_compose);

        findViewByIds();

        Toolbar toolbar = findViewById(com.db.nascorp.demo.R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(com.db.nascorp.demo.R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(com.db.nascorp.demo.R.string.compose));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Credentials and ids saved at login. Missing strings become "" and missing ints become 0.
        SharedPreferences userDetails = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = userDetails.getString("Username", "");
        mPassword = userDetails.getString("Password", "");
        String UserType = userDetails.getString("UserType", "");
        eid = userDetails.getInt("eid", 0);
        uid = userDetails.getInt("uid", 0);

        // The selected-student mode is offered only when the stored user type equals "Admin",
        // ignoring case.
        if (UserType.equalsIgnoreCase("Admin")) {
            RB_Selected_Student.setVisibility(View.VISIBLE);
        } else {
            RB_Selected_Student.setVisibility(View.GONE);
        }

        //To get employees list
        mListOfTeachers.addAll(Globalized.mGlobleListOfEmployees);

        // The teacher picker is rebuilt on every tap from the current mListOfTeachers, so a
        // department chosen earlier narrows the list shown.
        tvSpinTeacher.setOnClickListener(v -> mSetupMultiSelectSpinTeacher());

        // The student picker shows mListOfStu, which stays empty until a class and a section have
        // loaded students.
        tvSpinStudent.setOnClickListener(v -> spinStudentsSetup());

        // The department spinner is set up only when the global department list has entries.
        // Otherwise it has no adapter and the teacher list stays unfiltered.
        if (!Globalized.mGlobalListOfDetp.isEmpty()) {
            try {
                // Index 0 holds the placeholder, so spinner position p maps to department p-1.
                // With three departments the array has four entries, and picking position 2 means
                // the second department.
                String[] array = new String[Globalized.mGlobalListOfDetp.size() + 1];
                array[0] = "--select--";
                for (int i = 0; i < Globalized.mGlobalListOfDetp.size(); i++) {
                    array[i + 1] = Globalized.mGlobalListOfDetp.get(i).getName();
                    // The map is keyed by display name, which is the text the listener later reads
                    // back from the spinner.
                    mHashMapForDept.put(Globalized.mGlobalListOfDetp.get(i).getName(), String.valueOf(Globalized.mGlobalListOfDetp.get(i).getId()));
                }
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, array);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_dept.setAdapter(arrayAdapter);
                spin_dept.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is the placeholder and means no department filter.
                        if (spin_dept.getSelectedItemPosition() != 0) {
                            // The selected text is turned back into an id through the name map.
                            // requireNonNull throws if the name is missing, and the outer catch
                            // does not cover this later callback.
                            spinDeptID = Integer.parseInt(Objects.requireNonNull(mHashMapForDept.get(spin_dept.getSelectedItem().toString())));
                            if (!Globalized.mGlobleListOfEmployees.isEmpty()) {
                                mListOfEmpSec.clear();
                                for (Employee data : Globalized.mGlobleListOfEmployees) {
                                    // Collects the global employees whose department id equals the
                                    // chosen one.
                                    if (data.getDeptId() == spinDeptID) {
                                        mListOfEmpSec.add(data);
                                    }
                                }
                                // The teacher list is replaced only when the department has
                                // employees. If none match, the list from the previous choice
                                // stays as it was.
                                if (!mListOfEmpSec.isEmpty()) {
                                    mListOfTeachers.clear();
                                    mListOfTeachers.addAll(mListOfEmpSec);
                                }
                            }
                        } else {
                            // Going back to the placeholder restores the full global employee
                            // list.
                            mListOfTeachers.clear();
                            mListOfTeachers.addAll(Globalized.mGlobleListOfEmployees);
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


        // The class spinner uses the same placeholder layout as the department spinner. Picking a
        // class loads its sections.
        if (!Globalized.mGlobalListOfClassForEmpLogin.isEmpty()) {
            try {
                String[] array = new String[Globalized.mGlobalListOfClassForEmpLogin.size() + 1];
                array[0] = "--select--";
                for (int i = 0; i < Globalized.mGlobalListOfClassForEmpLogin.size(); i++) {
                    array[i + 1] = Globalized.mGlobalListOfClassForEmpLogin.get(i).getName();
                    mHashMapForClass.put(Globalized.mGlobalListOfClassForEmpLogin.get(i).getName(), String.valueOf(Globalized.mGlobalListOfClassForEmpLogin.get(i).getId()));
                }
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, array);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_class.setAdapter(arrayAdapter);
                spin_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Going back to the placeholder leaves spinClassID and the section spinner
                        // as they were.
                        if (spin_class.getSelectedItemPosition() != 0) {
                            spinClassID = Integer.parseInt(Objects.requireNonNull(mHashMapForClass.get(spin_class.getSelectedItem().toString())));
                            // Fills spin_section with this class's sections, which in turn starts
                            // the student fetch.
                            mGetSectionDataFromClassId(spinClassID);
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


        // "All teachers" hides the individual teacher selector. The send check then accepts an
        // empty teacher selection.
        cb_AllTeachers.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ll_select_teacher.setVisibility(View.GONE);
            } else {
                ll_select_teacher.setVisibility(View.VISIBLE);
            }
        });


        // "All students" hides the class, section and student selector in the same way for the
        // student mode.
        cb_AllStudents.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ll_select_student.setVisibility(View.GONE);
            } else {
                ll_select_student.setVisibility(View.VISIBLE);
            }
        });


        // Each mode switch clears the subject and message and turns off the other mode's "all"
        // checkbox. The picked-student chips are also cleared, so data from one mode is not sent
        // in another.
        RG_TeacherStudent.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == com.db.nascorp.demo.R.id.RB_Teacher) {
                ll_for_teacher.setVisibility(View.VISIBLE);
                ll_for_student.setVisibility(View.GONE);
                et_Subject.setText("");
                et_Message.setText("");
                // Switching to teachers also resets the class and section state, so the compose
                // call sends null class and section ids.
                spin_class.setSelection(0);
                spin_section.setAdapter(null);
                spinClassID = null;
                spinSectionID = null;
                if (cb_AllStudents.isChecked()) {
                    cb_AllStudents.setChecked(false);
                }
                // Clears both the selected-student map and its chip views so they stay in step.
                mMapOfSelectedStudent.clear();
                ll_selected_student.removeAllViews();
                ll_for_selected_student.setVisibility(View.GONE);

            } else if (checkedId == com.db.nascorp.demo.R.id.RB_Student) {
                // The student mode keeps any class and section already chosen.
                ll_for_teacher.setVisibility(View.GONE);
                ll_for_student.setVisibility(View.VISIBLE);
                et_Subject.setText("");
                et_Message.setText("");
                if (cb_AllTeachers.isChecked()) {
                    cb_AllTeachers.setChecked(false);
                }
                mMapOfSelectedStudent.clear();
                ll_selected_student.removeAllViews();
                ll_for_selected_student.setVisibility(View.GONE);

            } else if (checkedId == com.db.nascorp.demo.R.id.RB_Selected_Student) {
                // The search mode hides both the teacher and the class and section panels and
                // shows only the search box with its chips.
                ll_for_teacher.setVisibility(View.GONE);
                ll_for_student.setVisibility(View.GONE);
                et_Subject.setText("");
                et_Message.setText("");
                if (cb_AllTeachers.isChecked()) {
                    cb_AllTeachers.setChecked(false);
                }
                if (cb_AllStudents.isChecked()) {
                    cb_AllStudents.setChecked(false);
                }

                mMapOfSelectedStudent.clear();
                ll_selected_student.removeAllViews();
                ll_for_selected_student.setVisibility(View.VISIBLE);
            }
        });


        //Image cut Click
        iv_cross_image1.setOnClickListener(v -> {
            // Removing attachment 1 hides its card, clears its JSON so the slot is free again, and
            // lowers the upload count. Handlers 2 to 5 below do the same for their slots.
            cb_fileName1.setVisibility(View.GONE);
            iv_cross_image1.setVisibility(View.GONE);
            tv_attachment_fileName1.setText("");
            mAttachment = "";
            // Lets one more attachment be added through the upload menu item.
            mOnlyFive -= 1;
        });


        //Image cut Click
        iv_cross_image2.setOnClickListener(v -> {
            // Same as slot 1, for attachment slot 2.
            cb_fileName2.setVisibility(View.GONE);
            iv_cross_image2.setVisibility(View.GONE);
            tv_attachment_fileName2.setText("");
            mAttachment2 = "";
            mOnlyFive -= 1;
        });


        //Image cut Click
        iv_cross_image3.setOnClickListener(v -> {
            // Same as slot 1, for attachment slot 3.
            cb_fileName3.setVisibility(View.GONE);
            iv_cross_image3.setVisibility(View.GONE);
            tv_attachment_fileName3.setText("");
            mAttachment3 = "";
            mOnlyFive -= 1;
        });


        //Image cut Click
        iv_cross_image4.setOnClickListener(v -> {
            // Same as slot 1, for attachment slot 4.
            cb_fileName4.setVisibility(View.GONE);
            iv_cross_image4.setVisibility(View.GONE);
            tv_attachment_fileName4.setText("");
            mAttachment4 = "";
            mOnlyFive -= 1;
        });


        //Image cut Click
        iv_cross_image5.setOnClickListener(v -> {
            // Same as slot 1, for attachment slot 5.
            cb_fileName5.setVisibility(View.GONE);
            iv_cross_image5.setVisibility(View.GONE);
            tv_attachment_fileName5.setText("");
            mAttachment5 = "";
            mOnlyFive -= 1;
        });


        try {
            // Runs a server search after every edit of the search box. Clearing the box with
            // setText("") after a pick also fires afterTextChanged, which runs a search for the
            // empty string.
            ac_students.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Each keystroke sends its own request. The adapter ends up with whichever
                        // response arrives last.
                        mGetStudentBtFTS(s.toString());
                    } catch (Exception e) {
                        AndroidUtils.handleException(e);
                    }
                }
            });
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }


        // Must be registered in onCreate, because a result launcher has to be registered before
        // the activity reaches STARTED.
        openGalleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            try {
                if (result.getResultCode() == TchChatComposeActivity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();
                        // The file name is used both to store a copy and as the label shown in the
                        // attachment card.
                        String fileName = AndroidUtils.getFileNameFromUri(TchChatComposeActivity.this, uri);
                        if (fileName != null) {
                            // Copies the picked content into a location the app manages and reads
                            // it back as a File, so the upload works from a real file and not from
                            // the content Uri.
                            AndroidUtils.mWriteToFileRecommendedLocation(TchChatComposeActivity.this, uri, fileName);
                            File myFile = AndroidUtils.mRetrieveFromFileRecommendedLocation(TchChatComposeActivity.this, fileName);
                            // An empty or missing copy is not uploaded. Only a toast reports it.
                            if (myFile.exists() && myFile.length() > 0) {
                                mUploadFileToServer(myFile);
                            } else {
                                Toast.makeText(TchChatComposeActivity.this, "Output file size 0", Toast.LENGTH_SHORT).show();
                            }
                        }


                        // The card shown is the first slot whose JSON is still empty. The slot
                        // appears before the upload finishes, and mHideEmptySlots hides it again
                        // if the upload fails.
                        if (mAttachment.isEmpty()) {
                            tv_attachment_fileName1.setText(fileName);
                            iv_cross_image1.setVisibility(View.VISIBLE);
                            cb_fileName1.setVisibility(View.VISIBLE);
                        } else if (mAttachment2.isEmpty()) {
                            tv_attachment_fileName2.setText(fileName);
                            iv_cross_image2.setVisibility(View.VISIBLE);
                            cb_fileName2.setVisibility(View.VISIBLE);
                        } else if (mAttachment3.isEmpty()) {
                            tv_attachment_fileName3.setText(fileName);
                            iv_cross_image3.setVisibility(View.VISIBLE);
                            cb_fileName3.setVisibility(View.VISIBLE);
                        } else if (mAttachment4.isEmpty()) {
                            tv_attachment_fileName4.setText(fileName);
                            iv_cross_image4.setVisibility(View.VISIBLE);
                            cb_fileName4.setVisibility(View.VISIBLE);
                        } else if (mAttachment5.isEmpty()) {
                            tv_attachment_fileName5.setText(fileName);
                            iv_cross_image5.setVisibility(View.VISIBLE);
                            cb_fileName5.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        });


        //Open Camera
        openCameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // photoFile was created and handed to the camera as EXTRA_OUTPUT before
                    // launch, so on RESULT_OK the picture is already in that file.
                    if (result.getResultCode() == TchChatComposeActivity.RESULT_OK) {
                        try {
                            if (photoFile != null) {
                                String fileName = photoFile.getName();
                                // The upload runs asynchronously. The label below is shown at once
                                // and is hidden again on error by mHideEmptySlots.
                                mUploadFileToServer(photoFile);
                                if (mAttachment.isEmpty()) {
                                    tv_attachment_fileName1.setText(fileName);
                                    iv_cross_image1.setVisibility(View.VISIBLE);
                                    cb_fileName1.setVisibility(View.VISIBLE);
                                } else if (mAttachment2.isEmpty()) {
                                    tv_attachment_fileName2.setText(fileName);
                                    iv_cross_image2.setVisibility(View.VISIBLE);
                                    cb_fileName2.setVisibility(View.VISIBLE);
                                } else if (mAttachment3.isEmpty()) {
                                    tv_attachment_fileName3.setText(fileName);
                                    iv_cross_image3.setVisibility(View.VISIBLE);
                                    cb_fileName3.setVisibility(View.VISIBLE);
                                } else if (mAttachment4.isEmpty()) {
                                    tv_attachment_fileName4.setText(fileName);
                                    iv_cross_image4.setVisibility(View.VISIBLE);
                                    cb_fileName4.setVisibility(View.VISIBLE);
                                } else if (mAttachment5.isEmpty()) {
                                    tv_attachment_fileName5.setText(fileName);
                                    iv_cross_image5.setVisibility(View.VISIBLE);
                                    cb_fileName5.setVisibility(View.VISIBLE);
                                }

                            }
                        } catch (Exception e) {
                            AndroidUtils.handleException(e);
                        }
                    }
                });

    }//End of OnCreate()

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is saved, and onCreate rebuilds the File from it.
        if (photoFile != null) outState.putString("photoFilePath", photoFile.getAbsolutePath());
    }

    /**
     * Both launchers are assigned in onCreate and used by openFileChooserOrCamera and
     * mTakePictureIntent.
     */
    private ActivityResultLauncher<Intent> openGalleryLauncher;
    private ActivityResultLauncher<Intent> openCameraLauncher;


    /**
     * Full-text student search for the selected-student mode. It fills the autocomplete box with
     * labels and keeps a label-to-id map so a tap can add a chip.
     */
    private void mGetStudentBtFTS(String mSearchStr) {
        if (AndroidUtils.isInternetConnected(TchChatComposeActivity.this)) {
            try {
                Call<JsonObject> call = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getStudentsDataByFts(mUsername, mPassword, mSearchStr);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // A null body, such as on an HTTP error, is ignored silently.
                        if (response.body() != null) {
                            // The status field decides between success and an error message. A
                            // status other than 1 shows the server's "err" text.
                            int status = response.body().get("status").getAsInt();
                            if (status == 1) {
                                StuFts stuFtsModel = new Gson().fromJson(response.body(), StuFts.class);
                                if (stuFtsModel != null) {
                                    try {
                                        if (stuFtsModel.getData() != null && stuFtsModel.getData().getStudents() != null) {
                                            if (!stuFtsModel.getData().getStudents().isEmpty()) {
                                                // Cleared and refilled only when the result has
                                                // students. An empty result leaves the previous
                                                // suggestions in place.
                                                mHashMapForStudents.clear();
                                                mStudentsArr = new String[stuFtsModel.getData().getStudents().size()];
                                                for (int i = 0; i < stuFtsModel.getData().getStudents().size(); i++) {
                                                    // Label format is name, enrollment number, then
                                                    // class-section, for example "<name> | Enroll No. :
                                                    // 102 | 5-A". The same string is the map key below.
                                                    mStudentsArr[i] = stuFtsModel.getData().getStudents().get(i).getName() +
                                                            " | Enroll No. : " + stuFtsModel.getData().getStudents().get(i).getEnrollmentNo() + " | " + stuFtsModel.getData().getStudents().get(i).getCls() + "-" + stuFtsModel.getData().getStudents().get(i).getSec();
                                                    // Two students with identical labels share one key,
                                                    // so the later one's id is kept.
                                                    mHashMapForStudents.put(stuFtsModel.getData().getStudents().get(i).getName() +
                                                                    " | Enroll No. : " + stuFtsModel.getData().getStudents().get(i).getEnrollmentNo() + " | " + stuFtsModel.getData().getStudents().get(i).getCls() + "-" + stuFtsModel.getData().getStudents().get(i).getSec(),
                                                            stuFtsModel.getData().getStudents().get(i).getId() + "");
                                                }

                                                ArrayAdapter<String> studentsAdapter = new ArrayAdapter<>(TchChatComposeActivity.this, com.db.nascorp.demo.R.layout.support_simple_spinner_dropdown_item, mStudentsArr);
                                                ac_students.setAdapter(studentsAdapter);

                                                // The listener is set again on each search. It reads
                                                // the clicked label from the current adapter, looks
                                                // up the id and adds a chip.
                                                ac_students.setOnItemClickListener((parent, view, position, id) -> {
                                                    try {
                                                        String mSeletedStudentName = ac_students.getAdapter().getItem(position).toString();
                                                        // requireNonNull throws if the label is not in the
                                                        // current map. The try block catches it and the pick
                                                        // is dropped.
                                                        spinStudentsID = Integer.parseInt(Objects.requireNonNull(mHashMapForStudents.get(mSeletedStudentName)));
                                                        mCreateStudentDataDynamic(spinStudentsID, mSeletedStudentName);
                                                        // Empties the box after a pick so the next name can
                                                        // be typed.
                                                        ac_students.setText("");
                                                    } catch (Exception e) {
                                                        AndroidUtils.handleException(e);
                                                    }
                                                });
                                            }
                                        }
                                    } catch (Exception e) {
                                        AndroidUtils.handleException(e);
                                    }
                                }
                            } else {
                                // Shows the server's error text with " !" appended.
                                Toast.makeText(TchChatComposeActivity.this, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        Toast.makeText(TchChatComposeActivity.this, getResources().getString(com.db.nascorp.demo.R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        } else {
            // Without a connection no request is made. A toast and an error dialog are shown
            // instead.
            Toast.makeText(this, getResources().getString(com.db.nascorp.demo.R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }


    /**
     * Adds a removable chip for a searched student. It records the id in mMapOfSelectedStudent and
     * appends a row with a close icon and the label to ll_selected_student.
     */
    private void mCreateStudentDataDynamic(Integer studentId, String StudentName) {
        // Both values must be non-null, or nothing is added.
        if (studentId != null && StudentName != null) {
            try {
                // Put replaces any earlier entry for the same id, so the map holds one name per
                // student even if a second chip is added.
                mMapOfSelectedStudent.put(studentId, StudentName);

                LinearLayout parentLinearLayout = new LinearLayout(this);
                LayoutParams parentLay = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                parentLay.setMargins(5, 5, 5, 5);

                parentLinearLayout.setLayoutParams(parentLay);
                parentLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                parentLinearLayout.setBackgroundColor(getResources().getColor(com.db.nascorp.demo.R.color.light_gray));
                parentLinearLayout.setGravity(Gravity.CENTER);
                // The row, label and close icon all carry the student id as their tag.
                parentLinearLayout.setTag(studentId);

                TextView studentNametextView = new TextView(this);
                studentNametextView.setLayoutParams(parentLay);
                studentNametextView.setText(StudentName);
                studentNametextView.setTag(studentId);

                ImageView ivClose = new ImageView(this);
                ivClose.setImageDrawable(ContextCompat.getDrawable(this, com.db.nascorp.demo.R.drawable.close_black));
                ivClose.requestLayout();
                ivClose.setTag(studentId);

                // The icon is added before the label, so it sits on the left of the row.
                parentLinearLayout.addView(ivClose);
                parentLinearLayout.addView(studentNametextView);

                ll_selected_student.addView(parentLinearLayout);

                // Closing removes the id from the map and empties the row. The emptied row itself
                // stays in ll_selected_student.
                ivClose.setOnClickListener(v -> {
                    if (ivClose.getTag() == studentId) {
                        mMapOfSelectedStudent.remove(ivClose.getTag());
                        parentLinearLayout.removeAllViews();
                    }
                });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        }
    }


    /**
     * Builds the multi-select teacher dialog from the current mListOfTeachers, which the
     * department filter may have narrowed, and copies the confirmed picks into the
     * selected-teacher lists.
     */
    private void mSetupMultiSelectSpinTeacher() {
        try {
            // Nothing opens while the list is empty, for example when Globalized has no employees.
            if (mListOfTeachers != null && !mListOfTeachers.isEmpty()) {

                List<KeyValuePairData> list_for_name = new ArrayList<>();
                for (Employee item : mListOfTeachers) {
                    // Entries without a name are left out, so their ids can never be selected.
                    if (item != null && item.getName() != null) {
                        KeyValuePairData pairData = new KeyValuePairData();
                        pairData.setId(item.getId());
                        pairData.setName(item.getName());
                        list_for_name.add(pairData);
                    }
                }

                if (!list_for_name.isEmpty()) {
                    // A new dialog and item list are made on each tap. The picks are read back
                    // from these item objects, not from earlier ones.
                    BottomSheetDialog spinnerDialog = new BottomSheetDialog(TchChatComposeActivity.this);
                    // tvSpinTeacher is passed along with the dialog. The OK and Clear All views
                    // are looked up only after this call has set the dialog up.
                    new MultipleSelectSpinnerWithSearch().setItems(this,
                            "Select Teacher", list_for_name, spinnerDialog, tvSpinTeacher);

                    TextView tvOk = spinnerDialog.findViewById(com.db.nascorp.demo.R.id.tvOk);
                    TextView tvClearAll = spinnerDialog.findViewById(com.db.nascorp.demo.R.id.tvClearAll);

                    // Clear All dismisses the dialog and empties both selected-teacher lists, then
                    // resets the label to the "select" text.
                    tvClearAll.setOnClickListener(v -> {
                        spinnerDialog.dismiss();
                        mListOfSelectedTeacher.clear();
                        mListOfTeacherItemName.clear();
                        tvSpinTeacher.setText(getResources().getString(com.db.nascorp.demo.R.string.select));
                    });

                    // OK rebuilds both lists from the isSelected flags of the same item objects
                    // passed to setItems. Earlier picks not in this list are dropped.
                    tvOk.setOnClickListener(v -> {
                        spinnerDialog.dismiss();
                        mListOfSelectedTeacher.clear();
                        mListOfTeacherItemName.clear();
                        if (!list_for_name.isEmpty()) {
                            for (KeyValuePairData keyValuePairData : list_for_name) {
                                if (keyValuePairData.isSelected()) {
                                    mListOfSelectedTeacher.add(keyValuePairData.getId());
                                    mListOfTeacherItemName.add(keyValuePairData.getName());
                                }
                            }

                            if (!mListOfTeacherItemName.isEmpty()) {
                                // Shows the names in list form, for example "[Name A, Name B]".
                                tvSpinTeacher.setText(mListOfTeacherItemName.toString());
                            } else {
                                // If nothing was picked, the label goes back to the "select" text.
                                tvSpinTeacher.setText(getResources().getString(com.db.nascorp.demo.R.string.select));
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }


    /**
     * Checks the send form for the checked mode and calls composeChatMessage. Flag 2 means the
     * teacher mode and flag 1 the two student modes, and each failed check shows a Snackbar.
     */
    private void mSaveDataOnServer() {
        try {
            // The three mode checks are separate if blocks. Only the checked mode's block passes,
            // and if no mode is checked nothing is sent or shown.
            if (RB_Teacher.isChecked()) {
                // Recipients are checked first, then the subject, then the message. Only the first
                // failing check is reported.
                if (cb_AllTeachers.isChecked() || !Objects.requireNonNull(mListOfSelectedTeacher).isEmpty()) {
                    // A subject of only spaces counts as empty because it is trimmed.
                    if (et_Subject != null && !String.valueOf(et_Subject.getText()).trim().equalsIgnoreCase("")) {
                        if (et_Message != null && !String.valueOf(et_Message.getText()).trim().equalsIgnoreCase("")) {
                            if (RB_Teacher.isChecked()) {
                                composeChatMessage(2);
                            }
                        } else {
                            mShowErrorMessage("Message can not be empty !");
                        }
                    } else {
                        mShowErrorMessage("Subject can not be empty !");
                    }
                } else {
                    mShowErrorMessage("Please select teacher!");
                }
            }

            if (RB_Student.isChecked()) {
                // The student mode accepts either "all students" or at least one student confirmed
                // in the picker. A class and section alone are not enough.
                if (cb_AllStudents.isChecked() || !mListOfSelectedStu.isEmpty()) {
                    if (et_Subject != null && !String.valueOf(et_Subject.getText()).trim().equalsIgnoreCase("")) {
                        if (et_Message != null && !String.valueOf(et_Message.getText()).trim().equalsIgnoreCase("")) {
                            composeChatMessage(1);
                        } else {
                            mShowErrorMessage("Message can not be empty !");
                        }
                    } else {
                        mShowErrorMessage("Subject can not be empty !");
                    }
                } else {
                    mShowErrorMessage("Please select student !");
                }
            }

            if (RB_Selected_Student.isChecked()) {
                // The search mode needs at least one chip in mMapOfSelectedStudent.
                if (mMapOfSelectedStudent != null && !mMapOfSelectedStudent.isEmpty()) {
                    if (et_Subject != null && !String.valueOf(et_Subject.getText()).trim().equalsIgnoreCase("")) {
                        if (et_Message != null && !String.valueOf(et_Message.getText()).trim().equalsIgnoreCase("")) {
                            composeChatMessage(1);
                        } else {
                            mShowErrorMessage("Message can not be empty !");
                        }
                    } else {
                        mShowErrorMessage("Subject can not be empty !");
                    }
                } else {
                    mShowErrorMessage("Please select student !");
                }
            }

        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }


    /**
     * Fills the section spinner with the global sections of the given class. Picking a section
     * then loads that class and section's students.
     */
    private void mGetSectionDataFromClassId(Integer mClassId) {
        try {
            List<AllSections> filterSelectedResult = new ArrayList<>();
            if (!Globalized.mGlobalListOfSectionForEmpLogin.isEmpty()) {
                for (AllSections item : Globalized.mGlobalListOfSectionForEmpLogin) {
                    // Sections with class id 0 are skipped, so the filter never matches when
                    // mClassId is 0.
                    if (item != null && item.getClass_id() != 0 && item.getClass_id() == mClassId) {
                        filterSelectedResult.add(item);
                    }
                }
            }

            // A class with no sections leaves the section spinner with its previous adapter, if
            // any.
            if (!filterSelectedResult.isEmpty()) {
                try {
                    // The section array has no placeholder. Setting the adapter selects the first
                    // section, so its students are fetched without any tap.
                    String[] array = new String[filterSelectedResult.size()];
                    for (int i = 0; i < filterSelectedResult.size(); i++) {
                        array[i] = filterSelectedResult.get(i).getName();
                        // Entries are only added, never cleared. A section name seen under an
                        // earlier class keeps its newest id.
                        mHashMapForSection.put(filterSelectedResult.get(i).getName(), String.valueOf(filterSelectedResult.get(i).getId()));
                    }
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, array);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_section.setAdapter(arrayAdapter);
                    spin_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Reads the selected name back through the section map to get its id.
                            spinSectionID = Integer.parseInt(Objects.requireNonNull(mHashMapForSection.get(spin_section.getSelectedItem().toString())));
                            // Students are fetched only when both ids are non-zero.
                            if (mClassId != 0 && spinSectionID != 0) {
                                getStudentDataForSpin(spinSectionID, mClassId);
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
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }


    /**
     * Sends the composed message. The flag is 2 for teachers and 1 for students, and the recipient
     * ids are sent as list strings such as "[3, 7]". On success it opens TchChatActivity and
     * finishes this screen.
     */
    private void composeChatMessage(int flag) {
        // The progress dialog is shown before the connection check, so every path below dismisses
        // it.
        SweetAlertDialog progressBar = new SweetAlertDialog(TchChatComposeActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        progressBar.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressBar.setTitleText(getResources().getString(com.db.nascorp.demo.R.string.pleaseWait));
        progressBar.setCancelable(false);
        progressBar.show();


        String mSubject = String.valueOf(et_Subject.getText()).trim();
        String mMessage = String.valueOf(et_Message.getText()).trim();
        // Always sent, even in the student modes, where the teacher picks may still be in the
        // list.
        String mTeacherId = mListOfSelectedTeacher.toString();
        // Stays null in the teacher mode. In the student mode it is the picker's id list, and in
        // the search mode it is the chip map's keys.
        String mStudentId = null;

        if (RB_Student.isChecked()) {
            mStudentId = mListOfSelectedStu.toString();
        }

        if (RB_Selected_Student.isChecked()) {
            // The keys are copied into a List so toString gives the same bracketed form as the
            // other id lists. A HashMap keeps no insertion order.
            List<Integer> mKeys = new ArrayList<>(mMapOfSelectedStudent.keySet());
            mStudentId = mKeys.toString();
        }


        // Sent as 0 or 1 straight from the "all" checkboxes.
        int mApplyToAllTeacher = 0;
        int mApplyToAllStudents = 0;

        if (cb_AllTeachers.isChecked()) {
            mApplyToAllTeacher = 1;
        }
        if (cb_AllStudents.isChecked()) {
            mApplyToAllStudents = 1;
        }

        if (AndroidUtils.isInternetConnected(TchChatComposeActivity.this)) {
            try {
                // Empty attachment strings are sent for unused slots.
                Call<JsonObject> call = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).
                        mComposeChatForEmployeeStudent(mUsername, mPassword, mSubject, mMessage,
                                uid, eid, flag, mApplyToAllTeacher, mTeacherId, spinClassID,
                                spinSectionID, mApplyToAllStudents, mStudentId, mAttachment, mAttachment2, mAttachment3, mAttachment4, mAttachment5);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (progressBar.isShowing()) {
                            progressBar.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            try {
                                // Status is compared as a string, so both a numeric 1 and "1"
                                // count as success.
                                if (response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                    Intent intent = new Intent(TchChatComposeActivity.this, TchChatActivity.class);
                                    TchChatComposeActivity.this.startActivity(intent);
                                    Toast.makeText(TchChatComposeActivity.this, getResources().getString(com.db.nascorp.demo.R.string.success), Toast.LENGTH_SHORT).show();
                                    // Finishes after starting the list screen so back navigation
                                    // does not return to this form.
                                    finish();
                                } else {
                                    Toast.makeText(TchChatComposeActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                AndroidUtils.handleException(e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (progressBar.isShowing()) {
                            progressBar.dismissWithAnimation();
                        }
                        Toast.makeText(TchChatComposeActivity.this, getResources().getString(com.db.nascorp.demo.R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
                if (progressBar.isShowing()) {
                    progressBar.dismissWithAnimation();
                }
                Toast.makeText(TchChatComposeActivity.this, getResources().getString(com.db.nascorp.demo.R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (progressBar.isShowing()) {
                progressBar.dismissWithAnimation();
            }
            Toast.makeText(TchChatComposeActivity.this, getResources().getString(com.db.nascorp.demo.R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(TchChatComposeActivity.this);
        }
    }


    /**
     * Loads the students of one class and section into mListOfStu for the student picker and
     * resets the picker label. Earlier picks in mListOfSelectedStu are kept.
     */
    private void getStudentDataForSpin(int section_id, int class_id) {
        try {
            // The progress dialog is created before the id check.
            SweetAlertDialog progressBar = new SweetAlertDialog(TchChatComposeActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            progressBar.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            progressBar.setTitleText(getResources().getString(com.db.nascorp.demo.R.string.pleaseWait));
            progressBar.setCancelable(false);
            progressBar.show();
            if (section_id != 0 && class_id != 0) {
                if (AndroidUtils.isInternetConnected(TchChatComposeActivity.this)) {
                    try {
                        Call<JsonObject> call = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).
                                getAllStudentsOnClassSection(mUsername, mPassword, class_id, section_id);
                        call.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                if (progressBar.isShowing()) {
                                    progressBar.dismissWithAnimation();
                                }
                                if (response.body() != null) {
                                    // Only status 1 changes the list. Any other status leaves the
                                    // list and label unchanged and shows no message.
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        MyAllStudents myAllStudents = new Gson().fromJson(response.body(), MyAllStudents.class);
                                        if (myAllStudents.getData().getStudents() != null && !myAllStudents.getData().getStudents().isEmpty()) {
                                            // Both branches clear the old students and reset the
                                            // label, so a section with no students leaves an empty
                                            // picker.
                                            mListOfStu.clear();
                                            tvSpinStudent.setText(getResources().getString(com.db.nascorp.demo.R.string.select));
                                            mListOfStu.addAll(myAllStudents.getData().getStudents());
                                        } else {
                                            mListOfStu.clear();
                                            tvSpinStudent.setText(getResources().getString(com.db.nascorp.demo.R.string.select));
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                if (progressBar.isShowing()) {
                                    progressBar.dismissWithAnimation();
                                }
                                Toast.makeText(TchChatComposeActivity.this, getResources().getString(com.db.nascorp.demo.R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        AndroidUtils.handleException(e);
                        if (progressBar.isShowing()) {
                            progressBar.dismissWithAnimation();
                        }
                        Toast.makeText(TchChatComposeActivity.this, getResources().getString(com.db.nascorp.demo.R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (progressBar.isShowing()) {
                        progressBar.dismissWithAnimation();
                    }
                    Toast.makeText(TchChatComposeActivity.this, getResources().getString(com.db.nascorp.demo.R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(TchChatComposeActivity.this);
                }
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }


    /**
     * Binds every view field from activity_tch_chat_compose. It must run before the listeners in
     * onCreate use these fields.
     */
    private void findViewByIds() {
        cb_AllTeachers = findViewById(com.db.nascorp.demo.R.id.cb_AllTeachers);
        ll_select_teacher = findViewById(com.db.nascorp.demo.R.id.ll_select_teacher);
        RG_TeacherStudent = findViewById(com.db.nascorp.demo.R.id.RG_TeacherStudent);
        RB_Teacher = findViewById(com.db.nascorp.demo.R.id.RB_Teacher);
        RB_Student = findViewById(com.db.nascorp.demo.R.id.RB_Student);
        RB_Selected_Student = findViewById(com.db.nascorp.demo.R.id.RB_Selected_Student);

        ll_for_teacher = findViewById(com.db.nascorp.demo.R.id.ll_for_teacher);
        ll_for_student = findViewById(com.db.nascorp.demo.R.id.ll_for_student);

        cb_AllStudents = findViewById(com.db.nascorp.demo.R.id.cb_AllStudents);
        ll_select_student = findViewById(com.db.nascorp.demo.R.id.ll_select_student);

        et_Subject = findViewById(com.db.nascorp.demo.R.id.et_Subject);
        et_Message = findViewById(com.db.nascorp.demo.R.id.et_Message);

        ll_parent = findViewById(com.db.nascorp.demo.R.id.ll_parent);

        spin_class = findViewById(com.db.nascorp.demo.R.id.spin_class);
        spin_section = findViewById(com.db.nascorp.demo.R.id.spin_section);
        iv_cross_image1 = findViewById(com.db.nascorp.demo.R.id.iv_cross_image1);
        iv_cross_image2 = findViewById(com.db.nascorp.demo.R.id.iv_cross_image2);
        iv_cross_image3 = findViewById(com.db.nascorp.demo.R.id.iv_cross_image3);
        iv_cross_image4 = findViewById(com.db.nascorp.demo.R.id.iv_cross_image4);
        iv_cross_image5 = findViewById(com.db.nascorp.demo.R.id.iv_cross_image5);

        tv_attachment_fileName1 = findViewById(com.db.nascorp.demo.R.id.tv_attachment_fileName1);
        tv_attachment_fileName2 = findViewById(com.db.nascorp.demo.R.id.tv_attachment_fileName2);
        tv_attachment_fileName3 = findViewById(com.db.nascorp.demo.R.id.tv_attachment_fileName3);
        tv_attachment_fileName4 = findViewById(com.db.nascorp.demo.R.id.tv_attachment_fileName4);
        tv_attachment_fileName5 = findViewById(com.db.nascorp.demo.R.id.tv_attachment_fileName5);

        cb_fileName1 = findViewById(com.db.nascorp.demo.R.id.cb_fileName1);
        cb_fileName2 = findViewById(com.db.nascorp.demo.R.id.cb_fileName2);
        cb_fileName3 = findViewById(com.db.nascorp.demo.R.id.cb_fileName3);
        cb_fileName4 = findViewById(com.db.nascorp.demo.R.id.cb_fileName4);
        cb_fileName5 = findViewById(com.db.nascorp.demo.R.id.cb_fileName5);

        spin_dept = findViewById(com.db.nascorp.demo.R.id.spin_dept);

        ll_for_selected_student = findViewById(com.db.nascorp.demo.R.id.ll_for_selected_student);
        ac_students = findViewById(com.db.nascorp.demo.R.id.ac_students);
        ll_selected_student = findViewById(com.db.nascorp.demo.R.id.ll_selected_student);

        tvSpinTeacher = findViewById(com.db.nascorp.demo.R.id.tvSpinTeacher);
        tvSpinStudent = findViewById(com.db.nascorp.demo.R.id.tvSpinStudent);
    }

    /**
     * Shows a bottom sheet with camera and document choices. Each choice closes the sheet after
     * starting its flow.
     */
    private void mOpenFileChooser() {
        BottomSheetDialog fileChooseDialog = new BottomSheetDialog(TchChatComposeActivity.this);
        fileChooseDialog.setContentView(com.db.nascorp.demo.R.layout.layout_file_picker);
        // Touching outside does not close the sheet, so it closes only through close or a choice.
        fileChooseDialog.setCanceledOnTouchOutside(false);
        TextView tv_close = fileChooseDialog.findViewById(com.db.nascorp.demo.R.id.tv_close);
        ImageView iv_camera = fileChooseDialog.findViewById(com.db.nascorp.demo.R.id.iv_camera);
        ImageView iv_choose_gallery = fileChooseDialog.findViewById(com.db.nascorp.demo.R.id.iv_choose_gallery);

        tv_close.setOnClickListener(v -> fileChooseDialog.dismiss());


        iv_camera.setOnClickListener(v -> {
            mTakePictureIntent();
            fileChooseDialog.dismiss();
        });

        iv_choose_gallery.setOnClickListener(v -> {
            openFileChooserOrCamera();
            fileChooseDialog.dismiss();
        });
        fileChooseDialog.show();
    }


    /**
     * Takes a photo into a new app file when the camera permission is held. Otherwise it asks for
     * the permission, and a grant calls this method again.
     */
    private void mTakePictureIntent() {
        if (checkPermission()) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Without an app that handles the capture intent, nothing happens.
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                try {
                    // If the file cannot be created, the error is handled and photoFile keeps its
                    // previous value, possibly null.
                    photoFile = createImageFile();
                } catch (IOException e) {
                    AndroidUtils.handleException(e);
                }
                if (photoFile != null) {
                    // The FileProvider authority is the package name, so the manifest's provider
                    // must declare that authority.
                    Uri contentUri = FileProvider.getUriForFile(TchChatComposeActivity.this, getPackageName(), photoFile);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                    openCameraLauncher.launch(cameraIntent);
                }
            }
        } else {
            requestPermission();
        }
    }


    //CREATE UNIQUE IMAGE NAME THEN SAVE IMAGE IN STORAGE DIR
    private File createImageFile() throws IOException {
        // createTempFile adds random characters between the prefix and ".jpg", so repeated
        // captures get different names.
        String imageFileName = "NasCorp_Doc_" + AndroidUtils.mGetFileName();
        // App-specific external pictures directory, which the app can write without storage
        // permissions.
        File storageDir = TchChatComposeActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        Log.e("currentPhotoPath : ", image.getAbsolutePath());
        return image;
    }


    /**
     * True only when the CAMERA permission is currently granted.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }


    private void requestPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA}, MY_REQUEST_CODE_CAMERA);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request code is handled. A grant goes straight back into the capture
        // flow.
        if (requestCode == MY_REQUEST_CODE_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mTakePictureIntent();
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // A toast is shown only if the permission is still not granted after the result.
                Toast.makeText(this, "Camera permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //OPEN FILE CHOOSER
    private void openFileChooserOrCamera() {
        try {
            Intent openGalleryIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            openGalleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
            openGalleryIntent.setType("*/*");
            openGalleryLauncher.launch(openGalleryIntent);
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }


    @Override
    public void onBackPressed() {
        // Back always goes to TchChatActivity and closes this screen. The default back is used
        // only if starting that activity throws.
        try {
            Intent intent = new Intent(this, TchChatActivity.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            super.onBackPressed();
            AndroidUtils.handleException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == com.db.nascorp.demo.R.id.action_upload) {
            // The chooser opens only while fewer than five uploads are counted. After five
            // successful uploads mOnlyFive is 5 and the error is shown.
            if (mOnlyFive <= 4) {
                mOpenFileChooser();
            } else {
                mShowErrorMessage("You can upload only 5 attachments !!");
            }
        } else if (item.getItemId() == com.db.nascorp.demo.R.id.action_send) {
            try {
                mSaveDataOnServer();
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        }
        // Returns true for every item, including ids not handled above.
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The upload and send actions come from upload_menu.
        getMenuInflater().inflate(com.db.nascorp.demo.R.menu.upload_menu, menu);
        return true;
    }


    /**
     * Uploads one file through AndroidUtils and stores the returned descriptor as JSON in the
     * first free attachment slot. On error it hides the cards whose slots are still empty.
     */
    private void mUploadFileToServer(File mSelectedFile) {
        AndroidUtils androidUtils = new AndroidUtils();
        androidUtils.mUploadFileToServer(TchChatComposeActivity.this, mSelectedFile, new FileUploadCallBack() {

            @Override
            public void onSuccess(FileUpload fileUpload) {
                // A success with no file data is ignored, and the count is not changed.
                if (fileUpload.getData() != null && fileUpload.getData().getFile() != null) {
                    // The count rises even if all five slots are already filled.
                    mOnlyFive += 1;
                    // Slots are filled in order 1 to 5, the same order the result callbacks used
                    // to pick the card, so a card and its JSON normally match.
                    if (mAttachment.isEmpty()) {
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
                    // The confirm button dismisses the dialog. setCancelable(false) means back
                    // cannot close it.
                    SweetAlertDialog pDialog = new SweetAlertDialog(TchChatComposeActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                    pDialog.setTitleText(getResources().getString(com.db.nascorp.demo.R.string.FileUploadSuccess));
                    pDialog.setContentText("File Upload Successfully !");
                    pDialog.setCancelable(false);
                    pDialog.show();
                    pDialog.setConfirmText("Ok")
                            .setConfirmClickListener(SweetAlertDialog::dismissWithAnimation);
                }
            }

            @Override
            public void onError(String error) {
                // Hides the cards shown before this upload that never received JSON.
                mHideEmptySlots();
                Toast.makeText(TchChatComposeActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Hides the card and cross of every slot whose JSON is empty. Filled slots stay visible.
     */
    private void mHideEmptySlots() {
        if (mAttachment.isEmpty()) {
            cb_fileName1.setVisibility(View.GONE);
            iv_cross_image1.setVisibility(View.GONE);
        }
        if (mAttachment2.isEmpty()) {
            cb_fileName2.setVisibility(View.GONE);
            iv_cross_image2.setVisibility(View.GONE);
        }
        if (mAttachment3.isEmpty()) {
            cb_fileName3.setVisibility(View.GONE);
            iv_cross_image3.setVisibility(View.GONE);
        }
        if (mAttachment4.isEmpty()) {
            cb_fileName4.setVisibility(View.GONE);
            iv_cross_image4.setVisibility(View.GONE);
        }
        if (mAttachment5.isEmpty()) {
            cb_fileName5.setVisibility(View.GONE);
            iv_cross_image5.setVisibility(View.GONE);
        }
    }


    private void mShowErrorMessage(String emptyMsg) {
        try {
            // The Snackbar is attached to ll_parent, which findViewByIds must have bound.
            Snackbar.make(ll_parent, emptyMsg, Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }


    /**
     * Builds the multi-select student dialog from mListOfStu and copies the confirmed ids and
     * labels into the selected-student lists, the same way as the teacher picker.
     */
    private void spinStudentsSetup() {
        try {
            // Before any class and section have loaded students, only a "No data available" toast
            // is shown.
            if (!mListOfStu.isEmpty()) {
                List<KeyValuePairData> list_for_name = new ArrayList<>();
                for (AttendanceStatuses item : mListOfStu) {
                    if (item != null && item.getName() != null) {
                        KeyValuePairData pairData = new KeyValuePairData();
                        pairData.setId(item.getId());
                        // The label puts the enrollment number on a second line. getEnrollmentNo()
                        // must be non-null for named students.
                        pairData.setName(item.getName() + "\nEnrollment - " + item.getEnrollmentNo().getData());
                        list_for_name.add(pairData);
                    }
                }

                if (!list_for_name.isEmpty()) {
                    // Uses a plain Dialog, unlike the teacher picker's BottomSheetDialog, and
                    // passes it to the same setItems helper.
                    Dialog spinnerDialog = new Dialog(TchChatComposeActivity.this);
                    new MultipleSelectSpinnerWithSearch().setItems(this,
                            "Select Student", list_for_name, spinnerDialog, tvSpinStudent);

                    TextView tvOk = spinnerDialog.findViewById(com.db.nascorp.demo.R.id.tvOk);
                    TextView tvClearAll = spinnerDialog.findViewById(com.db.nascorp.demo.R.id.tvClearAll);

                    tvClearAll.setOnClickListener(v -> {
                        spinnerDialog.dismiss();
                        mListOfSelectedStu.clear();
                        mListOfStuItemName.clear();
                        tvSpinStudent.setText(getResources().getString(com.db.nascorp.demo.R.string.select));
                    });

                    tvOk.setOnClickListener(v -> {
                        spinnerDialog.dismiss();
                        mListOfSelectedStu.clear();
                        mListOfStuItemName.clear();
                        if (!list_for_name.isEmpty()) {
                            for (KeyValuePairData keyValuePairData : list_for_name) {
                                // Picks are read from the isSelected flags of the items passed to
                                // setItems, so each OK replaces the earlier selection.
                                if (keyValuePairData.isSelected()) {
                                    mListOfSelectedStu.add(keyValuePairData.getId());
                                    mListOfStuItemName.add(keyValuePairData.getName());
                                }
                            }

                            if (!mListOfStuItemName.isEmpty()) {
                                // Shows the chosen labels in list form, line breaks included.
                                tvSpinStudent.setText(mListOfStuItemName.toString());
                            } else {
                                tvSpinStudent.setText(getResources().getString(com.db.nascorp.demo.R.string.select));
                            }
                        }
                    });
                }
            } else {
                Toast.makeText(TchChatComposeActivity.this, "No data available !!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }
}//End of Class
