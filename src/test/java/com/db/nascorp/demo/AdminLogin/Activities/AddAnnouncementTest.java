/*
 * Robolectric tests for posting a notice as admin. Setup opens the Notice Board tile, checks that
 * an existing notice is shown, then opens the add form and fills in the title, the description and
 * the first audience choice. One test picks a department and checks the fields sent to
 * admAddAnnouncement; the other saves without a department and checks that nothing is sent.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import static com.db.nascorp.demo.AdminLogin.Screen.dialog;
import static com.db.nascorp.demo.AdminLogin.Screen.openTile;
import static com.db.nascorp.demo.AdminLogin.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.AnnouncementsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddAnnouncementTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver(new File("src/test/resources/admin"));
        openTile(app, "Notice Board");
        // The existing "Annual day" notice shows that the board loaded before the add button is
        // pressed.
        assertTrue(app.visibleTexts().contains("Annual day"));
        app.current.findViewById(R.id.floating_action_button).performClick();
        app.settle();
        ((EditText) app.current.findViewById(R.id.et_title)).setText("Sports day");
        ((EditText) app.current.findViewById(R.id.et_messgae_desc)).setText("Friday, on the main ground");
        ((Spinner) app.current.findViewById(R.id.spin_ann_for)).setSelection(0);
        // Position 0 of the audience spinner is the choice sent as forId "1", and it is the one
        // that needs a department.
        app.settle();
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    @Test
    public void aNoticeForOneDepartmentIsPostedAndTheBoardReopens() {
        assertTrue(app.current instanceof AddAnnouncementActivity);
        app.current.findViewById(R.id.tvSpinDept).performClick();
        app.settle();
        Dialog departments = dialog();
        // Ticking the first row's checkbox and pressing OK selects one department, which is sent
        // as [4] with allDept "0".
        row(departments.getWindow().getDecorView(), R.id.mRecyclerViewMultiSelectSpinnerWithSearch, 0).findViewById(R.id.cbItems).performClick();
        departments.findViewById(R.id.tvOk).performClick();
        app.current.findViewById(R.id.btn_save).performClick();
        app.settle();

        Map<String, String> sent = app.server.last("admAddAnnouncement").fields;
        assertEquals("Sports day", sent.get("title"));
        assertEquals("Friday, on the main ground", sent.get("desc"));
        assertEquals("1", sent.get("forId"));
        assertEquals("0", sent.get("allDept"));
        assertEquals("[4]", sent.get("departments"));
        assertEquals("90", sent.get("uid"));
        assertEquals("12", sent.get("eid"));
        // After the post, the app returns to the shared AnnouncementsActivity board.
        assertTrue(app.current instanceof AnnouncementsActivity);
    }

    @Test
    public void aNoticeForEmployeesNeedsADepartment() {
        app.current.findViewById(R.id.btn_save).performClick();
        assertEquals("Please select Department !!", ShadowToast.getTextOfLatestToast());
        // A null from last means no admAddAnnouncement request was made, so the missing department
        // is caught before any call is sent.
        assertNull(app.server.last("admAddAnnouncement"));
    }
}
