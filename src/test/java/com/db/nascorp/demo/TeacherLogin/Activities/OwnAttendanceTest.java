/*
 * Exercises the own-attendance tile across its three tabs: the month's days, the change requests
 * made, and salary slips. requestChangeOfTheAbsentDay long-presses a day, asks for leave and types
 * remarks, leaving the leave type for each test to set or omit. The tests check the change
 * request's fields and the refusal when the leave type is missing. They also check the requests
 * list, both on its tab and on its own screen, and that a slip opens as a browser view intent.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.TeacherScreens;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The own-attendance tile: the month's days and a change request, the requests made, and the salary slips. */
@RunWith(RobolectricTestRunner.class)
public class OwnAttendanceTest extends TeacherScreens {

    private Dialog requestChangeOfTheAbsentDay() {
        openTile("My Attendance");
        assertTrue(app.current instanceof TchEmployeeAttnActivity);
        assertEquals("12", sent("getEmpMonthAttendance").get("eid"));
        assertTrue(app.visibleTexts().contains("08-Jul"));
        // the ripple layout hands its long-press listener to its child, which a long press reaches
        ((ViewGroup) row("08-Jul").findViewById(R.id.ripple)).getChildAt(0).performLongClick();
        app.settle();
        Dialog request = dialog();
        ((Spinner) request.findViewById(R.id.spin_attn_status)).setSelection(2);
        app.settle();
        ((EditText) request.findViewById(R.id.et_remarks)).setText("Was on leave");
        return request;
    }

    @Test
    public void aDayIsAskedToBeChangedToLeaveOfAType() {
        Dialog request = requestChangeOfTheAbsentDay();
        ((Spinner) request.findViewById(R.id.spin_leave_status)).setSelection(1);
        app.settle();
        request.findViewById(R.id.btn_changeReq).performClick();
        app.settle();
        Map<String, String> sent = sent("addEmpAttChangeReq");
        // 3301 is that day's attendance record id in the fixture.
        assertEquals("3301", sent.get("attId"));
        assertEquals("3", sent.get("attStatusId"));
        assertEquals("1", sent.get("leaveTypeId"));
        assertEquals("Was on leave", sent.get("remarks"));
        assertEquals("Record updated successfully...!", toast());
    }

    @Test
    public void aChangeToLeaveWithoutItsTypeIsRefused() {
        Dialog request = requestChangeOfTheAbsentDay();
        // The leave type spinner is left untouched, so the request stops before reaching the
        // server.
        request.findViewById(R.id.btn_changeReq).performClick();
        app.settle();
        assertEquals("Please select Leave status..!", toast());
        assertNull(app.server.last("addEmpAttChangeReq"));
    }

    @Test
    public void theOwnChangeRequestsAreListedInTheTabAndTheirScreen() {
        openTile("My Attendance");
        ((TabLayout) app.current.findViewById(R.id.simpleTabLayout)).getTabAt(1).select();
        app.settle();
        assertTrue(app.visibleTexts().contains("Was on exam duty"));
        // This menu item opens a separate screen that fetches the same self requests for employee
        // 12.
        shadowOf(app.current).clickMenuItem(R.id.action_students);
        app.settle();
        assertTrue(app.current instanceof TchEmpAtnChangeReqTeamActivity);
        assertEquals("12", sent("getEmpAttChangeReqSelf").get("eid"));
        assertTrue(app.visibleTexts().contains("Was on exam duty"));
    }

    @Test
    public void aSalarySlipOpensInTheBrowser() {
        openTile("My Attendance");
        ((TabLayout) app.current.findViewById(R.id.simpleTabLayout)).getTabAt(2).select();
        app.settle();
        assertTrue(app.visibleTexts().contains("June 2026"));
        row("June 2026").findViewById(R.id.ll_print_salary).performClick();
        // The slip is not shown inside the app, so the started intent is read from the activity
        // shadow.
        Intent browser = shadowOf(app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The slip URL is built on the test server's host and carries the fixture login's
        // credentials plus the slip ids as query parameters.
        assertEquals("https://" + app.server.host() + "/gw/mob/genSalarySlip?un=ravi&pwd=secret&id=5&monthlyId=61", browser.getDataString());
    }
}
