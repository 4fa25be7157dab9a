package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.db.nascorp.demo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/**
 * Robolectric test of the student leave screens: the leave list, applying for leave with a file,
 * and gate passes where the school keeps them.
 */
public class ApplyLeaveTest extends StudentScreens {

    private void openApplyLeaveFromTheList() {
        app.launch(screen(ApplyLeaveListActivity.class).putExtra("LoginDetailsProfile", login.getData().getUser().getProfile()));
        app.current.findViewById(R.id.floating_action_button).performClick();
        app.settle();
        assertTrue(app.current instanceof ApplyLeaveActivity);
    }

    /**
     * month is 1-based here, while DatePickerDialog takes a 0-based month, hence month - 1: July
     * is 7 here and 6 there.
     */
    private void pickDate(int field, int year, int month, int day) {
        app.current.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the date-set callback has filled the field before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Both dates fall in July 2026; fromDay is the From date and toDay the To date, so passing
     * them swapped builds an invalid range.
     */
    private void fillIn(int fromDay, int toDay) {
        pickDate(R.id.et_dateFrom, 2026, 7, fromDay);
        pickDate(R.id.et_date, 2026, 7, toDay);
        ((EditText) app.current.findViewById(R.id.et_reason)).setText("Family wedding");
        ((EditText) app.current.findViewById(R.id.et_desc)).setText("Travelling to Jaipur");
    }

    @Test
    public void theStudentAppliesForLeaveWithAnAttachedNote() throws Exception {
        app.launch(screen(ApplyLeaveListActivity.class).putExtra("LoginDetailsProfile", login.getData().getUser().getProfile()));
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("02-07-2026 to 03-07-2026", "Reason : Fever", "By : Father")));
        app.current.findViewById(R.id.floating_action_button).performClick();
        app.settle();
        // For this student the leave type row stays hidden; it appears only with the gatepass
        // answers.
        assertEquals(View.GONE, app.current.findViewById(R.id.ll_LeaveType).getVisibility());

        app.current.findViewById(R.id.tv_attachment1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_choose_gallery).performClick();
        // The gallery choice must open ACTION_OPEN_DOCUMENT, and the picked file is uploaded at
        // once via uplFileMul, before the form is submitted.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick(deviceFile("doctor-note.pdf")).getAction());
        assertEquals("doctor-note.pdf", app.server.last("uplFileMul").fields.get("file"));

        fillIn(10, 12);
        app.current.findViewById(R.id.btn_submit).performClick();
        app.settle();
        Map<String, String> sent = app.server.last("stuApplyLeave").fields;
        // Dates go out as d-M-yyyy with no zero padding ("10-7-2026"), unlike the list's
        // "02-07-2026".
        assertEquals("10-7-2026", sent.get("fd"));
        assertEquals("12-7-2026", sent.get("td"));
        assertEquals("Family wedding", sent.get("rsn"));
        assertEquals("Travelling to Jaipur", sent.get("desc"));
        assertEquals("41", sent.get("uid"));
        // The attachment sent is the stored upload's URL, not the local file name.
        assertTrue(sent.get("attachment"), sent.get("attachment").contains("/files/stored-upload"));
        assertEquals("Leave applied successfully", toast());
        assertTrue(app.current instanceof ApplyLeaveListActivity);
    }

    @Test
    public void aLeaveEndingBeforeItStartsIsRefusedOnTheScreen() {
        openApplyLeaveFromTheList();
        // To (10th) before From (12th) must be caught before anything is sent.
        fillIn(12, 10);
        app.current.findViewById(R.id.btn_submit).performClick();
        app.settle();
        assertTrue(app.visibleTexts().contains("FromDate is greater than ToDate"));
        assertNull(app.server.last("stuApplyLeave"));
    }

    @Test
    public void theGatePassTabListsTheGatePassesOfAStudentWithNoLeaves() {
        answerFrom("gatepass");
        app.launch(screen(ApplyLeaveListActivity.class).putExtra("LoginDetailsProfile", login.getData().getUser().getProfile()));
        ((ViewPager) app.current.findViewById(R.id.simpleViewPager)).setCurrentItem(1);
        app.settle();
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Remarks : Dentist"));
    }

    @Test
    public void whereGatePassesAreKeptTheStudentAsksForOne() {
        answerFrom("gatepass");
        app.launch(screen(ApplyLeaveListActivity.class).putExtra("LoginDetailsProfile", login.getData().getUser().getProfile()));
        assertTrue(app.visibleTexts().contains("Gate Pass"));
        app.current.findViewById(R.id.floating_action_button).performClick();
        app.settle();
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.ll_LeaveType).getVisibility());

        ((Spinner) app.current.findViewById(R.id.spin_Type)).setSelection(2);
        // A one-day range (From equals To) is accepted.
        fillIn(10, 10);
        app.current.findViewById(R.id.btn_submit).performClick();
        app.settle();
        Map<String, String> sent = app.server.last("lvPlusGatePass").fields;
        assertEquals("3", sent.get("typeId"));
        assertEquals("10-7-2026", sent.get("fd"));
        assertFalse(sent.get("datetime").isEmpty());
        // A gate pass goes to lvPlusGatePass only; no leave request may be sent alongside it.
        assertNull(app.server.last("stuApplyLeave"));
        assertTrue(app.current instanceof ApplyLeaveListActivity);
    }
}
