/*
 * Checks the time table tile's second tab, which lists substitution periods, and checks that a
 * substitution page removed before its reply arrives does not stop the app.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.OnlineClassScheduleActivity;
import com.db.nascorp.demo.StudentLogin.Fragments.TimetableSubstitutionFragment;
import com.db.nascorp.demo.TeacherLogin.TeacherScreens;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The time table tile's substitution tab: the periods a teacher takes over. */
@RunWith(RobolectricTestRunner.class)
public class SubstitutionTest extends TeacherScreens {

    @Test
    public void theSubstitutionsAreListed() {
        openTile("Time Table");
        assertTrue(app.current instanceof OnlineClassScheduleActivity);
        ((TabLayout) app.current.findViewById(R.id.simpleTabLayout)).getTabAt(1).select();
        app.settle();
        assertEquals("12", sent("empGetTimetableDetails").get("eid"));
        assertTrue(app.visibleTexts().contains("Meena Das"));
        assertTrue(app.visibleTexts().contains("Sections : VII - A"));
        assertTrue(app.visibleTexts().contains("period : 3"));
        assertTrue(app.visibleTexts().contains("09:40 To 10:20"));
    }

    @Test
    public void leavingTheSubstitutionsWhileTheyAreOnTheWayDoesNotStopTheApp() {
        openTile("Time Table");
        // The request count is taken before the page is added, so exactly one new request can be
        // credited to it.
        int asked = app.server.requests().size();
        FragmentManager fragments = ((FragmentActivity) app.current).getSupportFragmentManager();
        Fragment substitutions = new TimetableSubstitutionFragment();
        fragments.beginTransaction().add(substitutions, "substitutions").commitNow();
        // The page is added and removed in a row, before settle delivers its reply.
        fragments.beginTransaction().remove(substitutions).commitNow();
        app.settle();
        // A single extra request means the page asked only once, and the reply that came after
        // removal was handled without stopping the app.
        assertEquals(asked + 1, app.server.requests().size());
    }
}
