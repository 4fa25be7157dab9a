/*
 * Reads payment details from the launching intent and login credentials from the "LoginDetails"
 * shared preferences, then builds checkout options and shows the web view when every required
 * detail is present. onCreate must run first: it copies the return URL into mURL, which the server
 * post later uses as its endpoint. A successful server reply with status "1" and non-empty data
 * opens that HTML in the stock browser and shows a success dialog. Back, the home arrow and that
 * dialog's OK button all go through MySharedPefrences.mGetLoginDetails with the stored
 * credentials.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.RezarPayResponse;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.razorpay.PaymentData;

import java.net.URLEncoder;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RazorPayCustomActivity extends AppCompatActivity {

    private static final String TAG = "RazorPayActivity";
    /**
     * These hold the intent extras from onCreate; each is null when its extra or the whole bundle
     * is missing.
     */
    private String mkey, mDesc, mAmount, mOrderId, mStudentName,mPhone,mEmail,mClass,mAdmNo,mSection,name;
    private Toolbar toolbar;
    private boolean doubleBackToExitPressedOnce = false;
    private WebView webview,mWebView;
    /**
     * mURL stays "" unless onCreate finds every required extra, and it is the URL passed to the
     * server call.
     */
    private String mRetUrl,mURL="";
    /**
     * Read in onCreate, with "" when the key is absent; sent with the payment result and passed to
     * mGetLoginDetails.
     */
    private String mUsername,mPassword;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_razor_pay_custom);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        findViewByIds();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // setSupportActionBar has just installed the toolbar, so the action bar is non-null here;
        // the title goes into the custom TextView and the bar is then hidden.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.Pay));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().hide();

        SharedPreferences mPreferences = getSharedPreferences("LoginDetails",Context.MODE_PRIVATE);
        mUsername = mPreferences.getString("Username","");
        mPassword = mPreferences.getString("Password","");

        /**
         * Read the payment details passed in the intent and start the payment when all required ones are present*/
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                mRetUrl = extras.getString("retUrl");
                mkey = extras.getString("key");
                mDesc = extras.getString("desc");
                mAmount = extras.getString("amount");
                mOrderId = extras.getString("orderId");
                mEmail = extras.getString("email");
                mPhone = extras.getString("phone");
                mClass = extras.getString("class");
                mStudentName = extras.getString("studentName");
                mAdmNo = extras.getString("admNo");
                mSection = extras.getString("section");
                name = extras.getString("name");
            }
            // Only retUrl, key, desc, amount, orderId and name are required, and each must be
            // non-null and non-empty (equalsIgnoreCase("") is an emptiness test). Email, phone,
            // class, student name, admission number and section may be null. For example, amount
            // "" means startPayment is not called and mURL stays "".
            if (mRetUrl != null && mkey != null && mDesc != null && mAmount != null && mOrderId != null && name != null &&
                    !mRetUrl.equalsIgnoreCase("") && !mkey.equalsIgnoreCase("") && !mDesc.equalsIgnoreCase("")
                    && !mAmount.equalsIgnoreCase("") && !mOrderId.equalsIgnoreCase("") && !name.equalsIgnoreCase("")){
                mURL = mRetUrl;
                startPayment(mRetUrl, mkey, mDesc, mAmount, mOrderId, mEmail,mPhone, mClass, mStudentName, mAdmNo, mSection, name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the checkout options and shows the web view*/
    public void startPayment(String retUrl,String key, String desc,
                             String amount, String orderId,
                             String mail,String phone,String className, String studentName,String admNo,
                             String section,String name) {
        try {
            JSONObject options = new JSONObject();
            // Keys and values are passed through as strings exactly as received; currency is
            // always INR.
            options.put("name", name);                                /* business name*/
            options.put("description", desc);
            options.put("send_sms_hash", true);
            options.put("allow_rotation", true);
            options.put("currency", "INR");
            options.put("amount", amount);
            options.put("order_id", orderId);

            // The bracketed names are literal keys in a flat JSON object. org.json removes a key
            // when put is given a null value, so a missing email or phone leaves that key absent.
            options.put("prefill[email]", mail);
            options.put("prefill[contact]", phone);

            options.put("notes[class]", className);
            options.put("notes[studentName]", studentName);
            options.put("notes[admNo]", admNo);
            options.put("notes[section]", section);

            // The web view is made visible only after every put succeeds; a JSONException skips it
            // and shows the toast below instead.
            webview.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Send the razor pay response back to our server*/
    private void sendPaymentResponseToServer(PaymentData mData,String mCode) {
        try {
            // Get your payment_id and signature from the transaction response
            String mRazerORDERID =  mData.getOrderId();
            String mRazerPaymentID =  mData.getPaymentId();
            String mRazerSignature =  mData.getSignature();

            // Connectivity is checked first; when offline, no request is made and a toast plus an
            // error dialog appear.
            if (AndroidUtils.isInternetConnected(RazorPayCustomActivity.this)) {
                try {
                    ApiInterface mInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // The request goes to mURL with the stored username and password, the three
                    // payment values, mCode and an empty final argument. Retrofit delivers these
                    // callbacks on the main thread, so the toasts and dialog can be shown
                    // directly.
                    mInterface.mSendRazerPayResponse(mURL,mUsername,mPassword,mRazerORDERID,mRazerPaymentID,mRazerSignature,mCode,"").enqueue(new Callback<RezarPayResponse>() {
                        @Override
                        public void onResponse(Call<RezarPayResponse> call, Response<RezarPayResponse> response) {
                            // A reply with no body is ignored without any message.
                            if (response.body() != null){
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("1")){
                                    RezarPayResponse paymentResponse = response.body();

                                    // Status "1" with empty or null data shows neither the invoice
                                    // nor the success dialog.
                                    if (paymentResponse.getData() != null && !paymentResponse.getData().equalsIgnoreCase("")){
                                        mShowPaymentInvoiceOnPage(paymentResponse.getData());
                                    }
                                }else{
                                    Toast.makeText(RazorPayCustomActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RezarPayResponse> call, Throwable t) {
                            Toast.makeText(RazorPayCustomActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                Toast.makeText(RazorPayCustomActivity.this, getResources().getString(
                        R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(RazorPayCustomActivity.this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Displays the server's HTML receipt and confirms the payment to the user.
     */
    private void mShowPaymentInvoiceOnPage(String mData){

        try {
            Intent launchIntent = new Intent();

            // The intent targets the com.android.browser component explicitly. If that activity is
            // unavailable, startActivity throws, the catch below prints it, and no success dialog
            // is shown.
            launchIntent.setComponent(new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"));
            launchIntent.setAction(Intent.ACTION_VIEW);

            // URLEncoder turns spaces into '+', which is swapped for %20 so the data URI keeps
            // real spaces: "Fee Paid" becomes "Fee+Paid" and then "Fee%20Paid".
            launchIntent.setData(Uri.parse("data:text/html," + URLEncoder.encode(mData, "UTF-8").replaceAll("\\+", "%20")));
            startActivity(launchIntent);

            SweetAlertDialog successDialog  = new SweetAlertDialog(RazorPayCustomActivity.this, SweetAlertDialog.SUCCESS_TYPE);
            successDialog.setTitleText(getResources().getString(R.string.PaymentSuccess));
            successDialog.setContentText("Fee Deposited !");
            // Not cancelable, so only the OK button closes it.
            successDialog.setCancelable(false);
            successDialog.show();
            successDialog.setConfirmText("OK !").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    successDialog.dismissWithAnimation();
                    try {
                        // After OK, the flow continues through mGetLoginDetails with the stored
                        // credentials; failures there are only printed.
                        MySharedPefrences.mGetLoginDetails(RazorPayCustomActivity.this, mUsername, mPassword);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only the web view is bound here, and startPayment relies on it being set before it runs.
     */
    private void findViewByIds() {
        webview = findViewById(R.id.webview);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow is routed through onBackPressed, and true is returned for every item, so
        // no menu item falls through to the default handling.
        if (id == android.R.id.home){
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // The default back behaviour runs only if mGetLoginDetails throws; otherwise leaving
            // the screen depends entirely on that call.
            MySharedPefrences.mGetLoginDetails(RazorPayCustomActivity.this,mUsername,mPassword);
        }catch (Exception e){
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
