/*
 * Posts a form body to a payment page inside a WebView, using values from the intent extras, and
 * asks for confirmation before leaving. onCreate builds "merchantId=…&reqData=…" from the extras
 * and posts it to PostUrl; with no extras, nothing is loaded. The toolbar's home arrow and the
 * back key both go to onBackPressed. On confirmation, that handler opens PayOnlineActivity and
 * finishes this screen.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;

import java.util.Objects;

public class OnePayPaymentGatewayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_pay_payment_gateway);
        // Set up the toolbar as action bar
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.Pay));

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().hide();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            String postURL = extras.getString("PostUrl");
            String reqData = extras.getString("reqData");
            String merchantId = extras.getString("merchantId");

            // The progress dialog is dismissed at the end of this block, right after the load
            // starts, not when the page finishes loading.
            final SweetAlertDialog dialog = new SweetAlertDialog(OnePayPaymentGatewayActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();

            WebView webview = findViewById(R.id.webView);
            // The values are concatenated exactly as received, and postUrl sends these bytes as
            // the request body.
            String postData = "merchantId="+merchantId+"&reqData="+ reqData;
            webview.postUrl(postURL, postData.getBytes());

            webview.setWebViewClient(new WebViewClient());
            webview.getSettings().setJavaScriptEnabled(true);
            // This client replaces the plain WebViewClient set on the line above, so only this one
            // receives page callbacks.
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    if (url.equals("<Transaction finish/Receipt url>")) {
                        Log.d("WebView", "your current url when webpage loading.. finish" + url);
                    }
                    super.onPageFinished(view, url);
                }
            });

            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so no menu selection falls through to the default handling.
        return true;
    }
    @Override
    public void onBackPressed() {
        try {
            new SweetAlertDialog(OnePayPaymentGatewayActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("you want to Cancel this Payment?")
                    .setConfirmText("Yes")
                    .setConfirmClickListener(sDialog -> {
                        sDialog.dismissWithAnimation();
                        startActivity(new Intent(OnePayPaymentGatewayActivity.this, PayOnlineActivity.class));
                        finish();
                    })
                    .setCancelText("No")
                    .setCancelClickListener(sDialog -> sDialog.dismissWithAnimation())
                    .show();

        }catch (Exception e){
            // If building or showing the confirmation dialog throws, the default back behaviour
            // runs instead.
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
