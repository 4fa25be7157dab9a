/*
 * Shows one circular received in the intent extra "Circulars": its title, description, an optional
 * circular number and an optional attachment link. The attachment downloads only after the user
 * confirms. When the stored user type is Student, it also queues a read confirmation to the server
 * and ignores the reply. The options menu's first item shows the circular's date as a day and a
 * month name, built from the same object in onCreateOptionsMenu. Exceptions during setup and menu
 * building go to AndroidUtils.handleException.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Circulars.StudentCircularData;
import com.db.nascorp.demo.Utils.DownloadFileClass;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CircularDetailsActivity extends AppCompatActivity {

    private TextView tv_subject, tv_desc, tv_circularNO, tv_download;
    /**
     * Set in onCreate and read again in onCreateOptionsMenu. If the extra is absent it stays null,
     * and the menu code then throws into its catch.
     */
    private StudentCircularData mStudentCircularData;
    private LinearLayout ll_download;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circular_details);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIDs();
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTitle = mToolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.circularsDetails));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Missing keys give "" for strings and 0 for ids. An empty user type skips the read
        // confirmation below.
        SharedPreferences mDetails = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        String mUsername = mDetails.getString("Username", "");
        String mPassword = mDetails.getString("Password", "");
        String mUserType = mDetails.getString("UserType", "");
        int sid = mDetails.getInt("sid", 0);
        int pid = mDetails.getInt("pid", 0);

        try {
            // A different Serializable type under this key throws ClassCastException, which the
            // outer catch handles, leaving the views unfilled.
            mStudentCircularData = (StudentCircularData) getIntent().getSerializableExtra("Circulars");
            if (mStudentCircularData != null) {
                tv_subject.setText(mStudentCircularData.getTitle());
                tv_desc.setText(mStudentCircularData.getDescription());
                // parseInt throws on a non-numeric id. The outer catch then skips the rest of
                // setup, including the attachment link and the read confirmation.
                int mCircularID = Integer.parseInt(mStudentCircularData.getId());
                // The circular number is hidden for one package name. Otherwise it is shown, but
                // its text is set only when the number is non-empty, so the layout's own text
                // stays in place.
                if (getPackageName().equalsIgnoreCase("com.db.nascorp.spps")) {
                    tv_circularNO.setVisibility(View.GONE);
                } else {
                    tv_circularNO.setVisibility(View.VISIBLE);
                    if (mStudentCircularData.getCircular_no() != null && !mStudentCircularData.getCircular_no().equalsIgnoreCase("")) {
                        String mCircular = "Circular No. : " + mStudentCircularData.getCircular_no();
                        tv_circularNO.setText(mCircular);
                    }
                }

                // The download row is made visible only when an attachment exists.
                if (mStudentCircularData.getAttachment() != null) {
                    tv_download.setText(mStudentCircularData.getAttachment().getFilename());
                    ll_download.setVisibility(View.VISIBLE);
                    // An UnderlineSpan over the whole filename makes the text look like a link. It
                    // replaces the plain text set two lines above.
                    SpannableString content = new SpannableString(mStudentCircularData.getAttachment().getFilename());
                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                    tv_download.setText(content);
                    // "Yes" closes the dialog and starts the download with the attachment's
                    // serving URL, download path and save filename. "No" only closes the dialog.
                    ll_download.setOnClickListener(view -> new SweetAlertDialog(CircularDetailsActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Are you sure?")
                            .setContentText("Do you want to download the attachment!")
                            .setConfirmText("Yes")
                            .setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismissWithAnimation();
                                try {
                                    DownloadFileClass.mDownloadFileHere(CircularDetailsActivity.this, mStudentCircularData.getAttachment().getServingUrl(), mStudentCircularData.getAttachment().getDownload_file_path(), mStudentCircularData.getAttachment().getSavefilename());
                                } catch (Exception e) {
                                    AndroidUtils.handleException(e);
                                }
                            })
                            .setCancelText("No")
                            .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                            .show());
                }

                // The user type match ignores case, and an id of 0 is never confirmed. The
                // response is not inspected; only a failure shows a toast.
                if (mUserType.equalsIgnoreCase("Student") && mCircularID != 0) {
                    if (AndroidUtils.isInternetConnected(CircularDetailsActivity.this)) {
                        try {
                            Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                                    .getCircularsReadConfirm(mUsername, mPassword, sid, pid, mCircularID).enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                                }

                                @Override
                                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                    Toast.makeText(CircularDetailsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } catch (Exception e) {
                            AndroidUtils.handleException(e);
                        }
                    } else {
                        // When offline, the confirmation is skipped and the error dialog is shown.
                        Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                        AndroidUtils.errorDialogShow(this);
                    }
                }
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    /**
     * Binds the views that onCreate fills in.
     */
    private void findViewByIDs() {
        tv_subject = findViewById(R.id.tv_subject);
        tv_desc = findViewById(R.id.tv_desc);
        tv_circularNO = findViewById(R.id.tv_circularNO);
        tv_download = findViewById(R.id.tv_download);
        ll_download = findViewById(R.id.ll_download);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.dashboard, menu);
            // The date is split on "-" and expected to have the day as the third part and the
            // month as the second. For example, a value ending in "-04-07" gives the title "07", a
            // newline, then "April". The day keeps its leading zero. Fewer than three parts throws
            // into the catch.
            if (mStudentCircularData.getDate() != null && !mStudentCircularData.getDate().equalsIgnoreCase("")) {
                String mInputDate = mStudentCircularData.getDate().trim();
                String[] mInputSeperateDate = mInputDate.split("-");
                String mDate = mInputSeperateDate[2];
                String mMonth = "";
                // The month labels are not uniform: some are three letters and others are full
                // names, exactly as listed.
                switch (mInputSeperateDate[1]) {
                    case "01" -> mMonth = "Jan";
                    case "02" -> mMonth = "Feb";
                    case "03" -> mMonth = "Mar";
                    case "04" -> mMonth = "April";
                    case "05" -> mMonth = "May";
                    case "06" -> mMonth = "June";
                    case "07" -> mMonth = "July";
                    case "08" -> mMonth = "Aug";
                    case "09" -> mMonth = "Sep";
                    case "10" -> mMonth = "Oct";
                    case "11" -> mMonth = "Nov";
                    case "12" -> mMonth = "Dec";
                }
                // An unknown month leaves the title empty
                if (mMonth.equalsIgnoreCase("")) {
                    menu.getItem(0).setTitle("");
                } else {
                    menu.getItem(0).setTitle(mDate + "\n" + mMonth);
                }
            } else {
                // A missing or empty date shows the "na" string resource.
                menu.getItem(0).setTitle(getResources().getString(R.string.na));
            }
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
        // Returns true even after an exception, so the menu is still displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The toolbar's up arrow is handled the same way as the back key.
            onBackPressed();
        }
        return true;
    }
}
