/*
 * Loads one period's attendance for a class, shows it as an editable list and sends the edited
 * rows back to the server. onCreate reads the stored credentials, then uses the Atten passed in
 * the intent to call GetStudentPeriodAttendanceJson; the success callback parses the reply into
 * mViewUpdateAttn and binds its data to a RecyclerView through AdapeterForViewUpdateAttendance.
 * The submit button reads the rows back from that adapter's static mList, turns them into
 * StudentAttendanceJson objects and posts them as a JSON string with the action "update". Both
 * requests run through Retrofit's enqueue, and each shows a progress dialog that its callbacks
 * dismiss.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.Atten;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.CreateAtten;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdateAttendance.StudentAttendance;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdateAttendance.StudentAttendanceJson;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdatePeriodAtten;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapeterForViewUpdateAttendance;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchViewUpdatePeriodAttendanceActivity extends AppCompatActivity
{
    private String mUsername;
    private String mPassword;
    /**
     * Read from LoginDetails, 0 when the key is absent, and passed unchanged to the fetch call.
     */
    private int eid;
    /**
     * Stays null until a fetch returns status 1; the submit handler reads its data before building
     * the request.
     */
    private ViewUpdatePeriodAtten mViewUpdateAttn;

    private RecyclerView rv_ViewUpdateStudentAttendance;
    private Button btn_submit;
    /**
     * Overwritten on every submit with the Gson output of the edited rows; an empty row list
     * serializes to "[]".
     */
    private String mAttendanceData="";
    private LinearLayout ll_Header;
    private LinearLayout ll_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_view_update_period_attendance);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // Must run before the listener and the fetch callbacks below, since they use the fields it
        // fills.
        findViewByIds();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so requireNonNull only guards
        // against a null action bar here.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbartitle = toolbar.findViewById(R.id.toolbar_title);
        toolbartitle.setText(getResources().getString(R.string.viewUpdate));
        // Hides the default title so that only the custom toolbar_title text shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Both credentials go with every request below; a missing key yields an empty string, not
        // null.
        SharedPreferences logindetails = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = logindetails.getString("Username", "");
        mPassword = logindetails.getString("Password", "");
        eid = logindetails.getInt("eid", 0);

        try {
            // With no Atten extra nothing is fetched and the list stays empty; a failed cast is
            // caught and only logged.
            Atten mObj = (Atten)getIntent().getSerializableExtra("mAttendanceObj");
            if(mObj!=null)
                getDataFromServer(mObj.getAttId(),mObj.getClsId(),mObj.getSecId(),mObj.getPeriodId(),mObj.getSubId(),mObj.getDate());
        } catch (Exception e) {
            e.printStackTrace();
        }

        btn_submit.setOnClickListener ((v)->{

            ArrayList<StudentAttendanceJson> mList=new ArrayList<>();
            // Rows come from the adapter's static list rather than mViewUpdateAttn, so the values
            // edited in the list are the ones sent; when the condition fails, an empty array is
            // still posted.
            if(mViewUpdateAttn.getData()!=null && AdapeterForViewUpdateAttendance.mList!=null && AdapeterForViewUpdateAttendance.mList.size()>0)
            {
                for(StudentAttendance obj: AdapeterForViewUpdateAttendance.mList){
                    StudentAttendanceJson mObj=new StudentAttendanceJson();

                    mObj.setId(obj.getId());
                    // The numeric status id is sent as text, e.g. status id 2 becomes "2".
                    mObj.setStatus_id(String.valueOf(obj.getStatus().getId()));
                    mObj.setRemarks(obj.getRemarks());

                    mList.add(mObj);
                }
            }

            SweetAlertDialog pDialog=new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            // Not cancelable, so the dialog stays until a callback or the offline branch dismisses
            // it.
            pDialog.setCancelable(false);
            pDialog.show();
            Gson gson = new Gson();
            mAttendanceData = gson.toJson(mList);

            if(AndroidUtils.isInternetConnected(TchViewUpdatePeriodAttendanceActivity.this))
            {
                try {
                    // The call runs in the background; Retrofit delivers onResponse or onFailure
                    // on the main thread, where the dialog and toasts are touched.
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).UpdateAttendancePeriodForTeacher(mUsername,mPassword,"update",mAttendanceData).enqueue(new Callback<CreateAtten>() {
                        @Override
                        public void onResponse(Call<CreateAtten> call, Response<CreateAtten> response) {

                            if (pDialog.isShowing())
                                pDialog.dismissWithAnimation();

                            // Status is compared as a string, case-insensitively; the screen
                            // closes only when status is "1" and data is also present.
                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("1"))
                            {
                                if(response.body().getData()!=null)
                                {
                                    finish();
                                    Toast.makeText(TchViewUpdatePeriodAttendanceActivity.this,getResources().getString(R.string.success),Toast.LENGTH_SHORT).show();
                                }
                            }
                            else if (response.body() != null)
                            {
                                // A non-success reply shows the server's data text followed by "
                                // !!".
                                Toast.makeText(TchViewUpdatePeriodAttendanceActivity.this, response.body().getData()+ " !!", Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                Toast.makeText(TchViewUpdatePeriodAttendanceActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<CreateAtten> call, Throwable t)
                        {

                            if (pDialog.isShowing())
                                pDialog.dismissWithAnimation();

                            Toast.makeText(TchViewUpdatePeriodAttendanceActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
            else
            {
                // Offline, the dialog has already been shown, so it is dismissed here before the
                // toast and the error dialog.
                if (pDialog.isShowing())
                    pDialog.dismissWithAnimation();
                Toast.makeText(TchViewUpdatePeriodAttendanceActivity.this,getResources().getString(R.string.dataConnectionNO),Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key; true is returned for every item, so
        // all menu selections are consumed here.
        if(item.getItemId() == android.R.id.home)
        {
            super.onBackPressed();
        }
        return true;
    }

    /**
     * Fetches one period's attendance and binds it to the list; the arguments come from the Atten
     * extra and are sent with the stored credentials and eid.
     */
    private void getDataFromServer(Integer attId, Integer clsId, Integer secId, Integer periodId, Integer subId, String UpdatedDate)
    {
        if(AndroidUtils.isInternetConnected(this))
        {
            SweetAlertDialog pDialog=new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            pDialog.show();

            // An id of 0 is passed to the API call as null instead of as 0.
            if(attId==0)
                attId=null;

            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).GetStudentPeriodAttendanceJson(mUsername,mPassword,eid,attId,clsId,secId,periodId,subId,UpdatedDate).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Here status is read as an int from the raw JsonObject, unlike the string
                        // comparison used on submit.
                        if ((response.body() != null) && (response.body().get("status").getAsInt()==1))
                        {
                            Gson gson = new Gson();
                            // Gson maps the whole reply, status included, onto
                            // ViewUpdatePeriodAtten.
                            mViewUpdateAttn = gson.fromJson(response.body(), ViewUpdatePeriodAtten.class);
                            // Header and button are revealed on any status 1 reply, even one whose
                            // data list is empty.
                            ll_Header.setVisibility(View.VISIBLE);
                            ll_button.setVisibility(View.VISIBLE);

                            if (pDialog.isShowing())
                                pDialog.dismissWithAnimation();

                            // The adapter is attached only when there is at least one student;
                            // otherwise the RecyclerView keeps whatever it had.
                            if (mViewUpdateAttn!=null && mViewUpdateAttn.getData()!=null && mViewUpdateAttn.getData()!=null && mViewUpdateAttn.getData().size()>0)
                            {
                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(TchViewUpdatePeriodAttendanceActivity.this);
                                rv_ViewUpdateStudentAttendance.setLayoutManager(mLayoutManager);
                                // The adapter receives the data list, and submit later reads the
                                // rows back through the adapter's static mList.
                                AdapeterForViewUpdateAttendance mAdapter = new AdapeterForViewUpdateAttendance(TchViewUpdatePeriodAttendanceActivity.this,mViewUpdateAttn.getData());
                                rv_ViewUpdateStudentAttendance.setAdapter(mAdapter);
                                rv_ViewUpdateStudentAttendance.setItemAnimator(new DefaultItemAnimator());
                            }
                        }
                        else
                        {
                            // The dialog is dismissed first so the error toast is not hidden
                            // behind it.
                            if (pDialog.isShowing())
                                pDialog.dismissWithAnimation();

                            // On a non-success body the server's "err" text is shown, and a body
                            // without "err" shows the generic message instead.
                            String message = response.body() != null && response.body().has("err") && !response.body().get("err").isJsonNull()
                                    ? response.body().get("err").getAsString() + " !!"
                                    : getResources().getString(R.string.somethingwentwrong);
                            Toast.makeText(TchViewUpdatePeriodAttendanceActivity.this,message,Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                        // Network or parsing failures end here with the generic message.
                        if (pDialog.isShowing())
                            pDialog.dismissWithAnimation();

                        Toast.makeText(TchViewUpdatePeriodAttendanceActivity.this,getResources().getString(R.string.somethingwentwrong),Toast.LENGTH_SHORT).show();
                    }
                });
            }
            catch (Exception e)
            {
                // An exception while building or enqueuing the call only closes the dialog and
                // logs; no message is shown.
                if (pDialog.isShowing())
                    pDialog.dismissWithAnimation();
                e.printStackTrace();
            }
        }
        else
        {
            // Unlike submit, no progress dialog exists yet in the offline case, so only the toast
            // and error dialog appear.
            Toast.makeText(TchViewUpdatePeriodAttendanceActivity.this,getResources().getString(R.string.dataConnectionNO),Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Binds the views used by the submit handler and the fetch callbacks; the header id is spelled
     * ll_hearder in the layout.
     */
    private void findViewByIds() {
        rv_ViewUpdateStudentAttendance = (RecyclerView) findViewById(R.id.rv_ViewUpdateStudentAttendance);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        ll_Header = (LinearLayout) findViewById(R.id.ll_hearder);
        ll_button = (LinearLayout) findViewById(R.id.ll_button);
    }
}
