/*
 * Shows one class broadcast passed in as a Serializable extra, filling title, author and
 * description with a not-available string when a field is null or empty. Sections are shown only
 * in modes 2 and 3, taken from the mFromStudentOrTeacher extra. When an attachment with a filename
 * exists, tapping the underlined name asks for confirmation and then hands the serving URL, path
 * and save name to DownloadFileClass. In mode 1, opening the screen sends a read confirmation with
 * sid and the broadcast id, and the reply body is not inspected.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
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
import com.db.nascorp.demo.StudentLogin.Entity.ClassBroadCast.ClassBroadcastMessage;
import com.db.nascorp.demo.Utils.DownloadFileClass;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassBrodcastsDetailsActivity extends AppCompatActivity {

    private Toolbar toolbar;

    /**
     * Message passed in by the list screen, read from the extra "mClassBroardcastObj".
     */
    private ClassBroadcastMessage ClassBroardcastObj;

    private String mUsername, mPassword;
    /**
     * brdId takes the message's id and is sent with the read confirmation; it stays 0 when no
     * message is passed.
     */
    private int sid = 0, pid = 0, brdId = 0;

    private TextView tv_Title;

    private TextView tv_desc;

    private TextView tv_givenBy;

    private TextView tv_download;

    private LinearLayout ll_download;

    /**
     * The same mode values as the list screen: 1 triggers the read confirmation, and 2 or 3 show
     * sections.
     */
    private int mFromWhere = 0;

    private TextView tv_sections;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_brodcasts_details);
        findViewByIDs();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        tv_title.setText(getResources().getString(R.string.ClassBrodcastsDetails));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        try{
            mFromWhere = getIntent().getIntExtra("mFromStudentOrTeacher",0);
        }catch (Exception e){
            e.printStackTrace();
        }
        SharedPreferences prefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = prefs.getString("Username", "");
        mPassword = prefs.getString("Password", "");
        sid = prefs.getInt("sid", 0);
        pid = prefs.getInt("pid", 0);

        try{
            // If the extra is missing, the cast yields null and every view keeps its layout
            // default; a wrong type throws ClassCastException, which the outer catch logs.
            ClassBroardcastObj = (ClassBroadcastMessage) getIntent().getSerializableExtra("mClassBroardcastObj");
            if (ClassBroardcastObj != null){
                brdId = ClassBroardcastObj.getId();
                // equalsIgnoreCase("") only matches the empty string, so a title made only of
                // spaces is still shown as is.
                if (ClassBroardcastObj.getTitle() != null && !ClassBroardcastObj.getTitle().equalsIgnoreCase(""))
                    tv_Title.setText(ClassBroardcastObj.getTitle());
                else
                    tv_Title.setText(getResources().getString(R.string.na));
                if (ClassBroardcastObj.getCreatedBy() != null && !ClassBroardcastObj.getCreatedBy().equalsIgnoreCase(""))
                    tv_givenBy.setText("By : "+ ClassBroardcastObj.getCreatedBy());
                else
                    tv_givenBy.setText("By : "+ getResources().getString(R.string.na));

                if (ClassBroardcastObj.getDesc() != null && !ClassBroardcastObj.getDesc().equalsIgnoreCase(""))
                    tv_desc.setText(ClassBroardcastObj.getDesc());
                else
                    tv_desc.setText(getResources().getString(R.string.na));

                // Sections are only shown for modes 2 and 3; a null or empty value still shows the
                // label with nothing after it.
                if (mFromWhere == 2 || mFromWhere == 3){
                    tv_sections.setVisibility(View.VISIBLE);
                    if (ClassBroardcastObj.getSections() != null && !ClassBroardcastObj.getSections().equalsIgnoreCase(""))
                        tv_sections.setText("Sections : "+ClassBroardcastObj.getSections());
                    else
                        tv_sections.setText("Sections : ");
                }else {
                    tv_sections.setVisibility(View.GONE);
                }
                // Both the attachment and its filename must be non-null; otherwise the download
                // row keeps whatever visibility the layout gives it.
                if (ClassBroardcastObj.getAttachment() != null && ClassBroardcastObj.getAttachment().getFilename() != null){
                    tv_download.setText(ClassBroardcastObj.getAttachment().getFilename());
                    ll_download.setVisibility(View.VISIBLE);
                    // The underlined span covers the whole filename and replaces the plain text
                    // set just above.
                    SpannableString content = new SpannableString(ClassBroardcastObj.getAttachment().getFilename());
                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                    tv_download.setText(content);
                    ll_download.setOnClickListener(v -> {
                        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("Do you want to download the attachment!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(sweetAlertDialog -> {
                                    // The confirm dialog is closed before the download starts, and
                                    // any exception raised by the download call is logged rather
                                    // than allowed to crash the click.
                                    sweetAlertDialog.dismissWithAnimation();
                                    try {
                                        DownloadFileClass.mDownloadFileHere(this, ClassBroardcastObj.getAttachment().getServingUrl(), ClassBroardcastObj.getAttachment().getDownload_file_path(), ClassBroardcastObj.getAttachment().getSavefilename());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                })
                                .setCancelText("No")
                                .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                                .show();
                    });
                }

                // The read confirmation is sent once per onCreate, so re-creating the activity
                // sends it again.
                if (mFromWhere == 1){
                    if (AndroidUtils.isInternetConnected(this)) {
                        try {
                            Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                                    .getStdBroadCastReadConfirm(mUsername, mPassword, sid, brdId)
                                    .enqueue(new Callback<JsonObject>() {
                                        @Override
                                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                            // The reply is read but not used, so a server-side
                                            // error is silent; only a transport failure shows a
                                            // toast.
                                            response.body();
                                        }

                                        @Override
                                        public void onFailure(Call<JsonObject> call, Throwable t) {
                                            Toast.makeText(ClassBrodcastsDetailsActivity.this, ClassBrodcastsDetailsActivity.this.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                                        }
                                    });
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(ClassBrodcastsDetailsActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                        AndroidUtils.errorDialogShow(ClassBrodcastsDetailsActivity.this);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void findViewByIDs(){
        tv_Title = findViewById(R.id.tv_Title);
        tv_desc = findViewById(R.id.tv_desc);
        tv_givenBy = findViewById(R.id.tv_givenBy);
        tv_download = findViewById(R.id.tv_download);
        ll_download = findViewById(R.id.ll_download);
        tv_sections = findViewById(R.id.tv_sections);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up simply finishes this screen, returning to whatever activity is below it on
                // the stack.
                finish();
                break;

        }
        return true;
    }
}
