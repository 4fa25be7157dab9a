package com.db.nascorp.demo.AdminLogin.Activities.Chat;

import static com.db.nascorp.demo.AdminLogin.Screen.openTile;
import static com.db.nascorp.demo.AdminLogin.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.Chat.ChatMessagesActivity;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.ChatObj;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommunicationAllTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver(new File("src/test/resources/admin"));
        openTile(app, "Mailbox");
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    @Test
    public void theMailboxListsConversationsAndATapOpensOne() {
        assertTrue(app.current instanceof CommunicationAllActivity);
        assertTrue(app.visibleTexts().containsAll(List.of("Asha Verma", "Meera Iyer", "13-12-2026", "Homework doubt")));
        row(app.current.getWindow().getDecorView(), R.id.mRecyclerViewMails, 0).findViewById(R.id.ll_parent).performClick();
        Intent chat = shadowOf(app.current).getNextStartedActivity();
        assertEquals(ChatMessagesActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("CommAll", chat.getStringExtra("mFromWhere"));
        assertEquals("71", ((ChatObj) chat.getSerializableExtra("PersonDetails")).getId());
    }
}
