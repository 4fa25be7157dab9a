/*
 * Screen for logging a new visitor, or editing an existing visit, which then posts the entry to
 * the server through the Retrofit ApiInterface. onCreate starts getSpinDataForVisitor, whose
 * response feeds mSetDataInSpin to build every spinner, and that method ends by calling
 * mSetUpdateDataForEdit, so any prefill runs only after the spinner arrays exist. Photo and ID
 * files go through mOpenFileChooser, then the camera or document picker, then onActivityResult,
 * then mUploadFileToServer, which stores the returned file as JSON in mAttachment or
 * mAttachmentID. Picks are kept in nullable Integer fields, where null means nothing picked.
 * mValidation reads those fields, and mSaveVisitorData sends them all in one call.
 */
package com.db.nascorp.demo.VisitorLogin.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.db.nascorp.demo.VisitorLogin.Entity.MeetId;
import com.db.nascorp.demo.VisitorLogin.Entity.StuFts;
import com.db.nascorp.demo.VisitorLogin.Entity.StudentGardianImg;
import com.db.nascorp.demo.VisitorLogin.Entity.StudentsFtsDetails;
import com.db.nascorp.demo.VisitorLogin.Entity.VisitorDetails;
import com.db.nascorp.demo.VisitorLogin.Entity.VisitorDetailsData;
import com.db.nascorp.demo.VisitorLogin.Entity.VisitorSpinMasters;
import com.db.nascorp.demo.VisitorLogin.Entity.VisitorSpinMastersData;
import com.db.nascorp.demo.VisitorLogin.Entity.Visitors;
import com.db.nascorp.demo.VisitorLogin.RecyclerviewAdapter.AdapterForVisitorStudents;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each selection the form tracks is a nullable Integer field that starts as null. The spinner
 * listeners, the bottom sheets and the two prefill paths all write to these same fields, so the
 * last writer wins. mValidation and mSaveVisitorData only read the fields and never query the
 * spinners for IDs, which means a field set earlier keeps its value until something overwrites it.
 */
public class AddNewVisitorActivity extends AppCompatActivity {
    /**
     * The locale is fixed to US, so the text in tv_date always has Latin digits in day-month-year
     * order, whatever the device language. mSaveVisitorData sends that exact text as the insert
     * date. If the pattern changes, the date the server receives changes with it.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", new Locale("US"));
    /**
     * The hour uses the 24-hour field and is followed by an am/pm marker, so 14:30 shows as
     * "14:30: PM". The device locale applies here. This value is only displayed and is never sent
     * by mSaveVisitorData.
     */
    private final SimpleDateFormat mTime = new SimpleDateFormat("HH:mm: aa", Locale.getDefault());
    /**
     * Request code for the document picker started in openFileChooserOrCamera. onActivityResult
     * tells a picked document from a camera shot by this value.
     */
    private final int MY_REQUEST_CODE_FILE = 1;
    /**
     * Request code for both the camera intent and the camera permission request. onActivityResult
     * and onRequestPermissionsResult each match on this same number.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 2;
    private CircularImageView iv_CircularImageViewProfile;
    private LinearLayout ll_change_DP;
    private TextInputEditText et_name, et_contact, et_company, et_address, et_reason, et_remarks;
    private Spinner spin_teacher, spin_Category, spin_visitor_card_number;
    private TextView tv_date, tv_in_time;
    /**
     * mAttachment and mAttachmentID hold the uploaded photo and ID files as JSON text, and an
     * empty string means no file. mValidation refuses to save while mAttachment is empty.
     * mFromWhereAll is set to "Profile" or "AttachID" before a chooser opens, so the upload
     * callback knows which of the two to fill.
     */
    private String mAttachment = "", mAttachmentID = "", mFromWhereAll = "";
    private Button btn_save;
    /**
     * Progress dialog shared by the spinner load, the mobile lookup and the save. Each of those
     * methods replaces it with a new instance, and its callbacks dismiss whatever instance the
     * field holds when they run.
     */
    private SweetAlertDialog dialog;
    private LinearLayout ll_parent;
    /**
     * Login credentials read in onCreate. They are passed unchanged as the first arguments of
     * every server call on this screen and as text parts of the file upload.
     */
    private String mUsername;
    private String mPassword;
    //for search By mobile
    private EditText search_view;
    /**
     * Maps a meet-with display name to its server ID as text. The listener parses the ID back to
     * an Integer. Names are the keys, so if two entries share a name, the second put overwrites
     * the first, and both resolve to the later ID.
     */
    private final HashMap<String, String> mHashMapForMeetWith = new HashMap<>();
    private Integer spinMeetWithID = null;
    /**
     * Holds the visitor type spinner position itself, not a server ID: 0 for the placeholder, 1
     * for Outsider, 2 for Parent. That position is what gets sent on save.
     */
    private Integer mVisitorTypeID = null;
    private final HashMap<String, String> mHashMapForCategory = new HashMap<>();
    private Integer spinCategoryID = null;
    private String[] mCategoryArr = null;
    private final HashMap<String, String> mHashMapForCardNo = new HashMap<>();
    private Integer spinCardNoID = null;
    private String[] mCardNoArr = null;
    private final HashMap<String, String> mHashMapForRelation = new HashMap<>();
    private Integer spinRelationID = null;
    private String[] mRelationArr = null;

    /**
     * Rebuilt by both mSetDataInSpin and mSpinForEmp. The main employee spinner and the
     * bottom-sheet employee spinner read whichever contents it holds at the moment.
     */
    private final HashMap<String, String> mHashMapForEmployee = new HashMap<>();
    /**
     * Set by the main employee spinner, the bottom-sheet employee spinner or a prefill. It is
     * required when meet-with is at position 0, and the bottom sheet will not close while it is
     * null.
     */
    public Integer spinEmployeeID = null;
    private String[] mEmployeeArr = null;

