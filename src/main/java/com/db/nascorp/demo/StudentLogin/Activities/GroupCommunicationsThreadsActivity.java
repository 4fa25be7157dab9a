/*
 * Shows one group's message thread and lets the user post text messages that can carry one
 * uploaded attachment. onCreate reads the group id from the launching intent and starts an
 * asynchronous fetch of the thread using the saved login credentials. The fetched messages are
 * reversed and bound to the RecyclerView. Attachments come either from a camera capture or from
 * the system document picker, and both paths end in mUploadFileToServer, which stores the server's
 * file description as JSON in mAttachment and shows a badge. Sending adds the message to the list
 * on screen first, then posts it with mAttachment. Both result launchers are registered in
 * onCreate, which the activity-result API requires before the activity is started.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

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
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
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
import com.db.nascorp.demo.StudentLogin.Entity.Groups.AdapterForGroupCommunicationsThreads;
import com.db.nascorp.demo.StudentLogin.Entity.Groups.ComThreads;
import com.db.nascorp.demo.StudentLogin.Entity.Groups.GroupComm;
import com.db.nascorp.demo.Utils.FileUploadCallBack;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupCommunicationsThreadsActivity extends AppCompatActivity {
    private RecyclerView mRecyclerGroupCommunicationsThreads;
    private LinearLayout btn_send;
    private EditText et_Message;
    private ImageView iv_Attachments;
    //File Choosing and uploading server
    private final int MY_REQUEST_CODE_CAMERA = 1;
    /**
     * Registered in onCreate; its callback uploads the file that mTakePictureIntent stored in
     * photoFile just before launching the camera.
     */
    private ActivityResultLauncher<Intent> openCameraLauncher;
    /**
     * Registered in onCreate; its callback copies the picked document into a local file and
     * uploads that copy.
     */
    private ActivityResultLauncher<Intent> openGalleryLauncher;
    /**
     * Filled from the "LoginDetails" preferences in getDataFromServer, with empty strings as the
     * defaults, and reused by mSendGroupMessageToServer for the post.
     */
    private String mUsername, mPassword;
    /**
     * Taken from the "GroupID" intent extra, which defaults to 0 when absent, and sent with both
     * the fetch and every post.
     */
    private int mGroupID;
    /**
     * Assigned a new list in the status-1 branch of the fetch callback, in reverse of the server's
     * order; messages sent from this screen are appended at its end.
     */
    private List<ComThreads> mListOfGroupMessage;
    /**
     * An empty string means no attachment. Otherwise it holds the uploaded file's JSON, which is
     * sent with each message until a status-1 reply or the Remove choice clears it.
     */
    private String mAttachment = "";
    /**
     * Badge that shows "1" while mAttachment holds an upload.
     */
    private TextView tv_attachment_count;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_communications_threads);

        // Must run right after setContentView, because the listeners registered below dereference
        // these views.
        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if the theme provides no action bar for the toolbar to become.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(getResources().getString(R.string.GroupCommunication));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        try {
            Intent intent = getIntent();
            mGroupID = intent.getIntExtra("GroupID", 0);

            // Starts the request and returns at once; the list and adapter are set later, in the
            // callback.
            getDataFromServer(mGroupID);

        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }


        btn_send.setOnClickListener(view -> mSendGroupMessageToServer());

        // With no attachment held, this goes straight to the picker sheet. Otherwise a dialog
        // offers Add, which opens the picker so a new upload replaces the current one, or Remove.
        iv_Attachments.setOnClickListener(view -> {
            if (mAttachment.equalsIgnoreCase("")) {
                mOpenFileChooser();
            } else {
                SweetAlertDialog pDialog = new SweetAlertDialog(GroupCommunicationsThreadsActivity.this, SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("Alert !");
                pDialog.setContentText("Would you like to replace the current attachment with a new one or remove the existing attachment?");
                pDialog.setConfirmText("Add");
                pDialog.setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismissWithAnimation();
                    mOpenFileChooser();
                });
                pDialog.setCancelText("Remove");
                pDialog.setCancelClickListener(sweetAlertDialog -> {
                    pDialog.dismissWithAnimation();
                    // Remove only clears the stored JSON and hides the badge; no request is sent.
                    mAttachment = "";
                    tv_attachment_count.setVisibility(View.GONE);
                }).show();
            }
        });

        openGalleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    try {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();

                            if (data != null) {
                                Uri uri = data.getData();
                                if (uri != null) {
                                    String displayName = AndroidUtils.getFileNameFromUri(GroupCommunicationsThreadsActivity.this, uri);
                                    // A null display name ends the flow without any message to the
                                    // user.
                                    if (displayName != null) {
                                        // Write the selected file to the recommended location
                                        AndroidUtils.mWriteToFileRecommendedLocation(this, uri, displayName);
                                        // Retrieve the file from the recommended location
                                        File uploadFile = AndroidUtils.mRetrieveFromFileRecommendedLocation(this, displayName);
                                        // A missing or zero-length copy means the write step
                                        // produced nothing, so a toast is shown instead of
                                        // uploading.
                                        if (uploadFile.exists() && uploadFile.length() > 0) {
                                            mUploadFileToServer(uploadFile);
                                        } else {
                                            Toast.makeText(this, "Output file size 0", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        AndroidUtils.handleException(e);
                    }
                });

        // Because the camera intent carries EXTRA_OUTPUT, the picture is written to photoFile
        // rather than returned in the result intent, so the callback reads the field.
        openCameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        try {
                            // photoFile stays null when createImageFile threw before the first
                            // capture.
                            if (photoFile != null) {
                                mUploadFileToServer(photoFile);
                            }
                        } catch (Exception e) {
                            AndroidUtils.handleException(e);
                        }
                    }
                });
    }

    /**
     * "hh" is the 12-hour clock and "a" the AM/PM marker, so 14:30 is shown as "02:30" followed by
     * the locale's afternoon marker.
     */
    private static final String DATE_FORMAT = "dd-MM-yyyy hh:mm a";

    /**
     * A new SimpleDateFormat is built on each call, because that class is not thread-safe. The
     * default locale decides the marker text.
     */
    public static String getFormattedDate() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Validates the input, adds the message to the list on screen, and only then posts it. The
     * local entry is not removed if the post fails or the device is offline.
     */
    private void mSendGroupMessageToServer() {
        try {
            String sMessage = et_Message.getText().toString().trim();
            // The text was trimmed, so a message made only of spaces counts as empty and gets the
            // "Empty Message" toast.
            if (!sMessage.equalsIgnoreCase("")) {
                // Get user ID from shared preferences
                SharedPreferences prefs = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                // Falls back to 0 when no "uid" was saved; the adapter gets this id along with the
                // message.
                int userId = prefs.getInt("uid", 0);

                // Create a new ComThreads object and set its values
                ComThreads comThreads = new ComThreads();
                comThreads.setDescription(sMessage);
                // The sender label "Me" and the local time exist only in this local copy; the list
                // is not fetched again after sending.
                comThreads.setCreatedBy("Me");
                comThreads.setTime(getFormattedDate());
                comThreads.setCreatedById(userId);

                // Add to the message list and rebuild the adapter
                mListOfGroupMessage.add(mListOfGroupMessage.size(), comThreads);

                // A new layout manager and adapter are built on each send instead of notifying the
                // current adapter, which also covers the case where the fetch found no messages
                // and set no adapter.
                LinearLayoutManager layoutManager = new LinearLayoutManager(GroupCommunicationsThreadsActivity.this);
                mRecyclerGroupCommunicationsThreads.setLayoutManager(layoutManager);
                mRecyclerGroupCommunicationsThreads.setItemAnimator(new DefaultItemAnimator());
                AdapterForGroupCommunicationsThreads adapterForGroupCommunicationsThreads = new AdapterForGroupCommunicationsThreads(GroupCommunicationsThreadsActivity.this, mListOfGroupMessage);
                mRecyclerGroupCommunicationsThreads.setAdapter(adapterForGroupCommunicationsThreads);
                mRecyclerGroupCommunicationsThreads.smoothScrollToPosition(mListOfGroupMessage.size());

                // Clear the edit text
                et_Message.setText("");
                // The badge is hidden now, but mAttachment is cleared only on a status-1 reply, so
                // after a failed post the attachment is still held for the next message.
                tv_attachment_count.setVisibility(View.GONE);
                if (AndroidUtils.isInternetConnected(GroupCommunicationsThreadsActivity.this)) {
                    try {
                        ApiInterface api = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                        Call<JsonObject> resultCall = api.mSendGroupMessageToServer(mUsername, mPassword, mGroupID, sMessage, mAttachment);

                        resultCall.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                try {
                                    // A status of 1 means success. A non-null body with any other
                                    // status shows the server's "err" text.
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        Toast.makeText(GroupCommunicationsThreadsActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                        mAttachment = "";
                                    } else {
                                        Toast.makeText(GroupCommunicationsThreadsActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception e) {
                                    AndroidUtils.handleException(e);
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                // Covers network and conversion failures; the message stays in the
                                // list.
                                Toast.makeText(GroupCommunicationsThreadsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        AndroidUtils.handleException(e);
                    }
                } else {
                    Toast.makeText(GroupCommunicationsThreadsActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(GroupCommunicationsThreadsActivity.this);
                }
            } else {
                Toast.makeText(GroupCommunicationsThreadsActivity.this, "Empty Message !!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Shows a non-cancelable progress dialog, loads the credentials into the fields, and requests
     * the thread for nGroupID. Each exit path dismisses the dialog: success, failure, offline, or
     * a non-null body.
     */
    private void getDataFromServer(int nGroupID) {
        try {
            SweetAlertDialog pDialog = new SweetAlertDialog(GroupCommunicationsThreadsActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            pDialog.show();
            //Shared Preference
            SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            mUsername = sharedPreferences.getString("Username", "");
            mPassword = sharedPreferences.getString("Password", "");
            if (AndroidUtils.isInternetConnected(GroupCommunicationsThreadsActivity.this)) {
                try {
                    ApiInterface api = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // The literal 1 is passed through unchanged in the third position of the
                    // request.
                    Call<JsonObject> resultCall = api.getGroupCommThreads(mUsername, mPassword, 1, nGroupID);

                    resultCall.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            // The progress dialog is closed before the body is checked, so a null
                            // body also closes it.
                            if (pDialog.isShowing())
                                pDialog.dismissWithAnimation();
                            if (response.body() != null) {
                                if (response.body() != null) {
                                    int nStatus = response.body().get("status").getAsInt();
                                    if (nStatus == 1) {
                                        // The whole JSON body is parsed again with Gson into the
                                        // typed GroupComm model.
                                        GroupComm data = new Gson().fromJson(response.body(), GroupComm.class);
                                        // A new list replaces any earlier one, so entries that
                                        // were added locally before this reply are dropped.
                                        mListOfGroupMessage = new ArrayList<>();
                                        if (data.getData() != null) {
                                            if (data.getData() != null) {
                                                // When the thread is empty, the list stays empty and
                                                // no adapter is attached; the first send then builds
                                                // one.
                                                if (!data.getData().getCommunications().isEmpty()) {
                                                    mListOfGroupMessage.addAll(data.getData().getCommunications());
                                                    // Reversed before display; for example, server order
                                                    // [C, B, A] is shown as A, B, C, with the newest
                                                    // local sends after A.
                                                    Collections.reverse(mListOfGroupMessage);
                                                    LinearLayoutManager layoutManager = new LinearLayoutManager(GroupCommunicationsThreadsActivity.this);
                                                    mRecyclerGroupCommunicationsThreads.setLayoutManager(layoutManager);
                                                    mRecyclerGroupCommunicationsThreads.setItemAnimator(new DefaultItemAnimator());

                                                    AdapterForGroupCommunicationsThreads adapterForGroupCommunicationsThreads = new AdapterForGroupCommunicationsThreads(GroupCommunicationsThreadsActivity.this, mListOfGroupMessage);
                                                    mRecyclerGroupCommunicationsThreads.setAdapter(adapterForGroupCommunicationsThreads);
                                                    // Scrolls toward the end of the list so the last
                                                    // item comes into view.
                                                    mRecyclerGroupCommunicationsThreads.smoothScrollToPosition(mListOfGroupMessage.size());
                                                }
                                            }
                                        }
                                    } else {
                                        // A non-1 status shows the server's "err" message, and the
                                        // list is left as it was.
                                        Toast.makeText(GroupCommunicationsThreadsActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (pDialog.isShowing())
                                pDialog.dismissWithAnimation();
                            Toast.makeText(GroupCommunicationsThreadsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    AndroidUtils.handleException(e);
                }
            } else {
                // Offline: the dialog is closed and both a toast and the shared error dialog are
                // shown; no request is made.
                if (pDialog.isShowing())
                    pDialog.dismissWithAnimation();
                Toast.makeText(GroupCommunicationsThreadsActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(GroupCommunicationsThreadsActivity.this);
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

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
        super.onBackPressed();
    }

    /**
     * Binds the view fields. It has to run after setContentView, or every lookup returns null.
     */
    private void findViewByIDs() {
        mRecyclerGroupCommunicationsThreads = findViewById(R.id.mRecyclerGroupCommunicationsThreads);
        btn_send = findViewById(R.id.btn_send);
        et_Message = findViewById(R.id.et_Message);
        iv_Attachments = findViewById(R.id.iv_Attachments);
        tv_attachment_count = findViewById(R.id.tv_attachment_count);

    }

    /**
     * Bottom sheet with camera, document-picker and close choices. Touching outside does not
     * dismiss it; each choice starts its action and then closes the sheet.
     */
    private void mOpenFileChooser() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.layout_file_picker);
        dialog.setCanceledOnTouchOutside(false);

        TextView close = dialog.findViewById(R.id.tv_close);
        ImageView camera = dialog.findViewById(R.id.iv_camera);
        ImageView gallery = dialog.findViewById(R.id.iv_choose_gallery);
        close.setOnClickListener(view -> dialog.dismiss());
        camera.setOnClickListener(view -> {
            mTakePictureIntent();
            dialog.dismiss();
        });
        gallery.setOnClickListener(view -> {
            openFileChooserOrCamera();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Without the camera permission, this only requests it, and onRequestPermissionsResult calls
     * back into this method once it is granted.
     */
    private void mTakePictureIntent() {
        if (checkPermission()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If no app can handle the capture intent, nothing happens and the user sees no
            // message.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                try {
                    // Each attempt replaces photoFile, so the camera callback always uploads the
                    // newest target file.
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    AndroidUtils.handleException(ex);
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The authority passed is the package name, so a FileProvider must be declared
                    // with that exact authority; otherwise getUriForFile throws
                    // IllegalArgumentException.
                    Uri photoURI = FileProvider.getUriForFile(this, getPackageName(), photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    openCameraLauncher.launch(takePictureIntent);
                }
            }
        } else {
            requestPermission();
        }
    }

    /**
     * Shared between mTakePictureIntent, which sets it, and the camera launcher's callback, which
     * uploads it.
     */
    private File photoFile = null;

    /**
     * createTempFile inserts random characters between the prefix and the ".jpg" suffix, so each
     * capture gets a new, empty file. The directory is the app-specific external pictures folder;
     * if that is null, Java's default temp directory is used.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String fileName = "NasCorp_Doc_" + AndroidUtils.mGetFileName();
        File image = File.createTempFile(fileName,  /* prefix */
                ".jpg",         /* suffix */
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
        );

        Log.e("currentPhotoPath : ", image.getAbsolutePath());
        return image;
    }

    /**
     * True only when the CAMERA runtime permission is currently granted.
     */
    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The outcome arrives in onRequestPermissionsResult under MY_REQUEST_CODE_CAMERA.
     */
    private void requestPermission() {
        // Request the permission.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_REQUEST_CODE_CAMERA);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On denial the request is repeated only while the system would still show the dialog, so
        // it stops once the user has denied it permanently.
        if (requestCode == MY_REQUEST_CODE_CAMERA) {
            // grantResults can be empty when the request was interrupted, so the length is checked
            // before index 0 is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mTakePictureIntent();
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    requestPermission();
                }
            }
        }
    }

    /**
     * Opens only the system document picker, for any MIME type, and sends its result to
     * openGalleryLauncher.
     */
    private void openFileChooserOrCamera() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            // CATEGORY_OPENABLE limits the choices to documents that can be opened as a stream,
            // which the copy step in the gallery callback needs.
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            openGalleryLauncher.launch(intent);
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Hands the file to the shared upload helper. A reply is stored only when it has both data and
     * a file object; any other successful reply is ignored without a message.
     */
    private void mUploadFileToServer(File file) {
        new AndroidUtils().mUploadFileToServer(this, file, new FileUploadCallBack() {
            @Override
            public void onSuccess(FileUpload uploadResponse) {
                if (uploadResponse.getData() != null) {
                    if (uploadResponse.getData().getFile() != null) {
                        // Overwrites any earlier upload, so at most one attachment is held and the
                        // badge never shows more than "1".
                        mAttachment = AndroidUtils.getJsonFromObj(uploadResponse.getData().getFile());
                        tv_attachment_count.setText("1");
                        tv_attachment_count.setVisibility(View.VISIBLE);
                        SweetAlertDialog pDialog = new SweetAlertDialog(GroupCommunicationsThreadsActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                        pDialog.setTitleText(getResources().getString(R.string.FileUploadSuccess));
                        pDialog.setContentText("File Upload Successfully !");
                        pDialog.setCancelable(false);
                        pDialog.show();
                        pDialog.setConfirmText("Ok")
                                .setConfirmClickListener(sweetAlertDialog -> pDialog.dismissWithAnimation());
                    }
                }
            }

            @Override
            public void onError(String error) {
                // An upload error shows the helper's message and leaves mAttachment unchanged.
                Toast.makeText(GroupCommunicationsThreadsActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
