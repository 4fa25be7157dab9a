/*
 * The downloads list loads for parent id 601 and shows each entry's title, description, and day
 * and month on two lines. Tapping the first row's download control and confirming opens the
 * download screen, whose web view loads the file from the server's host.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class StudentDownloadsTest extends StudentScreens {

    @Test
    public void aListedDownloadOpensAfterTheStudentConfirms() {
        app.launch(StudentDownloadsActivity.class);
        assertEquals("601", app.server.last("stuDownloads").fields.get("pid"));
        List<String> texts = app.visibleTexts();
        // The date text keeps a line break between the day and the month.
        assertTrue(texts.toString(), texts.containsAll(List.of("Syllabus 2026-27", "Class VII syllabus, all subjects", "02\nApr")));

        RecyclerView list = app.current.findViewById(R.id.rv_allDownloads);
        // The click goes to the row's download text, not the whole row, and only opens the file
        // after the confirm dialog.
        list.getChildAt(0).findViewById(R.id.tv_down).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        app.settle();
        assertTrue(app.current instanceof DownloadFileActivity);
        WebView file = app.current.findViewById(R.id.wv_DownloadFile);
        assertEquals("https://" + app.server.host() + "/files/syllabus.pdf", shadowOf(file).getLastLoadedUrl());
    }
}
