/*
 * Drives the student attendance screens through the app driver and a test server that records each
 * request by name. Each test launches AttendanceActivity with the shared login, then checks three
 * things: the fields the screen sent, the texts it shows, and the colours it puts on the calendar.
 * The floating button on the monthly screen opens the period-wise screen, where tapping a day
 * sends a new request with that date. The same button id on the period-wise screen leads back to
 * the monthly screen. Checks use the most recent request of each name, so only the latest call of
 * a kind is seen.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.db.nascorp.demo.R;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

public class AttendanceTest extends StudentScreens {

    /**
     * Parses a yyyy-MM-dd string into epoch millis at midnight in the default time zone, which is
     * the day key CompactCalendarView.getEvents takes. The English locale keeps parsing
     * independent of the device locale. For example, "2026-07-01" gives the millis of 00:00 on 1
     * July 2026.
     */
    private static long day(String date) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date).getTime();
    }

    @Test
    public void monthlyAttendanceShowsTheTotalsAndMarksEachDayByItsState() throws Exception {
        app.launch(screen(AttendanceActivity.class).putExtra("LoginDetailsObj", login));

        // The monthly load goes out as stuAttendance with pid 601 and response_type array.
        assertEquals("601", app.server.last("stuAttendance").fields.get("pid"));
        assertEquals("array", app.server.last("stuAttendance").fields.get("response_type"));
        List<String> texts = app.visibleTexts();
        // Passing the texts as the assertion message prints every visible string when the check
        // fails.
        assertTrue(texts.toString(), texts.containsAll(List.of("Asha Verma", "89.13%", "41", "3", "2")));
        CompactCalendarView calendar = app.current.findViewById(R.id.mCompactCalendarView);
        // Only the first event of each day is compared, against the resource colour resolved
        // through the current activity. So 1, 2 and 3 July cover the present, absent and leave
        // states once each.
        assertEquals(ContextCompat.getColor(app.current, R.color.present), calendar.getEvents(day("2026-07-01")).get(0).getColor());
        assertEquals(ContextCompat.getColor(app.current, R.color.absent), calendar.getEvents(day("2026-07-02")).get(0).getColor());
        assertEquals(ContextCompat.getColor(app.current, R.color.leave), calendar.getEvents(day("2026-07-03")).get(0).getColor());
    }

    @Test
    public void periodWiseAttendanceOfATappedDayListsItsPeriods() {
        app.launch(screen(AttendanceActivity.class).putExtra("LoginDetailsObj", login));
        View periodWise = app.current.findViewById(R.id.floating_action_button);
        // Visibility is checked before clicking because performClick fires the listener even on a
        // view that is not shown.
        assertEquals(View.VISIBLE, periodWise.getVisibility());
        periodWise.performClick();
        app.settle();
        assertTrue(app.current instanceof AttendancePeriodWiseActivity);
        // The opening load of the period-wise screen has no date field, which sets it apart from
        // the per-day request made after a tap.
        assertNull(app.server.last("stuGetPeriodWiseAtt").fields.get("date"));

        // Day 15 exists in every month, so this works whenever the test runs. The date must come
        // back as dd-MM-yyyy; for example, 15 July 2026 is sent as 15-07-2026.
        LocalDate day = LocalDate.now().withDayOfMonth(15);
        tapDay(app.current.findViewById(R.id.compactcalendar_view), day);
        assertEquals(day.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), app.server.last("stuGetPeriodWiseAtt").fields.get("date"));
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Mathematics", "Present", "Science", "Absent")));
    }

    @Test
    public void backFromPeriodWiseTheMonthlyScreenShowsTheStudentsName() {
        // Both screens use the same floating button id: the first click opens the period-wise
        // screen and the second returns to the monthly one.
        app.launch(screen(AttendanceActivity.class).putExtra("LoginDetailsObj", login));
        app.current.findViewById(R.id.floating_action_button).performClick();
        app.settle();
        app.current.findViewById(R.id.floating_action_button).performClick();
        app.settle();
        assertTrue(app.current instanceof AttendanceActivity);
        List<String> texts = app.visibleTexts();
        // After the round trip the monthly screen must still show the student's name.
        assertTrue(texts.toString(), texts.contains("Asha Verma"));
    }
}
