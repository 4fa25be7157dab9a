/*
 * Fetches the fee due and lets the user pay it through a gateway the server picks. onCreate reads
 * the stored credentials and ids and pre-fills e-mail and mobile from the stored login JSON.
 * mGetFeeDue then fills the total, due date and details list, and puts the total into the amount
 * field. mPayNow reads that possibly edited amount and asks the server to start a payment.
 * mOpenGateway looks up the reply's gateway key in GATEWAYS and copies the reply's plain values
 * into the intent. mShowProgress supplies the blocking dialog that each request dismisses.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.PaymentGateway.BillDeskPaymentGatewayActivity;
import com.db.nascorp.demo.StudentLogin.Activities.PaymentGateway.ICICI_BankPaymentGatewayActivity;
import com.db.nascorp.demo.StudentLogin.Activities.PaymentGateway.WorldLinePaymentNewActivity;
import com.db.nascorp.demo.StudentLogin.Entity.Fee.Fee;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForStudentFee;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pay the fee due online: shows the amount due (stuFee), then asks the server to start a payment
 * (stuPayOnlineFee) and opens the gateway its reply names in data.pg. Every other plain value of
 * data is handed to the gateway screen as a String extra of the same name (PostUrl, encRequest,
 * msg, ...: the extras each gateway reads).
 */
public class PayOnlineActivity extends AppCompatActivity {

    /**
     * Maps lower-case gateway keys to their screens. mOpenGateway lower-cases the server's key
     * before the lookup, so a key in any letter case matches.
     */
    private static final Map<String, Class<?>> GATEWAYS = new HashMap<>();

    static {
        GATEWAYS.put("ccavenue", CcAvenuePaymentGatewayActivity.class);
        GATEWAYS.put("hdfc", HDFC_Pay_Activity.class);
        GATEWAYS.put("axis", AxisBankEasyPayActivity.class);
        GATEWAYS.put("freecharge", FreeChargePaymentGatewayActivity.class);
        GATEWAYS.put("onepay", OnePayPaymentGatewayActivity.class);
        GATEWAYS.put("billdesk", BillDeskPaymentGatewayActivity.class);
        GATEWAYS.put("icici", ICICI_BankPaymentGatewayActivity.class);
        GATEWAYS.put("nttdata", NttDataPaymentGatewayActivity.class);
        GATEWAYS.put("razorpay", RazorPayCustomActivity.class);
        GATEWAYS.put("razorpayhdfcvas", RazorpayHDFC_VASActivity.class);
        GATEWAYS.put("worldline", WorldLinePaymentNewActivity.class);
    }

