/*
 * Loads a bank payment page in a WebView by posting the "i" and "coop" extras as a form body to
 * the URL in the "PostUrl" extra. A missing or empty URL shows an invalid-URL toast, and any
 * exception during setup is shown as a toast with its message. The stored username and password
 * are read when the screen is created. They are used only on back, which passes them to
 * MySharedPefrences.mGetLoginDetails instead of running the default back action.
 */
package com.db.nascorp.demo.StudentLogin.Activities.PaymentGateway;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.Utils.MySharedPefrences;

import java.util.Objects;

public class ICICI_BankPaymentGatewayActivity extends AppCompatActivity {


    /**
     * Read from the "LoginDetails" preferences in onCreate and used only by onBackPressed.
     */
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icici_bank_payment_gateway);

        //Toolbar:-
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.pay_online));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //Fetching login details from shared preferences
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", Activity.MODE_PRIVATE);
        // Each value is an empty string when nothing is stored under its key.
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");

        try {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String PostUrl = extras.getString("PostUrl");
            String i = extras.getString("i");
            String coop = extras.getString("coop");

            // Both a null URL and an empty URL are rejected before any dialog or WebView work
            // starts.
            if (PostUrl != null && !PostUrl.equalsIgnoreCase("")) {
                //Showing ProgressBar...
                final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
                pDialog.setCancelable(false);
                pDialog.show();

                WebView myWebView = findViewById(R.id.webView);
                // Builds the body "i=<i>&coop=<coop>" with the values as they are and no URL
                // encoding; a missing extra becomes the text "null".
                byte[] post = ("i=" + i + "&coop=" + coop).getBytes();
                myWebView.postUrl(PostUrl, post);
                myWebView.setWebViewClient(new WebViewClient());
                // JavaScript is enabled for the bank page's scripts.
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

            } else {
                // The screen stays open with an empty WebView after this toast.
                Toast.makeText(this, getResources().getString(R.string.invailid_Url), Toast.LENGTH_SHORT).show();
            }

        }//extras are not null..
    }catch (Exception e){
            e.printStackTrace();
            // The exception message is appended to the toast text, so the user sees the cause.
            Toast.makeText(this, "Error in Payment !!"+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
}

@Override
public boolean onOptionsItemSelected(MenuItem item){
        if(item.getItemId()==android.R.id.home){
        onBackPressed();
        }
        return true;
        }

@Override
public void onBackPressed(){
    try {

        MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
    } catch (Exception e) {
        super.onBackPressed();
        e.printStackTrace();
    }
}//onBack pressed ends..

}
