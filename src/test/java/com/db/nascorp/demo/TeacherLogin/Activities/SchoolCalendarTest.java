/*
 * Opens the calendar tile and checks that the events request asked for an array response. It then
 * taps two days and reads each day's entries: an event on one, and a holiday with its type on the
 * other.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.TeacherScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The calendar tile: the school's events and holidays by day. */
@RunWith(RobolectricTestRunner.class)
public class SchoolCalendarTest extends TeacherScreens {

    @Test
    public void aDaysEventsAreListedWhenTheDayIsTapped() {
        openTile("Calendar");
        assertTrue(app.current instanceof TchEmployeeCalendarActivity);
        assertEquals("array", sent("empCalendar").get("response_type"));
        // tapDay scrolls to the month (counted from 1) and touches the day's cell at computed
        // coordinates.
        tapDay(app.current.findViewById(R.id.compactcalendar_view), 2026, 8, 22);
        assertTrue(app.visibleTexts().contains("Parents meeting"));
        tapDay(app.current.findViewById(R.id.compactcalendar_view), 2026, 8, 15);
        assertTrue(app.visibleTexts().contains("Independence Day"));
        assertTrue(app.visibleTexts().contains("Type :  Holiday"));
    }
}
