/*
 * Tests the student dashboard on its own, without the StudentScreens base. Before each test, asha
 * logs in against the core data folder, the notification reader is muted for account 41, and the
 * dashboard is launched. Tile badges show unread counts per tile, and tapping a tile marks that
 * tile's notes read before its screen opens. The bell shows the total count and lists the notes,
 * and tapping a note opens the circular it names. The sound icon turns the reader back on. The
 * server is closed after each test.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.MyDatabase.LocalStore;
import com.db.nascorp.demo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The student dashboard: tiles with unread badges, the bell's notification list, the notification reader switch. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * A new driver is built in start for every test and its server is closed in stop, so recorded
     * requests never carry over between tests.
     */
    private AppDriver app;

    @Before
    public void start() throws Exception {
        // logIn must run first because its result becomes the LoginDetails extra of the dashboard
        // intent.
        app = new AppDriver(new File("src/test/resources/core"));
        Intent dashboard = new Intent(AppDriver.context(), DashboardActivity.class)
                .putExtra("LoginDetails", app.logIn("asha", "pw-asha"));
        // The reader is muted before launch, so the dashboard opens in the muted state that the
        // last test switches back on.
        LocalStore.muteReader(41);
        app.launch(dashboard);
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    /**
     * Searches only the rows currently laid out for the given label, and throws with the label's
     * name when none matches.
     */
    private View tile(String name) {
        RecyclerView tiles = app.current.findViewById(R.id.rv_forDashboardIcons);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            if (name.equals(((TextView) tile.findViewById(R.id.tv_dashboard)).getText().toString())) {
                return tile;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /**
     * Returns the badge text only while the badge is visible, otherwise "". A hidden badge with
     * old text therefore reads as no count, as the Fee tile does below.
     */
    private static String badge(View tile) {
        TextView count = tile.findViewById(R.id.tv_notification_count);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    @Test
    public void tilesShowTheirUnreadCountsAndATapOpensTheScreenAndMarksThoseNotesRead() {
        assertEquals("asha", app.server.last("getUnRdNotifications").fields.get("un"));
        // Homework's 2 and Circulars' 1 add up to the 3 that the bell shows in the next test.
        assertEquals("2", badge(tile("Homework")));
        assertEquals("1", badge(tile("Circulars")));
        assertEquals("", badge(tile("Fee")));

        tile("Homework").findViewById(R.id.cv_dashboard).performClick();
        app.settle();
        // noteId lists both unread homework notes in one request, comma-separated: 4 then 7.
        assertEquals("4,7", app.server.last("updNotificationRdStatus").fields.get("noteId"));
        assertTrue(app.current instanceof StudentHomeworkActivity);
        // The homework screen receives mFromStudentOrTeacher 1; the 0 passed here is only the
        // default for a missing extra.
        assertEquals(1, app.current.getIntent().getIntExtra("mFromStudentOrTeacher", 0));
    }

    @Test
    public void theBellListsTheUnreadNotificationsAndATapOpensTheCircularItNames() {
        assertEquals("3", ((TextView) app.current.findViewById(R.id.tv_notification_count)).getText().toString());
        app.current.findViewById(R.id.iv_Notification).performClick();
        app.settle();
        assertTrue(app.visibleTexts().contains("Maths worksheet"));
        assertTrue(app.visibleTexts().contains("Sports day"));

        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_notification);
        // getChildAt(2) is the third row of the dialog's list. Tapping it marks note 9 read and
        // opens circular 12.
        list.getChildAt(2).findViewById(R.id.ll_notification).performClick();
        app.settle();
        assertEquals("9", app.server.last("updNotificationRdStatus").fields.get("noteId"));
        assertTrue(app.current instanceof StudentCircularsActivity);
        assertEquals("12", app.current.getIntent().getStringExtra("CircularID"));
    }

    @Test
    public void switchingTheNotificationReaderBackOnIsStoredForTheAccount() throws Exception {
        // Tapping the sound icon while muted asks for confirmation; once confirmed, the value
        // stored for account 41 becomes UNMUTE.
        app.current.findViewById(R.id.iv_Notification_sound).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertEquals("UNMUTE", LocalStore.reader(41));
        assertEquals("Notification reader is enable now !", ShadowToast.getTextOfLatestToast());
    }
}
