/*
 * Collects payment parameters passed as intent extras into fields, then startPayment assembles a
 * JSON payment request from them. The request has a "features" object with four flags set to true.
 * It also has a "consumerData" object holding the token, logo URL, merchant and consumer details,
 * transaction id, a single item carrying the full amount, and a colour style. The login username
 * and password are read from preferences in onCreate. Back and the toolbar home item both use the
 * default back behaviour.
 */
package com.db.nascorp.demo.StudentLogin.Activities.PaymentGateway;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.db.nascorp.demo.R;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorldLinePaymentNewActivity extends AppCompatActivity {


    /**
     * Set from the "mUrl" extra.
     */
    private String mUrl;
    private String mUsername, mPassword;
    /**
     * Each field is filled from the extra with the same name and stays null when that extra is
     * missing or the intent has no extras.
     */
    private String reference_no, amount, request_type, shopping_cart_detail, description, mode, tr_date, account_id, phone, name, web_service_locator, customer_id, itc, currency, return_url, email, logoUrl, merchantId, token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world_line_payment_new);

        //Toolbar:-
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.Pay));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //Fetching login details from shared preferences
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", Activity.MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");

        try {
            Bundle extras = getIntent().getExtras();

            // With no extras, every field stays null but startPayment still runs. Android's
            // JSONObject.put with a null value removes the key, so those entries are left out of
            // the request.
            if (extras != null) {
                amount = extras.getString("amount");
                web_service_locator = extras.getString("web_service_locator");
                request_type = extras.getString("request_type");
                shopping_cart_detail = extras.getString("shopping_cart_detail");
                description = extras.getString("description");
                tr_date = extras.getString("tr_date");
                currency = extras.getString("currency");
                mode = extras.getString("mode");
                return_url = extras.getString("return_url");
                account_id = extras.getString("account_id");
                phone = extras.getString("phone");
                name = extras.getString("name");
                itc = extras.getString("itc");
                customer_id = extras.getString("customer_id");
                reference_no = extras.getString("reference_no");
                email = extras.getString("email");
                mUrl = extras.getString("mUrl");
                token = extras.getString("token");
                merchantId = extras.getString("merchantId");
                logoUrl = extras.getString("logoUrl");
            }//extras are not null..
            // Called inside the try, so an exception from building the request is only printed.
            startPayment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//onCreate..

    // Builds the payment request JSON from the received extras.
    private void startPayment() {
        try {

            JSONObject paymentRequest = new JSONObject();
            JSONObject features = new JSONObject();
            // All four gateway feature flags are switched on.
            features.put("enableExpressPay", true);
            features.put("enableInstrumentDeRegistration", true);
            features.put("enableAbortResponse", true);
            features.put("enableMerTxnDetails", true);
            paymentRequest.put("features", features);

            JSONObject consumerData = new JSONObject();
            // The device id is a fixed string, not read from the device.
            consumerData.put("deviceId", "AndroidSH2");
            consumerData.put("token", token);
            consumerData.put("paymentMode", "all");
            consumerData.put("merchantLogoUrl", logoUrl);
            // The merchantId key takes the account_id extra.
            consumerData.put("merchantId", account_id);
            consumerData.put("currency", currency);
            consumerData.put("consumerId", customer_id);
            consumerData.put("consumerMobileNo", phone);
            // The consumerEmailId key takes the itc extra.
            consumerData.put("consumerEmailId", itc);
            consumerData.put("txnId", reference_no);
            // There is exactly one line item. For example, an amount extra of "500" gives items
            // [{"itemId":"first","amount":"500","comAmt":"0"}].
            JSONArray items = new JSONArray();
            JSONObject item = new JSONObject();
            item.put("itemId", "first");
            item.put("amount", amount);
            item.put("comAmt", "0");
            items.put(item);
            consumerData.put("items", items);
            // Hex colour strings for the payment screen's primary, secondary and two button
            // colours.
            JSONObject customStyle = new JSONObject();
            customStyle.put("PRIMARY_COLOR_CODE", "#45beaa");
            customStyle.put("SECONDARY_COLOR_CODE", "#ffffff");
            customStyle.put("BUTTON_COLOR_CODE_1", "#2d8c8c");
            customStyle.put("BUTTON_COLOR_CODE_2", "#ffffff");
            consumerData.put("customStyle", customStyle);
            paymentRequest.put("consumerData", consumerData);

        } catch (Exception e) {
            // A JSONException from any put is only printed, and the request built up to that point
            // is discarded.
            e.printStackTrace();
        }
    }//startPayment Method..

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Plain default back behaviour, with no confirmation step.
        super.onBackPressed();
    }//onBack pressed ends..
}
