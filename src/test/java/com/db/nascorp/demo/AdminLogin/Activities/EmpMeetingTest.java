/*
 * Tests the Meetings calendar. Setup opens the tile and taps 15 June 2026 by touching the drawn
 * calendar, which lists that day's meetings. The tests then answer a meeting with remarks, open
 * its details, and, as host, add an attendee picked from a department and delete one selected by
 * long press. Each action goes through the first meeting's options dialog, and each test checks
 * the recorded request fields.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import static com.db.nascorp.demo.AdminLogin.Screen.confirm;
import static com.db.nascorp.demo.AdminLogin.Screen.dialog;
import static com.db.nascorp.demo.AdminLogin.Screen.openTile;
import static com.db.nascorp.demo.AdminLogin.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EmpMeetingTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver(new File("src/test/resources/admin"));
        openTile(app, "Meetings");
        tapDay(2026, Calendar.JUNE, 15);
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    /**
     * Swipes the calendar to the day's month with the arrows and taps the day's cell (weeks start on Sunday, under a row
     * of day names). The calendar is drawn first, as a device draws it before the user can tap.
     */
    private void tapDay(int year, int month, int day) {
        Calendar now = Calendar.getInstance();
        // Signed month distance from today to the target. For example, from March 2026 to June
        // 2026 it is 0*12 + 5 - 2 = 3, so the loop taps right three times. A negative count taps
        // left, and the count moves towards zero either way.
        for (int months = (year - now.get(Calendar.YEAR)) * 12 + month - now.get(Calendar.MONTH); months != 0; ) {
            app.current.findViewById(months < 0 ? R.id.tv_swipe_left : R.id.tv_swipe_right).performClick();
            months += months < 0 ? 1 : -1;
            // Advancing the main looper by a second after each tap lets the month change finish
            // before the next tap or the cell lookup.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Calendar first = Calendar.getInstance();
        first.set(year, month, 1);
        // Grid index of the day, with Sunday in column 0. 1 June 2026 is a Monday, so DAY_OF_WEEK
        // 2 minus 1 gives 1, and adding 15 - 1 gives cell 15.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        CompactCalendarView calendar = app.current.findViewById(R.id.mCalendarView);
        calendar.draw(new Canvas(Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888)));
        // Aims at the centre of the cell. Column 15 % 7 = 1 gives x at 1.5 seventh-widths. Row 15
        // / 7 = 2 gives y at 3.5 day heights, where the extra row skips the day names.
        float x = (cell % 7 + 0.5f) * calendar.getWidth() / 7f;
        float y = (cell / 7 + 1.5f) * calendar.getHeightPerDay();
        long time = SystemClock.uptimeMillis();
        // A down and an up at the same point make a tap. Both carry the same down time, and the
        // up's event time is 50 ms later.
        calendar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        app.settle();
    }

    /**
     * Taps the first meeting row to open its options dialog, then presses the given button in it.
     */
    private void meetingAction(int button) {
        row(app.current.getWindow().getDecorView(), R.id.mRecyclerViewMeetings, 0).findViewById(R.id.ll_parent).performClick();
        dialog().findViewById(button).performClick();
        app.settle();
    }

    @Test
    public void aTappedDayListsItsMeetingsAndTheUserAnswersWithRemarks() {
        // The header shows the calendar reached June 2026 before the meeting list is checked.
        assertEquals("June 2026", ((android.widget.TextView) app.current.findViewById(R.id.tv_month_year)).getText().toString());
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(List.of("Term planning", "10:00 - 11:00", "Host By : Ravi Menon")));

        // Won't Attend opens a remarks dialog, so dialog() now returns that dialog. Its update
        // button sends status 3 for meeting 81 along with the remarks.
        meetingAction(R.id.btn_WontAttend);
        ((EditText) dialog().findViewById(R.id.et_remarks)).setText("Parent meeting clash");
        dialog().findViewById(R.id.btn_update).performClick();
        app.settle();
        Map<String, String> sent = app.server.last("updateAttendeeStatus").fields;
        assertEquals("81", sent.get("mId"));
        assertEquals("3", sent.get("statusId"));
        assertEquals("Parent meeting clash", sent.get("remarks"));
    }

    @Test
    public void theDetailsScreenShowsTheMeeting() {
        meetingAction(R.id.btn_ViewDetails);
        assertTrue(app.current instanceof EmpMeetingDetailsActivity);
        assertTrue(app.visibleTexts().containsAll(List.of("Term planning", "Plan the second term", "Meeting Date : 15-06-2026", "Start On : 10:00")));
    }

    @Test
    public void theHostAddsAttendeesOfADepartmentAndDeletesSelectedOnes() {
        meetingAction(R.id.btn_ViewAttendees);
        assertEquals("81", app.server.last("meetingAttendees").fields.get("mId"));
        assertTrue(app.visibleTexts().containsAll(List.of("Meera Iyer (T08) ", "Science", "On leave")));

        app.current.findViewById(R.id.floating_action_button).performClick();
        Dialog sheet = dialog();
        ((Spinner) sheet.findViewById(R.id.spin_dept)).setSelection(1);
        app.settle();
        sheet.findViewById(R.id.tvSpinTeacher).performClick();
        app.settle();
        Dialog picker = dialog();
        // Row 1 is the second teacher in the list. Ticking it, pressing OK and saving sends the
        // attendees as the bracketed list [22].
        row(picker.getWindow().getDecorView(), R.id.mRecyclerViewMultiSelectSpinnerWithSearch, 1).findViewById(R.id.cbItems).performClick();
        picker.findViewById(R.id.tvOk).performClick();
        sheet.findViewById(R.id.btn_save).performClick();
        app.settle();
        assertEquals("[22]", app.server.last("addMeetingAttendees").fields.get("attendees"));

        View attendee = row(app.current.getWindow().getDecorView(), R.id.mRecyclerViewAllAttendees, 0);
        // A long press starts selection mode with a count header. Deleting and confirming then
        // sends the selected attendee's id as [601].
        attendee.findViewById(R.id.ll_parent).performLongClick();
        assertTrue(app.visibleTexts().contains("1 Selected"));
        app.current.findViewById(R.id.ll_delete).performClick();
        confirm();
        app.settle();
        assertEquals("[601]", app.server.last("deleteMeetingAttendee").fields.get("attendees"));
    }
}
