/*
 * Runs a teacher-side admission registration form. onCreate binds the views, reads the stored
 * login credentials, sets up nine collapsible sections that act as an accordion, and requests
 * master data from the server; that data fills each dropdown and the custom-field list. Spinner
 * picks become server ids through one name-to-id map per spinner. Photos and documents are
 * uploaded as soon as they are picked, and the returned attachment JSON is routed by
 * mFromWhereAll. Picking an admission code fetches its required-document list. Save checks six
 * required values, asks the user to confirm, posts everything in one call, and opens the
 * registration list on success.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration;

import android.Manifest;
import android.app.DatePickerDialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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
import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity.AdmRegResponse;
import com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity.AdmissionDoc;
import com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity.AdmissionDropDown;
import com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity.AdmissionDropDownData;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForCustomFields;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForDoc;
import com.db.nascorp.demo.Utils.FileUploadCallBack;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import net.cachapa.expandablelayout.ExpandableLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All form state lives in instance fields. View references are bound once by findViewByIDs,
 * selected ids are set by spinner listeners, and attachment JSON is set by upload callbacks.
 * mSaveAdmissionRegData reads all of them only when the user confirms a save, so any new input has
 * to be kept in a field that method reads, or it will never reach the server.
 */
public class TchAdmissionAddNewRegistrationActivity extends AppCompatActivity {
//Top heading and Register Date
    private SearchableSpinner spin_admissionCode,spin_sourceOfInfo;
    private TextInputEditText et_RegistrationNo;
    /**
     * Holds the registration date as plain text. onCreate fills it with today's date in
     * zero-padded dd-MM-yyyy form, and the date picker can overwrite it with unpadded
     * day-month-year text. The save step only checks that it is not empty.
     */
    private TextView tv_RegistrationDate;
//Official Information
    private MaterialCardView mCardViewOfficialInfo;
    /**
     * Each section pairs a clickable MaterialCardView header with an ExpandableLayout body.
     * mSetupExpendableViews wires each header to its body and collapses the other sections
     * whenever one opens.
     */
    private ExpandableLayout mExpandableLayoutOfficialInfo;
//Personal Profile
    private MaterialCardView mCardViewPersonalProfile;
    /**
     * Shows the student photo. After a successful upload with source "Student", the served image
     * URL is loaded into it with Picasso.
     */
    private CircularImageView iv_CircularImageViewProfile;
    /**
     * Tapping this opens the file picker sheet tagged "Student". The tag decides that the uploaded
     * result fills mAttachmentStudent and the profile image.
     */
    private LinearLayout iv_change_DP;
    private ExpandableLayout mExpandableLayoutPersonalProfile;
    private TextInputEditText et_StudentName,et_AadhaarCardNo,et_Sibling, et_Nationality;
    /**
     * Date of birth text, set only through mGetDateFormCalendar. The save step sends this string
     * exactly as shown, without parsing it, and rejects the form if it is empty.
     */
    private TextView tv_DOB;
    private SearchableSpinner spin_Gender,spin_Category,spin_Religion,spin_BloodGroup;
    private TextView tv_AgeAsOn;
//Contact Information
    private MaterialCardView mCardViewContactInfo;
    private ExpandableLayout mExpandableLayoutContactInfo;
    private TextInputEditText et_MobileNo,et_AlternateNo,et_EmailId,et_address,et_ZipPostalCode;
    private SearchableSpinner spin_ReqSchoolTransport;
//Father Profile
    private MaterialCardView mCardViewFatherProfile;
    private ExpandableLayout mExpandableLayoutFatherProfile;
    /**
     * Shows the father's photo after an upload tagged "Father" succeeds and the response carries a
     * non-empty serving URL.
     */
    private CircularImageView iv_CircularImageViewFather;
    private LinearLayout iv_changePicFather;
    private TextInputEditText et_FatherName,et_FatherMobileNo,et_FatherAlternateNo,et_FatherEmail,et_FatherDesignation, et_FatherOfficeName, et_FatherAddress,et_FatherAnnualIncome;
    /**
     * The father's birth date, picked through the shared date picker. The save step does not read
     * it.
     */
    private TextView tv_DOB_Father;
    private SearchableSpinner spin_FatherQualification,spin_FatherProfession,spin_FatherOccupation;
//Mother Profile
    private MaterialCardView mCardViewMotherProfile;
    private ExpandableLayout mExpandableLayoutMotherProfile;
    /**
     * Shows the mother's photo after an upload tagged "Mother" returns a non-empty serving URL.
     */
    private CircularImageView iv_CircularImageViewMother;
    private LinearLayout iv_changePicMother;
    private TextInputEditText et_MotherOfficeName,et_MotherName,et_MotherMobileNo,et_MotherAlternateNo,et_MotherEmail,et_MotherDesignation,et_MotherAddress,et_MotherAnnualIncome;
    /**
     * The mother's birth date text, filled by the shared date picker on tap.
     */
    private TextView tv_DOB_Mother;
    private SearchableSpinner spin_MotherQualification,spin_MotherProfession,spin_MotherOccupation;
//Guardian Information
    private MaterialCardView mCardViewGuardianInfo;
    private ExpandableLayout mExpandableLayoutGuardianInfo;
    private TextInputEditText et_GuardianName,et_GuardianRelation,et_GuardianContactNo,et_GuardianAddress;
    private SearchableSpinner spin_GuardianQualification,spin_GuardianOccupation;
//Previous School
    private MaterialCardView mCardViewPreviousSchool;
    private ExpandableLayout mExpandableLayoutPreviousSchool;
    private TextInputEditText et_schoolName,et_ClassStudyingIn,et_MediumOfInstruction,et_LanguageStudying;
    private SearchableSpinner spin_NameOfBoard;
//Payment Details
    private MaterialCardView mCardViewPaymentDetails;
    private ExpandableLayout mExpandableLayoutPaymentDetails;
    private TextInputEditText et_RegistrationCharges,et_ReceiptNo,et_ReferenceNo,et_PaymentDetailsRemarks;
    private SearchableSpinner spin_PaymentMode,spin_SchoolsAccount;
//Additional Information
    private MaterialCardView mCardViewAdditionalInfo;
    private ExpandableLayout mExpandableLayoutAdditionalInfo;
    /**
     * ll_doc wraps the required-documents list. It is shown only when a document fetch returns at
     * least one entry, and hidden when the admission code spinner returns to its placeholder row.
     */
    private LinearLayout ll_AdditionalFields,ll_doc;
    /**
     * mRecyclerViewDoc lists required documents for the chosen admission code.
     * mRecyclerViewCustomFields lists the server-defined extra fields. Each gets a new adapter
     * every time its data arrives.
     */
    private RecyclerView mRecyclerViewDoc,mRecyclerViewCustomFields;
//Save Button
    private Button btn_save;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult. Results
     * carrying any other code fall through the switch without action.
     */
    private static final int MY_REQUEST_CODE_CAMERA = 1;
    /**
     * Read from the "LoginDetails" preferences in onCreate, defaulting to empty strings when
     * missing. They are passed as the first two arguments of every server call on this screen, so
     * they must be loaded before getDataFromServer runs.
     */
    private String mUsername,mPassword;
    /**
     * Records which picker the user opened last: "Student", "Father", "Mother" or "Required Doc".
     * The upload callback reads it when the upload finishes, not when it starts, so the result is
     * routed by the most recent picker choice.
     */
    private String mFromWhereAll = "";

    /**
     * The temporary JPEG that the camera app writes into. mTakePictureIntent creates it before
     * launching the camera, and the camera launcher callback uploads it when the result is
     * RESULT_OK. A new capture replaces the reference.
     */
    private File photoFile = null;
    /**
     * The gallery launcher handles document picks and the camera launcher handles captures. Both
     * are registered in onCreate, because the Activity Result API requires registration before the
     * activity reaches the STARTED state.
     */
    private ActivityResultLauncher<Intent> openGalleryLauncher;
    private ActivityResultLauncher<Intent> openCameraLauncher;

    /**
     * The parsed master-data response, null until getDataFromServer succeeds. Beyond filling the
     * dropdowns, the save step walks its custom-field list and takes each answer from
     * getAnswerFields on those same objects. Custom-field input therefore reaches the server only
     * by being stored on those objects.
     */
    private AdmissionDropDown mAdmissionMaster;
    /**
     * These public fields point at the document row being uploaded. The "Required Doc" branch of
     * the upload callback reads all three: mOnlineCode builds the map key, and the cross icon and
     * file-name view are updated. They must be assigned before any upload tagged "Required Doc"
     * finishes.
     */
    public ImageView mImageViewCross;
    public TextView mTextViewFileName;
    public String mOnlineCode;
    /**
     * Maps "udf_" plus a custom field uid to its answer text. It is filled just before saving and
     * sent to the server as a single map argument. Because it is a field, entries from an earlier
     * save attempt stay and are overwritten by key.
     */
    public Map<String,String> mMapForCustomFields = new HashMap<>();

