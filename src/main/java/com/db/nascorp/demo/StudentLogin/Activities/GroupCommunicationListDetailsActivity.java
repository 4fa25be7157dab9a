/*
 * Shows one group communication passed in through the intent and, for student viewers, tells the
 * server it has been read. onCreate loads the credentials and ids from shared preferences and
 * fills the title, author, description and SMS text, using a not-available fallback for each. It
 * also wires an optional attachment row to a confirm-then-download dialog. onCreateOptionsMenu
 * later reuses the same intent object to put the communication's year and month into the first
 * toolbar menu item. Each parsing and binding step sits inside a try block that only logs
 * exceptions.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Groups.StudentGroupsCommList;
import com.db.nascorp.demo.Utils.DownloadFileClass;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupCommunicationListDetailsActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView tv_Title,tv_desc,tv_givenBy,tv_sms,tv_download;
    private LinearLayout ll_download;
    /**
     * Credentials and ids from LoginDetails, used only for the read-confirmation request.
     */
    private String mUsername, mPassword;
    private int sid = 0;
    private int pid = 0;
    /**
     * Communication taken from the intent; it is read both in onCreate and in onCreateOptionsMenu.
     */
    private StudentGroupsCommList mStdGroupObj;
    /**
     * Server id of the communication; 0 suppresses the read-confirmation request.
     */
    private int mCommID = 0;
    /**
     * Viewer kind from the intent, defaulting to 0; only 1 sends the read confirmation.
     */
    private int mFromWhere = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_communication_list_details);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        findViewByIDs();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv = toolbar.findViewById(R.id.toolbar_title);
        tv.setText(getResources().getString(R.string.details));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        SharedPreferences sp = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sp.getString("Username", "");
        mPassword = sp.getString("Password", "");
        sid = sp.getInt("sid", 0);
        pid = sp.getInt("pid", 0);

        try{
            mFromWhere = getIntent().getIntExtra("mFromStudentOrTeacher",0);
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            // A missing extra gives null, which skips all binding and leaves the layout's default
            // texts.
            mStdGroupObj = (StudentGroupsCommList) getIntent().getSerializableExtra("GroupDetailsPage");
            if (mStdGroupObj!=null){
                mCommID = mStdGroupObj.getComId();
                // Each text field follows the same rule: null or empty (equalsIgnoreCase against
                // "" acts as an empty check) falls back to the na string.
                if (mStdGroupObj.getTitle() != null && !mStdGroupObj.getTitle().equalsIgnoreCase("")) {
                    tv_Title.setText(mStdGroupObj.getTitle());
                } else {
                    tv_Title.setText(getResources().getString(R.string.na));
                }

                if (mStdGroupObj.getCreatedBy() != null && !mStdGroupObj.getCreatedBy().equalsIgnoreCase("")) {
                    // The author gets a fixed "By : " prefix, which the fallback keeps as well.
                    tv_givenBy.setText("By : "+ mStdGroupObj.getCreatedBy());
                } else {
                    tv_givenBy.setText("By : "+getResources().getString(R.string.na));
                }

                if (mStdGroupObj.getDesc() != null && !mStdGroupObj.getDesc().equalsIgnoreCase("")) {
                    tv_desc.setText(mStdGroupObj.getDesc());
                } else {
                    tv_desc.setText(getResources().getString(R.string.na));
                }

                if (mStdGroupObj.getSms() != null && !mStdGroupObj.getSms().equalsIgnoreCase("")) {
                    tv_sms.setText(mStdGroupObj.getSms());
                } else {
                    tv_sms.setText(getResources().getString(R.string.na));
                }

                // The attachment row is made visible and clickable only when both the attachment
                // and its filename are present.
                if (mStdGroupObj.getAttachment() != null && mStdGroupObj.getAttachment().getFilename() != null){
                    tv_download.setText(mStdGroupObj.getAttachment().getFilename());
                    ll_download.setVisibility(View.VISIBLE);
                    SpannableString spanString = new SpannableString(mStdGroupObj.getAttachment().getFilename());
                    // The underline runs from 0 to the filename's length, so the whole name reads
                    // as a link; this spanned text replaces the plain text set just above.
                    spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
                    tv_download.setText(spanString);

                    ll_download.setOnClickListener(view -> {
                        // Ask for confirmation before downloading the attachment.
                        new SweetAlertDialog(GroupCommunicationListDetailsActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("Do you want to download the attachment!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(sDialog -> {
                                    // The confirm dialog is dismissed before the download starts;
                                    // any error from the download is only logged.
                                    sDialog.dismissWithAnimation();
                                    // Here we download file.
                                    try{
                                        // Passes the serving URL, the destination path and the
                                        // save name to the shared downloader.
                                        DownloadFileClass.mDownloadFileHere(GroupCommunicationListDetailsActivity.this,
                                                mStdGroupObj.getAttachment().getServingUrl(),
                                                mStdGroupObj.getAttachment().getDownload_file_path(),
                                                mStdGroupObj.getAttachment().getSavefilename());
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                })
                                .setCancelText("No")
                                .setCancelClickListener(sDialog -> {
                                    sDialog.dismissWithAnimation();
                                })
                                .show();
                    });
                }
                // The read confirmation is sent only on the student path with a known
                // communication id, and once each time this screen is created.
                if (mFromWhere == 1 && mCommID!= 0){
                    if (AndroidUtils.isInternetConnected(this)) {
                        try {
                            Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getGroupCommReadConfirm(mUsername, mPassword, sid, pid,mCommID).enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                    // The body is not inspected; the call matters only for its
                                    // effect on the server, and only a network failure is reported
                                    // to the user.
                                    response.body();
                                }

                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    Toast.makeText(GroupCommunicationListDetailsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(GroupCommunicationListDetailsActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                        AndroidUtils.errorDialogShow(GroupCommunicationListDetailsActivity.this);
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void findViewByIDs() {
        tv_Title = findViewById(R.id.tv_Title);
        tv_sms = findViewById(R.id.tv_sms);
        tv_desc = findViewById(R.id.tv_desc);
        tv_givenBy = findViewById(R.id.tv_givenBy);
        tv_download = findViewById(R.id.tv_download);
        ll_download = findViewById(R.id.ll_download);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.dashboard, menu);
            // The date is expected as dash-separated parts, with the year first and a two-digit
            // month second.
            if (mStdGroupObj.getDate() != null && !mStdGroupObj.getDate().equalsIgnoreCase("")) {
                String dateParts[] = mStdGroupObj.getDate().trim().split("-");
                // A value with no dash makes dateParts[1] throw; the catch below logs it and the
                // menu item keeps its inflated title.
                String monthPart = dateParts[1];
                String month;
                String year = dateParts[0];
                // Maps the two-digit month to a label; for example, parts with "04" second produce
                // the year, a line break and "April". Anything outside 01 to 12, such as "4",
                // leaves month null.
                switch (monthPart) {
                    case "01": {
                        month = "Jan";
                        break;
                    }
                    case "02": {
                        month = "Feb";
                        break;
                    }
                    case "03": {
                        month = "Mar";
                        break;
                    }
                    case "04": {
                        month = "April";
                        break;
                    }
                    case "05": {
                        month = "May";
                        break;
                    }
                    case "06": {
                        month = "June";
                        break;
                    }
                    case "07": {
                        month = "July";
                        break;
                    }
                    case "08": {
                        month = "Aug";
                        break;
                    }
                    case "09": {
                        month = "Sep";
                        break;
                    }
                    case "10": {
                        month = "Oct";
                        break;
                    }
                    case "11": {
                        month = "Nov";
                        break;
                    }
                    case "12": {
                        month = "Dec";
                        break;
                    }
                    default: {
                        month = null;
                        break;
                    }
                }
                if (month != null) {
                    // The first item of the dashboard menu shows the date; an unknown month blanks
                    // it, while a missing date shows na.
                    menu.getItem(0).setTitle(year + "\n" + month);
                } else {
                    menu.getItem(0).setTitle("");
                }
            } else {
                menu.getItem(0).setTitle(getResources().getString(R.string.na));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true keeps the menu visible even after a caught exception.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Only delegates to the default; the Up button also reaches it through onOptionsItemSelected.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
