/*
 * Shows a student's fee summary (amount due with a tappable breakdown, due date, total paid and a
 * list of paid entries) and lets the user narrow it by academic session and by one or several fee
 * periods. Choosing a session, a month, or Ok on the period check-list updates the filter fields
 * mId or mAyId, or builds a period string, then calls mGetDataFromServer. On success the response
 * is parsed into a Fee and passed first to setFeeDetailsSpin, which rebuilds the selectors, and
 * then to setFeeDetails, which fills the summary views. Spinner positions are kept in fields, so
 * each rebuild restores the user's choice and the listeners can tell a real change from the
 * callback the rebuild itself fires. The options menu fetches fee certificates into a bottom
 * sheet, the payment button opens PayOnlineActivity, and back navigation depends on a dashboard
 * flag read at login.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.db.nascorp.demo.StudentLogin.Entity.Fee.Fee;
import com.db.nascorp.demo.StudentLogin.Entity.Fee.FeeCertificate;
import com.db.nascorp.demo.StudentLogin.Entity.Fee.FeeCertificateData;
import com.db.nascorp.demo.StudentLogin.Entity.Fee.Months;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForFeeCertificate;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForPaidFeeList;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForStudentFee;
import com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack.KeyValuePairData;
import com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack.MultipleSelectSpinnerWithSearch;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentFeeActivity extends AppCompatActivity {

    private TextView tv_total_due, tv_total_paid, tv_DueDate;
    private RecyclerView rv_paid_history;
    private Spinner spin_months, spin_Session;
    private LinearLayout ll_session, ll_multiselect_period, ll_spin_Month;
    private Button btn_ProceedToPayment;
    /**
     * Progress dialog of the latest fee request; mGetDataFromServer replaces it on each call, and
     * the certificate callbacks dismiss whichever dialog it holds, so they rely on the onCreate
     * request having set it first.
     */
    private SweetAlertDialog dialog;

    private String mUsername, mPassword;
    /**
     * Ids sent with every fee request; 0 means the login preferences lacked the key, which makes
     * mGetDataFromServer read them from the admin-dashboard preferences instead.
     */
    private int sid = 0, pid = 0;
    /**
     * Spinner index of the session the response marks active; it keeps its previous value (0 at
     * start) when none is marked, and the last one wins when several are.
     */
    private int mSessionIsActive = 0;
    /**
     * Spinner position of the session last requested; null until a session is picked.
     */
    private Integer mSessionIndex = null;
    /**
     * Maps each month name shown in the single spinner to its id as a string; entries persist
     * across responses, and a repeated name keeps the id seen last.
     */
    private final HashMap<String, String> mHashMapForMonth = new HashMap<>();
    /**
     * Month id sent with the fee request; null asks for the current period, and choosing a new
     * session resets it to null.
     */
    private Integer mId = null;
    /**
     * Position in spin_months of the chosen month, where 0 is the Current Period entry; it is
     * restored on each rebuild and compared in the listener to skip repeat requests.
     */
    private int mMonthIndex = 0;
    /**
     * Dashboard flag from the login preferences (0 when absent); only the value 3 lets back
     * navigation use the default behaviour.
     */
    private Integer adminStudentDashboard = null;

    /**
     * Last successfully parsed fee response, set in onResponse before the views are rebuilt.
     */
    private Fee mFee;
    private Integer amount = null;

    // session year id
    private final HashMap<String, String> mHashMapForSession = new HashMap<>();
    /**
     * Session id sent with the fee request; it stays null until the user picks a different
     * session, so the first request sends no session id.
     */
    private Long mAyId = null;

    /**
     * Periods from the last response, refreshed in setFeeDetailsSpin and read when the
     * multi-select sheet opens.
     */
    private final List<Months> mListOfMonths = new ArrayList<>();

    /**
     * Ids and names of the periods ticked in the multi-select sheet, kept in the same order; Ok
     * and Clear both empty them before anything else.
     */
    private final List<Integer> mListOfSelectedMonths = new ArrayList<>();
    private final List<String> mListOfMonthItemName = new ArrayList<>();
    private TextView tvSpinMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_fee);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // find View by IDs
        findViewByIds();

        // set Toolbar Title
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws at once if setSupportActionBar left no action bar; the title is
        // drawn in the custom toolbar_title view and the default title is hidden.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.fee));
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        // Credentials and ids come from the login preferences, with empty strings and 0 as
        // defaults when a key is absent.
        SharedPreferences loginPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = loginPreferences.getString("Username", "");
        mPassword = loginPreferences.getString("Password", "");
        sid = loginPreferences.getInt("sid", 0);
        pid = loginPreferences.getInt("pid", 0);
        adminStudentDashboard = loginPreferences.getInt("AdminStudentDashboard", 0);



        // get data from server
        mGetDataFromServer( null, null, "",null);

        // In multi-period mode this layout is the selector instead of a spinner; mListOfMonths is
        // empty until the first response arrives, so an early tap does nothing.
        ll_multiselect_period.setOnClickListener(view -> mSetupMultiSelectSpinMonth());


        // proceed to pay
        btn_ProceedToPayment.setOnClickListener(view -> {
            // The intent carries no extras, so the payment screen gets nothing about the current
            // session or period through it.
            Intent i = new Intent(this, PayOnlineActivity.class);
            startActivity(i);
        });

    }


    /**
     * Multi select spinner for the fee periods
     */
    private void mSetupMultiSelectSpinMonth() {
        try {
            // Nothing happens when no periods have been loaded yet.
            if (mListOfMonths != null && !(mListOfMonths.isEmpty())) {
                List<KeyValuePairData> list = new ArrayList<>();

                for (Months data : mListOfMonths) {
                    // Periods with a null entry or a null name are left out of the sheet.
                    if (data != null && data.getName() != null) {
                        KeyValuePairData keyValuePairData = new KeyValuePairData();
                        // Period ids arrive as strings; a non-numeric id throws
                        // NumberFormatException, which the outer catch absorbs, so no sheet
                        // appears.
                        keyValuePairData.setId(Integer.parseInt(data.getId()));
                        keyValuePairData.setName(data.getName());
                        list.add(keyValuePairData);
                    }
                }

                if (!list.isEmpty()) {
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
                    MultipleSelectSpinnerWithSearch mMultipleSelectSpinnerWithSearch = new MultipleSelectSpinnerWithSearch();
                    // The Clear and Ok views are looked up on the sheet after setItems, so they
                    // depend on the sheet's content being in place by then.
                    mMultipleSelectSpinnerWithSearch.setItems(this, "Select Items", list,
                            bottomSheetDialog, tvSpinMonth);

                    // multiselect spin clear list
                    TextView mClearTxt = bottomSheetDialog.findViewById(R.id.tvClearAll);
                    //noinspection ConstantConditions
                    mClearTxt.setOnClickListener(view -> {
                        // Clearing only resets the selection and the label; it sends no request,
                        // so the data on screen stays filtered by the last submitted periods.
                        bottomSheetDialog.dismiss();
                        mListOfSelectedMonths.clear();
                        mListOfMonthItemName.clear();
                        tvSpinMonth.setText(getResources().getString(R.string.select));

                    });

                    // multiselect spin Ok
                    TextView mOkTxt = bottomSheetDialog.findViewById(R.id.tvOk);
                    //noinspection ConstantConditions
                    mOkTxt.setOnClickListener(view -> {
                        bottomSheetDialog.dismiss();

                        // The selection is rebuilt from the isSelected flags rather than appended
                        // to, so both lists match exactly what is ticked when Ok is pressed.
                        mListOfSelectedMonths.clear();
                        mListOfMonthItemName.clear();

                        if (!(list.isEmpty())) {
                            for (KeyValuePairData data : list) {
                                if (data.isSelected()) {
                                    mListOfSelectedMonths.add(data.getId());
                                    mListOfMonthItemName.add(data.getName());
                                }
                            }

                            if (!(mListOfMonthItemName.isEmpty())) {
                                // The label shows List.toString; for example, ticking April and
                                // May gives "[April, May]".
                                tvSpinMonth.setText(mListOfMonthItemName.toString());
                                // The period argument is the id list's toString, so ids 4 and 5
                                // give "[4, 5]". This is the only call that sends a non-null
                                // period, so any later session or month request sends null and
                                // drops it, while mId and mAyId still go along from their fields.
                                mGetDataFromServer(null, null,
                                        "months", (!(mListOfSelectedMonths.isEmpty())) ? mListOfSelectedMonths.toString() : null);
                            } else {
                                // With nothing ticked, the label resets and no request is sent.
                                tvSpinMonth.setText(getResources().getString(R.string.select));
                            }
                        }
                    });


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // setup Fee details spin
    private void setFeeDetailsSpin(final Fee mFee , String fromWhereSpin) {

        // A null response or a null data section leaves both selectors as they were.
        if (mFee != null && mFee.getData() != null) {

            // Fee Session
            if (mFee.getData().isMulSession()) {
                ll_session.setVisibility(View.VISIBLE);

                if (mFee.getData().getMultiSessions() != null && mFee.getData().getMultiSessions().size() > 0) {

                    try {

                        // Session names fill the spinner in server order, while the map keeps each
                        // name's id, because the listener later has only the selected name to look
                        // up.
                        String[] mStringArray_Session = new String[mFee.getData().getMultiSessions().size()];
                        for (int i = 0; i < mFee.getData().getMultiSessions().size(); i++) {
                            mStringArray_Session[i] = mFee.getData().getMultiSessions().get(i).getName();
                            mHashMapForSession.put(mFee.getData().getMultiSessions().get(i).getName(),
                                    String.valueOf(mFee.getData().getMultiSessions().get(i).getId()));

                            // get the Active session
                            if (mFee.getData().getMultiSessions().get(i).isActive()) {
                                mSessionIsActive = i;
                            }
                        }

                        // Setup Adapter for SPin
                        @SuppressLint({"NewApi", "LocalSuppress"}) final ArrayAdapter<String> spinnerArrayAdapter =
                                new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mStringArray_Session);
                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spin_Session.setAdapter(spinnerArrayAdapter);
                        // A session the user already chose wins over the server's active flag, so
                        // a rebuilt spinner keeps the user's pick; before any pick it shows the
                        // active session.
                        spin_Session.setSelection(mSessionIndex != null ? mSessionIndex : mSessionIsActive);

                        // on item selected listener
                        spin_Session.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                                // Setting the adapter and calling setSelection fires this
                                // listener once at the shown index, and this check
                                // keeps that first call from sending a request.
                                if (spin_Session.getSelectedItemPosition() != (mSessionIndex != null ? mSessionIndex : mSessionIsActive)) {
                                    // The id is looked up by the displayed name, so two sessions
                                    // with the same name resolve to the id stored last.
                                    mAyId = Long.valueOf(Objects.requireNonNull(mHashMapForSession.get(spin_Session.getSelectedItem().toString())));
                                    // Storing the position makes the rebuild after this response
                                    // restore it, and makes that rebuild's listener call match and
                                    // do nothing.
                                    mSessionIndex = spin_Session.getSelectedItemPosition();
                                    // A new session drops any month filter; with mId null, the
                                    // request asks for the current period of that session.
                                    mMonthIndex = 0;
                                    mId = null;
                                    // Position 0 is "Current Period" and mMonthIndex is already 0,
                                    // so this reset does not start a second
                                    // request.
                                    spin_months.setSelection(0);
                                    mGetDataFromServer(null, mAyId ,"Session", null);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                ll_session.setVisibility(View.GONE);
            }


            // Months
            if (mFee.getData().getMonths() != null && mFee.getData().getMonths().size() > 0) {

                // mulPeriodSel
                if (mFee.getData().isMulPeriodSel()) {
                    // Only one period selector is visible: the check-list layout when several
                    // periods may be chosen, otherwise the single spinner. The spinner and
                    // mListOfMonths are refreshed below either way.
                    ll_multiselect_period.setVisibility(View.VISIBLE);
                    ll_spin_Month.setVisibility(View.GONE);
                } else {
                    ll_multiselect_period.setVisibility(View.GONE);
                    ll_spin_Month.setVisibility(View.VISIBLE);
                }

                mListOfMonths.clear();
                mListOfMonths.addAll(mFee.getData().getMonths());

                try {

                    // One extra slot holds the Current Period entry, so spinner position p maps to
                    // months index p - 1. For example, months April and May give [Current Period,
                    // April, May], and position 2 is May.
                    String[] mStringMonthArray_Month = new String[mFee.getData().getMonths().size() + 1];
                    mStringMonthArray_Month[0] = "Current Period";

                    for (int i = 0; i < mFee.getData().getMonths().size(); i++) {

                        mStringMonthArray_Month[i + 1] = mFee.getData().getMonths().get(i).getName();
                        mHashMapForMonth.put(mFee.getData().getMonths().get(i).getName(),
                                String.valueOf(mFee.getData().getMonths().get(i).getId()));
                    }


                    // Setup Adapter for SPin
                    @SuppressLint({"NewApi", "LocalSuppress"}) final ArrayAdapter<String> spinnerArrayAdapter =
                            new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mStringMonthArray_Month);
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_months.setAdapter(spinnerArrayAdapter);
                    // Restores the previous month position, which is 0 after a session change.
                    spin_months.setSelection(mMonthIndex);

                    // on item selected listener
                    spin_months.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                            // Position 0 is the "Current Period" placeholder; picking it clears
                            // the month filter.
                            if (spin_months.getSelectedItemPosition() != 0) {
                                // Skips the callback fired by setSelection during a rebuild, which
                                // reports the already stored position.
                                if (spin_months.getSelectedItemPosition() != mMonthIndex) {
                                    // For example, choosing position 2 sets mId to May's id and
                                    // mMonthIndex to 2, then requests that month.
                                    mId = Integer.parseInt(Objects.requireNonNull(mHashMapForMonth.get(spin_months.getSelectedItem().toString())));
                                    mMonthIndex = spin_months.getSelectedItemPosition();
                                    mGetDataFromServer(mId, null,"months", null);
                                }
                            } else if (mMonthIndex != 0) {
                                mId = null;
                                mMonthIndex = 0;
                                mGetDataFromServer(null, null, "months", null);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    // get Data From Server; the request always uses the current mId and mAyId fields
    private void mGetDataFromServer(final Integer monthId, final Long sessionId, final String mFromWhereSpin , final String period) {

        // Show progress Dailog
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        // The dialog is modal and not cancelable; both callbacks and the offline branch dismiss
        // it.
        dialog.show();

        // Without a connection no request is made: the dialog closes, then a toast and an error
        // dialog appear.
        if (AndroidUtils.isInternetConnected(this)){

            // get the student id and pid
            if (sid == 0 || pid == 0){
                SharedPreferences loginPreferences = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
                sid = loginPreferences.getInt("sid", 0);
                pid = loginPreferences.getInt("pid", 0);
            }
            try {
                // Credentials, both ids, the month filter mId, the session filter mAyId and the
                // period all go in this one call. Retrofit on Android runs it off the main thread
                // and delivers the callbacks on the main thread, so they can touch views directly.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).
                        getStudentFee(mUsername, mPassword, sid, pid, mId, mAyId,period).
                        enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }

                                if (response.body() != null) {

                                    try {
                                        // Success means the status field's string equals 1,
                                        // ignoring case; anything else shows the err field in a
                                        // toast and leaves the screen as it was.
                                        if (response.body() != null && response.body().get("status").getAsString().equalsIgnoreCase("1")) {

                                            // The full response body is logged at error level on
                                            // every success.
                                            Log.e("Fee Data : ", response.body().toString());
                                            Gson gson = new Gson();
                                            // The parsed response is kept in mFee, then the
                                            // selectors are rebuilt before the summary views are
                                            // filled.
                                            mFee = gson.fromJson(response.body(), Fee.class);

                                            // Setup Fee details spin
                                            setFeeDetailsSpin(mFee , mFromWhereSpin);

                                            // Setup Fee data
                                            setFeeDetails(mFee);

                                        } else {
                                            Toast.makeText(StudentFeeActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_LONG).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {

                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // Transport or conversion failures end here with a generic
                                // message, and the previous data stays on screen.
                                Toast.makeText(StudentFeeActivity.this,
                                        getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }else {
            if (dialog.isShowing()){
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }


    // find views By IDs
    private void findViewByIds() {
        tv_total_due = findViewById(R.id.tv_total_due);
        tv_total_paid = findViewById(R.id.tv_total_paid);
        tv_DueDate = findViewById(R.id.tv_DueDate);
        rv_paid_history = findViewById(R.id.rv_paid_history);

        // spin
        spin_months = findViewById(R.id.spin_months);
        ll_session = findViewById(R.id.ll_session);
        spin_Session = findViewById(R.id.spin_Session);
        ll_multiselect_period = findViewById(R.id.ll_multiselect_period);
        tvSpinMonth = findViewById(R.id.tvSpinMonth);
        ll_spin_Month = findViewById(R.id.ll_spin_Month);

        // button
        btn_ProceedToPayment = findViewById(R.id.btn_ProceedToPayment);
    }




    // get Fee certificates
    private void mGetStuFeeCertificates() {
        try {
            // Unlike the fee request, this shows no progress dialog of its own; it only dismisses
            // the shared one if it is still showing.
            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .getFeeCertificate(mUsername, mPassword, sid)
                            .enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                    try {

                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }

                                        // Here status is read as an int, so a non-numeric status
                                        // throws and lands in the catch, which also closes the
                                        // dialog.
                                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                            FeeCertificate mCertificate = (new Gson()).fromJson(response.body(), FeeCertificate.class);

                                            if (mCertificate != null && mCertificate.getData() != null) {
                                                // The sheet opens only when the parsed data list is
                                                // present.
                                                mSetupViewForStuFeeCertificates(mCertificate.getData());
                                            }
                                        } else {
                                            Toast.makeText(StudentFeeActivity.this, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                                        }

                                    } catch (Exception e) {
                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {

                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    Toast.makeText(StudentFeeActivity.this,
                                            getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            });
                } catch (Exception e) {
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Setup Student Fee Data Certificates
     */
    private void mSetupViewForStuFeeCertificates(List<FeeCertificateData> mFeeCertificateData) {
        try {
            // An empty list gets a toast instead of the sheet; a null list throws and is absorbed
            // by the catch.
            if (!mFeeCertificateData.isEmpty()) {
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
                bottomSheetDialog.setContentView(R.layout.layout_for_stu_fee_certificates);
                // The sheet is not cancelable, so the close text is the only way to dismiss it.
                bottomSheetDialog.setCancelable(false);

                // cancel
                TextView mcloseTv = bottomSheetDialog.findViewById(R.id.tv_close);
                //noinspection ConstantConditions
                mcloseTv.setOnClickListener(view -> bottomSheetDialog.dismiss());

                // RecyclerView
                RecyclerView mFeeCertifyRecyclerView = bottomSheetDialog.findViewById(R.id.mRecyclerViewForFeeCertificates);
                mFeeCertifyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mFeeCertifyRecyclerView.setItemAnimator(new DefaultItemAnimator());
                mFeeCertifyRecyclerView.setHasFixedSize(true);
                // The "Fee" argument is passed to the shared certificate adapter as given.
                mFeeCertifyRecyclerView.setAdapter(new AdapterForFeeCertificate(StudentFeeActivity.this,
                        mFeeCertificateData, "Fee"));

                bottomSheetDialog.show();
            }else {
                Toast.makeText(this, "No Data Found !!", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        } else if(item.getItemId() == R.id.action_fee_Certificate){
            mGetStuFeeCertificates();
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // check for AdminStudentDashboard
        if (adminStudentDashboard == 3){
            super.onBackPressed();
        }else {

            // main Activity
            try {
                // Otherwise the stored credentials are handed to
                // MySharedPefrences.mGetLoginDetails; if that throws, the default back behaviour
                // runs instead.
                MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
            }catch (Exception e){
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }



    // setup student fee details
    private void setFeeDetails(final Fee mFee) {
        try {
            // Each shown value falls back to the na string when its field is null or empty. The
            // exception is the total due: an empty total leaves tv_total_due and its click handler
            // as an earlier response set them.
            if (mFee.getData() != null) {
                if (mFee.getData().getDue() != null) {
                    if (mFee.getData().getDue().getDueDate() != null && !(mFee.getData().getDue().getDueDate().equalsIgnoreCase(""))) {
                        tv_DueDate.setText(mFee.getData().getDue().getDueDate());
                    } else {
                        tv_DueDate.setText(getResources().getString(R.string.na));
                    }

                    if (mFee.getData().getDue().getTotal() != null && !(mFee.getData().getDue().getTotal().equalsIgnoreCase(""))) {

                        tv_total_due.setText(mFee.getData().getDue().getTotal());

                        // The handler captures this response's Fee, so tapping the total shows the
                        // breakdown from the latest response that had a total; with no details,
                        // the tap does nothing.
                        tv_total_due.setOnClickListener(view -> {
                            if (mFee.getData().getDue().getDetails() != null && !(mFee.getData().getDue().getDetails().isEmpty())) {
                                BottomSheetDialog dialog = new BottomSheetDialog(StudentFeeActivity.this);

                                dialog.setContentView(R.layout.layout_for_student_fee_dailog);
                                TextView textView = dialog.findViewById(R.id.dialog_info);
                                //noinspection ConstantConditions
                                textView.setOnClickListener(view1 -> dialog.dismiss());

                                RecyclerView mRecycleFee = dialog.findViewById(R.id.rv_studentFee);
                                mRecycleFee.setLayoutManager(new LinearLayoutManager(StudentFeeActivity.this));
                                mRecycleFee.setAdapter(new AdapterForStudentFee(StudentFeeActivity.this, mFee.getData().getDue().getDetails()));
                                mRecycleFee.setHasFixedSize(true);
                                mRecycleFee.setItemAnimator(new DefaultItemAnimator());

                                dialog.show();

                            }
                        });
                    }
                } else {
                    tv_DueDate.setText(getResources().getString(R.string.na));
                    // With no due section, both the due date and the total due show na.
                    tv_total_due.setText(getResources().getString(R.string.na));
                }

                if (mFee.getData().getPaid() != null) {
                    if (mFee.getData().getPaid().getTotal() != null && !(mFee.getData().getPaid().getTotal().equalsIgnoreCase(""))) {
                        tv_total_paid.setText(mFee.getData().getPaid().getTotal());
                    } else {
                        tv_total_paid.setText(getResources().getString(R.string.na));

                    }

                    // RecyclerView for paid fee details
                    if (mFee.getData().getPaid().getDetails() != null && !(mFee.getData().getPaid().getDetails().isEmpty())) {
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
                        rv_paid_history.setLayoutManager(layoutManager);
                        // isShowRct from the response is passed through to the adapter.
                        AdapterForPaidFeeList adapter = new AdapterForPaidFeeList(this, mFee.getData().getPaid().getDetails(), mFee.getData().isShowRct());
                        rv_paid_history.setAdapter(adapter);
                        rv_paid_history.setItemAnimator(new DefaultItemAnimator());
                        rv_paid_history.setHasFixedSize(true);
                    } else {
                        // Clearing the adapter removes rows left over from an earlier response
                        // that had paid details.
                        rv_paid_history.setAdapter(null);
                    }
                } else {
                    rv_paid_history.setAdapter(null);
                    // Without a paid section the label gets a two-line text with a Total Paid
                    // prefix, unlike the plain total set in the branch above.
                    String mTotalPaid = "Total Paid :" + "\n" + getResources().getString(R.string.na);
                    tv_total_paid.setText(mTotalPaid);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
