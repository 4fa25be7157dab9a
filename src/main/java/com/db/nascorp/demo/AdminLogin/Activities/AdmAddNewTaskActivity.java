/*
 * Creates a new task from an admin screen and sends it to the server. The form collects a start
 * date, an assignee, the task text, a completed-by date, a priority, an optional copy-to employee,
 * an occurrence type with a frequency and a repeat-till date, and an optional attachment. onCreate
 * wires the views and reads the stored login credentials. It takes the frequency and priority
 * lists from a serialized TaskManagement extra and fills the spinners from those lists and from
 * the global employee list. Spinner listeners write the chosen IDs into instance fields, and mSave
 * reads those fields to build the AddNewTask request. An attachment from the camera or the
 * document picker is uploaded first, and the server's file description is kept as JSON in
 * mAttachment for the task request.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.Manifest;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.TaskManagement.TaskManagement;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.AllSections;
import com.db.nascorp.demo.Utils.Globalized;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmAddNewTaskActivity extends AppCompatActivity {
    /**
     * Status is disabled and shows only "Pending". The other five spinners are filled in
     * mSetupSpin, and their selections feed the ID fields below.
     */
    private SearchableSpinner spin_Status, spin_AssignedTo, spin_OccurrenceType, spin_Frequency, spin_Priority, spin_MarkCopyTo;
    private LinearLayout ll_Date, ll_CompletedByDate, ll_RepeatTillDate, ll_Frequency, ll_attachment;
    private TextView tv_Date, tv_CompletedByDate, tv_RepeatTillDate, tv_attachment_fileName1;
    private TextInputEditText et_Task;
    private Button btn_submit;
    private ImageView iv_attachment;
    private String mUsername, mPassword;
    private List<AllSections> mListOfFrequency, mListOfPriority;
    /**
     * REQUEST_IMAGE_CAPTURE is used both as the camera permission request code and as the capture
     * activity request code. onRequestPermissionsResult and onActivityResult each branch on it.
     */
    private final int MY_REQUEST_CODE_FILE = 1, REQUEST_IMAGE_CAPTURE = 2;
    /**
     * Holds the JSON description of the uploaded file and is set only after the server accepts the
     * upload. Null means no attachment. It is reset to null when the filename label is tapped or
     * when an upload response is not a success.
     */
    private String mAttachment = null;
    /**
     * mStatusID starts at 1 to go with the single "Pending" status entry. The other IDs stay null
     * until a spinner selection sets them. They are passed to AddNewTask as they stand, so
     * optional ones may be sent as null.
     */
    private Integer mStatusID = 1, mAssignedToID = null, mOccurrenceTypeID = null, mFrequencyID = null, mPriorityID = null, mMarkCopyToID = null;
    /**
     * Each map goes from display name to id as a string. Two entries with the same name overwrite
     * each other, so the later id wins. Only the frequency and priority maps are read back; the
     * assignee and copy-to listeners use the list index instead.
     */
    private final HashMap<String, String> mHashMapForAssignedTo = new HashMap<>(), mHashMapForMarkCopyTo = new HashMap<>(), mHashMapForFrequency = new HashMap<>(), mHashMapForPriority = new HashMap<>();
    /**
     * Keeps the camera target file from the moment capture is launched until onActivityResult,
     * which uploads it.
     */
    private File photoFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewByIds, or every view lookup returns null.
        setContentView(R.layout.activity_adm_add_new_task);

        // All later steps use the view fields, so they must be bound first.
        findViewByIds();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar must come first so that getSupportActionBar returns this toolbar's
        // bar. requireNonNull turns a missing bar into an exception instead of a later null
        // dereference.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv_ToolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        tv_ToolbarTitle.setText(getResources().getString(R.string.AddNewTask));
        // Hides the default title, so only the custom toolbar_title text is shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The credentials come from the "LoginDetails" preferences, and a missing key gives an
        // empty string. Both values go with every API call this screen makes.
        SharedPreferences loginPref = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = loginPref.getString("Username", "");
        mPassword = loginPref.getString("Password", "");

        try {
            // The lists are copied only when the extra, its data and the frequencies list are all
            // present. The priority list is copied inside the same check. Any cast or copy
            // exception is caught here, which leaves the lists null, and mSetupSpin then skips
            // those spinners.
            TaskManagement mTaskManagement = (TaskManagement) getIntent().getSerializableExtra("TaskManagementObj");
            if (mTaskManagement != null && mTaskManagement.getData() != null && mTaskManagement.getData().getFrequenciesList() != null) {
                mListOfFrequency = new ArrayList<>();
                mListOfFrequency.addAll(mTaskManagement.getData().getFrequenciesList());
                mListOfPriority = new ArrayList<>();
                mListOfPriority.addAll(mTaskManagement.getData().getPriorityList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run after the lists above are loaded, because the frequency and priority adapters
        // are built from them.
        mSetupSpin();

        Calendar mCalendar = Calendar.getInstance();
        // All three date labels start as today's date, with the day and month zero-padded to two
        // digits. mSave can therefore pass its date checks without the user opening a picker.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", new Locale("US"));
        String mDate = mSimpleDateFormat.format(mCalendar.getTime());
        tv_Date.setText(mDate);
        tv_CompletedByDate.setText(mDate);
        tv_RepeatTillDate.setText(mDate);

        // Each date row opens a picker that writes straight into its own label. The label text is
        // what mSave sends.
        ll_Date.setOnClickListener(v -> mDatePickerSetup(tv_Date));
        ll_CompletedByDate.setOnClickListener(v -> mDatePickerSetup(tv_CompletedByDate));
        ll_RepeatTillDate.setOnClickListener(v -> mDatePickerSetup(tv_RepeatTillDate));
        ll_attachment.setOnClickListener(v -> mOpenFileChooser());
        // Tapping the shown filename removes the attachment. It hides the name, shows the attach
        // icon again and clears mAttachment, so the next save goes without a file.
        tv_attachment_fileName1.setOnClickListener(v -> {
            tv_attachment_fileName1.setVisibility(View.GONE);
            iv_attachment.setVisibility(View.VISIBLE);
            mAttachment = null;
        });
        // The network request starts only from this button, through mSave.
        btn_submit.setOnClickListener(v -> mSave());
    }

    /**
     * Checks the fields in a fixed order: start date, assignee, task text, completed-by date, then
     * priority. The first failure shows its toast and stops. Only when all five pass is the
     * progress dialog shown and the request sent. Occurrence type, frequency, copy-to and
     * attachment are optional.
     */
    private void mSave() {
        try {
            // The date label is checked only for empty text. Its format is not parsed or checked
            // here.
            if (tv_Date != null && !Objects.requireNonNull(tv_Date.getText()).toString().equalsIgnoreCase("")) {

                if (mAssignedToID == null){
                    Toast.makeText(this, getResources().getString(R.string.select_AssignTo), Toast.LENGTH_SHORT).show();
                }

                else if (et_Task != null && !String.valueOf(et_Task.getText()).equalsIgnoreCase("")) {

                    if (tv_CompletedByDate != null && !String.valueOf(tv_CompletedByDate.getText()).trim().equalsIgnoreCase("")) {
                        if (mPriorityID == null){
                            Toast.makeText(this, getResources().getString(R.string.select_Priority), Toast.LENGTH_SHORT).show();
                        }else {
                            // The progress dialog cannot be cancelled. It is dismissed in the
                            // response callback, in the failure callback and in the offline
                            // branch.
                            SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                            mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                            mSweetAlertDialog.setTitleText(getResources().getString(R.string.pleaseWait));
                            mSweetAlertDialog.setCancelable(false);
                            mSweetAlertDialog.show();

                            // Values are read at submit time. Date labels hold either the
                            // zero-padded default or the unpadded form written by the picker, and
                            // are sent as shown.
                            String mTask = String.valueOf(et_Task.getText()).trim();
                            String mDate = tv_Date.getText().toString();
                            String mCompletedByDate = String.valueOf(tv_CompletedByDate.getText()).trim();
                            String mRepeatTillDate = String.valueOf(tv_RepeatTillDate.getText()).trim();

                            // Without a connection, no request is made and the dialog is closed in
                            // the else branch.
                            if (AndroidUtils.isInternetConnected(this)) {
                                try {

                                    // The third argument is always passed as null. The repeat-till
                                    // date is sent even when the occurrence type is Once or unset.
                                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).AddNewTask(mUsername,
                                            mPassword, null, mStatusID, mDate, mAssignedToID, mTask, mCompletedByDate, mPriorityID,
                                            mMarkCopyToID, mOccurrenceTypeID, mFrequencyID, mRepeatTillDate, mAttachment)
                                            .enqueue(new Callback<JsonObject>() {
                                                @Override
                                                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                                    // The dialog is dismissed before the body is
                                                    // inspected, so it closes on every server response,
                                                    // including error codes with an empty body.
                                                    if (mSweetAlertDialog.isShowing()) {
                                                        mSweetAlertDialog.dismissWithAnimation();
                                                    }
                                                    if (response.body() != null) {

                                                        // The reply is JSON with a "status" string. "1"
                                                        // means the task was created.
                                                        String status = response.body().get("status").getAsString();

                                                        if (status.equalsIgnoreCase("1")) {
                                                            // On success, the screen returns to the task list
                                                            // and finishes before the toast is shown.
                                                            mOpenActivity();
                                                            Toast.makeText(AdmAddNewTaskActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            // A non-"1" status is expected to carry an "err"
                                                            // text, which is logged and shown to the user.
                                                            Log.e("Message : ", response.body().get("err").getAsString());
                                                            Toast.makeText(AdmAddNewTaskActivity.this, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else {
                                                        // A null body, as with a non-2xx HTTP response, gets
                                                        // the generic error toast.
                                                        Toast.makeText(AdmAddNewTaskActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                @Override
                                                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                                    // Runs on network or conversion failures, which are
                                                    // handled the same way as a null body.
                                                    if (mSweetAlertDialog.isShowing()) {
                                                        mSweetAlertDialog.dismissWithAnimation();
                                                    }
                                                    Toast.makeText(AdmAddNewTaskActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                                }
                                            });

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // The offline path shows both a toast and AndroidUtils' error
                                // dialog.
                                if (mSweetAlertDialog.isShowing()) {
                                    mSweetAlertDialog.dismissWithAnimation();
                                }
                                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                                AndroidUtils.errorDialogShow(this);
                            }
                        }
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.select_CompletedByDate), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(this, getResources().getString(R.string.TaskEmpty), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.select_date_task), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the six spinners. Status and occurrence type are always filled. Frequency and
     * priority are filled only when their lists are non-empty, and assignee and copy-to only when
     * the global employee list is non-empty.
     */
    private void mSetupSpin() {
        String[] mStatus;
        String[] mAssignedToList;
        String[] mOccurrenceType;
        String[] mMarkCopyToList;
        String[] mFrequencyList;
        String[] mPriorityList;

        // Status has one fixed, disabled entry, so mStatusID stays at 1.
        spin_Status.setTitle("Task Status");
        mStatus = new String[]{"Pending"};
        ArrayAdapter<String> mAdapterStatus = new ArrayAdapter<>(this, R.layout.custom_spin_item, mStatus);
        mAdapterStatus.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin_Status.setAdapter(mAdapterStatus);
        spin_Status.setEnabled(false);

        // The position sets the occurrence ID. Position 1 (Once) gives 1 and hides the frequency
        // row, and position 2 (Repeat) gives 2 and shows it. Position 0 clears both the occurrence
        // ID and mFrequencyID and hides the row, so a frequency chosen under Repeat is dropped by
        // going back to the placeholder. Choosing Once does not clear mFrequencyID.
        mOccurrenceType = new String[]{"-- select --", "Once", "Repeat"};
        ArrayAdapter<String> mAdapterOccurrencyType = new ArrayAdapter<>(this, R.layout.custom_spin_item, mOccurrenceType);
        mAdapterOccurrencyType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin_OccurrenceType.setAdapter(mAdapterOccurrencyType);
        spin_OccurrenceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (spin_OccurrenceType.getSelectedItemPosition() != 0) {
                    if (spin_OccurrenceType.getSelectedItemPosition() == 1) {
                        mOccurrenceTypeID = 1;
                        ll_Frequency.setVisibility(View.GONE);
                    } else if (spin_OccurrenceType.getSelectedItemPosition() == 2) {
                        mOccurrenceTypeID = 2;
                        ll_Frequency.setVisibility(View.VISIBLE);
                    }
                } else {
                    mOccurrenceTypeID = null;
                    mFrequencyID = null;
                    ll_Frequency.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // The array is one longer than the list and has the placeholder at index 0, so spinner
        // position p shows list item p-1. For example, three frequencies give four entries.
        if (mListOfFrequency != null && mListOfFrequency.size() > 0) {
            try {
                mFrequencyList = new String[mListOfFrequency.size() + 1];
                mFrequencyList[0] = "-- select --";
                for (int i = 0; i < mListOfFrequency.size(); i++) {
                    mFrequencyList[i + 1] = mListOfFrequency.get(i).getName();
                    // The id is kept as a string keyed by the name. The listener looks it up again
                    // by the selected text.
                    mHashMapForFrequency.put(mListOfFrequency.get(i).getName(), String.valueOf(mListOfFrequency.get(i).getId()));
                }
                ArrayAdapter<String> mAdapterFrequency = new ArrayAdapter<>(this, R.layout.custom_spin_item, mFrequencyList);
                mAdapterFrequency.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_Frequency.setAdapter(mAdapterFrequency);
                spin_Frequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Selecting the placeholder leaves the previous mFrequencyID unchanged.
                        // Any other position looks up its id by name and parses it. requireNonNull
                        // throws if the name has no entry.
                        if (spin_Frequency.getSelectedItemPosition() != 0) {
                            mFrequencyID = Integer.parseInt(Objects.requireNonNull(mHashMapForFrequency.get(spin_Frequency.getSelectedItem().toString())));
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

        // Uses the same placeholder-plus-map scheme as frequency. If no priority list arrived,
        // this spinner never gets an adapter and mPriorityID stays null, so mSave always stops at
        // the priority toast.
        if (mListOfPriority != null && mListOfPriority.size() > 0) {
            try {
                mPriorityList = new String[mListOfPriority.size() + 1];
                mPriorityList[0] = "-- select --";
                for (int i = 0; i < mListOfPriority.size(); i++) {
                    mPriorityList[i + 1] = mListOfPriority.get(i).getName();
                    mHashMapForPriority.put(mListOfPriority.get(i).getName(), String.valueOf(mListOfPriority.get(i).getId()));
                }
                ArrayAdapter<String> mAdapterPriority = new ArrayAdapter<>(this, R.layout.custom_spin_item, mPriorityList);
                mAdapterPriority.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_Priority.setAdapter(mAdapterPriority);
                spin_Priority.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // As with frequency, going back to the placeholder keeps the last chosen
                        // priority.
                        if (spin_Priority.getSelectedItemPosition() != 0) {
                            mPriorityID = Integer.parseInt(Objects.requireNonNull(mHashMapForPriority.get(spin_Priority.getSelectedItem().toString())));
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


        // The employee list is read from Globalized each time it is used. If it is empty, both
        // employee spinners stay unfilled, mAssignedToID stays null, and mSave always stops at the
        // assignee toast.
        if (Globalized.mGlobleListOfEmployees.size() > 0) {
            try {
                mAssignedToList = new String[Globalized.mGlobleListOfEmployees.size() + 1];
                mAssignedToList[0] = "-- select --";
                for (int i = 0; i < Globalized.mGlobleListOfEmployees.size(); i++) {
                    mAssignedToList[i + 1] = Globalized.mGlobleListOfEmployees.get(i).getName();
                    mHashMapForAssignedTo.put(Globalized.mGlobleListOfEmployees.get(i).getName(), String.valueOf(Globalized.mGlobleListOfEmployees.get(i).getId()));
                }
                ArrayAdapter<String> mAdapterAssignedTo = new ArrayAdapter<>(this, R.layout.custom_spin_item, mAssignedToList);
                mAdapterAssignedTo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_AssignedTo.setAdapter(mAdapterAssignedTo);
                spin_AssignedTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if (spin_AssignedTo.getSelectedItemPosition() != 0) {
                            // Maps the position to the employee by index instead of through the
                            // name map. For example, position 3 gives the employee at index 2.
                            // This depends on the global list keeping the same order and size as
                            // when the adapter was built.
                            mAssignedToID = Globalized.mGlobleListOfEmployees.get(i - 1).getId();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Copy-to uses the same employee list and placeholder layout as assignee, so
                // positions match one to one.
                mMarkCopyToList = new String[Globalized.mGlobleListOfEmployees.size() + 1];
                mMarkCopyToList[0] = "-- select --";
                for (int i = 0; i < Globalized.mGlobleListOfEmployees.size(); i++) {
                    mMarkCopyToList[i + 1] = Globalized.mGlobleListOfEmployees.get(i).getName();
                    mHashMapForMarkCopyTo.put(Globalized.mGlobleListOfEmployees.get(i).getName(), String.valueOf(Globalized.mGlobleListOfEmployees.get(i).getId()));
                }
                ArrayAdapter<String> mAdapterMarkCopyTo = new ArrayAdapter<>(this, R.layout.custom_spin_item, mMarkCopyToList);
                mAdapterMarkCopyTo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_MarkCopyTo.setAdapter(mAdapterMarkCopyTo);
                spin_MarkCopyTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if (spin_MarkCopyTo.getSelectedItemPosition() != 0) {
                            // Same index mapping as assignee. Reselecting the placeholder keeps
                            // the earlier copy-to ID.
                            mMarkCopyToID = Globalized.mGlobleListOfEmployees.get(i - 1).getId();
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
     * Always opens on today's date, not on the date already in the label. The result is written as
     * day-month-year without zero padding. The picker's month is zero-based, so dayOfMonth 9 and
     * month1 2 produce "9-3-" followed by the year.
     */
    private void mDatePickerSetup(TextView mTextView) {
        try {
            Calendar mCalendar = Calendar.getInstance();
            int year = mCalendar.get(Calendar.YEAR);
            int month = mCalendar.get(Calendar.MONTH);
            int day = mCalendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    (view, year1, month1, dayOfMonth) -> mTextView.setText(dayOfMonth + "-" + (month1 + 1) + "-" + year1), year, month, day);
            datePickerDialog.show();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Shows a bottom sheet with close, camera and gallery actions. Each action dismisses the sheet
     * after starting its flow. The views are used without null checks, so the layout must contain
     * all three ids.
     */
    private void mOpenFileChooser() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(R.layout.layout_file_picker);
        mBottomSheetDialog.setCanceledOnTouchOutside(false);

        TextView mTvClose = mBottomSheetDialog.findViewById(R.id.tv_close);
        ImageView mIv_camera = mBottomSheetDialog.findViewById(R.id.iv_camera);
        ImageView mIv_ChooserGallery = mBottomSheetDialog.findViewById(R.id.iv_choose_gallery);

        mTvClose.setOnClickListener(v -> mBottomSheetDialog.dismiss());

        // The camera flow may first ask for the permission and retry from the permission callback.
        mIv_camera.setOnClickListener(v -> {
            mTakePictureIntent();
            mBottomSheetDialog.dismiss();
        });

        // Opens the system document picker for any file type.
        mIv_ChooserGallery.setOnClickListener(v -> {
            openFileChooserOrCamera();
            mBottomSheetDialog.dismiss();
        });

        mBottomSheetDialog.show();
    }

    /**
     * Without camera permission, it only requests the permission, and onRequestPermissionsResult
     * calls this method again once it is granted. With permission, capture is launched only if
     * some app can handle it and a target file was created.
     */
    private void mTakePictureIntent() {
        if (checkPermission()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (intent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                try {
                    // The new file replaces any earlier photoFile, so the result handler uploads
                    // the most recent target.
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    ex.printStackTrace();
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The FileProvider authority is the package name, so a provider with that
                    // authority must be declared or getUriForFile throws.
                    Uri photoURI = FileProvider.getUriForFile(this, getPackageName(), photoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    // The photo is written into photoFile, and onActivityResult handles it under
                    // REQUEST_IMAGE_CAPTURE.
                    startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
                }
            }
        } else {
            requestPermission();
        }
    }

    /**
     * Creates an empty, uniquely named .jpg in the app's external Pictures directory.
     * createTempFile adds random digits between the prefix and the suffix, giving names such as
     * NASCORP_<timestamp>_<digits>.jpg.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", new Locale("US")).format(new Date());
        String imageFileName = "NASCORP_" + timeStamp + "_";
        // getExternalFilesDir returns null when that storage is not available. createTempFile then
        // falls back to the default temporary directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // The path is only logged. Callers use the returned File itself.
        String currentPhotoPath = image.getAbsolutePath();
        Log.d("currentPhotoPath : ", currentPhotoPath);
        return image;
    }

    /**
     * Checks only the CAMERA permission. Storage permission is not needed because the target is in
     * the app-specific directory.
     */
    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        try {
            // The request code matches REQUEST_IMAGE_CAPTURE so the result reaches the branch in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_IMAGE_CAPTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are left to the superclass handling above.
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            // An interrupted request returns an empty grantResults array. It falls through to the
            // else-if, which shows the toast while the permission is still missing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //granted
                mTakePictureIntent();
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, getResources().getString(R.string.AccessDenied), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE returns a content Uri that can be streamed. The
     * result arrives in onActivityResult under MY_REQUEST_CODE_FILE.
     */
    private void openFileChooserOrCamera() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*"); // file type * means all type
            startActivityForResult(intent, MY_REQUEST_CODE_FILE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the file as multipart form data with the credentials. Only a full success stores the
     * server's file description in mAttachment. Every other response clears the attachment state.
     */
    private void mUploadFileToServer(final File mFile) {
        SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mSweetAlertDialog.setTitleText(getResources().getString(R.string.FileUploading));
        mSweetAlertDialog.setCancelable(false);
        mSweetAlertDialog.show();

        if (mFile.exists()) {

            String mFileType;
            String mFileName = mFile.getName();
            if (mFileName.contains(".gif") || mFileName.contains(".jpg") || mFileName.contains(".jpeg") || mFileName.contains(".png") || mFileName.contains(".webp") || mFileName.contains(".bmp") || mFileName.contains(".psd") || mFileName.contains(".tiff") || mFileName.contains(".eps")) {
                mFileType = "image/*";
            } else {
                mFileType = "*/*";
            }

            RequestBody fileRequestBody = RequestBody.create(MediaType.parse(mFileType), mFile);
            // The server receives the file under the form field "file" with its local name.
            // Username and password go as separate text/plain parts.
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", mFile.getName(), fileRequestBody);

            RequestBody mUsernameR = RequestBody.create(MediaType.parse("text/plain"), mUsername);
            RequestBody mPasswordR = RequestBody.create(MediaType.parse("text/plain"), mPassword);

            if (AndroidUtils.isInternetConnected(this)) {
                try {

                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getFileUpload(mUsernameR, mPasswordR, filePart)
                            .enqueue(new Callback<FileUpload>() {
                                @Override
                                public void onResponse(@NonNull Call<FileUpload> call, @NonNull Response<FileUpload> response) {
                                    try {
                                        // The progress dialog is closed first so that it does not
                                        // stay open whichever branch follows.
                                        if (mSweetAlertDialog.isShowing()) {
                                            mSweetAlertDialog.dismissWithAnimation();
                                        }
                                        if (response.body() != null) {
                                            // Success needs a non-null body, status "1", non-null
                                            // data and a non-null file.
                                            if (response.body() != null && response.body().getStatus() != null) {
                                                if (response.body().getStatus().equalsIgnoreCase("1")) {
                                                    if (response.body() != null && response.body().getData() != null && response.body().getData().getFile() != null) {
                                                        if (response.body() != null && response.body().getData() != null && response.body().getData().getFile() != null) {
                                                            // The file object is serialized to JSON through
                                                            // AndroidUtils and later sent as the attachment
                                                            // field of AddNewTask.
                                                            mAttachment = AndroidUtils.getJsonFromObj(response.body().getData().getFile());

                                                            // This success dialog is a new local that hides the
                                                            // progress dialog variable. Its confirm button
                                                            // closes only itself.
                                                            SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(AdmAddNewTaskActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                                            mSweetAlertDialog.setTitleText(getResources().getString(R.string.FileUploadSuccess));
                                                            mSweetAlertDialog.setContentText("File Upload Successfully !");
                                                            mSweetAlertDialog.setCancelable(false);
                                                            mSweetAlertDialog.show();
                                                            mSweetAlertDialog.setConfirmText("Ok")
                                                                    .setConfirmClickListener(sweetAlertDialog -> mSweetAlertDialog.dismissWithAnimation());
                                                            // Returning here skips the reset below, which runs
                                                            // for every response that is not a full success.
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // onActivityResult shows the filename right after starting
                                        // the upload. This callback runs later, so the reset here
                                        // overrides that display when the upload is rejected.
                                        tv_attachment_fileName1.setVisibility(View.GONE);
                                        iv_attachment.setVisibility(View.VISIBLE);
                                        mAttachment = null;
                                        Toast.makeText(AdmAddNewTaskActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<FileUpload> call, @NonNull Throwable t) {
                                    // A transport failure shows the timeout message. The filename
                                    // label and mAttachment are left as they were.
                                    if (mSweetAlertDialog.isShowing()) {
                                        mSweetAlertDialog.dismissWithAnimation();
                                    }
                                    Toast.makeText(AdmAddNewTaskActivity.this, getResources().getString(R.string.timeOut), Toast.LENGTH_SHORT).show();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Offline, no request is sent and the progress dialog is closed.
                if (mSweetAlertDialog.isShowing()) {
                    mSweetAlertDialog.dismissWithAnimation();
                }
                Toast.makeText(AdmAddNewTaskActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(AdmAddNewTaskActivity.this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (resultCode == RESULT_OK) {
                if (requestCode == MY_REQUEST_CODE_FILE) {

                    if (data != null && data.getData() != null) {

                        Uri uri = data.getData();
                        // The display name comes from the Uri. The two AndroidUtils calls then
                        // turn the Uri into a File under that name, which is uploaded only if it
                        // exists.
                        String fileName = AndroidUtils.getFileNameFromUri(AdmAddNewTaskActivity.this, uri);

                        if (fileName != null) {
                            AndroidUtils.writeToFileRecommendedLocation(AdmAddNewTaskActivity.this, uri, fileName);
                            File file = AndroidUtils.retrieveFromFileRecommendedLocation(fileName);
                            if (file.exists()) {
                                mUploadFileToServer(file);
                            }
                        }

                        // The name is shown as soon as the picker returns, before the upload
                        // finishes, and even when fileName is null.
                        tv_attachment_fileName1.setVisibility(View.VISIBLE);
                        tv_attachment_fileName1.setText(fileName);
                        iv_attachment.setVisibility(View.GONE);
                    }
                } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
                    // photoFile is set only by mTakePictureIntent, so a null means no capture
                    // target was created.
                    if (photoFile != null) {
                        tv_attachment_fileName1.setVisibility(View.VISIBLE);
                        // The upload is asynchronous, so the label updates below happen first, and
                        // a failed upload later resets them.
                        mUploadFileToServer(photoFile);
                        tv_attachment_fileName1.setText(photoFile.getName());
                        iv_attachment.setVisibility(View.GONE);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view used by this screen. It must run after setContentView, and a missing id
     * leaves its field null.
     */
    private void findViewByIds() {
        spin_Status = findViewById(R.id.spin_Status);
        ll_Date = findViewById(R.id.ll_Date);
        tv_Date = findViewById(R.id.tv_Date);
        spin_AssignedTo = findViewById(R.id.spin_AssignedTo);
        et_Task = findViewById(R.id.et_Task);
        tv_CompletedByDate = findViewById(R.id.tv_CompletedByDate);
        spin_OccurrenceType = findViewById(R.id.spin_OccurrenceType);
        spin_Frequency = findViewById(R.id.spin_Frequency);
        ll_RepeatTillDate = findViewById(R.id.ll_RepeatTillDate);
        tv_RepeatTillDate = findViewById(R.id.tv_RepeatTillDate);
        spin_Priority = findViewById(R.id.spin_Priority);
        spin_MarkCopyTo = findViewById(R.id.spin_MarkCopyTo);
        ll_attachment = findViewById(R.id.ll_attachment);
        iv_attachment = findViewById(R.id.iv_attachment);
        tv_attachment_fileName1 = findViewById(R.id.tv_attachment_fileName1);
        btn_submit = findViewById(R.id.btn_submit);
        ll_CompletedByDate = findViewById(R.id.ll_CompletedByDate);
        ll_Frequency = findViewById(R.id.ll_Frequency);
    }

    @Override
    public void onBackPressed() {
        mOpenActivity();
    }

    private void mOpenActivity() {
        try {
            // Both a successful save and back navigation end here, so the list screen is always
            // reopened, not only resumed.
            Intent intent = new Intent(AdmAddNewTaskActivity.this, AdmTaskManagementActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            // Finishing keeps this form from staying under the list screen.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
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
}
