/*
 * Loads the logged-in student's certificates from the server. onCreate binds the views, sets up
 * the toolbar and then calls getDataFromServer. That method reads the stored username, password
 * and sid from the "LoginDetails" preferences and sends them through
 * ApiInterface.getStuCertificates. A progress dialog that cannot be cancelled covers the screen
 * while the request runs. It is dismissed in both Retrofit callbacks, or at once when there is no
 * connection. A response with status 1 is parsed with Gson into Circulars, and any other response
 * shows the server's "err" text as a toast.
 */
package com.db.nascorp.demo.StudentLogin.Activities.GoogleMap;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Circulars.Circulars;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class StudentCertificatesActivity extends AppCompatActivity {

    /**
     * Filled from preferences in getDataFromServer; each is an empty string when nothing is stored
     * under its key.
     */
    private String mUsername, mPassword;
    private RecyclerView mRecyclerStuCertificates;
    private LinearLayout ll_parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_certificates);
        // The system picks the orientation from the sensor and user settings instead of locking
        // it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Must run after setContentView, because the bound fields stay null until the layout is
        // inflated.
        findViewByIDs();

        //Toolbar:-
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar on the line above must run first, or requireNonNull throws a
        // NullPointerException here.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.circulars));
        // The built-in title is hidden so that only the custom toolbar_title text is shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getDataFromServer();
    }

    /**
     * Fetches the certificate data asynchronously and shows a progress dialog for the length of
     * the request; results and errors come back through the Retrofit callbacks below.
     */
    private void getDataFromServer() {

        //Fetching login details from shared preferences
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", Activity.MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        // When no sid has been stored, it defaults to 0 and is still sent in the request.
        int sid = sharedPreferences.getInt("sid", 0);

        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // Because the dialog is not cancellable, only the callbacks or the offline branch below
        // can close it.
        pDialog.setCancelable(false);
        pDialog.show();

        // Connectivity is checked before any Retrofit object is built, so an offline device makes
        // no request at all.
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                Retrofit retrofit = Api.getRetrofitInstanceForAfterLogin();
                ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                Call<JsonObject> call = apiInterface.getStuCertificates(mUsername, mPassword, sid);
                // enqueue returns immediately, and on Android Retrofit delivers onResponse and
                // onFailure on the main thread, so the toasts and dialog calls there are allowed.
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (pDialog.isShowing())
                            pDialog.dismissWithAnimation();
                        if (response.body() != null) {

                            // A status of 1 marks success; any other value goes to the else
                            // branch.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {

                                Circulars circulars1 = new Gson().fromJson(response.body(), Circulars.class);

                            } else {
                                // On a non-success status, the server's own "err" message is shown
                                // to the user.
                                Toast.makeText(StudentCertificatesActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Retrofit gives a null body for unsuccessful HTTP codes, so that case
                            // ends up here with a generic message.
                            Toast.makeText(StudentCertificatesActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (pDialog.isShowing())
                            pDialog.dismissWithAnimation();
                        // Reached on network errors or when the response cannot be converted to a
                        // JsonObject.
                        Toast.makeText(StudentCertificatesActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // Errors thrown while creating or enqueuing the call are only printed.
                e.printStackTrace();
            }
        } else {
            // Dismissed without animation, because the error toast and dialog follow straight
            // away.
            if (pDialog.isShowing())
                pDialog.dismiss();
            Toast.makeText(StudentCertificatesActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            // A shared error dialog from AndroidUtils is shown in addition to the toast.
            AndroidUtils.errorDialogShow(StudentCertificatesActivity.this);
        }
    }//getDataFromServer..

    /**
     * Binds the layout views to fields; onCreate calls it before the toolbar setup and before the
     * request.
     */
    private void findViewByIDs(){
        mRecyclerStuCertificates=findViewById(R.id.mRecyclerStuCertificates);
        ll_parent=findViewById(R.id.ll_parent);
    }

}
