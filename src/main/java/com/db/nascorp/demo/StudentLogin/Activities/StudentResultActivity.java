/*
 * Fetches the student's results and lists them with AdapterForResults. It follows the same flow as
 * the remarks screen: a non-cancelable progress dialog, credentials and ids from LoginDetails with
 * a fallback to the admin-dashboard store, then an asynchronous getResults call. Its response
 * decides between the list, a no-data background or an error toast. The stored
 * AdminStudentDashboard value again decides in onBackPressed whether to go back normally or to
 * call MySharedPefrences.mGetLoginDetails.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.db.nascorp.demo.StudentLogin.Entity.Results.StudentResult;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForResults;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentResultActivity extends AppCompatActivity {

    private SweetAlertDialog dialog;
    private Toolbar toolbar;
    private RecyclerView rv_forResults;
    private LinearLayout ll_parent;
    /**
     * The ids are fields, unlike the remarks screen, but they are still only filled in onCreate; 0
     * means "not found".
     */
    private int sid=0,pid=0;
    /**
     * Must be assigned before onBackPressed unboxes it; onCreate stores 0 when the key is absent.
     */
    private Integer adminStudentDashboard =null;
    private String mUsername,mPassword;
    /**
     * The dialog is shown before any preference or network work, so each branch below must dismiss
     * it, or the screen stays blocked.
     */
    @SuppressLint("LogNotTimber")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_result);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        findViewByIDs();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.result));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        dialog=  new SweetAlertDialog(StudentResultActivity.this,SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();


        //region Get Last Login Details From SharedPreference
        SharedPreferences myDetails = this.getSharedPreferences
                    ("LoginDetails", Context.MODE_PRIVATE);
            mUsername=	myDetails.getString("Username", "");
            mPassword=	myDetails.getString("Password", "");
            // The defaults of 0 feed the check below, which treats 0 as a missing id.
            sid=	myDetails.getInt("sid", 0);
            pid=	myDetails.getInt("pid", 0);
            adminStudentDashboard = myDetails.getInt("AdminStudentDashboard", 0);
        //endregion

        if(AndroidUtils.isInternetConnected(StudentResultActivity.this)){

            // Either id being 0 makes both come from the admin-dashboard store: sid=7, pid=0 turns
            // into that store's pair, and stays 0 where that store has no value.
            if(sid==0 ||pid==0){
                SharedPreferences myAdminStudentDashboardDetails = this.getSharedPreferences
                        ("LoginDetailsForAdminStudentDashboard", Context.MODE_PRIVATE);

                sid=	myAdminStudentDashboardDetails.getInt("sid", 0);
                pid=	myAdminStudentDashboardDetails.getInt("pid", 0);
            }

            // Only exceptions raised while creating or enqueuing the call reach this catch; the
            // callback bodies run later on their own.
            try{
                // Only pid is sent with the credentials here, so sid does not affect the request.
                Api.getRetrofitInstanceForAfterLogin()
                        .create(ApiInterface.class)
                        .getResults(
                                mUsername,
                                mPassword,
                                pid
                        ).enqueue(new Callback<JsonObject>() {
                    @SuppressLint("LogNotTimber")
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // The callback runs on the main thread, so the dialog and RecyclerView are
                        // updated directly.
                        if(dialog.isShowing()){
                            dialog.dismissWithAnimation();
                        }
                        // A null body, for example from a non-2xx HTTP reply, leaves the screen
                        // empty with only the dialog removed.
                        if(response.body()!=null){
                            // The status field must be present; 1 selects parsing, and any other
                            // number shows the server's err string.
                            if(response.body() !=null &&response.body().get("status").getAsInt()==1){
                                Gson gson = new Gson();
                                // Here data is itself the list, so the check below needs only null
                                // and size, unlike the nested remarks payload.
                                StudentResult result = gson.fromJson(response.body(), StudentResult.class);
                                if(result.getData() !=null && result.getData().size()>0){
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(StudentResultActivity.this);
                                    rv_forResults.setLayoutManager(layoutManager);
                                    rv_forResults.setItemAnimator(new DefaultItemAnimator());
                                    rv_forResults.setHasFixedSize(true);
                                    AdapterForResults adapter = new AdapterForResults(StudentResultActivity.this,result.getData());
                                    rv_forResults.setAdapter(adapter);
                                }else{
                                    // A null or empty list replaces the parent layout's background
                                    // with the no_data drawable, and the RecyclerView is left
                                    // without an adapter.
                                    ll_parent.setBackground(ContextCompat.getDrawable(StudentResultActivity.this, R.drawable.no_data));
                                }
                            }else{
                                Toast.makeText(StudentResultActivity.this,response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if(dialog.isShowing()){
                            dialog.dismissWithAnimation();
                        }
                        // Network or parsing failures reported by Retrofit end with a generic
                        // message; the response body is never read on this path.
                        Toast.makeText(StudentResultActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            if(dialog.isShowing()){
                dialog.dismissWithAnimation();
            }
            // When offline, no request is made; the user gets both a toast and the shared error
            // dialog.
            Toast.makeText(StudentResultActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(StudentResultActivity.this);
        }

    }

    private void findViewByIDs(){
        rv_forResults=findViewById(R.id.rv_forResults);
        ll_parent=findViewById(R.id.ll_parent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item returns true, but only the home arrow triggers navigation.
        if (item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return true;
    }
    @Override
    public void onBackPressed() {
        // 3 means a normal back press. Other values try mGetLoginDetails with the stored
        // credentials, and fall back to the default back behavior only when that call throws.
        if(adminStudentDashboard==3){
            super.onBackPressed();
        }else{
            try{
                MySharedPefrences.mGetLoginDetails(StudentResultActivity.this,mUsername,mPassword);
            }catch (Exception e){
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }
}
