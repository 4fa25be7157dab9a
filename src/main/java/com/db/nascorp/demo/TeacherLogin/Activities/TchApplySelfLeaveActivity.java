/*
 * Collects a leave application (a leave type, a from date and an upto date each with its own day
 * type, a reason and a description) and submits it through the Retrofit call mApplySelfLeave, then
 * opens TchSelfLeaveActivity. The three spinners are filled from the Globalized lists, and each
 * selection is stored as an int id, with 0 meaning nothing chosen. An optional single image,
 * picked from documents or taken with the camera, is uploaded first through AndroidUtils. The
 * returned file is kept as a JSON string in mAttachment, so it only reaches the submit call if the
 * upload finished before the save. The photo path survives activity recreation through the saved
 * instance state.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.Utils.FileUploadCallBack;
import com.db.nascorp.demo.Utils.Globalized;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Owns the whole form, attachment state and submit flow; nothing is shared with other screens
 * except the Globalized lists and the "LoginDetails" preferences it reads.
 */
public class TchApplySelfLeaveActivity extends AppCompatActivity {
    /**
     * Read from the "LoginDetails" preferences in onCreate and passed as the first two arguments
     * of mApplySelfLeave; both default to an empty string when missing.
     */
    private String mUsername;
    private String mPassword;

    // Declarations for view required
    private Spinner spin_leave_type, spin_form_leave_type, spin_to_leave_type;
    private LinearLayout ll_from_date, ll_upto_date, ll_parent;
    /**
     * iv_cross_image1 is a TextView that acts as the remove control for the attachment card.
     */
    private TextView tv_from_date, tv_upto_date, tv_attachment_fileName1, iv_cross_image1;
    private TextInputEditText et_reason, et_description;
    private Button btn_save;
    private CardView cb_fileName1;

    // request code for the camera permission
    private final int MY_REQUEST_CODE_CAMERA = 2;


    // HashMaps from spinner item name to its id
    private final HashMap<String, String> mHashMapForLeaveType = new HashMap<>();
    /**
     * Each spinner has its own map from display name to id string. Because the key is the name,
     * two entries with the same name keep only the id of the later one.
     */
    private final HashMap<String, String> mHashMapForFromLeaveType = new HashMap<>();
    private final HashMap<String, String> mHashMapForToLeaveType = new HashMap<>();

    // selected ids of the spinners
    private int spinLeaveTypeID = 0;
    private int spinLeaveFromTypeID = 0;
    private int spinLeaveToTypeID = 0;

    // from shared preferences
    private int eid = 0;
    /**
     * Both default to 0 when the preference is absent and are sent unchanged with the request.
     */
    private int uid = 0;

    /**
     * Count of uploaded attachments: a successful upload adds one, the remove control subtracts
     * one, and the upload menu item only opens the picker while it is 0.
     */
    private int mOnlyOne = 0;
    /**
     * JSON text of the uploaded file returned by the server, or an empty string when there is no
     * attachment; sent as the last argument of the submit call.
     */
    private String mAttachment = "";

    /**
     * Target of the camera capture. It is saved in onSaveInstanceState so that the camera result
     * callback can still find the file if the activity is recreated while the camera app is in
     * front.
     */
    private File photoFile = null;
    /**
     * Both launchers are registered inside onCreate because registerForActivityResult must be
     * called before the activity reaches the started state.
     */
    private ActivityResultLauncher<Intent> openGalleryLauncher;
    private ActivityResultLauncher<Intent> openCameraLauncher;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key "photoFilePath" must match the one read back in onCreate.
        if (photoFile != null) outState.putString("photoFilePath", photoFile.getAbsolutePath());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending photo path before the launchers are registered, so a camera result
        // delivered after recreation uploads the right file.
        if (savedInstanceState != null && savedInstanceState.getString("photoFilePath") != null) {
            photoFile = new File(savedInstanceState.getString("photoFilePath"));
        }
        setContentView(R.layout.activity_tch_apply_self_leave);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Must run after setContentView, since every later step uses the view fields it assigns.
        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar on the line above guarantees an action bar here, so requireNonNull
        // does not throw.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(getResources().getString(R.string.apply_leave));
        // The built-in title is hidden so only the custom toolbar_title text is visible.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //take shared preference values
        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = preferences.getString("Username", "");
        mPassword = preferences.getString("Password", "");
        eid = preferences.getInt("eid", 0);
        uid = preferences.getInt("uid", 0);
        et_reason.setFocusableInTouchMode(true);

