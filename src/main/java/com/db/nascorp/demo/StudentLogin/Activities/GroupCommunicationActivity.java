/*
 * Lists the communication groups of the logged-in user. onCreate sets up the toolbar and reads the
 * credentials, user type and numeric ids from the "LoginDetails" preferences. For an admin viewing
 * a student dashboard it falls back to a second preference file, then it calls getDataFromServer.
 * That method shows a blocking progress dialog and, when online, sends one Retrofit request chosen
 * by user type. The JSON reply is parsed with Gson into StudentGroups and shown in a RecyclerView,
 * or a no-data background is set. The options menu fetches useful links asynchronously and shows
 * its links item only when some exist.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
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
import com.db.nascorp.demo.StudentLogin.Entity.Groups.StudentGroups;
import com.db.nascorp.demo.StudentLogin.Entity.Profile.UseFulLinks;
import com.db.nascorp.demo.StudentLogin.Entity.Profile.UseFulLinksCallback;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForGroupComm;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupCommunicationActivity extends AppCompatActivity {

    private String mUsername,mPassword, mUserType;
    private RecyclerView RV_GroupComm;
    private LinearLayout ll_parent;
    private StudentGroups mStudentGroupsObj;
    /**
     * The ids default to 0, which the code treats as unset. Students send sid and pid; teachers
     * and admins send eid.
     */
    private int sid=0,pid=0, eid=0;
    /**
     * Read with a default of 0, so it is never null after onCreate. The value 3 marks an admin
     * viewing a student dashboard, which changes both the id lookup and the back handling.
     */
    private Integer adminStudentDashboard = null;
    /**
     * Assigned only inside the asynchronous links callback, and only when a non-empty list
     * arrives.
     */
    private UseFulLinks mUseFulLinks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_communication);

        findViewByIDs();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        final TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.GroupCommunication));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        mUserType = sharedPreferences.getString("UserType", "");
        sid= sharedPreferences.getInt("sid",0);
        pid = sharedPreferences.getInt("pid", 0);
        eid = sharedPreferences.getInt("eid", 0);

        adminStudentDashboard = sharedPreferences.getInt("AdminStudentDashboard", 0);
        // Example: an admin opening a student's dashboard has AdminStudentDashboard 3 and sid 0 in
        // the main file, so sid and pid are both read from "LoginDetailsForAdminStudentDashboard".
        // Both values are replaced even if only one of them was 0.
        if(adminStudentDashboard==3 && (sid==0 || pid==0)){
            SharedPreferences adminStudentDashboardSharedPreferences = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
            sid= adminStudentDashboardSharedPreferences.getInt("sid",0);
            pid = adminStudentDashboardSharedPreferences.getInt("pid", 0);
        }

        // Runs after the user type and all ids are read, because the request uses them.
        getDataFromServer();
    }

    private void findViewByIDs() {
        RV_GroupComm = (RecyclerView) findViewById(R.id.RV_GroupComm);
        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.usefull_links, menu);
        MenuItem menuItem = menu.findItem(R.id.action_links);
        // The menu is returned before the links arrive; onSuccess later changes the visibility of
        // the captured MenuItem. Until then the item keeps the visibility set in the menu
        // resource, and a null or empty result changes neither the field nor the item.
        new AndroidUtils().mGetUseFulLinks(GroupCommunicationActivity.this, "stuGrpCom", new UseFulLinksCallback() {
            @Override
            public void onSuccess(UseFulLinks useFulLinks) {
                if(useFulLinks!=null && useFulLinks.getWebLinks()!=null && !useFulLinks.getWebLinks().isEmpty()){
                    mUseFulLinks = useFulLinks;
                    menuItem.setVisible(mUseFulLinks.getWebLinks()!=null &&  !mUseFulLinks.getWebLinks().isEmpty());
                }
            }

            @Override
            public void onError(String errorMessage) {
                Toast.makeText(GroupCommunicationActivity.this, errorMessage,Toast.LENGTH_SHORT).show();
            }
        });
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home){
            onBackPressed();
        } else if(id==R.id.action_links){
            // Shows the links that the menu callback stored.
            new AndroidUtils().showUsefulLinksDialog(GroupCommunicationActivity.this, mUseFulLinks);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // An admin viewing a student dashboard gets plain back navigation. Everyone else goes
        // through MySharedPefrences.mGetLoginDetails with the stored credentials, falling back to
        // the default back behaviour only if that call throws.
        if(adminStudentDashboard==3){
            super.onBackPressed();
        } else{
            try{
                MySharedPefrences.mGetLoginDetails(GroupCommunicationActivity.this,mUsername, mPassword);
            }catch (Exception e){
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }

    private void getDataFromServer() {
        try{
            // The dialog is non-cancelable; onResponse, onFailure and the offline branch each
            // dismiss it.
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            pDialog.show();
            if(AndroidUtils.isInternetConnected(this)){
                try{
                    ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    Call<JsonObject> call=null;
                    // Matching is case-insensitive. Any user type other than these three leaves
                    // call null, and then no request is sent.
                    if(mUserType.equalsIgnoreCase("Student"))
                        call =apiInterface.getStudentGroups(mUsername, mPassword, sid, pid);
                    else if(mUserType.equalsIgnoreCase("Teacher"))
                        call =apiInterface.getEmployeeGroups(mUsername, mPassword, eid);
                    else if(mUserType.equalsIgnoreCase("Admin"))
                        call =apiInterface.getAdminGroups(mUsername, mPassword, eid);
                    // enqueue runs the request off the main thread, and Retrofit delivers
                    // onResponse or onFailure on the Android main thread, where the views are
                    // updated.
                    if(call!=null){
                        call.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // A response with a null body, including HTTP error responses,
                                // closes the dialog and shows a general error.
                                if(response.body()!=null)
                                {
                                    if(pDialog.isShowing()){
                                        pDialog.dismissWithAnimation();
                                    }
                                    // A status of 1 means success; any other value shows the
                                    // server's "err" text. Both fields are read directly from the
                                    // JSON object, so the reply must contain them.
                                    if(response.body()!=null && response.body().get("status").getAsInt()==1){
                                        Gson gson=new Gson();
                                        // The whole response object is mapped, so the fields of
                                        // StudentGroups must match the JSON keys.
                                        mStudentGroupsObj=gson.fromJson(response.body(), StudentGroups.class);
                                        // A missing or empty data list sets the no_data drawable
                                        // as the parent background instead of attaching an
                                        // adapter.
                                        if(mStudentGroupsObj.getData()!=null && !mStudentGroupsObj.getData().isEmpty()){
                                            LinearLayoutManager llm = new LinearLayoutManager(GroupCommunicationActivity.this);
                                            RV_GroupComm.setLayoutManager(llm);
                                            RV_GroupComm.setItemAnimator(new DefaultItemAnimator());
                                            AdapterForGroupComm groupCommAdapter = new AdapterForGroupComm(GroupCommunicationActivity.this, mStudentGroupsObj.getData());
                                            RV_GroupComm.setAdapter(groupCommAdapter);
                                        } else{
                                            ll_parent.setBackground(ContextCompat.getDrawable(GroupCommunicationActivity.this, R.drawable.no_data));
                                        }
                                    } else{
                                        Toast.makeText(GroupCommunicationActivity.this,response.body().get("err").getAsString(),Toast.LENGTH_SHORT).show();
                                    }
                                } else{
                                    if(pDialog.isShowing()){
                                        pDialog.dismissWithAnimation();
                                    }
                                    Toast.makeText(GroupCommunicationActivity.this,getResources().getString(R.string.somethingwentwrong),Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if(pDialog.isShowing()){
                                    pDialog.dismissWithAnimation();
                                }
                                Toast.makeText(GroupCommunicationActivity.this,getResources().getString(R.string.somethingwentwrong),Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            } else{
                if(pDialog.isShowing()){
                    pDialog.dismissWithAnimation();
                }
                Toast.makeText(GroupCommunicationActivity.this,getResources().getString(R.string.dataConnectionNO),Toast.LENGTH_SHORT).show();
                // Without a connection, an error dialog from AndroidUtils is shown as well as the
                // toast.
                AndroidUtils.errorDialogShow(GroupCommunicationActivity.this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
