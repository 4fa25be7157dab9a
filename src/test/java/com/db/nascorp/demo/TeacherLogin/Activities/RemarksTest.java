/*
 * Drives the teacher's remarks screens: the list of remarks given, and the add screen reached from
 * its floating button. Choosing a class makes the add screen ask for that section's students. A
 * student is then ticked in the multi-select picker, a category and type are picked, text is typed
 * and a file is attached through the upload menu and a faked picker result, and send posts
 * everything. The server's data folder is swapped in one test to feed a student list whose earlier
 * entry has no name.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.TeacherScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Map;

/** The remarks tile: the remarks given, and a remark with a file for chosen students. */
@RunWith(RobolectricTestRunner.class)
public class RemarksTest extends TeacherScreens {

    /**
     * Common start for the refusal test: remarks list, floating button, add screen, then class
     * spinner position 1, with settle so the student request it triggers has run.
     */
    private void openAdd() {
        openTile("Remarks");
        assertTrue(app.current instanceof TchRemarksActivity);
        click(R.id.fab_add_remarks);
        assertTrue(app.current instanceof AddRemarksActivity);
        ((Spinner) app.current.findViewById(R.id.spin_class)).setSelection(1);
        app.settle();
    }

    @Test
    public void aRemarkWithAFileIsSentForTheChosenStudentsAndTheListReopens() throws Exception {
        openTile("Remarks");
        assertEquals("12", sent("empRemarks").get("eid"));
        assertTrue(app.visibleTexts().contains("To : Asha Verma"));
        assertTrue(app.visibleTexts().contains("Type : Good"));
        click(R.id.fab_add_remarks);
        ((Spinner) app.current.findViewById(R.id.spin_class)).setSelection(1);
        app.settle();
        // Selecting the class is what triggers this request, so its class and section ids are
        // checked before any student is chosen.
        Map<String, String> asked = sent("empStuOnClsSec");
        assertEquals("7", asked.get("clsId"));
        assertEquals("71", asked.get("scId"));
        // A picker entry is the name and enrollment on two lines, and choose() ticks only items
        // whose text matches exactly.
        choose(R.id.spin_multi_student, "Kabir Singh\nEnrollment - E-502");
        ((Spinner) app.current.findViewById(R.id.spin_category)).setSelection(1);
        ((Spinner) app.current.findViewById(R.id.spin_remarks_type)).setSelection(1);
        type(R.id.et_remarks, "Won the quiz");
        shadowOf(app.current).clickMenuItem(R.id.action_upload);
        clickInDialog(R.id.iv_choose_gallery);
        // Feeds back a small file of this name through the document picker, and the upload call
        // carries the same name.
        returnPickedFile("quiz.pdf");
        assertEquals("quiz.pdf", sent("uplFileMul").get("file"));

        shadowOf(app.current).clickMenuItem(R.id.action_send);
        app.settle();
        Map<String, String> sent = sent("empAddStuRemarks");
        // Students go as a bracketed id list, so the single ticked entry gives [502], and secId
        // repeats the scId of the student request.
        assertEquals("[502]", sent.get("students"));
        assertEquals("7", sent.get("clsId"));
        assertEquals("71", sent.get("secId"));
        assertEquals("2", sent.get("categoryId"));
        assertEquals("4", sent.get("typeId"));
        assertEquals("Won the quiz", sent.get("remarks"));
        // The attachment field holds the upload's reply and is checked only for containing
        // servingUrl.
        assertTrue(sent.get("attachment").contains("servingUrl"));
        assertTrue(app.current instanceof TchRemarksActivity);
    }

    @Test
    public void aRemarkForNoStudentIsRefusedOnTheScreen() {
        openAdd();
        type(R.id.et_remarks, "Won the quiz");
        shadowOf(app.current).clickMenuItem(R.id.action_send);
        assertEquals("Please Select Students !!", snackbar());
        // No send request was recorded, so the refusal happens on the screen before any call goes
        // out.
        assertNull(app.server.last("empAddStuRemarks"));
    }

    @Test
    public void aStudentListedAfterOneWithoutANameGetsTheRemarkWhenChosen() {
        openTile("Remarks");
        click(R.id.fab_add_remarks);
        // The folder is switched only for the student request that the class choice triggers, then
        // switched back so the send is answered from the usual data.
        app.server.setDataDir(new File(dataFolder(), "nameless-student"));
        ((Spinner) app.current.findViewById(R.id.spin_class)).setSelection(1);
        app.settle();
        app.server.setDataDir(new File(dataFolder()));
        choose(R.id.spin_multi_student, "Kabir Singh\nEnrollment - E-502");
        ((Spinner) app.current.findViewById(R.id.spin_category)).setSelection(1);
        ((Spinner) app.current.findViewById(R.id.spin_remarks_type)).setSelection(1);
        type(R.id.et_remarks, "Won the quiz");
        shadowOf(app.current).clickMenuItem(R.id.action_send);
        app.settle();
        // The chosen student's id still comes out as 502 despite the nameless entry before it, so
        // ids stay matched to the right rows.
        assertEquals("[502]", sent("empAddStuRemarks").get("students"));
    }
}