    private Spinner spin_relation;
    private Spinner spin_Student_or_employee;
    private LinearLayout ll_employees;
    private LinearLayout ll_students;
    private String[] mStudentsArr;
    /**
     * Set only by mGetParentImage and sent with the save. It stays null if that method is never
     * called.
     */
    private Integer mProfileId;
    /**
     * Static, so a value would otherwise carry over from an earlier instance of this screen.
     * onCreate sets it to null first. Prefill writes it, it is public so code in other classes can
     * write it too, and mValidation requires it when meet-with is at position 1.
     */
    public static Integer spinStudentsID;
    private LinearLayout ll_parant_images;
    /**
     * visitorID is the existing visitor record, taken from the edit extra or a mobile lookup.
     * visitID is the visit being edited. Both stay null for a brand-new entry and are sent as they
     * are.
     */
    private String visitorID = null;
    private String visitID = null;
    private Button btn_save_with_otp;
    /**
     * Kept in a field because the camera app writes into this file while the activity waits.
     * onActivityResult uploads it only when the result is OK.
     */
    private File photoFile = null;
    private LinearLayout ll_attachment_ID;
    private TextView tv_attachment_fileName;
    private ImageView iv_cross_image;
    private String[] mVisitorTypeArr;
    private Spinner spin_VisitorType;
    private LinearLayout ll_relation;
    /**
     * Parsed master-data response. The prefill methods use it to confirm that an employee or
     * relation ID exists before selecting it.
     */
    private VisitorSpinMasters mSpinMasters;
    /**
     * Full employee list kept so mSpinForEmp can filter it by department each time the bottom
     * sheet's department changes.
     */
    private List<MeetId> mListOfEmp;
    private TextView tv_students, tv_employee;
    private int id;
    private String[] mDeptArr = null;
    private final HashMap<String, String> mHashMapForDept = new HashMap<>();
    public Integer spinDeptID = null;
    /**
     * Department list for the employee bottom sheet. It is only bound to a spinner when that sheet
     * opens.
     */
    private List<MeetId> mListOfDept;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_visitor);
        // Reset before anything else, so validation cannot pass on a student picked during an
        // earlier visit to this screen.
        spinStudentsID = null;

        // View lookup must happen before any listener is attached below, or every view field would
        // still be null.
        findViewByIDs();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolBarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolBarTitle.setText(getResources().getString(R.string.addNewVisitors));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Both values default to an empty string when the preferences hold no login.
        SharedPreferences pref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = pref.getString("Username", "");
        mPassword = pref.getString("Password", "");

        // Starts the async master load. Spinners and edit prefill only appear once its response
        // arrives, so the listeners below are attached while the spinners are still empty.
        getSpinDataForVisitor();
        try {
            // The keyboard's search action sends whatever is typed to the mobile-number lookup.
            // Any other editor action is not handled and passes through.
            search_view.setOnEditorActionListener((v, actionId, event) -> {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String mSearch = v.getText().toString();
                    getDetailsDataFromServer(mSearch);
                    handled = true;
                }
                return handled;
            });
            //search when the drawable at the right end of the field is tapped
            search_view.setOnTouchListener((v, event) -> {
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the
                // right-hand icon. With a field right edge of 1000 and an icon 60 wide, a finger
                // lift at a raw x of 940 or more runs the search. When the field is empty, the
                // listener returns false and the touch behaves normally.
                final int DRAWABLE_RIGHT = 2;
                if (search_view != null && !search_view.getText().toString().equalsIgnoreCase("")) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (event.getRawX() >= (search_view.getRight() - search_view.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                            getDetailsDataFromServer(search_view.getText().toString());
                            return true;
                        }
                    }
                }
                return false;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both rows open the same chooser. The tag passed in decides whether the upload fills the
        // photo or the ID attachment.
        ll_change_DP.setOnClickListener(v -> mOpenFileChooser("Profile"));
        ll_attachment_ID.setOnClickListener(v -> mOpenFileChooser("AttachID"));
        // Clearing the ID attachment empties mAttachmentID, so the save sends an empty ID field.
        // The photo is not affected.
        iv_cross_image.setOnClickListener(view -> {
            iv_cross_image.setVisibility(View.GONE);
            tv_attachment_fileName.setText("");
            mAttachmentID = "";
        });
        // Date and time are stamped once when the screen opens and are not refreshed before
        // saving.
        tv_date.setText(mSimpleDateFormat.format(new Date()));
        tv_in_time.setText(mTime.format(new Date()));
        // 0 saves normally, and 1 is the OTP save from the second button. mSetDataInSpin shows
        // that button only when meet-with is at position 1.
        btn_save.setOnClickListener(v -> mValidation(0));
        btn_save_with_otp.setOnClickListener(v -> mValidation(1));

        // A new bottom sheet is built on every tap. The search needs non-empty trimmed text.
        // Results are listed by mGetStudentBtFTS, which hands this sheet and tv_students to the
        // list adapter.
        ll_students.setOnClickListener(view -> {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(R.layout.layout_for_select_students);
            bottomSheetDialog.setCanceledOnTouchOutside(false);
            TextView tv_close = bottomSheetDialog.findViewById(R.id.tv_close);
            tv_close.setOnClickListener(view1 -> bottomSheetDialog.dismiss());
            EditText et_SearchStudents = bottomSheetDialog.findViewById(R.id.et_SearchStudents);
            RecyclerView mRecyclerViewStudents = bottomSheetDialog.findViewById(R.id.mRecyclerViewStudents);
            ImageButton imagebtn_search = bottomSheetDialog.findViewById(R.id.btn_search);

            imagebtn_search.setOnClickListener(view1 -> {
                // Hides the keyboard so the result list is not covered.
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                String etSearchStu = et_SearchStudents.getText().toString().trim();
                if (etSearchStu.isEmpty()) {
                    Toast.makeText(this, getResources().getString(R.string.emptySearch), Toast.LENGTH_SHORT).show();
                } else {
                    mGetStudentBtFTS(etSearchStu, mRecyclerViewStudents, bottomSheetDialog);
                }
            });
            bottomSheetDialog.show();

        });
        // A new sheet is built on each tap. A department spinner, when departments exist, filters
        // the employee spinner through mSpinForEmp. The sheet is dismissed only from its close
        // label or once an employee ID is set.
        ll_employees.setOnClickListener(view -> {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(R.layout.layout_for_select_emp);
            bottomSheetDialog.setCanceledOnTouchOutside(false);
            TextView tv_close = bottomSheetDialog.findViewById(R.id.tv_close);
            tv_close.setOnClickListener(view1 -> bottomSheetDialog.dismiss());
            SearchableSpinner spin_department = bottomSheetDialog.findViewById(R.id.spin_department);
            SearchableSpinner spin_emp = bottomSheetDialog.findViewById(R.id.spin_emp);

            if (mListOfDept != null && mListOfDept.size() > 0) {
                try {
                    mHashMapForDept.clear();
                    // The array is one longer than the list because slot 0 is the placeholder.
                    // With 3 departments the array has 4 entries, and department i sits at i + 1.
                    mDeptArr = new String[mListOfDept.size() + 1];
                    mDeptArr[0] = "-- select --";
                    for (int i = 0; i < mListOfDept.size(); i++) {
                        mDeptArr[i + 1] = mListOfDept.get(i).getName();
                        mHashMapForDept.put(mListOfDept.get(i).getName(), String.valueOf(mListOfDept.get(i).getId()));
                    }
                    ArrayAdapter<String> deptAdapter = new ArrayAdapter<>(AddNewVisitorActivity.this, R.layout.custom_spin_item, mDeptArr);
                    deptAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_department.setAdapter(deptAdapter);
                    spin_department.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Choosing the placeholder lists every employee again but leaves
                            // spinDeptID at its previous value, and that value is still sent on
                            // save.
                            if (spin_department.getSelectedItemPosition() != 0) {
                                spinDeptID = Integer.parseInt(Objects.requireNonNull(mHashMapForDept.get(spin_department.getSelectedItem().toString())));
                                mSpinForEmp(spin_emp, spinDeptID);
                            } else {
                                mSpinForEmp(spin_emp, null);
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

            // Closing is allowed when spinEmployeeID is non-null, even if that value came from a
            // prefill or the main spinner and not from this sheet.
            Button btn_selectEmp = bottomSheetDialog.findViewById(R.id.btn_selectEmp);
            btn_selectEmp.setOnClickListener(view1 -> {
                if (spinEmployeeID == null) {
                    Toast.makeText(this, "Please select Employee !!", Toast.LENGTH_SHORT).show();
                } else {
                    bottomSheetDialog.dismiss();
                }
            });
            bottomSheetDialog.show();
        });

    }

    /**
     * Fills the sheet's employee spinner. With a department ID it keeps only employees whose
     * department matches, and with null it keeps all of them. A placeholder goes first. Picking a
     * real entry sets spinEmployeeID and writes the name into tv_employee. When mListOfEmp is null
     * or empty, the spinner is left untouched.
     */
    private void mSpinForEmp(SearchableSpinner spin_emp, Integer departmentId) {
        if (mListOfEmp != null && mListOfEmp.size() > 0) {
            List<MeetId> mListOfDeptEmp = new ArrayList<>();
            if (departmentId != null) {
                for (MeetId emp : mListOfEmp) {
                    // Comparing against intValue() makes this a numeric test rather than a
                    // comparison of Integer references.
                    if (emp.getDepartment_id() == departmentId.intValue()) {
                        mListOfDeptEmp.add(emp);
                    }
                }
            } else {
                mListOfDeptEmp.addAll(mListOfEmp);
            }
            try {
                // This map is shared with the main employee spinner. After filtering, it holds
                // only this department's employees, and name lookups from either spinner see the
                // reduced set.
                mHashMapForEmployee.clear();
                // A department with no matching employees gives an array holding only the
                // placeholder, so nothing can be picked and the sheet stays open.
                mEmployeeArr = new String[mListOfDeptEmp.size() + 1];
                mEmployeeArr[0] = "-- select --";
                for (int i = 0; i < mListOfDeptEmp.size(); i++) {

                    mEmployeeArr[i + 1] = mListOfDeptEmp.get(i).getName();
                    mHashMapForEmployee.put(mListOfDeptEmp.get(i).getName(), String.valueOf(mListOfDeptEmp.get(i).getId()));
                }
                ArrayAdapter<String> empAdapter = new ArrayAdapter<>(AddNewVisitorActivity.this, R.layout.custom_spin_item, mEmployeeArr);
                empAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_emp.setAdapter(empAdapter);
                spin_emp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (spin_emp.getSelectedItemPosition() != 0) {
                            spinEmployeeID = Integer.parseInt(Objects.requireNonNull(mHashMapForEmployee.get(spin_emp.getSelectedItem().toString())));
                            tv_employee.setText(spin_emp.getSelectedItem().toString());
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

    /**
     * Edit mode. It reads the "mVisitorDetails" extra, and without it nothing changes. It selects
     * spinner entries by matching names or IDs in arrays built by mSetDataInSpin, which is why it
     * runs at the end of that method. The photo row is hidden, so the existing photo is kept as it
     * is.
     */
    private void mSetUpdateDataForEdit() {
        try {
            Visitors mVisitorDetails = (Visitors) getIntent().getSerializableExtra("mVisitorDetails");
            if (mVisitorDetails != null) {
                visitID = mVisitorDetails.getId();
                ll_change_DP.setVisibility(View.GONE);
                if (mVisitorDetails.getVisitor_type_id() != null && mVisitorDetails.getVisitor_type_id().getName() != null) {
                    // Name match ignores case, and if two entries match, the later index wins. A
                    // stored type of "parent" selects position 2.
                    for (int i = 0; i < mVisitorTypeArr.length; i++) {
                        if (mVisitorDetails.getVisitor_type_id().getName().equalsIgnoreCase(mVisitorTypeArr[i])) {
                            spin_VisitorType.setSelection(i);
                        }
                    }
                }
                // Visitor ID, photo, ID attachment, contact and name are filled only when the
                // stored photo has a serving URL. Without one, none of these are copied.
                if (mVisitorDetails.getVisitorId() != null && mVisitorDetails.getVisitorId().getImage() != null && mVisitorDetails.getVisitorId().getImage().getServingUrl() != null) {
                    visitorID = String.valueOf(mVisitorDetails.getVisitorId().getId());
                    // The stored image is turned back into the JSON form that the upload path also
                    // produces, so an unchanged photo is sent in the same shape as a newly
                    // uploaded one.
                    mAttachment = AndroidUtils.getJsonFromObj(mVisitorDetails.getVisitorId().getImage());
                    Picasso.with(AddNewVisitorActivity.this).load(mVisitorDetails.getVisitorId().getImage().getServingUrl()).into(iv_CircularImageViewProfile);
                    if (mVisitorDetails.getVisitorId().getAttachment() != null) {
                        mAttachmentID = AndroidUtils.getJsonFromObj(mVisitorDetails.getVisitorId().getAttachment());
                        iv_cross_image.setVisibility(View.VISIBLE);
                        tv_attachment_fileName.setText(mVisitorDetails.getVisitorId().getAttachment().getFilename());
                    }
                    if (mVisitorDetails.getVisitorId().getContact_no() != null && !mVisitorDetails.getVisitorId().getContact_no().equalsIgnoreCase("")) {
                        et_contact.setText(mVisitorDetails.getVisitorId().getContact_no());
                    }
                    if (mVisitorDetails.getVisitorId().getName() != null && !mVisitorDetails.getVisitorId().getName().equalsIgnoreCase("")) {
                        et_name.setText(mVisitorDetails.getVisitorId().getName());
                    }
                }
                // A meet-with ID of 1 takes the employee route, which also fills the student when
                // a profile is present. An ID of 2 fills only the student. Any other non-zero ID
                // fills neither.
                if (mVisitorDetails.getTo_meet_id() != null && mVisitorDetails.getTo_meet_id().getId() != 0) {
                    if (mVisitorDetails.getTo_meet_id().getId() == 1) {
                        // The employee is taken only if its ID appears in the master employee
                        // list, so a stored employee missing from the masters leaves
                        // spinEmployeeID unset.
                        if (mVisitorDetails.getEmployee_id() != null && this.mSpinMasters != null && this.mSpinMasters.getData() != null && this.mSpinMasters.getData().getEmployees() != null && !this.mSpinMasters.getData().getEmployees().isEmpty()) {
                            for (int ii = 0; ii < this.mSpinMasters.getData().getEmployees().size(); ii++) {
                                int idOfEMp = this.mSpinMasters.getData().getEmployees().get(ii).getId();
                                if (mVisitorDetails.getEmployee_id().getId() == idOfEMp) {
                                    spinEmployeeID = mVisitorDetails.getEmployee_id().getId();
                                    tv_employee.setText(mVisitorDetails.getEmployee_id().getName());
                                    if (mVisitorDetails.getProfile_id() != null && mVisitorDetails.getProfile_id().getName() != null) {
                                        spinStudentsID = mVisitorDetails.getProfile_id().getId();
                                        // The label joins the name and the enrollment number, so a
                                        // name N with number 12 shows as "N ( Adm No. 12) ".
                                        String stuName = mVisitorDetails.getProfile_id().getName() + " ( Adm No. " + mVisitorDetails.getProfile_id().getEnrollmentNo() + ") ";
                                        tv_students.setText(stuName);
                                    }
                                }
                            }
                        }
                    } else if (mVisitorDetails.getTo_meet_id().getId() == 2) {
                        if (mVisitorDetails.getProfile_id() != null && mVisitorDetails.getProfile_id().getName() != null) {
                            spinStudentsID = mVisitorDetails.getProfile_id().getId();
                            tv_students.setText(mVisitorDetails.getProfile_id().getName());
                        }
                    }

                }

                // The category array has no placeholder, so a matching index i is also spinner
                // position i.
                if (mVisitorDetails.getCategory_id() != null && mVisitorDetails.getCategory_id().getId() != 0) {
                    if (mCategoryArr != null && mCategoryArr.length > 0) {
                        for (int i = 0; i < mCategoryArr.length; i++) {
                            if (mVisitorDetails.getCategory_id().getName().equalsIgnoreCase(mCategoryArr[i])) {
                                spin_Category.setSelection(i);
                            }
                        }
                    }
                }

                // The relation is matched by ID against the master list. The master list has no
                // placeholder but the spinner does, so master index 2 selects spinner position 3.
                if (mVisitorDetails.getRelation_id() != null) {
                    if (this.mSpinMasters != null && this.mSpinMasters.getData() != null && this.mSpinMasters.getData().getRelations() != null && !this.mSpinMasters.getData().getRelations().isEmpty()) {
                        for (int i = 0; i < this.mSpinMasters.getData().getRelations().size(); i++) {
                            int idOfRelation = this.mSpinMasters.getData().getRelations().get(i).getId();
                            if (mVisitorDetails.getRelation_id().getId() == idOfRelation) {
                                // the relation spinner starts with a "--select--" entry
                                spin_relation.setSelection(i + 1);
                            }
                        }
                    }
                }

                // The card array already starts with its placeholder, so a matching index is the
                // spinner position as it is.
                if (mVisitorDetails.getCard_id() != null && mVisitorDetails.getCard_id().getId() != 0) {
                    if (mCardNoArr != null && mCardNoArr.length > 0) {
                        for (int i = 0; i < mCardNoArr.length; i++) {
                            if (mVisitorDetails.getCard_id().getName().equalsIgnoreCase(mCardNoArr[i])) {
                                spin_visitor_card_number.setSelection(i);
                            }
                        }
                    }
                }

                if (mVisitorDetails.getCompany() != null && !mVisitorDetails.getCompany().equalsIgnoreCase("")) {
                    et_company.setText(mVisitorDetails.getCompany());
                }
                if (mVisitorDetails.getAddress() != null && !mVisitorDetails.getAddress().equalsIgnoreCase("")) {
                    et_address.setText(mVisitorDetails.getAddress());
                }
                if (mVisitorDetails.getReason() != null && !mVisitorDetails.getReason().equalsIgnoreCase("")) {
                    et_reason.setText(mVisitorDetails.getReason());
                }
                if (mVisitorDetails.getRemarks() != null && !mVisitorDetails.getRemarks().equalsIgnoreCase("")) {
                    et_remarks.setText(mVisitorDetails.getRemarks());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast, so only one message
     * appears per tap. Meet-with position 0 requires an employee and position 1 requires a
     * student. Relation and card are never required, and otpType is passed through unchanged.
     */
    private void mValidation(Integer otpType) {
        try {
            if (spin_VisitorType.getSelectedItemPosition() == 0) {
                mShowErrorMessage("Please select visitor type !");
            } else if (mAttachment == null || mAttachment.equalsIgnoreCase("")) {
                mShowErrorMessage("Please click Visitor's Photo !");
            } else if (Objects.requireNonNull(et_name.getText()).toString().trim().equalsIgnoreCase("")) {
                mShowErrorMessage("Name can not be empty !");
            } else if (Objects.requireNonNull(et_contact.getText()).toString().trim().equalsIgnoreCase("")) {
                mShowErrorMessage("Contact No. can not be empty !");
            } else if (Objects.requireNonNull(et_reason.getText()).toString().trim().equalsIgnoreCase("")) {
                mShowErrorMessage("Reason can not be empty !");
            } else if (spinCategoryID == null) {
                mShowErrorMessage("Please select Category !");
            } else if (spin_teacher.getSelectedItemPosition() == 0 && spinEmployeeID == null) {
                mShowErrorMessage("Please fill employee Name !");
            } else if (spin_teacher.getSelectedItemPosition() == 1 && spinStudentsID == null) {
                mShowErrorMessage("Please fill Student Name !");
            } else {
                mSaveVisitorData(otpType);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.errorInSaving), Toast.LENGTH_SHORT).show();
        }
    }

    //method for save visitor data on server
    private void mSaveVisitorData(Integer otpType) {
        String name = Objects.requireNonNull(et_name.getText()).toString().trim();
        String contact = Objects.requireNonNull(et_contact.getText()).toString().trim();
        String company = Objects.requireNonNull(et_company.getText()).toString().trim();
        String addr = Objects.requireNonNull(et_address.getText()).toString().trim();
        String remarks = Objects.requireNonNull(et_remarks.getText()).toString().trim();
        String reason = Objects.requireNonNull(et_reason.getText()).toString().trim();
        // The date text stamped in onCreate, in day-month-year order with Latin digits.
        String insertDt = tv_date.getText().toString().trim();
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        // The dialog is shown before the connection check, so the offline branch and every
        // callback path dismiss it themselves.
        dialog.show();
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                // The argument order must follow mAddVisitorEntry exactly. Retrofit delivers the
                // callback on the main thread, so the toasts and the navigation inside it can
                // touch views directly.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mAddVisitorEntry(mUsername, mPassword, visitID, visitorID, mAttachment, name, contact, insertDt, spinMeetWithID, "", spinRelationID, null, company, addr, spinCategoryID, remarks, reason, spinCardNoID, mProfileId, spinStudentsID, spinEmployeeID, otpType, null, mAttachmentID, mVisitorTypeID, spinDeptID).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() == null) {
                            Toast.makeText(AddNewVisitorActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                        if (response.body() != null) {
                            if (response.body() != null) {
                                // A JSON status of 1 means success. Any other value is shown
                                // through the "err" string from the same body.
                                if (response.body().get("status").getAsInt() == 1) {
                                    Toast.makeText(AddNewVisitorActivity.this, getResources().getString(R.string.saveSuccessfully), Toast.LENGTH_SHORT).show();
                                    Intent i = new Intent(AddNewVisitorActivity.this, VisitorListActivity.class);
                                    startActivity(i);
                                    // finish() removes this form from the back stack, so pressing
                                    // back from the visitor list does not return to the filled-in
                                    // entry.
                                    finish();
                                } else {
                                    Toast.makeText(AddNewVisitorActivity.this, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AddNewVisitorActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(this, getResources().getString(R.string.errorInSaving), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(AddNewVisitorActivity.this);
        }

    }

    /**
     * Shows a short toast. Any exception from the toast is printed and swallowed.
     */
    private void mShowErrorMessage(final String messageToDisplay) {
        try {
            Toast.makeText(this, messageToDisplay, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //method for get spin data
    private void getSpinDataForVisitor() {
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getSpinDataForVisitor(mUsername, mPassword).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() == null) {
                            Toast.makeText(AddNewVisitorActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                        if (response.body() != null) {
                            if (response.body() != null) {
                                if (response.body().get("status").getAsInt() == 1) {
                                    Gson gson = new Gson();
                                    // The result is also kept in mSpinMasters, which later
                                    // prefills need for ID checks.
                                    mSpinMasters = gson.fromJson(response.body(), VisitorSpinMasters.class);
                                    if (mSpinMasters != null && mSpinMasters.getData() != null) {
                                        //set Data In Spin
                                        mSetDataInSpin(mSpinMasters.getData());

                                    }
                                } else {
                                    Toast.makeText(AddNewVisitorActivity.this, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AddNewVisitorActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(AddNewVisitorActivity.this);
        }

    }

    //set Data In Spin
    private void mSetDataInSpin(VisitorSpinMastersData mDataListForSpin) {
        if (mDataListForSpin != null) {
            try {
                // The type list is fixed on the device, and the position is sent as the type ID:
                // placeholder 0, Outsider 1, Parent 2.
                mVisitorTypeArr = new String[]{"-- select --", "Outsider", "Parent"};
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.custom_spin_item, mVisitorTypeArr);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_VisitorType.setAdapter(adapter);
                spin_VisitorType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                        mVisitorTypeID = spin_VisitorType.getSelectedItemPosition();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                if (mDataListForSpin.getMeetWith() != null && !mDataListForSpin.getMeetWith().isEmpty()) {
                    try {
                        mHashMapForMeetWith.clear();
                        // No placeholder here, so the first entry is selected straight away and
                        // spinMeetWithID is set from the start.
                        String[] mMeetWith = new String[mDataListForSpin.getMeetWith().size()];
                        for (int i = 0; i < mDataListForSpin.getMeetWith().size(); i++) {
                            mMeetWith[i] = mDataListForSpin.getMeetWith().get(i).getName();
                            mHashMapForMeetWith.put(mDataListForSpin.getMeetWith().get(i).getName(), String.valueOf(mDataListForSpin.getMeetWith().get(i).getId()));
                        }
                        ArrayAdapter<String> meetWithAdapter = new ArrayAdapter<>(AddNewVisitorActivity.this, R.layout.custom_spin_item, mMeetWith);
                        meetWithAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spin_teacher.setAdapter(meetWithAdapter);
                        spin_teacher.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                spinMeetWithID = Integer.parseInt(Objects.requireNonNull(mHashMapForMeetWith.get(spin_teacher.getSelectedItem().toString())));
                                // Position drives the layout. 0 shows the employee picker and
                                // hides the OTP button and relation. 1 shows the OTP button and
                                // relation and hides the employee picker. mValidation uses these
                                // same positions, so the server's list order decides which entry
                                // counts as employee and which as student.
                                if (spin_teacher.getSelectedItemPosition() == 0) {
                                    ll_employees.setVisibility(View.VISIBLE);
                                    btn_save_with_otp.setVisibility(View.GONE);
                                    ll_relation.setVisibility(View.GONE);
                                } else if ((spin_teacher.getSelectedItemPosition() == 1)) {
                                    ll_employees.setVisibility(View.GONE);
                                    btn_save_with_otp.setVisibility(View.VISIBLE);
                                    ll_relation.setVisibility(View.VISIBLE);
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

                if (mDataListForSpin.getCategories() != null && !mDataListForSpin.getCategories().isEmpty()) {
                    try {
                        mHashMapForCategory.clear();
                        mCategoryArr = new String[mDataListForSpin.getCategories().size()];
                        for (int i = 0; i < mDataListForSpin.getCategories().size(); i++) {
                            mCategoryArr[i] = mDataListForSpin.getCategories().get(i).getName();
                            mHashMapForCategory.put(mDataListForSpin.getCategories().get(i).getName(), String.valueOf(mDataListForSpin.getCategories().get(i).getId()));
                        }
                        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(AddNewVisitorActivity.this, R.layout.custom_spin_item, mCategoryArr);
                        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spin_Category.setAdapter(categoryAdapter);
                        spin_Category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                spinCategoryID = Integer.parseInt(Objects.requireNonNull(mHashMapForCategory.get(spin_Category.getSelectedItem().toString())));
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (mDataListForSpin.getVisitingCards() != null && !mDataListForSpin.getVisitingCards().isEmpty()) {
                    try {
                        mHashMapForCardNo.clear();
                        // Slot 0 is the placeholder, so card i from the server sits at index i +
                        // 1.
                        mCardNoArr = new String[mDataListForSpin.getVisitingCards().size() + 1];
                        mCardNoArr[0] = "--select--";
                        for (int i = 0; i < mDataListForSpin.getVisitingCards().size(); i++) {
                            mCardNoArr[i + 1] = mDataListForSpin.getVisitingCards().get(i).getName();
                            mHashMapForCardNo.put(mDataListForSpin.getVisitingCards().get(i).getName(), String.valueOf(mDataListForSpin.getVisitingCards().get(i).getId()));
                        }
                        ArrayAdapter<String> cardNoAdapter = new ArrayAdapter<>(AddNewVisitorActivity.this, R.layout.custom_spin_item, mCardNoArr);
                        cardNoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spin_visitor_card_number.setAdapter(cardNoAdapter);
                        spin_visitor_card_number.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Returning to the placeholder does not clear spinCardNoID, so a
                                // card picked earlier is still sent.
                                if (spin_visitor_card_number.getSelectedItemPosition() != 0) {
                                    spinCardNoID = Integer.parseInt(Objects.requireNonNull(mHashMapForCardNo.get(spin_visitor_card_number.getSelectedItem().toString())));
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

                if (mDataListForSpin.getRelations() != null && !mDataListForSpin.getRelations().isEmpty()) {
                    try {
                        mHashMapForRelation.clear();
                        // The same placeholder layout as the cards. mSetDataInItemFields relies on
                        // this when it matches relation names directly against this array.
                        mRelationArr = new String[mDataListForSpin.getRelations().size() + 1];
                        mRelationArr[0] = "--select--";
                        for (int i = 0; i < mDataListForSpin.getRelations().size(); i++) {
                            mRelationArr[i + 1] = mDataListForSpin.getRelations().get(i).getName();
                            mHashMapForRelation.put(mDataListForSpin.getRelations().get(i).getName(), String.valueOf(mDataListForSpin.getRelations().get(i).getId()));
                        }
                        ArrayAdapter<String> relationAdapter = new ArrayAdapter<>(AddNewVisitorActivity.this, R.layout.custom_spin_item, mRelationArr);
                        relationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spin_relation.setAdapter(relationAdapter);
                        spin_relation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // As with cards, choosing the placeholder leaves the earlier
                                // relation ID in place.
                                if (spin_relation.getSelectedItemPosition() != 0) {
                                    spinRelationID = Integer.parseInt(Objects.requireNonNull(mHashMapForRelation.get(spin_relation.getSelectedItem().toString())));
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


                if (mDataListForSpin.getDepartment() != null && mDataListForSpin.getDepartment().size() > 0) {
                    try {
                        // Departments are only stored here. The department spinner is built when
                        // the employee sheet opens.
                        mListOfDept = new ArrayList<>();
                        mListOfDept.addAll(mDataListForSpin.getDepartment());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (mDataListForSpin.getEmployees() != null && mDataListForSpin.getEmployees().size() > 0) {
                    try {
                        // The copy kept in mListOfEmp lets the bottom sheet filter it. The main
                        // employee spinner built just below lists every employee behind a
                        // placeholder.
                        mListOfEmp = new ArrayList<>();
                        mListOfEmp.addAll(mDataListForSpin.getEmployees());

                        mHashMapForEmployee.clear();
                        mEmployeeArr = new String[mDataListForSpin.getEmployees().size() + 1];
                        mEmployeeArr[0] = "-- select employee --";
                        for (int i = 0; i < mDataListForSpin.getEmployees().size(); i++) {

                            mEmployeeArr[i + 1] = mDataListForSpin.getEmployees().get(i).getName();
                            mHashMapForEmployee.put(mDataListForSpin.getEmployees().get(i).getName(), String.valueOf(mDataListForSpin.getEmployees().get(i).getId()));
                        }
                        ArrayAdapter<String> studentOrEmployeeAdapter = new ArrayAdapter<>(AddNewVisitorActivity.this, R.layout.custom_spin_item, mEmployeeArr);
                        studentOrEmployeeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spin_Student_or_employee.setAdapter(studentOrEmployeeAdapter);
                        spin_Student_or_employee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                if (spin_Student_or_employee.getSelectedItemPosition() != 0) {
                                    spinEmployeeID = Integer.parseInt(Objects.requireNonNull(mHashMapForEmployee.get(spin_Student_or_employee.getSelectedItem().toString())));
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

                // Must stay last, because edit prefill selects positions in the arrays built above
                // and checks IDs in mSpinMasters.
                mSetUpdateDataForEdit();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    //get Parent images
    public void mGetParentImage(StudentGardianImg mParentImage) {
        if (mParentImage != null) {
            try {
                ll_parant_images.setVisibility(View.VISIBLE);
                // This is the only place mProfileId is set.
                mProfileId = mParentImage.getToMeetProfileId();
                ImageView iv_Circular_img = findViewById(R.id.iv_Circular_Img);
                if (mParentImage.getImg() != null) {
                    Picasso.with(AddNewVisitorActivity.this).load(mParentImage.getImg()).into(iv_Circular_img);
                    // A new dialog is created on every tap and is not kept anywhere, so repeated
                    // taps stack separate dialogs.
                    iv_Circular_img.setOnClickListener(view -> {
                        try {
                            Dialog dialog = new Dialog(AddNewVisitorActivity.this);
                            dialog.setContentView(R.layout.layout_show_guardian_image);
                            ImageView iv_show_dp = dialog.findViewById(R.id.iv_show_dp);
                            Picasso.with(AddNewVisitorActivity.this).load(mParentImage.getImg()).into(iv_show_dp);
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    Picasso.with(AddNewVisitorActivity.this).load(R.drawable.dummy_user).into(iv_Circular_img);
                }

                /// get father Img
                ImageView iv_fatherImg = findViewById(R.id.iv_Circular_fatherImg);
                if (mParentImage.getFatherImg() != null) {
                    Picasso.with(AddNewVisitorActivity.this).load(mParentImage.getFatherImg()).into(iv_fatherImg);
                    iv_fatherImg.setOnClickListener(view -> {
                        try {
                            Dialog dialog = new Dialog(AddNewVisitorActivity.this);
                            dialog.setContentView(R.layout.layout_show_guardian_image);
                            ImageView iv_show_dp = dialog.findViewById(R.id.iv_show_dp);
                            Picasso.with(AddNewVisitorActivity.this).load(mParentImage.getFatherImg()).into(iv_show_dp);
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

                } else {
                    Picasso.with(AddNewVisitorActivity.this).load(R.drawable.dummy_user).into(iv_fatherImg);
                }

                ImageView iv_motherImg = findViewById(R.id.iv_Circular_motherImg);
                if (mParentImage.getMotherImg() != null) {
                    Picasso.with(AddNewVisitorActivity.this).load(mParentImage.getMotherImg()).into(iv_motherImg);
                    iv_motherImg.setOnClickListener(view -> {
                        try {
                            Dialog dialog = new Dialog(AddNewVisitorActivity.this);
                            dialog.setContentView(R.layout.layout_show_guardian_image);
                            ImageView iv_show_dp = dialog.findViewById(R.id.iv_show_dp);
                            Picasso.with(AddNewVisitorActivity.this).load(mParentImage.getMotherImg()).into(iv_show_dp);
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    Picasso.with(AddNewVisitorActivity.this).load(R.drawable.dummy_user).into(iv_motherImg);
                }

                ImageView iv_grdImg = findViewById(R.id.iv_Circular_grdImg);
                if (mParentImage.getGardianImg() != null) {
                    Picasso.with(AddNewVisitorActivity.this).load(mParentImage.getGardianImg()).into(iv_grdImg);
                    iv_grdImg.setOnClickListener(view -> {
                        try {
                            Dialog dialog = new Dialog(AddNewVisitorActivity.this);
                            dialog.setContentView(R.layout.layout_show_guardian_image);
                            ImageView iv_show_dp = dialog.findViewById(R.id.iv_show_dp);
                            Picasso.with(AddNewVisitorActivity.this).load(mParentImage.getGardianImg()).into(iv_show_dp);
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    Picasso.with(AddNewVisitorActivity.this).load(R.drawable.dummy_user).into(iv_grdImg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ll_parant_images.setVisibility(View.GONE);
            }
        }
    }

    //search students on the server and list them in the bottom sheet
    private void mGetStudentBtFTS(String etSearchStu, RecyclerView mRecyclerViewStudents, BottomSheetDialog bottomSheetDialog) {
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getStudentsDataByFts(mUsername, mPassword, etSearchStu).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (response.body() != null) {
                            if (response.body().get("status").getAsInt() == 1) {

                                StuFts mFtsResponse = new Gson().fromJson(response.body(), StuFts.class);
                                if (mFtsResponse != null) {
                                    try {
                                        if (mFtsResponse.getData() != null) {
                                            if (mFtsResponse.getData().getStudents() != null && mFtsResponse.getData().getStudents().size() > 0) {
                                                List<StudentsFtsDetails> mListsFts = mFtsResponse.getData().getStudents();
                                                // The adapter gets a new list object, but the flag
                                                // reset still changes the student objects parsed
                                                // from this response.
                                                List<StudentsFtsDetails> mList = new ArrayList<>(mListsFts);
                                                if (mList.size() > 0) {

                                                    for (int i = 0; i < mList.size(); i++) {
                                                        mList.get(i).setSelected(false);
                                                    }
                                                    mRecyclerViewStudents.setVisibility(View.VISIBLE);
                                                    LinearLayoutManager layoutManager = new LinearLayoutManager(AddNewVisitorActivity.this);
                                                    mRecyclerViewStudents.setLayoutManager(layoutManager);
                                                    mRecyclerViewStudents.setItemAnimator(new DefaultItemAnimator());
                                                    AdapterForVisitorStudents mNewAdapter = new AdapterForVisitorStudents(AddNewVisitorActivity.this, mList, bottomSheetDialog, tv_students, "Add_Visitor");
                                                    mRecyclerViewStudents.setAdapter(mNewAdapter);
                                                }
                                            } else {
                                                mRecyclerViewStudents.setVisibility(View.GONE);
                                                Toast.makeText(AddNewVisitorActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                Toast.makeText(AddNewVisitorActivity.this, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        Toast.makeText(AddNewVisitorActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(AddNewVisitorActivity.this);

        }
    }

    /**
     * method for get visitor details by mobile number
     */
    private void getDetailsDataFromServer(String mSearch) {
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getDetailsOnMobileNo(mUsername, mPassword, mSearch).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (response.body() != null) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            if (response.body() != null) {
                                if (response.body().get("status").getAsInt() == 1) {
                                    // Logs the whole response body under this tag on every
                                    // successful lookup.
                                    Log.e("Search By Mob : ", response.body().toString());
                                    VisitorDetails mVisitorDetails = new Gson().fromJson(response.body(), VisitorDetails.class);
                                    if (mVisitorDetails != null && mVisitorDetails.getData() != null) {
                                        mSetDataInItemFields(mVisitorDetails.getData());
                                    }
                                } else {
                                    Toast.makeText(AddNewVisitorActivity.this, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AddNewVisitorActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(AddNewVisitorActivity.this);
        }
    }

    //method for set Data In Item Fields
    private void mSetDataInItemFields(VisitorDetailsData mDetailsData) {
        if (mDetailsData != null) {
            try {
                Visitors mVisitorDet = mDetailsData.getVisitor();    //get visitor details
                if (mVisitorDet.getVisitorId() != null && mVisitorDet.getVisitorId().getId() != null && mVisitorDet.getVisitorId().getName() != null) {
                    visitorID = String.valueOf(mVisitorDet.getVisitorId().getId());
                    et_name.setText(mVisitorDet.getVisitorId().getName());
                    if (mVisitorDet.getVisitor_type_id() != null && mVisitorDet.getVisitor_type_id().getName() != null) {
                        for (int i = 0; i < mVisitorTypeArr.length; i++) {
                            if (mVisitorDet.getVisitor_type_id().getName().equalsIgnoreCase(mVisitorTypeArr[i])) {
                                spin_VisitorType.setSelection(i);
                            }
                        }
                    }
                    // The photo block sets visitorID, mAttachment and the picture again. It also
                    // sets the attachment, contact and name, but only when a serving URL exists.
                    if (mVisitorDet.getVisitorId() != null && mVisitorDet.getVisitorId().getImage() != null && mVisitorDet.getVisitorId().getImage().getServingUrl() != null) {
                        visitorID = String.valueOf(mVisitorDet.getVisitorId().getId());
                        mAttachment = AndroidUtils.getJsonFromObj(mVisitorDet.getVisitorId().getImage());
                        Picasso.with(AddNewVisitorActivity.this).load(mVisitorDet.getVisitorId().getImage().getServingUrl()).into(iv_CircularImageViewProfile);
                        if (mVisitorDet.getVisitorId().getAttachment() != null) {
                            mAttachmentID = AndroidUtils.getJsonFromObj(mVisitorDet.getVisitorId().getAttachment());
                            iv_cross_image.setVisibility(View.VISIBLE);
                            tv_attachment_fileName.setText(mVisitorDet.getVisitorId().getAttachment().getFilename());
                        }
                        if (mVisitorDet.getVisitorId().getContact_no() != null && !mVisitorDet.getVisitorId().getContact_no().equalsIgnoreCase("")) {
                            et_contact.setText(mVisitorDet.getVisitorId().getContact_no());
                        }
                        if (mVisitorDet.getVisitorId().getName() != null && !mVisitorDet.getVisitorId().getName().equalsIgnoreCase("")) {
                            et_name.setText(mVisitorDet.getVisitorId().getName());
                        }
                    }
                    // The contact is copied even when the visitor has no photo, which the block
                    // above does not do.
                    if (mVisitorDet.getVisitorId().getContact_no() != null && !mVisitorDet.getVisitorId().getContact_no().equalsIgnoreCase("")) {
                        et_contact.setText(mVisitorDet.getVisitorId().getContact_no());
                    }
                    if (mVisitorDet.getAddress() != null && !mVisitorDet.getAddress().equalsIgnoreCase("")) {
                        et_address.setText(mVisitorDet.getAddress());
                    }
                    if (mVisitorDet.getCompany() != null && !mVisitorDet.getCompany().equalsIgnoreCase("")) {
                        et_company.setText(mVisitorDet.getCompany());
                    }
                    if (mVisitorDet.getCategory_id() != null && mVisitorDet.getCategory_id().getId() != 0) {
                        if (mCategoryArr != null && mCategoryArr.length > 0) {
                            for (int i = 0; i < mCategoryArr.length; i++) {
                                if (mVisitorDet.getCategory_id().getName().equalsIgnoreCase(mCategoryArr[i])) {
                                    spin_Category.setSelection(i);
                                }
                            }
                        }
                    }
                    if (mVisitorDet.getRelation_id() != null && mVisitorDet.getRelation_id().getId() != 0) {
                        if (mRelationArr != null && mRelationArr.length > 0) {
                            for (int i = 0; i < mRelationArr.length; i++) {
                                if (mVisitorDet.getRelation_id().getName().equalsIgnoreCase(mRelationArr[i])) {
                                    spin_relation.setSelection(i);
                                }
                            }
                        }
                    }
                    if (mVisitorDet.getTo_meet_id() != null && mVisitorDet.getTo_meet_id().getId() != 0) {
                        if (mVisitorDet.getTo_meet_id().getId() == 1) {
                            if (mVisitorDet.getEmployee_id() != null && this.mSpinMasters != null && this.mSpinMasters.getData() != null && this.mSpinMasters.getData().getEmployees() != null && !this.mSpinMasters.getData().getEmployees().isEmpty()) {
                                for (int i = 0; i < this.mSpinMasters.getData().getEmployees().size(); i++) {
                                    int idOfEMp = this.mSpinMasters.getData().getEmployees().get(i).getId();
                                    if (mVisitorDet.getEmployee_id().getId() == idOfEMp) {
                                        spinEmployeeID = mVisitorDet.getEmployee_id().getId();
                                        tv_employee.setText(mVisitorDet.getEmployee_id().getName());
                                        if (mVisitorDet.getProfile_id() != null && mVisitorDet.getProfile_id().getName() != null) {
                                            spinStudentsID = mVisitorDet.getProfile_id().getId();
                                            String stuName = mVisitorDet.getProfile_id().getName() + " ( Adm No. " + mVisitorDet.getProfile_id().getEnrollmentNo() + ") ";
                                            tv_students.setText(stuName);
                                        }
                                    }
                                }
                            }
                        } else if (mVisitorDet.getTo_meet_id().getId() == 2) {
                            if (mVisitorDet.getProfile_id() != null && mVisitorDet.getProfile_id().getName() != null) {
                                spinStudentsID = mVisitorDet.getProfile_id().getId();
                                tv_students.setText(mVisitorDet.getProfile_id().getName());
                            }
                        }

                    }

                    // Applies the photo a second time inside its own try, so a failure here does
                    // not undo the fields already set.
                    try {
                        if (mVisitorDet.getVisitorId().getImage() != null && mVisitorDet.getVisitorId().getImage().getServingUrl() != null) {
                            visitorID = String.valueOf(mVisitorDet.getVisitorId().getId());
                            mAttachment = AndroidUtils.getJsonFromObj(mVisitorDet.getVisitorId().getImage());
                            Picasso.with(AddNewVisitorActivity.this).load(mVisitorDet.getVisitorId().getImage().getServingUrl()).into(iv_CircularImageViewProfile);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //method for open chooser for profile & attachment ID
    private void mOpenFileChooser(String mFromWhereAll) {
        this.mFromWhereAll = mFromWhereAll;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.layout_file_picker);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        TextView tvClose = bottomSheetDialog.findViewById(R.id.tv_close);
        ImageView iv_camera = bottomSheetDialog.findViewById(R.id.iv_camera);
        ImageView iv_choose_gallery = bottomSheetDialog.findViewById(R.id.iv_choose_gallery);
        tvClose.setOnClickListener(view -> bottomSheetDialog.dismiss());

        iv_camera.setOnClickListener(v -> {
            mTakePictureIntent();
            bottomSheetDialog.dismiss();
        });

        iv_choose_gallery.setOnClickListener(v -> {
            openFileChooserOrCamera();
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }

    /**
     * Any MIME type is accepted. The result returns with MY_REQUEST_CODE_FILE and is uploaded in
     * onActivityResult.
     */
    private void openFileChooserOrCamera() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(intent, MY_REQUEST_CODE_FILE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*Camera code*/
    private void mTakePictureIntent() {
        if (checkPermission()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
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

    /**
     * File.createTempFile adds its own digits between the prefix and ".jpg", so two shots in the
     * same second still get different names. The folder is the app's external Pictures directory.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", new Locale("us")).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * Only the CAMERA permission is checked. Reading the gallery goes through the document picker
     * and needs no permission here.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        try {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_IMAGE_CAPTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A grant retries the camera straight away. A refusal shows a toast only while the system
     * would still show a rationale. Other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_IMAGE_CAPTURE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mTakePictureIntent();
                } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    Toast.makeText(this, "Camera permission is required !", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /*Method for upload profile & ID attachment*/
    private void mUploadFileToServer(File selectedFile) {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.FileUploading));
        dialog.setCancelable(false);
        dialog.show();
        if (selectedFile.exists()) {
            String fileName = selectedFile.getName();
            MultipartBody.Part fileToUpload = null;
            if (fileName.contains(".gif") || fileName.contains(".jpg") || fileName.contains(".jpeg") || fileName.contains(".png") || fileName.contains(".webp") || fileName.contains(".bmp") || fileName.contains(".psd") || fileName.contains(".tiff") || fileName.contains(".eps")) {
                fileToUpload = MultipartBody.Part.createFormData("file", selectedFile.getName(), RequestBody.create(MediaType.parse("image/*"), selectedFile));
            } else {
                fileToUpload = MultipartBody.Part.createFormData("file", selectedFile.getName(), RequestBody.create(MediaType.parse("*/*"), selectedFile));
            }
            RequestBody username = RequestBody.create(MediaType.parse("text/plain"), mUsername);
            RequestBody password = RequestBody.create(MediaType.parse("text/plain"), mPassword);
            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getFileUpload(username, password, fileToUpload).enqueue(new Callback<FileUpload>() {
                        @Override
                        public void onResponse(@NonNull Call<FileUpload> call, @NonNull Response<FileUpload> response) {
                            try {
                                if (response.body() != null) {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    if (response.body() != null && response.body().getStatus() != null) {
                                        if (response.body().getStatus().equalsIgnoreCase("1")) {
                                            if (response.body().getData() != null && response.body().getData().getFile() != null) {
                                                if (mFromWhereAll.equalsIgnoreCase("Profile")) {
                                                    mAttachment = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                                    if (response.body().getData().getFile().getServingUrl() != null && !response.body().getData().getFile().getServingUrl().equalsIgnoreCase("")) {
                                                        Picasso.with(AddNewVisitorActivity.this).load(response.body().getData().getFile().getServingUrl()).into(iv_CircularImageViewProfile);
                                                    }
                                                } else if (mFromWhereAll.equalsIgnoreCase("AttachID")) {
                                                    mAttachmentID = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                                    if (response.body().getData().getFile().getServingUrl() != null && !response.body().getData().getFile().getServingUrl().equalsIgnoreCase("")) {
                                                        iv_cross_image.setVisibility(View.VISIBLE);
                                                        // Shows the local file's own name, not any name the
                                                        // server returned.
                                                        tv_attachment_fileName.setText(fileName);
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<FileUpload> call, @NonNull Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(AddNewVisitorActivity.this, getResources().getString(R.string.timeOut), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(AddNewVisitorActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(AddNewVisitorActivity.this);
            }
        }
    }

    /**
     * A camera result uploads photoFile. A picked document is copied by name through the
     * AndroidUtils helpers, read back as a File and uploaded only if that file exists. Cancelled
     * results do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE_CAPTURE) {
            try {
                if (photoFile != null) {
                    mUploadFileToServer(photoFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == MY_REQUEST_CODE_FILE) {
            try {
                if (data != null && data.getData() != null) {
                    Uri selectedFileUri = data.getData();
                    String selectedFilePath = AndroidUtils.getFileNameFromUri(this, selectedFileUri);
                    if (selectedFilePath != null) {
                        AndroidUtils.writeToFileRecommendedLocation(this, selectedFileUri, selectedFilePath);
                        File selectedFile = AndroidUtils.retrieveFromFileRecommendedLocation(selectedFilePath);
                        if (selectedFile.exists()) {
                            mUploadFileToServer(selectedFile);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*Method for find view by IDs*/
    private void findViewByIDs() {
        search_view = findViewById(R.id.search_view);
        iv_CircularImageViewProfile = findViewById(R.id.iv_CircularImageViewProfile);
        ll_change_DP = findViewById(R.id.ll_change_DP);
        et_name = findViewById(R.id.et_name);
        et_contact = findViewById(R.id.et_contact);
        et_company = findViewById(R.id.et_company);
        et_address = findViewById(R.id.et_address);
        et_reason = findViewById(R.id.et_reason);
        et_remarks = findViewById(R.id.et_remarks);
        spin_teacher = findViewById(R.id.spin_teacher);
        spin_Category = findViewById(R.id.spin_Category);
        spin_visitor_card_number = findViewById(R.id.spin_visitor_card_number);
        tv_date = findViewById(R.id.tv_date);
        tv_in_time = findViewById(R.id.tv_in_time);
        btn_save = findViewById(R.id.btn_save);
        ll_parent = findViewById(R.id.ll_parent);
        spin_relation = findViewById(R.id.spin_relation);
        spin_Student_or_employee = findViewById(R.id.spin_Student_or_employee);
        ll_employees = findViewById(R.id.ll_employees);
        ll_students = findViewById(R.id.ll_students);
        AutoCompleteTextView ac_students = findViewById(R.id.ac_students);
        LinearLayout ll_parant_fetched_img = findViewById(R.id.ll_gardian_pics);
        btn_save_with_otp = findViewById(R.id.btn_save_with_otp);
        ll_parant_images = findViewById(R.id.ll_parant_images);
        ll_attachment_ID = findViewById(R.id.ll_attachment_ID);
        tv_attachment_fileName = findViewById(R.id.tv_attachment_fileName);
        iv_cross_image = findViewById(R.id.iv_cross_image);
        spin_VisitorType = findViewById(R.id.spin_VisitorType);
        ll_relation = findViewById(R.id.ll_relation);
        tv_students = findViewById(R.id.tv_students);
        tv_employee = findViewById(R.id.tv_employee);

    }

    //method for back Button on toolBar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
