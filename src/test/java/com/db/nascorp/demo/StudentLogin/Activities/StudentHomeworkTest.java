/*
 * With the student flag in the launch intent, homework loads for parent id 601 and is marked on
 * the month calendar. Turning to the right month and tapping a day lists only that day's homework.
 * Opening one entry shows its task, and submitting a written answer sends it with the homework id
 * and shows the success toast.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import org.junit.Test;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

public class StudentHomeworkTest extends StudentScreens {

    @Test
    public void aTappedDayListsItsHomeworkAndTheStudentSubmitsAnAnswer() {
        app.launch(screen(StudentHomeworkActivity.class).putExtra("mFromStudentOrTeacher", 1));
        assertEquals("601", app.server.last("stuAssignments").fields.get("pid"));
        CompactCalendarView calendar = app.current.findViewById(R.id.compactcalendar_view);
        // The calendar is queried by the day's local midnight in milliseconds, so the system zone
        // is used to build the key.
        long july15 = LocalDate.of(2026, 7, 15).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(2, calendar.getEvents(july15).size());

        // tapDay finds the touched cell from the weekday of the first day of the shown month, so
        // the calendar has to be on that month first.
        turnCalendarTo(YearMonth.of(2026, 7));
        tapDay(calendar, LocalDate.of(2026, 7, 15));
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Title : Fractions", "Title : Plant cells", "15-Jul-2026")));
        // Homework due on other days stays out of the list.
        assertFalse(texts.contains("Title : Essay"));

        RecyclerView list = app.current.findViewById(R.id.rv_homeworkEvent);
        list.getChildAt(0).findViewById(R.id.cv_parant).performClick();
        app.settle();
        assertTrue(app.current instanceof HomeWorkDetailsActivity);
        assertTrue(app.visibleTexts().contains("Exercise 4.2, questions 1-10"));

        ((EditText) app.current.findViewById(R.id.et_answer)).setText("All ten done");
        app.current.findViewById(R.id.btn_submit).performClick();
        app.settle();
        Map<String, String> sent = app.server.last("addStuAssignments").fields;
        // 301 is the id of the first listed homework entry.
        assertEquals("301", sent.get("assignmentId"));
        assertEquals("All ten done", sent.get("answer"));
        assertEquals("Saved successfully", toast());
    }
}
