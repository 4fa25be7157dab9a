/*
 * Under an admin login, opens the newsletter list and then its add button to reach the form. The
 * first test fills the form, ticks all classes and all departments, and checks the request is sent
 * with today's date before the list returns. The second test shows that a form without a title is
 * stopped by a toast before any request goes out.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.db.nascorp.demo.R;

import org.junit.Test;

import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/** An admin adds a newsletter for everyone from the newsletter list. */
public class StuAddNewsLatterTest extends StudentScreens {

    @Override
    protected File data() {
        return new File(DATA, "admin");
    }

    /**
     * This is the shared start of both tests: the list fetch is checked for the admin's employee
     * id 19 before the form opens.
     */
    private void openTheForm() {
        app.launch(StuNewsLatterActivity.class);
        assertEquals("19", app.server.last("admNewsLetters").fields.get("eid"));
        app.current.findViewById(R.id.floating_action_button).performClick();
        app.settle();
        assertTrue(app.current instanceof StuAddNewsLatterActivity);
    }

    @Test
    public void anAdminSendsANewsletterToAllClassesAndDepartments() {
        openTheForm();
        ((EditText) app.current.findViewById(R.id.et_Title)).setText("August newsletter");
        ((EditText) app.current.findViewById(R.id.et_Description)).setText("Independence day programme.");
        ((CheckBox) app.current.findViewById(R.id.cb_AllClass)).setChecked(true);
        ((CheckBox) app.current.findViewById(R.id.cb_AllDept)).setChecked(true);
        app.current.findViewById(R.id.btn_submit).performClick();
        app.settle();

        Map<String, String> sent = app.server.last("admAddNewsLetter").fields;
        assertEquals("August newsletter", sent.get("title"));
        assertEquals("Independence day programme.", sent.get("desc"));
        // The date is sent as day-month-year for the day the test runs, so the expected value is
        // built from the clock rather than fixed.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), sent.get("dt"));
        // Each ticked box is sent as "1", and forId and admStId go out with the values 3 and 1.
        assertEquals("1", sent.get("allCls"));
        assertEquals("1", sent.get("allDept"));
        assertEquals("3", sent.get("forId"));
        assertEquals("1", sent.get("admStId"));
        assertTrue(app.current instanceof StuNewsLatterActivity);
    }

    @Test
    public void aNewsletterWithoutATitleIsRefusedOnTheScreen() {
        openTheForm();
        ((EditText) app.current.findViewById(R.id.et_Description)).setText("Independence day programme.");
        app.current.findViewById(R.id.btn_submit).performClick();
        app.settle();
        assertEquals("Please enter the title", toast());
        // last returns null when no request of that name was recorded, which shows the title check
        // stopped the send.
        assertNull(app.server.last("admAddNewsLetter"));
    }
}
