/*
 * Covers the circular list and detail screens. The list loads for parent id 601, and tapping a
 * circular opens its details and reports it as read. Downloading its attachment after confirmation
 * opens the download screen, whose web view loads the file path from the server. A circular id
 * passed in the launch intent, as a push would send it, skips the list and opens that circular
 * directly.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class StudentCircularsTest extends StudentScreens {

    @Test
    public void aCircularIsReadItsReadingIsReportedAndItsAttachmentOpens() {
        app.launch(StudentCircularsActivity.class);
        assertEquals("601", app.server.last("stuCirculars").fields.get("pid"));
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Annual sports day", "Circular Date : 05-Jul-2026", "PTM schedule")));

        RecyclerView list = app.current.findViewById(R.id.rv_forCirculars);
        list.getChildAt(0).findViewById(R.id.cv_circulars).performClick();
        app.settle();
        assertTrue(app.current instanceof CircularDetailsActivity);
        texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Sports day is on 20 July; wear house colours.", "Circular No. : C-12", "sports-day.pdf")));
        // The read report goes out when the details open, with circular id 12 from the first row.
        assertEquals("12", app.server.last("stuUpdCircularRead").fields.get("circularId"));

        app.current.findViewById(R.id.ll_download).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_button).performClick();
        app.settle();
        assertTrue(app.current instanceof DownloadFileActivity);
        WebView page = app.current.findViewById(R.id.wv_DownloadFile);
        // The expected address is built from the server's host plus the attachment's file path.
        assertEquals("https://" + app.server.host() + "/files/sports-day.pdf", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aCircularNamedByAPushOpensStraightAway() {
        // Passing CircularID 13 makes the list screen move straight on to that circular's details
        // at launch.
        app.launch(screen(StudentCircularsActivity.class).putExtra("CircularID", "13"));
        assertTrue(app.current instanceof CircularDetailsActivity);
        assertTrue(app.visibleTexts().contains("Parent-teacher meeting on Saturday."));
        assertEquals("13", app.server.last("stuUpdCircularRead").fields.get("circularId"));
    }
}
