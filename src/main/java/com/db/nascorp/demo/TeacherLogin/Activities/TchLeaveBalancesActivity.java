/*
 * Shows a teacher's leave balances on a portrait-locked screen. onCreate binds the list, sets up
 * the toolbar with a custom title view, then calls getDataFromServer. That method shows a blocking
 * progress dialog, reads the stored login values and enqueues an asynchronous Retrofit call. Its
 * callback closes the dialog and, when the JSON body has status 1 and a non-empty data list,
 * passes the Gson-parsed LeaveBalance to mMakeListOfLeaveBalance, which attaches a vertical
 * adapter. A null body, a call failure or no connectivity ends in a toast.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.SelfLeave.LeaveBalance;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForLeaveBalance;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchLeaveBalancesActivity extends AppCompatActivity {
    private SweetAlertDialog dialog;
    private String mUsername,mPassword;
    /**
     * Starts at 0 and is overwritten from preferences before each request.
     */
    private int eid=0;
    private Toolbar toolbar;
    private RecyclerView Rv_Leave_Balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_leave_balances);

        //portrait feature
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The RecyclerView has to be bound before the request is sent, because the response
        // callback fills it.
        findViewByIDs();

        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // getSupportActionBar returns this toolbar here only because setSupportActionBar was
        // called just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.leave_Balance));
        // Hides the built-in title so only the custom toolbar_title view shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getDataFromServer();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow acts like back; every item is reported as handled because true is always
        // returned.
        if (item.getItemId() ==android.R.id.home)
            onBackPressed();
        return true;
    }

    private void getDataFromServer() {

            //Show dialog
            dialog = new SweetAlertDialog(TchLeaveBalancesActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            // Not cancelable, so the user waits until the response, the failure or the offline
            // branch dismisses it.
            dialog.setCancelable(false);
            dialog.show();

        // Missing keys fall back to empty strings and eid 0, and the request is still sent with
        // those values.
        SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = mSharedPreferences.getString("Username","");
        mPassword = mSharedPreferences.getString("Password","");
        eid = mSharedPreferences.getInt("eid",0);

        if (AndroidUtils.isInternetConnected(TchLeaveBalancesActivity.this)) {
            try{

                Call<JsonObject> call = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getTchSelfLeavesBalance(
                        mUsername, mPassword,eid);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // The dialog is a shared field, so each path checks isShowing before the
                        // animated dismiss.
                        if (dialog.isShowing()){
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null){
                            // Only status 1 counts as success; any other status closes the dialog
                            // without a message.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1){

                                LeaveBalance mLeaveBalance = new Gson().fromJson(response.body(), LeaveBalance.class);

                                // A null or empty data list leaves the list unbound and shows
                                // nothing.
                                if (mLeaveBalance.getData() !=null && mLeaveBalance.getData().size()>0) {
                                 mMakeListOfLeaveBalance(mLeaveBalance);
                                }

                            }

                        } else {
                            // Retrofit leaves the body null for non-2xx responses, so those land
                            // here.
                            Toast.makeText(TchLeaveBalancesActivity.this,
                                    getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Reached on network errors or when the response cannot be converted to
                        // JsonObject.
                        if (dialog.isShowing()){
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchLeaveBalancesActivity.this,
                                getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {

            // Offline branch: no request is made, so the dialog is closed here before the toast
            // and error dialog.
            if (dialog.isShowing()){
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO)
                    , Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(TchLeaveBalancesActivity.this);

        }
    }

    private void mMakeListOfLeaveBalance(LeaveBalance mLeaveBalance) {

        try {
            // Repeats the non-empty check so the method can be called on its own without an empty
            // adapter being set.
            if (mLeaveBalance.getData() != null && !mLeaveBalance.getData().isEmpty()) {
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(TchLeaveBalancesActivity.this);
                Rv_Leave_Balance.setLayoutManager(mLayoutManager);
                Rv_Leave_Balance.setItemAnimator(new DefaultItemAnimator());
                AdapterForLeaveBalance mAdapterForLeaveBalance = new AdapterForLeaveBalance(TchLeaveBalancesActivity.this, mLeaveBalance.getData(),1);
                Rv_Leave_Balance.setAdapter(mAdapterForLeaveBalance);

            }
        } catch (Exception e) {
            // Any exception while building the list is passed to the shared handler instead of
            // crashing the screen.
            AndroidUtils.handleException(e);
        }

    }
    private void findViewByIDs(){

        Rv_Leave_Balance = findViewById(R.id.Rv_Leave_Balance);
    }

}