    /**
     * Each dropdown keeps a map from the displayed name to the server id, stored as a string. Its
     * listener looks up the selected text and parses the id. Names are the keys, so if two master
     * entries share a name, both rows resolve to the id of the later entry.
     */
    private final HashMap<String, String> mHashMapForAdmCode = new HashMap<>();
    private final HashMap<String, String> mHashMapForSourceOfInfo = new HashMap<>();
    /**
     * Selected ids stay null until the user picks a row other than the placeholder. Picking the
     * placeholder later does not reset them. Null ids are sent to the save call unchanged; only
     * mAdmCodeId and mGenderId are required before saving.
     */
    private Integer mSourceOfInfoId = null,mAdmCodeId=null;
    private final HashMap<String, String> mHashMapForGender = new HashMap<>();
    private Integer mGenderId = null;
    private final HashMap<String, String> mHashMapForCategory = new HashMap<>();
    private Integer mCategoryId = null;
    private final HashMap<String, String> mHashMapForReligion = new HashMap<>();
    private Integer mReligionId = null;
    private final HashMap<String, String> mHashMapForBloodGroup = new HashMap<>();
    private Integer mBloodGroupId = null;
    /**
     * Gson JSON of the uploaded attachment for each photo. Each is an empty string until an upload
     * for that person succeeds, and each is sent as its own argument of the save call.
     */
    private String mAttachmentStudent ="",mAttachmentFather="",mAttachmentMother="";
    /**
     * Sent as 1 when "Yes" is picked and 0 when "No" is picked. It starts at 0, so leaving the
     * placeholder selected also sends 0.
     */
    private Integer isTransportReq = 0;

    /**
     * The father, mother and guardian dropdowns are built from the same qualification, profession
     * and occupation master lists. Each keeps its own map and id field, so a pick in one section
     * never changes another.
     */
    private final HashMap<String, String> mHashMapForFatherQualification = new HashMap<>();
    private Integer mFatherQualificationId = null;
    private final HashMap<String, String> mHashMapForFatherProfession = new HashMap<>();
    private Integer mFatherProfessionId = null;
    private final HashMap<String, String> mHashMapForFatherOccupation = new HashMap<>();
    private Integer mFatherOccupationId = null;
    private final HashMap<String, String> mHashMapForMotherQualification = new HashMap<>();
    private Integer mMotherQualificationId = null;
    private final HashMap<String, String> mHashMapForMotherProfession = new HashMap<>();
    private Integer mMotherProfessionId = null;
    private final HashMap<String, String> mHashMapForMotherOccupation = new HashMap<>();
    private Integer mMotherOccupationId = null;
    private final HashMap<String, String> mHashMapForGuardianOccupation = new HashMap<>();
    private Integer mGuardianOccupationId = null;
    private final HashMap<String, String> mHashMapForGuardianQualification = new HashMap<>();
    private Integer mGuardianQualificationId = null;
    private final HashMap<String, String> mHashMapForNameOfBoard = new HashMap<>();
    private Integer mNameOfBoardId = null;
    private final HashMap<String, String> mHashMapForSchoolsAccount = new HashMap<>();
    private Integer mSchoolsAccountId = null;
    private final HashMap<String, String> mHashMapForPaymentMode = new HashMap<>();
    private Integer mPaymentModeId = null;

    /**
     * Maps "doc__" plus a document's online code to the JSON of its uploaded file. It is sent as
     * one map argument at save time. Uploading again for the same code replaces the earlier entry.
     */
    private Map<String,String> mMapForDoc = new HashMap<>();

    public TchAdmissionAddNewRegistrationActivity() {
        // Required empty public constructor
    }

