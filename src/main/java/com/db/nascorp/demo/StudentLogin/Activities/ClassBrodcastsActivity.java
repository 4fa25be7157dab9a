/*
 * Shows a list of class broadcasts loaded from the server, picking the request by the integer
 * extra mFromStudentOrTeacher: 1 calls getStudentClassBroadcast with sid, 2 calls
 * getEmployeeClassBroadcast with eid, and 3 calls getAdminClassBroadcast with eid. onCreate reads
 * credentials and ids from SharedPreferences, then getClassBroadcastsFromServer shows a blocking
 * progress dialog and enqueues the request. On status 1 it parses the body with Gson into
 * ClassBroadcast and passes its messages, cursor and has-next flag to setListOfMessages, which
 * builds the RecyclerView adapter. In mode 2, getDataFromServer also loads class sections into the
 * static mClassSection, and the floating button opens the compose screen. The progress dialog
 * field is shared by both requests.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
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
import com.db.nascorp.demo.StudentLogin.Entity.ClassBroadCast.ClassBroadcast;
import com.db.nascorp.demo.StudentLogin.Entity.ClassBroadCast.ClassBroadcastMessage;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForClassBroadcast;
import com.db.nascorp.demo.TeacherLogin.Activities.TchComposeClassBroadcastActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.ClassBroadCast.TchClassBroadcast;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassBrodcastsActivity extends AppCompatActivity {

    /**
     * Login credentials sent with every request; both fall back to an empty string when the
     * preference is missing.
     */
    private String mUsername, mPassword;

    /**
     * Ids read from preferences, each 0 when absent; sid goes to the mode 1 request and eid to the
     * mode 2 and 3 requests.
     */
    private int sid = 0, pid = 0, eid = 0;

    private RecyclerView RV_Classbroadcast;

    private FrameLayout ll_parent;

    /**
     * Cursor returned by the last successful list response; it starts at 1, matching the first
     * page requested in onCreate.
     */
    private int mCursor = 1;

    /**
     * The response's hn flag, forwarded to the adapter together with mCursor.
     */
    private boolean mHasNext = false;

    private FloatingActionButton floating_action_button;

    /**
     * Mode taken from the launching Intent; 0 when the extra is absent, and in that case no list
     * request is sent.
     */
    private int mFromWhere = 0;
    /**
     * Static, so the parsed sections outlive this activity instance, and a later failed load
     * leaves the previous value in place.
     */
    public static TchClassBroadcast mClassSection;

    /**
     * Boxed, but compared with == 3 against an int literal, so it is unboxed and compared by value
     * rather than by reference.
     */
    private Integer adminStudentDashboard = null;

    /**
     * Created anew by each getClassBroadcastsFromServer call and dismissed from whichever callback
     * or offline branch finishes first.
     */
    private SweetAlertDialog dialog;

    /**
     * Last successfully parsed list response, overwritten by each status 1 reply.
     */
    private ClassBroadcast mStudentClassBroadObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_brodcasts);
        findViewByIDs();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        tv_title.setText(getResources().getString(R.string.ClassBrodcasts));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences prefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = prefs.getString("Username", "");
        mPassword = prefs.getString("Password", "");
        sid = prefs.getInt("sid", 0);
        pid = prefs.getInt("pid", 0);
        eid = prefs.getInt("eid", 0);
        // The value 3 switches both the id source below and the behaviour of onBackPressed.
        adminStudentDashboard = prefs.getInt("AdminStudentDashboard", 0);
        // Example: with the flag 3 and sid stored as 0, sid and pid are both re-read from the
        // second preferences file, even if pid was non-zero; eid and the credentials still come
        // from LoginDetails.
        if (adminStudentDashboard == 3 && (sid == 0 || pid ==0)){
            prefs =  getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
            sid = prefs.getInt("sid", 0);
            pid = prefs.getInt("pid", 0);
        }

        try{
            mFromWhere = getIntent().getIntExtra("mFromStudentOrTeacher",0);
        }catch (Exception e){
            e.printStackTrace();
        }

        // In mode 1 the title is swapped to another string only when the installed package name
        // equals the one tested; every other build keeps the default title.
        if (mFromWhere == 1){
            if (getPackageName().equalsIgnoreCase("com.db.nascorp.sbfz"))
                tv_title.setText(getResources().getString(R.string.cbse_circulars));
        }
        // The first page is requested before getDataFromServer so that the shared dialog field
        // already holds the progress dialog created here.
        getClassBroadcastsFromServer(1);

        // Teacher mode additionally loads class sections and reveals the floating button, which
        // the student branch hides.
        if (mFromWhere == 2){
            getDataFromServer();
            floating_action_button.show();
            floating_action_button.setOnClickListener(v -> {
                startActivity(new Intent(this, TchComposeClassBroadcastActivity.class));
                // Finishing here means that leaving the compose screen does not come back to this
                // possibly stale list.
                finish();
            });
        }
    }

    private void findViewByIDs(){
        RV_Classbroadcast = findViewById(R.id.RV_Classbroadcast);
        floating_action_button = findViewById(R.id.floating_action_button);
        ll_parent = findViewById(R.id.ll_parent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the Up button is handled, and it is routed through onBackPressed; every item
        // returns true, so every menu click is reported as consumed.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                break;

        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // A flag of 3 gives the plain back behaviour; otherwise the stored credentials are handed
        // to mGetLoginDetails, and the normal back action runs only if that call throws.
        if (adminStudentDashboard == 3){
            super.onBackPressed();
        }else {
            try{
                MySharedPefrences.mGetLoginDetails(ClassBrodcastsActivity.this,mUsername,mPassword);
            }catch (Exception e){
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }

    private void getClassBroadcastsFromServer(int cursor) {
        // The dialog cannot be cancelled, so the screen stays blocked until a callback or the
        // offline branch dismisses it.
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        // The three branches differ only in endpoint, id and error handling: mode 1 shows the
        // server's err text, while modes 2 and 3 stay silent on a non-1 status and catch parse
        // errors.
        if (mFromWhere == 1){
            // The compose button is only relevant to mode 2, so it is hidden for students.
            floating_action_button.hide();
            if (AndroidUtils.isInternetConnected(ClassBrodcastsActivity.this)) {
                try {
                    // The cursor is sent as a string; in this class the method is only ever called
                    // with 1.
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .getStudentClassBroadcast(mUsername, mPassword, sid, String.valueOf(cursor))
                            .enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                    // Retrofit gives a null body for non-2xx responses, in which
                                    // case only the dialog is dismissed and nothing else is shown.
                                    JsonObject jsonObject = response.body();
                                    if (dialog.isShowing()){
                                        dialog.dismissWithAnimation();
                                    }
                                    if (jsonObject != null) {
                                        int status = jsonObject.get("status").getAsInt();
                                        // A status of 1 marks success; any other value makes the
                                        // server's "err" field appear as a toast.
                                        if (status == 1) {
                                            Gson gson = new Gson();
                                            mStudentClassBroadObj = gson.fromJson(jsonObject, ClassBroadcast.class);
                                            // Cursor and has-next are stored in fields and also
                                            // passed straight to the adapter through
                                            // setListOfMessages.
                                            mCursor = mStudentClassBroadObj.getData().getCursor();
                                            mHasNext = mStudentClassBroadObj.getData().isHn();
                                            setListOfMessages(mStudentClassBroadObj.getData().getMessages(),mCursor, mHasNext);
                                        } else {
                                            Toast.makeText(ClassBrodcastsActivity.this, jsonObject.get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    if (dialog.isShowing()){
                                        dialog.dismissWithAnimation();
                                    }
                                    Toast.makeText(ClassBrodcastsActivity.this, ClassBrodcastsActivity.this.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                                }
                            });
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                // The isShowing check guards against dismissing a dialog that has already gone.
                if (dialog.isShowing()){
                    dialog.dismissWithAnimation();
                }
                    Toast.makeText(ClassBrodcastsActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    // When offline, both a short toast and the shared error dialog are shown.
                    AndroidUtils.errorDialogShow(ClassBrodcastsActivity.this);
            }
        }else if (mFromWhere == 2){
            if (AndroidUtils.isInternetConnected(ClassBrodcastsActivity.this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .getEmployeeClassBroadcast(mUsername, mPassword, eid, String.valueOf(cursor))
                            .enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                    JsonObject jsonObject = response.body();
                                    if (dialog.isShowing()){
                                        dialog.dismissWithAnimation();
                                    }
                                    if (jsonObject != null) {
                                        // Unlike mode 1, a malformed body here is caught and
                                        // logged, so the callback does not throw.
                                        try{
                                            int status = jsonObject.get("status").getAsInt();
                                            if (status == 1) {
                                                Gson gson = new Gson();
                                                mStudentClassBroadObj = gson.fromJson(jsonObject, ClassBroadcast.class);
                                                mCursor = mStudentClassBroadObj.getData().getCursor();
                                                mHasNext = mStudentClassBroadObj.getData().isHn();
                                                setListOfMessages(mStudentClassBroadObj.getData().getMessages(),mCursor, mHasNext);
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }

                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    if (dialog.isShowing()){
                                        dialog.dismissWithAnimation();
                                    }
                                    Toast.makeText(ClassBrodcastsActivity.this, ClassBrodcastsActivity.this.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                                }
                            });
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing()){
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(ClassBrodcastsActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(ClassBrodcastsActivity.this);
            }
        }else if (mFromWhere == 3){
            // The admin endpoint takes the same eid as the employee one and handles the response
            // the same way.
            if (AndroidUtils.isInternetConnected(ClassBrodcastsActivity.this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .getAdminClassBroadcast(mUsername, mPassword, eid, String.valueOf(cursor))
                            .enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                    JsonObject jsonObject = response.body();
                                    if (dialog.isShowing()){
                                        dialog.dismissWithAnimation();
                                    }
                                    if (jsonObject != null) {
                                        try{
                                            int status = jsonObject.get("status").getAsInt();
                                            if (status == 1) {
                                                Gson gson = new Gson();
                                                mStudentClassBroadObj = gson.fromJson(jsonObject, ClassBroadcast.class);
                                                mCursor = mStudentClassBroadObj.getData().getCursor();
                                                mHasNext = mStudentClassBroadObj.getData().isHn();
                                                setListOfMessages(mStudentClassBroadObj.getData().getMessages(),mCursor, mHasNext);
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }

                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    if (dialog.isShowing()){
                                        dialog.dismissWithAnimation();
                                    }
                                    Toast.makeText(ClassBrodcastsActivity.this, ClassBrodcastsActivity.this.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                                }
                            });
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing()){
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(ClassBrodcastsActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(ClassBrodcastsActivity.this);
            }
        }
    }

    /**
     * Each call creates a fresh layout manager and adapter, replacing any earlier list; the
     * adapter also receives cursor, hasNext and mFromWhere so it can vary by mode.
     */
    private void setListOfMessages(List<ClassBroadcastMessage> listOfData, int cursor, boolean hasNext) {
        try{
            // For a null or empty list, no adapter is set and the parent frame's background is
            // replaced by the no_data drawable.
            if (listOfData != null && !listOfData.isEmpty()) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                RV_Classbroadcast.setLayoutManager(linearLayoutManager);
                RV_Classbroadcast.setItemAnimator(new DefaultItemAnimator());
                AdapterForClassBroadcast adapterForClassBroadcast = new AdapterForClassBroadcast(this, listOfData, cursor, hasNext, mFromWhere);
                RV_Classbroadcast.setAdapter(adapterForClassBroadcast);
            } else {
                ll_parent.setBackground(ContextCompat.getDrawable(this, R.drawable.no_data));
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Re-reads the credentials and eid from LoginDetails, overwriting the values set in onCreate,
     * then requests this employee's class sections.
     */
    private void getDataFromServer(){
        try{
            SharedPreferences prefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
            mUsername = prefs.getString("Username", "");
            mPassword = prefs.getString("Password", "");
            eid = prefs.getInt("eid", 0);
            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .getEmployeeClassSection(mUsername, mPassword, eid)
                            .enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                    JsonObject jsonObject = response.body();
                                    if (jsonObject != null) {
                                        // Relies on getClassBroadcastsFromServer having created the
                                        // dialog first; otherwise this throws a
                                        // NullPointerException inside the callback.
                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }
                                        // A missing "status" field would make get return null, and
                                        // getAsInt would then throw inside this callback, where it
                                        // is not caught.
                                        int status = jsonObject.get("status").getAsInt();
                                        // The sections are stored only on status 1; any other
                                        // status leaves mClassSection unchanged without a message.
                                        if (status == 1) {
                                            Gson gson = new Gson();
                                            mClassSection = gson.fromJson(jsonObject, TchClassBroadcast.class);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    if (dialog.isShowing()){
                                        dialog.dismissWithAnimation();
                                    }
                                    Toast.makeText(ClassBrodcastsActivity.this, ClassBrodcastsActivity.this.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                                }
                            });
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                // This dialog may already have been dismissed by the list request's own offline
                // branch, which is why isShowing is checked first.
                if (dialog.isShowing()){
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(ClassBrodcastsActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(ClassBrodcastsActivity.this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
