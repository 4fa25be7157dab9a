/*
 * Opens a help document from the FAQ screen. onCreate locks the screen to portrait and builds a
 * toolbar with a back arrow. It then reads a serialized HelpDoc from the "FAQ_Data" extra and, if
 * the HelpDoc has a download path, passes the full URL to whichever app handles ACTION_VIEW. The
 * home arrow runs the normal back navigation.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.HelpDoc;

import java.util.Objects;

public class FAQActivity extends AppCompatActivity {

    private WebView pdf_webview;
    private HelpDoc mLoginDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f_a_q);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        findViewByIDs();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        final TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.FAQ));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // getSerializableExtra gives null when the extra is absent; then no viewer is started and
        // only the toolbar screen is shown.
        mLoginDetails=(HelpDoc)getIntent().getSerializableExtra("FAQ_Data");
        if(mLoginDetails!=null && mLoginDetails.getDownload_file_path()!=null){
            // The stored path is appended directly after the storage host with no separator, so it
            // must start with a slash; for example, "/docs/faq.pdf" is joined straight onto the
            // host.
            String display_Url="https://storage.googleapis.com"+mLoginDetails.getDownload_file_path();
            Intent mediaintent = new Intent(Intent.ACTION_VIEW);
            mediaintent.setData(Uri.parse(display_Url));
            // This activity stays on the back stack under the external viewer, so leaving the
            // viewer returns here.
            FAQActivity.this.startActivity(mediaintent);
        }

    }

    private void findViewByIDs() {
        pdf_webview = (WebView) findViewById(R.id.pdf_webview);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home){
            onBackPressed();
        }
        // Always true, so every item counts as handled here.
        return true;
    }

}
