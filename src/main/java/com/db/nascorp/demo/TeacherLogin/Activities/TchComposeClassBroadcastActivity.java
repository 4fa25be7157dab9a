/*
 * Lets a teacher write a class broadcast with a title, a description, one or more chosen sections
 * and an optional single attachment, and posts it to the server. The section choices come from the
 * static list held in ClassBrodcastsActivity.mClassSection, so that list must already be loaded
 * when this screen opens. A picked document or camera photo is uploaded at once through
 * AndroidUtils, and the server's description of the stored file is kept as JSON in mAttachment
 * until sending. Sending, from the save button or the toolbar send action, checks the fields,
 * calls mCreateBroadCast and on success reopens the broadcast list.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import static com.db.nascorp.demo.AndroidUtils.AndroidUtils.errorDialogShow;
import static com.db.nascorp.demo.AndroidUtils.AndroidUtils.getFileNameFromUri;
import static com.db.nascorp.demo.AndroidUtils.AndroidUtils.getJsonFromObj;
import static com.db.nascorp.demo.AndroidUtils.AndroidUtils.handleException;
import static com.db.nascorp.demo.AndroidUtils.AndroidUtils.mRetrieveFromFileRecommendedLocation;
import static com.db.nascorp.demo.AndroidUtils.AndroidUtils.mWriteToFileRecommendedLocation;

import android.Manifest;
import android.app.Activity;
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
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.ClassBrodcastsActivity;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.TeacherLogin.Entity.Sections;
import com.db.nascorp.demo.Utils.FileUploadCallBack;
import com.db.nascorp.demo.Utils.MultiSelectionSpinner;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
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

public class TchComposeClassBroadcastActivity extends AppCompatActivity {
    private TextInputEditText et_title, et_description;
    private ImageView tv_attachment1, iv_cross_image1;
    private Button btn_save;
    private TextView tv_attachment_fileName1, tv_cross;
    private CardView cb_fileName;
    private String mUsername, mPassword;
    /**
     * eid is read from the "LoginDetails" preferences and defaults to 0. mOnlyOne counts
     * successful uploads, and the upload menu action opens the picker only while it is 0.
     */
    private int eid = 0, mOnlyOne = 0;
    /**
     * Holds the JSON of the uploaded file returned by the server. An empty string is sent when
     * nothing is attached, and both remove buttons reset it to that.
     */
    private String mAttachment = "";
    private LinearLayout ll_parent;
    /**
     * Shows the section names and reports a boolean flag per item through the callback set in
     * onCreate.
     */
    private MultiSelectionSpinner spin_multi_section;
    /**
     * mListOfSpin holds the display names given to the spinner. mHashMapForSection maps each name
     * to its id as text, and in this class it is only filled.
     */
    private final List<String> mListOfSpin = new ArrayList<>();
    private final HashMap<String, String> mHashMapForSection = new HashMap<>();
    /**
     * mListOfSec holds the Sections picked in the latest spinner callback. mListOfArr holds their
     * non-zero ids, and that list is what gets sent.
     */
    private final List<Sections> mListOfSec = new ArrayList<>();
    private final List<Integer> mListOfArr = new ArrayList<>();
    private ActivityResultLauncher<Intent> openGalleryLauncher;
    private ActivityResultLauncher<Intent> openCameraLauncher;
    /**
     * The target file handed to the camera app. It is kept across recreation so the camera result
     * handler can still find it.
     */
    private File photoFile = null;
    /**
     * The request code passed with the camera permission request and checked again in
     * onRequestPermissionsResult.
     */
    private final int MY_REQUEST_CODE_CAMERA = 1;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app can run long enough for this activity to be destroyed. Saving the path
        // lets onCreate rebuild photoFile, so the capture result is not lost.
        if (photoFile != null) outState.putString("photoFilePath", photoFile.getAbsolutePath());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the photo path first, before any launcher callback can fire, so a pending
        // camera result still has its file.
        if (savedInstanceState != null && savedInstanceState.getString("photoFilePath") != null) {
            photoFile = new File(savedInstanceState.getString("photoFilePath"));
        }
        setContentView(R.layout.activity_tch_compose_class_broadcast);
        findViewByIDs();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView post_title = toolbar.findViewById(R.id.toolbar_title);
        post_title.setText(getResources().getString(R.string.CreateBrodcasts));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Credentials and the employee id stored at login are sent with every create-broadcast
        // request. Missing keys give empty strings and 0.
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        eid = sharedPreferences.getInt("eid", 0);
        try {
            // The spinner is filled only when the shared section list exists and is not empty.
            // Otherwise it stays empty and both send paths do nothing.
            if (ClassBrodcastsActivity.mClassSection != null && ClassBrodcastsActivity.mClassSection.getData() != null && !ClassBrodcastsActivity.mClassSection.getData().isEmpty()) {
                for (Sections sections : ClassBrodcastsActivity.mClassSection.getData()) {
                    if (sections != null) {
                        // Sections with no name are left out of the spinner list and the
                        // name-to-id map.
                        if (sections.getName() != null) {
                            mListOfSpin.add(sections.getName());
                            mHashMapForSection.put(sections.getName(), String.valueOf(sections.getId()));
                        }
                    }
                }
                // The callback rebuilds both selection lists from scratch on every change. The
                // flag at index i picks getData().get(i). For example, flags [true, false, true]
                // pick the first and third sections, and ids 12 and 15 become [12, 15].
                spin_multi_section.setItems(mListOfSpin, "-- Section --", selected -> {
                    try {
                        mListOfSec.clear();
                        mListOfArr.clear();
                        for (int i = 0; i < selected.length; i++) {
                            if (selected[i]) {
                                mListOfSec.add(ClassBrodcastsActivity.mClassSection.getData().get(i));
                            }
                        }
                        for (Sections sec : mListOfSec) {
                            // An id of 0 is not added, so a selection made only of such sections
                            // still counts as "no section selected".
                            if (sec.getId() != 0) {
                                mListOfArr.add(sec.getId());
                            }
                        }
                    } catch (Exception e) {
                        handleException(e);
                    }
                });
            }
        } catch (Exception e) {
            handleException(e);
        }


        // Send is checked in this order: title, then description, then at least one section id.
        // The first failure shows a snackbar and stops, so only a complete form reaches
        // mSaveDataOfBroadCast. The same checks run for the toolbar send action.
        btn_save.setOnClickListener(view -> {
            try {
                if (ClassBrodcastsActivity.mClassSection != null && ClassBrodcastsActivity.mClassSection.getData() != null && !ClassBrodcastsActivity.mClassSection.getData().isEmpty()) {
                    if (String.valueOf(et_title.getText()).trim().equalsIgnoreCase("")) {
                        mShowErrorMessage("Title can not be empty !");
                    } else if (String.valueOf(et_description.getText()).trim().equalsIgnoreCase("")) {
                        mShowErrorMessage("Description can not be empty !");
                    } else if (mListOfArr != null && !mListOfArr.isEmpty()) {
                        mSaveDataOfBroadCast();
                    } else {
                        mShowErrorMessage("please select Section !!");
                    }
                }
            } catch (Exception e) {
                handleException(e);
            }

        });

        // Tapping the attachment icon goes straight to the system document picker and skips the
        // camera or gallery sheet.
        tv_attachment1.setOnClickListener(v -> openFileChooserOrCamera());

        // Clears the chosen file name and attachment JSON, and shows the attach icon again.
        // mOnlyOne is left as it is here.
        iv_cross_image1.setOnClickListener(v -> {
            iv_cross_image1.setVisibility(View.GONE);
            tv_attachment_fileName1.setText("");
            tv_attachment1.setVisibility(View.VISIBLE);
            mAttachment = "";
        });
        // Hides the file card and drops the attachment. It lowers the upload count but keeps it at
        // 0 or above, so 1 becomes 0 and 0 stays 0.
        tv_cross.setOnClickListener(view -> {
            cb_fileName.setVisibility(View.GONE);
            mAttachment = "";
            mOnlyOne = Math.max(0, mOnlyOne - 1);
        });

        // Registered in onCreate, as the Activity Result API requires before the activity is
        // started. The result holds a content Uri, not a file path.
        openGalleryLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    try {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                if (data.getData() != null) {
                                    String filePath;
                                    Uri uri = data.getData();
                                    // Works out a file name from the Uri. The content is then
                                    // copied under that name into app storage and read back as a
                                    // File, since the upload takes a File.
                                    filePath = getFileNameFromUri(this, uri);
                                    if (filePath != null) {
                                        mWriteToFileRecommendedLocation(this, uri, filePath);
                                        File compressedImageFile = mRetrieveFromFileRecommendedLocation(this, filePath);
                                        // Check if the file exists and has a size greater than 0
                                        if (compressedImageFile.exists() && compressedImageFile.length() > 0) {
                                            mUploadFileToServer(compressedImageFile);
                                        } else {
                                            Toast.makeText(this, "Output file size 0", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    // The name label and cross icon change even if the upload
                                    // fails, because the upload finishes later and on its own.
                                    tv_attachment_fileName1.setText(filePath);
                                    tv_attachment1.setVisibility(View.GONE);
                                    iv_cross_image1.setVisibility(View.VISIBLE);
                                    cb_fileName.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                    } catch (Exception e) {
                        handleException(e);
                    }

                }
        );
        // photoFile was set before launch, and the camera writes into it through the EXTRA_OUTPUT
        // Uri. The result Intent carries no data, so only the result code and photoFile are used.
        openCameraLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        try {
                            if (photoFile != null) {
                                // Only the file's bare name is shown, not its full path.
                                String filePath = photoFile.getName();
                                mUploadFileToServer(photoFile);
                                tv_attachment_fileName1.setText(filePath);
                                tv_attachment1.setVisibility(View.GONE);
                                iv_cross_image1.setVisibility(View.VISIBLE);
                                cb_fileName.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            handleException(e);
                        }
                    }
                }
        );

    }


    /**
     * Shows a progress dialog that cannot be cancelled, then posts the broadcast. Every exit path
     * dismisses it: success, server error, network failure, exception or no connection.
     */
    private void mSaveDataOfBroadCast() {
        try {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            // The title and description are trimmed again here, so the sent text matches what was
            // checked.
            String title = String.valueOf(et_title.getText()).trim();
            String description = String.valueOf(et_description.getText()).trim();
            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    // Section ids are sent as mListOfArr.toString(), which is Java's list format,
                    // for example "[12, 15]". mAttachment is sent as it stands, including an empty
                    // string when there is no file.
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .mCreateBroadCast(mUsername, mPassword, eid, title, description, mAttachment, mListOfArr.toString())
                            .enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                    try {
                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }
                                        if (response.body() != null) {
                                            // A "status" of "1" counts as success. Any other value
                                            // shows the server's "err" text. A null body makes no
                                            // change besides closing the dialog.
                                            if (response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                                Toast.makeText(TchComposeClassBroadcastActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                                // Reopens the broadcast list in teacher mode
                                                // (mFromStudentOrTeacher = 2) and finishes this
                                                // screen, so going back does not return to the sent
                                                // form.
                                                TchComposeClassBroadcastActivity.this.
                                                        startActivity(new Intent(TchComposeClassBroadcastActivity.this, ClassBrodcastsActivity.class).
                                                                putExtra("mFromStudentOrTeacher", 2));
                                                finish();

                                            } else {
                                                Toast.makeText(TchComposeClassBroadcastActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } catch (Exception e) {
                                        // A missing or non-string "status" or "err" field ends up
                                        // here, and the dialog is closed.
                                        handleException(e);
                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }
                                    }

                                }

                                @Override
                                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                    if (dialog.isShowing())
                                        dialog.dismissWithAnimation();
                                    // Covers transport failures such as timeouts or no route. The
                                    // error is not shown, only a general message.
                                    Toast.makeText(TchComposeClassBroadcastActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            });
                } catch (Exception e) {
                    handleException(e);
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    Toast.makeText(this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                }
            } else {
                // With no connection, nothing is sent. A toast and the shared error dialog are
                // shown instead.
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                errorDialogShow(this);
            }
        } catch (Exception e) {
            handleException(e);
            Toast.makeText(this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Snackbars attach to ll_parent, so findViewByIDs must have run before any validation message.
     */
    private void mShowErrorMessage(String title) {
        try {
            Snackbar.make(ll_parent, title, Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * Bottom sheet with camera and gallery choices. Tapping outside does not close it, so it
     * closes only through its close text or a choice.
     */
    private void mOpenFileChooser() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.layout_file_picker);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        TextView tv_close = bottomSheetDialog.findViewById(R.id.tv_close);
        ImageView iv_camera = bottomSheetDialog.findViewById(R.id.iv_camera);
        ImageView iv_choose_gallery = bottomSheetDialog.findViewById(R.id.iv_choose_gallery);
        tv_close.setOnClickListener(v -> bottomSheetDialog.dismiss());
        // The camera path may first ask for permission. If it does, the photo intent is started
        // again from onRequestPermissionsResult.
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
     * Without the CAMERA permission it only sends the request. With it, it creates a target file,
     * wraps it in a FileProvider Uri and starts the camera, if an app can handle image capture.
     */
    private void mTakePictureIntent() {
        if (checkPermission()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                try {
                    // If the file cannot be created, photoFile keeps its earlier value, so the
                    // null check below does not always stop the launch.
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    handleException(ex);
                }

                if (photoFile != null) {
                    // The FileProvider authority passed is the app's package name. getUriForFile
                    // throws if no provider matches that authority and path.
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
     * createTempFile adds random characters between the prefix and ".jpg", so each capture gets
     * its own file in the app's pictures folder.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "ExampleCo_Doc_" + AndroidUtils.mGetFileName();
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        String currentPhotoPath = image.getAbsolutePath();
        Log.e("currentPhotoPath : ", currentPhotoPath);
        return image;
    }

    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_REQUEST_CODE_CAMERA);
    }

    // Handle the permission request result
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == MY_REQUEST_CODE_CAMERA) {
            // Check if the permission was granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mTakePictureIntent();
            } else {
                // Permission denied, handle accordingly
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    mShowErrorMessage("Camera permission is required to take a picture !");
                }
            }
        }
    }

    /**
     * Opens the storage access picker for any MIME type, limited to documents that can be opened
     * as a stream.
     */
    private void openFileChooserOrCamera() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            openGalleryLauncher.launch(intent);
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * The upload runs through AndroidUtils and reports back through FileUploadCallBack. Only a
     * response carrying file data counts as success.
     */
    private void mUploadFileToServer(File compressedImageFile) {
        AndroidUtils androidUtils = new AndroidUtils();
        androidUtils.mUploadFileToServer(this, compressedImageFile, new FileUploadCallBack() {
            @Override
            public void onSuccess(FileUpload mFileUpload) {
                if (mFileUpload.getData() != null && mFileUpload.getData().getFile() != null) {
                    // Success raises the upload count, which blocks the upload menu, and replaces
                    // mAttachment with the file JSON returned by the server.
                    mOnlyOne++;
                    mAttachment = getJsonFromObj(mFileUpload.getData().getFile());
                    SweetAlertDialog pDialog = new SweetAlertDialog(TchComposeClassBroadcastActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                    pDialog.setTitleText(getResources().getString(R.string.FileUploadSuccess));
                    pDialog.setContentText("File Upload Successfully !");
                    pDialog.setCancelable(false);
                    pDialog.show();
                    // The confirm button is set up after show(), and it is the only way to close
                    // this dialog because cancel is off.
                    pDialog.setConfirmText("Ok")
                            .setConfirmClickListener(sweetAlertDialog -> pDialog.dismissWithAnimation());
                }
            }

            @Override
            public void onError(String errorMessage) {
                // The upload error text from AndroidUtils is shown as it is. mAttachment and
                // mOnlyOne stay as they were.
                Toast.makeText(TchComposeClassBroadcastActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * All these views are in activity_tch_compose_class_broadcast. This must run right after
     * setContentView and before any listener is attached.
     */
    private void findViewByIDs() {
        et_title = findViewById(R.id.et_title);
        et_description = findViewById(R.id.et_description);
        tv_attachment1 = findViewById(R.id.tv_attachment1);
        tv_attachment_fileName1 = findViewById(R.id.tv_attachment_fileName1);
        iv_cross_image1 = findViewById(R.id.iv_cross_image1);
        btn_save = findViewById(R.id.btn_save);
        ll_parent = findViewById(R.id.ll_parent);
        spin_multi_section = findViewById(R.id.spin_multi_section);
        cb_fileName = findViewById(R.id.cb_fileName);
        tv_cross = findViewById(R.id.tv_cross);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_upload) {
            // The upload action opens the camera or gallery sheet only when no upload has
            // succeeded. Otherwise it shows the one-attachment limit message.
            if (mOnlyOne == 0) {
                mOpenFileChooser();
            } else {
                mShowErrorMessage("You can upload only 1 attachment !!");
            }
        } else if (item.getItemId() == R.id.action_send) {
            try {
                if (ClassBrodcastsActivity.mClassSection != null && ClassBrodcastsActivity.mClassSection.getData() != null && !ClassBrodcastsActivity.mClassSection.getData().isEmpty()) {
                    if (String.valueOf(et_title.getText()).trim().equalsIgnoreCase("")) {
                        mShowErrorMessage("Title can not be empty !");
                    } else if (String.valueOf(et_description.getText()).trim().equalsIgnoreCase("")) {
                        mShowErrorMessage("Description can not be empty !");
                    } else if (mListOfArr != null && !mListOfArr.isEmpty()) {
                        mSaveDataOfBroadCast();
                    } else {
                        mShowErrorMessage("please select Section !!");
                    }
                }
            } catch (Exception e) {
                handleException(e);
            }
        }
        // Returning true marks every item as handled, including ids that matched no branch.
        return true;
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the broadcast list is opened again in teacher mode,
        // matching the screen reached after a successful send.
        super.onBackPressed();
        startActivity(new Intent(this, ClassBrodcastsActivity.class).putExtra("mFromStudentOrTeacher", 2));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // upload_menu supplies the action_upload and action_send items handled in
            // onOptionsItemSelected.
            getMenuInflater().inflate(R.menu.upload_menu, menu);
        } catch (Exception e) {
            handleException(e);
        }
        return true;
    }

}
