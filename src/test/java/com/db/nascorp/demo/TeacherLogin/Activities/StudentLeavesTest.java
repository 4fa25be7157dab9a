/*
 * Opens the student leaves tile as a teacher and finds a pending leave by its student-and-class
 * row. The row's pending icon opens the decision dialog. Typing remarks and pressing approve sends
 * the leave id, a status id, the remarks and a user id. Afterwards the leave's reason no longer
 * shows, so the decided leave has left the list.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.TeacherScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The student leaves tile: a class teacher approves a pending leave with remarks. */
@RunWith(RobolectricTestRunner.class)
public class StudentLeavesTest extends TeacherScreens {

    @Test
    public void aPendingLeaveIsApprovedWithRemarksAndLeavesTheList() {
        openTile("Student Leaves");
        assertTrue(app.current instanceof TchStudentLeavesActivity);
        assertEquals("teacher", sent("empStuLeaves").get("ut"));
        assertTrue(app.visibleTexts().contains("Reason : Fever"));
        row("Asha Verma (VII - A)").findViewById(R.id.iv_pending_reject).performClick();
        app.settle();
        // dialog() takes the latest dialog and fails the test if none was shown.
        Dialog decide = dialog();
        ((EditText) decide.findViewById(R.id.et_remarks)).setText("Get well soon");
        decide.findViewById(R.id.btn_approve).performClick();
        app.settle();
        Map<String, String> sent = sent("empAppRejStuLeave");
        assertEquals("41", sent.get("lvId"));
        assertEquals("2", sent.get("lvStId"));
        assertEquals("Get well soon", sent.get("rem"));
        assertEquals("52", sent.get("uid"));
        assertFalse(app.visibleTexts().contains("Reason : Fever"));
    }
}
