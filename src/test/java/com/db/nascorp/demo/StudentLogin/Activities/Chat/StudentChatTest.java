/*
 * Drives student communication in three steps. The inbox tab lists the stuInbox messages and the
 * second tab lists the outbox. Tapping an inbox card opens its thread and sends a read request. A
 * typed reply is posted with the thread id and user id, and then appears in the thread.
 */
package com.db.nascorp.demo.StudentLogin.Activities.Chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.StudentScreens;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class StudentChatTest extends StudentScreens {

    @Test
    public void theInboxAndOutboxTabsListTheMessages() {
        app.launch(screen(StudentChatActivity.class).putExtra("mFromStudentOrTeacher", 1));
        // With mFromStudentOrTeacher set to 1, the inbox is requested as stuInbox with pid 601.
        assertEquals("601", app.server.last("stuInbox").fields.get("pid"));
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("R. Iyer", "Maths olympiad forms", "2026-07-10 09:30")));

        ((TabLayout) app.current.findViewById(R.id.simpleTabLayout)).getTabAt(1).select();
        app.settle();
        texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("S. Khan", "Leave on Friday", "2026-07-11 08:15")));
    }

    @Test
    public void aThreadIsReadAndTheStudentReplies() {
        app.launch(screen(StudentChatActivity.class).putExtra("mFromStudentOrTeacher", 1));
        RecyclerView inbox = app.current.findViewById(R.id.rv_inbox);
        // The first visible inbox row is opened through its cv_parent card.
        inbox.getChildAt(0).findViewById(R.id.cv_parent).performClick();
        app.settle();
        assertTrue(app.current instanceof ChatMessagesActivity);
        // Id 71 belongs to the opened message; the reply sends the same id, which ties the reply
        // to this thread.
        assertEquals("71", app.server.last("readInboxMsg").fields.get("id"));
        assertTrue(app.visibleTexts().contains("Please submit the olympiad form by Monday."));

        ((EditText) app.current.findViewById(R.id.et_Message)).setText("Will do, thank you");
        app.current.findViewById(R.id.btn_send).performClick();
        app.settle();
        Map<String, String> sent = app.server.last("stuReplyComm").fields;
        assertEquals("71", sent.get("id"));
        // uid 41 is the student's user id, the same uid used for stored accounts in the other
        // tests.
        assertEquals("41", sent.get("uid"));
        assertEquals("Will do, thank you", sent.get("message"));
        assertEquals("Message Sent!", toast());
        // The reply must show in the thread right after sending, without reopening it.
        assertTrue(app.visibleTexts().contains("Will do, thank you"));
    }
}
