/*
 * Opens a payment page in a WebView by POSTing the form body "i=<url-encoded reference>" to the
 * "PostUrl" extra, with JavaScript enabled. If either extra is missing or empty, it shows an error
 * toast instead. Back presses use a double-press window held in doubleBackToExitPressedOnce, which
 * a main-thread timer resets after two seconds.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.Utils.MySharedPefrences;

import java.net.URLEncoder;

public class AxisBankEasyPayActivity extends AppCompatActivity {
    private WebView axis_webview;
    private String PostUrl, paymentRef;
    private String mUsername, mPassword;
    private SweetAlertDialog dialog;
    private LinearLayout linearLayout;
    /**
     * True for 2000 ms after a back press; a second press within that time passes the stored
     * credentials to MySharedPefrences.mGetLoginDetails.
     */
    private boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_axis_bank_easy_pay);
        getSupportActionBar().hide();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        axis_webview = findViewById(R.id.axis_webview);
        dialog = new SweetAlertDialog(AxisBankEasyPayActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        SharedPreferences preferencesLoginDetails = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = preferencesLoginDetails.getString("Username", "");
        mPassword = preferencesLoginDetails.getString("Password", "");
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                PostUrl = extras.getString("PostUrl");
            }
            paymentRef = extras.getString("i");
            // Both the URL and the reference must be non-null and non-empty before anything is
            // loaded.
            if (PostUrl != null && paymentRef != null && !PostUrl.equalsIgnoreCase("") && !paymentRef.equalsIgnoreCase("")) {
                // fullUrl is used only in the log line below; the page itself is loaded by the
                // POST, which carries the reference in the body.
                String fullUrl = PostUrl + "&i=" +  paymentRef;
                // URL-encoding the reference as UTF-8 keeps characters such as "&" or spaces from
                // splitting the body into extra form fields.
                String urlParameters = "" +  "i=" +  URLEncoder.encode(paymentRef, "UTF-8");
                axis_webview.getSettings().setJavaScriptEnabled(true);
                axis_webview.postUrl(PostUrl, urlParameters.getBytes());
                Log.e("POST_URL - ", PostUrl);
                Log.e("Complete_URL - ", fullUrl);
                // The dialog closes as soon as postUrl is issued, without waiting for the page to
                // load.
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(AxisBankEasyPayActivity.this, "Error in Payment...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            e.printStackTrace();
            Toast.makeText(AxisBankEasyPayActivity.this, "Error in Payment..." + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The first press only sets the flag and shows the hint toast. A second press within the
        // window calls mGetLoginDetails, and falls back to default back behaviour if that throws;
        // the flag and the toast are then set again either way.
        if (doubleBackToExitPressedOnce) {
            try {
                MySharedPefrences.mGetLoginDetails(AxisBankEasyPayActivity.this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getResources().getString(R.string.backpresstoexit_payment), Toast.LENGTH_SHORT).show();
        // Clears the flag after 2000 ms on the main looper, which closes the double-press window.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000L);
    }
}
