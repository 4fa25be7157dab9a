/*
 * Lists an admission candidate's registration documents fetched from the server and lets the user
 * photograph a document and upload it. onCreate reads the candidate ID from the intent and the
 * stored credentials, then mGetDataFromServer fills the RecyclerView. mTakePictureIntent checks
 * the camera permission and has the camera write into a temp file kept in photoFile.
 * onActivityResult uploads that file as multipart, and on success mAddDocument links the returned
 * attachment JSON to the document given by mDocID and mId, then reloads the list. The upload's
 * progress dialog is handed to mAddDocument and stays open until the document is recorded.
 */
package com.db.nascorp.demo.AdmCandidateLogin.Activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.LinearLayout;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdmCandidateLogin.Entity.RegDoc;
import com.db.nascorp.demo.AdmCandidateLogin.RecyclerViewAdapter.AdapterForAdmRegDoc;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.Gson;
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

public class AdmRegDocumentsActivity extends AppCompatActivity {
    /**
     * Login credentials read in onCreate from the LoginDetails preferences. Both are sent with
     * every request and are empty strings when nothing is stored.
     */
    private String mUsername, mPassword;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerViewForDoc;
    private LinearLayout ll_parent;
    /**
     * Candidate whose documents are listed. A value of 0 means no CndId extra was given, and then
     * nothing is loaded.
     */
    public Integer mCndId;
    /**
     * onActivityResult writes a fixed name to this label, so it has to be assigned before a
     * capture result comes back.
     */
    public TextView tv_attachment_fileName;
    /**
     * Document ID and row ID, passed unchanged to mAddDocument after a successful upload.
     */
    public Integer mDocID,mId;
    /**
     * Temp file the camera writes into. It is created in mTakePictureIntent and read in
     * onActivityResult.
     */
    private File photoFile = null;
    /**
     * Serves as both the camera permission request code and the capture request code, so
     * onRequestPermissionsResult and onActivityResult both filter on it.
     */
    private final int REQUEST_IMAGE_CAPTURE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_reg_documents);

        // Views must be bound before the refresh listener and the first load use them.
        findViewByIds();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Throws if there is no action bar; setSupportActionBar just above supplies one from the
        // toolbar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.doc));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences prefs = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = prefs.getString("Username", "");
        mPassword = prefs.getString("Password", "");

        try {
            // A missing extra yields 0, which skips both the refresh listener and the first load.
            mCndId = getIntent().getIntExtra("CndId",0);
            if (mCndId != 0) {
                mSwipeRefreshLayout.setOnRefreshListener(() -> {
                    // The reload is posted to the main thread after 2000 ms. The spinner stops as
                    // soon as the request is queued, not when its response arrives.
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> {
                        mGetDataFromServer(mCndId);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }, 2000);

                });

                mGetDataFromServer(mCndId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void mGetDataFromServer(Integer cndId) {
        // A non-cancelable progress dialog blocks the screen until a callback or the offline
        // branch dismisses it.
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface api = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // Credentials are sent with each call. Retrofit delivers callbacks on the Android
                // main thread, so the views are updated directly.
                Call<JsonObject> call = api.getAdmCandidateDocuments(mUsername, mPassword, cndId);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // dismiss the dialog
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // A null body, as with an HTTP error status, only closes the dialog and
                        // shows nothing.
                        if (response.body() != null) {
                            if (response.body() != null &&
                                    response.body().get("status").getAsInt() == 1) {
                                // Parse the JSON data and show the documents in the recycler view
                                RegDoc regDoc = new Gson().fromJson(response.body(), RegDoc.class);
                                if (regDoc.getData() != null &&
                                        regDoc.getData() != null) {
                                    // A new layout manager and adapter are set on every load, so a
                                    // reload replaces the whole list. An empty list instead sets
                                    // the no_data drawable as the background.
                                    if (regDoc.getData().getDocuments().size() > 0) {
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(AdmRegDocumentsActivity.this);
                                        mRecyclerViewForDoc.setLayoutManager(layoutManager);
                                        mRecyclerViewForDoc.setItemAnimator(new DefaultItemAnimator());
                                        mRecyclerViewForDoc.setHasFixedSize(true);
                                        AdapterForAdmRegDoc regDocAdapter = new AdapterForAdmRegDoc(AdmRegDocumentsActivity.this,
                                                regDoc.getData().getDocuments());
                                        mRecyclerViewForDoc.setAdapter(regDocAdapter);
                                    } else {
                                        ll_parent.setBackground(ContextCompat.getDrawable(AdmRegDocumentsActivity.this,
                                                R.drawable.no_data));
                                    }
                                }// end of regDoc if
                            } else {
                                // Any status other than 1 shows the server's err text.
                                String msg = response.body().get("err").getAsString();
                                Toast.makeText(AdmRegDocumentsActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Network errors and responses that cannot be converted end up here with a
                        // generic message.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AdmRegDocumentsActivity.this,
                                getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // dismiss the dialog
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            // Offline, the request is never sent; a toast and the shared error dialog are shown
            // instead.
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO),
                    Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Starts a document photo. Without the camera permission it only requests it, and
     * onRequestPermissionsResult retries once the permission is granted.
     */
    public void mTakePictureIntent() {
        if (checkPermission()) {
            // Open the camera
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Does nothing when no app can handle the capture intent.
            if (intent.resolveActivity(getPackageManager()) != null) {
                try {
                    this.photoFile = this.createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If the file could not be created, the camera is not launched.
                if (photoFile != null) {
                    // The FileProvider authority is the package name, so it has to match the
                    // provider authority declared for the app. The camera writes the full image to
                    // this URI.
                    Uri imageUri = FileProvider.getUriForFile(this,
                            getPackageName(), this.photoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
                }
            }
        } else {
            this.requestPermission();
        }
    }

    private File createImageFile()
            throws IOException {
        // createTempFile puts random digits between the prefix and the .jpg suffix, so each
        // capture gets a new file in the app's Pictures folder, such as School_Doc_ + name +
        // digits + .jpg.
        String imageFileName = "School_Doc_" + AndroidUtils.mGetFileName();
        File storageDirectory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDirectory);

        image.getAbsolutePath();
        return image;
    }
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }
    private void requestPermission() {
        try {
            // Uses the same code as the capture so that the result is routed to
            // onRequestPermissionsResult below.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_IMAGE_CAPTURE);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If granted, the capture is retried at once. If denied while the system still offers a
        // rationale, the permission is asked for again. If denied with no rationale offered,
        // nothing happens.
        if(requestCode == REQUEST_IMAGE_CAPTURE) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mTakePictureIntent();
            } else {
                int result = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA);
                if(result != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    this.requestPermission();
                }
            }
        }
    }
    /**
     * Returns an empty string if Gson throws, and mAddDocument then sends that as the document
     * JSON.
     */
    private String getJsonFromObj(Attachments attachMents) {
        String mJsonForDoc = "";
        try {
            Gson gson = new Gson();
            mJsonForDoc = gson.toJson(attachMents);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mJsonForDoc;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Runs only for a successful capture with the matching request code.
        if (resultCode == RESULT_OK &&
                requestCode == REQUEST_IMAGE_CAPTURE) {
            try {
                // check if image or not ?

                String fileName = photoFile.getName();
                tv_attachment_fileName.setText("NCP_Student_Documents.jpg");
                String mediaType;
                // gif    image/gif
                if (fileName.contains(".gif"))
                    mediaType = "image/*";
                    // jpg,jpeg    image/jpeg
                else if (fileName.contains(".jpg"))
                    mediaType = "image/*";
                else if (fileName.contains(".jpeg"))
                    mediaType = "image/*";
                    // png    image/png
                else if (fileName.contains(".png"))
                    mediaType = "image/*";
                    // webp    image/webp
                else if (fileName.contains(".webp"))
                    mediaType = "image/*";
                    // bmp    image/bmp
                else if (fileName.contains(".bmp"))
                    mediaType = "image/*";
                    // psd    image/photoshop,image/psd,image/x-photoshop
                else if (fileName.contains(".psd"))
                    mediaType = "image/*";
                    // tiff    image/tiff
                else if (fileName.contains(".tiff"))
                    mediaType = "image/*";
                    // eps,ps    application/postscript
                else if (fileName.contains(".eps"))
                    mediaType = "image/*";
                else
                    mediaType = "*/*";

                if (photoFile != null) {
                    // Upload the File to the Server
                    SweetAlertDialog dialog = new SweetAlertDialog(AdmRegDocumentsActivity.this,
                            SweetAlertDialog.PROGRESS_TYPE);
                    dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    dialog.setTitleText(getResources().getString(R.string.FileUploading));
                    dialog.setCancelable(false);
                    // This dialog is not dismissed here on success; it is passed to mAddDocument,
                    // which closes it once the document is recorded.
                    dialog.show();

                    MultipartBody.Part requestImage;

                    // create RequestBody instance from file
                    RequestBody requestFile = RequestBody.create(MediaType.parse(mediaType), this.photoFile);

                    // MultipartBody.Part is used to send also the actual file name
                    requestImage = MultipartBody.Part.createFormData("file",
                            fileName, requestFile);

                    // add another part within the multipart request
                    RequestBody username_param = RequestBody.create(
                            MediaType.parse("text/plain"),
                            mUsername);

                    // add another part within the multipart request
                    RequestBody password_param = RequestBody.create(
                            MediaType.parse("text/plain"),
                            mPassword);

                    // Connectivity is checked after the dialog is shown, so the offline branch has
                    // to close the dialog itself.
                    if (AndroidUtils.isInternetConnected(AdmRegDocumentsActivity.this)) {
                        try {
                            ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                            Call<FileUpload> fileUploadCall = apiInterface.getFileUpload(username_param, password_param,
                                    requestImage);

                            fileUploadCall.enqueue(new Callback<FileUpload>() {
                                @Override
                                public void onResponse(Call<FileUpload> call, Response<FileUpload> response) {
                                    try {
                                        if (response.body() != null) {
                                            // Success needs status "1", compared ignoring case,
                                            // and a returned file. The attachment is then turned
                                            // into JSON and linked to the document, and the return
                                            // skips the error handling below so the dialog stays
                                            // open for mAddDocument.
                                            if (response.body().getStatus() != null &&
                                                    response.body().getStatus().equalsIgnoreCase("1") &&
                                                    response.body().getData() != null &&
                                                    response.body().getData().getFile() != null) {

                                                Attachments att = response.body().getData().getFile();
                                                String json = getJsonFromObj(att);
                                                mAddDocument(mCndId,mDocID,mId,json,dialog);
                                                return;
                                            }
                                        }
                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }
                                        Toast.makeText(AdmRegDocumentsActivity.this,
                                                getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<FileUpload> call, Throwable t) {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    // Upload failures are shown as a timeout, whatever the cause.
                                    Toast.makeText(AdmRegDocumentsActivity.this,
                                            getResources().getString(R.string.timeOut),
                                            Toast.LENGTH_SHORT).show();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // dismiss the dialog
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AdmRegDocumentsActivity.this,
                                getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                        AndroidUtils.errorDialogShow(AdmRegDocumentsActivity.this);
                    }

                }

            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }
        }

    }
    /**
     * Records an uploaded attachment against the candidate's document slot, then reloads the list.
     * It takes over the dialog from the upload and closes it on each response, each failure and
     * the offline path. The mCndId parameter shadows the field; the upload passes the field's
     * value.
     */
    private void mAddDocument(Integer mCndId, Integer mDocID, Integer mDocRowId, String DocJson, SweetAlertDialog dialog) {
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = apiInterface.mAddAdmRegDoc(mUsername, mPassword,
                        mCndId, mDocID, mDocRowId, DocJson);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        try {
                            if (response.body() != null) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // On status 1 the list is refreshed through mGetDataFromServer,
                                // which opens its own progress dialog. Otherwise the server's err
                                // text is shown for a longer time.
                                if (response.body().get("status").getAsInt() == 1) {
                                    // Toast the success message
                                    Toast.makeText(AdmRegDocumentsActivity.this,
                                            getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();

                                    mGetDataFromServer(mCndId);
                                } else {
                                    String msg = response.body().get("err").getAsString();
                                    Toast.makeText(AdmRegDocumentsActivity.this, msg, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(AdmRegDocumentsActivity.this,
                                        getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AdmRegDocumentsActivity.this,
                                getResources().getString(R.string.timeOut), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // dismiss the dialog
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO),
                    Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Binds the views that the list load and the refresh code use.
     */
    private void findViewByIds() {
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        mRecyclerViewForDoc = findViewById(R.id.mRecyclerViewForDoc);
        ll_parent = findViewById(R.id.ll_parent);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so every menu selection counts as handled; only the toolbar
        // up arrow does anything.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
