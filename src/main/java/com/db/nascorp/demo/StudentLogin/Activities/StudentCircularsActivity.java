/*
 * Shows the circulars for the logged-in student, with one entry that may be picked out by the
 * CircularID passed in the intent. onCreate sets up the toolbar and text-to-speech, then calls
 * mGetDataFromServer. That method reads credentials and student ids from SharedPreferences and
 * enqueues a Retrofit call. Its callback fills the RecyclerView, shows a no-data background, or
 * shows a toast. The AdminStudentDashboard value read during the load later decides whether back
 * navigation pops this screen or goes through MySharedPefrences.mGetLoginDetails. Text-to-speech
 * is shut down both on back and in onDestroy.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Circulars.Circulars;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForCirculars;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.db.nascorp.demo.Utils.TextToSpeechHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentCircularsActivity extends AppCompatActivity {

    /**
     * Gets its layout manager and adapter only after a successful, non-empty response, so it stays
     * empty on every other path.
     */
    private RecyclerView rv_forCirculars;

    /**
     * Root layout whose background is swapped for the no_data drawable when the server returns an
     * empty or missing list.
     */
    private LinearLayout ll_parent;

    /**
     * Read from the "LoginDetails" preferences in mGetDataFromServer; onBackPressed reuses them,
     * so they stay null if loading never reached that point.
     */
    private String mUsername, mPassword;

    /**
     * Set to 0 when the preference is absent; onBackPressed compares it with 3 to choose how to
     * leave the screen.
     */
    private Integer adminStudentDashboard=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_circulars);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // The views must be looked up before the request starts, because the async callback writes
        // to rv_forCirculars and ll_parent.
        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(getResources().getString(R.string.circulars));
        // The title is shown through the custom toolbar TextView, so the default action bar title
        // is hidden to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        /** For initializing Text to Speech */
        TextToSpeechHelper.initializeTextToSpeech(this);

        try {
            // getStringExtra returns null when the launching intent has no "CircularID"; the value
            // goes to the adapter unchanged.
            mGetDataFromServer(getIntent().getStringExtra("CircularID"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void mGetDataFromServer(String mCircularID) {
        // The dialog cannot be cancelled by the user, so each response, failure and offline branch
        // dismisses it.
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = preferences.getString("Username","");
        mPassword = preferences.getString("Password","");
        // A stored id of 0 means "not set" and triggers the fallback below.
        int sid = preferences.getInt("sid", 0);
        int pid = preferences.getInt("pid", 0);
        adminStudentDashboard = preferences.getInt("AdminStudentDashboard", 0);

        if (AndroidUtils.isInternetConnected(this)) {
            // If either id is 0, both are re-read from the admin-dashboard preferences. For
            // example, sid=12 and pid=0 are both replaced, so sid also changes. This check runs
            // only when online and does not depend on adminStudentDashboard.
            if (sid == 0 || pid == 0){
                SharedPreferences preferences1 = getSharedPreferences("LoginDetailsForAdminStudentDashboard",MODE_PRIVATE);
                sid = preferences1.getInt("sid",0);
                pid = preferences1.getInt("pid",0);
            }
            try {
                ApiInterface api = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = api.getCirculars(mUsername, mPassword, sid, pid);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Retrofit gives a null body for non-2xx responses and unparsable bodies,
                        // which fall through to the generic error toast.
                        if (response.body() != null) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            // Success requires a "status" field whose integer value is 1. Any
                            // other status shows the server's "err" text when present, otherwise a
                            // generic message.
                            if (response.body() != null && response.body().has("status") && response.body().get("status").getAsInt() == 1) {
                                // The raw JsonObject is parsed into Circulars only after the
                                // status check, so error payloads are never mapped.
                                Circulars entity = new Gson().fromJson(response.body(),Circulars.class);

                                // A null or empty data list counts as "no data" and only changes
                                // the background.
                                if (entity.getData()!=null && entity.getData()!=null && entity.getData().size()>0){
                                    LinearLayoutManager llm = new LinearLayoutManager(StudentCircularsActivity.this);
                                    rv_forCirculars.setLayoutManager(llm);
                                    rv_forCirculars.setItemAnimator(new DefaultItemAnimator());
                                    rv_forCirculars.setHasFixedSize(true);
                                    AdapterForCirculars adapterForCirculars = new AdapterForCirculars(StudentCircularsActivity.this, entity.getData(),mCircularID);
                                    rv_forCirculars.setAdapter(adapterForCirculars);
                                }else {
                                    ll_parent.setBackground(ContextCompat.getDrawable(StudentCircularsActivity.this,R.drawable.no_data));
                                }
                            } else {
                                Toast.makeText(StudentCircularsActivity.this, response.body().has("err") ? response.body().get("err").getAsString() : getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(StudentCircularsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(StudentCircularsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }

            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        /** For shutting down Text to Speech */
        TextToSpeechHelper.shutdownTextToSpeech();
    }

    private void findViewByIDs() {
        rv_forCirculars = findViewById(R.id.rv_forCirculars);

        ll_parent = findViewById(R.id.ll_parent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed so it follows the same dashboard-based
        // navigation rules.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Returns true for every item, so the menu selection is always reported as handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        // A value of 3 pops this screen normally. Any other value (0 included) hands the stored
        // credentials to mGetLoginDetails instead. super.onBackPressed runs only if that call
        // throws.
        if(adminStudentDashboard == 3){
            super.onBackPressed();
            TextToSpeechHelper.shutdownTextToSpeech();
        }else {
            try {
                MySharedPefrences.mGetLoginDetails(StudentCircularsActivity.this,mUsername,mPassword);
                TextToSpeechHelper.shutdownTextToSpeech();
            }catch (Exception e){
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }
}
