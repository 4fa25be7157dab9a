/*
 * Marks the user's own attendance in three steps: take a photo, get a location fix, then post both
 * with the stored credentials. The camera writes into a temp file through a FileProvider URI. On
 * RESULT_OK the picture is shown and uploaded right away, and the upload callback stores the
 * returned file object as JSON in mInOutImg. The location comes from the first enabled provider
 * that has a last-known fix, or else from one GPS update. The mark button posts only when both the
 * image and the location are set, and a status-1 reply closes the screen.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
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
import com.db.nascorp.demo.Utils.FileUploadCallBack;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Marks the employee's own in/out attendance with a camera photo and the device location
 * ("latitude,longitude"), sent to empMarkSelfAtt.
 */
public class TchTakeAttendanceLocationActivity extends AppCompatActivity {

    /**
     * The same code is used by both permission requests and is checked in
     * onRequestPermissionsResult.
     */
    private static final int MY_REQUEST_CODE_PERMISSIONS = 101;
    private ImageView iv_photo;
    private TextView tv_location;
    /**
     * Set just before the camera is launched and read again in the launcher callback. The camera
     * writes its image into this file.
     */
    private File photoFile;
    /**
     * Both are null until the upload reply and a location fix fill them. The mark button checks
     * them in that order.
     */
    private String mInOutImg, mInOutLoc;
    private LocationManager locationManager;
    /**
     * One listener instance is kept so that the instance passed to requestLocationUpdates is the
     * same one later given to removeUpdates.
     */
    private final LocationListener locationListener = this::mSetLocation;
    private ActivityResultLauncher<Intent> openCameraLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_take_attendance_location);
        iv_photo = findViewById(R.id.iv_photo);
        tv_location = findViewById(R.id.tv_location);
        Button btn_take_photo = findViewById(R.id.btn_take_photo);
        Button btn_mark = findViewById(R.id.btn_mark);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.attendance));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // registerForActivityResult must be called before the activity is started, so the launcher
        // is created here rather than when the button is clicked.
        openCameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK && photoFile != null) {
                iv_photo.setImageBitmap(BitmapFactory.decodeFile(photoFile.getAbsolutePath()));
                // Uploading starts right after capture. Until the reply sets mInOutImg, tapping
                // mark still shows the "Take a photo" toast.
                mUploadFileToServer(photoFile);
            }
        });

        btn_take_photo.setOnClickListener(v -> mTakePictureIntent());
        btn_mark.setOnClickListener(v -> {
            if (mInOutImg == null) {
                Toast.makeText(this, "Take a photo !", Toast.LENGTH_SHORT).show();
            } else if (mInOutLoc == null) {
                Toast.makeText(this, "Location not found !", Toast.LENGTH_SHORT).show();
            } else {
                mMarkAttendance();
            }
        });

        // Location and camera permissions are asked for together. The location is fetched only
        // once both are granted, either here or in onRequestPermissionsResult.
        if (mHasPermissions()) {
            mGetLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA}, MY_REQUEST_CODE_PERMISSIONS);
        }
    }

    private boolean mHasPermissions() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Lint is suppressed because both callers first check mHasPermissions.
     */
    @SuppressLint("MissingPermission")
    private void mGetLocation() {
        try {
            // getProviders(true) lists only enabled providers. The first one with a non-null
            // last-known location wins, and the search stops there.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    mSetLocation(location);
                    return;
                }
            }
            // With no cached fix, GPS updates are requested with zero time and distance limits.
            // The first update reaches mSetLocation, which unregisters the listener, so only one
            // fix is used.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            } else {
                // With GPS off, mInOutLoc stays null and marking will show "Location not found".
                Toast.makeText(this, "Please turn on the location !", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    private void mSetLocation(Location location) {
        // Stops further GPS updates once a value is kept. On the cached-fix path no listener was
        // registered.
        locationManager.removeUpdates(locationListener);
        // Joins the two doubles with a comma; for example, 28.6139 and 77.209 give
        // "28.6139,77.209".
        mInOutLoc = location.getLatitude() + "," + location.getLongitude();
        tv_location.setText(mInOutLoc);
    }

    private void mTakePictureIntent() {
        // Without both permissions, it asks again and returns. The user must tap the button again
        // after granting.
        if (!mHasPermissions()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA}, MY_REQUEST_CODE_PERMISSIONS);
            return;
        }
        try {
            // createTempFile adds its own random part between the prefix and ".jpg". The file sits
            // in the app's own pictures directory.
            photoFile = File.createTempFile("NasCorp_Attn_" + AndroidUtils.mGetFileName(), ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            // getUriForFile throws IllegalArgumentException if no FileProvider with this authority
            // covers that directory.
            Uri photoURI = FileProvider.getUriForFile(this, getPackageName(), photoFile);
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the full image goes to the file and not into the result, so the
            // callback decodes the file.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            openCameraLauncher.launch(takePictureIntent);
        } catch (IOException e) {
            AndroidUtils.handleException(e);
        }
    }

    private void mUploadFileToServer(File file) {
        new AndroidUtils().mUploadFileToServer(this, file, new FileUploadCallBack() {
            @Override
            public void onSuccess(FileUpload response) {
                // A reply without data or file leaves mInOutImg as it was, whether null or the
                // value from an earlier photo.
                if (response.getData() != null && response.getData().getFile() != null) {
                    // The file object is turned into a JSON string, and that string is what
                    // mMarkAttendance sends as the image.
                    mInOutImg = AndroidUtils.getJsonFromObj(response.getData().getFile());
                }
            }

            @Override
            public void onError(String error) {
                Toast.makeText(TchTakeAttendanceLocationActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void mMarkAttendance() {
        // Credentials are read when the request is sent, not when the screen opens.
        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        String mUsername = preferences.getString("Username", "");
        String mPassword = preferences.getString("Password", "");

        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .mSaveTeaherAtten(mUsername, mPassword, mInOutImg, mInOutLoc).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            // On status 1 the activity finishes. Any other status shows the err
                            // text and keeps the screen open so the user can try again.
                            if (response.body().get("status").getAsInt() == 1) {
                                Toast.makeText(TchTakeAttendanceLocationActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(TchTakeAttendanceLocationActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchTakeAttendanceLocationActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location is fetched only if both permissions are now granted. A denial leaves mInOutLoc
        // null.
        if (requestCode == MY_REQUEST_CODE_PERMISSIONS && mHasPermissions()) {
            mGetLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the GPS listener in case no fix arrived before the screen closed.
        locationManager.removeUpdates(locationListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is routed to onBackPressed, and every item returns true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
