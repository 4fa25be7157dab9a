/*
 * Tests for the student's online class schedule screens: the weekly timetable tab, joining an
 * online class from the third tab, and the separate zoom screen. Each test launches through the
 * StudentScreens driver and checks visible text, request fields, and the intents sent outside the
 * app.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Fragments.WeeklyScheduleFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.List;

public class OnlineClassScheduleTest extends StudentScreens {

    @Test
    public void theWeeklyTimetableShowsEachDaysPeriods() {
        app.launch(OnlineClassScheduleActivity.class);
        TabLayout tabs = app.current.findViewById(R.id.simpleTabLayout);
        // The screen has three tabs.
        assertEquals(3, tabs.getTabCount());
        // The timetable request sends sid "501", the student id in the fixtures.
        assertEquals("501", app.server.last("stuGetTimetableDetails").fields.get("sid"));
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Weekly Schedule", "P1", "08:00-08:40", "Monday", "Mathematics", "(R. Iyer)", "Science")));
    }

    @Test
    public void joiningAnOnlineClassMarksAttendanceAndOpensItsLink() {
        app.launch(OnlineClassScheduleActivity.class);
        ((TabLayout) app.current.findViewById(R.id.simpleTabLayout)).getTabAt(2).select();
        app.settle();
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("13-07-2026", "English", "M. Das", "Poetry")));

        // Joining marks attendance for schedule 55 and opens the class link with ACTION_VIEW;
        // nextOutsideRequest returns that intent.
        app.current.findViewById(R.id.btn_join).performClick();
        Intent link = nextOutsideRequest();
        assertEquals("55", app.server.last("updSchAttStatus").fields.get("schId"));
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://meet.example.org/eng-7b", link.getDataString());
    }

    @Test
    public void leavingTheWeeklyScheduleWhileItIsOnTheWayDoesNotStopTheApp() {
        app.launch(OnlineClassScheduleActivity.class);
        // Requests are counted before the extra fragment is added, so exactly one new request is
        // expected.
        int asked = app.server.requests().size();
        FragmentManager fragments = ((FragmentActivity) app.current).getSupportFragmentManager();
        Fragment week = new WeeklyScheduleFragment();
        // The fragment is added and removed before settling, so its answer arrives after it has
        // been detached.
        fragments.beginTransaction().add(week, "week").commitNow();
        fragments.beginTransaction().remove(week).commitNow();
        app.settle();
        assertEquals(asked + 1, app.server.requests().size());
    }

    @Test
    public void theDaysOnlineClassesAreListedOnTheirOwnScreen() {
        // The standalone screen is expected to show the same class details as the third tab.
        app.launch(OnlineClassScheduleZoomActivity.class);
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("13-07-2026", "English", "M. Das", "Poetry")));
    }
}