    /**
     * Order matters here. setContentView must come first, then findViewByIDs, because every view
     * field is null until bound. The credentials must be read from preferences before
     * getDataFromServer uses them. The result launchers are registered at the end, still inside
     * onCreate as the API requires.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_admission_add_new_registration);
        findViewByIDs();
        //Change Menu Title Text
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar should be present.
        // requireNonNull makes a missing action bar fail here, rather than at the later
        // setDisplayShowTitleEnabled call.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.Admission));
        // Hides the default action bar title so only the custom toolbar_title text is visible.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The stored credentials are read with empty-string defaults. When they are absent,
        // requests still go out with empty values instead of failing locally.
        SharedPreferences shared = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = (shared.getString("Username", ""));
        mPassword = (shared.getString("Password", ""));

        // Any exception while wiring the form is logged and swallowed. The screen stays open with
        // whatever was set up before the failure, and the launcher registration below still runs.
        try {
            mSetupExpendableViews();

            //Get Master Data From Server
            getDataFromServer();

            //Setup Registration Date
            //get current date
            SimpleDateFormat mdformat = new SimpleDateFormat("dd-MM-yyyy",new Locale("us"));
            String strDate = mdformat.format(new Date());
            tv_RegistrationDate.setText(strDate);

            //*****************************Click Listeners

            tv_RegistrationDate.setOnClickListener(v -> mGetDateFormCalendar(tv_RegistrationDate));

            tv_DOB.setOnClickListener(v -> mGetDateFormCalendar(tv_DOB));

            // The string passed to mOpenFileChooser tags the upload. It must match, ignoring case,
            // one of the names that mUploadFileToServer compares against, or the uploaded file is
            // dropped after the success toast.
            iv_change_DP.setOnClickListener(v -> mOpenFileChooser("Student"));

            iv_changePicFather.setOnClickListener(v -> mOpenFileChooser("Father"));
            tv_DOB_Father.setOnClickListener(v -> mGetDateFormCalendar(tv_DOB_Father));

            tv_DOB_Mother.setOnClickListener(v -> mGetDateFormCalendar(tv_DOB_Mother));
            iv_changePicMother.setOnClickListener(v -> mOpenFileChooser("Mother"));

            // Exceptions thrown while reading or validating the form are caught and logged, so a
            // bad field does not crash the activity. The user sees nothing in that case.
            btn_save.setOnClickListener(view -> {
                try{
                    mSaveAdmissionRegData();
                }catch (Exception e){
                    e.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // For Open Gallery
        openGalleryLauncher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    try {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            if ((data != null) && (data.getData() != null)) {
                                Uri filePath = data.getData();
                                String mFileName = AndroidUtils.getFileNameFromUri(TchAdmissionAddNewRegistrationActivity.this, filePath);
                                if (mFileName != null) {
                                    AndroidUtils.mWriteToFileRecommendedLocation(TchAdmissionAddNewRegistrationActivity.this, filePath, mFileName);
                                    File mFileOutput = AndroidUtils.mRetrieveFromFileRecommendedLocation(TchAdmissionAddNewRegistrationActivity.this, mFileName);
                                    // Both checks are needed: a zero-length copy would upload an
                                    // empty attachment, so only a file with at least one byte is
                                    // sent.
                                    if (mFileOutput.exists() && mFileOutput.length() > 0) {
                                        mUploadFileToServer(mFileOutput, mFileName);
                                    } else
                                        Toast.makeText(TchAdmissionAddNewRegistrationActivity.this, "Output file size 0", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } catch (Exception e) {
                        AndroidUtils.handleException(e);
                    }
                });
        //For Opening Camera
        openCameraLauncher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        try {
                            if (photoFile != null) {
                                String mFileName = photoFile.getName();
                                mUploadFileToServer(photoFile, mFileName);
                            }
                        } catch (Exception e) {
                            AndroidUtils.handleException(e);
                        }
                    }
                });

    }

    //Save Admission Registration Form Data
    private void mSaveAdmissionRegData() {
        // Text inputs are trimmed, so a field holding only spaces counts as empty in the checks
        // below. Date text views are read as they are, without trimming.
        String mStudentName = String.valueOf(et_StudentName.getText()).trim();
        String mStudentDob = String.valueOf(tv_DOB.getText());
        String mMobileNo = String.valueOf(et_MobileNo.getText()).trim();
        String mAltMobileNo = String.valueOf(et_AlternateNo.getText()).trim();
        String mEmail = String.valueOf(et_EmailId.getText()).trim();
        String mSchoolName = String.valueOf(et_schoolName.getText()).trim();
        String mMediumOfInstitute = String.valueOf(et_MediumOfInstruction.getText()).trim();
        String mClassStudyingIn = String.valueOf(et_ClassStudyingIn.getText()).trim();
        String mLanguageStudying = String.valueOf(et_LanguageStudying.getText()).trim();
        String mNationality = String.valueOf(et_Nationality.getText()).trim();
        String mAadhaarNo = String.valueOf(et_AadhaarCardNo.getText()).trim();
        String mFatherName = String.valueOf(et_FatherName.getText()).trim();
        String mFatherDesignation = String.valueOf(et_FatherDesignation.getText()).trim();
        String mFatherMobileNo = String.valueOf(et_FatherMobileNo.getText()).trim();
        String mFatherAlternateNo = String.valueOf(et_FatherAlternateNo.getText()).trim();
        String mFatherAnnualIncome = String.valueOf(et_FatherAnnualIncome.getText()).trim();
        // The annual income is read a second time into a separate value. The two fill two adjacent
        // slots of the save call.
        String mFatherAnnualIncomeCopy = String.valueOf(et_FatherAnnualIncome.getText()).trim();
        String mFatherAddress = String.valueOf(et_FatherAddress.getText()).trim();
        String mFatherEmail = String.valueOf(et_FatherEmail.getText()).trim();
        String mMotherName = String.valueOf(et_MotherName.getText()).trim();
        String mMotherDesignation = String.valueOf(et_MotherDesignation.getText()).trim();
        String mMotherMobileNo = String.valueOf(et_MotherMobileNo.getText()).trim();
        String mMotherAlternateNo = String.valueOf(et_MotherAlternateNo.getText()).trim();
        String mMotherAnnualIncome = String.valueOf(et_MotherAnnualIncome.getText()).trim();
        String mMotherAnnualIncomeCopy = String.valueOf(et_MotherAnnualIncome.getText()).trim();
        String mMotherAddress = String.valueOf(et_MotherAddress.getText()).trim();
        String mMotherEmail = String.valueOf(et_MotherEmail.getText()).trim();
        String mGuardianName = String.valueOf(et_GuardianName.getText()).trim();
        String mGuardianRelation = String.valueOf(et_GuardianRelation.getText()).trim();
        String mGuardianContactNo = String.valueOf(et_GuardianContactNo.getText()).trim();
        String mGuardianAddress = String.valueOf(et_GuardianAddress.getText()).trim();
        String mRegistrationCharges = String.valueOf(et_RegistrationCharges.getText()).trim();

        // Only the first failing rule in this chain produces a message. For example, with a code
        // and date present but an empty student name, only "Empty Student Name" appears, and
        // gender and mobile number are checked on a later attempt.
        if(mAdmCodeId == null){
            Toast.makeText(this, "Please select admission code !!", Toast.LENGTH_SHORT).show();
        }else if (String.valueOf(tv_RegistrationDate.getText()).equalsIgnoreCase("")) {
            Toast.makeText(this, "Empty Registration Date !!", Toast.LENGTH_SHORT).show();
        } else if (mStudentName.equalsIgnoreCase("")) {
            Toast.makeText(this, "Empty Student Name !!", Toast.LENGTH_SHORT).show();
        }else if (mStudentDob.equalsIgnoreCase("")) {
            Toast.makeText(this, "Empty Student DOB !!", Toast.LENGTH_SHORT).show();
        } else if (mGenderId == null) {
            Toast.makeText(this, "Please select Gender !!", Toast.LENGTH_SHORT).show();
        } else if (mMobileNo.equalsIgnoreCase("")) {
            Toast.makeText(this, "Empty Mobile No. !!", Toast.LENGTH_SHORT).show();
        }  else {
            // show alert
            SweetAlertDialog dialog = new SweetAlertDialog(TchAdmissionAddNewRegistrationActivity.this, SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText("Are you sure?")
                    .setContentText("Do you want to save this form !")
                    .setConfirmText("Yes")
                    .setConfirmClickListener(sDialog -> {
                        sDialog.dismissWithAnimation();
                        //********************************Saving Form
                        //Show Progress bar
                        SweetAlertDialog pDialog = new SweetAlertDialog(TchAdmissionAddNewRegistrationActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                        pDialog.setTitleText(getResources().getString(R.string.FileUploading));
                        pDialog.setCancelable(false);
                        pDialog.show();

                        //Get Custom Fields Value
                        for(int i=0;mAdmissionMaster != null && mAdmissionMaster.getData() != null && mAdmissionMaster.getData().getCustomFields() != null && i<mAdmissionMaster.getData().getCustomFields().size();i++){
                            // Only "String", "Text Area" and "Number" types, compared ignoring
                            // case, are copied; other types are skipped. For example, a "Number"
                            // field with uid 7 and no answer is sent as udf_7 with an empty
                            // string.
                            if(mAdmissionMaster.getData().getCustomFields().get(i).getType().equalsIgnoreCase("String") ||
                                    mAdmissionMaster.getData().getCustomFields().get(i).getType().equalsIgnoreCase("Text Area") ||
                                    mAdmissionMaster.getData().getCustomFields().get(i).getType().equalsIgnoreCase("Number")){

                                mMapForCustomFields.put("udf_"+mAdmissionMaster.getData().getCustomFields().get(i).getUid(),mAdmissionMaster.getData().getCustomFields().get(i).getAnswerFields() == null ? "" : mAdmissionMaster.getData().getCustomFields().get(i).getAnswerFields());
                            }
                        }

                        // Connectivity is checked after the progress dialog is shown, so the
                        // offline branch must dismiss it before showing its own error.
                        if (AndroidUtils.isInternetConnected(this)) {
                            try {
                                // Arguments are positional and must line up exactly with the
                                // parameters of ApiInterface.mSaveAdmissionRegForm. The literal
                                // nulls fill slots this screen does not collect. Ids are passed as
                                // Integer objects, so an unpicked dropdown sends null rather than
                                // zero.
                                Call<JsonObject> call = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mSaveAdmissionRegForm(mUsername, mPassword,mAdmCodeId,mSourceOfInfoId, mStudentName, mStudentDob, mMobileNo, mAltMobileNo, mEmail, mSchoolName,mNameOfBoardId, mGenderId, mMediumOfInstitute, mClassStudyingIn,mLanguageStudying, mNationality, mReligionId, mBloodGroupId, mAadhaarNo, mCategoryId, isTransportReq, mFatherName, mFatherMobileNo, null, mFatherAnnualIncome, mFatherAnnualIncomeCopy, mFatherDesignation, mFatherAddress, null,mFatherEmail, mFatherAlternateNo, mFatherQualificationId, mFatherProfessionId,mFatherOccupationId, mMotherName, mMotherMobileNo, null, mMotherAnnualIncome,mMotherAnnualIncomeCopy, mMotherDesignation, mMotherAddress, null,mMotherEmail, mMotherAlternateNo, mMotherQualificationId, mMotherProfessionId,mMotherOccupationId, mGuardianName, mGuardianRelation,mGuardianQualificationId, mGuardianOccupationId, mGuardianContactNo,mGuardianAddress, null, mRegistrationCharges, mPaymentModeId, mSchoolsAccountId, null, null, null, null, null, null,mAttachmentStudent, mAttachmentFather, mAttachmentMother, null, mMapForDoc,mMapForCustomFields);

                                // On Android, Retrofit delivers enqueue callbacks on the main
                                // thread, so the dialogs and toasts below can be shown directly.
                                call.enqueue(new Callback<JsonObject>() {
                                    @Override
                                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                        if (pDialog.isShowing()) {
                                            pDialog.dismissWithAnimation();
                                        }
                                        // A null body, as with a non-2xx HTTP response, only
                                        // dismisses the progress dialog and shows no message.
                                        if (response.body() != null) {
                                            // A status of 1 means success. Any other value is
                                            // treated as a server-side rejection, and its "err"
                                            // text is shown.
                                            if (response.body().get("status").getAsInt() == 1) {
                                                Gson gson = new Gson();
                                                AdmRegResponse mResponse = gson.fromJson(response.body(), AdmRegResponse.class);
                                                // If the success body has no data block, no dialog
                                                // opens and the user stays on the filled form.
                                                if(mResponse != null && mResponse.getData() != null){
                                                    String mRegNo = mResponse.getData().getReg_no();
                                                    String mReceiptNo = mResponse.getData().getReceipt_no();
                                                    String mAmount = mResponse.getData().getAmount();

                                                    SweetAlertDialog mSuccess_dialog = new SweetAlertDialog(TchAdmissionAddNewRegistrationActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                                    mSuccess_dialog.setTitleText(getResources().getString(R.string.saveSuccessfully));
                                                    // Shows the server-assigned registration number,
                                                    // receipt number and amount, each on its own line. A
                                                    // missing value prints as "null".
                                                    mSuccess_dialog.setContentText("Reg No : "+mRegNo+" \n Receipt No : "+mReceiptNo+" \n Amount : "+mAmount);
                                                    mSuccess_dialog.setCancelable(false);
                                                    mSuccess_dialog.show();
                                                    // The success dialog cannot be cancelled, so OK is
                                                    // the only way forward. It opens the registration
                                                    // list and finishes this activity, so Back cannot
                                                    // return to the saved form and submit it again.
                                                    mSuccess_dialog.setConfirmText("OK !").setConfirmClickListener(sweetAlertDialog -> {
                                                        mSuccess_dialog.dismissWithAnimation();
                                                        Intent mainIntent = new Intent(TchAdmissionAddNewRegistrationActivity.this, TchAdmissionRegistrationListActivity.class);
                                                        startActivity(mainIntent);
                                                        finish();
                                                    });

                                                }

                                            } else {
                                                // Shows the server's "err" text as the rejection
                                                // message, and keeps the form as filled so the user
                                                // can correct it and retry.
                                                Toast.makeText(TchAdmissionAddNewRegistrationActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<JsonObject> call, Throwable t) {
                                        if (pDialog.isShowing()) {
                                            pDialog.dismissWithAnimation();
                                        }
                                        // onFailure covers network errors and responses that could
                                        // not be converted. The user gets a generic message and
                                        // can retry from the same form.
                                        Toast.makeText(TchAdmissionAddNewRegistrationActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                                    }
                                });

                            } catch (Exception e) {
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }
                                e.printStackTrace();
                            }

                        } else {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                            AndroidUtils.errorDialogShow(this);
                        }

                    })
                    .setCancelText("No")
                    .setCancelClickListener(sDialog -> {
                        sDialog.dismissWithAnimation();
                    })
                    .show();


        }

    }
    //Open File Chooser Sheet
    public void mOpenFileChooser(String fromWhere) {
        mFromWhereAll = fromWhere;
        BottomSheetDialog dialog = new BottomSheetDialog(TchAdmissionAddNewRegistrationActivity.this);
        dialog.setContentView(R.layout.layout_file_picker);
        dialog.setCanceledOnTouchOutside(false);
        TextView tv_close = dialog.findViewById(R.id.tv_close);
        ImageView iv_camera = dialog.findViewById(R.id.iv_camera);
        ImageView iv_choose_gallary = dialog.findViewById(R.id.iv_choose_gallery);

        tv_close.setOnClickListener(view -> dialog.dismiss());
        iv_camera.setOnClickListener(view -> {
            mTakePictureIntent();
            dialog.dismiss();
        });
        iv_choose_gallary.setOnClickListener(view -> {
            openFileChooserOrCamera();
            dialog.dismiss();
        });
        dialog.show();
    }
    //For Open Camera
    private void mTakePictureIntent() {
        if (checkPermission()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(this.getPackageManager()) != null) {
                // Create the File where the photo should go
                try {
                    // If creating the file throws, the error is logged, and photoFile keeps
                    // whatever value it had before this call.
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    ex.printStackTrace();
                }
                // Continue only if a File is available
                if (photoFile != null) {
                    // The FileProvider authority used here is the package name. A provider with
                    // exactly that authority must be declared, or getUriForFile throws.
                    Uri photoURI = FileProvider.getUriForFile(this,
                            getPackageName(),
                            photoFile);
                    // EXTRA_OUTPUT tells the camera app to write the full-size image into the
                    // shared Uri instead of returning a thumbnail in the result intent.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    openCameraLauncher.launch(takePictureIntent);
                }
            }
        } else {
            requestPermission();
        }
    }
    /**
     * Serializes an uploaded attachment to JSON with Gson. If serialization throws, it returns an
     * empty string, the same value the photo fields hold before any upload.
     */
    private String getJsonFromObj(Attachments mAttachment) {
        String json = "";
        try {
            Gson gson = new Gson();
            json = gson.toJson(mAttachment);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
    //Upload File To server
    private void mUploadFileToServer(File mFileOutput, String mFileName) {
        new AndroidUtils().mUploadFileToServer(TchAdmissionAddNewRegistrationActivity.this, mFileOutput, new FileUploadCallBack() {
            @Override
            public void onSuccess(FileUpload fileResponse) {
                // Both the data block and its file object must be present. Otherwise the success
                // toast is skipped and no attachment is recorded.
                if (fileResponse.getData() != null && fileResponse.getData().getFile() != null) {
                    Toast.makeText(TchAdmissionAddNewRegistrationActivity.this, "Success !", Toast.LENGTH_SHORT).show();
                    // Tags are compared ignoring case. A tag that matches no branch gets the
                    // success toast, but the file is not recorded anywhere.
                    if(mFromWhereAll.equalsIgnoreCase("Student")){
                        mAttachmentStudent = getJsonFromObj(fileResponse.getData().getFile());
                        // Picasso only loads the image when the response has a non-empty serving
                        // URL. The JSON is stored even without one, so the attachment is still
                        // sent on save.
                        if(fileResponse.getData().getFile().getServingUrl() != null && !fileResponse.getData().getFile().getServingUrl().equalsIgnoreCase("")) {
                            Picasso.with(TchAdmissionAddNewRegistrationActivity.this).load(fileResponse.getData().getFile().getServingUrl()).into(iv_CircularImageViewProfile);
                        }
                    }else if(mFromWhereAll.equalsIgnoreCase("Father")){
                        mAttachmentFather = getJsonFromObj(fileResponse.getData().getFile());
                        if(fileResponse.getData().getFile().getServingUrl() != null && !fileResponse.getData().getFile().getServingUrl().equalsIgnoreCase("")) {
                            Picasso.with(TchAdmissionAddNewRegistrationActivity.this).load(fileResponse.getData().getFile().getServingUrl()).into(iv_CircularImageViewFather);
                        }
                    }else if(mFromWhereAll.equalsIgnoreCase("Mother")){
                        mAttachmentMother = getJsonFromObj(fileResponse.getData().getFile());
                        if(fileResponse.getData().getFile().getServingUrl() != null && !fileResponse.getData().getFile().getServingUrl().equalsIgnoreCase("")) {
                            Picasso.with(TchAdmissionAddNewRegistrationActivity.this).load(fileResponse.getData().getFile().getServingUrl()).into(iv_CircularImageViewMother);
                        }
                    }else if(mFromWhereAll.equalsIgnoreCase("Required Doc")){
                        String mDoc = getJsonFromObj(fileResponse.getData().getFile());
                        // The key uses two underscores after "doc". For example, an online code
                        // "BC" produces the key "doc__BC".
                        mMapForDoc.put("doc__"+mOnlineCode,mDoc);
                        mImageViewCross.setVisibility(View.VISIBLE);
                        mTextViewFileName.setText(mFileName);

                    }

                }
            }

            @Override
            public void onError(String mErrorMsg) {
                Toast.makeText(TchAdmissionAddNewRegistrationActivity.this, mErrorMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    //For Capture Image create Image File name
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = AndroidUtils.mGetFileName();
        String imageFileName = "Examplecorp_Doc_" + timeStamp;
        File storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // The absolute path is only logged. The caller uses the returned File object itself.
        String mCurrentPhotoPath = image.getAbsolutePath();
        Log.e("currentPhotoPath : ", mCurrentPhotoPath);
        return image;
    }
    /**
     * Only the CAMERA permission is checked. The document picker path needs no runtime permission,
     * because the system picker grants access to the chosen Uri.
     */
    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for CAMERA alone, under MY_REQUEST_CODE_CAMERA, so the result is routed back to the
     * matching case below.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_REQUEST_CODE_CAMERA);
    }

    /**
     * Only the camera request code is handled. A grant restarts the capture flow right away. A
     * denial shows a toast when the permission is still missing. An empty grantResults array, as
     * when the request is interrupted, is treated as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case MY_REQUEST_CODE_CAMERA:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mTakePictureIntent();
                } else {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, "Camera permission denied", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }
    }

    /**
     * Opens only the system document picker, accepting any MIME type. CATEGORY_OPENABLE limits
     * results to Uris that can be opened as streams, which the copy step in the gallery launcher
     * relies on. A failure to launch is logged and nothing opens.
     */
    private void openFileChooserOrCamera() {
        try {

            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            openGalleryLauncher.launch(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Get Date From Date Picker
    private void mGetDateFormCalendar(TextView textView) {
        final Calendar cldr = Calendar.getInstance();
        int day = cldr.get(Calendar.DAY_OF_MONTH);
        int month = cldr.get(Calendar.MONTH);
        int year = cldr.get(Calendar.YEAR);
        // date picker dialog
        DatePickerDialog picker = new DatePickerDialog(TchAdmissionAddNewRegistrationActivity.this,
                (view, year1, monthOfYear, dayOfMonth) -> textView.setText(dayOfMonth + "-"
                        + (monthOfYear + 1) + "-" + year1), year, month, day);
        picker.show();
    }

    //Setup All Expendable Views
    private void mSetupExpendableViews()   {
        //Official info expanded by default
        mExpandableLayoutOfficialInfo.expand();
        mExpandableLayoutPersonalProfile.collapse();
        mExpandableLayoutContactInfo.collapse();
        mExpandableLayoutFatherProfile.collapse();
        mExpandableLayoutMotherProfile.collapse();
        mExpandableLayoutGuardianInfo.collapse();
        mExpandableLayoutPreviousSchool.collapse();
        mExpandableLayoutPaymentDetails.collapse();
        mExpandableLayoutAdditionalInfo.collapse();

        //Click Listeners
        mCardViewOfficialInfo.setOnClickListener(v -> {
            if(mExpandableLayoutOfficialInfo.isExpanded()){
                mExpandableLayoutOfficialInfo.collapse();
            }else{
                mExpandableLayoutOfficialInfo.expand();
                mExpandableLayoutPersonalProfile.collapse();
                mExpandableLayoutContactInfo.collapse();
                mExpandableLayoutFatherProfile.collapse();
                mExpandableLayoutMotherProfile.collapse();
                mExpandableLayoutGuardianInfo.collapse();
                mExpandableLayoutPreviousSchool.collapse();
                mExpandableLayoutPaymentDetails.collapse();
                mExpandableLayoutAdditionalInfo.collapse();
            }
        });
        // Same toggle rule as the other headers. Only the order of the collapse calls differs
        // between handlers, which has no effect on the result.
        mCardViewPersonalProfile.setOnClickListener(v -> {
            if(mExpandableLayoutPersonalProfile.isExpanded()){
                mExpandableLayoutPersonalProfile.collapse();
            }else{
                mExpandableLayoutPersonalProfile.expand();
                mExpandableLayoutOfficialInfo.collapse();
                mExpandableLayoutContactInfo.collapse();
                mExpandableLayoutFatherProfile.collapse();
                mExpandableLayoutMotherProfile.collapse();
                mExpandableLayoutGuardianInfo.collapse();
                mExpandableLayoutPreviousSchool.collapse();
                mExpandableLayoutPaymentDetails.collapse();
                mExpandableLayoutAdditionalInfo.collapse();
            }
        });
        mCardViewContactInfo.setOnClickListener(v -> {
            if(mExpandableLayoutContactInfo.isExpanded()){
                mExpandableLayoutContactInfo.collapse();
            }else{
                mExpandableLayoutContactInfo.expand();
                mExpandableLayoutPersonalProfile.collapse();
                mExpandableLayoutOfficialInfo.collapse();
                mExpandableLayoutFatherProfile.collapse();
                mExpandableLayoutMotherProfile.collapse();
                mExpandableLayoutGuardianInfo.collapse();
                mExpandableLayoutPreviousSchool.collapse();
                mExpandableLayoutPaymentDetails.collapse();
                mExpandableLayoutAdditionalInfo.collapse();
            }
        });
        mCardViewFatherProfile.setOnClickListener(v -> {
            if(mExpandableLayoutFatherProfile.isExpanded()){
                mExpandableLayoutFatherProfile.collapse();
            }else{
                mExpandableLayoutFatherProfile.expand();
                mExpandableLayoutContactInfo.collapse();
                mExpandableLayoutPersonalProfile.collapse();
                mExpandableLayoutOfficialInfo.collapse();
                mExpandableLayoutMotherProfile.collapse();
                mExpandableLayoutGuardianInfo.collapse();
                mExpandableLayoutPreviousSchool.collapse();
                mExpandableLayoutPaymentDetails.collapse();
                mExpandableLayoutAdditionalInfo.collapse();
            }
        });
        mCardViewMotherProfile.setOnClickListener(v -> {
            if(mExpandableLayoutMotherProfile.isExpanded()){
                mExpandableLayoutMotherProfile.collapse();
            }else{
                mExpandableLayoutMotherProfile.expand();
                mExpandableLayoutFatherProfile.collapse();
                mExpandableLayoutContactInfo.collapse();
                mExpandableLayoutPersonalProfile.collapse();
                mExpandableLayoutOfficialInfo.collapse();
                mExpandableLayoutGuardianInfo.collapse();
                mExpandableLayoutPreviousSchool.collapse();
                mExpandableLayoutPaymentDetails.collapse();
                mExpandableLayoutAdditionalInfo.collapse();
            }
        });
        mCardViewGuardianInfo.setOnClickListener(v -> {
            if(mExpandableLayoutGuardianInfo.isExpanded()){
                mExpandableLayoutGuardianInfo.collapse();
            }else{
                mExpandableLayoutGuardianInfo.expand();
                mExpandableLayoutMotherProfile.collapse();
                mExpandableLayoutFatherProfile.collapse();
                mExpandableLayoutContactInfo.collapse();
                mExpandableLayoutPersonalProfile.collapse();
                mExpandableLayoutOfficialInfo.collapse();
                mExpandableLayoutPreviousSchool.collapse();
                mExpandableLayoutPaymentDetails.collapse();
                mExpandableLayoutAdditionalInfo.collapse();
            }
        });
        mCardViewPreviousSchool.setOnClickListener(v -> {
            if(mExpandableLayoutPreviousSchool.isExpanded()){
                mExpandableLayoutPreviousSchool.collapse();
            }else{
                mExpandableLayoutPreviousSchool.expand();
                mExpandableLayoutGuardianInfo.collapse();
                mExpandableLayoutMotherProfile.collapse();
                mExpandableLayoutFatherProfile.collapse();
                mExpandableLayoutContactInfo.collapse();
                mExpandableLayoutPersonalProfile.collapse();
                mExpandableLayoutOfficialInfo.collapse();
                mExpandableLayoutPaymentDetails.collapse();
                mExpandableLayoutAdditionalInfo.collapse();
            }
        });
        mCardViewPaymentDetails.setOnClickListener(v -> {
            if(mExpandableLayoutPaymentDetails.isExpanded()){
                mExpandableLayoutPaymentDetails.collapse();
            }else{
                mExpandableLayoutPaymentDetails.expand();
                mExpandableLayoutPreviousSchool.collapse();
                mExpandableLayoutGuardianInfo.collapse();
                mExpandableLayoutMotherProfile.collapse();
                mExpandableLayoutFatherProfile.collapse();
                mExpandableLayoutContactInfo.collapse();
                mExpandableLayoutPersonalProfile.collapse();
                mExpandableLayoutOfficialInfo.collapse();
                mExpandableLayoutAdditionalInfo.collapse();
            }
        });
        mCardViewAdditionalInfo.setOnClickListener(v -> {
            if(mExpandableLayoutAdditionalInfo.isExpanded()){
                mExpandableLayoutAdditionalInfo.collapse();
            }else{
                mExpandableLayoutAdditionalInfo.expand();
                mExpandableLayoutPaymentDetails.collapse();
                mExpandableLayoutPreviousSchool.collapse();
                mExpandableLayoutGuardianInfo.collapse();
                mExpandableLayoutMotherProfile.collapse();
                mExpandableLayoutFatherProfile.collapse();
                mExpandableLayoutContactInfo.collapse();
                mExpandableLayoutPersonalProfile.collapse();
                mExpandableLayoutOfficialInfo.collapse();
            }
        });
    }

    //Get Master Data
    private void getDataFromServer() {

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getAdmissionMasterData(mUsername, mPassword).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {

                            if (response.body().get("status").getAsInt() == 1) {

                                Gson gson = new Gson();
                                // The parsed object is kept in a field because the save step walks
                                // its custom-field list again later.
                                mAdmissionMaster = gson.fromJson(response.body(), AdmissionDropDown.class);
                                if (mAdmissionMaster != null) {
                                    // Dropdowns are filled only from a successful parse. If this
                                    // step never runs, the admission code spinner has no entries
                                    // and saving is blocked by the missing admission code.
                                    mSetupDropDowns(mAdmissionMaster.getData());
                                }
                            } else {

                                // Shows the server's rejection text. No dropdown data is applied,
                                // and there is no retry.
                                Toast.makeText(TchAdmissionAddNewRegistrationActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Toast.makeText(TchAdmissionAddNewRegistrationActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();

            }

        } else {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Called every time a real admission code is picked. It shows a blocking progress dialog,
     * then, for a non-empty document list, shows ll_doc with a fresh AdapterForDoc. An empty list
     * or a failure leaves ll_doc and its current adapter as they were.
     */
    private void mGetDocumentsList(Integer mAdmCodeId) {
        //Show Progress bar
        SweetAlertDialog pDialog = new SweetAlertDialog(TchAdmissionAddNewRegistrationActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.FileUploading));
        pDialog.setCancelable(false);
        pDialog.show();
        // The progress dialog is shown before the connectivity check, so every branch, including
        // the offline one, dismisses it.
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getDocList(mUsername, mPassword,mAdmCodeId).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            if (response.body().get("status").getAsInt() == 1) {
                                Gson gson = new Gson();
                                AdmissionDoc mDoc = gson.fromJson(response.body(), AdmissionDoc.class);
                                // Each level is null-checked and the list must have at least one
                                // entry before the section is shown and a new adapter is attached.
                                if(mDoc != null && mDoc.getData() != null && mDoc.getData().getDocuments() != null && mDoc.getData().getDocuments().size() > 0){
                                    ll_doc.setVisibility(View.VISIBLE);
                                    LinearLayoutManager mLinearLayoutManager_ = new LinearLayoutManager(TchAdmissionAddNewRegistrationActivity.this);
                                    mRecyclerViewDoc.setLayoutManager(mLinearLayoutManager_);
                                    AdapterForDoc mAdapterForDoc = new AdapterForDoc(TchAdmissionAddNewRegistrationActivity.this, mDoc.getData().getDocuments());
                                    mRecyclerViewDoc.setAdapter(mAdapterForDoc);
                                    mRecyclerViewDoc.setItemAnimator(new DefaultItemAnimator());
                                    mRecyclerViewDoc.setHasFixedSize(true);
                                }
                            } else {
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }
                                Toast.makeText(TchAdmissionAddNewRegistrationActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchAdmissionAddNewRegistrationActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                    }
                });

            } catch (Exception ex) {
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
                ex.printStackTrace();
            }
        } else {
            if (pDialog.isShowing()) {
                pDialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Fills every dropdown from the master data with one pattern: the name array gets a
     * "--select--" placeholder at index 0, a name-to-id map is built, and a listener stores the
     * parsed id for any row other than 0. Each block has its own try, so one malformed list does
     * not stop the rest. A null or empty list leaves that spinner without an adapter, and its id
     * stays null.
     */
    private void mSetupDropDowns(AdmissionDropDownData mAdmissionDropDownData) {
        try {

            //Custom Fields
            if(mAdmissionDropDownData.getCustomFields() != null && mAdmissionDropDownData.getCustomFields().size() > 0){
                LinearLayoutManager mLinearLayoutManager_ = new LinearLayoutManager(this);
                mRecyclerViewCustomFields.setLayoutManager(mLinearLayoutManager_);
                AdapterForCustomFields mAdapterForCustomFields = new AdapterForCustomFields(this,mAdmissionDropDownData.getCustomFields());
                mRecyclerViewCustomFields.setAdapter(mAdapterForCustomFields);
                mRecyclerViewCustomFields.setItemAnimator(new DefaultItemAnimator());
                mRecyclerViewCustomFields.setHasFixedSize(true);
            }

            //Admission Code
            if (mAdmissionDropDownData.getAdmCodes() != null && mAdmissionDropDownData.getAdmCodes().size() > 0) {
                try {
                    mHashMapForAdmCode.clear();
                    // The array is one longer than the list, for the placeholder. For example,
                    // three codes give four rows: "--select--" at 0 and code i at row i+1. Picking
                    // row 2 shows the second code's name, which the map turns back into its id.
                    String[] admCodeNames = new String[mAdmissionDropDownData.getAdmCodes().size() + 1];
                    admCodeNames[0] = "--select--";
                    for (int i = 0; i < mAdmissionDropDownData.getAdmCodes().size(); i++) {
                        admCodeNames[i + 1] = mAdmissionDropDownData.getAdmCodes().get(i).getName();
                        mHashMapForAdmCode.put(mAdmissionDropDownData.getAdmCodes().get(i).getName(), String.valueOf(mAdmissionDropDownData.getAdmCodes().get(i).getId()));
                    }
                    spin_admissionCode.setTitle("Select Admission Code");
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, admCodeNames);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_admissionCode.setAdapter(adapter);
                    spin_admissionCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Row 0 is the placeholder. Any other row sets the id and immediately
                            // fetches the document list for that code, so switching codes triggers
                            // a new fetch each time.
                            if (spin_admissionCode.getSelectedItemPosition() != 0) {
                                // requireNonNull turns a name missing from the map into an
                                // immediate exception rather than a parse of null. Every shown
                                // name was put into the map in the loop above.
                                mAdmCodeId = Integer.parseInt(Objects.requireNonNull(mHashMapForAdmCode.get(spin_admissionCode.getSelectedItem().toString())));
                                //Documents List for Required Documents
                                mGetDocumentsList(mAdmCodeId);

                            }else{
                                // Returning to the placeholder hides the required-documents block.
                                // mAdmCodeId keeps its last value.
                                ll_doc.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }
            //Source of Info
            if (mAdmissionDropDownData.getSourceOfInfo() != null && mAdmissionDropDownData.getSourceOfInfo().size() > 0) {
                try {
                    mHashMapForSourceOfInfo.clear();
                    String[] sourceOfInfoNames = new String[mAdmissionDropDownData.getSourceOfInfo().size() + 1];
                    sourceOfInfoNames[0] = "--select--";
                    for (int i = 0; i < mAdmissionDropDownData.getSourceOfInfo().size(); i++) {
                        sourceOfInfoNames[i + 1] = mAdmissionDropDownData.getSourceOfInfo().get(i).getName();
                        mHashMapForSourceOfInfo.put(mAdmissionDropDownData.getSourceOfInfo().get(i).getName(), String.valueOf(mAdmissionDropDownData.getSourceOfInfo().get(i).getId()));
                    }
                    spin_sourceOfInfo.setTitle("Select Source of Information");
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, sourceOfInfoNames);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_sourceOfInfo.setAdapter(adapter);
                    spin_sourceOfInfo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (spin_sourceOfInfo.getSelectedItemPosition() != 0) {
                                mSourceOfInfoId = Integer.parseInt(Objects.requireNonNull(mHashMapForSourceOfInfo.get(spin_sourceOfInfo.getSelectedItem().toString())));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }
            //Gender
            if (mAdmissionDropDownData.getGenders() != null && mAdmissionDropDownData.getGenders().size() > 0) {
                try {
                    mHashMapForGender.clear();
                    String[] genderNames = new String[mAdmissionDropDownData.getGenders().size() + 1];
                    genderNames[0] = "--select--";
                    for (int i = 0; i < mAdmissionDropDownData.getGenders().size(); i++) {
                        genderNames[i + 1] = mAdmissionDropDownData.getGenders().get(i).getName();
                        mHashMapForGender.put(mAdmissionDropDownData.getGenders().get(i).getName(), String.valueOf(mAdmissionDropDownData.getGenders().get(i).getId()));
                    }
                    spin_Gender.setTitle("Select Gender");
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, genderNames);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_Gender.setAdapter(adapter);
                    spin_Gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (spin_Gender.getSelectedItemPosition() != 0) {
                                mGenderId = Integer.parseInt(Objects.requireNonNull(mHashMapForGender.get(spin_Gender.getSelectedItem().toString())));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }
            //Category
            if (mAdmissionDropDownData.getCategories() != null && mAdmissionDropDownData.getCategories().size() > 0) {
                try {
                    mHashMapForCategory.clear();
                    String[] categoryNames = new String[mAdmissionDropDownData.getCategories().size() + 1];
                    categoryNames[0] = "--select--";
                    for (int i = 0; i < mAdmissionDropDownData.getCategories().size(); i++) {
                        categoryNames[i + 1] = mAdmissionDropDownData.getCategories().get(i).getName();
                        mHashMapForCategory.put(mAdmissionDropDownData.getCategories().get(i).getName(), String.valueOf(mAdmissionDropDownData.getCategories().get(i).getId()));
                    }
                    spin_Category.setTitle("Select Category");
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categoryNames);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_Category.setAdapter(adapter);
                    spin_Category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (spin_Category.getSelectedItemPosition() != 0) {
                                mCategoryId = Integer.parseInt(Objects.requireNonNull(mHashMapForCategory.get(spin_Category.getSelectedItem().toString())));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }
            //Religion
            if (mAdmissionDropDownData.getReligion() != null && mAdmissionDropDownData.getReligion().size() > 0) {
                try {
                    mHashMapForReligion.clear();
                    String[] religionNames = new String[mAdmissionDropDownData.getReligion().size() + 1];
                    religionNames[0] = "--select--";
                    for (int i = 0; i < mAdmissionDropDownData.getReligion().size(); i++) {
                        religionNames[i + 1] = mAdmissionDropDownData.getReligion().get(i).getName();
                        mHashMapForReligion.put(mAdmissionDropDownData.getReligion().get(i).getName(), String.valueOf(mAdmissionDropDownData.getReligion().get(i).getId()));
                    }
                    spin_Religion.setTitle("Select Category");
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, religionNames);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_Religion.setAdapter(adapter);
                    spin_Religion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (spin_Religion.getSelectedItemPosition() != 0) {
                                mReligionId = Integer.parseInt(Objects.requireNonNull(mHashMapForReligion.get(spin_Religion.getSelectedItem().toString())));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }
            //Blood Group
            if (mAdmissionDropDownData.getBloodGp() != null && mAdmissionDropDownData.getBloodGp().size() > 0) {
                try {
                    mHashMapForBloodGroup.clear();
                    String[] bloodGroupNames = new String[mAdmissionDropDownData.getBloodGp().size() + 1];
                    bloodGroupNames[0] = "--select--";
                    for (int i = 0; i < mAdmissionDropDownData.getBloodGp().size(); i++) {
                        bloodGroupNames[i + 1] = mAdmissionDropDownData.getBloodGp().get(i).getName();
                        mHashMapForBloodGroup.put(mAdmissionDropDownData.getBloodGp().get(i).getName(), String.valueOf(mAdmissionDropDownData.getBloodGp().get(i).getId()));
                    }
                    spin_BloodGroup.setTitle("Select Blood Group");
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, bloodGroupNames);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_BloodGroup.setAdapter(adapter);
                    spin_BloodGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (spin_BloodGroup.getSelectedItemPosition() != 0) {
                                mBloodGroupId = Integer.parseInt(Objects.requireNonNull(mHashMapForBloodGroup.get(spin_BloodGroup.getSelectedItem().toString())));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

            //Req School Transport
            String[] mReqTrans = new String[3];
            mReqTrans[0] = "--select--";
            mReqTrans[1] = "Yes";
            mReqTrans[2] = "No";
            spin_ReqSchoolTransport.setTitle("Select Blood Group");
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mReqTrans);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin_ReqSchoolTransport.setAdapter(adapter);
            spin_ReqSchoolTransport.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (spin_ReqSchoolTransport.getSelectedItemPosition() != 0) {
                        if (spin_ReqSchoolTransport.getSelectedItemPosition() == 1) {
                            isTransportReq = 1;
                        } else if (spin_ReqSchoolTransport.getSelectedItemPosition() == 2) {
                            isTransportReq = 0;
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
 //Father Details Drop Downs
            //Qualifications
            if (mAdmissionDropDownData.getQualifications() != null && mAdmissionDropDownData.getQualifications().size() > 0) {
                try {
                    mHashMapForFatherQualification.clear();
                    String[] qualificationNames = new String[mAdmissionDropDownData.getQualifications().size() + 1];
                    qualificationNames[0] = "--select--";
                    for (int i = 0; i < mAdmissionDropDownData.getQualifications().size(); i++) {
                        qualificationNames[i + 1] = mAdmissionDropDownData.getQualifications().get(i).getName();
                        mHashMapForFatherQualification.put(mAdmissionDropDownData.getQualifications().get(i).getName(), String.valueOf(mAdmissionDropDownData.getQualifications().get(i).getId()));
                    }
                    spin_FatherQualification.setTitle("Select Qualifications");
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, qualificationNames);
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_FatherQualification.setAdapter(adapter1);
                    spin_FatherQualification.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (spin_FatherQualification.getSelectedItemPosition() != 0) {
                                mFatherQualificationId = Integer.parseInt(Objects.requireNonNull(mHashMapForFatherQualification.get(spin_FatherQualification.getSelectedItem().toString())));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }
            //Profession
            if (mAdmissionDropDownData.getProfessions() != null && mAdmissionDropDownData.getProfessions().size() > 0) {
                try {
                    mHashMapForFatherProfession.clear();
                    String[] professionNames = new String[mAdmissionDropDownData.getProfessions().size() + 1];
                    professionNames[0] = "--select--";
                    for (int i = 0; i < mAdmissionDropDownData.getProfessions().size(); i++) {
                        professionNames[i + 1] = mAdmissionDropDownData.getProfessions().get(i).getName();
                        mHashMapForFatherProfession.put(mAdmissionDropDownData.getProfessions().get(i).getName(), String.valueOf(mAdmissionDropDownData.getProfessions().get(i).getId()));
                    }
                    spin_FatherProfession.setTitle("Select Profession");
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, professionNames);
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_FatherProfession.setAdapter(adapter1);
                    spin_FatherProfession.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (spin_FatherProfession.getSelectedItemPosition() != 0) {
                                mFatherProfessionId = Integer.parseInt(Objects.requireNonNull(mHashMapForFatherProfession.get(spin_FatherProfession.getSelectedItem().toString())));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

            //Occupation
            if (mAdmissionDropDownData.getOccupations() != null && mAdmissionDropDownData.getOccupations().size() > 0) {
                try {
                    mHashMapForFatherOccupation.clear();
                    String[] occupationNames = new String[mAdmissionDropDownData.getOccupations().size() + 1];
                    occupationNames[0] = "--select--";
                    for (int i = 0; i < mAdmissionDropDownData.getOccupations().size(); i++) {
                        occupationNames[i + 1] = mAdmissionDropDownData.getOccupations().get(i).getName();
                        mHashMapForFatherOccupation.put(mAdmissionDropDownData.getOccupations().get(i).getName(), String.valueOf(mAdmissionDropDownData.getOccupations().get(i).getId()));
                    }
                    spin_FatherOccupation.setTitle("Select Profession");
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, occupationNames);
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_FatherOccupation.setAdapter(adapter1);
                    spin_FatherOccupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (spin_FatherOccupation.getSelectedItemPosition() != 0) {
                                mFatherOccupationId = Integer.parseInt(Objects.requireNonNull(mHashMapForFatherOccupation.get(spin_FatherOccupation.getSelectedItem().toString())));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

            //Mother Qualification
            if (mAdmissionDropDownData.getQualifications() != null && mAdmissionDropDownData.getQualifications().size() > 0) {
                try {
                    mHashMapForMotherQualification.clear();
                    String[] qualificationNames = new String[mAdmissionDropDownData.getQualifications().size() + 1];
                    qualificationNames[0] = "--select--";
                    for (int i = 0; i < mAdmissionDropDownData.getQualifications().size(); i++) {
                        qualificationNames[i + 1] = mAdmissionDropDownData.getQualifications().get(i).getName();
                        mHashMapForMotherQualification.put(mAdmissionDropDownData.getQualifications().get(i).getName(), String.valueOf(mAdmissionDropDownData.getQualifications().get(i).getId()));
                    }
                    spin_MotherQualification.setTitle("Select Qualifications");
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, qualificationNames);
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_MotherQualification.setAdapter(adapter1);
                    spin_MotherQualification.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (spin_MotherQualification.getSelectedItemPosition() != 0) {
                                mMotherQualificationId = Integer.parseInt(Objects.requireNonNull(mHashMapForMotherQualification.get(spin_MotherQualification.getSelectedItem().toString())));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

            //Mother Profession
            if (mAdmissionDropDownData.getProfessions() != null && mAdmissionDropDownData.getProfessions().size() > 0) {
                try {
                    mHashMapForMotherProfession.clear();
                    String[] professionNames = new String[mAdmissionDropDownData.getProfessions().size() + 1];
                    professionNames[0] = "--select--";
                    for (int i = 0; i < mAdmissionDropDownData.getProfessions().size(); i++) {
                        professionNames[i + 1] = mAdmissionDropDownData.getProfessions().get(i).getName();
                        mHashMapForMotherProfession.put(mAdmissionDropDownData.getProfessions().get(i).getName(), String.valueOf(mAdmissionDropDownData.getProfessions().get(i).getId()));
                    }
                    spin_MotherProfession.setTitle("Select Profession");
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, professionNames);
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_MotherProfession.setAdapter(adapter1);
                    spin_MotherProfession.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (spin_MotherProfession.getSelectedItemPosition() != 0) {
                                mMotherProfessionId = Integer.parseInt(Objects.requireNonNull(mHashMapForMotherProfession.get(spin_MotherProfession.getSelectedItem().toString())));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

            //Mother Occupation
            if (mAdmissionDropDownData.getOccupations() != null && mAdmissionDropDownData.getOccupations().size() > 0) {
                try {
                    mHashMapForMotherOccupation.clear();
                    String[] occupationNames = new String[mAdmissionDropDownData.getOccupations().size() + 1];
                    occupationNames[0] = "--select--";
                    for (int i = 0; i < mAdmissionDropDownData.getOccupations().size(); i++) {
                        occupationNames[i + 1] = mAdmissionDropDownData.getOccupations().get(i).getName();
                        mHashMapForMotherOccupation.put(mAdmissionDropDownData.getOccupations().get(i).getName(), String.valueOf(mAdmissionDropDownData.getOccupations().get(i).getId()));
                    }
                    spin_MotherOccupation.setTitle("Select Profession");
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, occupationNames);
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_MotherOccupation.setAdapter(adapter1);
                    spin_MotherOccupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (spin_MotherOccupation.getSelectedItemPosition() != 0) {
                                mMotherOccupationId = Integer.parseInt(Objects.requireNonNull(mHashMapForMotherOccupation.get(spin_MotherOccupation.getSelectedItem().toString())));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

            //Guardian Occupation
            if (mAdmissionDropDownData.getOccupations() != null && mAdmissionDropDownData.getOccupations().size() > 0) {
                try {
                    mHashMapForGuardianOccupation.clear();
                    String[] occupationNames = new String[mAdmissionDropDownData.getOccupations().size() + 1];
                    occupationNames[0] = "--select--";
                    for (int i = 0; i < mAdmissionDropDownData.getOccupations().size(); i++) {
                        occupationNames[i + 1] = mAdmissionDropDownData.getOccupations().get(i).getName();
                        mHashMapForGuardianOccupation.put(mAdmissionDropDownData.getOccupations().get(i).getName(), String.valueOf(mAdmissionDropDownData.getOccupations().get(i).getId()));
                    }
                    spin_GuardianOccupation.setTitle("Select Profession");
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, occupationNames);
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_GuardianOccupation.setAdapter(adapter1);
                    spin_GuardianOccupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (spin_GuardianOccupation.getSelectedItemPosition() != 0) {
                                mGuardianOccupationId = Integer.parseInt(Objects.requireNonNull(mHashMapForGuardianOccupation.get(spin_GuardianOccupation.getSelectedItem().toString())));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

            //Guardian Qualification
            if (mAdmissionDropDownData.getQualifications() != null && mAdmissionDropDownData.getQualifications().size() > 0) {
                try {
                    mHashMapForGuardianQualification.clear();
                    String[] qualificationNames = new String[mAdmissionDropDownData.getQualifications().size() + 1];
                    qualificationNames[0] = "--select--";
                    for (int i = 0; i < mAdmissionDropDownData.getQualifications().size(); i++) {
                        qualificationNames[i + 1] = mAdmissionDropDownData.getQualifications().get(i).getName();
                        mHashMapForGuardianQualification.put(mAdmissionDropDownData.getQualifications().get(i).getName(), String.valueOf(mAdmissionDropDownData.getQualifications().get(i).getId()));
                    }
                    spin_GuardianQualification.setTitle("Select Qualifications");
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, qualificationNames);
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_GuardianQualification.setAdapter(adapter1);
                    spin_GuardianQualification.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (spin_GuardianQualification.getSelectedItemPosition() != 0) {
                                mGuardianQualificationId = Integer.parseInt(Objects.requireNonNull(mHashMapForGuardianQualification.get(spin_GuardianQualification.getSelectedItem().toString())));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

            //Board
            if (mAdmissionDropDownData.getBoards() != null && mAdmissionDropDownData.getBoards().size() > 0) {
                try {
                    mHashMapForNameOfBoard.clear();
                    String[] boardNames = new String[mAdmissionDropDownData.getBoards().size() + 1];
                    boardNames[0] = "--select--";
                    for (int i = 0; i < mAdmissionDropDownData.getBoards().size(); i++) {
                        boardNames[i + 1] = mAdmissionDropDownData.getBoards().get(i).getName();
                        mHashMapForNameOfBoard.put(mAdmissionDropDownData.getBoards().get(i).getName(), String.valueOf(mAdmissionDropDownData.getBoards().get(i).getId()));
                    }
                    spin_NameOfBoard.setTitle("Select Boards");
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, boardNames);
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_NameOfBoard.setAdapter(adapter1);
                    spin_NameOfBoard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (spin_NameOfBoard.getSelectedItemPosition() != 0) {
                                mNameOfBoardId = Integer.parseInt(Objects.requireNonNull(mHashMapForNameOfBoard.get(spin_NameOfBoard.getSelectedItem().toString())));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

            //PayModes
            if (mAdmissionDropDownData.getPayModes() != null && mAdmissionDropDownData.getPayModes().size() > 0) {
                try {
                    mHashMapForPaymentMode.clear();
                    String[] payModeNames = new String[mAdmissionDropDownData.getPayModes().size() + 1];
                    payModeNames[0] = "--select--";
                    for (int i = 0; i < mAdmissionDropDownData.getPayModes().size(); i++) {
                        payModeNames[i + 1] = mAdmissionDropDownData.getPayModes().get(i).getName();
                        mHashMapForPaymentMode.put(mAdmissionDropDownData.getPayModes().get(i).getName(), String.valueOf(mAdmissionDropDownData.getPayModes().get(i).getId()));
                    }
                    spin_PaymentMode.setTitle("Select Modes");
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, payModeNames);
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_PaymentMode.setAdapter(adapter1);
                    spin_PaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (spin_PaymentMode.getSelectedItemPosition() != 0) {
                                mPaymentModeId = Integer.parseInt(Objects.requireNonNull(mHashMapForPaymentMode.get(spin_PaymentMode.getSelectedItem().toString())));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

            //Banks/Schools Accounts
            if (mAdmissionDropDownData.getBanks() != null && mAdmissionDropDownData.getBanks().size() > 0) {
                try {
                    mHashMapForSchoolsAccount.clear();
                    String[] bankNames = new String[mAdmissionDropDownData.getBanks().size() + 1];
                    bankNames[0] = "--select--";
                    for (int i = 0; i < mAdmissionDropDownData.getBanks().size(); i++) {
                        bankNames[i + 1] = mAdmissionDropDownData.getBanks().get(i).getName();
                        mHashMapForSchoolsAccount.put(mAdmissionDropDownData.getBanks().get(i).getName(), String.valueOf(mAdmissionDropDownData.getBanks().get(i).getId()));
                    }
                    spin_SchoolsAccount.setTitle("Select Accounts");
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, bankNames);
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_SchoolsAccount.setAdapter(adapter1);
                    spin_SchoolsAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (spin_SchoolsAccount.getSelectedItemPosition() != 0) {
                                mSchoolsAccountId = Integer.parseInt(Objects.requireNonNull(mHashMapForSchoolsAccount.get(spin_SchoolsAccount.getSelectedItem().toString())));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Binds every view field once. It must run after setContentView and before any other code in
     * onCreate touches a field, because the fields start null. Each id must exist in the inflated
     * layout, or its field stays null and the first use throws.
     */
    private void findViewByIDs() {
        btn_save = findViewById(R.id.btn_save);


        mCardViewOfficialInfo = findViewById(R.id.mCardViewOfficialInfo);
        mCardViewPersonalProfile = findViewById(R.id.mCardViewPersonalProfile);


        spin_admissionCode = findViewById(R.id.spin_admissionCode);
        spin_sourceOfInfo = findViewById(R.id.spin_sourceOfInfo);
        et_RegistrationNo = findViewById(R.id.et_RegistrationNo);
        tv_RegistrationDate = findViewById(R.id.tv_RegistrationDate);

        mExpandableLayoutOfficialInfo = findViewById(R.id.mExpandableLayoutOfficialInfo);
        mExpandableLayoutPersonalProfile = findViewById(R.id.mExpandableLayoutPersonalProfile);

        iv_CircularImageViewProfile = findViewById(R.id.iv_CircularImageViewProfile);
        iv_change_DP = findViewById(R.id.iv_change_DP);
        et_StudentName = findViewById(R.id.et_StudentName);
        tv_DOB = findViewById(R.id.tv_DOB);
        tv_AgeAsOn = findViewById(R.id.tv_AgeAsOn);
        spin_Gender = findViewById(R.id.spin_Gender);
        spin_Category = findViewById(R.id.spin_Category);
        spin_Religion = findViewById(R.id.spin_Religion);
        spin_BloodGroup = findViewById(R.id.spin_BloodGroup);
        et_AadhaarCardNo = findViewById(R.id.et_AadhaarCardNo);
        et_Sibling = findViewById(R.id.et_Sibling);
        et_Nationality = findViewById(R.id.et_Nationality);

        mCardViewContactInfo = findViewById(R.id.mCardViewContactInfo);
        mExpandableLayoutContactInfo = findViewById(R.id.mExpandableLayoutContactInfo);

        et_MobileNo = findViewById(R.id.et_MobileNo);
        et_AlternateNo = findViewById(R.id.et_AlternateNo);
        et_EmailId = findViewById(R.id.et_EmailId);
        et_address = findViewById(R.id.et_address);
        et_ZipPostalCode = findViewById(R.id.et_ZipPostalCode);
        spin_ReqSchoolTransport = findViewById(R.id.spin_ReqSchoolTransport);

        mCardViewFatherProfile = findViewById(R.id.mCardViewFatherProfile);
        mExpandableLayoutFatherProfile = findViewById(R.id.mExpandableLayoutFatherProfile);

        iv_CircularImageViewFather = findViewById(R.id.iv_CircularImageViewFather);
        iv_changePicFather = findViewById(R.id.iv_changePicFather);
        et_FatherName = findViewById(R.id.et_FatherName);
        tv_DOB_Father = findViewById(R.id.tv_DOB_Father);
        et_FatherMobileNo = findViewById(R.id.et_FatherMobileNo);
        et_FatherAlternateNo = findViewById(R.id.et_FatherAlternateNo);
        et_FatherEmail = findViewById(R.id.et_FatherEmail);
        spin_FatherQualification = findViewById(R.id.spin_FatherQualification);
        spin_FatherProfession = findViewById(R.id.spin_FatherProfession);
        spin_FatherOccupation = findViewById(R.id.spin_FatherOccupation);
        et_FatherDesignation = findViewById(R.id.et_FatherDesignation);
        et_FatherOfficeName = findViewById(R.id.et_FatherOfficeName);
        et_FatherAddress = findViewById(R.id.et_FatherAddress);
        et_FatherAnnualIncome = findViewById(R.id.et_FatherAnnualIncome);

        mCardViewMotherProfile = findViewById(R.id.mCardViewMotherProfile);
        mExpandableLayoutMotherProfile = findViewById(R.id.mExpandableLayoutMotherProfile);
        iv_CircularImageViewMother = findViewById(R.id.iv_CircularImageViewMother);

        iv_changePicMother = findViewById(R.id.iv_changePicMother);
        et_MotherName = findViewById(R.id.et_MotherName);
        tv_DOB_Mother = findViewById(R.id.tv_DOB_Mother);
        et_MotherMobileNo = findViewById(R.id.et_MotherMobileNo);
        et_MotherAlternateNo = findViewById(R.id.et_MotherAlternateNo);
        et_MotherEmail = findViewById(R.id.et_Motheremail);
        spin_MotherQualification = findViewById(R.id.spin_MotherQualification);
        spin_MotherProfession = findViewById(R.id.spin_MotherProfession);
        spin_MotherOccupation = findViewById(R.id.spin_MotherOccupation);
        et_MotherDesignation = findViewById(R.id.et_MotherDesignation);
        et_MotherOfficeName = findViewById(R.id.et_MotherOfficeName);
        et_MotherAddress = findViewById(R.id.et_MotherAddress);
        et_MotherAnnualIncome = findViewById(R.id.et_MotherAnnualIncome);

        mCardViewGuardianInfo = findViewById(R.id.mCardViewGuardianInfo);
        mExpandableLayoutGuardianInfo = findViewById(R.id.mExpandableLayoutGuardianInfo);
        et_GuardianName = findViewById(R.id.et_GuardianName);
        et_GuardianRelation = findViewById(R.id.et_GuardianRelation);
        spin_GuardianQualification = findViewById(R.id.spin_GuardianQualification);
        spin_GuardianOccupation = findViewById(R.id.spin_GuardianOccupation);
        et_GuardianContactNo = findViewById(R.id.et_GuardianContactNo);
        et_GuardianAddress = findViewById(R.id.et_GuardianAddress);

        mCardViewPreviousSchool = findViewById(R.id.mCardViewPreviousSchool);
        mExpandableLayoutPreviousSchool = findViewById(R.id.mExpandableLayoutPreviousSchool);
        et_schoolName = findViewById(R.id.et_schoolName);
        et_ClassStudyingIn = findViewById(R.id.et_ClassStudyingIn);
        et_MediumOfInstruction = findViewById(R.id.et_MediumOfInstruction);
        spin_NameOfBoard = findViewById(R.id.spin_NameOfBoard);
        et_LanguageStudying = findViewById(R.id.et_LanguageStudying);

        mCardViewPaymentDetails = findViewById(R.id.mCardViewPaymentDetails);
        mExpandableLayoutPaymentDetails = findViewById(R.id.mExpandableLayoutPaymentDetails);
        et_RegistrationCharges = findViewById(R.id.et_RegistrationCharges);
        et_ReceiptNo = findViewById(R.id.et_ReceiptNo);
        spin_PaymentMode = findViewById(R.id.spin_PaymentMode);
        spin_SchoolsAccount = findViewById(R.id.spin_SchoolsAccount);
        et_ReferenceNo = findViewById(R.id.et_ReferenceNo);
        et_PaymentDetailsRemarks = findViewById(R.id.et_PaymentDetailsRemarks);

        mCardViewAdditionalInfo = findViewById(R.id.mCardViewAdditionalInfo);
        mExpandableLayoutAdditionalInfo = findViewById(R.id.mExpandableLayoutAdditionalInfo);
        ll_AdditionalFields = findViewById(R.id.ll_AdditionalFields);
        ll_doc = findViewById(R.id.ll_doc);
        mRecyclerViewDoc = findViewById(R.id.mRecyclerViewDoc);
        mRecyclerViewCustomFields = findViewById(R.id.mRecyclerViewCustomFields);

    }

    /**
     * Routes the toolbar Up arrow to onBackPressed, so Up and the system Back button lead to the
     * same place. It returns true for every item, marking each as handled.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;

    }

    /**
     * After the default Back handling, this starts the registration list activity and finishes.
     * Leaving the form by Back, Up or a successful save therefore always ends on the list screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(TchAdmissionAddNewRegistrationActivity.this, TchAdmissionRegistrationListActivity.class);
        startActivity(intent);
        finish();
    }
}
