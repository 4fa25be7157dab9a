/*
 * Shows a logged-in student's profile from a login object passed in the launching intent, and lets
 * the user submit, view or delete a request to change the student, father, mother and guardian
 * photos. onCreate reads the stored credentials and sid from the "LoginDetails" preferences, fills
 * the text views, and asks the server once whether a photo-change request is pending; that first
 * answer only recolours the change button. Tapping the button repeats the query: a pending request
 * opens a read-only sheet with a delete option, otherwise a sheet for a new request opens. In that
 * sheet each photo goes from camera or document picker to upload, and the returned file is kept as
 * JSON in one of four attachment fields chosen by mPicFor. The save button then sends all four
 * attachments with the guardian name and relation.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Profile;
import com.db.nascorp.demo.StudentLogin.Entity.Profile.ExistingReq;
import com.db.nascorp.demo.StudentLogin.Entity.Profile.ProfilePic;
import com.db.nascorp.demo.StudentLogin.Entity.Profile.UseFulLinks;
import com.db.nascorp.demo.StudentLogin.Entity.Profile.UseFulLinksCallback;
import com.db.nascorp.demo.Utils.FileUploadCallBack;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * State is shared across dialogs and asynchronous callbacks: the change sheet writes mPicFor and
 * the four preview views, the upload callback fills the mAttachment* strings, and the save call
 * reads them. The attachment strings are never cleared, so values from an earlier sheet in the
 * same activity instance are sent again with the next save.
 */
public class ProfileActivity extends AppCompatActivity {
    private TextView tv_phoneNumber;
    private TextView tv_addmissionNumber;
    private TextView tv_conductorNumber;
    private TextView tv_driverNumber;
    private TextView tv_inchargeNumber;
    private TextView tv_classSession;
    private TextView tv_routeStop;
    private TextView tv_routeStopDrop;    //drop
    private TextView tv_house;
    private TextView tv_vehicle;    //start
    private TextView tv_vehicle_drop;    //drop
    private CircularImageView iv_CircularImageViewProfile;
    private LinearLayout iv_change_DP;
    private TextView tv_name;
    private TextView tv_classTeacher;
    private TextView tv_FatherName;    //father
    private TextView tv_motherName;    //mother
    private TextView tv_email;         //email
    private TextView tv_schoolAddress;
    private TextView tv_DOB; //DOB
    private TextView tv_blood_group;
    private TextView tv_inchargeName;    //incharge
    private TextView tv_driverName;     //driver
    private TextView tv_conductorName;   //conductor
    private TextView tv_microsoftID;    //microsoft ID
    private TextView tv_microsoftPass;    //microsoft password
    private LinearLayout ll_microsoft_id;    //microsoft
    /**
     * Credentials and sid are read once in onCreate. They are sent with every server call and
     * handed to the back-navigation helper. A missing preference gives an empty string here.
     */
    private String mUsername;
    private String mPassword;
    /**
     * Set by a tile tap in the change sheet just before the picker opens. The upload callback
     * reads it to pick which attachment and preview to fill. It stays null until the first tile
     * tap.
     */
    private String mPicFor;
    /**
     * These four previews belong to the most recent change sheet, not to the activity layout. They
     * are re-bound each time mOpenDialogForImageChange builds a sheet, and the upload callback
     * draws into them.
     */
    private CircularImageView mCircularImageViewProfile;
    private CircularImageView mCircularImageViewFather;
    private CircularImageView mCircularImageViewMother;
    private CircularImageView mCircularImageViewGrd;
    /**
     * Each attachment starts as an empty string and is replaced by the JSON of an uploaded file.
     * On save all four are sent whether filled or not; only the student one must be non-empty.
     */
    private String mAttachmentStudent = "";
    private String mAttachmentFather = "";
    private String mAttachmentMother = "";
    private String mAttachmentGrd = "";
    /**
     * Replaced in onCreate by the stored int, which defaults to 0, so it is non-null by the time
     * onBackPressed unboxes it. A value of 3 selects the plain back behaviour.
     */
    private Integer adminStudentDashboard = null;
    /**
     * Student id sent with every request call; it is 0 when the preference is absent.
     */
    private Integer sid;