        // Loading spinner data for leave type and leave day types
        if (!Globalized.mGlobleListOfLeaveType.isEmpty()) {
            try {
                // One slot larger than the list to hold the placeholder: with 3 leave types the
                // array has 4 entries and type i sits at index i + 1.
                String[] leaveTypeArray = new String[Globalized.mGlobleListOfLeaveType.size() + 1];
                leaveTypeArray[0] = "-- select --";
                for (int i = 0; i < Globalized.mGlobleListOfLeaveType.size(); i++) {
                    leaveTypeArray[i + 1] = Globalized.mGlobleListOfLeaveType.get(i).getName();
                    mHashMapForLeaveType.put(Globalized.mGlobleListOfLeaveType.get(i).getName(), String.valueOf(Globalized.mGlobleListOfLeaveType.get(i).getId()));
                }

                ArrayAdapter<String> leaveTypeAdapter = new ArrayAdapter<>(TchApplySelfLeaveActivity.this, android.R.layout.simple_spinner_item, leaveTypeArray);
                leaveTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_leave_type.setAdapter(leaveTypeAdapter);

                spin_leave_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        // Position 0 is the placeholder and is ignored. Any other position looks
                        // up the id by the item's text: choosing a name mapped to "5" sets
                        // spinLeaveTypeID to 5. requireNonNull throws if the name is not in the
                        // map, and parseInt throws if the id is not numeric.
                        if (spin_leave_type.getSelectedItemPosition() != 0) {
                            spinLeaveTypeID = Integer.parseInt(Objects.requireNonNull(mHashMapForLeaveType.get(spin_leave_type.getSelectedItem().toString())));
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        //No stuff here.
                    }
                });
            } catch (Exception ex) {
                AndroidUtils.handleException(ex);
            }
        }

        // The from and to day-type spinners are built from the same list but keep separate maps
        // and ids, so the two ends of the leave can have different day types.
        if (!Globalized.mGlobleListOfLeaveDayType.isEmpty()) {
            try {
                String[] fromLeaveTypeArray = new String[Globalized.mGlobleListOfLeaveDayType.size() + 1];
                fromLeaveTypeArray[0] = "-- select --";
                for (int i = 0; i < Globalized.mGlobleListOfLeaveDayType.size(); i++) {
                    fromLeaveTypeArray[i + 1] = Globalized.mGlobleListOfLeaveDayType.get(i).getName();
                    mHashMapForFromLeaveType.put(Globalized.mGlobleListOfLeaveDayType.get(i).getName(), String.valueOf(Globalized.mGlobleListOfLeaveDayType.get(i).getId()));
                }

                ArrayAdapter<String> fromLeaveTypeAdapter = new ArrayAdapter<>(TchApplySelfLeaveActivity.this, android.R.layout.simple_spinner_item, fromLeaveTypeArray);
                fromLeaveTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_form_leave_type.setAdapter(fromLeaveTypeAdapter);

                spin_form_leave_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (spin_form_leave_type.getSelectedItemPosition() != 0) {
                            spinLeaveFromTypeID = Integer.parseInt(Objects.requireNonNull(mHashMapForFromLeaveType.get(spin_form_leave_type.getSelectedItem().toString())));
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        //No stuff here.
                    }
                });
            } catch (Exception ex) {
                AndroidUtils.handleException(ex);
            }
        }

        // Same construction as the from spinner, writing into spinLeaveToTypeID instead.
        if (!Globalized.mGlobleListOfLeaveDayType.isEmpty()) {
            try {
                String[] toLeaveTypeArray = new String[Globalized.mGlobleListOfLeaveDayType.size() + 1];
                toLeaveTypeArray[0] = "-- select --";
                for (int i = 0; i < Globalized.mGlobleListOfLeaveDayType.size(); i++) {
                    toLeaveTypeArray[i + 1] = Globalized.mGlobleListOfLeaveDayType.get(i).getName();
                    mHashMapForToLeaveType.put(Globalized.mGlobleListOfLeaveDayType.get(i).getName(), String.valueOf(Globalized.mGlobleListOfLeaveDayType.get(i).getId()));
                }

                ArrayAdapter<String> toLeaveTypeAdapter = new ArrayAdapter<>(TchApplySelfLeaveActivity.this, android.R.layout.simple_spinner_item, toLeaveTypeArray);
                toLeaveTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_to_leave_type.setAdapter(toLeaveTypeAdapter);

                spin_to_leave_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        if (spin_to_leave_type.getSelectedItemPosition() != 0) {
                            spinLeaveToTypeID = Integer.parseInt(Objects.requireNonNull(mHashMapForToLeaveType.get(spin_to_leave_type.getSelectedItem().toString())));
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        //No stuff here.
                    }
                });
            } catch (Exception ex) {
                AndroidUtils.handleException(ex);
            }
        }

        // Both date rows share one picker routine, each passing the TextView that should receive
        // its chosen date.
        ll_from_date.setOnClickListener(v -> setDateOnTextView(tv_from_date));

        ll_upto_date.setOnClickListener(v -> setDateOnTextView(tv_upto_date));

        btn_save.setOnClickListener(v -> mOnBtnClick());

        // Removing the attachment hides the card, clears the name and empties mAttachment so the
        // submit sends an empty string, and lowers the counter so the upload menu works again.
        iv_cross_image1.setOnClickListener(v -> {
            cb_fileName1.setVisibility(View.GONE);
            iv_cross_image1.setVisibility(View.GONE);
            tv_attachment_fileName1.setText("");
            mAttachment = "";
            mOnlyOne--;
        });

        // Gallery result: the picked Uri's display name is resolved, the content is written under
        // that name and read back as a File, and it is uploaded only if that file exists and is
        // non-empty.
        openGalleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            try {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data1 = result.getData();
                    if (data1 != null && data1.getData() != null) {
                        Uri uri = data1.getData();
                        String fileName = AndroidUtils.getFileNameFromUri(TchApplySelfLeaveActivity.this, uri);
                        // When no name can be resolved the result is dropped without any message.
                        if (fileName != null) {
                            AndroidUtils.mWriteToFileRecommendedLocation(TchApplySelfLeaveActivity.this, uri, fileName);
                            File tempFile = AndroidUtils.mRetrieveFromFileRecommendedLocation(TchApplySelfLeaveActivity.this, fileName);

                            if (tempFile.exists() && tempFile.length() > 0) {
                                mUploadFileToServer(tempFile);
                            } else {
                                Toast.makeText(TchApplySelfLeaveActivity.this, "Output file size 0", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }

                }
            } catch (Exception ex) {
                AndroidUtils.handleException(ex);
            }

        });

        // Camera result: the camera app wrote into photoFile through EXTRA_OUTPUT, so on RESULT_OK
        // that file is uploaded directly; a cancelled capture uploads nothing.
        openCameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                try {
                    if (photoFile != null) {
                        mUploadFileToServer(photoFile);
                    }

                } catch (Exception ex) {
                    AndroidUtils.handleException(ex);
                }
            }
        });
    }

    /**
     * Validates the fields in screen order and shows only the first problem found. For example,
     * with a leave type chosen but no from date, only "Select From Date !" appears. When
     * everything passes it shows a progress dialog and sends the request.
     */
    private void mOnBtnClick() {
        try {
            if (spinLeaveTypeID == 0) {
                mShowErrorMessage("Select Leave Type !");
            } else if (tv_from_date.getText().toString().trim().equalsIgnoreCase("")) {
                mShowErrorMessage("Select From Date !");
            } else if (spinLeaveFromTypeID == 0) {
                mShowErrorMessage("Select From Leave Type !");
            } else if (tv_upto_date.getText().toString().trim().equalsIgnoreCase("")) {
                mShowErrorMessage("Select UpTo Date !");
            } else if (spinLeaveToTypeID == 0) {
                mShowErrorMessage("Select To Leave Type !");
            } else if (String.valueOf(et_reason.getText()).trim().equalsIgnoreCase("")) {
                mShowErrorMessage("Reason can not be Empty !");
            } else if (String.valueOf(et_description.getText()).trim().equalsIgnoreCase("")) {
                mShowErrorMessage("Description can not be Empty !");
            } else {

                // The progress dialog cannot be cancelled by the user, and every outcome path
                // below dismisses it.
                SweetAlertDialog pDialog = new SweetAlertDialog(TchApplySelfLeaveActivity.this, SweetAlertDialog.PROGRESS_TYPE);

                pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
                pDialog.setCancelable(false);
                pDialog.show();

                // Built before the asynchronous call because it is used inside onResponse.
                final Intent mIntent = new Intent(this, TchSelfLeaveActivity.class);
                // Dates are sent as the text shown, in the day-month-year form that
                // setDateOnTextView writes without zero padding, such as "5-3-" followed by the
                // year.
                String fromDate = tv_from_date.getText().toString().trim();
                String uptoDate = tv_upto_date.getText().toString().trim();
                String reason = String.valueOf(et_reason.getText()).trim();
                String description = String.valueOf(et_description.getText()).trim();

                // When offline, the dialog is closed and both a toast and an error dialog are
                // shown, and no request is made.
                if (AndroidUtils.isInternetConnected(TchApplySelfLeaveActivity.this)) {
                    try {
                        Api.getRetrofitInstanceForAfterLogin()
                                .create(ApiInterface.class)
                                .mApplySelfLeave(mUsername, mPassword, eid, uid, spinLeaveTypeID, fromDate,
                                        spinLeaveFromTypeID, uptoDate, spinLeaveToTypeID, reason, description, mAttachment)
                                .enqueue(new Callback<JsonObject>() {
                                    @Override
                                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                                        if (pDialog.isShowing()) {
                                            pDialog.dismissWithAnimation();
                                        }
                                        // A null body shows a generic message; the following block
                                        // is skipped in that case, so only one toast appears.
                                        if (response.body() == null) {
                                            Toast.makeText(TchApplySelfLeaveActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                        }
                                        if (response.body() != null) {

                                            // The server signals success with the status text "1";
                                            // any other status shows the server's "err" text.
                                            if (response.body() != null && response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                                Toast.makeText(TchApplySelfLeaveActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                                startActivity(mIntent);
                                                // Finishing removes the form from the back stack so
                                                // Back from the list does not return to a submitted
                                                // form.
                                                finish();

                                            } else {
                                                Toast.makeText(TchApplySelfLeaveActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                        // Network or parsing failure: the dialog is closed and a
                                        // generic message is shown, while the form keeps its input
                                        // for another try.
                                        if (pDialog.isShowing()) {
                                            pDialog.dismissWithAnimation();
                                        }
                                        Toast.makeText(TchApplySelfLeaveActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                });
                    } catch (Exception ex) {
                        // An exception while building or enqueuing the call would otherwise leave
                        // the non-cancellable dialog on screen.
                        AndroidUtils.handleException(ex);
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                    }
                } else {
                    if (pDialog.isShowing()) {
                        pDialog.dismissWithAnimation();
                    }
                    Toast.makeText(TchApplySelfLeaveActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(TchApplySelfLeaveActivity.this);
                }
            }
        } catch (Exception ex) {
            AndroidUtils.handleException(ex);
        }

    }

    /**
     * Opens a date picker starting at today's date. DatePickerDialog reports months from 0, so one
     * is added: picking day 5 of month index 2 writes "5-3-" followed by the year.
     */
    private void setDateOnTextView(final TextView textView) {
        try {
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(TchApplySelfLeaveActivity.this,
                    (view, year, monthOfYear, dayOfMonth) -> textView.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year), mYear, mMonth, mDay);

            datePickerDialog.show();
        } catch (Exception ex) {
            AndroidUtils.handleException(ex);
        }
    }

    //Show alert box using snackbar for input error
    private void mShowErrorMessage(String message) {
        try {
            Snackbar.make(ll_parent, message, BaseTransientBottomBar.LENGTH_SHORT).show();
        } catch (Exception ex) {
            AndroidUtils.handleException(ex);
        }
    }

    /**
     * Looks up every view field from activity_tch_apply_self_leave; each id must exist in that
     * layout or later calls on the field will fail.
     */
    private void findViewByIDs() {
        spin_leave_type = findViewById(R.id.spin_leave_type);
        spin_form_leave_type = findViewById(R.id.spin_form_leave_type);
        spin_to_leave_type = findViewById(R.id.spin_to_leave_type);

        ll_from_date = findViewById(R.id.ll_from_date);
        ll_upto_date = findViewById(R.id.ll_upto_date);

        tv_from_date = findViewById(R.id.tv_from_date);
        tv_upto_date = findViewById(R.id.tv_upto_date);

        et_reason = findViewById(R.id.et_reason);
        et_description = findViewById(R.id.et_description);

        btn_save = findViewById(R.id.btn_save);
        ll_parent = findViewById(R.id.ll_parent);

        cb_fileName1 = findViewById(R.id.cb_fileName1);
        iv_cross_image1 = findViewById(R.id.iv_cross_image1);
        tv_attachment_fileName1 = findViewById(R.id.tv_attachment_fileName1);
    }

    /**
     * upload_menu supplies the action_upload and action_send items handled in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.upload_menu, menu);
        return true;
    }

    /**
     * Back always starts a fresh TchSelfLeaveActivity and finishes this one, the same destination
     * as a successful submit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(TchApplySelfLeaveActivity.this, TchSelfLeaveActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Up arrow goes through onBackPressed so both exits navigate the same way.
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_upload) {
            // Enforces the one-attachment limit using the counter kept by upload and remove.
            if (mOnlyOne == 0) {
                mOpenFileChooser();
            } else {
                mShowErrorMessage("You can upload only 1 attachments !!");
            }
        } else if (id == R.id.action_send) {
            // The send menu item runs the same validation and submit as the save button.
            try {
                mOnBtnClick();
            } catch (Exception ex) {
                AndroidUtils.handleException(ex);
            }
        }
        // Returns true for every item, so no menu event is passed on to the superclass.
        return true;
    }


    /**
     * Shows a bottom sheet offering camera or gallery. Each option launches its flow and then
     * dismisses the sheet, and a touch outside does not close it.
     */
    private void mOpenFileChooser() {
        // Raise Bottom Sheet
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.layout_file_picker);
        bottomSheetDialog.setCanceledOnTouchOutside(false);

        // These ids must exist in layout_file_picker, because the click listeners are set on the
        // results without a null check.
        TextView close = bottomSheetDialog.findViewById(R.id.tv_close);
        ImageView iv_camera = bottomSheetDialog.findViewById(R.id.iv_camera);
        ImageView iv_choose_gallery = bottomSheetDialog.findViewById(R.id.iv_choose_gallery);

        close.setOnClickListener(v -> bottomSheetDialog.dismiss());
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
     * Without camera permission it only requests it; onRequestPermissionsResult calls back into
     * this method once it is granted. With permission, it creates the output file and launches the
     * camera. If no app can handle ACTION_IMAGE_CAPTURE, nothing happens.
     */
    private void mTakePictureIntent() {
        if (checkPermission()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if (takePictureIntent.resolveActivity(this.getPackageManager()) != null) {
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    AndroidUtils.handleException(ex);
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The FileProvider authority is the package name, so the app's provider
                    // declaration must use that authority and cover the external pictures
                    // directory, or getUriForFile throws.
                    Uri photoURI = FileProvider.getUriForFile(this, this.getPackageName(), photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                    openCameraLauncher.launch(takePictureIntent);

                }
            }
        } else {
            requestPermission();
        }
    }

    /**
     * createTempFile inserts generated characters between prefix and suffix, so repeated captures
     * get distinct names. The app-specific external pictures directory needs no storage
     * permission. If getExternalFilesDir returns null, createTempFile uses the default temporary
     * directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String fileName = "NasCorp_Doc_" + AndroidUtils.mGetFileName();
        File storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                fileName,  /* prefix */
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
        try {
            // The request code passed here is what onRequestPermissionsResult matches to retry the
            // capture.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_REQUEST_CODE_CAMERA);
        } catch (Exception ex) {
            AndroidUtils.handleException(ex);
        }
    }

    /**
     * Only the camera request code is handled. A grant retries the capture. A denial shows a toast
     * only while the system would still show a rationale, so after a permanent denial nothing is
     * shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_REQUEST_CODE_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mTakePictureIntent();
                } else {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        Toast.makeText(TchApplySelfLeaveActivity.this, "Camera permission is required to take a picture", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }


    /**
     * Only opens the document picker, limited to image MIME types. CATEGORY_OPENABLE restricts
     * results to Uris whose content can be opened as a stream, which the gallery callback needs to
     * copy the file.
     */
    private void openFileChooserOrCamera() {

        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            openGalleryLauncher.launch(intent);

        } catch (Exception ex) {
            AndroidUtils.handleException(ex);
        }

    }


    /**
     * Uploads the file and, only when the response carries data with a file, records it: the
     * counter rises, the file object is stored as JSON in mAttachment, the local file name is
     * shown on the card and a success dialog appears. A response without data or a file changes
     * nothing and shows nothing.
     */
    private void mUploadFileToServer(File file) {
        new AndroidUtils().mUploadFileToServer(this, file, new FileUploadCallBack() {
            @Override
            public void onSuccess(FileUpload response) {
                if (response.getData() != null && response.getData().getFile() != null) {
                    mOnlyOne += 1;
                    mAttachment = AndroidUtils.getJsonFromObj(response.getData().getFile());
                    tv_attachment_fileName1.setText(file.getName());
                    iv_cross_image1.setVisibility(View.VISIBLE);
                    cb_fileName1.setVisibility(View.VISIBLE);

                    SweetAlertDialog UploadSuccessDialog = new SweetAlertDialog(TchApplySelfLeaveActivity.this
                            , SweetAlertDialog.SUCCESS_TYPE);
                    UploadSuccessDialog.setTitleText(getResources().getString(R.string.FileUploadSuccess));
                    UploadSuccessDialog.setContentText("File Upload Successfully !");
                    UploadSuccessDialog.setCancelable(false);
                    UploadSuccessDialog.show();
                    // The confirm listener is attached after show and just closes the dialog,
                    // which cannot be dismissed any other way because it is not cancellable.
                    UploadSuccessDialog.setConfirmText("Ok").setConfirmClickListener(sDialog -> {
                        UploadSuccessDialog.dismissWithAnimation();
                    });


                }

            }

            @Override
            public void onError(String error) {
                Toast.makeText(TchApplySelfLeaveActivity.this, error, Toast.LENGTH_SHORT).show();

            }
        });
    }
}
