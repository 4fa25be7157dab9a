/*
 * Checks the student results screen. Its request carries the parent id, and its rows show titles
 * and dates. A row without an attachment only shows the no_attachments toast. A row with an
 * attachment opens DownloadFileActivity, whose WebView loads the sheet from the fake server. An
 * answer with no body must still close the progress dialog.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class StudentResultTest extends StudentScreens {

    @Test
    public void resultsAreListedAndATappedOneOpensItsSheet() {
        app.launch(StudentResultActivity.class);
        assertEquals("601", app.server.last("stuResult").fields.get("pid"));
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Half-yearly examination", "2026-09-30", "Unit test 1")));

        RecyclerView list = app.current.findViewById(R.id.rv_forResults);
        // The second row has no attachment, so tapping it keeps the screen and only shows a toast.
        list.getChildAt(1).performClick();
        assertEquals(app.current.getString(R.string.no_attachments), toast());

        list.getChildAt(0).performClick();
        app.settle();
        assertTrue(app.current instanceof DownloadFileActivity);
        WebView sheet = app.current.findViewById(R.id.wv_DownloadFile);
        // The loaded URL is the fake server's host under https, followed by the sheet's file path.
        assertEquals("https://" + app.server.host() + "/files/half-yearly.pdf", shadowOf(sheet).getLastLoadedUrl());
    }

    @Test
    public void anAnswerWithNoBodyClosesTheProgressDialog() {
        answerFrom("no-such-folder");
        app.launch(StudentResultActivity.class);
        assertEquals("601", app.server.last("stuResult").fields.get("pid"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
