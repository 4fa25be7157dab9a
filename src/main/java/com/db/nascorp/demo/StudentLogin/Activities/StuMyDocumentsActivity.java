/*
 * Lists the logged-in student's documents from the server and lets the student add a camera photo
 * as a document. onCreate reads the stored username and password, loads the list into a
 * RecyclerView and reloads it on swipe. A capture first checks the camera permission and writes
 * the camera output into a temp JPEG. onActivityResult uploads that file as multipart, turns the
 * returned file record into JSON and passes it with mDocID to mAddDocument, which reloads the list
 * on success. One progress dialog is handed from the upload to mAddDocument, so it stays up across
 * both requests.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.db.nascorp.demo.StudentLogin.Entity.MyDocuments.StuMyDoc;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForStuMyDoc;
import com.db.nascorp.demo.Utils.MySharedPefrences;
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

public class StuMyDocumentsActivity extends AppCompatActivity {
    /**
     * Credentials read from the "LoginDetails" preferences in onCreate and sent with every request
     * made here; both are empty strings when nothing is stored.
     */
    private String mUsername, mPassword;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerViewForDoc;
    /**
     * Serves as both the camera activity request code and the permission request code, so
     * onActivityResult and onRequestPermissionsResult both match on the value 2.
     */
    private final int REQUEST_IMAGE_CAPTURE = 2;
    /**
     * Set by mTakePictureIntent before the camera starts and read back in onActivityResult; it
     * lives only in memory and is not written to instance state.
     */
    private File photoFile = null;
    /**
     * Not assigned in this class; onActivityResult writes the shown file name into it, so it must
     * be set before a capture result arrives.
     */
    public TextView tv_attachment_fileName;
    /**
     * Not assigned in this class; after a successful upload it is sent as the document id to
     * mAddDocument.
     */
    public Integer mDocID;
    /**
     * Receives the no_data drawable as its background when the server returns an empty list.
     */
    private LinearLayout ll_parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_my_documents);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Views must be bound before the refresh listener below uses mSwipeRefreshLayout.
        findViewByIds();
        //*Setup Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.doc));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences spref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = spref.getString("Username", "");
        mPassword = spref.getString("Password", "");

        // A swipe waits 2000 ms on the main looper, then starts a new fetch and clears the swipe
        // spinner at once; the blocking dialog opened by mGetDataFromServer covers the actual
        // load.
        mSwipeRefreshLayout.setOnRefreshListener(() -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
            mGetDataFromServer();
            mSwipeRefreshLayout.setRefreshing(false);
        }, 2000));

        mGetDataFromServer();
    }

    /**
     * Shows a non-cancelable progress dialog, then either enqueues the document request or, when
     * offline, dismisses the dialog and shows a toast and the error dialog. The Retrofit callbacks
     * run on the main thread, so they can touch views directly.
     */
    private void mGetDataFromServer() {
        SweetAlertDialog SDDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        SDDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        SDDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        SDDialog.setCancelable(false);
        SDDialog.show();
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> objectCall = apiInterface.getStudentDocuments(mUsername, mPassword);
                objectCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // The dialog is dismissed before any parsing, so it goes away even when
                        // the body turns out to be unusable.
                        if (SDDialog.isShowing()) {
                            SDDialog.dismissWithAnimation();
                        }
                        // Retrofit leaves the body null for non-2xx responses; that case ends here
                        // with no message.
                        if (response.body() != null) {
                            // A status of 1 means success; any other value shows the server's
                            // "err" text as a toast.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                Gson gson = new Gson();
                                StuMyDoc myDoc = gson.fromJson(response.body(), StuMyDoc.class);
                                if (myDoc.getData() != null) {
                                    // An empty list only paints the no_data background; the
                                    // RecyclerView and any adapter from an earlier load are not
                                    // cleared.
                                    if (myDoc.getData() != null && myDoc.getData().getList().size() > 0) {
                                        // The layout manager and adapter are rebuilt on every
                                        // successful load, so a reload replaces the previous
                                        // adapter instead of updating it.
                                        LinearLayoutManager llm = new LinearLayoutManager(StuMyDocumentsActivity.this);
                                        mRecyclerViewForDoc.setLayoutManager(llm);
                                        mRecyclerViewForDoc.setItemAnimator(new DefaultItemAnimator());
                                        mRecyclerViewForDoc.setHasFixedSize(true);
                                        AdapterForStuMyDoc adapterForStuMyDoc = new AdapterForStuMyDoc(StuMyDocumentsActivity.this, myDoc.getData().getList());
                                        mRecyclerViewForDoc.setAdapter(adapterForStuMyDoc);
                                    } else {
                                        ll_parent.setBackground(ContextCompat.getDrawable(StuMyDocumentsActivity.this, R.drawable.no_data));
                                    }
                                }
                            } else {
                                Toast.makeText(StuMyDocumentsActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (SDDialog.isShowing()) {
                            SDDialog.dismissWithAnimation();
                        }
                        Toast.makeText(StuMyDocumentsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (SDDialog.isShowing()) {
                SDDialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Without camera permission it only asks for it, and the grant callback calls this method
     * again. With permission, the camera is told to write to a FileProvider URI, so the full-size
     * image lands in photoFile instead of coming back in the result intent.
     */
    public void mTakePictureIntent() {
        if (checkPermission()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity returns null when no app can handle image capture, and then nothing
            // happens.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                try {
                    // If creating the file throws, the exception is only logged.
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                if (photoFile != null) {
                    // The authority is the package name, so the manifest's FileProvider must be
                    // declared with that authority and must cover the external Pictures directory;
                    // otherwise getUriForFile throws.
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
     * Creates an empty file in the app-specific external Pictures directory, which needs no
     * storage permission. createTempFile puts a generated number between the prefix and ".jpg", so
     * repeated captures get distinct names.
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
        image.getAbsolutePath();
        return image;
    }

    // permission check
    private boolean checkPermission() {
        // Only CAMERA is checked, because the target file is in app-specific storage.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    // request permission
    private void requestPermission() {
        try {
            // Uses request code 2, the same value that onActivityResult matches for the capture
            // itself.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_IMAGE_CAPTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // call when request permission is executed.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            // grantResults can be empty when the request is interrupted, which is why the length
            // is checked before index 0.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mTakePictureIntent();
            } else {
                // After a denial it asks again only while the system still reports that a
                // rationale should be shown; once the permission is permanently denied, nothing
                // further happens.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    requestPermission();
                }
            }
        }
    }

    /**
     * Serializes the attachment record returned by the upload with Gson so it can be sent to
     * mAddDocument as one string; if serialization throws, it returns the initial empty string.
     */
    private String getJsonFromObj(Attachments object) {
        String mObjJson = "";
        try {
            Gson gson = new Gson();
            mObjJson = gson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mObjJson;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture uploads nothing, and the empty temp file from createImageFile stays
        // on disk.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_CAPTURE) {//Attach Image
                try {
                    String mMimeType;
                    String mPhotoFileName = photoFile.getName();
                    // The label shown to the user is fixed, while the multipart part below uses
                    // the temp file's real name.
                    String mShownFileName = "NCP_Student_Documents." + "jpg";
                    tv_attachment_fileName.setText(mShownFileName);
                    mMimeType = "*/*";

                    if (mPhotoFileName.contains(".gif") || mPhotoFileName.contains(".jpg") || mPhotoFileName.contains(".jpeg") || mPhotoFileName.contains(".png") || mPhotoFileName.contains(".webp") || mPhotoFileName.contains(".bmp") || mPhotoFileName.contains(".psd") || mPhotoFileName.contains(".tiff") || mPhotoFileName.contains(".eps")) {
                        mMimeType = "image/*";
                    }
                    if (photoFile != null) {
                        // This dialog is not dismissed after a successful upload; it is passed to
                        // mAddDocument, which closes it when the second request ends.
                        SweetAlertDialog SDDialog = new SweetAlertDialog(StuMyDocumentsActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                        SDDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                        SDDialog.setTitleText(getResources().getString(R.string.FileUploading));
                        SDDialog.setCancelable(false);
                        SDDialog.show();

                        RequestBody requestFile = RequestBody.create(MediaType.parse(mMimeType), photoFile);
                        // The file goes in a multipart part named "file", and the credentials
                        // follow as separate text/plain parts.
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", mPhotoFileName, requestFile);

                        RequestBody mWebService_Username = RequestBody.create(MediaType.parse("text/plain"), mUsername);
                        RequestBody mWebService_Passwaord = RequestBody.create(MediaType.parse("text/plain"), mPassword);

                        if (AndroidUtils.isInternetConnected(this)) {
                            try {
                                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                                Call<FileUpload> objectCall = apiInterface.getFileUpload(mWebService_Username, mWebService_Passwaord, body);
                                objectCall.enqueue(new Callback<FileUpload>() {
                                    @Override
                                    public void onResponse(@NonNull Call<FileUpload> call, @NonNull Response<FileUpload> response) {
                                        try {
                                            // The chain continues only when status equals "1"
                                            // ignoring case and data.file is present; any other
                                            // response dismisses the dialog and shows the generic
                                            // error.
                                            if (response.body() != null && response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("1") && response.body().getData() != null && response.body().getData().getFile() != null) {
                                                String mAttachment = getJsonFromObj(response.body().getData().getFile());
                                                mAddDocument(mDocID, mAttachment, SDDialog);
                                            } else {
                                                if (SDDialog.isShowing()) {
                                                    SDDialog.dismissWithAnimation();
                                                }
                                                Toast.makeText(StuMyDocumentsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            if (SDDialog.isShowing()) {
                                                SDDialog.dismissWithAnimation();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(@NonNull Call<FileUpload> call, @NonNull Throwable t) {
                                        if (SDDialog.isShowing()) {
                                            SDDialog.dismissWithAnimation();
                                        }
                                        Toast.makeText(StuMyDocumentsActivity.this, getResources().getString(R.string.timeOut), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (SDDialog.isShowing()) {
                                SDDialog.dismissWithAnimation();
                            }
                            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                            AndroidUtils.errorDialogShow(this);
                        }
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Links the uploaded file to mDocID by sending the attachment JSON with the credentials. Each
     * callback and the offline branch dismiss the dialog passed in. On status 1 it shows success
     * and calls mGetDataFromServer, which opens its own progress dialog.
     */
    private void mAddDocument(Integer mDocID, String mAttachment, SweetAlertDialog sweetAlertDialog) {
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> objectCall = apiInterface.mAddStuDoc(mUsername, mPassword, mDocID, mAttachment);
                objectCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        try {
                            if (sweetAlertDialog.isShowing()) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                            if (response.body() != null) {
                                if (response.body().get("status").getAsInt() == 1) {
                                    Toast.makeText(StuMyDocumentsActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                    mGetDataFromServer();
                                } else {
                                    // Server errors use a long toast here, while the list load
                                    // uses a short one.
                                    Toast.makeText(StuMyDocumentsActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(StuMyDocumentsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (sweetAlertDialog.isShowing()) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (sweetAlertDialog.isShowing()) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                        Toast.makeText(StuMyDocumentsActivity.this, getResources().getString(R.string.timeOut), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (sweetAlertDialog.isShowing()) {
                sweetAlertDialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Binds the views this class uses; tv_attachment_fileName is not bound here.
     */
    private void findViewByIds() {
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        mRecyclerViewForDoc = findViewById(R.id.mRecyclerViewForDoc);
        ll_parent = findViewById(R.id.ll_parent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home arrow goes through onBackPressed so both share the same navigation.
        // Returning true for every item consumes all menu selections.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // Navigation is handed to MySharedPefrences.mGetLoginDetails with the stored
            // credentials; the default back behaviour runs only if that call throws.
            MySharedPefrences.mGetLoginDetails(StuMyDocumentsActivity.this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
