/*
 * Covers the messages tile: the inbox loaded for employee 12, the outbox on the second tab, and
 * composing. openCompose opens the compose screen from the floating button, and tick checks one
 * item in a multi-choice dialog and confirms it. Each send goes through the send menu item and is
 * checked in the recorded compose request. A message to teachers carries type 2 with employee ids,
 * and one to students carries type 1 with class, section and student ids.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.EmployeeChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.TeacherScreens;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The messages tile: inbox and outbox, and messages to chosen teachers or to a class's students. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends TeacherScreens {

    @Test
    public void theInboxAndTheOutboxListTheMessages() {
        openTile("Messages");
        assertTrue(app.current instanceof TchChatActivity);
        assertEquals("12", sent("empInbox").get("eid"));
        assertTrue(app.visibleTexts().contains("Meena Das"));
        assertTrue(app.visibleTexts().contains("Staff meeting"));
        ((TabLayout) app.current.findViewById(R.id.simpleTabLayout)).getTabAt(1).select();
        app.settle();
        assertTrue(app.visibleTexts().contains("Bring an atlas"));
    }

    private void openCompose() {
        openTile("Messages");
        click(R.id.floating_action_button);
        assertTrue(app.current instanceof TchChatComposeActivity);
    }

    private void tick(String item) {
        // Clicking the row's checkbox and then OK confirms that single item as the whole choice.
        row(item).findViewById(R.id.cbItems).performClick();
        clickInDialog(R.id.tvOk);
    }

    @Test
    public void aMessageToChosenTeachersIsSentAndTheMessagesReopen() {
        openCompose();
        click(R.id.tvSpinTeacher);
        tick("Meena Das");
        type(R.id.et_Subject, "Exam duty");
        type(R.id.et_Message, "Room 4 at nine");
        // The send action lives in the options menu, so it is triggered through the Robolectric
        // activity shadow.
        shadowOf(app.current).clickMenuItem(R.id.action_send);
        app.settle();
        Map<String, String> sent = sent("empComposeComm");
        assertEquals("2", sent.get("type"));
        // all_emp is 0 because one teacher was ticked. uid and eid come from the fixture's
        // logged-in user.
        assertEquals("0", sent.get("all_emp"));
        assertEquals("[14]", sent.get("employees"));
        assertEquals("Exam duty", sent.get("subject"));
        assertEquals("Room 4 at nine", sent.get("message"));
        assertEquals("52", sent.get("uid"));
        assertEquals("12", sent.get("eid"));
        assertTrue(app.current instanceof TchChatActivity);
    }

    @Test
    public void aMessageToChosenStudentsOfAClassIsSent() {
        openCompose();
        click(R.id.RB_Student);
        ((Spinner) app.current.findViewById(R.id.spin_class)).setSelection(1);
        app.settle();
        assertEquals("71", sent("empStuOnClsSec").get("scId"));
        click(R.id.tvSpinStudent);
        // Student rows show the name and enrollment on two lines, so the label includes the
        // newline.
        tick("Asha Verma\nEnrollment - E-501");
        type(R.id.et_Subject, "Quiz");
        type(R.id.et_Message, "Quiz on Monday");
        shadowOf(app.current).clickMenuItem(R.id.action_send);
        app.settle();
        Map<String, String> sent = sent("empComposeComm");
        assertEquals("1", sent.get("type"));
        assertEquals("7", sent.get("clid"));
        assertEquals("71", sent.get("scid"));
        assertEquals("0", sent.get("all_stu"));
        assertEquals("[501]", sent.get("students"));
    }

    @Test
    public void aMessageToTeachersWithoutASubjectIsRefused() {
        openCompose();
        // All teachers is ticked so that recipients exist and only the missing subject blocks the
        // send.
        app.current.findViewById(R.id.cb_AllTeachers).performClick();
        type(R.id.et_Message, "Room 4 at nine");
        shadowOf(app.current).clickMenuItem(R.id.action_send);
        assertEquals("Subject can not be empty !", snackbar());
        assertNull(app.server.last("empComposeComm"));
    }
}
