/*
 * Checks the homework tile: the calendar's homework for a tapped day, the pending tab opening a
 * homework's details, and the add-assignment form. fillInAssignment selects class, section,
 * subject and type, then types title, description and date. attach goes through the upload menu
 * item and the gallery choice. The tests check the assignment request's fields, the on-screen
 * refusal of a form without sections, and how the three attachment slots refill after one is
 * removed.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.HomeWorkDetailsActivity;
import com.db.nascorp.demo.TeacherLogin.TeacherScreens;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

/** The homework tile: the calendar of given homework, the pending list, and adding an assignment. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest extends TeacherScreens {

    @Test
    public void theCalendarListsADaysHomeworkAndThePendingTabOpensOne() {
        openTile("Homework");
        assertTrue(app.current instanceof TchHomeWorkActivity);
        assertEquals("12", sent("empAssignments").get("eid"));
        assertEquals("teacher", sent("empAssignments").get("ut"));

        tapDay(app.current.findViewById(R.id.compactcalendar_view), 2026, 7, 14);
        RecyclerView day = app.current.findViewById(R.id.rv_homeworkEvent);
        assertTrue(app.visibleTexts().contains("Title : Plant cells"));
        // The fixture has exactly one homework on the tapped day.
        assertEquals(1, day.getAdapter().getItemCount());

        ((TabLayout) app.current.findViewById(R.id.simpleTabLayout)).getTabAt(2).select();
        app.settle();
        row("Title : Magnets").findViewById(R.id.cv_parant).performClick();
        app.settle();
        assertTrue(app.current instanceof HomeWorkDetailsActivity);
        assertTrue(app.visibleTexts().contains("Physics"));
    }

    private void openAddAssignment() {
        openTile("Homework");
        click(R.id.floating_action_button);
        assertTrue(app.current instanceof TchAddAssigmentActivity);
    }

    private void fillInAssignment() {
        openAddAssignment();
        ((Spinner) app.current.findViewById(R.id.spin_Class)).setSelection(1);
        // settle lets the chosen class's sections load before one is picked from them.
        app.settle();
        choose(R.id.spin_multi_section, "VII - A");
        ((Spinner) app.current.findViewById(R.id.spin_subject)).setSelection(1);
        ((Spinner) app.current.findViewById(R.id.spin_Type)).setSelection(1);
        type(R.id.et_title, "Leaf study");
        type(R.id.et_description, "Draw a leaf");
        click(R.id.tv_date);
        // The picked date is later sent as day/month/year with slashes and no zero padding.
        pickDate(2026, 7, 20);
    }

    private void attach(String name) throws Exception {
        // The upload action sits in the options menu, so it is clicked through the activity
        // shadow.
        shadowOf(app.current).clickMenuItem(R.id.action_upload);
        clickInDialog(R.id.iv_choose_gallery);
        returnPickedFile(name);
    }

    @Test
    public void anAssignmentWithAnAttachmentIsSentForTheChosenSectionsAndSubject() throws Exception {
        fillInAssignment();

        attach("leaf.txt");
        assertEquals("leaf.txt", sent("uplFileMul").get("file"));
        assertTrue(app.visibleTexts().contains("leaf.txt"));

        click(R.id.btn_submit);
        Map<String, String> sent = sent("empAddAssignment");
        // Position 1 of each spinner yields class 7, subject 5 and type 1 in the fixture.
        assertEquals("7", sent.get("clsId"));
        assertEquals("[71]", sent.get("sections"));
        assertEquals("5", sent.get("subId"));
        assertEquals("1", sent.get("typeId"));
        assertEquals("Leaf study", sent.get("name"));
        assertEquals("Draw a leaf", sent.get("desc"));
        assertEquals("20/7/2026", sent.get("date"));
        assertEquals("false", sent.get("ndSub"));
        // Every upload answers with the same fixture note URL, so the attachment is checked by
        // that path and not by the picked name.
        assertTrue(sent.get("attachment").contains("/files/note.txt"));
        assertTrue(app.current instanceof TchHomeWorkActivity);
    }

    @Test
    public void anAssignmentWithoutSectionsIsRefusedOnTheScreen() {
        openAddAssignment();
        ((Spinner) app.current.findViewById(R.id.spin_Class)).setSelection(1);
        app.settle();
        click(R.id.btn_submit);
        assertEquals(app.current.getString(R.string.select_Section), toast());
        assertNull(app.server.last("empAddAssignment"));
        // The screen stays open after the refusal, so the form can still be corrected.
        assertFalse(app.current.isFinishing());
    }

    @Test
    public void aFileAddedAfterTheFirstOfThreeIsRemovedTakesItsPlace() throws Exception {
        fillInAssignment();
        attach("a.txt");
        attach("b.txt");
        attach("c.txt");
        // Removing the first slot drops a.txt, and the next file added fills the freed place,
        // leaving b, c and d.
        click(R.id.iv_cross_image1);
        attach("d.txt");
        assertTrue(app.visibleTexts().containsAll(Arrays.asList("b.txt", "c.txt", "d.txt")));

        click(R.id.btn_submit);
        Map<String, String> sent = sent("empAddAssignment");
        // All three slots carry an upload URL, so no slot was left empty after the removal.
        for (String slot : Arrays.asList("attachment", "attachment2", "attachment3")) {
            assertTrue(sent.get(slot).contains("/files/note.txt"));
        }
    }
}
