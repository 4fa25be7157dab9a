/*
 * Tests the late comers screen reached from the attendance tile. Choosing a date lists that day's
 * late students. The add form collects students from a search sheet and saves them with its date.
 * search and save act on whichever dialog is open, so order matters: the add form opens, the
 * search sheet opens over it, rows are picked, and the sheet is closed before the add form is
 * saved. Further cases cover a repeated tap, picks from two searches and reopening the form after
 * a save.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.TeacherScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The attendance tile's late comers: the day's list, and adding students found by a search. */
@RunWith(RobolectricTestRunner.class)
public class LateComersTest extends TeacherScreens {

    private void openLateComers() {
        openTile("Attendance");
        // The attendance tile's dialog offers late comers as one of its choices.
        clickInDialog(R.id.btn_LateComers_attendance);
        assertTrue(app.current instanceof TchLateComersActivity);
    }

    /** Searches the students in the search sheet that is open. */
    private void search(String text) {
        ((EditText) dialog().findViewById(R.id.et_SearchStudents)).setText(text);
        // The text must be in the sheet's field before the button is clicked, because the search
        // sends it as fts.
        clickInDialog(R.id.btn_search);
    }

    /** Closes the search sheet and saves the add form. */
    private void save(Dialog add) {
        // The sheet is the latest dialog, so it is closed through dialog(). The add form's save is
        // clicked through the reference the caller kept.
        clickInDialog(R.id.tv_close);
        add.findViewById(R.id.btn_save).performClick();
        app.settle();
    }

    @Test
    public void aDaysLateComersAreListed() {
        openLateComers();
        click(R.id.ll_Date);
        pickDate(2026, 7, 14);
        // The date is sent with zero-padded day and month, separated by dashes.
        assertEquals("14-07-2026", sent("getLateComers").get("date"));
        assertTrue(app.visibleTexts().contains("Asha Verma"));
    }

    @Test
    public void aSearchedStudentIsAddedAsLateOnTheChosenDay() {
        openLateComers();
        click(R.id.mFloatingActionButton);
        Dialog add = dialog();
        add.findViewById(R.id.ll_Date).performClick();
        pickDate(2026, 7, 13);
        add.findViewById(R.id.tvSpinStudent).performClick();
        app.settle();
        search("Kab");
        assertEquals("Kab", sent("getFtsStudents").get("fts"));
        row("Kabir Singh").findViewById(R.id.ll_Student).performClick();
        save(add);
        Map<String, String> sent = sent("addLateComers");
        assertEquals("13-07-2026", sent.get("date"));
        // Students are sent as a bracketed list of ids.
        assertEquals("[502]", sent.get("students"));
        assertEquals(app.current.getString(R.string.saveSuccessfully), toast());
    }

    @Test
    public void aStudentTappedTwiceIsSavedOnce() {
        openLateComers();
        click(R.id.mFloatingActionButton);
        Dialog add = dialog();
        add.findViewById(R.id.tvSpinStudent).performClick();
        app.settle();
        search("VII");
        View kabir = row("Kabir Singh").findViewById(R.id.ll_Student);
        kabir.performClick();
        // A second tap on the same row must not add the id again. The next pick adds a different
        // student, giving two ids.
        kabir.performClick();
        row("Isha Rao").findViewById(R.id.ll_Student).performClick();
        save(add);
        assertEquals("[502, 503]", sent("addLateComers").get("students"));
    }

    @Test
    public void theAddFormOpenedAgainAfterASaveDoesNotSendTheSavedStudentsAgain() {
        // Reuses the earlier test to reach the state right after a save.
        aSearchedStudentIsAddedAsLateOnTheChosenDay();
        click(R.id.mFloatingActionButton);
        dialog().findViewById(R.id.btn_save).performClick();
        app.settle();
        // Saving the reopened form with no picks must not send the earlier student again.
        assertFalse(sent("addLateComers").get("students").contains("502"));
    }

    @Test
    public void studentsPickedFromTwoSearchesAreSavedTogether() {
        openLateComers();
        click(R.id.mFloatingActionButton);
        Dialog add = dialog();
        add.findViewById(R.id.tvSpinStudent).performClick();
        app.settle();
        search("Kab");
        row("Kabir Singh").findViewById(R.id.ll_Student).performClick();
        // A new search replaces the rows shown, but picks from the first search are kept.
        search("Isha");
        row("Isha Rao").findViewById(R.id.ll_Student).performClick();
        save(add);
        assertEquals("[502, 503]", sent("addLateComers").get("students"));
    }
}
