/*
 * Opens an external payment page in a WebView, built from three intent extras, and takes over the
 * back button while the page is shown. The URL is PostUrl followed by encRequest and access_code
 * as query parameters, and nothing is loaded if any of the three is missing or empty. A back press
 * arms a two-second window and shows a toast. A second press inside that window calls
 * MySharedPefrences.mGetLoginDetails with the saved credentials, and the default back handling
 * runs only if that call throws.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.Utils.MySharedPefrences;

import java.util.Objects;

public class HDFC_Pay_Activity extends AppCompatActivity {

    private WebView hdfc_WebView;
    /**
     * Read from the intent extras; all three stay null when the intent has no extras bundle.
     */
    private String PostUrl, encRequest, access_code;

    /**
     * Read from the "LoginDetails" preferences in onCreate and used only on a second back press.
     */
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_d_f_c_pay);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        Objects.requireNonNull(getSupportActionBar()).hide();
        findViewByIds();
        // Progress dialog
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        pDialog.show();
        //Shared Preference
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                PostUrl = bundle.getString("PostUrl");
                encRequest = bundle.getString("encRequest");
                access_code = bundle.getString("access_code");
            }
            // All three extras have to be present and non-empty; otherwise no page is loaded and
            // the progress dialog is dismissed.
            if (PostUrl != null && encRequest != null && access_code != null && !PostUrl.equalsIgnoreCase("") && !encRequest.equalsIgnoreCase("") && !access_code.equalsIgnoreCase("")) {

                //Making Payment url
                String mHDFCPaymentUrl = PostUrl + "&encRequest=" + encRequest + "&access_code=" + access_code;
                // The values are joined unencoded with "&" rather than "?", so PostUrl has to
                // already contain a query string.
                hdfc_WebView.getSettings().setJavaScriptEnabled(true);
                hdfc_WebView.setWebChromeClient(new WebChromeClient());

                // A plain WebViewClient keeps link navigation inside this WebView instead of
                // handing it to an external browser.
                hdfc_WebView.setWebViewClient(new WebViewClient());
                hdfc_WebView.loadUrl(mHDFCPaymentUrl);
                // The dialog closes as soon as loading starts, not when the page finishes.
                if (pDialog.isShowing())
                    pDialog.dismissWithAnimation();

            } else if (pDialog.isShowing()) {
                pDialog.dismissWithAnimation();
            }
        } catch (Exception e) {
            if (pDialog.isShowing())
                pDialog.dismissWithAnimation();
            e.printStackTrace();
            Toast.makeText(this, "Error in Payment..." + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Set by each back press and cleared by a delayed task two seconds later.
     */
    private boolean doubleBackToExitPressedOnce = false; // Track double back press

    @Override
    public void onBackPressed() {
        // On a second press within the window, the login-details call runs, and only an exception
        // from it falls back to the default back behaviour.
        if (doubleBackToExitPressedOnce) {
            // Second press within the delay: fetch login details again
            try {
                MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
        }
        // Mark that back is being pressed
        doubleBackToExitPressedOnce = true;

        // Show a toast message
        Toast.makeText(this, getResources().getString(R.string.backpresstoexit_payment), Toast.LENGTH_SHORT).show();

        // Reset the double-back flag after a delay
        new Handler(Looper.getMainLooper()).postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
    }

    /**
     * Must run after setContentView, because onCreate uses the WebView right after this call.
     */
    private void findViewByIds() {
        hdfc_WebView = findViewById(R.id.hdfc_WebView);

    }
}
