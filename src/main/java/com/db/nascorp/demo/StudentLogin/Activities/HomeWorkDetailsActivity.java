/*
 * Shows one homework passed in as a serializable extra and, for students only, lets them type an
 * answer, attach one file and submit both to the server. onCreate rebuilds the extra as a
 * HomeWorkDetails through a Gson JSON tree and fills the text views and attachment list. It then
 * checks the stored user type and either hides the submission area or wires up the file picker and
 * submit button. A picked file is copied into app storage and uploaded, and the returned file
 * object is kept as JSON in mAttachment. mSubmitHomework sends that JSON with the answer and
 * closes the screen on status 1.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.StudentLogin.Entity.HomeWork.HomeWorkDetails;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForHomeworkDetailsAttachments;
import com.db.nascorp.demo.Utils.FileUploadCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.Serializable;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One homework (extra "HomeWorkDetailsWorkObj": a student HomeWorkDetails or a teacher's
 * TchRejectedPendinginformatives, whose "attachments" are read as attachmentList). A student can
 * submit an answer with one attached file.
 */
public class HomeWorkDetailsActivity extends AppCompatActivity {

    private EditText et_answer;
    private TextView tv_attachment;
    /**
     * JSON of the uploaded file from the upload callback. It stays empty until an upload succeeds,
     * and mSubmitHomework treats empty as no attachment.
     */
    private String mAttachment = "";
    /**
     * Set only when the extra is present; mSubmitHomework reads its id.
     */
    private HomeWorkDetails mHomeWork;
    /**
     * Registered only on the student path, the only path that wires up the view that launches it.
     */
    private ActivityResultLauncher<Intent> openFileLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.homework));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        et_answer = findViewById(R.id.et_answer);
        tv_attachment = findViewById(R.id.tv_attachment);
        LinearLayout ll_submission = findViewById(R.id.ll_submission);
        Button btn_submit = findViewById(R.id.btn_submit);

        // With no extra the method stops here, leaving the layout's default texts and no click
        // handlers on the attachment view or submit button.
        Serializable mObj = getIntent().getSerializableExtra("HomeWorkDetailsWorkObj");
        if (mObj == null) {
            return;
        }
        // Going through a JSON tree matches fields by name rather than by class, so either
        // serializable type can be read as HomeWorkDetails.
        JsonObject json = new Gson().toJsonTree(mObj).getAsJsonObject();
        // For example, {"id":"7","attachments":[...]} becomes {"id":"7","attachmentList":[...]}
        // before parsing.
        if (json.has("attachments")) {
            json.add("attachmentList", json.remove("attachments"));
        }
        mHomeWork = new Gson().fromJson(json, HomeWorkDetails.class);

        ((TextView) findViewById(R.id.tv_subject)).setText(mHomeWork.getSubject());
        ((TextView) findViewById(R.id.tv_class_section)).setText(mHomeWork.getClassName() + " " + mHomeWork.getSection());
        ((TextView) findViewById(R.id.tv_date)).setText(mHomeWork.getDate());
        ((TextView) findViewById(R.id.tv_given_by)).setText(mHomeWork.getGivenBy());
        ((TextView) findViewById(R.id.tv_type)).setText(mHomeWork.getType());
        ((TextView) findViewById(R.id.tv_description)).setText(mHomeWork.getDescription());
        // A null or empty list leaves the RecyclerView without an adapter.
        if (mHomeWork.getAttachmentList() != null && !mHomeWork.getAttachmentList().isEmpty()) {
            RecyclerView rv_attachments = findViewById(R.id.rv_attachments);
            rv_attachments.setLayoutManager(new LinearLayoutManager(this));
            // Nested scrolling is off so the list moves with its parent instead of scrolling on
            // its own.
            rv_attachments.setNestedScrollingEnabled(false);
            rv_attachments.setAdapter(new AdapterForHomeworkDetailsAttachments(mHomeWork.getAttachmentList(), this));
        }

        // A missing UserType reads as "" and so counts as non-student; the comparison ignores
        // case.
        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        if (!preferences.getString("UserType", "").equalsIgnoreCase("student")) {
            ll_submission.setVisibility(View.GONE);
            return;
        }
        // The launcher is registered inside onCreate because the Activity Result API only allows
        // registration before the activity is started; registering in the click handler would
        // throw.
        openFileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            try {
                // Cancelled picks and results without a content Uri are ignored.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().getData() != null) {
                    Uri uri = result.getData().getData();
                    String fileName = AndroidUtils.getFileNameFromUri(this, uri);
                    if (fileName != null) {
                        // The content Uri is copied into app storage under its display name and
                        // read back as a File, because the uploader takes a File.
                        AndroidUtils.mWriteToFileRecommendedLocation(this, uri, fileName);
                        File mFile = AndroidUtils.mRetrieveFromFileRecommendedLocation(this, fileName);
                        // Uploads only if the copy exists. An exception from any step goes to
                        // handleException instead of crashing the screen.
                        if (mFile.exists()) {
                            mUploadFileToServer(mFile);
                        }
                    }
                }
            } catch (Exception e) {
                AndroidUtils.handleException(e);
            }
        });
        tv_attachment.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            openFileLauncher.launch(intent);
        });
        // The preferences are passed in so the submit call reads the stored login values when the
        // button is tapped.
        btn_submit.setOnClickListener(view -> mSubmitHomework(preferences));
    }

    private void mUploadFileToServer(File file) {
        new AndroidUtils().mUploadFileToServer(this, file, new FileUploadCallBack() {
            @Override
            public void onSuccess(FileUpload upload) {
                // Each successful upload replaces the earlier JSON, so only the last file picked
                // is submitted; the label shows the local file name.
                if (upload.getData() != null && upload.getData().getFile() != null) {
                    mAttachment = AndroidUtils.getJsonFromObj(upload.getData().getFile());
                    tv_attachment.setText(file.getName());
                }
            }

            @Override
            public void onError(String message) {
                // On upload failure only the message is shown; mAttachment keeps any earlier
                // value.
                Toast.makeText(HomeWorkDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void mSubmitHomework(SharedPreferences preferences) {
        String mAnswer = et_answer.getText().toString().trim();
        // An answer or an attachment alone is enough. When both are missing the error is shown on
        // the answer field.
        if (mAnswer.isEmpty() && mAttachment.isEmpty()) {
            et_answer.setError(getResources().getString(R.string.pleaseFillDesc));
            return;
        }
        // With no connection nothing is sent and the typed answer stays in place.
        if (!AndroidUtils.isInternetConnected(this)) {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
            return;
        }
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // Users cannot dismiss the dialog, so the response, failure and exception paths each close
        // it themselves.
        dialog.setCancelable(false);
        dialog.show();
        try {
            // Sends the stored credentials, the student id (0 if not saved), the homework id
            // parsed from its string, the trimmed answer and the attachment JSON. A non-numeric id
            // throws here and reaches the outer catch, which closes the dialog.
            Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                    .mSaveStuHomeworkSubmission(preferences.getString("Username", ""), preferences.getString("Password", ""),
                            preferences.getInt("sid", 0), Integer.parseInt(mHomeWork.getId()), mAnswer, mAttachment)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            try {
                                // Status 1 means saved and the screen finishes. Any other status
                                // shows the server's "err" text, and a null body shows nothing. A
                                // missing "status" or "err" key throws into handleException.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    Toast.makeText(HomeWorkDetailsActivity.this, getResources().getString(R.string.saveSuccessfully), Toast.LENGTH_SHORT).show();
                                    finish();
                                } else if (response.body() != null) {
                                    Toast.makeText(HomeWorkDetailsActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                AndroidUtils.handleException(e);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            // On a network failure the answer and attachment are kept, so the user
                            // can tap submit again.
                            Toast.makeText(HomeWorkDetailsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            AndroidUtils.handleException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back; returning true marks every item handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
