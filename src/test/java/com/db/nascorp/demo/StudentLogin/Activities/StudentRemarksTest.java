/*
 * Checks the student remarks screen. The list request must carry the student id, and rows must
 * show date, type, category, giver and receiver. A tapped card opens the details screen, and its
 * download link starts a VIEW intent for the attachment once the confirm dialog is accepted. A
 * second case points the answers at a folder that gives no body and checks that the progress
 * dialog is closed.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class StudentRemarksTest extends StudentScreens {

    @Test
    public void aRemarkIsListedReadInFullAndItsAttachmentOpensFromTheFileHost() {
        app.launch(StudentRemarksActivity.class);
        assertEquals("501", app.server.last("stuRemarks").fields.get("sid"));
        List<String> texts = app.visibleTexts();
        // Day and month share one view, so the expected text contains the newline between them.
        assertTrue(texts.toString(), texts.containsAll(List.of("09\nJuly", "Type : Positive", "Category : Discipline", "By : R. Iyer", "To : Asha Verma")));

        RecyclerView list = app.current.findViewById(R.id.rv_forRemarks);
        // The click goes to the cv_remarks card inside the first row, not to the row view.
        list.getChildAt(0).findViewById(R.id.cv_remarks).performClick();
        app.settle();
        assertTrue(app.current instanceof RemarksDetailsActivity);
        texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Discipline", "Helped organise the class library.", "Given By : R. Iyer", "note.pdf")));

        app.current.findViewById(R.id.ll_download).performClick();
        // Download asks for confirmation first, and the view intent starts only after
        // confirm_button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        Intent opened = shadowOf(app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The attachment is opened from its own file host, not from the fake server's host.
        assertEquals("https://files.school.example/remarks/note.pdf", opened.getDataString());
    }

    @Test
    public void anAnswerWithNoBodyClosesTheProgressDialog() {
        answerFrom("no-such-folder");
        app.launch(StudentRemarksActivity.class);
        assertEquals("501", app.server.last("stuRemarks").fields.get("sid"));
        // The sid is still sent even when the answer has no body, and the dialog shown for the
        // call must be closed afterwards.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
