/*
 * Loads the student's downloads from the server and lists them, all within onCreate. It reads
 * credentials and student ids from SharedPreferences. It falls back to the admin-dashboard ids
 * only when AdminStudentDashboard is 3 and an id is missing. It then enqueues a typed Retrofit
 * call that yields a StudentDownloads object. The callback binds an AdapterForDownloads, shows a
 * no-data background, or shows a toast. Back navigation uses the same dashboard value to either
 * pop the screen or call MySharedPefrences.mGetLoginDetails.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Downloads;
import com.db.nascorp.demo.StudentLogin.Entity.Downloads.StudentDownloads;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForDownloads;
import com.db.nascorp.demo.Utils.MySharedPefrences;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentDownloadsActivity extends AppCompatActivity {

    private RecyclerView rv_allDownloads;
    /**
     * Kept as a field so the async callbacks can dismiss the progress dialog shown in onCreate.
     */
    private SweetAlertDialog dialog;
    private Toolbar toolbar;
    private LinearLayout ll_parent;
    private String mUsername,mPassword;
    /**
     * Default to 0 and are overwritten from preferences before the request; 0 means "not set".
     */
    private int sid=0, pid=0;
    /**
     * Holds the AdminStudentDashboard preference (0 when absent); onBackPressed compares it with
     * 3.
     */
    private Integer adminStudentDashboard=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_downloads);
        // Unlike the circulars screen, this one is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        findViewByIds();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(getResources().getString(R.string.download));
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = preferences.getString("Username","");
        mPassword = preferences.getString("Password","");
        sid = preferences.getInt("sid", 0);
        pid = preferences.getInt("pid", 0);
        adminStudentDashboard = preferences.getInt("AdminStudentDashboard", 0);
        // Fallback ids are used only for dashboard value 3. For example, with value 0, sid=5 and
        // pid=0, the request is sent with pid 0. This runs before the connectivity check.
        if(adminStudentDashboard == 3 && (sid==0 || pid==0)){
            SharedPreferences preferences1 = getSharedPreferences("LoginDetailsForAdminStudentDashboard",MODE_PRIVATE);
            sid = preferences1.getInt("sid",0);
            pid = preferences1.getInt("pid",0);
        }
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface api = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // The response is deserialized straight into StudentDownloads, so no manual Gson
                // step is needed.
                Call<StudentDownloads> call = api.getStudentDownloads(mUsername,mPassword,sid,pid);

                call.enqueue(new Callback<StudentDownloads>() {
                    @Override
                    public void onResponse(Call<StudentDownloads> call, Response<StudentDownloads> response) {
                        // The dialog is dismissed before the body is inspected, so every response
                        // branch below leaves it closed.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            // Status is compared as a string, case-insensitively, against "1". Any
                            // other status shows the no_data_found toast rather than a server
                            // message.
                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                                // A null or empty data list only swaps the background to the
                                // no_data drawable.
                                if (response.body().getData() != null && response.body().getData().size() > 0) {
                                    LinearLayoutManager llm = new LinearLayoutManager(StudentDownloadsActivity.this);
                                    rv_allDownloads.setLayoutManager(llm);
                                    rv_allDownloads.setHasFixedSize(true);
                                    List<Downloads> downloads = response.body().getData();
                                    AdapterForDownloads adapterForDownloads = new AdapterForDownloads(StudentDownloadsActivity.this, downloads);
                                    rv_allDownloads.setAdapter(adapterForDownloads);
                                    rv_allDownloads.setItemAnimator(new DefaultItemAnimator());
                                    adapterForDownloads.notifyDataSetChanged();
                                } else {
                                    ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                }
                            } else {
                                Toast.makeText(StudentDownloadsActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(StudentDownloadsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<StudentDownloads> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(StudentDownloadsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }

            // Offline: no request is made, so the list stays empty and the user gets a toast plus
            // the shared error dialog.
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);

        }
    }

    private void findViewByIds() {
        rv_allDownloads = findViewById(R.id.rv_allDownloads);

        ll_parent = findViewById(R.id.ll_parent);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow is routed through onBackPressed so it follows the same dashboard-based
            // rule.
            onBackPressed();
            return true;
        }
        // Every menu item is reported as handled, even ones this screen does not act on.
        return true;
    }


    @Override
    public void onBackPressed() {
        // Value 3 pops this screen. Any other value hands the stored credentials to
        // mGetLoginDetails, falling back to a normal back only if that call throws. No
        // text-to-speech shutdown happens here.
        if(adminStudentDashboard == 3){
            super.onBackPressed();
        }else {
            try {
                MySharedPefrences.mGetLoginDetails(StudentDownloadsActivity.this,mUsername,mPassword);
            }catch (Exception e){
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }
}
