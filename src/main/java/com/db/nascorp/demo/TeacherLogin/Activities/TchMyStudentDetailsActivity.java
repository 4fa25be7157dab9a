/*
 * Shows one student's profile to a teacher or admin, lets permitted users replace the student's
 * photo, and for admin users loads that student's dashboard icons. The student comes from the
 * launching intent and is copied field by field into text views, with the NA string for any empty
 * value. A new photo comes from the gallery or the camera and returns through onActivityResult.
 * mUploadFileToServer sends it as a multipart upload, and mSaveProfilePicStudent then links the
 * uploaded file to the student. The username and password read in onCreate are sent with every
 * request.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForAdminStudentDashboard;
import com.db.nascorp.demo.TeacherLogin.Entity.MyStudent.Students;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchMyStudentDetailsActivity extends AppCompatActivity {

    /**
     * Text views are filled once in onCreate from mStudentObj, each showing the student's value or
     * the NA string when the value is null or empty.
     */
    private TextView tv_FatherName, tv_motherName, tv_phoneNumber, tv_email, tv_name, tv_schoolAddress, tv_addmissionNumber, tv_classSession, tv_classTeacher, tv_routeStop, tv_inchargeName, tv_inchargeNumber, tv_driverName, tv_driverNumber, tv_conductorName, tv_conductorNumber;
    private CircularImageView iv_CircularImageViewProfile;
    private RecyclerView rv_forDashboardIcons;
    private CardView cv_Student_Dashboard;
    private View view_email;
    private TextView tv_email_lable;
    private TextView tv_DOB, tv_house;
    private TextView tv_error_message;
    /**
     * Read from the "LoginDetails" preferences in onCreate, defaulting to an empty string, and
     * sent with the dashboard, upload and save requests.
     */
    private String mUsername;
    private String mPassword;
    private TextView tv_FatherNo, tv_MotherNo;
    /**
     * Tapping this container opens the photo picker sheet; it is visible only when the student
     * object allows adding an image.
     */
    private LinearLayout iv_change_DP;

    /**
     * Deserialized from the intent extra; the photo save reads its sid and pid, and the dashboard
     * flow saves its sid, pid and name to preferences.
     */
    private Students mStudentObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_my_student_details);
        // The orientation follows the device or user setting instead of being locked to one
        // direction.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Must run before any view field is used below, otherwise those fields are still null.
        findViewByIds();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull cannot fail here because setSupportActionBar has just installed the
        // toolbar as the action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView titleTextView = toolbar.findViewById(R.id.toolbar_title);
        titleTextView.setText(getResources().getString(R.string.studentDetails));
        // The default title is hidden so only the custom toolbar_title text appears.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences loginPreferneces = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = loginPreferneces.getString("Username", "");
        mPassword = loginPreferneces.getString("Password", "");
        // Decides further down whether the admin dashboard section is loaded or hidden.
        String user_type = loginPreferneces.getString("UserType", "");

        // For one specific package name, the email value, its divider and its label are all
        // hidden; every other package shows them.
        if (this.getPackageName().equalsIgnoreCase("com.db.nascorp.jsss")){
            tv_email.setVisibility(View.GONE);
            view_email.setVisibility(View.GONE);
            tv_email_lable.setVisibility(View.GONE);
        } else {
            tv_email.setVisibility(View.VISIBLE);
            view_email.setVisibility(View.VISIBLE);
            tv_email_lable.setVisibility(View.VISIBLE);
        }

        try {
            mStudentObj = new Students();
            // getSerializableExtra returns null when the extra is missing, so the null check below
            // leaves every view with its layout default.
            mStudentObj = (Students) getIntent().getSerializableExtra("TchStudentDetails");
            if (mStudentObj != null){
                /*---> For Allowing the users to add Student Profile Image <---*/
                if (mStudentObj.isAddImage()){
                    iv_change_DP.setVisibility(View.VISIBLE);
                    iv_change_DP.setOnClickListener(view -> mOpenFileChooser());
                } else {
                    iv_change_DP.setVisibility(View.GONE);
                }

                // The photo is loaded asynchronously by Picasso only for a non-empty URL;
                // otherwise the view keeps its layout image.
                if (mStudentObj.getImg() != null && !mStudentObj.getImg().equalsIgnoreCase("")) {
                    Picasso.with(this).load(mStudentObj.getImg()).into(iv_CircularImageViewProfile);
                }
                // Each field below follows the same rule: a non-null, non-empty value is shown
                // as-is; otherwise the NA string is shown.
                if (mStudentObj.getName() != null && !mStudentObj.getName().equalsIgnoreCase("")) {
                    tv_name.setText(mStudentObj.getName());
                } else {
                    tv_name.setText(getResources().getString(R.string.na));
                }
                if (mStudentObj.getFatherName() != null && !mStudentObj.getFatherName().equalsIgnoreCase("")) {
                    tv_FatherName.setText(mStudentObj.getFatherName());
                } else {
                    tv_FatherName.setText(getResources().getString(R.string.na));
                }
                if (mStudentObj.getMotherName() != null && !mStudentObj.getMotherName().equalsIgnoreCase("")) {
                    tv_motherName.setText(mStudentObj.getMotherName());
                } else {
                    tv_motherName.setText(getResources().getString(R.string.na));
                }
                if (mStudentObj.getEmail() != null && !mStudentObj.getEmail().equalsIgnoreCase("")) {
                    tv_email.setText(mStudentObj.getEmail());
                } else {
                    tv_email.setText(getResources().getString(R.string.na));
                }
                if (mStudentObj.getMobileNo() != null && !mStudentObj.getMobileNo().equalsIgnoreCase("")) {
                    tv_phoneNumber.setText(mStudentObj.getMobileNo());
                } else {
                    tv_phoneNumber.setText(getResources().getString(R.string.na));
                }
                if (mStudentObj.getAddress() != null && !mStudentObj.getAddress().equalsIgnoreCase("")) {
                    tv_schoolAddress.setText(mStudentObj.getAddress());
                } else {
                    tv_schoolAddress.setText(getResources().getString(R.string.na));
                }
                // The enrollment number is a nested object, so both the wrapper and its data
                // string must be non-null before the text is read.
                if (mStudentObj.getEnrollmentNo() != null && mStudentObj.getEnrollmentNo().getData() != null && !mStudentObj.getEnrollmentNo().getData().equalsIgnoreCase("")) {
                    tv_addmissionNumber.setText(mStudentObj.getEnrollmentNo().getData());
                } else {
                    tv_addmissionNumber.setText(getResources().getString(R.string.na));
                }
                // Class and section are joined with one space, so class "5" and section "A"
                // display as "5 A"; a missing class shows NA.
                if (mStudentObj.getClassName() != null && !mStudentObj.getClassName().equalsIgnoreCase("")) {
                    if (mStudentObj.getSection() != null && !mStudentObj.getSection().equalsIgnoreCase("")) {
                        String classNameSection = mStudentObj.getClassName() + " " + mStudentObj.getSection();
                        tv_classSession.setText(classNameSection);
                    }
                } else {
                    tv_classSession.setText(getResources().getString(R.string.na));
                }
                if (mStudentObj.getClassTeacher() != null && !mStudentObj.getClassTeacher().equalsIgnoreCase("")) {
                    tv_classTeacher.setText(mStudentObj.getClassTeacher());
                } else {
                    tv_classTeacher.setText(getResources().getString(R.string.na));
                }
                if (mStudentObj.getDob() != null && !mStudentObj.getDob().equalsIgnoreCase("")) {
                    tv_DOB.setText(mStudentObj.getDob());
                } else {
                    tv_DOB.setText(getResources().getString(R.string.na));
                }
                if (mStudentObj.getHouse() != null && !mStudentObj.getHouse().equalsIgnoreCase("")) {
                    tv_house.setText(mStudentObj.getHouse());
                } else {
                    tv_house.setText(getResources().getString(R.string.na));
                }

                // Only an "admin" user type, compared ignoring case, triggers the dashboard
                // request; any other type hides the whole dashboard card.
                if (user_type.equalsIgnoreCase("admin")){
                    mMakeDashboardIcons(mStudentObj.getSid(), mStudentObj.getUid());
                } else {
                    cv_Student_Dashboard.setVisibility(View.GONE);
                }

                if (mStudentObj.getFatherMobileNo() != null && !mStudentObj.getFatherMobileNo().equalsIgnoreCase("")){
                    tv_FatherNo.setText(mStudentObj.getFatherMobileNo());
                } else {
                    tv_FatherNo.setText(getResources().getString(R.string.na));
                }

                if (mStudentObj.getMotherMobileNo() != null && !mStudentObj.getMotherMobileNo().equalsIgnoreCase("")){
                    tv_MotherNo.setText(mStudentObj.getMotherMobileNo());
                } else {
                    tv_MotherNo.setText(getResources().getString(R.string.na));
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /*---> To Open up BottomSheet for File Picker <---*/
    private void mOpenFileChooser() {
        // Bottom sheet offering camera or gallery; touching outside does not close it, so only the
        // close text or a choice dismisses it.
        BottomSheetDialog openFileChooser_DIalog = new BottomSheetDialog(this);
        openFileChooser_DIalog.setContentView(R.layout.layout_file_picker);
        openFileChooser_DIalog.setCanceledOnTouchOutside(false);

        TextView tv_close = openFileChooser_DIalog.findViewById(R.id.tv_close);
        ImageView iv_camera = openFileChooser_DIalog.findViewById(R.id.iv_camera);
        ImageView iv_choose_gallery = openFileChooser_DIalog.findViewById(R.id.iv_choose_gallery);

        tv_close.setOnClickListener(view -> openFileChooser_DIalog.dismiss());

        // The sheet is dismissed after the camera flow starts; the result arrives later in
        // onActivityResult with REQUEST_IMAGE_CAPTURE.
        iv_camera.setOnClickListener(view -> {
            mTakePictureIntent();
            openFileChooser_DIalog.dismiss();
        });

        // The gallery choice returns through onActivityResult with MY_REQUEST_CODE_FILE.
        iv_choose_gallery.setOnClickListener(view -> {
            openFileChooserOrCamera();
            openFileChooser_DIalog.dismiss();
        });
        openFileChooser_DIalog.show();
    }

    /**
     * Request code for the document picker; onActivityResult uses it to tell the gallery result
     * apart from the camera result.
     */
    private final int MY_REQUEST_CODE_FILE = 1;
    /**
     * Holds the JSON form of the uploaded file description, written by the upload response just
     * before the save call.
     */
    private String mAttachment = "";
    /**
     * Set before the camera starts and read back in onActivityResult, because the camera writes
     * into this file rather than returning the image.
     */
    private File photoFile;
    private final static int REQUEST_IMAGE_CAPTURE = 2;

    private void openFileChooserOrCamera() {
        try {
            // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE returns a content URI that can be opened
            // as a stream, limited here to image types.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, MY_REQUEST_CODE_FILE);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void mTakePictureIntent() {
        // Without the camera permission, only the permission request is made; after it is granted
        // the user must tap the camera icon again.
        if (checkPermission()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity returns null when no app can take pictures, and in that case nothing
            // happens.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                if (photoFile != null) {
                    // FileProvider uses the package name as its authority and needs a provider
                    // declared with that authority to turn the file into a shareable content URI.
                    Uri photoURI = FileProvider.getUriForFile(this,
                            getPackageName(),
                            photoFile);
                    // With EXTRA_OUTPUT the camera app saves the full image into photoFile, so the
                    // result intent carries no image data.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        } else {
            requestPermission();
        }
    }

    private File createImageFile() throws IOException {
        // Date.toString gives text such as a weekday, date, time and zone; createTempFile then
        // adds random digits between prefix and ".jpg", so two captures in the same second still
        // get different names.
        String timeStamp = new Date().toString();
        String imageFileName = "NCP_" + timeStamp + "_";
        // The file goes into the app-specific external Pictures folder, and createTempFile creates
        // it empty for the camera to fill.
        return File.createTempFile(
                imageFileName,
                /* prefix */
                ".jpg",
                /* suffix */
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        );
    }

    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        try {
            // Request code 2 is used for the permission dialog; no permission result handler
            // exists in this class, so granting does not open the camera by itself.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the student's own login details, using the current user's credentials
     * plus the student's sid and uid, and shows the returned dashboard icons.
     */
    private void mMakeDashboardIcons(int sid, int uid) {
        try {
            // A non-cancellable progress dialog blocks the screen until the response, the failure
            // callback or the offline branch dismisses it.
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            pDialog.show();

        /* ---> Checking Internet Connectivity <--- */
            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .getStudentLoginDetails(
                                    mUsername,
                                    mPassword,
                                    sid,
                                    uid)
                            .enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                    if (pDialog.isShowing()) {
                                        pDialog.dismissWithAnimation();
                                    }
                                    if (response.body() != null) {
                                        try {
                                            // A status of 1 means success; any other value shows
                                            // the server's "err" text in a toast.
                                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                                LoginDetails loginDetails = new Gson().fromJson(response.body(), LoginDetails.class);
                                                // The login id and password must both be present,
                                                // because they are saved below; otherwise the icon
                                                // list is hidden and an error message is shown.
                                                if (loginDetails.getData() != null && loginDetails.getData().getUser() != null && loginDetails.getData().getUser().getLoginId() != null && loginDetails.getData().getUser().getPwd() != null) {

                                                    String usr = loginDetails.getData().getUser().getLoginId();
                                                    String pwd = loginDetails.getData().getUser().getPwd();
                                                    String userType = loginDetails.getData().getUser().getType();

                                                    try {
                                                        // --- Saving Pid and Sid Details to SharedPreferences --- //
                                                        MySharedPefrences.SaveSidPidinSharedPefrence(TchMyStudentDetailsActivity.this, usr, pwd, mStudentObj.getSid(), mStudentObj.getPid(), mStudentObj.getName(), userType);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                    rv_forDashboardIcons.setVisibility(View.VISIBLE);
                                                    tv_error_message.setVisibility(View.GONE);
                                                    // An empty or missing icon list leaves the list
                                                    // visible with no adapter, so nothing is drawn and
                                                    // no error is shown.
                                                    if (loginDetails.getData() != null && loginDetails.getData().getdIcons() != null && !loginDetails.getData().getdIcons().isEmpty()) {
                                                        // Icons are laid out three per row, so seven icons
                                                        // fill two full rows and one icon on a third.
                                                        rv_forDashboardIcons.setLayoutManager(new GridLayoutManager(TchMyStudentDetailsActivity.this, 3));
                                                        // The adapter receives the whole login result with
                                                        // the icon list, and "student" as its mode string.
                                                        rv_forDashboardIcons.setAdapter(new AdapterForAdminStudentDashboard(TchMyStudentDetailsActivity.this, loginDetails, loginDetails.getData().getdIcons(), "student", ""));
                                                    }

                                                } else {
                                                    rv_forDashboardIcons.setVisibility(View.GONE);
                                                    tv_error_message.setVisibility(View.VISIBLE);
                                                    tv_error_message.setText(getResources().getString(R.string.error_dashboard));
                                                }

                                            } else {
                                                Toast.makeText(TchMyStudentDetailsActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    if (pDialog.isShowing()) {
                                        pDialog.dismissWithAnimation();
                                    }
                                    // Network failures and unparseable responses end here with a
                                    // generic message.
                                    Toast.makeText(TchMyStudentDetailsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
                Toast.makeText(TchMyStudentDetailsActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                // The offline branch shows both a toast and the shared error dialog from
                // AndroidUtils.
                AndroidUtils.errorDialogShow(TchMyStudentDetailsActivity.this);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Binds every view field to its layout id; it must run after setContentView.
     */
    private void findViewByIds(){
        tv_FatherName = findViewById(R.id.tv_FatherName);
        tv_motherName = findViewById(R.id.tv_motherName);
        tv_phoneNumber = findViewById(R.id.tv_phoneNumber);
        tv_email = findViewById(R.id.tv_email);
        tv_name = findViewById(R.id.tv_name);
        tv_schoolAddress = findViewById(R.id.tv_schoolAddress);
        tv_addmissionNumber = findViewById(R.id.tv_addmissionNumber);
        tv_classSession = findViewById(R.id.tv_classSession);
        tv_classTeacher = findViewById(R.id.tv_classTeacher);
        tv_routeStop = findViewById(R.id.tv_routeStop);
        tv_inchargeName = findViewById(R.id.tv_inchargeName);
        tv_inchargeNumber = findViewById(R.id.tv_inchargeNumber);
        tv_driverName = findViewById(R.id.tv_driverName);
        tv_driverNumber = findViewById(R.id.tv_driverNumber);
        tv_conductorName = findViewById(R.id.tv_conductorName);
        tv_conductorNumber = findViewById(R.id.tv_conductorNumber);
        iv_CircularImageViewProfile = findViewById(R.id.iv_CircularImageViewProfile);
        rv_forDashboardIcons = findViewById(R.id.rv_forDashboardIcons);
        cv_Student_Dashboard = findViewById(R.id.cv_Student_Dashboard);
        view_email = findViewById(R.id.view_email);
        tv_email_lable = findViewById(R.id.tv_email_lable);
        tv_DOB = findViewById(R.id.tv_DOB);
        tv_house = findViewById(R.id.tv_house);
        tv_error_message = findViewById(R.id.tv_error_message);
        tv_FatherNo = findViewById(R.id.tv_FatherNo);
        tv_MotherNo = findViewById(R.id.tv_MotherNo);
        iv_change_DP = findViewById(R.id.iv_change_DP);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow closes this screen; every item returns true, so all menu
        // selections are treated as handled here.
        if (item.getItemId() == android.R.id.home) {
            TchMyStudentDetailsActivity.this.finish();
        }
        return true;
    }

    /*---> To Save Student Image <---*/
    private void mSaveProfilePicStudent(String attachment, String mImageUrl) {
        try {
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.FileUploading));
            pDialog.setCancelable(false);
            pDialog.show();

            // Both ids come from the student passed in the intent.
            int mSid = mStudentObj.getSid();
            int mPid = mStudentObj.getPid();


            /* ---> Checking Internet Connectivity <--- */
            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .mUpdateClassStuImage(mUsername, mPassword, mSid, mPid, attachment)
                            .enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                    if (pDialog.isShowing()) {
                                        pDialog.dismissWithAnimation();
                                    }

                                    if (response.body() != null) {
                                        // Only status 1 counts as success; any other status shows
                                        // the server's "err" text followed by "!".
                                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                            Toast.makeText(TchMyStudentDetailsActivity.this, "Image Updated Successfully !!", Toast.LENGTH_SHORT).show();
                                            // The photo view is reloaded from the serving URL
                                            // returned by the upload, not from the local file.
                                            Picasso.with(TchMyStudentDetailsActivity.this).load(mImageUrl).into(iv_CircularImageViewProfile);
                                        } else {
                                            Toast.makeText(TchMyStudentDetailsActivity.this, response.body().get("err").getAsString() + "!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                    if (pDialog.isShowing()) {
                                        pDialog.dismissWithAnimation();
                                    }
                                    Toast.makeText(TchMyStudentDetailsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            });
                } catch (Exception e) {
                    // An exception while building or queuing the request also dismisses the
                    // dialog, so the screen is not left blocked.
                    if (pDialog.isShowing()) {
                        pDialog.dismissWithAnimation();
                    }
                    e.printStackTrace();
                }
            } else {
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
                Toast.makeText(TchMyStudentDetailsActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(TchMyStudentDetailsActivity.this);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /*---> To Upload File to Server <---*/
    private void mUploadFileToServer(File file) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.FileUploading));
        pDialog.setCancelable(false);
        pDialog.show();
        // Upload happens only for a file that exists on disk.
        if (file.exists()) {
            /* Checking FileNameType Condition To Uplaod Media Files */
            String mFileType = "*/*";
            String fileNameCheck = file.getName();
            if (fileNameCheck.contains(".gif") || fileNameCheck.contains(".jpg") || fileNameCheck.contains(".jpeg") || fileNameCheck.contains(".png") || fileNameCheck.contains(".webp")
                    || fileNameCheck.contains(".bmp") || fileNameCheck.contains(".psd") || fileNameCheck.contains(".tiff") || fileNameCheck.contains(".eps")){
                mFileType = "image/*";
            }

            // The part is named "file" and keeps the local file name; the body streams the file
            // using the chosen MIME type.
            MultipartBody.Part mfileUpload = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse(mFileType), file));

            // Username and password are sent as separate text/plain parts beside the file part.
            RequestBody usernameBody = RequestBody.create(MediaType.parse("text/plain"), mUsername);
            RequestBody passwordBody = RequestBody.create(MediaType.parse("text/plain"), mPassword);

            /* ---> Checking Internet Connectivity <--- */
            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .getFileUpload(usernameBody, passwordBody, mfileUpload).enqueue(new Callback<FileUpload>() {
                        @Override
                        public void onResponse(@NonNull Call<FileUpload> call, @NonNull Response<FileUpload> response) {
                            try {
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }

                                // This endpoint returns its status as the string "1", unlike the
                                // integer status read by the other two calls.
                                if (response.body() != null && response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("1")){
                                    if (response.body().getData() != null && response.body().getData().getFile() != null){
                                        // The file description is turned into a JSON string with
                                        // AndroidUtils.getJsonFromObj and kept in mAttachment
                                        // before it is passed on.
                                        mAttachment = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                        String mImageUrl = response.body().getData().getFile().getServingUrl();
                                        // The save request starts only after the upload succeeds,
                                        // so the two calls always run in this order.
                                        mSaveProfilePicStudent(mAttachment, mImageUrl);
                                    }
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<FileUpload> call, @NonNull Throwable t) {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            // Any upload failure shows the timeout message, whatever the cause.
                            Toast.makeText(TchMyStudentDetailsActivity.this, getResources().getString(R.string.timeOut), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
                Toast.makeText(TchMyStudentDetailsActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(TchMyStudentDetailsActivity.this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        if (resultCode == Activity.RESULT_OK && requestCode == MY_REQUEST_CODE_FILE){
            try {
                if (resultData != null) {
                    if (resultData.getData() != null) {
                        Uri uri = resultData.getData();
                        /* --- To Save File in Local Storage --- */
                        String mfileName = AndroidUtils.getFileNameFromUri(this, uri);
                        if (mfileName != null) {
                            AndroidUtils.writeToFileRecommendedLocation(this, uri, mfileName);
                            /* --- To get File For Upload API --- */
                            File fileObjForUpload = AndroidUtils.retrieveFromFileRecommendedLocation(mfileName);
                            /* --- To Check File Exist or Not In Internal Storage --- */
                            if (fileObjForUpload.exists()) {
                                mUploadFileToServer(fileObjForUpload);
                            }
                        }
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_IMAGE_CAPTURE) {
            try {
                // The camera result carries no data, so the file prepared in mTakePictureIntent is
                // uploaded; it is null only when no capture file was set up.
                if (photoFile != null) {
                    mUploadFileToServer(photoFile);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
