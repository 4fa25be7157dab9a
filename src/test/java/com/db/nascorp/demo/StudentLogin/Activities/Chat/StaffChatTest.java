/*
 * Runs the chat thread screen as a staff member, with answers taken from the staff data folder.
 * Opening a message sends an employee read request and shows the message text. The block menu
 * item, once confirmed, sends a teacher block request naming the student who sent the message.
 */
package com.db.nascorp.demo.StudentLogin.Activities.Chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.StudentScreens;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.ChatObj;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Map;

/** A teacher reads a student's message from the inbox and blocks the student. */
public class StaffChatTest extends StudentScreens {

    /**
     * Answers come from the staff subfolder of DATA instead of the default folder.
     */
    @Override
    protected File data() {
        return new File(DATA, "staff");
    }

    @Test
    public void aTeacherReadsAThreadAndBlocksTheSender() {
        // The message is built by hand: id 91 is the message that gets read, and toId 501 is the
        // student who is later blocked. mFromWhere 2 is the value used for the employee read
        // request checked below.
        ChatObj message = new ChatObj();
        message.setId("91");
        message.setToId(501);
        message.setFrom("Asha Verma");
        app.launch(screen(ChatMessagesActivity.class).putExtra("PersonDetails", message).putExtra("mFromWhere", 2));
        Map<String, String> read = app.server.last("empReadInboxMsg").fields;
        assertEquals("15", read.get("eid"));
        assertEquals("91", read.get("id"));
        assertTrue(app.visibleTexts().contains("May I submit the project on Monday?"));

        shadowOf(app.current).clickMenuItem(R.id.ic_block);
        // The block request is only checked after the confirm button of the latest dialog is
        // clicked and the app has settled.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        app.settle();
        Map<String, String> sent = app.server.last("comAddDeleteBlockDetails").fields;
        assertEquals("teacher", sent.get("type"));
        assertEquals("15", sent.get("eid"));
        // isBlock is 1, and blockStuId repeats the toId 501 set on the message.
        assertEquals("1", sent.get("isBlock"));
        assertEquals("501", sent.get("blockStuId"));
        assertEquals("Success !", toast());
    }
}
