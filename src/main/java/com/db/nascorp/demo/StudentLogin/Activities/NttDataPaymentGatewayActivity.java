/*
 * Hands payment values received as intent extras to the payment SDK's PayActivity, then reacts to
 * the SDK's result by opening an invoice page and showing an outcome dialog. onCreate copies the
 * extras into fields, reads the saved login username and password, and calls startPayment right
 * away. The result comes back through onActivityResult, which passes the SDK's response to
 * mShowPaymentInvoiceOnPage. That method builds the invoice address from mUrl and the saved
 * credentials. The back handler and both dialog buttons pass those same credentials to
 * MySharedPefrences.mGetLoginDetails.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.atom.atompaynetzsdk.PayActivity;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.Utils.MySharedPefrences;

import java.util.Objects;

public class NttDataPaymentGatewayActivity extends AppCompatActivity {

    /**
     * Each value is copied from the launching intent's extra of the same name and stays null when
     * that extra is absent.
     */
    private String merchantId, password, prodid, txncurr, amt, txnid, signature_request,
            signature_response, enc_request, salt_request, salt_response, enc_response,
            custFirstName, customerEmailID, customerMobileNo,
            udf1, udf2, udf3, udf4, udf5;

    /**
     * mUrl is the invoice base address taken from the extras. mUsername and mPassword come from
     * the LoginDetails preferences and are empty strings when nothing is saved there.
     */
    private String mUrl, mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ntt_data_payment_gateway);
        // Set up the toolbar as action bar
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.Pay));

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The action bar is hidden after it is set up, so the title text set above is not visible
        // while this screen is shown.
        getSupportActionBar().hide();

        // get details from shared preferences

        SharedPreferences sharedpreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        // The empty-string default is what ends up in the invoice address and in the
        // mGetLoginDetails calls when no login is stored.
        mUsername = sharedpreferences.getString("Username", "");
        mPassword = sharedpreferences.getString("Password", "");

        try {
            Bundle extras = getIntent().getExtras();
            // With no extras, every field stays null, but startPayment still runs and forwards
            // those nulls to the SDK.
            if (extras != null) {

                mUrl = extras.getString("mUrl");
                salt_request = extras.getString("salt_request");
                salt_response = extras.getString("salt_response");
                customerEmailID = extras.getString("customerEmailID");
                txncurr = extras.getString("txncurr");
                amt = extras.getString("amt");
                prodid = extras.getString("prodid");
                udf1 = extras.getString("udf1");
                udf2 = extras.getString("udf2");
                udf3 = extras.getString("udf3");
                udf4 = extras.getString("udf4");
                udf5 = extras.getString("udf5");
                customerMobileNo = extras.getString("customerMobileNo");
                password = extras.getString("password");
                enc_request = extras.getString("enc_request");
                custFirstName = extras.getString("custFirstName");
                prodid = extras.getString("prodid");
                merchantId = extras.getString("merchantId");
                enc_response = extras.getString("enc_response");


                signature_response = extras.getString("signature_response");
                signature_request = extras.getString("signature_request");
                txnid = extras.getString("txnid");
            }
            // Launch Payment SDK
            startPayment(salt_request, salt_response, customerEmailID, txncurr, amt,
                    udf1, udf2, udf3, udf4, udf5, customerMobileNo, password,
                    enc_request, custFirstName, prodid, merchantId, enc_response,
                    signature_response, signature_request, txnid);


        } catch (Exception e) {
            // A failure while reading the extras is only printed, and the activity stays open.
            e.printStackTrace();
        }
    }

    // Launch Payment SDK to perform transaction
    public void startPayment(String salt_request, String salt_response, String customerEmailID, String txncurr,
                             String amt, String udf1, String udf2, String udf3, String udf4,
                             String udf5, String customerMobileNo, String password,
                             String enc_request, String custFirstName, String prodid,
                             String merchantId, String enc_response, String signature_response,
                             String signature_request,String txnid) {
        // Values arrive as parameters rather than from the fields, and each one is forwarded under
        // an extra key with the same name as the parameter.
        try {
            Intent intent = new Intent(NttDataPaymentGatewayActivity.this, PayActivity.class);
            intent.putExtra("merchantId", merchantId);
            intent.putExtra("password", password);
            intent.putExtra("prodid", prodid);
            intent.putExtra("txncurr",txncurr);
            intent.putExtra("amt", amt);
            intent.putExtra("txnid", txnid);
            intent.putExtra("signature_request", signature_request);
            intent.putExtra("signature_response", signature_response);
            intent.putExtra("enc_request", enc_request);
            intent.putExtra("salt_request", salt_request);
            intent.putExtra("salt_response", salt_response);
            intent.putExtra("enc_response", enc_response);
            // isLive is always true here; no path in this activity sends any other value.
            intent.putExtra("isLive", true);

            intent.putExtra("custFirstName", custFirstName);
            intent.putExtra("customerEmailID", customerEmailID);
            intent.putExtra("customerMobileNo", customerMobileNo);

            intent.putExtra("udf1", udf1);
            intent.putExtra("udf2", udf2);
            intent.putExtra("udf3", udf3);
            intent.putExtra("udf4", udf4);
            intent.putExtra("udf5", udf5);
            // The request code is not checked in onActivityResult, which handles every returned
            // result the same way.
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //On Press of back key
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key does not finish this activity by
        // itself; it only calls mGetLoginDetails with the saved credentials.
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        System.out.println("resultCode = " + resultCode);
        System.out.println("onActivityResult data = " + data);
        // A null data intent or result code 2 counts as cancelled and shows the failure dialog
        // with an empty response. Result code 1 counts as success, and any other code that comes
        // with data counts as failure; for example, code 0 with data gives the failure dialog plus
        // an invoice carrying the SDK's response.
        if (data != null && resultCode != 2) {
            System.out.println("ArrayList data = " + data.getExtras().getString("response"));
            // The SDK's "response" extra is passed unchanged into the invoice address.
            String tx_status = data.getExtras().getString("response");
            if (resultCode == 1) {
                mShowPaymentInvoiceOnPage(tx_status, 1);

                Toast.makeText(this, "Transaction Successful! \n" + data.getExtras().getString("response"), Toast.LENGTH_LONG).show();
            } else {
                mShowPaymentInvoiceOnPage(tx_status, 2);
                Toast.makeText(this, "Transaction Failed! \n" + data.getExtras().getString("response"), Toast.LENGTH_LONG).show();
            }
        } else {
            mShowPaymentInvoiceOnPage("", 2);
            Toast.makeText(this, "Transaction Cancelled!", Toast.LENGTH_LONG).show();
        }
    }
    private void mShowPaymentInvoiceOnPage(String response, int paymentResult) {
            try {
                String mInvoiceUrl = "";
                // The parts are joined as plain text. For example, mUrl "B", user "u", password
                // "p" and response "r" give "B?un=u&pwd=p&mobResp=1&fwdResp=1&resp=r", and a null
                // mUrl becomes the text "null".
                mInvoiceUrl = mUrl+"?un="+mUsername+"&pwd="+mPassword+"&mobResp=1&fwdResp=1&resp="+response;
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(mInvoiceUrl));
                // The invoice opens through an ACTION_VIEW intent, and the dialog below is then
                // shown on this activity behind it.
                startActivity(browserIntent);

                // paymentResult 1 shows the success dialog and 2 shows the failure dialog; any
                // other value only opens the invoice.
                if (paymentResult == 1){
                    SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
                    pDialog.setTitle(R.string.PaymentSuccess);
                    pDialog.setContentText("Your school fee payment is confirmed.\n Thank you!");
                    // The dialog can't be cancelled, so its confirm button is the only way out;
                    // that button dismisses it and calls mGetLoginDetails.
                    pDialog.setCancelable(false);
                    pDialog.show();
                    pDialog.setConfirmText("Back to dashboard")
                            .setConfirmClickListener(sDialog -> {
                                pDialog.dismissWithAnimation();

                                try {
                                    MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                }else if (paymentResult == 2){
                    SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
                    pDialog.setTitle(R.string.PaymentFailed);
                    pDialog.setContentText("We regret to inform you that the school fee payment was unsuccessful.\n Please check your payment details and try again.");
                    pDialog.setCancelable(false);
                    pDialog.show();
                    pDialog.setConfirmText("Back to dashboard")
                            .setConfirmClickListener(sDialog -> {
                                pDialog.dismissWithAnimation();
                                try {
                                    MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                }
            }catch (Exception e){
                e.printStackTrace();
            }
    }
}
