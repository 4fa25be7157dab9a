/*
 * Shows the circulars list for a teacher or an admin, fetched in one asynchronous request.
 * onCreate sets up the toolbar and the shared text-to-speech engine and reads the stored
 * credentials. It then works out the mode and passes it, with any "CircularID" extra, to
 * mGetDataFromServer. That method picks the admin or teacher endpoint and shows a blocking
 * progress dialog. From the reply it fills the list, shows an empty-state background or shows an
 * error. onDestroy releases the speech engine started in onCreate.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.db.nascorp.demo.TeacherLogin.Activities.EmployeeChat.TchAddCircularActivity;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.db.nascorp.demo.Utils.TextToSpeechHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Circulars for a teacher (mFromStudentOrTeacher 2) or an admin (3, who may also add one). Without
 * the extra (notifications) the stored user type decides; "CircularID" marks the notified circular.
 */
public class TchCircularActivity extends AppCompatActivity {

    private RecyclerView rv_forCirculars;
    private LinearLayout ll_parent;
    /**
     * Fields because both mGetDataFromServer and onBackPressed use them after onCreate has
     * finished.
     */
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_circular);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        rv_forCirculars = findViewById(R.id.rv_forCirculars);
        ll_parent = findViewById(R.id.ll_parent);
        FloatingActionButton fab_add_circular = findViewById(R.id.fab_add_circular);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.circulars));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // AdapterForCirculars reads circulars aloud through the shared engine
        TextToSpeechHelper.initializeTextToSpeech(this);

        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = preferences.getString("Username", "");
        mPassword = preferences.getString("Password", "");
        String mUserType = preferences.getString("UserType", "");
        // An explicit extra always wins. Without it, an admin user type (matched ignoring case)
        // gives 3 and anything else gives 2. For example, UserType "Admin" with no extra yields 3,
        // while an extra of 2 keeps teacher mode even for an admin.
        int mFromStudentOrTeacher = getIntent().getIntExtra("mFromStudentOrTeacher", mUserType.equalsIgnoreCase("admin") ? 3 : 2);

        // Only mode 3 shows the add button, which opens TchAddCircularActivity; the list itself is
        // loaded only from onCreate.
        if (mFromStudentOrTeacher == 3) {
            fab_add_circular.setVisibility(View.VISIBLE);
            fab_add_circular.setOnClickListener(v -> startActivity(new Intent(this, TchAddCircularActivity.class)));
        } else {
            fab_add_circular.setVisibility(View.GONE);
        }
        // CircularID is null when the intent carries no such extra; it is handed to the adapter
        // unchanged.
        mGetDataFromServer(mFromStudentOrTeacher == 3, getIntent().getStringExtra("CircularID"));
    }

    /**
     * isAdmin selects which endpoint is called; both replies are parsed the same way into
     * Circulars.
     */
    private void mGetDataFromServer(boolean isAdmin, String mCircularID) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        // Not cancelable, so it stays until a callback or the offline branch closes it.
        dialog.show();

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface api = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // The admin call takes a third argument, passed here as null.
                Call<JsonObject> call = isAdmin ? api.getCircularsForAdmin(mUsername, mPassword, null) : api.getCircularsForTeacher(mUsername, mPassword);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // Closed before the reply is examined so it disappears on every path;
                        // isShowing prevents a second dismiss.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // A null body, as Retrofit gives for non-2xx replies, closes the dialog
                        // and shows nothing more.
                        if (response.body() != null) {
                            if (response.body().get("status").getAsInt() == 1) {
                                Circulars entity = new Gson().fromJson(response.body(), Circulars.class);
                                // Here getData() is the list itself; null or empty shows the
                                // no_data background instead of a list.
                                if (entity.getData() != null && !entity.getData().isEmpty()) {
                                    rv_forCirculars.setLayoutManager(new LinearLayoutManager(TchCircularActivity.this));
                                    rv_forCirculars.setItemAnimator(new DefaultItemAnimator());
                                    rv_forCirculars.setAdapter(new AdapterForCirculars(TchCircularActivity.this, entity.getData(), mCircularID));
                                } else {
                                    ll_parent.setBackground(ContextCompat.getDrawable(TchCircularActivity.this, R.drawable.no_data));
                                }
                            } else {
                                // A status other than 1 shows the server's err text.
                                Toast.makeText(TchCircularActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchCircularActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // Only exceptions thrown while building or enqueuing land here; request failures
                // go to onFailure.
                AndroidUtils.handleException(e);
            }
        } else {
            // Offline: no request is sent, the dialog closes at once, then a toast and the shared
            // error dialog appear.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Pairs with initializeTextToSpeech in onCreate, so the shared engine is shut down when this
     * screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        TextToSpeechHelper.shutdownTextToSpeech();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Passes the stored credentials to MySharedPefrences.mGetLoginDetails; the default back
     * behaviour runs only if that call throws.
     */
    @Override
    public void onBackPressed() {
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            AndroidUtils.handleException(e);
        }
    }
}
