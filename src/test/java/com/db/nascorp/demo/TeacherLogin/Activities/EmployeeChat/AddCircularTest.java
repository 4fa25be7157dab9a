/*
 * Runs the circulars tile against the admin fixture folder, where the add button is usable, and
 * fills the add-circular form. The form gets a title, description, date, one section ticked in the
 * checkbox dialog, the all-departments box and a picked file. The recorded admin request is
 * checked field by field, and submitting returns to the circulars list. A second test submits with
 * neither section nor department and expects a toast and no request.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.EmployeeChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Activities.TchCircularActivity;
import com.db.nascorp.demo.TeacherLogin.TeacherScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** An admin's circulars tile: adding a circular for chosen sections and all departments, with a file. */
@RunWith(RobolectricTestRunner.class)
public class AddCircularTest extends TeacherScreens {

    @Override
    protected String dataFolder() {
        // This override points the server at the admin fixture set instead of the teacher one.
        return "src/test/resources/teacher-admin";
    }

    private void openAdd() {
        openTile("Circulars");
        assertTrue(app.current instanceof TchCircularActivity);
        click(R.id.fab_add_circular);
        assertTrue(app.current instanceof TchAddCircularActivity);
    }

    @Test
    public void aCircularForChosenSectionsIsSavedAndTheCircularsReopen() throws Exception {
        openAdd();
        type(R.id.et_Title, "Picnic");
        type(R.id.et_Description, "Class picnic to the lake");
        click(R.id.ll_Date);
        pickDate(2026, 7, 30);
        click(R.id.tv_SpinSec);
        row("VII - B").findViewById(R.id.cbItems).performClick();
        clickInDialog(R.id.tvOk);
        // After OK, the chosen section names show on the form inside brackets.
        assertTrue(app.visibleTexts().contains("[VII - B]"));
        app.current.findViewById(R.id.cb_ApplicableForAllDept).performClick();
        click(R.id.ll_attachment);
        clickInDialog(R.id.iv_choose_gallery);
        returnPickedFile("map.pdf");
        assertEquals("map.pdf", sent("uplFileMul").get("file"));

        click(R.id.btn_submit);
        Map<String, String> sent = sent("admAddCircular");
        assertEquals("Picnic", sent.get("title"));
        assertEquals("Class picnic to the lake", sent.get("desc"));
        // The picked day, month and year are sent joined by dashes, with no zero padding of the
        // month.
        assertEquals("30-7-2026", sent.get("dt"));
        // allCls stays 0 because only a chosen section is sent, while allDept is 1 from the ticked
        // box.
        assertEquals("0", sent.get("allCls"));
        assertEquals("[72]", sent.get("sections"));
        assertEquals("1", sent.get("allDept"));
        assertTrue(sent.get("attachment").contains("servingUrl"));
        assertTrue(app.current instanceof TchCircularActivity);
        assertTrue(app.visibleTexts().contains("Sports day on Friday"));
    }

    @Test
    public void aCircularForNoOneIsRefused() {
        openAdd();
        type(R.id.et_Title, "Picnic");
        type(R.id.et_Description, "Class picnic to the lake");
        click(R.id.btn_submit);
        assertEquals(app.current.getString(R.string.select_department_sec), toast());
        assertNull(app.server.last("admAddCircular"));
    }
}
