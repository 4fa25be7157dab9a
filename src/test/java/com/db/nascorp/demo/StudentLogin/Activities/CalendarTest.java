/*
 * Checks the school calendar screen in two parts. First, the holiday and event colours that the
 * stuCalendar answer puts on the month grid. Second, the event list under a tapped day, which must
 * be hidden for a day without entries.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.db.nascorp.demo.R;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import org.junit.Test;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.List;

public class CalendarTest extends StudentScreens {

    /**
     * Converts a date to midnight in the system zone as epoch millis, the same key the calendar's
     * events use. For example, 15 July 2026 becomes the millis of 00:00 on that day.
     */
    private static long millis(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Test
    public void holidaysAndEventsAreMarkedAndATappedDayListsItsEvents() {
        app.launch(CalendarActivity.class);
        assertEquals("array", app.server.last("stuCalendar").fields.get("response_type"));
        CompactCalendarView calendar = app.current.findViewById(R.id.compactcalendar_view);
        LocalDate holiday = LocalDate.of(2026, 7, 15);
        assertEquals(ContextCompat.getColor(app.current, R.color.cal_holiday), calendar.getEvents(millis(holiday)).get(0).getColor());
        // holiday.plusDays(5) is 20 July 2026, the day expected to carry the ordinary event colour
        // rather than the holiday one.
        assertEquals(ContextCompat.getColor(app.current, R.color.cal_event), calendar.getEvents(millis(holiday.plusDays(5))).get(0).getColor());

        // The grid is turned to July 2026 before any tap, so the tapped days lie in the month on
        // show.
        turnCalendarTo(YearMonth.of(2026, 7));
        tapDay(calendar, holiday);
        List<String> texts = app.visibleTexts();
        // The tapped holiday lists its title, its type line (with the two spaces exactly as shown)
        // and its description.
        assertTrue(texts.toString(), texts.containsAll(List.of("Foundation Day", "Type :  Holiday", "School closed")));

        // 16 July has no entries, so the list is expected to be GONE rather than shown empty.
        tapDay(calendar, holiday.plusDays(1));
        assertEquals(View.GONE, app.current.findViewById(R.id.rv_homeworkEvent).getVisibility());
    }
}
