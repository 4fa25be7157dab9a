/*
 * Displays a fee invoice page. onCreate finds the WebView, builds a toolbar with a back arrow and
 * title, then loads the URL from the "mInvoice_URL" extra with JavaScript enabled. The home arrow
 * runs the normal back navigation.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.db.nascorp.demo.R;

import java.util.Objects;

public class FeeInvoiceActivity extends AppCompatActivity {

    private WebView webView_invoice;
    String mURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_invoice);

        // Must run before the load below, which uses the WebView field set here.
        findViewByIds();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        final TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.invoice));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        try{
            Bundle bundle = getIntent().getExtras();
            if(bundle!=null){
                mURL=bundle.getString("mInvoice_URL");
            }
            // A missing bundle, a missing extra or an empty string all leave the WebView blank.
            if(mURL!=null && !mURL.equalsIgnoreCase("")){
                webView_invoice.getSettings().setJavaScriptEnabled(true); // enable javascript
                webView_invoice.loadUrl(mURL);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home){
            onBackPressed();
        }
        // Always true, so every item counts as handled here.
        return true;
    }

    private void findViewByIds() {
        webView_invoice = (WebView) findViewById(R.id.webView_invoice);
    }
}
