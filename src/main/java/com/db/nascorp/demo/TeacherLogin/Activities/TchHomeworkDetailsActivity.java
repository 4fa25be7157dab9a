/*
 * Fills a read-only homework detail screen from the TchRejectedPendinginformatives object in the
 * intent. It adds one tappable line per attachment, and tapping a line starts that file's download
 * through DownloadFileClass.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork.TchRejectedPendinginformatives;
import com.db.nascorp.demo.Utils.DownloadFileClass;

import java.util.Objects;

/**
 * One homework entry (extra "HomeWorkDetailsWorkObj") with its attachments, each downloadable.
 */
public class TchHomeworkDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_homework_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.homework));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Without the extra, only the toolbar is set up and the labels keep their layout text.
        TchRejectedPendinginformatives mHomeWork = (TchRejectedPendinginformatives) getIntent().getSerializableExtra("HomeWorkDetailsWorkObj");
        if (mHomeWork == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_Title)).setText(mHomeWork.getName());
        ((TextView) findViewById(R.id.tv_Class)).setText(mHomeWork.getClassName() + " " + mHomeWork.getSection());
        ((TextView) findViewById(R.id.tv_Subject)).setText(mHomeWork.getSubject());
        ((TextView) findViewById(R.id.tv_type)).setText(mHomeWork.getType());
        ((TextView) findViewById(R.id.tv_DueDate)).setText(mHomeWork.getDate());
        ((TextView) findViewById(R.id.tv_GivenBy)).setText("By : " + mHomeWork.getGivenBy());
        ((TextView) findViewById(R.id.tv_Desc)).setText(mHomeWork.getDescription());

        // Attachment rows are created at runtime and added into this container.
        LinearLayout ll_attachments = findViewById(R.id.ll_attachments);
        // Null or empty attachments show a single no-attachments label and stop there.
        if (mHomeWork.getAttachments() == null || mHomeWork.getAttachments().isEmpty()) {
            TextView tv_none = new TextView(this);
            tv_none.setText(getResources().getString(R.string.no_attachments));
            ll_attachments.addView(tv_none);
            return;
        }
        // Each iteration's attachment is captured by its own click listener, so a tap downloads
        // that file using its serving URL, download path and save name.
        for (Attachments attachment : mHomeWork.getAttachments()) {
            TextView tv_download = new TextView(this);
            tv_download.setText(attachment.getFilename());
            // Padding values are in pixels: 16 above and 16 below each file name.
            tv_download.setPadding(0, 16, 0, 16);
            tv_download.setOnClickListener(v -> DownloadFileClass.mDownloadFileHere(this,
                    attachment.getServingUrl(), attachment.getDownload_file_path(), attachment.getSavefilename()));
            ll_attachments.addView(tv_download);
        }
    }

    /**
     * The up arrow falls through to the default back behaviour.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
