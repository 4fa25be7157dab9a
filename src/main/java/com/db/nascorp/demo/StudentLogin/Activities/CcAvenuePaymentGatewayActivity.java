/*
 * Opens a payment page in a WebView using values passed in the launching Intent. onCreate appends
 * the encrypted request and the access code as query parameters to the post URL and loads the
 * result with JavaScript enabled. MyWebViewClient then watches navigation: it hands UPI payment
 * links to another app, and when the redirect or cancel URL finishes loading it runs a script that
 * passes the page's HTML to window.HTMLOUT.processHTML. A back press shows a warning and opens a
 * two-second window for a second press.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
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

public class CcAvenuePaymentGatewayActivity extends AppCompatActivity {
    /**
     * Filled from the Intent extras; all of them stay null when the Intent carries no extras.
     */
    private String PostUrl, encRequest, access_code, redirect_url, cancel_url;
    private WebView ccAvenue_WebView;
    private String mUsername;
    private String mPassword;

    /**
     * Set on each back press and reset two seconds later by a posted callback.
     */
    private boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cc_avenue_payment_gateway);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        Objects.requireNonNull(getSupportActionBar()).hide();
        findViewByIds();

        SweetAlertDialog dialog = new SweetAlertDialog(CcAvenuePaymentGatewayActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();


        // The credentials are read only so they can be passed to mGetLoginDetails when leaving.
        SharedPreferences myPrefs = this.getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = myPrefs.getString("Username", "");
        mPassword = myPrefs.getString("Password", "");


        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                PostUrl = bundle.getString("PostUrl");
                encRequest = bundle.getString("encRequest");
                access_code = bundle.getString("access_code");
                redirect_url = bundle.getString("redirect_url");
                cancel_url = bundle.getString("cancel_url");
            }
            // Stays null unless the URL is built, and the check below uses that to detect failure.
            String vPostParams = null;
            // The page loads only when all three values are present and non-empty; otherwise the
            // progress dialog is dismissed and an error message is shown.
            if (null != PostUrl && null != encRequest && null != access_code) {
                if (!PostUrl.equalsIgnoreCase("") && !encRequest.equalsIgnoreCase("") && !access_code.equalsIgnoreCase("")) {
                    // Plain concatenation with no encoding: a post URL "base?x=1" with request E
                    // and code A becomes "base?x=1&encRequest=E&access_code=A", so PostUrl must
                    // already hold a query string.
                    vPostParams = PostUrl + "&encRequest=" + encRequest + "&access_code=" + access_code;

                    ccAvenue_WebView.getSettings().setJavaScriptEnabled(true);
                    ccAvenue_WebView.setWebChromeClient(new WebChromeClient());
                    // The client is installed before loadUrl so that the first navigation already
                    // passes through MyWebViewClient.
                    ccAvenue_WebView.setWebViewClient(new MyWebViewClient());
                    ccAvenue_WebView.loadUrl(vPostParams);
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                }
            }
            if (vPostParams == null) {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(CcAvenuePaymentGatewayActivity.this, "Error in Payment...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            e.printStackTrace();
            Toast.makeText(CcAvenuePaymentGatewayActivity.this, "Error in Payment..." + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed(){
        // A press while the flag is set passes the stored credentials to mGetLoginDetails, and the
        // default back action runs only if that call throws.
        if (doubleBackToExitPressedOnce) {
            try {
                MySharedPefrences.mGetLoginDetails(CcAvenuePaymentGatewayActivity.this,mUsername,mPassword);
            }catch(Exception e){
                super.onBackPressed();
                e.printStackTrace();
            }
        }

        // A second back press within two seconds leaves the payment screen
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getResources().getString(R.string.backpresstoexit_payment), Toast.LENGTH_SHORT).show();
        // After 2000 ms the flag is cleared on the main thread, so only a second press within that
        // window counts.
        new Handler(Looper.getMainLooper()).postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
    }


    /**
     * An inner class so that it can read the WebView and the redirect and cancel URLs held by the
     * activity.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(ccAvenue_WebView, url);
            // An exact match that ignores case; if either URL extra was absent,
            // equalsIgnoreCase(null) is false and that case never matches.
            if (url.equalsIgnoreCase(redirect_url) || url.equalsIgnoreCase(cancel_url)) {
                ccAvenue_WebView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");

            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // A substring check; startActivity throws ActivityNotFoundException when no
                // installed app handles the link, and that is caught below.
                if (url.contains("upi://pay?pa")) {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW);
                    myIntent.setData(Uri.parse(url));
                    startActivity(myIntent);
                    return true;
                }
            } catch (ActivityNotFoundException e) {
                view.stopLoading();
                Toast.makeText(getApplicationContext(), "UPI supported applications not found", Toast.LENGTH_LONG).show();
                return false;
            }
            // Returning false lets the WebView load every other URL itself.
            return false;
        }
    }

    private void findViewByIds() {
        ccAvenue_WebView = findViewById(R.id.ccAvenue_WebView);

    }
}
