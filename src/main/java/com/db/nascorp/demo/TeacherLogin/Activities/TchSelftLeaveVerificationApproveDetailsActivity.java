/*
 * Shows one self-leave request handed over in the intent and lets the user verify, approve or
 * reject it with a remark. onCreate reads the login credentials and ids from the "LoginDetails"
 * preferences and sets the panel mode from the "mFromWhere" extra. It fills the views from the
 * SelfLeaveData extra and starts getDataFromServer, which fetches the employee's leave balance and
 * passes it to mMakeListOfLeaveBalance for the list. The two buttons check the remark, ask for
 * confirmation, then send a status code through mLeaveVerifyAndReject in mode 2 or
 * mLeaveApprovedAndReject in mode 3. A response whose data is "OK" with status "1" closes the
 * screen.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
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
import com.db.nascorp.demo.TeacherLogin.Entity.SelfLeave.LeaveBalance;
import com.db.nascorp.demo.TeacherLogin.Entity.SelfLeave.SelfLeaveData;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForLeaveBalance;
import com.db.nascorp.demo.Utils.DownloadFileClass;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchSelftLeaveVerificationApproveDetailsActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private CircularImageView iv_CircularImageViewProfile;
    private TextView tv_name, tv_from;
    private TextView tv_to;
    private TextView tv_from_type, tv_to_type,
            tv_reason, tv_desc, tv_attachment;
    private EditText et_remarks;
    private Button btn_verify_approved, btn_reject;
    /**
     * Credentials sent with every request made here; read in onCreate and read again from the same
     * preferences in getDataFromServer.
     */
    private String mUsername, mPassword;
    /**
     * eid and uid come from preferences and default to 0; lid is the id of the leave record being
     * shown and is sent by both action requests, while uid is sent only by the approve or reject
     * request.
     */
    private int eid, uid, lid;
    /**
     * Panel mode: 2 means verification and 3 means approval. Any other value, including the
     * default 0 when the extra is missing, keeps the button text from the layout and makes both
     * buttons do nothing once the remark check passes.
     */
    private int mFromWhere = 0;
    private TextView tv_curr_status;
    private RecyclerView Rv_Leave_Balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_selft_leave_verification_approve_details);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //find view byIds
        findViewByIDs();
        //Setting Toolbar design
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if the theme supplies no action bar, which would stop onCreate
        // here.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.details_leave));
        // The title is shown by the custom toolbar_title TextView, so the default action bar title
        // is hidden to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //get login access
        SharedPreferences mShared = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = mShared.getString("Username", "");
        mPassword = mShared.getString("Password", "");
        eid = mShared.getInt("eid", 0);
        uid = mShared.getInt("uid", 0);
        // Every exception raised in the setup below is only printed, and the steps after the
        // failing one are skipped, including attaching the button listeners.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Bundle.getInt returns 0 when the key is absent, which leaves the buttons without
                // a mode.
                mFromWhere = bundle.getInt("mFromWhere");
            }
            if (mFromWhere == 2) {
                // 2: verifications panel
                btn_verify_approved.setText("Verify");
            } else if (mFromWhere == 3) {
                // 3: approve panel
                btn_verify_approved.setText("Approve");
            }

            // The leave record is passed as a Serializable extra; when it is null, no fields are
            // filled and no balance is requested.
            SelfLeaveData selfLeaveData = (SelfLeaveData) getIntent().getSerializableExtra("SelfLeaveObjDetails");
            if (selfLeaveData != null) {
                // lid has to be set here before either action button is pressed, because both
                // request methods send it.
                lid = selfLeaveData.getId();
                // The employee id arrives as a string and is parsed to an int for the balance
                // request; a non-numeric value throws NumberFormatException, which the outer catch
                // handles, so the views and listeners below are never set up.
                if (selfLeaveData.getEmpId() != null)
                    getDataFromServer(Integer.parseInt(selfLeaveData.getEmpId()));

                // A null or empty photo URL falls back to the default image under the after-login
                // base URL.
                if (selfLeaveData.getUrl() != null && !selfLeaveData.getUrl().equalsIgnoreCase("")) {
                    Picasso.with(this).load(selfLeaveData.getUrl()).into(iv_CircularImageViewProfile);
                } else {
                    Picasso.with(this).load(Api.BASE_URL_After_Login + "/images/stu.png").into(iv_CircularImageViewProfile);
                }
                tv_name.setText(selfLeaveData.getEmp());
                tv_from.setText(selfLeaveData.getFrom());
                tv_from_type.setText(selfLeaveData.getFromType());
                tv_to.setText(selfLeaveData.getTo());
                tv_to_type.setText(selfLeaveData.getToType());
                tv_reason.setText(selfLeaveData.getRsn());
                tv_desc.setText(selfLeaveData.getDesc());
                tv_curr_status.setText(selfLeaveData.getStatus());

                // The attachment row only becomes an underlined, clickable link when both the
                // attachment and its filename are present; otherwise the view keeps whatever the
                // layout sets.
                if (selfLeaveData.getAttachment() != null && selfLeaveData.getAttachment().getFilename() != null) {
                    tv_attachment.setText(selfLeaveData.getAttachment().getFilename());
                    SpannableString content = new SpannableString(selfLeaveData.getAttachment().getFilename());
                    // The underline spans the whole filename, from index 0 to its length, so it
                    // reads as a link.
                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                    tv_attachment.setText(content);
                    // Tapping the filename asks for confirmation before any download starts.
                    tv_attachment.setOnClickListener(view -> {
                        SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(TchSelftLeaveVerificationApproveDetailsActivity.this, SweetAlertDialog.WARNING_TYPE);
                        mSweetAlertDialog.setTitleText("Are you sure?")
                                .setContentText("Do you want to download the attachment!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismissWithAnimation();
                                    try {
                                        // The serving URL, target path and save filename all come
                                        // from the same attachment object; any exception from the
                                        // download is only printed.
                                        DownloadFileClass.mDownloadFileHere(TchSelftLeaveVerificationApproveDetailsActivity.this,
                                                selfLeaveData.getAttachment().getServingUrl(),
                                                selfLeaveData.getAttachment().getDownload_file_path(),
                                                selfLeaveData.getAttachment().getSavefilename());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                })
                                .setCancelText("No")
                                .setCancelClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismissWithAnimation();

                                })
                                .show();
                    });

                }
            }

            // The verify or approve button sends the positive status for the current mode, and
            // only after the user confirms in the dialog.
            btn_verify_approved.setOnClickListener(view -> {
                // The emptiness check compares the raw text against "", so a remark made only of
                // spaces passes it and is then sent as an empty string after trim.
                if (et_remarks != null && !et_remarks.getText().toString().equalsIgnoreCase("")) {
                    if (mFromWhere == 2) {
                        //verifications
                        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("Do you want to Verify the leave !")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismissWithAnimation();
                                    //verify
                                    mLeaveVerifyAndReject(4, et_remarks.getText().toString().trim());

                                })
                                .setCancelText("No")
                                .setCancelClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismissWithAnimation();
                                })
                                .show();

                    } else if (mFromWhere == 3) {
                        //approve
                        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("Do you want to approve the leave !")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismissWithAnimation();
                                    //Approve
                                    mLeaveApprovedAndReject(2, et_remarks.getText().toString().trim());


                                })
                                .setCancelText("No")
                                .setCancelClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismissWithAnimation();
                                })
                                .show();

                    }
                } else {
                    Toast.makeText(TchSelftLeaveVerificationApproveDetailsActivity.this, "Remarks can not be empty !!", Toast.LENGTH_SHORT).show();

                }

            });

            // The reject button uses the same remark rule and confirmation flow, but sends the
            // reject code for the current mode.
            btn_reject.setOnClickListener(view -> {
                if (et_remarks != null && !et_remarks.getText().toString().equalsIgnoreCase("")) {
                    if (mFromWhere == 2) {
                        //verifications
                        new SweetAlertDialog(TchSelftLeaveVerificationApproveDetailsActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("Do you want to reject the leave !")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismissWithAnimation();
                                    //reject at verification
                                    mLeaveVerifyAndReject(5, et_remarks.getText().toString().trim());

                                })
                                .setCancelText("No")
                                .setCancelClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismissWithAnimation();
                                })
                                .show();

                    } else if (mFromWhere == 3) {
                        //approve
                        new SweetAlertDialog(TchSelftLeaveVerificationApproveDetailsActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("Do you want to reject the leave !")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismissWithAnimation();
                                    //reject at approval
                                    mLeaveApprovedAndReject(3, et_remarks.getText().toString().trim());


                                })
                                .setCancelText("No")
                                .setCancelClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismissWithAnimation();
                                })
                                .show();

                    }
                } else {
                    Toast.makeText(TchSelftLeaveVerificationApproveDetailsActivity.this, "Remarks can not be empty !!", Toast.LENGTH_SHORT).show();

                }

            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Handles the verification panel's actions. It posts status and remarks with the credentials,
     * eid and lid to mVerifyOrRejected. The screen closes only when the body's data equals "OK"
     * and its status equals "1", compared case-insensitively; any other body shows the failure
     * toast.
     */
    private void mLeaveVerifyAndReject(final int status, String remarks) {
        SweetAlertDialog progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // The progress dialog cannot be dismissed by the user, so every path below dismisses it
        // itself: success, failure, and the offline branch.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // When there is no connection, no request is made; the method shows a toast and the shared
        // error dialog instead.
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin()
                        .create(ApiInterface.class)
                        .mVerifyOrRejected(mUsername, mPassword, eid, lid,
                                status, remarks)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // The isShowing guard avoids dismissing a dialog twice.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismissWithAnimation();
                                }
                                // A null body, which Retrofit returns for unsuccessful HTTP
                                // responses, dismisses the progress dialog and shows no message.
                                if (response.body() != null) {

                                    if (response.body().get("data").getAsString().equalsIgnoreCase("OK")
                                            && response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                        Toast.makeText(TchSelftLeaveVerificationApproveDetailsActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                        // finish closes this screen after a successful action,
                                        // which returns the user to the screen that opened it.
                                        finish();
                                    } else {
                                        Toast.makeText(TchSelftLeaveVerificationApproveDetailsActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();

                                    }

                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismissWithAnimation();
                                }
                                Toast.makeText(TchSelftLeaveVerificationApproveDetailsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Handles the approval panel's actions. It mirrors mLeaveVerifyAndReject, but calls
     * mApprovedOrRejected and also sends uid, the logged-in user id.
     */
    private void mLeaveApprovedAndReject(final int status, String remarks) {
        SweetAlertDialog progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin()
                        .create(ApiInterface.class)
                        .mApprovedOrRejected(mUsername, mPassword, eid, uid, lid,
                                status, remarks)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // As in the verification path, the progress dialog is dismissed
                                // before the body is inspected, so it closes whatever the outcome.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismissWithAnimation();
                                }
                                if (response.body() != null) {

                                    // The success rule is the same as for verification: data "OK"
                                    // and status "1", both compared as strings without regard to
                                    // case.
                                    if (response.body().get("data").getAsString().equalsIgnoreCase("OK")
                                            && response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                        Toast.makeText(TchSelftLeaveVerificationApproveDetailsActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        Toast.makeText(TchSelftLeaveVerificationApproveDetailsActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();

                                    }

                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismissWithAnimation();
                                }
                                Toast.makeText(TchSelftLeaveVerificationApproveDetailsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow acts like the back button; true is returned for every item, which
        // marks it as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    /**
     * Binds all views from the layout; the toolbar is looked up separately in onCreate.
     */
    private void findViewByIDs() {
        iv_CircularImageViewProfile = findViewById(R.id.iv_CircularImageViewProfile);
        tv_name = findViewById(R.id.tv_name);
        tv_from = findViewById(R.id.tv_from);
        tv_from_type = findViewById(R.id.tv_from_type);
        tv_to = findViewById(R.id.tv_to);
        tv_to_type = findViewById(R.id.tv_to_type);
        tv_reason = findViewById(R.id.tv_reason);
        tv_desc = findViewById(R.id.tv_desc);
        tv_attachment = findViewById(R.id.tv_attachment);
        et_remarks = findViewById(R.id.et_remarks);
        btn_verify_approved = findViewById(R.id.btn_verify_approved);
        btn_reject = findViewById(R.id.btn_reject);
        tv_curr_status = findViewById(R.id.tv_curr_status);
        Rv_Leave_Balance = findViewById(R.id.Rv_Leave_Balance);

    }

    /**
     * Passes the given credentials to MySharedPefrences.mGetLoginDetails; if that throws, it falls
     * back to the default back navigation.
     */
    private void mIntentOnDashboard(String mUsername, String mPassword) {
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }


    /**
     * Fetches the leave balance for employee id from getTchSelfLeavesBalance. Before the request
     * it reloads the credentials and eid from preferences into the fields that the action requests
     * also use. The list is filled only when status is 1 and the data list is non-empty.
     */
    private void getDataFromServer(int id) {
        SweetAlertDialog progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The same "LoginDetails" file as in onCreate is read here, so the fields keep the values
        // they already had unless the preferences changed in between.
        SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = mSharedPreferences.getString("Username", "");
        mPassword = mSharedPreferences.getString("Password", "");
        eid = mSharedPreferences.getInt("eid", 0);

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin()
                        .create(ApiInterface.class)
                        .getTchSelfLeavesBalance(mUsername, mPassword, id)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismissWithAnimation();
                                }
                                if (response.body() != null) {
                                    if (response.body() != null) {
                                        // Here status is read as an int and compared with 1,
                                        // unlike the action requests, which compare it as the
                                        // string "1".
                                        if (response.body().get("status").getAsInt() == 1) {
                                            // Gson maps the whole response object, not only its
                                            // data field, onto LeaveBalance.
                                            LeaveBalance leaveBalance = new Gson().fromJson(response.body(), LeaveBalance.class);
                                            // An empty or missing balance list leaves the
                                            // RecyclerView without an adapter, and no message is
                                            // shown.
                                            if (leaveBalance.getData() != null && leaveBalance.getData().size() > 0) {
                                                mMakeListOfLeaveBalance(leaveBalance);
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismissWithAnimation();
                                }
                                // On a network failure only a toast is shown; the leave details
                                // already on screen stay as they are.
                                Toast.makeText(TchSelftLeaveVerificationApproveDetailsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Shows the balance entries in a vertical list with the default item animations, using
     * AdapterForLeaveBalance with the flag value 2.
     */
    private void mMakeListOfLeaveBalance(LeaveBalance leaveBalance) {
        try {
            // The same non-empty check as the caller's is repeated, so a null or empty list leaves
            // the view unchanged.
            if (leaveBalance.getData() != null && leaveBalance.getData().size() > 0) {
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
                Rv_Leave_Balance.setLayoutManager(mLayoutManager);
                Rv_Leave_Balance.setItemAnimator(new DefaultItemAnimator());
                AdapterForLeaveBalance adapter = new AdapterForLeaveBalance(this, leaveBalance.getData(), 2);
                Rv_Leave_Balance.setAdapter(adapter);
                // Every exception raised while building the list is printed, and the screen stays
                // usable without the balance.
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
