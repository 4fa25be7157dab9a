/*
 * Hosts a payment page that arrives as raw HTML. onCreate hides the action bar, shows a
 * non-cancelable progress dialog, and reads the saved credentials. It then renders the "mHtmlData"
 * extra in a WebView with JavaScript and geolocation on. Back presses share a two-second window
 * through doubleBackToExitPressedOnce: the first press arms the flag and shows a warning, and a
 * second press inside the window calls MySharedPefrences.mGetLoginDetails with the stored
 * credentials.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.Utils.MySharedPefrences;

import java.util.Objects;

public class FreeChargePaymentGatewayActivity extends AppCompatActivity {

    private WebView freecharge_webview;
    /**
     * Set by each back press and cleared by a task posted for two seconds later. A press made
     * while it is true triggers the mGetLoginDetails call.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_charge_payment_gateway);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        Objects.requireNonNull(getSupportActionBar()).hide();
        findViewByIds();
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        pDialog.show();

        // If no credentials were saved, empty strings are used; these are the values passed on
        // when the user leaves by pressing back twice.
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");

        try{
            Bundle bundle = getIntent().getExtras();
            if(bundle!=null){
                String mHtmlData=bundle.getString("mHtmlData");
                freecharge_webview.requestFocus();
                freecharge_webview.getSettings().setLightTouchEnabled(true);
                freecharge_webview.getSettings().setJavaScriptEnabled(true);
                freecharge_webview.getSettings().setGeolocationEnabled(true);
                freecharge_webview.setSoundEffectsEnabled(true);
                // With a null base URL the page gets about:blank as its base, so relative links in
                // the HTML are not resolved against any server.
                freecharge_webview.loadDataWithBaseURL(null, mHtmlData, "text/html", "UTF-8", null);

                // The dismissal is timed and not tied to page loading: after 5000 ms the dialog
                // closes whether or not the page has finished. isShowing prevents a second
                // dismissal if the dialog is already closed.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if(pDialog.isShowing()){
                        pDialog.dismissWithAnimation();
                    }
                }, 5000L);
            }
        }catch (Exception e){
            // The dialog is non-cancelable, so it is closed here to avoid leaving a blocking
            // spinner after a failure.
            if(pDialog.isShowing()){
                pDialog.dismissWithAnimation();
            }
            e.printStackTrace();
            Toast.makeText(FreeChargePaymentGatewayActivity.this,"Error in Payment..."+e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            try{
                // Only if this call throws does the activity fall back to the default back
                // behaviour. Either way, the lines below still run, re-arming the flag and showing
                // the toast.
                MySharedPefrences.mGetLoginDetails(FreeChargePaymentGatewayActivity.this,mUsername, mPassword);
            }catch (Exception e){
                super.onBackPressed();
                e.printStackTrace();
            }
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(FreeChargePaymentGatewayActivity.this, getResources().getString(R.string.backpresstoexit_payment), Toast.LENGTH_SHORT).show();
        // After two seconds the flag resets, so presses spaced further apart each count as a first
        // press.
        new Handler(Looper.getMainLooper()).postDelayed(() -> doubleBackToExitPressedOnce=false, 2000);
    }

    private void findViewByIds() {
        freecharge_webview = (WebView) findViewById(R.id.freecharge_webview);
    }
}
