/*
 * Screen where a student enters a from date, a to date, a reason and a description, can attach one
 * file from the document picker or the camera, and submits a leave request. onCreate reads stored
 * login values and the "leavePlusGatePass" intent extra. That extra decides whether the leave-type
 * spinner is shown and which of two Retrofit calls the submit button makes. A picked file is
 * uploaded right away, and the JSON of the file object the server returns is kept in mAttachment
 * until submit sends it. After a successful submit, or on back, ApplyLeaveListActivity is started
 * and this screen finishes.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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
import com.db.nascorp.demo.StudentLogin.Entity.ApplyLeave.ApplyLeaveSave;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.Utils.FileUploadCallBack;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ApplyLeaveActivity extends AppCompatActivity {

    /**
     * The two date fields hold the "d-M-yyyy" strings written by setDatePickerDialog, and the
     * submit check reads them back as text.
     */
    private TextView et_dateFrom,et_date;
    private EditText et_reason,et_desc;
    private Button btn_submit;
    /**
     * Both launchers are registered in onCreate. The Activity Result API requires registration
     * before the activity is started, so they cannot be created lazily in the click handlers.
     */
    private ActivityResultLauncher<Intent> openGalleryLauncher,openCameraLauncher;
    private ImageView iv_cross_image1,tv_attachment1;
    private TextView tv_attachment_fileName1;
    /**
     * The request codes tell onRequestPermissionsResult which permission prompt a result belongs
     * to: 1 is the camera and 2 is storage read.
     */
    private final int MY_REQUEST_CODE_CAMERA = 1;
    private final int MY_REQUEST_CODE_FILE = 2;
    /**
     * sid and uid come from the LoginDetails preferences and stay 0 if those keys were never
     * stored. Both are sent with either submit call.
     */
    private int sid = 0,uid = 0;
    /**
     * mAttachment starts as an empty string, is set to the uploaded file's JSON after a successful
     * upload, and is reset to empty by the cross icon. Both submit calls send it as it stands.
     */
    private String mFromDate,mToDate,mReason,mDesc,mAttachment = "",mUsername,mPassword;
    /**
     * mTakePictureIntent sets photoFile before the camera is launched, and the camera result
     * callback reads it to show the name and upload the file.
     */
    private File photoFile = null;
    private boolean leavePlusGatePass = false;
    private LinearLayout ll_LeaveType;
    private Spinner spin_Type;
    private View mViewLine;
    /**
     * mTypeID stays null until the spinner's onItemSelected runs. Only mApplyGatePass sends it.
     */
    private Integer mTypeID = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_leave);

        // All view fields are filled here. This must run before the visibility toggles and
        // listeners below, which would otherwise dereference null views.
        findViewByIds();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if the theme gives no support action bar. The call enables the up
        // arrow that onOptionsItemSelected handles.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(getResources().getString(R.string.apply_leave));
        // The screen title is shown in the custom toolbar_title view, so the default action bar
        // title is hidden to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Username and password default to empty strings and the ids default to 0 when the keys
        // are missing. These values are passed unchanged to both API calls.
        SharedPreferences pref_login = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = pref_login.getString("Username", "");
        mPassword = pref_login.getString("Password", "");
        sid = pref_login.getInt("sid", 0);
        uid = pref_login.getInt("uid", 0);
        try{
            // The extra defaults to false, so a caller that omits it gets the plain leave form
            // with the type row and its divider hidden.
            leavePlusGatePass = getIntent().getBooleanExtra("leavePlusGatePass", false);
            if(leavePlusGatePass == false){ // plain leave, no leave type selection
                ll_LeaveType.setVisibility(View.GONE);
                mViewLine.setVisibility(View.GONE);
            }else{ // leave plus gate pass
                ll_LeaveType.setVisibility(View.VISIBLE);
                mViewLine.setVisibility(View.VISIBLE);
            }
        }catch(Exception e){
            AndroidUtils.handleException(e);
        }

        // Both date fields share one picker helper, which writes the chosen date straight into the
        // field that was tapped.
        et_dateFrom.setOnClickListener(view -> {
            setDatePickerDialog(et_dateFrom);
        });
        et_date.setOnClickListener(view -> {
            setDatePickerDialog(et_date);
        });
        tv_attachment1.setOnClickListener(v -> {
          mOpenFileChooser();
        });
        // The cross icon undoes an attachment in the UI and empties mAttachment, so a later submit
        // sends no file reference.
        iv_cross_image1.setOnClickListener(v -> {
            iv_cross_image1.setVisibility(View.GONE);
            tv_attachment_fileName1.setText("");
            tv_attachment1.setVisibility(View.VISIBLE);
            this.mAttachment = "";
        });
        // The spinner positions 0, 1 and 2 map to type ids 1, 2 and 3 in the listener below.
        String[] items = new String[]{"Full Day", "Halfday + Gate Pass", "Gate Pass"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin_Type.setAdapter(adapter);
        spin_Type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position is read from the spinner instead of the parameter i, and both give
                // the same value. For example, choosing "Gate Pass" at position 2 sets mTypeID to
                // 3.
                if (spin_Type.getSelectedItemPosition() == 0) {
                    mTypeID =  1;
                } else if (spin_Type.getSelectedItemPosition() == 1) {
                    mTypeID =  2;
                } else if (spin_Type.getSelectedItemPosition() == 2) {
                    mTypeID = 3;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Validation runs in this order: from date, to date, reason, description. The first empty
        // field stops the chain with its own message, and both missing-date cases show the same
        // toast.
        btn_submit.setOnClickListener(v -> {
            if (et_dateFrom.getText() != null && !et_dateFrom.getText().toString().equalsIgnoreCase("")) {
                if (et_date.getText() != null && !et_date.getText().toString().equalsIgnoreCase("")) {
                    if (et_reason.getText() != null && !et_reason.getText().toString().equalsIgnoreCase("")) {
                        if (et_desc.getText() != null && !et_desc.getText().toString().equalsIgnoreCase("")) {

                            // The trimmed values are stored in fields because mApplyStuLeave and
                            // mApplyGatePass take no parameters and read these fields.
                            mFromDate = et_dateFrom.getText().toString().trim();
                            mToDate = et_date.getText().toString().trim();
                            mReason = et_reason.getText().toString().trim();
                            mDesc = et_desc.getText().toString().trim();

                            // When the date helper returns false, only the local error dialog is
                            // shown and no request is sent.
                            boolean isFromDateSmaller = AndroidUtils.isToDateAfterFromDate(mFromDate, mToDate);
                            if (!isFromDateSmaller) {
                                errorDialogShow();
                            } else {
                                // The same extra that showed the type spinner chooses the endpoint
                                // here. The gate pass call also sends mTypeID and a timestamp.
                                if (leavePlusGatePass) {
                                    mApplyGatePass();
                                } else {
                                    mApplyStuLeave();
                                }
                            }
                        } else {
                            et_desc.setFocusable(true);
                            et_desc.setError(getResources().getString(R.string.pleaseFillDesc));
                            Toast.makeText(ApplyLeaveActivity.this, getResources().getString(R.string.pleaseFillDesc), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        et_reason.setFocusable(true);
                        et_reason.setError(getResources().getString(R.string.pleaseFillReason));
                        Toast.makeText(ApplyLeaveActivity.this, getResources().getString(R.string.pleaseFillReason), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ApplyLeaveActivity.this, getResources().getString(R.string.PleaseSelectDate), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ApplyLeaveActivity.this, getResources().getString(R.string.PleaseSelectDate), Toast.LENGTH_SHORT).show();
            }
        });
        // The picked URI is copied into app storage under its display name, read back as a File,
        // and uploaded only if the copy exists. mAttachment is filled later by the upload
        // callback, not here.
        openGalleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                try {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null && data.getData() != null) {
                            Uri selectedFileUri = data.getData();
                            String fileName1 = AndroidUtils.getFileNameFromUri(this, selectedFileUri);
                            if (fileName1 != null) {
                                // Write file to app's storage
                                AndroidUtils.mWriteToFileRecommendedLocation(this, selectedFileUri, fileName1);
                                File mFile = AndroidUtils.mRetrieveFromFileRecommendedLocation(this, fileName1);
                                if (mFile.exists()) {
                                    // Upload the copied file
                                    mUploadFileToServer(mFile);
                                }
                            }

                            // The label and cross icon change whenever a URI came back, even when
                            // the name lookup gave null and no upload ran.
                            tv_attachment_fileName1.setText(fileName1);
                            tv_attachment1.setVisibility(View.GONE);
                            iv_cross_image1.setVisibility(View.VISIBLE);
                        }
                    }
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        });
        // The camera wrote its image into photoFile through EXTRA_OUTPUT, so on RESULT_OK that
        // file is named on screen and uploaded. Cancelling the camera leaves the UI unchanged.
        openCameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {

                if (result.getResultCode() == Activity.RESULT_OK) {
                    try{

                        String mFileName = photoFile.getName();
                        tv_attachment_fileName1.setText(mFileName);
                        tv_attachment1.setVisibility(View.GONE);
                        iv_cross_image1.setVisibility(View.VISIBLE);
                        if(photoFile != null){
                            mUploadFileToServer(photoFile);
                        }
                    }catch (Exception e){
                        AndroidUtils.handleException(e);
                    }

                }

        });
    }

    /**
     * Upload is handed to an AndroidUtils instance. On success the server's file object is
     * serialised to JSON into mAttachment and a confirmation dialog is shown. If the response has
     * no data or no file, nothing is shown and mAttachment keeps its previous value. Errors only
     * produce a toast with the error text.
     */
    private void mUploadFileToServer(File file) {

        new AndroidUtils().mUploadFileToServer(this, file, new FileUploadCallBack() {
            @Override
            public void onSuccess(FileUpload response) {
                if (response.getData() != null && response.getData().getFile() != null) {
                    mAttachment = AndroidUtils.getJsonFromObj(response.getData().getFile());
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ApplyLeaveActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                    sweetAlertDialog.setTitleText(getResources().getString(R.string.FileUploadSuccess));
                    sweetAlertDialog.setContentText("File Upload Successfully !");
                    sweetAlertDialog.setCancelable(false);
                    sweetAlertDialog.show();
                    sweetAlertDialog.setConfirmText("Ok").setConfirmClickListener(sDialog -> {
                        sweetAlertDialog.dismissWithAnimation();
                    });
                }
            }
            @Override
            public void onError(String error) {
                Toast.makeText(ApplyLeaveActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * This local dialog is only for the date order check. The no-connection case uses
     * AndroidUtils.errorDialogShow instead.
     */
    private void errorDialogShow() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ApplyLeaveActivity.this, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        sweetAlertDialog.setTitleText("Alert !");
        sweetAlertDialog.setContentText("FromDate is greater than ToDate");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmText("Ok").setConfirmClickListener(sDialog -> {
            sweetAlertDialog.dismissWithAnimation();
        });
        sweetAlertDialog.show();
    }

    /**
     * Formats the current moment as day-month-year with a 12-hour clock and an AM/PM marker, in
     * the device's default locale. The gate pass request sends it as the application time.
     */
    public static String getCurrentDateTime() {
        Date currentDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault());
        return dateFormat.format(currentDate);
    }

    /**
     * Shows a non-cancelable progress dialog, then either enqueues the leave call or, when
     * offline, closes the dialog and shows both a toast and the shared error dialog. Every branch
     * of the callback closes the progress dialog first, so the screen is never left blocked.
     */
    private void mApplyStuLeave() {
        try {
            SweetAlertDialog pDialog1 = new SweetAlertDialog(ApplyLeaveActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog1.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog1.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog1.setCancelable(false);
            pDialog1.show();

            if (AndroidUtils.isInternetConnected(ApplyLeaveActivity.this)) {
                try {
                    Retrofit retrofit = Api.getRetrofitInstanceForAfterLogin();
                    ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                    // The attachment argument is the empty string when nothing was uploaded. The
                    // leave type is not part of this call.
                    Call<ApplyLeaveSave> result = apiInterface.applyLeaveData(mUsername, mPassword, sid, uid, mFromDate ,mToDate, mReason, mDesc,mAttachment);
                    result.enqueue(new Callback<ApplyLeaveSave>() {
                        @Override
                        public void onResponse(Call<ApplyLeaveSave> call, Response<ApplyLeaveSave> response) {
                            // A null body is reported with the generic error message. The progress
                            // dialog is dismissed before the body is checked.
                            if (pDialog1.isShowing())
                                pDialog1.dismissWithAnimation();
                            if(response.body() == null){
                                Toast.makeText(ApplyLeaveActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            } else {
                                // Success needs status "1" and data "OK", both compared ignoring
                                // case. Any other non-null body is reported as a leave that was
                                // already applied.
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("1") && response.body().getData().equalsIgnoreCase("OK")) {
                                    Toast.makeText(ApplyLeaveActivity.this, getResources().getString(R.string.leaveApplySuccessfully), Toast.LENGTH_SHORT).show();
                                    Intent i = new Intent(ApplyLeaveActivity.this, ApplyLeaveListActivity.class);
                                    startActivity(i);
                                    finish();
                                } else  {
                                    Toast.makeText(ApplyLeaveActivity.this, getResources().getString(R.string.alreadyApplyThisLeave), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ApplyLeaveSave> call, Throwable t) {
                            if (pDialog1.isShowing())
                                pDialog1.dismissWithAnimation();
                            Toast.makeText(ApplyLeaveActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (pDialog1.isShowing())
                    pDialog1.dismissWithAnimation();
                Toast.makeText(ApplyLeaveActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(ApplyLeaveActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Follows the same dialog, connectivity and callback pattern as mApplyStuLeave, but the
     * request also carries mTypeID and a timestamp. Its raw JSON response counts as success only
     * when its "status" field reads as the integer 1.
     */
    private void mApplyGatePass() {
        try {
            SweetAlertDialog pDialog1 = new SweetAlertDialog(ApplyLeaveActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog1.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog1.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog1.setCancelable(false);
            pDialog1.show();

            if (AndroidUtils.isInternetConnected(ApplyLeaveActivity.this)) {
                try {
                    // The timestamp is taken at submit time, not when the form was opened.
                    String mDateTime = getCurrentDateTime();
                    Retrofit retrofit = Api.getRetrofitInstanceForAfterLogin();
                    ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                    Call<JsonObject> result = apiInterface.applyGatePass(mUsername, mPassword, sid, uid, mFromDate ,mToDate, mReason, mDesc,mTypeID,mDateTime,mAttachment);
                    result.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (pDialog1.isShowing())
                                pDialog1.dismissWithAnimation();
                            // Any other body, including a status other than 1, is reported as a
                            // leave that was already applied.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                Toast.makeText(ApplyLeaveActivity.this, getResources().getString(R.string.leaveApplySuccessfully), Toast.LENGTH_SHORT).show();
                                Intent i = new Intent(ApplyLeaveActivity.this, ApplyLeaveListActivity.class);
                                startActivity(i);
                                finish();
                            } else  {
                                Toast.makeText(ApplyLeaveActivity.this, getResources().getString(R.string.alreadyApplyThisLeave), Toast.LENGTH_SHORT).show();
                            }

                        }
                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (pDialog1.isShowing())
                                pDialog1.dismissWithAnimation();
                            Toast.makeText(ApplyLeaveActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (pDialog1.isShowing())
                    pDialog1.dismissWithAnimation();
                Toast.makeText(ApplyLeaveActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(ApplyLeaveActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Bottom sheet offering camera or document picker. Each option starts its flow and then
     * dismisses the sheet. A touch outside does not close it, so only tv_close or a choice closes
     * it.
     */
    private void mOpenFileChooser() {

        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.layout_file_picker);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_close = dialog.findViewById(R.id.tv_close);
        ImageView iv_camera = dialog.findViewById(R.id.iv_camera);
        ImageView iv_choose_gallery = dialog.findViewById(R.id.iv_choose_gallery);

        tv_close.setOnClickListener(v -> dialog.dismiss());

        iv_camera.setOnClickListener(v -> {
            mTakePictureIntent();
            dialog.dismiss();
        });

        iv_choose_gallery.setOnClickListener(v -> {

            // The gallery option launches the system document picker directly through
            // openFileChooserOrCamera.
            openFileChooserOrCamera();

            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * On Android 11 and later this needs all-files access and shows AndroidUtils' permission
     * dialog when access is missing. Earlier versions request READ_EXTERNAL_STORAGE under
     * MY_REQUEST_CODE_FILE, and onRequestPermissionsResult then opens the picker once the
     * permission is granted.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                AndroidUtils.mOpenPermissionDialog(this);
            } else {
                openFileChooserOrCamera();
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                //Asking request Permissions
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE_FILE);
            } else {
                openFileChooserOrCamera();
            }
        }
    }

    /**
     * Binds every view field used by this screen. Each id must exist in activity_apply_leave or
     * its field stays null.
     */
    private void findViewByIds() {
        et_dateFrom = findViewById(R.id.et_dateFrom);
        et_reason = findViewById(R.id.et_reason);
        et_desc = findViewById(R.id.et_desc);
        et_date = findViewById(R.id.et_date);
        btn_submit = findViewById(R.id.btn_submit);
        iv_cross_image1 = findViewById(R.id.iv_cross_image1);
        tv_attachment1 = findViewById(R.id.tv_attachment1);
        tv_attachment_fileName1 = findViewById(R.id.tv_attachment_fileName1);
        ll_LeaveType = findViewById(R.id.ll_LeaveType);
        spin_Type = findViewById(R.id.spin_Type);
        mViewLine = findViewById(R.id.mViewLine);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow goes through onBackPressed, so it also lands on the leave list. The method
        // returns true for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen. A fresh ApplyLeaveListActivity is then
        // started, so back always goes to the list.
        super.onBackPressed();
        Intent i = new Intent(ApplyLeaveActivity.this, ApplyLeaveListActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * The picker opens on today's date. The month it reports starts at 0, so 1 is added, and no
     * zero padding is applied. For example, day 5 with month index 2 in year Y is written as
     * "5-3-Y".
     */
    private void setDatePickerDialog(TextView txt_date) {
        Calendar mCalendar = Calendar.getInstance();
        int mYear = mCalendar.get(Calendar.YEAR);
        int mMonth = mCalendar.get(Calendar.MONTH);
        int mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        //date picker dialog for select the date
        DatePickerDialog datePickerDialog = new DatePickerDialog(ApplyLeaveActivity.this,
                (view, year, monthOfYear, dayOfMonth) -> txt_date.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year), mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    ///////////Open Camera////////////////////////////

    /**
     * Opens the camera to capture a photo into a temporary file,
     * requesting the camera permission first if it is not granted.
     */

    private void mTakePictureIntent() {
        // Without camera permission this only asks for it. onRequestPermissionsResult calls this
        // method again once the permission is granted.
        if (checkPermission()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If no app can handle the capture intent, nothing happens and no file is created.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    AndroidUtils.handleException(ex);
                }
                if (photoFile != null) {
                    // The authority passed here is the package name, so a FileProvider with that
                    // exact authority must be declared for getUriForFile to succeed.
                    Uri photoURI = FileProvider.getUriForFile(this,
                            getPackageName() , photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    openCameraLauncher.launch(takePictureIntent);
                }
            }
        } else
            requestCameraPermission();
    }

    /**
     * createTempFile adds random digits between the prefix and ".jpg", so repeated captures get
     * distinct names. The app-specific pictures directory needs no storage permission.
     */
    private File createImageFile() throws IOException {
        String imageFileName = "School_Doc_" + AndroidUtils.mGetFileName();
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        String currentPhotoPath = image.getAbsolutePath();
        Log.e("currentPhotoPath : ", currentPhotoPath);

        return image;
    }

    /**
     * Checks only the camera permission. Storage access for the picker is handled by
     * checkPermissions.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestCameraPermission() {
        ActivityCompat.requestPermissions(ApplyLeaveActivity.this, new String[]{Manifest.permission.CAMERA}, MY_REQUEST_CODE_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are told apart by request code. Codes other than the two defined here are
        // ignored.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If the camera permission is denied and still not granted, it is requested again only
        // while the system would still show the prompt. Otherwise a denial message is shown.
        if (requestCode == MY_REQUEST_CODE_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mTakePictureIntent();
            } else {
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        requestCameraPermission();
                    } else {
                        Toast.makeText(this, "Permission denied to use the Camera !", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            }
            /////for gallery and Internal storage read//////
        } else if (requestCode == MY_REQUEST_CODE_FILE) {
            // When storage read is granted the document picker opens at once. A denial shows a
            // toast and nothing else.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openFileChooserOrCamera();
            } else {
                Toast.makeText(this, "Permission denied to read your External Storage !", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Launches the system document picker for any MIME type. Its result goes to
     * openGalleryLauncher, which copies and uploads the chosen file. Launch failures are passed to
     * AndroidUtils.handleException.
     */
    private void openFileChooserOrCamera() {
        try {
            //Create Intent
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);

            // Filter to only show results that can be opened
            intent.addCategory(Intent.CATEGORY_OPENABLE);

            // Filter to show all types of files
            intent.setType("*/*");

            // Launch the activity for result
            openGalleryLauncher.launch(intent);

        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

}
