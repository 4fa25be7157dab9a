/*
 * Loads one student's fee card from the server and shows it. The student ID arrives as an intent
 * extra, and onCreate hands it to mGetFeeCardDetails. That method sends the ID with the stored
 * login name and password in an asynchronous Retrofit call. A successful reply is parsed with Gson
 * and passed to mSetupFeeCardData, which fills the profile header and derives a Pending or Paid
 * status for each fee month before handing the list to AdapterForFeeCard. findViewByIDs binds the
 * view fields first, before any reply can arrive, since the callbacks write into them.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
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

import com.db.nascorp.demo.AdminLogin.Entity.Fee.AdmResultData;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.Components;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.FeePeriod;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.StuFeeCard;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForFeeCard;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmStuFeeCardActivity extends AppCompatActivity {

    //------------------------- Find View By IDs Code Start Here -------------------------//
    private CircularImageView mCircularImageView;

    /**
     * Header labels filled from the student's profile once the reply is parsed; until then they
     * keep the layout's own text.
     */
    private TextView tv_name, tv_admNo, tv_class, tv_father, tv_mother;

    /**
     * Holds one row per fee month; it gets a layout manager and adapter only when at least one
     * month is derived.
     */
    private RecyclerView mRecyclerViewForFeeCard;
    //------------------------- Find View By IDs Code End Here ---------------------------//

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before the request starts so the asynchronous callbacks find them set. A
        // student ID of 0, which is also the fallback when the StudentID extra is absent, skips
        // the request and leaves the layout defaults on screen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_stu_fee_card);

        //--------------------- Find View By IDs Code Start Here ---------------------//
        findViewByIDs();
        //--------------------- Find View By IDs Code End Here -----------------------//

        //--------------------- Manage Toolbar Code Start Here ---------------------//
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull makes a missing action bar fail here at once; the title is drawn by the
        // toolbar's own text view, so the default action-bar title is switched off.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv_title_toolbar = toolbar.findViewById(R.id.toolbar_title);
        tv_title_toolbar.setText(getResources().getString(R.string.FeeCard));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //--------------------- Manage Toolbar Code End Here -----------------------//

        try {
            //------------------- Get Extras Code Start Here -----------------------//
            int mStudentID = getIntent().getIntExtra("StudentID", 0);
            //------------------- Get Extras Code End Here -------------------------//

            if (mStudentID != 0) {
                //-------------------- Get Fee Card Detail Code Start Here ---------------//
                mGetFeeCardDetails(mStudentID);
                //-------------------- Get Fee Card Detail Code End Here -----------------//
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends nothing without a network connection and shows a toast plus the shared error dialog
     * instead. With a connection it blocks the screen with a progress dialog that cannot be
     * cancelled, so every outcome below has to dismiss it.
     */
    private void mGetFeeCardDetails(int mStudentID) {
        if (AndroidUtils.isInternetConnected(this)) {
            //------------------ Sweet Alert Dialog Code Start Here -----------------//
            SweetAlertDialog pDialog = new SweetAlertDialog(AdmStuFeeCardActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            pDialog.show();
            //------------------ Sweet Alert Dialog Code End Here -------------------//

            //------------------ Get Data From Shared Preferences Code Start Here ------------------//
            SharedPreferences mPrefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
            // Credentials saved under LoginDetails; a missing entry falls back to an empty string
            // and is sent as is.
            String mUsername = mPrefs.getString("Username", "");
            String mPassword = mPrefs.getString("Password", "");
            //------------------ Get Data From Shared Preferences Code End Here -------------------//

            try {
                //---------------------------------- Get Student Fee Card Data Code Start Here -----------------------------------//
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getStudentFeeCardDetails(mUsername, mPassword, mStudentID).enqueue(new Callback<JsonObject>() {
                    // enqueue returns at once, and Retrofit on Android runs these callbacks on the
                    // main thread, which lets them touch views and show toasts directly.
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // Closed before the body is examined, so the dialog goes away whether the
                        // reply succeeds, reports an error or has no body.
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }

                        // A status of 1 marks success. Any other status is expected to carry a
                        // message in the err field, shown as a long toast. A null body, as for an
                        // HTTP error code, gets the generic message instead.
                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                            StuFeeCard stuFeeCard = new Gson().fromJson(response.body(), StuFeeCard.class);

                            // Data is drawn only when every level down to resultData is present;
                            // otherwise the dialog simply closes and the screen stays empty.
                            if (stuFeeCard != null && stuFeeCard.getData() != null && stuFeeCard.getData().getResultData() != null) {
                                mSetupFeeCardData(stuFeeCard.getData().getResultData());
                            }
                        } else if (response.body() != null) {
                            Toast.makeText(AdmStuFeeCardActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(AdmStuFeeCardActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        // Network and conversion failures land here; the dialog is closed and only
                        // a generic message is shown, with no retry.
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        Toast.makeText(AdmStuFeeCardActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
                //---------------------------------- Get Student Fee Card Data Code End Here -------------------------------------//
            } catch (Exception e) {
                // Catches exceptions thrown while building or enqueuing the call, before any
                // callback can run; the non-cancellable dialog is closed here or it would stay on
                // screen.
                e.printStackTrace();
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
            }
        } else {
            Toast.makeText(AdmStuFeeCardActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(AdmStuFeeCardActivity.this);
        }
    }

    /**
     * Binds the parsed result to the screen. Nothing is shown unless the student and its profile
     * are present. The whole body sits in one try block, so an exception part way keeps the views
     * filled so far and drops the rest, including the fee list.
     */
    private void mSetupFeeCardData(AdmResultData resultData) {

        try {

            if (resultData != null && resultData.getStu() != null && resultData.getStu().getProfile_id() != null) {

                //------------------ Set Profile Photo If HAVE Code Start Here -------------------//
                if (resultData.getStu().getProfile_id().getImage() != null && !resultData.getStu().getProfile_id().getImage().getServingUrl().equalsIgnoreCase("")) {
                    // A profile image with a non-empty serving URL is loaded asynchronously by
                    // Picasso; without one, the placeholder is set as the view's background.
                    Picasso.with(AdmStuFeeCardActivity.this).load(resultData.getStu().getProfile_id().getImage().getServingUrl()).into(mCircularImageView);
                } else {
                    mCircularImageView.setBackground(ContextCompat.getDrawable(AdmStuFeeCardActivity.this, R.drawable.dummy_user));
                }
                //------------------ Set Profile Photo If HAVE Code End Here ---------------------//


                //------------------- Set Name Code Start Here --------------------------------------//
                String mNameFormat = resultData.getStu().getProfile_id().getFirst_name() + " " + resultData.getStu().getProfile_id().getLast_name();
                tv_name.setText(mNameFormat);
                //------------------- Set Name Code End Here ----------------------------------------//

                //------------------- Set Admission Number Code Start Here -------------------------//
                String mAdmNoFormat = "Adm No. : " + resultData.getStu().getProfile_id().getEnrollment_no();
                tv_admNo.setText(mAdmNoFormat);
                //------------------- Set Admission Number Code End Here ---------------------------//

                //------------------- Set Father and Mother Name Code Start Here -------------------------------//
                String mFatherNameFormat = "Father : " + resultData.getStu().getProfile_id().getFather_name();
                tv_father.setText(mFatherNameFormat);

                String mMotherNameFormat = "Mother : " + resultData.getStu().getProfile_id().getMother_name();
                tv_mother.setText(mMotherNameFormat);
                //------------------- Set Father and Mother Name Code End Here ---------------------------------//

                //-------------------- Set Class Code Start Here -------------------------//
                if (resultData.getStu().getSection_id() != null && resultData.getStu() != null) {
                    // The class label is the section's full name; without a section the view keeps
                    // its layout text.
                    tv_class.setText(resultData.getStu().getSection_id().getFull_name());
                }
                //-------------------- Set Class Code End Here ---------------------------//

                //-------------------- Add Month and Status To FeePeriod Class Code Start Here --------------------//
                List<FeePeriod> mFeePeriodArrayList = new ArrayList<>();

                // Builds one FeePeriod per entry of getMon(), in that order. For each month the
                // components are checked in turn. A component with no entry for the month leaves
                // the status alone, and a zero entry sets Paid. The first non-zero entry sets
                // Pending and stops the scan, so one unpaid component outweighs any paid ones.
                for (String mon : resultData.getMon()) {
                    FeePeriod mFeePeriod = new FeePeriod();
                    mFeePeriod.setPeriod(mon);
                    for (Components component : resultData.getComps()) {
                        // Example: for month Apr, with component A pending 0 and B pending 250, A
                        // first sets Paid, then B sets Pending and breaks. With A 0 and B 0 the
                        // month ends as Paid. If no component lists the month, setStatus is never
                        // called for it.
                        if (component.getPending().get(mon) != null) {
                            if (component.getPending().get(mon).getAsDouble() != 0) {
                                mFeePeriod.setStatus("Pending");
                                break;
                            } else {
                                mFeePeriod.setStatus("Paid");
                            }
                        }
                    }
                    mFeePeriodArrayList.add(mFeePeriod);
                }
                //-------------------- Add Month and Status To FeePeriod Class Code End Here ----------------------//

                if (!mFeePeriodArrayList.isEmpty()) {
                    //------------------- Setup RecyclerView For Fee Card Code Start Here -------------------//
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
                    mRecyclerViewForFeeCard.setLayoutManager(mLayoutManager);
                    mRecyclerViewForFeeCard.setItemAnimator(new DefaultItemAnimator());
                    // Only the month name and status are set on each FeePeriod, so the adapter is
                    // also handed the whole result.
                    AdapterForFeeCard mAdapterForFeeCard = new AdapterForFeeCard(this, mFeePeriodArrayList, resultData);
                    mRecyclerViewForFeeCard.setAdapter(mAdapterForFeeCard);
                    //------------------- Setup RecyclerView For Fee Card Code End Here ---------------------//
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds every view field from activity_adm_stu_fee_card; it runs in onCreate right after
     * setContentView and before the fetch starts.
     */
    private void findViewByIDs() {
        //-------------------- Find View By IDs Code Start Here ----------------------------//
        mCircularImageView = findViewById(R.id.mCircularImageView);

        tv_name = findViewById(R.id.tv_name);

        tv_admNo = findViewById(R.id.tv_admNo);

        tv_class = findViewById(R.id.tv_class);

        tv_father = findViewById(R.id.tv_father);

        tv_mother = findViewById(R.id.tv_mother);

        mRecyclerViewForFeeCard = findViewById(R.id.mRecyclerViewForFeeCard);
        //-------------------- Find View By IDs Code End Here ------------------------------//
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled by returning true. Only the toolbar's home arrow
        // acts, by running the same back path as the system back button.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
