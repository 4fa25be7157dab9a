/*
 * Shows the mobile YouTube site in a WebView, with the action-bar up arrow acting as the back
 * button.
 */
package com.db.nascorp.demo.StudentLogin.Activities.ELearning;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.db.nascorp.demo.R;

import java.util.Objects;

/**
 * Video item of the e-learning demo. Its caller names no video, so the YouTube site itself is
 * shown in a WebView.
 */
public class YoutubePlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Youtube");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        WebView webView = findViewById(R.id.webView);
        // JavaScript is enabled so the page's scripts can run, since WebView leaves it off by
        // default.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing each
        // URL to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://m.youtube.com");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled by returning true; only the up arrow does
        // anything.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
