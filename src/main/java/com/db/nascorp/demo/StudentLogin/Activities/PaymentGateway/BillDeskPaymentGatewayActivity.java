/*
 * Opens a payment page in a WebView. It posts a form body of "msg" plus the "msg" extra to the URL
 * given in the "PostUrl" extra of the launching intent. The action bar is configured but then
 * hidden, so the page fills the screen. Back, including the toolbar home item, asks for
 * confirmation first. Confirming opens PayOnlineActivity and finishes this screen, while declining
 * only closes the dialog. When the intent carries no extras, nothing is loaded.
 */
package com.db.nascorp.demo.StudentLogin.Activities.PaymentGateway;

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
import com.db.nascorp.demo.StudentLogin.Activities.PayOnlineActivity;

import java.util.Objects;

public class BillDeskPaymentGatewayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_desk_payment_gateway);

        //Toolbar:-
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.Pay));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The action bar is hidden after it is configured, so the Pay title set above is not
        // visible while this screen is open.
        getSupportActionBar().hide();

        // With no extras, the whole block is skipped and the WebView stays blank.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String PostUrl = extras.getString("PostUrl");
            String msg = extras.getString("msg");

            //Showing ProgressBar...
            final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            pDialog.show();

            WebView myWebView = findViewById(R.id.webView);
            // msg is appended as it is, with no URL encoding, so the value must already be
            // form-safe; a missing extra becomes the text "null". getBytes uses the platform
            // default charset.
            byte[] post = ("msg=" + msg).getBytes();
            // postUrl sends an HTTP POST with the given bytes as the request body and loads the
            // reply into the WebView.
            myWebView.postUrl(PostUrl, post);
            myWebView.setWebViewClient(new WebViewClient());
            // The gateway page needs JavaScript to run its forms and redirects.
            myWebView.getSettings().setJavaScriptEnabled(true);


            //check when webpage is finished completely.
            myWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    if (url.equals("<Transaction finish/Receipt url>")) {
                        Log.d("WebView", "your current url when webpage loading.. finish" + url);
                    }
                    super.onPageFinished(view, url);
                }
            });

            if (pDialog.isShowing())
                pDialog.dismissWithAnimation();
        }//not Null..
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        try {

            SweetAlertDialog pDialog1 = new SweetAlertDialog(BillDeskPaymentGatewayActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("you want to Cancel this Payment?")
                    .setConfirmText("Yes")
                    .setConfirmClickListener(sDialog -> {
                        sDialog.dismissWithAnimation();
                        // A new PayOnlineActivity is started rather than returning to an existing
                        // one, and finish removes this gateway screen from the back stack.
                        Intent intent = new Intent(BillDeskPaymentGatewayActivity.this, PayOnlineActivity.class);
                        startActivity(intent);//just to Previous Activity..
                        finish();
                    })
                    .setCancelText("No")
                    .setCancelClickListener(sDialog -> {
                        //want to cancel this transaction do nothing..
                        sDialog.dismissWithAnimation();
                    });

            pDialog1.show();

        } catch (Exception e) {
            // If building or showing the dialog throws, the default back behaviour runs instead,
            // so back still works.
            super.onBackPressed();
            e.printStackTrace();
        }
    }//on Back Pressed...
}
