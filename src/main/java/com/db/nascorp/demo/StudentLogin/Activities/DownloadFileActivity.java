/*
 * Shows a file on a portrait-locked screen. onCreate sets up a toolbar with a back arrow and a
 * fixed title, then loads the URL from the "DownloadFilePath" intent extra into a WebView with a
 * wide viewport, zoom controls and JavaScript turned on. Pressing the toolbar's home arrow runs
 * the normal back navigation.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.db.nascorp.demo.R;

import java.util.Objects;

public class DownloadFileActivity extends AppCompatActivity {

    private WebView wv_DownloadFile;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_file);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        final TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.show_Image));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Any exception here is printed and leaves the screen with an empty WebView; for example,
        // getExtras returning null when the activity was started without extras.
        try {
            Bundle bundle = getIntent().getExtras();
            String mFilePath = bundle.getString("DownloadFilePath");
            // With no path, the WebView is never looked up and nothing is loaded.
            if(mFilePath!=null){

                wv_DownloadFile = (WebView) findViewById(R.id.wv_DownloadFile);
                final WebSettings wv_Settings = wv_DownloadFile.getSettings();
                wv_DownloadFile.getSettings().setUseWideViewPort(true);
                wv_DownloadFile.getSettings().setBuiltInZoomControls(true);
                wv_Settings.setJavaScriptEnabled(true);
                wv_DownloadFile.loadUrl(mFilePath);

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
        // Returns true for every item, so no selection reaches the superclass handler.
        return true;
    }

}
