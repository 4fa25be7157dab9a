/*
 * Lets a student pick a teacher, write a subject and message, optionally attach a file, and send
 * it with saveComposeMessage. The spinner is filled from Globalized.mGlobalListOfTeachers, and its
 * selected position indexes the same list to find the teacher id, so the list must not change
 * while the screen is open. Picking a file copies the chosen content to local storage and uploads
 * it; a successful upload stores the file object as JSON in mAttachment, which the next send
 * includes. A successful send and any back press both go through onBackPressed, which opens
 * StudentChatActivity in student mode and closes this screen.
 */
package com.db.nascorp.demo.StudentLogin.Activities.Chat;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.Utils.FileUploadCallBack;
import com.db.nascorp.demo.Utils.Globalized;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A student writes a new message to one of the teachers the login offers (comTeachers), with an
 * optional attached file; afterwards (or on back) the chat screen opens again.
 */
public class ChatComposeActivity extends AppCompatActivity {

    private Spinner spin_teacher;
    private EditText et_Subject, et_Message;
    /**
     * Serves both as the trigger for picking a file and as the label showing the uploaded file's
     * name.
     */
    private TextView tv_attachment;
    /**
     * mAttachment stays empty until an upload succeeds. A later upload overwrites it, and a failed
     * one leaves the earlier value.
     */
    private String mUsername, mPassword, mAttachment = "";
    /**
     * Read from LoginDetails with 0 as the default; both are sent with every message.
     */
    private int sid, uid;
    /**
     * Registered in onCreate because the activity result API requires registration before the
     * activity is started.
     */
    private ActivityResultLauncher<Intent> openFileLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_compose);
        spin_teacher = findViewById(R.id.spin_teacher);
        et_Subject = findViewById(R.id.et_Subject);
        et_Message = findViewById(R.id.et_Message);
        tv_attachment = findViewById(R.id.tv_attachment);
        Button btn_send = findViewById(R.id.btn_send);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.compose));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = preferences.getString("Username", "");
        mPassword = preferences.getString("Password", "");
        sid = preferences.getInt("sid", 0);
        uid = preferences.getInt("uid", 0);

        // Names are copied in list order, so spinner position i always refers to list entry i.
        String[] mNames = new String[Globalized.mGlobalListOfTeachers.size()];
        for (int i = 0; i < mNames.length; i++) {
            mNames[i] = Globalized.mGlobalListOfTeachers.get(i).getName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin_teacher.setAdapter(adapter);

        // Copies the picked content to a local file first and uploads only if that file exists. A
        // cancelled pick or missing data does nothing.
        openFileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            try {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().getData() != null) {
                    Uri uri = result.getData().getData();
                    // A null name stops here, so content whose name cannot be resolved is never
                    // attached.
                    String fileName = AndroidUtils.getFileNameFromUri(this, uri);
                    if (fileName != null) {
                        AndroidUtils.mWriteToFileRecommendedLocation(this, uri, fileName);
                        File mFile = AndroidUtils.mRetrieveFromFileRecommendedLocation(this, fileName);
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
            // Any MIME type may be picked.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            openFileLauncher.launch(intent);
        });
        btn_send.setOnClickListener(view -> mSendMessage());
    }

    /**
     * Delegates the upload to AndroidUtils. Only a reply carrying file data sets the attachment
     * and replaces the prompt with the file's name.
     */
    private void mUploadFileToServer(File file) {
        new AndroidUtils().mUploadFileToServer(this, file, new FileUploadCallBack() {
            @Override
            public void onSuccess(FileUpload upload) {
                if (upload.getData() != null && upload.getData().getFile() != null) {
                    mAttachment = AndroidUtils.getJsonFromObj(upload.getData().getFile());
                    tv_attachment.setText(file.getName());
                }
            }

            @Override
            public void onError(String message) {
                // Upload errors are shown as given, and any earlier attachment stays.
                Toast.makeText(ChatComposeActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks run in this order: teacher, subject, message, connection. The first one that fails
     * stops the send with its own toast or field error.
     */
    private void mSendMessage() {
        String mSubject = et_Subject.getText().toString().trim();
        String mMessage = et_Message.getText().toString().trim();
        // With an empty teacher list the spinner reports no selection (-1), which would otherwise
        // break the list lookup below.
        if (spin_teacher.getSelectedItemPosition() < 0) {
            Toast.makeText(this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
            return;
        }
        // The values are trimmed, so a subject of only spaces counts as empty.
        if (mSubject.isEmpty()) {
            et_Subject.setError(getResources().getString(R.string.fill_title));
            return;
        }
        if (mMessage.isEmpty()) {
            et_Message.setError(getResources().getString(R.string.fill_Discription));
            return;
        }
        if (!AndroidUtils.isInternetConnected(this)) {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
            return;
        }
        // Resolved only after validation passes; for example, position 2 sends the id of the third
        // teacher in the shared list.
        long eid = Globalized.mGlobalListOfTeachers.get(spin_teacher.getSelectedItemPosition()).getId();
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        try {
            // Sends the current mAttachment, which is empty when nothing was uploaded; the last
            // four arguments are passed as null.
            Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                    .saveComposeMessage(mUsername, mPassword, mSubject, mMessage, eid, sid, uid, mAttachment, null, null, null, null)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            try {
                                // Status 1 counts as sent. The dialog is already closed, so
                                // onBackPressed can move on to the chat screen.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    Toast.makeText(ChatComposeActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                    onBackPressed();
                                } else if (response.body() != null) {
                                    // Other statuses show the err text and keep the form filled
                                    // for another try.
                                    Toast.makeText(ChatComposeActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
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
                            // On failure the screen and its input stay as they are.
                            Toast.makeText(ChatComposeActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            // Handles errors thrown before the call is enqueued, so the non-cancelable dialog does
            // not stay up.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            AndroidUtils.handleException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The chat screen closed itself when it opened this one.
        startActivity(new Intent(this, StudentChatActivity.class).putExtra("mFromStudentOrTeacher", 1));
        // Finishing leaves only the new chat screen, so the compose screen cannot be reached again
        // with back.
        finish();
    }
}