    /**
     * Request code sent with the camera permission request.
     */
    private static final int MY_REQUEST_CODE_CAMERA = 2;
    /**
     * Temporary file the camera app writes into. It is set just before the camera launches and
     * read by the camera result callback, so the two must refer to the same capture.
     */
    private File photoFile = null;
    /**
     * Filled by the asynchronous link fetch in onCreateOptionsMenu and passed to the links dialog.
     * It is null until a fetch returns a non-empty list.
     */
    private UseFulLinks mUseFulLinks;
    // Declare the ActivityResultLauncher
    private ActivityResultLauncher<Intent> openGalleryLauncher;
    /**
     * Both launchers are registered in onCreate because registerForActivityResult must run before
     * the activity is started. Launching them later from click handlers relies on this
     * registration having happened.
     */
    private ActivityResultLauncher<Intent> openCameraLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Must follow setContentView, since the lookups search the inflated layout. Every later
        // step in onCreate uses the fields bound here.
        findViewByIds();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar exists once setSupportActionBar has run. The home arrow it enables
        // arrives in onOptionsItemSelected as android.R.id.home.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        TextView mTextViewToolTitle = toolbar.findViewById(R.id.toolbar_title);
        mTextViewToolTitle.setText(getResources().getString(R.string.profile));
        // The title goes into the toolbar's own text view, and the built-in title is hidden so it
        // does not appear twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences prefs = getSharedPreferences("LoginDetails",
                Context.MODE_PRIVATE);
        mUsername = prefs.getString("Username", "");
        mPassword = prefs.getString("Password", "");
        // Both ints fall back to 0 when missing. The dashboard value is compared with 3 in
        // onBackPressed.
        adminStudentDashboard = prefs.getInt("AdminStudentDashboard", 0); //0 is the default value.
        sid = prefs.getInt("sid", 0); //0 is the default value.
        // One specific package name hides the change button. When the login object carries a
        // profile, the showHide check further down runs later and its setting wins.
        if (getPackageName().equalsIgnoreCase("com.db.nascorp.ccs")) {
            iv_change_DP.setVisibility(View.GONE);
        } else {
            iv_change_DP.setVisibility(View.VISIBLE);
        }
        // Mode 1 only paints the button: waiting background when a request exists, edit background
        // otherwise. Mode 2, used on tap, opens the matching sheet instead.
        mGetExistingRequest(1);
        iv_change_DP.setOnClickListener(view -> {
            mGetExistingRequest(2);
        });
        // On an OK result the chosen document is copied into app storage under its display name,
        // reopened as a File and uploaded if that file exists. A null Uri or a null display name
        // stops the chain without a message; exceptions go to handleException.
        openGalleryLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    try {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                Uri selectedFileUri = data.getData();
                                if (selectedFileUri != null) {
                                    String dataName = AndroidUtils.getFileNameFromUri(this, selectedFileUri);
                                    if (dataName != null) {
                                        // The picker returns a content Uri, not a file path, while
                                        // the upload helper takes a File. Copying under the
                                        // display name and reading back by that same name bridges
                                        // the two.
                                        AndroidUtils.mWriteToFileRecommendedLocation(this, selectedFileUri, dataName);
                                        File mFileNew = AndroidUtils.mRetrieveFromFileRecommendedLocation(this, dataName);
                                        if (mFileNew.exists()) {
                                            mUploadFileToServer(mFileNew);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        AndroidUtils.handleException(e);
                    }

                });

        // Initialize the ActivityResultLauncher for opening the camera
        openCameraLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // The camera was given photoFile's Uri as its output, so the full image is
                    // already in that file. The result intent's data is not read; only the OK code
                    // matters here.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        try {
                            if (photoFile != null) {
                                mUploadFileToServer(photoFile);
                            }
                        } catch (Exception e) {
                            AndroidUtils.handleException(e);
                        }
                    }
                });
        try {
            Intent mIntent = getIntent();
            // The login object arrives as a Serializable extra. The status is compared as the
            // string "1", case-insensitively. With no extra or any other status, every text view
            // keeps its layout default.
            LoginDetails loginDetails = (LoginDetails) mIntent.getSerializableExtra("LoginDetailsObj");
            if (loginDetails != null && loginDetails.getStatus().equalsIgnoreCase("1")) {
                if (loginDetails.getData() != null) {
                    if (loginDetails.getData().getUser() != null) {
                        if (loginDetails.getData().getUser().getProfile() != null) {
                            // The server's showHide flag decides whether the change button is
                            // visible, overriding the package-name check made earlier in onCreate.
                            if (loginDetails.getData().getShowHide() != null && loginDetails.getData().getShowHide().isProfileImgChange()) {
                                iv_change_DP.setVisibility(View.VISIBLE);
                            } else {
                                iv_change_DP.setVisibility(View.GONE);
                            }
                            if (loginDetails.getData().getUser().getProfile().getImg() != null && !loginDetails.getData().getUser().getProfile().getImg().equalsIgnoreCase("")) {
                                // Picasso loads the image asynchronously. An empty URL is skipped,
                                // so the view keeps whatever the layout gives it.
                                Picasso.with(this).load(loginDetails.getData().getUser().getProfile().getImg()).into(iv_CircularImageViewProfile);
                            }
                            if (loginDetails.getData().getUser().getProfile() != null) {
                                Profile mProfile = loginDetails.getData().getUser().getProfile();
                                // The udf account block shows whenever the udf ID is non-null,
                                // even when it is empty. An empty ID hides only its own text view,
                                // and the password line follows the same rule. A null udf or ID
                                // hides the whole block.
                                if (mProfile.getUdf() != null && mProfile.getUdf().getMicrosoftId() != null) {
                                    ll_microsoft_id.setVisibility(View.VISIBLE);
                                    if (!mProfile.getUdf().getMicrosoftId().equalsIgnoreCase("")) {
                                        tv_microsoftID.setText(mProfile.getUdf().getMicrosoftId());
                                    } else {
                                        tv_microsoftID.setVisibility(View.GONE);
                                    }

                                    if (mProfile.getUdf().getMicrosoftPwd() != null && !mProfile.getUdf().getMicrosoftPwd().equalsIgnoreCase("")) {
                                        tv_microsoftPass.setText(mProfile.getUdf().getMicrosoftPwd());
                                    } else {
                                        tv_microsoftPass.setVisibility(View.GONE);
                                    }
                                } else {
                                    ll_microsoft_id.setVisibility(View.GONE);
                                }
                                // Each plain field below follows one rule: show the value, or the
                                // R.string.na text when it is null or empty.
                                if (mProfile.getName() != null && !mProfile.getName().equalsIgnoreCase("")) {
                                    tv_name.setText(mProfile.getName());
                                } else {
                                    tv_name.setText(getResources().getString(R.string.na));
                                }
                                if (mProfile.getFatherName() != null && !mProfile.getFatherName().equalsIgnoreCase("")) {
                                    tv_FatherName.setText(mProfile.getFatherName());
                                } else {
                                    tv_FatherName.setText(getResources().getString(R.string.na));
                                }
                                if (mProfile.getMotherName() != null && !mProfile.getMotherName().equalsIgnoreCase("")) {
                                    tv_motherName.setText(mProfile.getMotherName());
                                } else {
                                    tv_motherName.setText(getResources().getString(R.string.na));
                                }
                                if (mProfile.getEmail() != null && !mProfile.getEmail().equalsIgnoreCase("")) {
                                    tv_email.setText(mProfile.getEmail());
                                } else {
                                    tv_email.setText(getResources().getString(R.string.na));
                                }
                                if (mProfile.getMobileNo() != null && !mProfile.getMobileNo().equalsIgnoreCase("")) {
                                    tv_phoneNumber.setText(mProfile.getMobileNo());
                                } else {
                                    tv_phoneNumber.setText(getResources().getString(R.string.na));
                                }
                                if (mProfile.getAddress() != null && !mProfile.getAddress().equalsIgnoreCase("")) {
                                    tv_schoolAddress.setText(mProfile.getAddress());
                                } else {
                                    tv_schoolAddress.setText(getResources().getString(R.string.na));
                                }
                                // The admission number comes from the enrollment data. For one
                                // package name it is then replaced by the udf old admission number
                                // when that is non-null. Empty enrollment data gives na even for
                                // that package.
                                if (mProfile.getEnrollmentNo() != null && mProfile.getEnrollmentNo().getData() != null && !mProfile.getEnrollmentNo().getData().equalsIgnoreCase("")) {
                                    tv_addmissionNumber.setText(mProfile.getEnrollmentNo().getData());
                                    if (getPackageName().equalsIgnoreCase("com.db.nascorp.dpsnt")) {
                                        if (mProfile.getUdf() != null && mProfile.getUdf().getOldAdmNo() != null) {
                                            tv_addmissionNumber.setText(mProfile.getUdf().getOldAdmNo());
                                        }
                                    }
                                } else {
                                    tv_addmissionNumber.setText(getResources().getString(R.string.na));
                                }
                                // Class and section are joined with a space, so "5" and "B" give
                                // "5 B". If the class is present but the section is null or empty,
                                // the text view is left untouched; only an empty class sets na.
                                if (mProfile.getClassName() != null && !mProfile.getClassName().equalsIgnoreCase("")) {
                                    if (mProfile.getSection() != null && !mProfile.getSection().equalsIgnoreCase("")) {
                                        String mClassSection = mProfile.getClassName() + " " + mProfile.getSection();
                                        tv_classSession.setText(mClassSection);
                                    }
                                } else {
                                    tv_classSession.setText(getResources().getString(R.string.na));
                                }
                                if (mProfile.getClsTeacher() != null && !mProfile.getClsTeacher().equalsIgnoreCase("")) {
                                    tv_classTeacher.setText(mProfile.getClsTeacher());
                                } else {
                                    tv_classTeacher.setText(getResources().getString(R.string.na));
                                }

                                // Pickup route and stop are both required. For example, "R2" and
                                // "Gate" give "R2 - Gate"; if either is null or empty, the view
                                // shows na.
                                if (mProfile.getRoute() != null && mProfile.getStop() != null && !mProfile.getRoute().equalsIgnoreCase("") && !mProfile.getStop().equalsIgnoreCase("")) {
                                    String mStartBus = mProfile.getRoute() + " - " + mProfile.getStop();
                                    tv_routeStop.setText(mStartBus);
                                } else {
                                    tv_routeStop.setText(getResources().getString(R.string.na));
                                }
                                // Same rule for the drop route and stop, shown in a separate view.
                                if (mProfile.getRouteDrop() != null && mProfile.getStopDrop() != null && !mProfile.getRouteDrop().equalsIgnoreCase("") && !mProfile.getStopDrop().equalsIgnoreCase("")) {
                                    String mDropBus = mProfile.getRouteDrop() + " - " + mProfile.getStopDrop();
                                    tv_routeStopDrop.setText(mDropBus);
                                } else {
                                    tv_routeStopDrop.setText(getResources().getString(R.string.na));
                                }
                                if (mProfile.getInchargeName() != null && !mProfile.getInchargeName().equalsIgnoreCase("")) {
                                    tv_inchargeName.setText(mProfile.getInchargeName());
                                } else {
                                    tv_inchargeName.setText(getResources().getString(R.string.na));
                                }
                                if (mProfile.getInchargeNo() != null && !mProfile.getInchargeNo().equalsIgnoreCase("")) {
                                    tv_inchargeNumber.setText(mProfile.getInchargeNo());
                                } else {
                                    tv_inchargeNumber.setText(getResources().getString(R.string.na));
                                }
                                if (mProfile.getDriverName() != null && !mProfile.getDriverName().equalsIgnoreCase("")) {
                                    tv_driverName.setText(mProfile.getDriverName());
                                } else {
                                    tv_driverName.setText(getResources().getString(R.string.na));
                                }
                                if (mProfile.getDriverNo() != null && !mProfile.getDriverNo().equalsIgnoreCase("")) {
                                    tv_driverNumber.setText(mProfile.getDriverNo());
                                } else {
                                    tv_driverNumber.setText(getResources().getString(R.string.na));
                                }
                                if (mProfile.getConductorName() != null && !mProfile.getConductorName().equalsIgnoreCase("")) {
                                    tv_conductorName.setText(mProfile.getConductorName());
                                } else {
                                    tv_conductorName.setText(getResources().getString(R.string.na));
                                }
                                if (mProfile.getConductorNo() != null && !mProfile.getConductorNo().equalsIgnoreCase("")) {
                                    tv_conductorNumber.setText(mProfile.getConductorNo());
                                } else {
                                    tv_conductorNumber.setText(getResources().getString(R.string.na));
                                }
                                //DOB
                                if (mProfile.getDob() != null && !mProfile.getDob().equalsIgnoreCase("")) {
                                    tv_DOB.setText(mProfile.getDob());
                                } else {
                                    tv_DOB.setText(getResources().getString(R.string.na));
                                }
                                if (mProfile.getHouse() != null && !mProfile.getHouse().equalsIgnoreCase("")) {
                                    tv_house.setText(mProfile.getHouse());
                                } else {
                                    tv_house.setText(getResources().getString(R.string.na));
                                }
                                // Pickup and drop vehicle numbers are set independently, so one
                                // may show na while the other shows a value.
                                if (mProfile.getBusNo() != null && !mProfile.getBusNo().equalsIgnoreCase("")) {
                                    tv_vehicle.setText(mProfile.getBusNo());
                                } else {
                                    tv_vehicle.setText(getResources().getString(R.string.na));
                                }
                                if (mProfile.getBusNoDrop() != null && !mProfile.getBusNoDrop().equalsIgnoreCase("")) {
                                    tv_vehicle_drop.setText(mProfile.getBusNoDrop());
                                } else {
                                    tv_vehicle_drop.setText(getResources().getString(R.string.na));
                                }
                                if (mProfile.getBloodGroup() != null && !mProfile.getBloodGroup().equalsIgnoreCase("")) {
                                    tv_blood_group.setText(mProfile.getBloodGroup());
                                } else {
                                    tv_blood_group.setText(getResources().getString(R.string.na));
                                }


                            }

                        }
                    }

                }
            }


        } catch (Exception e) {
            // An exception part-way through stops filling; views already set keep their values and
            // the rest keep layout defaults.
            AndroidUtils.handleException(e);

        }

    }

    /**
     * mFromWhere selects the reaction: 1 recolours the change button, 2 opens a sheet; any other
     * value only dismisses the progress dialog. The non-cancelable progress dialog is shown before
     * the connection check, and each branch dismisses it.
     */
    private void mGetExistingRequest(int mFromWhere) {
        try {
            SweetAlertDialog loading = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            loading.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            loading.setTitleText(getResources().getString(R.string.pleaseWait));
            loading.setCancelable(false);
            loading.show();
            // Without a connection no request is made; a toast and the shared error dialog are
            // shown instead.
            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // The call is asynchronous. Retrofit on Android delivers these callbacks on
                    // the main thread, which is why they can touch views and show toasts directly.
                    apiService.mGetExistingRequests(mUsername, mPassword, sid).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull retrofit2.Response<JsonObject> response) {
                            if (loading.isShowing()) {
                                loading.dismissWithAnimation();
                            }
                            // A null body, as Retrofit gives for a non-success HTTP code, leads to
                            // nothing beyond dismissing the progress dialog.
                            if (response.body() != null) {
                                // Status 1 is read as "a request exists", and the whole body is
                                // parsed into ProfilePic with Gson.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    ProfilePic mData = new Gson().fromJson(response.body(), ProfilePic.class);
                                    if (mFromWhere == 2) {
                                        // In tap mode the read-only sheet opens only when the
                                        // existing request has an image URL; without one the tap
                                        // ends silently.
                                        if (mData != null && mData.getData() != null && mData.getData().getExistingReq() != null && mData.getData().getExistingReq().getImgUrl() != null) {
                                            mShowImageDialog(mData.getData().getExistingReq());
                                        }
                                    } else if (mFromWhere == 1) {
                                        iv_change_DP.setBackgroundResource(R.drawable.profile_waiting_button);
                                    }

                                } else {
                                    // No existing request: in tap mode the new-request sheet opens
                                    // and the server's err text is toasted with "!" appended. In
                                    // initial mode the button gets the edit background.
                                    if (mFromWhere == 2) {
                                        mOpenDialogForImageChange();
                                        Toast.makeText(ProfileActivity.this, response.body().get("err").getAsString() + "!", Toast.LENGTH_LONG).show();
                                    } else if (mFromWhere == 1) {
                                        iv_change_DP.setBackgroundResource(R.drawable.profile_edit_button);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            if (loading.isShowing()) {
                                loading.dismissWithAnimation();
                            }
                            // A transport or conversion failure gives a generic toast and leaves
                            // the button background as it was.
                            Toast.makeText(ProfileActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                        }
                    });

                } catch (Exception e) {
                    if (loading.isShowing()) {
                        loading.dismissWithAnimation();
                    }
                    AndroidUtils.handleException(e);
                }
            } else {
                if (loading.isShowing()) {
                    loading.dismissWithAnimation();
                }
                Toast.makeText(ProfileActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(ProfileActivity.this);
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);

        }
    }

    /**
     * Builds the new-request sheet. Outside touches and dragging do not close it; the title tap
     * closes it, as does the success flow of mSaveProfilePicStudent. Each of the four tiles
     * records which photo it stands for, then opens the same picker.
     */
    private void mOpenDialogForImageChange() {
        try {
            BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(ProfileActivity.this);
            mBottomSheetDialog.setContentView(R.layout.layout_for_image_chnage);
            mBottomSheetDialog.setCanceledOnTouchOutside(false);
            View bottomSheetInternal = mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            // design_bottom_sheet is the Material library's container id inside BottomSheetDialog.
            // Setting it non-hideable stops a swipe down from dismissing the sheet.
            BottomSheetBehavior.from(bottomSheetInternal).setHideable(false);
            TextView tv_title = mBottomSheetDialog.findViewById(R.id.tv_title);
            tv_title.setOnClickListener(view -> mBottomSheetDialog.dismiss());
            // Stored in fields rather than locals so the upload callback, which runs later, can
            // draw the uploaded preview into this sheet.
            mCircularImageViewProfile = mBottomSheetDialog.findViewById(R.id.mCircularImageViewProfile);
            LinearLayout iv_change_DP_Profile = mBottomSheetDialog.findViewById(R.id.iv_change_DP_Profile);
            iv_change_DP_Profile.setOnClickListener(view -> {
                // Each tile sets mPicFor before opening the chooser. The string must be one of the
                // four the upload callback compares against, or the upload is not attached to any
                // photo.
                mPicFor = "Student";
                mOpenFileChooser();

            });
            mCircularImageViewFather = mBottomSheetDialog.findViewById(R.id.mCircularImageViewFather);
            LinearLayout iv_change_DP_Father = mBottomSheetDialog.findViewById(R.id.iv_change_DP_Father);
            iv_change_DP_Father.setOnClickListener(view -> {
                mPicFor = "Father";
                mOpenFileChooser();

            });
            mCircularImageViewMother = mBottomSheetDialog.findViewById(R.id.mCircularImageViewMother);
            LinearLayout iv_change_DP_Mother = mBottomSheetDialog.findViewById(R.id.iv_change_DP_Mother);
            iv_change_DP_Mother.setOnClickListener(view -> {
                mPicFor = "Mother";
                mOpenFileChooser();

            });
            mCircularImageViewGrd = mBottomSheetDialog.findViewById(R.id.mCircularImageViewGrd);
            LinearLayout iv_change_DP_Grd = mBottomSheetDialog.findViewById(R.id.iv_change_DP_Grd);
            TextInputEditText et_Name = mBottomSheetDialog.findViewById(R.id.et_Name);
            TextInputEditText et_Relation = mBottomSheetDialog.findViewById(R.id.et_Relation);
            iv_change_DP_Grd.setOnClickListener(view -> {
                mPicFor = "Guardian";
                mOpenFileChooser();

            });
            Button btn_save = mBottomSheetDialog.findViewById(R.id.btn_save);
            // Saving requires a student photo; father, mother and guardian are optional and are
            // sent as their current strings. Name and relation are trimmed, and nothing happens if
            // either input view is missing from the layout.
            btn_save.setOnClickListener(view -> {
                if (mAttachmentStudent == null || mAttachmentStudent.equalsIgnoreCase("")) {
                    Toast.makeText(this, "Please click student image !", Toast.LENGTH_SHORT).show();
                } else {
                    if (et_Name != null && et_Relation != null) {
                        // The sheet is passed along so the success dialog can close it. On failure
                        // it stays open for another try.
                        mSaveProfilePicStudent(Objects.requireNonNull(et_Name.getText()).toString().trim(), Objects.requireNonNull(et_Relation.getText()).toString().trim(), mBottomSheetDialog);
                    }
                }


            });
            mBottomSheetDialog.show();

        } catch (Exception e) {
            AndroidUtils.handleException(e);

        }
    }

    /**
     * Displays an existing request read-only. The window background is transparent and the sheet
     * is not cancelable, so it closes only through its cancel or OK button. Empty images are
     * skipped and empty texts are set to "".
     */
    private void mShowImageDialog(ExistingReq mData) {
        try {
            BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(ProfileActivity.this);
            Objects.requireNonNull(mBottomSheetDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mBottomSheetDialog.setContentView(R.layout.layout_for_show_profile_pic);
            mBottomSheetDialog.setCancelable(false);
            CircularImageView mCircularImageViewProfile = mBottomSheetDialog.findViewById(R.id.mCircularImageViewProfile);
            CircularImageView mCircularImageViewFather = mBottomSheetDialog.findViewById(R.id.mCircularImageViewFather);
            CircularImageView mCircularImageViewMother = mBottomSheetDialog.findViewById(R.id.mCircularImageViewMother);
            CircularImageView mCircularImageViewGrd = mBottomSheetDialog.findViewById(R.id.mCircularImageViewGrd);

            if (mData.getImgUrl() != null && !mData.getImgUrl().equalsIgnoreCase("")) {
                Picasso.with(this).load(mData.getImgUrl()).into(mCircularImageViewProfile);
            }
            if (mData.getFatherImage() != null && !mData.getFatherImage().equalsIgnoreCase("")) {
                Picasso.with(this).load(mData.getFatherImage()).into(mCircularImageViewFather);
            }
            if (mData.getMotherImage() != null && !mData.getMotherImage().equalsIgnoreCase("")) {
                Picasso.with(this).load(mData.getMotherImage()).into(mCircularImageViewMother);
            }
            if (mData.getGrdImage() != null && !mData.getGrdImage().equalsIgnoreCase("")) {
                Picasso.with(this).load(mData.getGrdImage()).into(mCircularImageViewGrd);
            }

            TextView tv_date = mBottomSheetDialog.findViewById(R.id.tv_date);
            if (mData.getDate() != null && !mData.getDate().equalsIgnoreCase("")) {
                tv_date.setText(mData.getDate());
            } else {
                tv_date.setText("");
            }
            TextView tv_Name = mBottomSheetDialog.findViewById(R.id.tv_Name);
            if (mData.getGrdName() != null && !mData.getGrdName().equalsIgnoreCase("")) {
                tv_Name.setText(mData.getGrdName());
            } else {
                tv_Name.setText("");
            }
            TextView tv_GuardianRelation = mBottomSheetDialog.findViewById(R.id.tv_GuardianRelation);
            if (mData.getGrdRelation() != null && !mData.getGrdRelation().equalsIgnoreCase("")) {
                tv_GuardianRelation.setText(mData.getGrdRelation());
            } else {
                tv_GuardianRelation.setText("");
            }
            Button btn_cancel = mBottomSheetDialog.findViewById(R.id.btn_cancel);
            btn_cancel.setOnClickListener(v -> mBottomSheetDialog.dismiss());
            Button btn_ok = mBottomSheetDialog.findViewById(R.id.btn_ok);
            // OK is the delete path. The sheet closes first, then a confirmation appears; only
            // "Yes" calls mDeletePicRequest, and "No" just closes the alert.
            btn_ok.setOnClickListener(v -> {
                try {
                    mBottomSheetDialog.dismiss();
                    SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                    pDialog.setTitleText("Are you sure?")
                            .setContentText("Do you want to delete the request!")
                            .setConfirmText("Yes")
                            .setConfirmClickListener(sDialog -> {
                                sDialog.dismissWithAnimation();
                                mDeletePicRequest();

                            })
                            .setCancelText("No")
                            .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                            .show();

                } catch (Exception e) {
                    AndroidUtils.handleException(e);

                }


            });


            mBottomSheetDialog.show();

        } catch (Exception e) {
            AndroidUtils.handleException(e);

        }
    }

    /**
     * Uses the same progress and connection pattern as mGetExistingRequest. On status 1 the button
     * returns to the edit background and a toast confirms the deletion; otherwise the server's err
     * text is toasted.
     */
    private void mDeletePicRequest() {
        try {
            SweetAlertDialog loading = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            loading.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            loading.setTitleText(getResources().getString(R.string.pleaseWait));
            loading.setCancelable(false);
            loading.show();
            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    apiService.stuDelProImgChangeReq(mUsername, mPassword, sid).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull retrofit2.Response<JsonObject> response) {
                            if (loading.isShowing()) {
                                loading.dismissWithAnimation();
                            }
                            if (response.body() != null) {
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    iv_change_DP.setBackgroundResource(R.drawable.profile_edit_button);
                                    Toast.makeText(ProfileActivity.this, "Delete Successfully !", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ProfileActivity.this, response.body().get("err").getAsString() + "!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            if (loading.isShowing()) {
                                loading.dismissWithAnimation();
                            }
                            Toast.makeText(ProfileActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                        }
                    });

                } catch (Exception e) {
                    if (loading.isShowing()) {
                        loading.dismissWithAnimation();
                    }
                    AndroidUtils.handleException(e);
                }
            } else {
                if (loading.isShowing()) {
                    loading.dismissWithAnimation();
                }
                Toast.makeText(ProfileActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(ProfileActivity.this);
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);

        }
    }

    /**
     * Sends credentials, sid, the four attachment JSON strings, and the guardian name and
     * relation. On status 1 a non-cancelable success alert appears, and its Ok button is the only
     * way out of it. Any other status toasts the server's err text and keeps the sheet.
     */
    private void mSaveProfilePicStudent(String mName, String mRelation, Dialog mDialog) {
        try {
            SweetAlertDialog loading = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            loading.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            loading.setTitleText(getResources().getString(R.string.pleaseWait));
            loading.setCancelable(false);
            loading.show();
            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    apiService.mSaveProfilePics(mUsername, mPassword, sid, mAttachmentStudent, mAttachmentFather, mAttachmentMother, mAttachmentGrd, mName, mRelation).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull retrofit2.Response<JsonObject> response) {
                            if (loading.isShowing()) {
                                loading.dismissWithAnimation();
                            }
                            if (response.body() != null) {
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ProfileActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                    sweetAlertDialog.setTitleText(getResources().getString(R.string.FileUploadSuccess));
                                    sweetAlertDialog.setContentText("Waiting for Approval !");
                                    sweetAlertDialog.setCancelable(false);
                                    sweetAlertDialog.show();
                                    sweetAlertDialog.setConfirmText("Ok").setConfirmClickListener(sweetAlertDialog1 -> {
                                        // Ok marks the request as pending on the main button, then
                                        // closes both the alert and the change sheet passed in as
                                        // mDialog.
                                        iv_change_DP.setBackgroundResource(R.drawable.profile_waiting_button);
                                        sweetAlertDialog.dismissWithAnimation();
                                        mDialog.dismiss();
                                    });

                                } else {
                                    Toast.makeText(ProfileActivity.this, response.body().get("err").getAsString() + "!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            if (loading.isShowing()) {
                                loading.dismissWithAnimation();
                            }
                            Toast.makeText(ProfileActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                        }
                    });

                } catch (Exception e) {
                    if (loading.isShowing()) {
                        loading.dismissWithAnimation();
                    }
                    AndroidUtils.handleException(e);
                }
            } else {
                if (loading.isShowing()) {
                    loading.dismissWithAnimation();
                }
                Toast.makeText(ProfileActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(ProfileActivity.this);
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);

        }
    }

    /**
     * Opens a small picker sheet with camera and gallery choices; mPicFor must already be set by
     * the tile that called it. Each choice starts its launcher first and then dismisses the
     * picker, and the result arrives later through the launchers registered in onCreate.
     */
    private void mOpenFileChooser() {

        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(ProfileActivity.this);
        mBottomSheetDialog.setContentView(R.layout.layout_file_picker);
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        TextView tv_close = mBottomSheetDialog.findViewById(R.id.tv_close);
        ImageView iv_camera = mBottomSheetDialog.findViewById(R.id.iv_camera);
        ImageView iv_choose_gallery = mBottomSheetDialog.findViewById(R.id.iv_choose_gallery);
        tv_close.setOnClickListener(v -> mBottomSheetDialog.dismiss());
        iv_camera.setOnClickListener(v -> {
            mTakePictureIntent();
            mBottomSheetDialog.dismiss();

        });

        iv_choose_gallery.setOnClickListener(v -> {
            openFileChooserOrCamera();
            mBottomSheetDialog.dismiss();

        });
        mBottomSheetDialog.show();


    }

    /**
     * Delegates the upload to AndroidUtils. On success the returned file object is stored as JSON
     * in the attachment named by mPicFor, and its serving URL is previewed in the matching sheet
     * view. For example, mPicFor "Mother" fills mAttachmentMother and mCircularImageViewMother.
     */
    private void mUploadFileToServer(File mFileNew) {
        new AndroidUtils().mUploadFileToServer(this, mFileNew, new FileUploadCallBack() {
            @Override
            public void onSuccess(FileUpload fileUpload) {
                // Missing data or a missing file in the response means no toast and no attachment
                // change.
                if (fileUpload.getData() != null && fileUpload.getData().getFile() != null) {
                    Toast.makeText(ProfileActivity.this, getResources().getString(R.string.FileUploadSuccess), Toast.LENGTH_SHORT).show();
                    // The success toast shows before this match. Matching is case-insensitive, and
                    // a value outside the four leaves every attachment unchanged.
                    if (mPicFor.equalsIgnoreCase("Student")) {
                        mAttachmentStudent = AndroidUtils.getJsonFromObj(fileUpload.getData().getFile());
                        if (fileUpload.getData().getFile().getServingUrl() != null && !fileUpload.getData().getFile().getServingUrl().equalsIgnoreCase("")) {
                            Picasso.with(ProfileActivity.this).load(fileUpload.getData().getFile().getServingUrl()).into(mCircularImageViewProfile);
                        }
                    } else if (mPicFor.equalsIgnoreCase("Father")) {
                        mAttachmentFather = AndroidUtils.getJsonFromObj(fileUpload.getData().getFile());
                        if (fileUpload.getData().getFile().getServingUrl() != null && !fileUpload.getData().getFile().getServingUrl().equalsIgnoreCase("")) {
                            Picasso.with(ProfileActivity.this).load(fileUpload.getData().getFile().getServingUrl()).into(mCircularImageViewFather);
                        }
                    } else if (mPicFor.equalsIgnoreCase("Mother")) {
                        mAttachmentMother = AndroidUtils.getJsonFromObj(fileUpload.getData().getFile());
                        if (fileUpload.getData().getFile().getServingUrl() != null && !fileUpload.getData().getFile().getServingUrl().equalsIgnoreCase("")) {
                            Picasso.with(ProfileActivity.this).load(fileUpload.getData().getFile().getServingUrl()).into(mCircularImageViewMother);
                        }
                    } else if (mPicFor.equalsIgnoreCase("Guardian")) {
                        mAttachmentGrd = AndroidUtils.getJsonFromObj(fileUpload.getData().getFile());
                        if (fileUpload.getData().getFile().getServingUrl() != null && !fileUpload.getData().getFile().getServingUrl().equalsIgnoreCase("")) {
                            Picasso.with(ProfileActivity.this).load(fileUpload.getData().getFile().getServingUrl()).into(mCircularImageViewGrd);
                        }
                    }
                }


            }

            @Override
            public void onError(String message) {
                // Upload errors only toast the helper's message; the attachment fields keep their
                // earlier values.
                Toast.makeText(ProfileActivity.this, message, Toast.LENGTH_SHORT).show();

            }
        });

    }

    // Opens the document picker for images
    private void openFileChooserOrCamera() {
        // Opens only the system document picker; the camera path is mTakePictureIntent.
        try {
            Intent chooseFileIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            chooseFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
            chooseFileIntent.setType("image/*");
            openGalleryLauncher.launch(chooseFileIntent);
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }


    }

    /*
     * Launches the camera app to capture an image into a temporary file
     */
    private void mTakePictureIntent() {
        // Without camera permission it only requests it and returns; nothing is launched on this
        // call.
        if (checkPermission()) {
            Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If no activity handles image capture, the method ends without a message.
            if (pictureIntent.resolveActivity(getPackageManager()) != null) {
                try {
                    // A failed file creation goes to handleException. The launch below is guarded
                    // by a null check on photoFile.
                    photoFile = createImageFile();
                } catch (IOException e) {
                    AndroidUtils.handleException(e);
                }
                if (photoFile != null) {
                    // The package name is used as the FileProvider authority. getUriForFile throws
                    // IllegalArgumentException if no provider with that authority covers this
                    // file's directory.
                    Uri photoURI = FileProvider.getUriForFile(this,
                            getPackageName(),
                            photoFile);
                    // EXTRA_OUTPUT makes the camera write the full-size image to this Uri, which
                    // is why the camera result handler uploads photoFile instead of reading intent
                    // data.
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    openCameraLauncher.launch(pictureIntent);
                }
            }

        } else {
            requestPermission();
        }

    }

    /**
     * The prefix is "School_Doc_" plus AndroidUtils.mGetFileName(). createTempFile inserts random
     * characters between prefix and ".jpg", so repeated captures do not overwrite each other. If
     * getExternalFilesDir returns null, createTempFile falls back to the system temporary
     * directory.
     */
    private File createImageFile() throws IOException {

        // Create an image file name
        String imageFileName = "School_Doc_" + AndroidUtils.mGetFileName();
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */);


    }

    /**
     * Checks only the CAMERA permission; the gallery path needs none here.
     */
    private boolean checkPermission() {
        int result;
        result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows the system request for CAMERA, tagged with MY_REQUEST_CODE_CAMERA.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(ProfileActivity.this,
                new String[]{Manifest.permission.CAMERA},
                MY_REQUEST_CODE_CAMERA);
    }
    /**
     * The links are fetched every time the menu is created, using the "stuPro" key. The links item
     * is made visible only when a non-empty list arrives; a null or empty result leaves the
     * visibility set by the menu resource. Returning true lets the menu display right away, before
     * the fetch finishes.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.usefull_links, menu);
        MenuItem actionLinks = menu.findItem(R.id.action_links);

        new AndroidUtils().mGetUseFulLinks(this, "stuPro", new UseFulLinksCallback() {
            @Override
            public void onSuccess(UseFulLinks useFulLinks) {
                if (useFulLinks != null && useFulLinks.getWebLinks() != null && !useFulLinks.getWebLinks().isEmpty()) {
                    // Set the visibility based on the web links list
                    mUseFulLinks = useFulLinks;
                    actionLinks.setVisible(mUseFulLinks.getWebLinks() != null && !mUseFulLinks.getWebLinks().isEmpty());
                }
            }

            @Override
            public void onError(String message) {
                Toast.makeText(ProfileActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
        return true;
    }
    /**
     * The toolbar home arrow routes to onBackPressed, so it behaves exactly like the system back
     * key. Returns true for every item, handled or not.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        if (item.getItemId() == R.id.action_links) {
            // Passes whatever the last successful link fetch stored in mUseFulLinks.
            new AndroidUtils().showUsefulLinksDialog(this, mUseFulLinks);

        }
        return true;
    }

    /**
     * A dashboard value of 3 uses the default back behaviour. Any other value hands navigation to
     * MySharedPefrences.mGetLoginDetails with the stored credentials, and the default back runs
     * only if that call throws.
     */
    @Override
    public void onBackPressed() {
        if (adminStudentDashboard == 3) {
            super.onBackPressed();
        } else {
            try {

                MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);

            } catch (Exception e) {
                super.onBackPressed();
                AndroidUtils.handleException(e);
            }

        }

    }

    /**
     * Binds only views from the activity layout. Views inside the bottom sheets are looked up when
     * each sheet is built.
     */
    private void findViewByIds() {
        tv_FatherName = findViewById(R.id.tv_FatherName);    //father name
        tv_motherName = findViewById(R.id.tv_motherName);    //mother name
        tv_phoneNumber = findViewById(R.id.tv_phoneNumber);
        tv_email = findViewById(R.id.tv_email);         //email
        tv_name = findViewById(R.id.tv_name);            //student name
        tv_schoolAddress = findViewById(R.id.tv_schoolAddress);
        tv_addmissionNumber = findViewById(R.id.tv_addmissionNumber);
        tv_classSession = findViewById(R.id.tv_classSession);
        tv_classTeacher = findViewById(R.id.tv_classTeacher);
        tv_routeStop = findViewById(R.id.tv_routeStop);
        tv_inchargeName = findViewById(R.id.tv_inchargeName);        //incharge
        tv_inchargeNumber = findViewById(R.id.tv_inchargeNumber);    //incharge
        tv_driverName = findViewById(R.id.tv_driverName);        //driver
        tv_driverNumber = findViewById(R.id.tv_driverNumber);    //driver
        tv_conductorName = findViewById(R.id.tv_conductorName);  //conductor
        tv_conductorNumber = findViewById(R.id.tv_conductorNumber);  //conductor
        iv_CircularImageViewProfile = findViewById(R.id.iv_CircularImageViewProfile);
        tv_microsoftID = findViewById(R.id.tv_microsoftID);      //microsoft ID
        tv_microsoftPass = findViewById(R.id.tv_microsoftPass);  //microsoft password
        ll_microsoft_id = findViewById(R.id.ll_microsoft_id);    //microsoft id
        tv_DOB = findViewById(R.id.tv_DOB);     //DOB
        iv_change_DP = findViewById(R.id.iv_change_DP);
        tv_routeStopDrop = findViewById(R.id.tv_routeStopDrop);    //drop
        tv_house = findViewById(R.id.tv_house);
        tv_vehicle = findViewById(R.id.tv_vehicle);    //start
        tv_vehicle_drop = findViewById(R.id.tv_vehicle_drop);    //drop
        tv_blood_group = findViewById(R.id.tv_blood_group);
    }
}