    private TextView tv_total_due, tv_DueDate;
    private RecyclerView rv_due_details;
    private EditText et_amount, et_email, et_mobile;
    private Button btn_pay;
    private LinearLayout ll_parent;
    private String mUsername, mPassword;
    /**
     * Read once from the stored login in onCreate and sent with both requests; 0 when absent.
     */
    private int sid = 0, pid = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_online);
        tv_total_due = findViewById(R.id.tv_total_due);
        tv_DueDate = findViewById(R.id.tv_DueDate);
        rv_due_details = findViewById(R.id.rv_due_details);
        et_amount = findViewById(R.id.et_amount);
        et_email = findViewById(R.id.et_email);
        et_mobile = findViewById(R.id.et_mobile);
        btn_pay = findViewById(R.id.btn_pay);
        ll_parent = findViewById(R.id.ll_parent);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.pay_online));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = preferences.getString("Username", "");
        mPassword = preferences.getString("Password", "");
        sid = preferences.getInt("sid", 0);
        pid = preferences.getInt("pid", 0);
        try {
            // An empty or incomplete stored record throws and is caught here, leaving the contact
            // fields blank for the user to fill.
            LoginDetails mLoginDetails = new Gson().fromJson(preferences.getString("LoginJsonOBJ", ""), LoginDetails.class);
            et_email.setText(mLoginDetails.getData().getUser().getProfile().getEmail());
            et_mobile.setText(mLoginDetails.getData().getUser().getProfile().getMobileNo());
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }

        // The pay button works before the fee loads. An empty amount is rejected inside mPayNow.
        btn_pay.setOnClickListener(view -> mPayNow());
        mGetFeeDue();
    }

    /**
     * Shows a progress dialog that the user cannot cancel and returns it, so the caller's
     * callbacks can dismiss it.
     */
    private SweetAlertDialog mShowProgress() {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    private void mGetFeeDue() {
        if (!AndroidUtils.isInternetConnected(this)) {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
            return;
        }
        SweetAlertDialog dialog = mShowProgress();
        try {
            // Only the credentials, sid and pid are given; every other request parameter is passed
            // as null.
            Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                    .getStudentFeeForPay(mUsername, mPassword, sid, pid, null, null, null, null, null)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            try {
                                // Status is compared as text, so a numeric 1 and a string "1" both
                                // pass.
                                if (response.body() != null && response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                    Fee mFee = new Gson().fromJson(response.body(), Fee.class);
                                    // A missing data or due block shows the no-data background
                                    // instead of amounts.
                                    if (mFee.getData() != null && mFee.getData().getDue() != null) {
                                        tv_total_due.setText("Total Due : " + mFee.getData().getDue().getTotal());
                                        tv_DueDate.setText("Due Date : " + mFee.getData().getDue().getDueDate());
                                        // The total also becomes the default amount to pay, which
                                        // the user may edit before paying.
                                        et_amount.setText(mFee.getData().getDue().getTotal());
                                        // The details list appears only when present; the total
                                        // and due date show without it.
                                        if (mFee.getData().getDue().getDetails() != null) {
                                            rv_due_details.setLayoutManager(new LinearLayoutManager(PayOnlineActivity.this));
                                            rv_due_details.setAdapter(new AdapterForStudentFee(PayOnlineActivity.this, mFee.getData().getDue().getDetails()));
                                        }
                                    } else {
                                        ll_parent.setBackground(ContextCompat.getDrawable(PayOnlineActivity.this, R.drawable.no_data));
                                    }
                                } else if (response.body() != null) {
                                    Toast.makeText(PayOnlineActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                AndroidUtils.handleException(e);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(PayOnlineActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            AndroidUtils.handleException(e);
        }
    }

    private void mPayNow() {
        Integer amount;
        try {
            // Parses the field as a decimal and rounds it to a whole number. For example,
            // "1499.50" becomes 1500 and "1499.4" becomes 1499. Empty or non-numeric text stops
            // with a prompt before any network check.
            amount = (int) Math.round(Double.parseDouble(et_amount.getText().toString().trim()));
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Please enter the amount", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!AndroidUtils.isInternetConnected(this)) {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
            return;
        }
        SweetAlertDialog dialog = mShowProgress();
        try {
            // The rounded amount, e-mail and mobile go with the credentials and ids; the other
            // parameters are null.
            Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                    .getPayOnline(mUsername, mPassword, sid, pid, null, amount, null, null, null,
                            et_email.getText().toString().trim(), et_mobile.getText().toString().trim(), null)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            try {
                                // On status 1, the reply's data object decides which gateway
                                // screen opens.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    mOpenGateway(response.body().getAsJsonObject("data"));
                                } else if (response.body() != null) {
                                    Toast.makeText(PayOnlineActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                AndroidUtils.handleException(e);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(PayOnlineActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            AndroidUtils.handleException(e);
        }
    }

    private void mOpenGateway(JsonObject data) {
        // A missing "pg" key, or one not in GATEWAYS, gives null. That ends with a payment-failed
        // message and no screen change.
        Class<?> mGateway = data.has("pg") ? GATEWAYS.get(data.get("pg").getAsString().toLowerCase()) : null;
        if (mGateway == null) {
            Toast.makeText(this, getResources().getString(R.string.PaymentFailed), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, mGateway);
        // Every string, number or boolean value in data becomes a String extra under its own key,
        // "pg" included. Nested objects, arrays and JSON nulls are skipped. For example,
        // {"pg":"x","amount":1500} gives the extras pg="x" and amount="1500".
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            if (entry.getValue().isJsonPrimitive()) {
                intent.putExtra(entry.getKey(), entry.getValue().getAsString());
            }
        }
        startActivity(intent);
        // This screen finishes, so returning from the gateway does not land here.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow takes the same path as Back.
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back hands over to MySharedPefrences.mGetLoginDetails with the stored credentials. The
        // default back navigation runs only if that call throws.
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            AndroidUtils.handleException(e);
        }
    }
}
