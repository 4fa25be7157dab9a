/*
 * Covers the three actions offered by the attendance tile's dialog: marking a whole day, updating
 * a day section by section, and updating one timetable period. Each path picks a date, which is
 * sent as day/month/year without zero padding, and then reaches a per-student screen where status
 * spinners are changed and submitted. The tests check the requests' fields and that the screen
 * finishes once saving succeeds.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.TeacherScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The dashboard's attendance tile: mark a day, update a day, update a period. */
@RunWith(RobolectricTestRunner.class)
public class StudentAttendanceTest extends TeacherScreens {

    @Test
    public void markingADayGivesEveryStudentTheStatusAndOpensTheDayForChanges() {
        openTile("Attendance");
        clickInDialog(R.id.btn_mark_Attendance);
        assertTrue(app.current instanceof TchCreateAttendanceActivity);
        ((Spinner) app.current.findViewById(R.id.spin_status)).setSelection(1);
        click(R.id.tv_date);
        // pickDate counts the month from 1, so 7 with day 14 goes out as 14/7/2026.
        pickDate(2026, 7, 14);
        click(R.id.btn_create);

        Map<String, String> sent = sent("empUpdateStuAttn");
        assertEquals("create", sent.get("type"));
        assertEquals("71", sent.get("scId"));
        assertEquals("2", sent.get("stId"));
        assertEquals("14/7/2026", sent.get("date"));
        // Creating the day opens its update screen straight away, and that screen loads the
        // section's students.
        assertTrue(app.current instanceof TchViewUpdateAttendanceActivity);
        assertEquals("71", sent("empViewStudentAttn").get("scId"));
        assertTrue(app.visibleTexts().contains("Kabir Singh"));
    }

    @Test
    public void updatingADaySendsEachStudentsStatusOnceTheAbsenteesAreConfirmed() {
        openTile("Attendance");
        clickInDialog(R.id.btn_update_attendance);
        pickDate(2026, 7, 14);
        Map<String, String> asked = sent("getTeacherAccessibleSections");
        assertEquals("14/7/2026", asked.get("date"));
        assertEquals("12", asked.get("eid"));
        assertEquals("teacher", asked.get("ut"));
        assertTrue(app.current instanceof TchAttendanceClassSectionActivity);

        RecyclerView sections = app.current.findViewById(R.id.rv_ClassSection);
        // Rows are matched on their visible text, and the click goes to the ll_crd view inside the
        // matched row.
        row(sections, "VII - A").findViewById(R.id.ll_crd).performClick();
        app.settle();
        assertTrue(app.current instanceof TchViewUpdateAttendanceActivity);
        Map<String, String> opened = sent("empViewStudentAttn");
        assertEquals("301", opened.get("attId"));
        assertEquals("71", opened.get("scId"));

        RecyclerView students = app.current.findViewById(R.id.rv_ViewUpdateStudentAttendance);
        ((Spinner) row(students, "Kabir Singh").findViewById(R.id.spin_leave_status)).setSelection(1);
        app.settle();
        click(R.id.btn_submit);
        assertTrue(app.visibleTexts().contains("You have marked 1 students as absent. Are you sure you want to save"));
        // Only the confirmation's save button sends the update, and data lists an id and status_id
        // for each student, the unchanged one included.
        clickInDialog(R.id.btn_save);

        Map<String, String> saved = sent("empUpdateStuAttn");
        assertEquals("update", saved.get("type"));
        assertEquals("[{\"id\":9001,\"status_id\":\"1\"},{\"id\":9002,\"status_id\":\"2\"}]", saved.get("data"));
        assertTrue(app.current.isFinishing());
        assertEquals("Success", toast());
    }

    @Test
    public void updatingAPeriodSendsTheChangedStatuses() {
        openTile("Attendance");
        clickInDialog(R.id.btn_period_attendance);
        pickDate(2026, 7, 14);
        // The period list for the date comes from the timetable request, with the period number
        // shown on each row.
        assertEquals("14/7/2026", sent("empTTDaySlots").get("date"));
        RecyclerView periods = app.current.findViewById(R.id.rv_ClassSection);
        assertTrue(app.visibleTexts().contains("Period : 2"));
        row(periods, "VII - A").findViewById(R.id.ll_crd).performClick();
        app.settle();
        assertTrue(app.current instanceof TchViewUpdatePeriodAttendanceActivity);
        Map<String, String> opened = sent("empStuPeriodAttendance");
        // The tapped row's period and subject ids are passed on to the per-student request.
        assertEquals("2", opened.get("pdId"));
        assertEquals("5", opened.get("subId"));

        RecyclerView students = app.current.findViewById(R.id.rv_ViewUpdateStudentAttendance);
        ((Spinner) row(students, "Kabir Singh").findViewById(R.id.spin_leave_status)).setSelection(2);
        app.settle();
        click(R.id.btn_submit);
        // Unlike the day update, the period submit sends directly without a confirmation dialog,
        // and the data holds one entry per student.
        assertEquals("[{\"id\":9101,\"status_id\":\"1\"},{\"id\":9102,\"status_id\":\"3\"}]", sent("empUpdStuPdWiseAttendance").get("data"));
        assertTrue(app.current.isFinishing());
    }
}
