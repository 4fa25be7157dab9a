/*
 * Drives the class broadcast compose screen from the broadcasts tile and checks the requests it
 * records: a file upload, then one broadcast message with section ids, title, description and the
 * upload's answer as attachment. openCompose is the first step each test shares. The other tests
 * check that saving with no section is refused before any request, and that sections picked in two
 * separate openings of the multi-choice are merged.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.ClassBrodcastsActivity;
import com.db.nascorp.demo.TeacherLogin.TeacherScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The class broadcasts tile: a broadcast with a file to chosen sections. */
@RunWith(RobolectricTestRunner.class)
public class ClassBroadcastTest extends TeacherScreens {

    private void openCompose() {
        openTile("Broadcasts");
        assertTrue(app.current instanceof ClassBrodcastsActivity);
        // The section list is fetched before composing, keyed by the logged-in employee id from
        // the fixture.
        assertEquals("12", sent("empGetClsBrdSections").get("eid"));
        click(R.id.floating_action_button);
        assertTrue(app.current instanceof TchComposeClassBroadcastActivity);
    }

    @Test
    public void aBroadcastWithAFileIsSentToTheChosenSections() throws Exception {
        openCompose();
        choose(R.id.spin_multi_section, "VII - B");
        type(R.id.et_title, "Science fair");
        type(R.id.et_description, "Bring your models on Monday");
        click(R.id.tv_attachment1);
        returnPickedFile("fair.pdf");
        assertEquals("fair.pdf", sent("uplFileMul").get("file"));
        click(R.id.btn_save);
        Map<String, String> sent = sent("empAddClsBrdMessage");
        // Section VII - B maps to id 72 in the fixture and is sent as a bracketed list.
        assertEquals("[72]", sent.get("sections"));
        assertEquals("Science fair", sent.get("title"));
        assertEquals("Bring your models on Monday", sent.get("desc"));
        assertTrue(sent.get("attachment").contains("servingUrl"));
        assertTrue(app.current instanceof ClassBrodcastsActivity);
    }

    @Test
    public void aBroadcastToNoSectionIsRefused() {
        openCompose();
        type(R.id.et_title, "Science fair");
        type(R.id.et_description, "Bring your models on Monday");
        app.current.findViewById(R.id.btn_save).performClick();
        assertEquals("please select Section !!", snackbar());
        // The refusal happens on screen, so no broadcast request may reach the server.
        assertNull(app.server.last("empAddClsBrdMessage"));
    }

    @Test
    public void aSectionAddedWhenTheChoiceIsOpenedAgainIsSentWithTheFirstEachOnce() {
        openCompose();
        choose(R.id.spin_multi_section, "VII - B");
        choose(R.id.spin_multi_section, "VII - A");
        type(R.id.et_title, "Science fair");
        type(R.id.et_description, "Bring your models on Monday");
        click(R.id.btn_save);
        // B was picked first, yet the list reads 71 then 72, and each id appears once.
        assertEquals("[71, 72]", sent("empAddClsBrdMessage").get("sections"));
    }
}
