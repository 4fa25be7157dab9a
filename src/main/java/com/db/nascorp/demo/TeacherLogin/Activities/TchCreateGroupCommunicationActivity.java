/*
 * A teacher writes a group communication for the group whose ID comes in the launching intent,
 * with an optional single file attachment and optional SMS settings. onCreate binds the views,
 * reads the stored credentials and eid, and wires the listeners. A file from the document picker
 * or the camera returns through onActivityResult and goes to mUploadFileToServer. A successful
 * upload stores the server's file object as JSON in mAttachment and raises mOnlyOne, which limits
 * uploads to one. The save button or the send menu item validates the input, then
 * mSaveTeacherGroupCommunication posts everything and finishes the screen on status "1".
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.Manifest;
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
import android.widget.Button;
import android.widget.CheckBox;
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchCreateGroupCommunicationActivity extends AppCompatActivity {


    private TextInputEditText et_title,et_description_notif,et_description_fo_SMS;
    private Button btn_save;
    private ImageView tv_attachment1, iv_cross_image1;
    private TextView tv_attachment_fileName1,tv_cross;
    private CheckBox cb_send_SMS,cb_father_mob,cb_mother_mob,cb_regional_Language;
    private LinearLayout ll_send_SMS,ll_parent;
    /**
     * eid comes from stored login details and mGroupID from the "GroupID" extra, both 0 when
     * absent. mOnlyOne counts uploaded attachments: it goes up on each successful upload, down
     * when tv_cross is tapped, and the upload menu item works only while it is 0.
     */
    private  int eid=0,mGroupID=0,mOnlyOne=0;

    /**
     * Request code 2 serves both the camera activity and the camera permission request, so
     * onActivityResult and onRequestPermissionsResult each branch on it.
     */
    final private int MY_REQUEST_CODE_FILE = 1, REQUEST_IMAGE_CAPTURE = 2;
    /**
     * Holds the uploaded file as JSON text; the empty string means no attachment, and the value is
     * sent unchanged by the save call.
     */
    private String mAttachment = "";
    private String mUsername, mPassword;

    /**
     * The camera writes into this file rather than returning the image in its result, so the path
     * must be known before launch and kept until the result arrives.
     */
    private File photoFile = null;
    /**
     * Despite its prefix this is a CardView; it is shown once an attachment has been chosen.
     */
    private CardView cb_fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_create_group_communication);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        findViewByIDs();

        // The activity can be recreated while the camera app is in front; restoring the path lets
        // onActivityResult still find the captured photo.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null)
            photoFile = new File(savedInstanceState.getString("photoFile"));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.CreateGroupCommunication));
        // The default title is hidden so that only the custom toolbar_title text appears.
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        // Missing preferences give empty credentials and eid 0; these are sent as they are.
        SharedPreferences loginDetails = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = loginDetails.getString("Username", "");
        mPassword = loginDetails.getString("Password", "");
        eid = loginDetails.getInt("eid", 0);

        try {
            mGroupID = getIntent().getIntExtra("GroupID", 0);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Each time the box is checked, the SMS text is overwritten with the trimmed notification
        // description as a starting point. Unchecking only hides the field; the save call reads
        // the SMS text either way.
        cb_send_SMS.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b){
                ll_send_SMS.setVisibility(View.VISIBLE);
                et_description_fo_SMS.setText(String.valueOf(et_description_notif.getText()).trim());
            }else {
                ll_send_SMS.setVisibility(View.GONE);
            }
        });

        // Checks run in a fixed order: title, then description, then the SMS text only when SMS is
        // checked. The first failure shows a Snackbar and nothing is posted; the send menu item
        // repeats this sequence.
        btn_save.setOnClickListener(view -> {
            if (String.valueOf(et_title.getText()).equalsIgnoreCase("")){
                mShowErrorMessage("Title can not be Empty !");
            }else if (String.valueOf(et_description_notif.getText()).equalsIgnoreCase("")){
                mShowErrorMessage("Description can not be Empty !");
            }else {
                if (cb_send_SMS.isChecked()) {
                    if (String.valueOf(et_description_fo_SMS.getText()).equalsIgnoreCase("")){
                        mShowErrorMessage("SMS Description can not be Empty !");
                        return;
                    }
                }
                mSaveTeacherGroupCommunication();
            }
        });
        // The attach icon opens the document picker directly; the camera is reached only through
        // the bottom sheet of the upload menu item.
        tv_attachment1.setOnClickListener(view -> openFileChooserOrCamera());
        // Removing the attachment from this row restores the attach icon and empties mAttachment,
        // so the next save sends no file.
        iv_cross_image1.setOnClickListener(view -> {
            iv_cross_image1.setVisibility(View.GONE);
            tv_attachment_fileName1.setText("");
            tv_attachment1.setVisibility(View.VISIBLE);
            mAttachment = "";
        });
        // Besides clearing mAttachment, this lowers mOnlyOne so the upload menu accepts a new
        // file; for example, after one upload 1 becomes 0.
        tv_cross.setOnClickListener(view -> {
            cb_fileName.setVisibility(View.GONE);
            mAttachment = "";
            mOnlyOne--;
        });
    }

    /**
     * Shows a non-cancelable progress dialog, then posts the communication. Every path out of this
     * method or its callback dismisses the dialog.
     */
    private void mSaveTeacherGroupCommunication() {
        try {
            // The dialog cannot be cancelled, so the user stays on this screen while the request
            // is in flight.
            SweetAlertDialog pDialog = new SweetAlertDialog(TchCreateGroupCommunicationActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            pDialog.show();
            // Values are trimmed only here, after validation has checked the untrimmed text.
            String mTitle = String.valueOf(et_title.getText()).trim();
            String mDescription = String.valueOf(et_description_notif.getText()).trim();
            String mSmsDescription = String.valueOf(et_description_fo_SMS.getText()).trim();

            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    // The call is enqueued asynchronously and Retrofit on Android delivers the
                    // callbacks on the main thread. The three checkbox states are sent as
                    // booleans, together with the SMS text.
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mCreateGroupComm(mUsername, mPassword,mGroupID,mTitle,mDescription,mAttachment,eid,cb_father_mob.isChecked(),cb_mother_mob.isChecked(),cb_regional_Language.isChecked(),mSmsDescription).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            if (pDialog.isShowing())
                                pDialog.dismissWithAnimation();
                            // A null body, for example on a non-2xx HTTP status, closes the
                            // progress dialog and shows no message.
                            if (response.body() != null){

                                // A body without "data" shows the failed toast. With "data"
                                // present, only status "1" gives the success toast and closes the
                                // screen; any other status shows nothing and leaves the form as it
                                // is.
                                if (response.body() != null && response.body().get("data") != null) {
                                    if (response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                        Toast.makeText(TchCreateGroupCommunicationActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                }else {
                                    Toast.makeText(TchCreateGroupCommunicationActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            if (pDialog.isShowing())
                                pDialog.dismissWithAnimation();
                            Toast.makeText(TchCreateGroupCommunicationActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    if (pDialog.isShowing())
                        pDialog.dismissWithAnimation();

                    Toast.makeText(this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                }
            } else {
                if (pDialog.isShowing())
                    pDialog.dismissWithAnimation();

                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                // After the toast, AndroidUtils.errorDialogShow is also called for the offline
                // case.
                AndroidUtils.errorDialogShow(this);
            }
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The Snackbar is anchored to ll_parent; any exception while showing it is logged and
     * swallowed.
     */
    private void mShowErrorMessage(String message) {
        try {
            Snackbar.make(ll_parent, message, Snackbar.LENGTH_SHORT).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The upload menu item opens this sheet. It closes only through tv_close or after a choice,
     * because touches outside it are ignored. The gallery option opens the same document picker as
     * the attach icon.
     */
    private void mOpenFileChooser() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.layout_file_picker);
        bottomSheetDialog.setCanceledOnTouchOutside(false);

        TextView tvClose = bottomSheetDialog.findViewById(R.id.tv_close);
        ImageView ivCamera = bottomSheetDialog.findViewById(R.id.iv_camera);
        ImageView ivChooseGallery = bottomSheetDialog.findViewById(R.id.iv_choose_gallery);


        tvClose.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
        });

        ivCamera.setOnClickListener(view -> {
            mTakePictureIntent();
            bottomSheetDialog.dismiss();
        });

        ivChooseGallery.setOnClickListener(view -> {
            openFileChooserOrCamera();
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }




    /**
     * Camera-related
     */
    private void mTakePictureIntent() {
        // Without the camera permission, the request is made instead. If it is granted,
        // onRequestPermissionsResult calls this method again, so the user does not have to tap
        // twice.
        if (checkPermission()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {

                try {
                    // If an IOException is thrown, the assignment does not happen and photoFile
                    // keeps its previous value.
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                if (photoFile != null) {
                    // The authority passed is the package name, so it must match the authority of
                    // a FileProvider declared for this app, or getUriForFile throws.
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
     * createTempFile inserts random characters between prefix and suffix, so repeated photos get
     * distinct names. The app-specific Pictures directory needs no storage permission, and if it
     * is null Java falls back to the default temp directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "School_Doc_" + AndroidUtils.mGetFileName();
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        Log.e("currentPhotoPath : ", image.getAbsolutePath());

        return image;
    }


    /**
     * Only the camera permission is checked; the document picker needs no runtime permission.
     */
    private boolean checkPermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Requests the camera permission
     */
    private void requestPermission() {
        try {
            ActivityCompat.requestPermissions(TchCreateGroupCommunicationActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_IMAGE_CAPTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_IMAGE_CAPTURE) {

            // On denial a message is shown and the permission is not requested again here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                mTakePictureIntent();
            } else {
                // The message appears only while the system still offers a rationale; once the
                // user has chosen not to be asked again, shouldShowRequestPermissionRationale
                // returns false and the denial passes silently.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    // Permission is not granted
                    mShowErrorMessage("Camera permission is required to take a photo !");
                }
            }
        }
    }


    /**
     * Opens the system document picker for any file type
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

    /**
     * API Call to upload the file to server
     */
    private void mUploadFileToServer(File file) {
        // The progress dialog is shown before the existence check, and the callbacks or the
        // offline branch close it.
        SweetAlertDialog pDialog = new SweetAlertDialog(TchCreateGroupCommunicationActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.FileUploading));
        pDialog.setCancelable(false);
        pDialog.show();
        if (file.exists()) {

            String file_type = "*/*";
            String fileName = file.getName();

            if (fileName.contains(".gif") || fileName.contains(".jpg") || fileName.contains(".jpeg") || fileName.contains(".png") || fileName.contains(".webp") || fileName.contains(".bmp") || fileName.contains(".psd") || fileName.contains(".tiff") || fileName.contains(".eps")) {
                file_type = "image/*";
            }


            // The file goes as the multipart part "file", with the credentials as separate
            // text/plain parts.
            MultipartBody.Part requestBodys = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse(file_type), file));
            RequestBody mUserName = RequestBody.create(MediaType.parse("text/plain"), mUsername);
            RequestBody mPassWord = RequestBody.create(MediaType.parse("text/plain"), mPassword);
            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getFileUpload(mUserName, mPassWord, requestBodys).enqueue(new Callback<FileUpload>() {
                        @Override
                        public void onResponse(@NonNull Call<FileUpload> call, @NonNull Response<FileUpload> response) {
                            try {
                                if (pDialog.isShowing())
                                    pDialog.dismissWithAnimation();
                                if (response.body() != null) {

                                    // Only status "1" with non-null data and file counts as a
                                    // successful upload. Any other body just closes the progress
                                    // dialog without a message.
                                    if (response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                                        if (response.body().getData() != null) {
                                            if (response.body().getData().getFile() != null) {
                                                mOnlyOne++;
                                                // The server's file object is kept as JSON text,
                                                // which is what the save call later sends as the
                                                // attachment.
                                                mAttachment = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                                SweetAlertDialog pDialog1 = new SweetAlertDialog(TchCreateGroupCommunicationActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                                pDialog1.setTitleText(getResources().getString(R.string.FileUploadSuccess));
                                                pDialog1.setContentText("File Upload Successfully !");
                                                pDialog1.setCancelable(false);
                                                pDialog1.show();
                                                // The confirm button is set after show(); because
                                                // the dialog is non-cancelable, this button is the
                                                // way to close it.
                                                pDialog1.setConfirmText("Ok").setConfirmClickListener(sweetAlertDialog -> pDialog1.dismissWithAnimation());
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<FileUpload> call, Throwable t) {
                            if (pDialog.isShowing())
                                pDialog.dismissWithAnimation();

                            // Any transport failure, not only a timeout, shows the time-out
                            // message.
                            Toast.makeText(TchCreateGroupCommunicationActivity.this, getResources().getString(R.string.timeOut), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (pDialog.isShowing())
                    pDialog.dismissWithAnimation();

                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
            }

        }
    }

    /**
     * overriding the OnActivityResult to get the data from file chooser intent
     *
     * @param requestCode 1 for the file chooser, 2 for the camera
     * @param resultCode  result from activity
     * @param data        the uri returned from data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only RESULT_OK is handled; a cancelled picker or camera leaves the attachment state
            // unchanged.
            if (resultCode == RESULT_OK && requestCode == MY_REQUEST_CODE_FILE) {

                if (data != null && data.getData() != null) {
                    Uri content_describer = data.getData();
                    // The upload needs a real File, so the content Uri is copied to a local file
                    // under its display name and read back. For example, a picked "report.pdf" is
                    // written out, retrieved and then uploaded.
                    String fileName = AndroidUtils.getFileNameFromUri(this, content_describer);
                    if (fileName != null) {
                        AndroidUtils.writeToFileRecommendedLocation(this, content_describer, fileName);
                        File file = AndroidUtils.retrieveFromFileRecommendedLocation(fileName);
                        if (file.exists())
                            mUploadFileToServer(file);
                    }

                    // The attachment row and card are updated as soon as the upload starts, before
                    // the server answers.
                    tv_attachment_fileName1.setText(fileName);
                    tv_attachment1.setVisibility(View.GONE);
                    iv_cross_image1.setVisibility(View.VISIBLE);
                    cb_fileName.setVisibility(View.VISIBLE);
                }
            } else if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE_CAPTURE) {
                if (photoFile != null) {
                    // Upload the captured photo to the server
                    mUploadFileToServer(photoFile);

                    // The shown name is the temp file's generated name, not any name given by the
                    // camera app.
                    String fileName = photoFile.getName();

                    tv_attachment_fileName1.setText(fileName);
                    tv_attachment1.setVisibility(View.GONE);
                    iv_cross_image1.setVisibility(View.VISIBLE);
                    cb_fileName.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path is saved only when a photo file exists, which matches the null check in
        // onCreate.
        if (photoFile != null)
            outState.putString("photoFile", photoFile.getAbsolutePath());
    }

    /**
     * This must run after setContentView and before any listener is set, because every field used
     * in onCreate is assigned here.
     */
    private void findViewByIDs() {
        et_title = findViewById(R.id.et_title);
        et_description_notif = findViewById(R.id.et_description_notif);
        et_description_fo_SMS = findViewById(R.id.et_description_fo_SMS);
        btn_save = findViewById(R.id.btn_save);
        iv_cross_image1 = findViewById(R.id.iv_cross_image1);
        tv_attachment1 = findViewById(R.id.tv_attachment1);
        tv_attachment_fileName1 = findViewById(R.id.tv_attachment_fileName1);
        cb_send_SMS = findViewById(R.id.cb_send_SMS);
        cb_father_mob = findViewById(R.id.cb_father_mob);
        cb_mother_mob = findViewById(R.id.cb_mother_mob);
        cb_regional_Language = findViewById(R.id.cb_regional_Language);
        ll_send_SMS = findViewById(R.id.ll_send_SMS);
        ll_parent = findViewById(R.id.ll_parent);
        cb_fileName = findViewById(R.id.cb_fileName);
        tv_cross = findViewById(R.id.tv_cross);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves the same as the system back action.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_upload) {
            // A second attachment is refused while mOnlyOne is non-zero, which keeps the post to
            // at most one file.
            if (mOnlyOne==0)
                mOpenFileChooser();
            else mShowErrorMessage("You can upload only 1 attachment !!");
        }else if (item.getItemId() == R.id.action_send) {
            try {
                if (String.valueOf(et_title.getText()).equalsIgnoreCase("")) {
                    mShowErrorMessage("Title can not be Empty !");
                } else if (String.valueOf(et_description_notif.getText()).equalsIgnoreCase("")) {
                    mShowErrorMessage("Description can not be Empty !");
                } else {
                    if (cb_send_SMS.isChecked()) {
                        if (String.valueOf(et_description_fo_SMS.getText()).equalsIgnoreCase("")) {
                            mShowErrorMessage("SMS Description can not be Empty !");
                            return true;
                        }
                    }
                    mSaveTeacherGroupCommunication();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Inflation failures are logged, and the method still returns true so a menu is shown.
            getMenuInflater().inflate(R.menu.upload_menu, menu);
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }
}
