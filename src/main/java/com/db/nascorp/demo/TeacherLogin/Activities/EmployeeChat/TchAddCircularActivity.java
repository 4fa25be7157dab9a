/*
 * Lets a staff user write a circular (title, description, date, target sections and departments,
 * optional file) and post it to the server. onCreate binds the views, reads the stored login from
 * the "LoginDetails" preferences and copies the global section and department lists. The two
 * bottom-sheet pickers fill the selected-id lists. The camera or document picker uploads a file
 * first and keeps the server's JSON for it in mAttachment. mSave checks the form, then sends
 * everything in one Retrofit call, and on status "1" opens the circular list and finishes. The
 * camera target file path survives activity recreation through the saved instance state.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.EmployeeChat;

import android.Manifest;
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
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.AllSections;
import com.db.nascorp.demo.TeacherLogin.Activities.TchCircularActivity;
import com.db.nascorp.demo.Utils.FileUploadCallBack;
import com.db.nascorp.demo.Utils.Globalized;
import com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack.KeyValuePairData;
import com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack.MultipleSelectSpinnerWithSearch;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchAddCircularActivity extends AppCompatActivity {
    private SearchableSpinner spin_year;
    private TextInputEditText et_Title;
    private TextInputEditText et_Description;
    private LinearLayout ll_Date;
    private TextView tv_Date;
    private CheckBox cb_ApplicableForAllSec;
    private LinearLayout ll_For_Section;
    private TextView tv_SpinSec;
    private CheckBox cb_ApplicableForAllDept;
    private LinearLayout ll_Dept;
    private TextView tvSpinDept;
    private ImageView tv_attachment, iv_cross_image;
    private TextView tv_attachment_fileName1;
    /**
     * Set to 1 while the matching "applicable for all" box is checked and 0 otherwise; mSave sends
     * these values unchanged.
     */
    private Integer allSec = 0, allDept = 0;
    /**
     * Ids picked in the section and department pickers. Each OK press rebuilds them and Clear All
     * empties them. mSave sends them in List.toString form, so ids 3 and 7 travel as "[3, 7]" and
     * no selection as "[]".
     */
    private List<Integer> mListOfSelectedSection;
    private List<Integer> mListOfSelectedDept;
    /**
     * Lists filled in onCreate from the Globalized lists; each picker builds its items from these
     * every time it opens.
     */
    private List<AllSections> mListOfSection;
    private List<AllSections> mListOfDept;
    /**
     * Names that match the selected ids, in the same order; they only feed the picker label text.
     */
    private List<String> mListOfSectionItemName;
    private List<String> mListOfDeptItemName;
    /**
     * Login values read in onCreate, with "" when absent; mSave passes both to the add-circular
     * call.
     */
    private String mUsername;
    private String mPassword;
    private Button btn_submit;
    /**
     * Both launchers are registered in onCreate, since the Activity Result API needs registration
     * before the activity is started; the file chooser and camera code only call launch on them.
     */
    private ActivityResultLauncher<Intent> openCameraLauncher;
    private ActivityResultLauncher<Intent> openGalleryLauncher;
    /**
     * Request code for the camera permission, matched again in onRequestPermissionsResult.
     */
    private final int MY_REQUEST_CODE_CAMERA = 1;
    /**
     * Camera output file, set before the camera starts so the result callback knows what to
     * upload. It is written to the saved state because the activity may be recreated while the
     * camera app is in front.
     */
    private File photoFile = null;
    private LinearLayout ll_attachment;
    /**
     * Server JSON for the uploaded file, set only by a successful upload. An empty string means
     * the circular is sent with no attachment.
     */
    private String mAttachment = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target before the camera result arrives. Without this, photoFile
        // would be null after recreation and the result callback would skip the upload.
        if (savedInstanceState != null) {
            String savedPhotoPath = savedInstanceState.getString("photoFilePath");
            if (savedPhotoPath != null) photoFile = new File(savedPhotoPath);
        }
        setContentView(R.layout.activity_tch_add_circular);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIDs();
        //Toolbar Initialization
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_Title = mToolbar.findViewById(R.id.toolbar_title);
        toolbar_Title.setText(getResources().getString(R.string.addCircular));
        //Toolbar Initialization
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        SharedPreferences prefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = prefs.getString("Username", "");
        mPassword = prefs.getString("Password", "");

        // Fills the academic year spinner only; mSave never reads its selection.
        mSetupSpin();//TODO: Current Academic Year
        // Checking hides the section picker and sets allSec to 1; unchecking shows it again. The
        // picked section ids are kept either way, and mSave sends them alongside the flag.
        cb_ApplicableForAllSec.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                allSec = 1;
                ll_For_Section.setVisibility(View.GONE);
            } else {
                allSec = 0;
                ll_For_Section.setVisibility(View.VISIBLE);
            }
        });

        // Same pattern for departments: the box sets allDept and toggles the department picker's
        // visibility, and picked ids are kept.
        cb_ApplicableForAllDept.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                allDept = 1;
                ll_Dept.setVisibility(View.GONE);
            } else {
                allDept = 0;
                ll_Dept.setVisibility(View.VISIBLE);
            }
        });
        // Starts the date label at today with two-digit day and month, so the fifth day of the
        // third month shows as 05-03-yyyy.
        DateFormat date_time_format = new SimpleDateFormat("dd-MM-yyyy", new Locale("US"));
        Date date_Obj = new Date();
        String today = date_time_format.format(date_Obj);
        tv_Date.setText(today);

        // The picker always opens on the current date, not on the date already shown in the label.
        ll_Date.setOnClickListener(v -> {
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);
            // DatePickerDialog gives a zero-based month, hence the +1 below. Day and month are
            // joined without padding, so the fifth day of the third month becomes 5-3-yyyy; mSave
            // sends this text as it appears.
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    (view, year, monthOfYear, dayOfMonth) -> {
                        //TODO: Default 01 to 09 month and 1 to 9 day = 01 or 09 DAY
                        String Dd_Mm_Yyyy = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                        tv_Date.setText(Dd_Mm_Yyyy);
                    }, mYear, mMonth, mDay);
            datePickerDialog.show();
        });

        // The attachment area opens a sheet offering camera or document picker.
        ll_attachment.setOnClickListener(v -> mOpenFileChooser());

        // Removing the attachment only resets the label, the icons and mAttachment, so the next
        // save sends no file. Nothing is sent to the server here.
        iv_cross_image.setOnClickListener(view -> {
            iv_cross_image.setVisibility(View.GONE);
            tv_attachment_fileName1.setText("");
            tv_attachment.setVisibility(View.VISIBLE);
            mAttachment = "";
        });

        // addAll copies the global entries into a new list, so later changes to the global list's
        // contents are not seen by this screen.
        mListOfSection = new ArrayList<>();
        mListOfSelectedSection = new ArrayList<>();
        mListOfSectionItemName = new ArrayList<>();
        mListOfSection.addAll(Globalized.mGlobalListOfAllSectionForEmpLogin);
        tv_SpinSec.setOnClickListener(v -> mSetupMultiSelectSpinSec());

        mListOfDept = new ArrayList<>();
        mListOfSelectedDept = new ArrayList<>();
        mListOfDeptItemName = new ArrayList<>();
        mListOfDept.addAll(Globalized.mGlobalListOfDetp);
        tvSpinDept.setOnClickListener(v -> mSetupMultiSelectSpinDept());
        btn_submit.setOnClickListener(v -> mSave());

        // For a picked document, the name is read from the URI and the content is copied to an app
        // location through AndroidUtils. The copy is read back as a File and uploaded only when it
        // exists and is non-empty. The label and the cross icon switch over as soon as a URI
        // returns, while mAttachment is set later by the upload callback.
        openGalleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    try {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null && data.getData() != null) {
                                Uri selectedFileUri = data.getData();
                                // Get the file information
                                String fileName = AndroidUtils.getFileNameFromUri(TchAddCircularActivity.this, selectedFileUri);
                                if (fileName != null) {
                                    AndroidUtils.mWriteToFileRecommendedLocation(TchAddCircularActivity.this, selectedFileUri, fileName);
                                    // Use the file from the recommended location or perform other operations
                                    File filePath = AndroidUtils.mRetrieveFromFileRecommendedLocation(TchAddCircularActivity.this, fileName);
                                    // A zero-length copy is never uploaded; the user sees a toast
                                    // and mAttachment keeps its previous value.
                                    if (filePath.exists() && filePath.length() > 0) {
                                        mUploadFileToServer(filePath);
                                    } else {
                                        Toast.makeText(TchAddCircularActivity.this, "Output file size 0", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                tv_attachment_fileName1.setText(fileName);
                                tv_attachment.setVisibility(View.GONE);
                                iv_cross_image.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        AndroidUtils.handleException(e);
                    }
                });

        // The camera app writes the photo straight into photoFile through EXTRA_OUTPUT, so the
        // result Intent's data is not read. Only the file prepared in mTakePictureIntent is
        // uploaded.
        openCameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        try {
                            if (photoFile != null) {
                                String fileName = photoFile.getName();
                                mUploadFileToServer(photoFile);
                                tv_attachment_fileName1.setText(fileName);
                                tv_attachment.setVisibility(View.GONE);
                                iv_cross_image.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            AndroidUtils.handleException(e);
                        }
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path string is stored; onCreate rebuilds the File from it.
        if (photoFile != null) outState.putString("photoFilePath", photoFile.getAbsolutePath());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Home/Up goes back; every item returns true, so each menu click counts as handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = menuItem.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            this.onBackPressed();
        }
        return true;
    }

    //Called when the user touches the button
    private void mSave() {
        // The checks run in order: title, description, date, then targets, and only the first one
        // that fails shows a toast. The target check fails only when neither "all" box is checked
        // and both id lists are empty, so one picked section alone is enough.
        try {
            boolean isSelectionEmpty = false;
            boolean canCall = true;
            if ((et_Title == null) || (Objects.requireNonNull(et_Title.getText()).toString().equalsIgnoreCase(""))) {
                Toast.makeText(TchAddCircularActivity.this, getResources().getString(R.string.CirTitle_empty), Toast.LENGTH_SHORT).show();
                isSelectionEmpty = true;
                canCall = false;
            } else if ((et_Description == null) || (Objects.requireNonNull(et_Description.getText()).toString().equalsIgnoreCase(""))) {
                Toast.makeText(TchAddCircularActivity.this, getResources().getString(R.string.description_empty), Toast.LENGTH_SHORT).show();
                isSelectionEmpty = true;
                canCall = false;
            } else if ((tv_Date == null) || (Objects.requireNonNull(tv_Date.getText()).toString().equalsIgnoreCase(""))) {
                Toast.makeText(TchAddCircularActivity.this, getResources().getString(R.string.select_date_cir), Toast.LENGTH_SHORT).show();
                isSelectionEmpty = true;
                canCall = false;
            } else if (!cb_ApplicableForAllSec.isChecked() && mListOfSelectedSection.isEmpty()
                    && !cb_ApplicableForAllDept.isChecked() && mListOfSelectedDept.isEmpty()) {
                Toast.makeText(TchAddCircularActivity.this, getResources().getString(R.string.select_department_sec), Toast.LENGTH_SHORT).show();
                isSelectionEmpty = true;
                canCall = false;
            }

            // Both flags change together in every failing branch, so either one alone would decide
            // whether the call is made.
            if (!isSelectionEmpty && canCall) {
                // The progress dialog cannot be cancelled by the user. Every exit below (success,
                // server error, empty body, failure, no connection) dismisses it.
                SweetAlertDialog progressDialog = new SweetAlertDialog(this,
                        SweetAlertDialog.PROGRESS_TYPE);
                progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                progressDialog.setTitleText(getResources().getString(R.string.pleaseWait));
                progressDialog.setCancelable(false);
                progressDialog.show();

                // The date goes out as the label shows it, and the title and description are
                // trimmed. The id lists become strings such as "[3, 7]", or "[]" when nothing was
                // picked.
                String mDate = tv_Date.getText().toString();
                String mTitle = et_Title.getText().toString().trim();
                String mDesc = et_Description.getText().toString().trim();
                String mSectionsIds = mListOfSelectedSection.toString();
                String mDeptIds = mListOfSelectedDept.toString();
                if (AndroidUtils.isInternetConnected(TchAddCircularActivity.this)) {
                    try {
                        ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                        // The flags, id strings and mAttachment are sent together. With allSec at
                        // 1 the section id string still goes along, and the same holds for
                        // departments.
                        Call<JsonObject> call = apiService.AddAdminCirculars(mUsername, mPassword, mDate,
                                mTitle, mDesc, allSec, mSectionsIds, allDept, mDeptIds, mAttachment);
                        call.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call,
                                                   @NonNull Response<JsonObject> response) {
                                // A null body (for example, a non-2xx response) takes the generic
                                // error branch below.
                                if (response.body() != null) {
                                    if (progressDialog.isShowing())
                                        progressDialog.dismissWithAnimation();
                                    // The status is compared as the string "1". Any other value
                                    // reads the "err" field and shows it in a toast.
                                    String status = response.body().get("status").getAsString();
                                    if (status.equalsIgnoreCase("1")) {
                                        // Opens the circular list with mFromStudentOrTeacher set
                                        // to 3. finish removes this form, so Back does not return
                                        // to it once the post has succeeded.
                                        Intent intent = new Intent(TchAddCircularActivity.this, TchCircularActivity.class);
                                        intent.putExtra("mFromStudentOrTeacher", 3);
                                        startActivity(intent);
                                        finish();
                                        Toast.makeText(TchAddCircularActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                    } else {
                                        String msg = response.body().get("err").getAsString();
                                        Log.e("Message : ", msg);
                                        Toast.makeText(TchAddCircularActivity.this, msg + " !!", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    if (progressDialog.isShowing())
                                        progressDialog.dismissWithAnimation();
                                    Toast.makeText(TchAddCircularActivity.this,
                                            getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call,
                                                  @NonNull Throwable t_Error) {
                                // Network or parsing failures show the generic message; the form
                                // keeps its content so the user can press submit again.
                                if (progressDialog.isShowing())
                                    progressDialog.dismissWithAnimation();
                                Toast.makeText(TchAddCircularActivity.this,
                                        getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception Ex) {
                        AndroidUtils.handleException(Ex);
                    }
                } else {
                    // Without a connection the dialog closes at once, and both a toast and the
                    // AndroidUtils error dialog are shown.
                    if (progressDialog.isShowing())
                        progressDialog.dismissWithAnimation();
                    Toast.makeText(TchAddCircularActivity.this,
                            getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(TchAddCircularActivity.this);
                }

            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Builds picker items afresh from mListOfSection on each open, skipping null entries and
     * entries without a name. If none remain, no dialog is shown.
     */
    private void mSetupMultiSelectSpinSec() {
        try {
            if (mListOfSection != null && !mListOfSection.isEmpty()) {
                List<KeyValuePairData> DataObjMain = new ArrayList<>();
                for (AllSections mSectionsData : mListOfSection) {
                    if (mSectionsData != null) {
                        if (mSectionsData.getName() != null) {
                            KeyValuePairData DataObj = new KeyValuePairData();
                            DataObj.setId(mSectionsData.getId());
                            DataObj.setName(mSectionsData.getName());
                            DataObjMain.add(DataObj);
                        }
                    }
                }
                if (!DataObjMain.isEmpty()) {
                    BottomSheetDialog dialog = new BottomSheetDialog(TchAddCircularActivity.this);
                    MultipleSelectSpinnerWithSearch obj = new MultipleSelectSpinnerWithSearch();
                    // setItems gets the dialog and tv_SpinSec. The Clear All and OK views are then
                    // looked up on that same dialog to attach the handlers below.
                    obj.setItems(TchAddCircularActivity.this, "Select Section", DataObjMain, dialog, tv_SpinSec);
                    TextView tvClearAll = dialog.findViewById(R.id.tvClearAll);
                    // Clear All dismisses the dialog, empties both section lists and puts back the
                    // default label.
                    tvClearAll.setOnClickListener(v -> {
                        dialog.dismiss();
                        mListOfSelectedSection.clear();
                        mListOfSectionItemName.clear();
                        tv_SpinSec.setText(getResources().getString(R.string.select));
                    });

                    TextView tvOk = dialog.findViewById(R.id.tvOk);
                    // OK rebuilds the selection from the items' isSelected flags, dropping earlier
                    // picks. With items A (id 4) and B (id 9) and only B checked, the ids become
                    // [9] and the label "[B]".
                    tvOk.setOnClickListener(v -> {
                        dialog.dismiss();
                        mListOfSelectedSection.clear();
                        mListOfSectionItemName.clear();
                        // DataObjMain is never empty here, because the dialog is only built when
                        // it has items.
                        if (!DataObjMain.isEmpty()) {
                            for (KeyValuePairData mDataObj : DataObjMain) {
                                if (mDataObj.isSelected()) {
                                    mListOfSelectedSection.add(mDataObj.getId());
                                    mListOfSectionItemName.add(mDataObj.getName());
                                }
                            }
                            if (!mListOfSectionItemName.isEmpty())
                                tv_SpinSec.setText(mListOfSectionItemName.toString());
                            else {
                                tv_SpinSec.setText(getResources().getString(R.string.select));
                            }
                        }
                    });
                }
            }
        } catch (Exception Ex) {
            AndroidUtils.handleException(Ex);
        }
    }

    /**
     * Department picker with the same flow as the section picker. It uses mListOfDept and keeps
     * its own id and name lists, so the two selections stay apart.
     */
    private void mSetupMultiSelectSpinDept() {
        try {
            if (mListOfDept != null && !mListOfDept.isEmpty()) {
                List<KeyValuePairData> DataObjMain = new ArrayList<>();
                for (AllSections mDeptData : mListOfDept) {
                    if (mDeptData != null) {
                        if (mDeptData.getName() != null) {
                            KeyValuePairData DataObj = new KeyValuePairData();
                            DataObj.setId(mDeptData.getId());
                            DataObj.setName(mDeptData.getName());
                            DataObjMain.add(DataObj);
                        }
                    }
                }
                if (!DataObjMain.isEmpty()) {
                    BottomSheetDialog dialog = new BottomSheetDialog(TchAddCircularActivity.this);
                    MultipleSelectSpinnerWithSearch obj = new MultipleSelectSpinnerWithSearch();
                    obj.setItems(TchAddCircularActivity.this, "Select Departments", DataObjMain, dialog, tvSpinDept);
                    TextView tvClearAll = dialog.findViewById(R.id.tvClearAll);
                    tvClearAll.setOnClickListener(v -> {
                        dialog.dismiss();
                        mListOfSelectedDept.clear();
                        mListOfDeptItemName.clear();
                        tvSpinDept.setText(getResources().getString(R.string.select));
                    });

                    TextView tvOk = dialog.findViewById(R.id.tvOk);
                    // OK rebuilds the department selection from the checked items and shows their
                    // names, or the default label when none are checked.
                    tvOk.setOnClickListener(v -> {
                        dialog.dismiss();
                        mListOfSelectedDept.clear();
                        mListOfDeptItemName.clear();
                        if (!DataObjMain.isEmpty()) {
                            for (KeyValuePairData mDataObj : DataObjMain) {
                                if (mDataObj.isSelected()) {
                                    mListOfSelectedDept.add(mDataObj.getId());
                                    mListOfDeptItemName.add(mDataObj.getName());
                                }
                            }
                            if (!mListOfDeptItemName.isEmpty())
                                tvSpinDept.setText(mListOfDeptItemName.toString());
                            else {
                                tvSpinDept.setText(getResources().getString(R.string.select));
                            }
                        }
                    });
                }
            }
        } catch (Exception Ex) {
            AndroidUtils.handleException(Ex);
        }
    }

    /**
     * The year list is fixed in code with a placeholder first, and the selection listener does
     * nothing.
     */
    private void mSetupSpin() {
        spin_year.setTitle("Academic Year");
        final String[] academicYears = {"-- select --", "2023-24", "2022-23", "2021-22", "2020-21",
                "2019-20", "2018-19", "2017-18"};
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(this,
                R.layout.custom_spin_item, academicYears);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin_year.setAdapter(yearAdapter);
        spin_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * The sheet cannot be closed by touching outside it; only close, camera or document picker
     * dismiss it.
     */
    private void mOpenFileChooser() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(TchAddCircularActivity.this);
        bottomSheetDialog.setContentView(R.layout.layout_file_picker);
        bottomSheetDialog.setCanceledOnTouchOutside(false);

        TextView tv_close = bottomSheetDialog.findViewById(R.id.tv_close);
        ImageView iv_camera = bottomSheetDialog.findViewById(R.id.iv_camera);
        ImageView iv_choose_gallery = bottomSheetDialog.findViewById(R.id.iv_choose_gallery);

        tv_close.setOnClickListener(view -> bottomSheetDialog.dismiss());

        // The sheet is dismissed after the camera flow starts or the permission request is made.
        iv_camera.setOnClickListener(view -> {
            mTakePictureIntent();
            bottomSheetDialog.dismiss();
        });

        // Despite the method's name, this option opens only the system document picker.
        iv_choose_gallery.setOnClickListener(view -> {
            openFileChooserOrCamera();
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }

    /**
     * Without camera permission, the request is made instead, and a granted result calls this
     * method again. photoFile is assigned before the launch so the result callback and
     * onSaveInstanceState can reach it.
     */
    private void mTakePictureIntent() {
        if (checkPermission()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    AndroidUtils.handleException(ex);
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The FileProvider authority is the package name, so it must match a provider
                    // declared with that authority. The camera app then writes to the content URI
                    // it is given.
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
     * createTempFile adds a unique part between prefix and suffix, giving a name like
     * SCHOOLAPP_yyyyMMdd_HHmmss_<unique>.jpg in the app's external Pictures folder. It throws
     * IOException when the file cannot be created.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", new Locale("US")).format(new Date());
        String imageFileName = "SCHOOLAPP_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        Log.d("currentPhotoPath : ", image.getAbsolutePath());
        return image;
    }

    private boolean checkPermission() {
        // here, Manifest.permission.CAMERA = "android.permission.CAMERA"
        return (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED);
    }

    // Request permission to take photo
    // Manifest.permission.CAMERA = "android.permission.CAMERA"
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_REQUEST_CODE_CAMERA);
    }

    // Process results of the permission request
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the first grant result is checked, because a single permission is requested. On
        // grant the capture starts right away; otherwise a toast ends the flow.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_REQUEST_CODE_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mTakePictureIntent();
            } else {
                // When the permission is still denied, the user is told and the capture flow ends.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(TchAddCircularActivity.this, "Camera permission denied", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void openFileChooserOrCamera() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*"); // This allows selecting any type of document, including ZIP files
            openGalleryLauncher.launch(intent);
        } catch (Exception Ex) {
            AndroidUtils.handleException(Ex);
        }
    }

    /**
     * Called in onCreate right after setContentView. All listener and save code relies on these
     * fields being set.
     */
    private void findViewByIDs() {
        spin_year = findViewById(R.id.spin_year);
        et_Title = findViewById(R.id.et_Title);
        et_Description = findViewById(R.id.et_Description);
        ll_Date = findViewById(R.id.ll_Date);
        tv_Date = findViewById(R.id.tv_Date);
        cb_ApplicableForAllSec = findViewById(R.id.cb_ApplicableForAllSec);
        ll_For_Section = findViewById(R.id.ll_For_Section);
        tv_SpinSec = findViewById(R.id.tv_SpinSec);
        cb_ApplicableForAllDept = findViewById(R.id.cb_ApplicableForAllDept);
        ll_Dept = findViewById(R.id.ll_Dept);
        tvSpinDept = findViewById(R.id.tvSpinDept);
        tv_attachment = findViewById(R.id.tv_attachment);
        tv_attachment_fileName1 = findViewById(R.id.tv_attachment_fileName1);
        iv_cross_image = findViewById(R.id.iv_cross_image);
        btn_submit = findViewById(R.id.btn_submit);
        ll_attachment = findViewById(R.id.ll_attachment);
    }

    /**
     * Uploads the file through AndroidUtils. On success the server's file object is kept as JSON
     * in mAttachment, so a later upload replaces the earlier one and only one attachment is ever
     * sent. A reply without data or file leaves mAttachment as it was.
     */
    private void mUploadFileToServer(File filePath) {
        AndroidUtils mAndroidUtils = new AndroidUtils();
        mAndroidUtils.mUploadFileToServer(TchAddCircularActivity.this, filePath, new FileUploadCallBack() {
            @Override
            public void onSuccess(FileUpload mFileUpload) {
                if (mFileUpload.getData() != null) {
                    if (mFileUpload.getData().getFile() != null) {
                        // The server's file object is turned into a JSON string with
                        // getJsonFromObj, and mSave sends that string as the attachment value.
                        mAttachment = AndroidUtils.getJsonFromObj(mFileUpload.getData().getFile());
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(TchAddCircularActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText(getResources().getString(R.string.FileUploadSuccess));
                        sweetAlertDialog.setContentText("File Upload Successfully !");
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.show();
                        sweetAlertDialog.setConfirmText("Ok").setConfirmClickListener(sDialog -> sweetAlertDialog.dismissWithAnimation());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // Upload errors only show the message. The label may already name the file even
                // though mAttachment was not set.
                Toast.makeText(TchAddCircularActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
