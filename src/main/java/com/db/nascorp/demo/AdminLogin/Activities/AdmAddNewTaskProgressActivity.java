/*
 * Records one progress entry for a single task and posts it to the server. onCreate reads the
 * stored login credentials and the task id and title from the launching intent, then wires the
 * date picker, the status spinner, the attachment chooser and the submit button. An attachment is
 * uploaded on its own as soon as it is picked or photographed, and only the JSON of the server's
 * file object is kept in mAttachment; mSave later sends that string with the progress text, date,
 * status id and completion percentage. The status spinner listener is the only writer of
 * mStatusID, which mSave relies on to decide which fields are required. Both a successful save and
 * the back action open the task management screen and finish this one.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.db.nascorp.demo.Utils.Globalized;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmAddNewTaskProgressActivity extends AppCompatActivity {

    private TextView tv_taskTitle;
    private TextInputEditText et_Progress;
    private LinearLayout ll_Date;
    private TextView tv_Date;
    private SearchableSpinner spin_Status;
    private TextInputEditText et_CompletePercentage;
    private ImageView iv_attachment;
    private SearchableSpinner spin_CreatedBy;
    private Button btn_submit;
    private LinearLayout ll_attachment;
    private LinearLayout ll_CompletePercentage;
    private TextView tv_attachment_fileName1;

    /**
     * Loaded from the "LoginDetails" preferences in onCreate and sent with both the progress
     * request and the file upload request.
     */
    private String mUsername;
    private String mPassword;

    /**
     * Taken from the "TaskID" intent extra; it falls back to 0 when the extra is absent.
     */
    private Integer mTaskID;

    /**
     * Request code for the document picker result handled in onActivityResult.
     */
    private final int MY_REQUEST_CODE_FILE = 1;
    /**
     * Serves both as the camera activity's request code and as the camera permission request code,
     * so onActivityResult and onRequestPermissionsResult both match on it.
     */
    private final int REQUEST_IMAGE_CAPTURE = 2;
    /**
     * Empty until an upload succeeds, then the JSON text of the server's file object. Tapping the
     * file name or a failed upload empties it again. mSave sends whatever it holds, including the
     * empty string.
     */
    private String mAttachment = "";
    /**
     * Set by mTakePictureIntent before the camera starts. The camera app writes the photo into
     * this file through EXTRA_OUTPUT, and onActivityResult then uploads it.
     */
    private File photoFile = null;
    /**
     * Maps each employee name to that employee's id as text. If two employees share a name, the id
     * put last wins.
     */
    private final HashMap<String, String> mHashMapForGivenBy = new HashMap<>();
    /**
     * Null while the placeholder is selected; 2 means partially completed and 3 means completed.
     * Only the status spinner listener changes it.
     */
    private Integer mStatusID = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_add_new_task_progress);
        // Views must be bound before any of the listeners or text setters below touch them.
        findViewByIds();

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws at once if the activity's theme supplies no action bar to enable
        // the up arrow on.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.AddNewTaskProgress));
        // The toolbar's own TextView shows the title, so the action bar's built-in title is hidden
        // to avoid showing it twice.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        // Missing keys give empty strings, which are then sent as the credentials.
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");

        Intent mIntent = getIntent();
        String mTaskTitle = mIntent.getStringExtra("TaskTitle");
        mTaskID = mIntent.getIntExtra("TaskID", 0);
        // An empty title hides the view instead of leaving a blank line.
        if (!mTaskTitle.equalsIgnoreCase("")) {
            tv_taskTitle.setText(mTaskTitle);
        } else {
            tv_taskTitle.setVisibility(View.GONE);
        }

        mSetupSpin();

        // The date field starts with today's date in zero-padded dd-MM-yyyy form, so submitting
        // without opening the picker still passes the date check in mSave.
        final SimpleDateFormat dtFormatter = new SimpleDateFormat("dd-MM-yyyy", new Locale("US"));
        final String date = dtFormatter.format(new Date());
        tv_Date.setText(date);
        // set on click on -> ll_Date
        ll_Date.setOnClickListener(v -> {
            // The picker opens on the current day, not on the date already shown in the field.
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    (view, year, monthOfYear, dayOfMonth) -> {
                        // DatePickerDialog reports months from 0, hence the +1. Day and month are
                        // not padded, so day 5 of month index 2 gives the text 5-3 followed by the
                        // year.
                        String mDate = dayOfMonth + "-" +
                                (monthOfYear + 1) + "-" + year;
                        tv_Date.setText(mDate);
                    }, mYear, mMonth, mDay);
            datePickerDialog.show();
        });

        // set on click on -> ll_attachment
        ll_attachment.setOnClickListener(v -> mOpenFileChooser());
         // set on click on -> tv_attachment_fileName1
        tv_attachment_fileName1.setOnClickListener(v -> {
            tv_attachment_fileName1.setVisibility(View.GONE);
            iv_attachment.setVisibility(View.VISIBLE);
            mAttachment = "";
        });

        btn_submit.setOnClickListener(v -> mSave());
    }

    /**
     * Checks the fields in a fixed order: progress text, date, status, then the completion
     * percentage when the status is 2. The first failing check shows a toast, and isVal stops
     * every later check. Only when all checks pass does it show a loader and send the request.
     */
    private void mSave() {
        try {
            boolean isVal = true;
            String mProgress = null;
            String mDate = null;
            String mCompletePer = null;

            // The null check on the view short-circuits, so requireNonNull only runs on the text
            // of a bound field.
            if (et_Progress != null && !Objects.requireNonNull(et_Progress.getText())
                    .toString().equalsIgnoreCase("")) {
                isVal = true;
            } else {
                isVal = false;
                Toast.makeText(this, getResources().getString(R.string.progress_empty), Toast.LENGTH_SHORT).show();
            }

            if (isVal) {
                if (tv_Date != null && !Objects.requireNonNull(tv_Date.getText())
                        .toString().equalsIgnoreCase("")) {
                    isVal = true;
                } else {
                    isVal = false;
                    Toast.makeText(this, getResources().getString(R.string.select_date_task), Toast.LENGTH_SHORT).show();
                }
            }

            if (isVal) {
                // A null id means the spinner still shows the placeholder at position 0.
                if (mStatusID == null) {
                    isVal = false;
                    Toast.makeText(this, getResources().getString(R.string.select_Status), Toast.LENGTH_SHORT).show();
                }
            }

            // The percentage is required only for a partially completed task (id 2). For id 3 the
            // field is hidden, but its current text is still read below and sent.
            if (mStatusID != null && mStatusID == 2) {
                if (isVal) {
                    if (!String.valueOf(et_CompletePercentage.getText()).equalsIgnoreCase("")) {
                        isVal = true;
                    } else {
                        isVal = false;
                        Toast.makeText(this, getResources().getString(R.string.CompletePercentageEmpty), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            if (isVal) {
                // The loader cannot be cancelled by the user. Each outcome of the request, and the
                // offline branch, dismisses it explicitly.
                final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
                pDialog.setCancelable(false);
                pDialog.show();

                // progress
                mProgress = String.valueOf(et_Progress.getText()).trim();

                // date
                mDate = tv_Date.getText().toString();

                // complete percentage
                mCompletePer = String.valueOf(et_CompletePercentage.getText()).trim();

                if (AndroidUtils.isInternetConnected(this)) {
                    try {
                        ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                        // Sends the credentials, task id, trimmed progress text, date text, status
                        // id, trimmed percentage text and mAttachment, which may be empty.
                        Call<JsonObject> call = apiService.AddAddTaskProgress(mUsername, mPassword, mTaskID, mProgress, mDate, mStatusID, mCompletePer, mAttachment);
                        call.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }
                                // A body with status "1" counts as success; any other status shows
                                // the body's "err" text. A null body, such as an error response
                                // that Retrofit did not parse into a body, gives the generic
                                // message.
                                if (response.body() != null) {
                                    String mStatus = response.body().get("status").getAsString();
                                    if (mStatus.equalsIgnoreCase("1")) {
                                        Toast.makeText(AdmAddNewTaskProgressActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                        // On success the screen moves to the task management
                                        // activity and finishes, so back does not return to this
                                        // filled form.
                                        Intent nextScreen = new Intent(AdmAddNewTaskProgressActivity.this, AdmTaskManagementActivity.class);
                                        startActivity(nextScreen);
                                        finish();
                                    } else {
                                        String mErr = response.body().get("err").getAsString();
                                        Log.e("Message : ", mErr);
                                        Toast.makeText(AdmAddNewTaskProgressActivity.this, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(AdmAddNewTaskProgressActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }
                                Toast.makeText(AdmAddNewTaskProgressActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The loader is not cancellable, so it has to be dismissed here before the
                    // no-connection message and error dialog appear.
                    if (pDialog.isShowing()) {
                        pDialog.dismissWithAnimation();
                    }
                    Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(this);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the status spinner and the employee spinner. It runs once from onCreate, before any
     * user input.
     */
    private void mSetupSpin() {
        spin_Status.setTitle("Task Status");
        // Position maps to id as follows: 0, the placeholder, gives null; 1, "Partially
        // Completed", gives 2 and shows the percentage row; 2, "Completed", gives 3 and hides the
        // row.
        final String[] mStatusNames = new String[3];
        mStatusNames[0] = "-- select --";
        mStatusNames[1] = "Partially Completed";
        mStatusNames[2] = "Completed";

        ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(this, R.layout.custom_spin_item, mStatusNames);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin_Status.setAdapter(statusAdapter);

        spin_Status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the spinner's current position rather than the callback's position
                // argument. Both point to the same item here.
                if (spin_Status.getSelectedItemPosition() != 0) {
                    if (spin_Status.getSelectedItemPosition() == 1) {
                        mStatusID = 2;
                        ll_CompletePercentage.setVisibility(View.VISIBLE);
                    } else if (spin_Status.getSelectedItemPosition() == 2) {
                        mStatusID = 3;
                        ll_CompletePercentage.setVisibility(View.GONE);
                    }

                } else {
                    mStatusID = null;
                    ll_CompletePercentage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // The employee spinner is filled only when the shared global list has entries. Otherwise
        // it keeps no adapter.
        if (Globalized.mGlobleListOfEmployees.size() > 0) {
            try {
                // spin_CreatedBy
                String[] employeeNames = new String[Globalized.mGlobleListOfEmployees.size() + 1];
                employeeNames[0] = "-- select --";
                for (int i = 0; i < Globalized.mGlobleListOfEmployees.size(); i++) {
                    employeeNames[i + 1] = Globalized.mGlobleListOfEmployees.get(i).getName();
                    mHashMapForGivenBy.put(Globalized.mGlobleListOfEmployees.get(i).getName()
                            , String.valueOf(Globalized.mGlobleListOfEmployees.get(i).getId()));
                }

                ArrayAdapter<String> createdByAdapter = new ArrayAdapter<>(this, R.layout.custom_spin_item, employeeNames);
                createdByAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_CreatedBy.setAdapter(createdByAdapter);
                spin_CreatedBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (spin_CreatedBy.getSelectedItemPosition() != 0) {
                            // Looks the selected name up in the map and parses the id it finds.
                            // parseInt throws if the stored value is not numeric, and
                            // requireNonNull throws if the name has no entry.
                            Log.e("", String.valueOf(Integer.parseInt(Objects.requireNonNull(mHashMapForGivenBy.get(spin_CreatedBy.getSelectedItem().toString())))));
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Offers camera and gallery in a bottom sheet that cannot be dismissed by tapping outside;
     * only the close text dismisses it. Each choice starts its flow and then closes the sheet.
     */
    private void mOpenFileChooser() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(R.layout.layout_file_picker);
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        TextView tv_close = mBottomSheetDialog.findViewById(R.id.tv_close);
        ImageView iv_camera = mBottomSheetDialog.findViewById(R.id.iv_camera);
        ImageView iv_choose_gallery = mBottomSheetDialog.findViewById(R.id.iv_choose_gallery);
        Objects.requireNonNull(tv_close).setOnClickListener(v -> mBottomSheetDialog.dismiss());

        Objects.requireNonNull(iv_camera).setOnClickListener(v -> {
            mTakePictureIntent();
            mBottomSheetDialog.dismiss();
        });

        Objects.requireNonNull(iv_choose_gallery).setOnClickListener(v -> {
            openFileChooserOrCamera();
            mBottomSheetDialog.dismiss();
        });
        mBottomSheetDialog.show();
    }

    /**
     * Without the camera permission, this only requests it. onRequestPermissionsResult calls this
     * method again once it is granted. The camera starts only when an app can handle the capture
     * intent and the target file was created.
     */
    private void mTakePictureIntent() {
        if (checkPermission()) {
            Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (pictureIntent.resolveActivity(getPackageManager()) != null) {
                //Create a file to store the image
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // If creating the file threw, photoFile stays null and the camera is not launched,
                // with no message to the user.
                if (photoFile != null) {
                    // FileProvider.getUriForFile needs the authority to match a provider declared
                    // in the manifest. Here the package name is used as that authority.
                    Uri photoURI = FileProvider.getUriForFile(this, this.getPackageName(), photoFile);
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(pictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        } else {
            requestPermission();
        }


    }

    /**
     * Creates an empty jpg in the app's external pictures directory. createTempFile adds random
     * characters between the timestamp prefix and ".jpg", so two photos taken in the same second
     * still get distinct names.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", new Locale("US")).format(new Date());
        String imageFileName = "NASCORP_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // The path is only logged; callers use the returned File itself.
        String currentPhotoPath = image.getAbsolutePath();
        Log.d("currentPhotoPath : ", currentPhotoPath);
        return image;
    }

    private boolean checkPermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED);
    }

    private void requestPermission() {
        try {
            // Uses REQUEST_IMAGE_CAPTURE as the request code so the result is routed back to the
            // capture flow.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_IMAGE_CAPTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            // An empty grantResults array counts as a refusal. The denial toast appears only if
            // the permission is still not held when the result arrives.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                mTakePictureIntent();
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, getResources().getString(R.string.AccessDenied), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Opens the system document picker for any openable file of any MIME type. The chosen Uri
     * comes back in onActivityResult under MY_REQUEST_CODE_FILE.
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
     * Uploads one file as multipart form data together with the credentials and keeps the server's
     * file object as JSON in mAttachment. The whole request, including the loader shown first,
     * depends on the file existing.
     */
    private void mUploadFileToServer(File file_path) {
        // loader
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.FileUploading));
        pDialog.setCancelable(false);
        pDialog.show();


        if (file_path.exists()) {
            String mFileName = file_path.getName();
            String mTempTypes = "*/*";
            if (mFileName.contains(".gif") || mFileName.contains(".jpg") || mFileName.contains(".jpeg") || mFileName.contains(".png") ||
                    mFileName.contains(".webp") || mFileName.contains(".bmp") || mFileName.contains(".psd") || mFileName.contains(".tiff")
                    || mFileName.contains(".eps")) {
                mTempTypes = "image/*";
            }

            RequestBody requestBody = RequestBody.create(MediaType.parse(mTempTypes), file_path);
            // The part is sent under the form field "file", with the file's own name as the
            // filename.
            final MultipartBody.Part file = MultipartBody.Part.createFormData("file", file_path.getName(), requestBody);
            RequestBody Username = RequestBody.create(MediaType.parse("text/plain"), mUsername);
            RequestBody Password = RequestBody.create(MediaType.parse("text/plain"), mPassword);

            if (AndroidUtils.isInternetConnected(this)) {
                try {

                    Call<FileUpload> fileUploadCall;
                    ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    fileUploadCall = apiService.getFileUpload(Username, Password, file);

                    fileUploadCall.enqueue(new Callback<FileUpload>() {
                        @Override
                        public void onResponse(Call<FileUpload> call, Response<FileUpload> response) {
                            try {
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }
                                if (response.body() != null) {
                                    // Success needs status "1" and a non-null data object holding
                                    // a non-null file. Any other response goes through
                                    // mClearAttachment, which resets the attachment UI and shows
                                    // the generic error toast.
                                    if (response.body() != null && response.body().getStatus() != null
                                            && response.body().getStatus().equalsIgnoreCase("1") &&
                                            response.body().getData() != null && response.body().getData().getFile() != null) {
                                        if (response.body() != null && response.body().getData() != null
                                                && response.body().getData().getFile() != null) {

                                            // The file object is serialized to a JSON string, and
                                            // that string is what mSave sends as the attachment.
                                            mAttachment = AndroidUtils.getJsonFromObj(response.body().getData().getFile());

                                            // This success dialog shadows the outer loader
                                            // variable. The loader itself was already dismissed
                                            // above.
                                            final SweetAlertDialog pDialog = new SweetAlertDialog(AdmAddNewTaskProgressActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                            pDialog.setTitleText(getResources().getString(R.string.FileUploadSuccess));
                                            pDialog.setContentText("File Upload Successfully !");
                                            pDialog.setCancelable(false);
                                            pDialog.show();
                                            pDialog.setConfirmText("Ok");
                                            pDialog.setConfirmClickListener(sweetAlertDialog -> pDialog.dismissWithAnimation());

                                        }
                                    } else {
                                        mClearAttachment();
                                    }
                                } else {
                                    mClearAttachment();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<FileUpload> call, Throwable t) {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            // A failed upload shows only the timeout message and leaves
                            // mAttachment unchanged.
                            Toast.makeText(AdmAddNewTaskProgressActivity.this, getResources().getString(R.string.timeOut), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The loader cannot be cancelled, so it is dismissed here before the offline
                // message and error dialog.
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results other than RESULT_OK, or with other request codes, fall through without changing
        // any state.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == Activity.RESULT_OK && requestCode == MY_REQUEST_CODE_FILE) {
                try {
                    if ((data != null && data.getData() != null)) {
                        Uri selectedImageUri = data.getData();
                        // The picked content is copied into a local file named after the Uri's
                        // display name and read back as a File. The upload starts only if that
                        // file exists.
                        String mFileName = AndroidUtils.getFileNameFromUri(this, selectedImageUri);
                        if (mFileName != null) {
                            AndroidUtils.writeToFileRecommendedLocation(this, selectedImageUri, mFileName);
                            File file_path = AndroidUtils.retrieveFromFileRecommendedLocation(mFileName);
                            if (file_path.exists()) {
                                mUploadFileToServer(file_path);
                            }
                        }

                        // The chosen name is shown right away, before the upload finishes. A
                        // failed upload later hides it again through mClearAttachment.
                        tv_attachment_fileName1.setVisibility(View.VISIBLE);
                        tv_attachment_fileName1.setText(mFileName);
                        iv_attachment.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_IMAGE_CAPTURE) {
                try {
                    // photoFile still refers to the file made in mTakePictureIntent, which the
                    // camera app filled through EXTRA_OUTPUT.
                    if (photoFile != null) {
                        tv_attachment_fileName1.setVisibility(View.VISIBLE);
                        mUploadFileToServer(photoFile);
                        tv_attachment_fileName1.setText(photoFile.getName());
                        iv_attachment.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void mClearAttachment() {
        // Restores the attach icon, empties mAttachment so no stale file is sent, and shows the
        // generic error message.
        tv_attachment_fileName1.setVisibility(View.GONE);
        iv_attachment.setVisibility(View.VISIBLE);
        mAttachment = "";
        Toast.makeText(this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
    }

    /**
     * Binds every view field. It must run after setContentView, because findViewById searches the
     * layout inflated there.
     */
    private void findViewByIds() {
        tv_taskTitle = (TextView) findViewById(R.id.tv_taskTitle);
        et_Progress = (TextInputEditText) findViewById(R.id.et_Progress);
        ll_Date = (LinearLayout) findViewById(R.id.ll_Date);
        tv_Date = (TextView) findViewById(R.id.tv_Date);
        spin_Status = (SearchableSpinner) findViewById(R.id.spin_Status);
        et_CompletePercentage = (TextInputEditText) findViewById(R.id.et_CompletePercentage);
        iv_attachment = (ImageView) findViewById(R.id.iv_attachment);
        tv_attachment_fileName1 = (TextView) findViewById(R.id.tv_attachment_fileName1);
        spin_CreatedBy = (SearchableSpinner) findViewById(R.id.spin_CreatedBy);
        btn_submit = findViewById(R.id.btn_submit);
        ll_attachment = (LinearLayout) findViewById(R.id.ll_attachment);
        ll_CompletePercentage = (LinearLayout) findViewById(R.id.ll_CompletePercentage);
    }

    @Override
    public void onBackPressed() {
        Intent main = new Intent(this, AdmTaskManagementActivity.class);
        startActivity(main);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow uses the same path as back. The method returns true for every
        // menu item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
