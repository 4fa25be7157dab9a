/*
 * Shows HTML passed in the Intent extra "HTML_CODE" in a WebView and, once that page finishes
 * loading, opens the system print flow for it as an A4 job. The toolbar up arrow and the system
 * back gesture both go through handleBackPress, which only finishes the activity. If the extra is
 * absent, the WebView is left empty and no print job is started.
 */
package com.db.nascorp.demo.VisitorLogin.Activities;

import android.content.Context;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;

import java.util.Objects;

public class WebViewWithHtmlCodeActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_with_html_code);

        // Initialize Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv_header_title = toolbar.findViewById(R.id.toolbar_title);
        tv_header_title.setText(getResources().getString(R.string.VisitorCard));
        // The built-in title is hidden because the custom toolbar_title TextView set above carries
        // the heading.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Handle back press using OnBackPressedDispatcher
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPress();
            }
        });


// Get the HTML code from the Intent
        String htmlCode = getIntent().getStringExtra("HTML_CODE");

// Only proceed when HTML code was passed
        if (htmlCode != null) {
            // Get a reference to the WebView in the layout
            WebView webView = findViewById(R.id.webView);

            // Configure the WebView settings
            webView.setWebViewClient(new WebViewClient());
            WebSettings webSettings = webView.getSettings();
            // JavaScript is enabled so scripts inside the passed HTML can run in the page that
            // gets printed.
            webSettings.setJavaScriptEnabled(true);

            // Load the HTML code into the WebView
            webView.loadDataWithBaseURL(null, htmlCode, "text/html", "UTF-8", null);
            // This client replaces the plain one set before the load, so it is the one whose
            // onPageFinished starts printing.
            webView.setWebViewClient(new WebViewClient()
            {
                @Override
                public void onPageFinished(WebView view, String url)
                {
                    createWebPrintJob(view); // Trigger print when the page finishes loading
                }
            });

        }
    }

    /**
     * Names the job from the app label plus " Document", takes the print adapter from the WebView
     * itself and requests ISO A4 paper. Any exception from the print service goes to
     * AndroidUtils.handleException instead of crashing the screen.
     */
    private void createWebPrintJob(WebView webView)
    {
        try
        {
            PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
            String jobName = getString(R.string.app_name) + " Document";
            PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(jobName);
            PrintAttributes.Builder builder = new PrintAttributes.Builder();
            builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
            printManager.print(jobName, printAdapter, builder.build());
        }
        catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle the back button click
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow (android.R.id.home) acts exactly like system back; returning
            // true marks the item as consumed.
            handleBackPress();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * The single exit path shared by the back callback and the up arrow.
     */
    private void handleBackPress() {
        // Close the screen on back press
        finish();
    }
}
