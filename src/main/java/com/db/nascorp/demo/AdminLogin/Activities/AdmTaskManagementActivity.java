/*
 * Loads the employee's tasks in onCreate and gives them, with the response's cursor and isHn flag,
 * to AdapterForTaskManagement. An empty result hides the list and shows a no-data background
 * instead. The add button stays hidden unless the response allows creating. When tapped, it passes
 * the whole parsed TaskManagement on and closes this screen.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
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

import com.db.nascorp.demo.AdminLogin.Entity.TaskManagement.TaskManagement;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForTaskManagement;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's tasks (first page; AdapterForTaskManagement loads the next ones). The add button,
 * shown when the server allows creating, opens AdmAddNewTaskActivity with the loaded
 * TaskManagement, whose priority and frequency lists fill that form.
 */
public class AdmTaskManagementActivity extends AppCompatActivity {

    private RecyclerView mRecyclerViewTask;
    /**
     * The parent container, which gets the no-data drawable as its background when there are no
     * tasks.
     */
    private FrameLayout ll_parent;
    private FloatingActionButton floating_action_button;
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_task_management);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        mRecyclerViewTask = findViewById(R.id.mRecyclerViewTask);
        ll_parent = findViewById(R.id.ll_parent);
        floating_action_button = findViewById(R.id.floating_action_button);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText("Task Management");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        // The employee id from preferences. It is 0 when never stored and is sent unchanged.
        int eid = sharedPreferences.getInt("eid", 0);

        // Hidden until mSetData sees isCanCreate, so the button stays hidden on failure, with no
        // connection, or on an error status.
        floating_action_button.setVisibility(View.GONE);
        if (AndroidUtils.isInternetConnected(this)) {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            try {
                ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // The arguments are eid, the literal 1 and two nulls; nothing on this screen
                // changes them, so every onCreate sends the same request.
                apiService.getTaskManagementData(mUsername, mPassword, eid, 1, null, null).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // Only status 1 is parsed. Another status shows the server's err text, and
                        // a null body shows nothing.
                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                            TaskManagement mTaskManagement = new Gson().fromJson(response.body(), TaskManagement.class);
                            // With status 1 but no data object, nothing is set up: the button
                            // stays hidden, and neither an adapter nor the no-data background is
                            // applied.
                            if (mTaskManagement.getData() != null) {
                                mSetData(mTaskManagement);
                            }
                        } else if (response.body() != null) {
                            Toast.makeText(AdmTaskManagementActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AdmTaskManagementActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                AndroidUtils.handleException(e);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    private void mSetData(TaskManagement mTaskManagement) {
        if (mTaskManagement.getData().isCanCreate()) {
            floating_action_button.setVisibility(View.VISIBLE);
            floating_action_button.setOnClickListener(v -> {
                Intent intent = new Intent(this, AdmAddNewTaskActivity.class);
                // The whole response travels as the TaskManagementObj extra, which requires
                // TaskManagement to be Serializable or Parcelable.
                intent.putExtra("TaskManagementObj", mTaskManagement);
                startActivity(intent);
                // finish() takes this screen off the back stack, so leaving the add screen does
                // not return to this list.
                finish();
            });
        }
        // A null task list and an empty one are both treated as no data.
        if (mTaskManagement.getData().getTasks() != null && !mTaskManagement.getData().getTasks().isEmpty()) {
            mRecyclerViewTask.setVisibility(View.VISIBLE);
            mRecyclerViewTask.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerViewTask.setItemAnimator(new DefaultItemAnimator());
            // The cursor and isHn flag from the same response go with the first page, so the
            // adapter continues from where this request stopped.
            mRecyclerViewTask.setAdapter(new AdapterForTaskManagement(this, mTaskManagement.getData().getTasks(),
                    mTaskManagement.getData().getCursor(), mTaskManagement.getData().isHn()));
        } else {
            mRecyclerViewTask.setVisibility(View.GONE);
            // The RecyclerView is hidden, so only the parent's no-data background remains visible.
            ll_parent.setBackground(ContextCompat.getDrawable(this, R.drawable.no_data));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // mGetLoginDetails is called with the stored credentials; the default back behaviour and
        // the error report follow only if it throws.
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            AndroidUtils.handleException(e);
        }
    }
}
