/*
 * Screen that takes fee-payment details from its launching intent and receives the result of a
 * Razorpay checkout through the SDK's success and error callbacks. onCreate must run first: it
 * loads the saved username and password from the "LoginDetails" preferences and copies the intent
 * extras, including the return path kept in mURL, into fields. Both callbacks pass the payment
 * data to sendPaymentResponseToServer, which builds a response URL, opens it with an external
 * ACTION_VIEW intent and then shows a success or failure dialog. Pressing back, confirming a
 * dialog or a failure while building the URL all call MySharedPefrences.mGetLoginDetails with the
 * stored credentials.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.util.Objects;

/**
 * Implementing PaymentResultWithDataListener makes this activity the receiver of onPaymentSuccess
 * and onPaymentError, which carry the order id, payment id and signature.
 */
public class RazorpayHDFC_VASActivity extends AppCompatActivity implements PaymentResultWithDataListener {
    private String mAdmNo;
    private String mAmount;
    private String mClass;
    private String mDesc;
    private String mEmail;
    private String mOrderId;
    private String mPassword;
    private String mPhone;
    private String mRetUrl;
    private String mSection;
    private String mStudentName;
    private String mURL = "";
    private String mUsername;
    private WebView mWebView;
    private String mkey;
    private String name;
    private WebView webview;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_razorpay_h_d_f_c__v_a_s);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Must run before onBackPressed, which hides the view this call assigns.
        findViewByIds();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if no action bar exists; the setSupportActionBar call just above
        // is what provides one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.Pay));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The toolbar is set up with its title and then hidden, so it takes no space on screen.
        getSupportActionBar().hide();
        // These credentials are reused later, both in the query string of the response URL and in
        // every call to mGetLoginDetails.
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        this.mUsername = sharedPreferences.getString("Username", "");
        this.mPassword = sharedPreferences.getString("Password", "");
        try {
            Bundle extras = getIntent().getExtras();
            // With no extras, every payment field stays null and mURL keeps its empty default.
            if (extras != null) {
                this.mRetUrl = extras.getString("retUrl");
                // mURL is the path that sendPaymentResponseToServer appends to the stored base
                // URL.
                this.mURL = this.mRetUrl;
                this.mkey = extras.getString("key");
                this.mDesc = extras.getString("desc");
                this.mAmount = extras.getString("amount");
                this.mOrderId = extras.getString("orderId");
                this.mEmail = extras.getString("email");
                this.mPhone = extras.getString("phone");
                this.mClass = extras.getString("class");
                this.mStudentName = extras.getString("studentName");
                this.mAdmNo = extras.getString("admNo");
                this.mSection = extras.getString("section");
                this.name = extras.getString("name");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startPayment(String retUrl, String key, String desc, String amount, String orderId, String mail, String phone, String className, String studentName, String admNo) {
    }

    private void findViewByIds() {
        this.webview = (WebView) findViewById(R.id.mWebView);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the login details are refreshed with the
        // saved credentials and the web view is hidden.
        super.onBackPressed();
        try {
            MySharedPefrences.mGetLoginDetails(this, this.mUsername, this.mPassword);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.webview.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the server's response page for the payment and shows the result; status 1 is success, 2 is failure*/
    private void sendPaymentResponseToServer(PaymentData paymentData, String code, int status) {
        try {
            String orderId = paymentData.getOrderId();
            String paymentId = paymentData.getPaymentId();
            String signature = paymentData.getSignature();
            // The base URL comes from a separate preferences file and defaults to an empty string.
            SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE);
            String baseUrl = sharedPreferences.getString("BaseURL", "");
            String serverUrl = "https://" + baseUrl + this.mURL;
            // Each value passes through Uri.encode, so characters such as & or spaces cannot split
            // the query parameters. The mobResp and fwdResp flags are always 1.
            final String responseUrl = serverUrl + "?un=" + Uri.encode(this.mUsername) + "&pwd=" + Uri.encode(this.mPassword) + "&razorpay_order_id=" + Uri.encode(orderId) + "&razorpay_payment_id=" + Uri.encode(paymentId) + "&razorpay_signature=" + Uri.encode(signature) + "&code=" + Uri.encode(code) + "&mobResp=1&fwdResp=1";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(responseUrl));
            // This hands the URL to whatever app handles it, and the dialog below is then shown in
            // this activity.
            startActivity(intent);
            // Only 1 and 2 are handled; any other status opens the URL but shows no dialog.
            if (status == 1) {
                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
                sweetAlertDialog.setTitleText(getResources().getString(R.string.PaymentSuccess));
                sweetAlertDialog.setContentText("Fee Deposited !");
                // Because the dialog cannot be cancelled, the Ok button is the only way to close
                // it.
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.show();
                sweetAlertDialog.setConfirmText("Ok").setConfirmClickListener(clickedDialog -> {
                    sweetAlertDialog.dismissWithAnimation();
                    try {
                        MySharedPefrences.mGetLoginDetails(this, this.mUsername, this.mPassword);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else if (status == 2) {
                final SweetAlertDialog sweetAlertDialog2 = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
                sweetAlertDialog2.setTitleText(getResources().getString(R.string.PaymentFailed));
                sweetAlertDialog2.setContentText("Please Try Again !");
                sweetAlertDialog2.setCancelable(false);
                sweetAlertDialog2.show();
                sweetAlertDialog2.setConfirmText("Ok").setConfirmClickListener(clickedDialog -> {
                    sweetAlertDialog2.dismissWithAnimation();
                    try {
                        MySharedPefrences.mGetLoginDetails(this, this.mUsername, this.mPassword);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This call is outside any inner try, so if it throws, the exception reaches the catch
            // in the calling callback.
            MySharedPefrences.mGetLoginDetails(this, this.mUsername, this.mPassword);
        }
    }

    @Override
    public void onPaymentSuccess(String paymentCode, PaymentData paymentData) {
        // The payment id, order id and signature are logged at error level under the tag "TAG".
        Log.e("TAG", "onPaymentSuccess: " + paymentData.getPaymentId());
        Log.e("TAG", "getOrderId: " + paymentData.getOrderId());
        Log.e("TAG", "getSignature: " + paymentData.getSignature());
        try {
            // The SDK's payment code is sent as the code parameter, and status 1 selects the
            // success dialog.
            sendPaymentResponseToServer(paymentData, paymentCode, 1);
            Toast.makeText(this, "Payment Success !", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentError(int errorCode, String response, PaymentData paymentData) {
        // paymentData is dereferenced here without a null check.
        Log.e("TAG", "onPaymentFailed: " + paymentData.getPaymentId());
        Log.e("TAG", "getOrderIdFailed: " + paymentData.getOrderId());
        Log.e("TAG", "getSignatureFailed: " + paymentData.getSignature());
        try {
            // On failure, the SDK's response string is sent as the code parameter, and status 2
            // selects the failure dialog.
            sendPaymentResponseToServer(paymentData, response, 2);
            Toast.makeText(this, "Payment Failed !", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
