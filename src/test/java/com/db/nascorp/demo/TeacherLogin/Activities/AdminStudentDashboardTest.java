/*
 * Checks an admin login's path into a student's own dashboard. The student list is asked for with
 * ut admin. A tapped student opens the details screen showing that student's tiles, and the
 * student's login is saved to a preferences file of its own. The second test follows the timetable
 * tile to the online class schedule and checks that the request carries the student's id. Answers
 * come from the teacher-admin folder through dataFolder.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.OnlineClassScheduleActivity;
import com.db.nascorp.demo.TeacherLogin.TeacherScreens;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An admin's student details tile: a student's details open that student's dashboard tiles. */
@RunWith(RobolectricTestRunner.class)
public class AdminStudentDashboardTest extends TeacherScreens {

    @Override
    protected String dataFolder() {
        // Overrides the folder the base class reads, so these tests run against the admin answers.
        return "src/test/resources/teacher-admin";
    }

    @Test
    public void aStudentsDetailsStoreTheStudentsLoginAndShowTheirTiles() {
        openTile("Student Details");
        assertTrue(app.current instanceof TchMyStudentActivity);
        assertEquals("admin", sent("empStuList").get("ut"));
        row("Asha Verma").findViewById(R.id.cv_Student).performClick();
        app.settle();
        assertTrue(app.current instanceof TchMyStudentDetailsActivity);
        assertEquals("501", sent("admStuDetail").get("sid"));
        // The details request carries both the student's sid and uid.
        assertEquals("41", sent("admStuDetail").get("uid"));
        assertTrue(app.visibleTexts().contains("Attendance"));
        assertTrue(app.visibleTexts().contains("Fee"));

        // Saved under its own preferences name, apart from the LoginDetails file.
        SharedPreferences student = AppDriver.context().getSharedPreferences("LoginDetailsForAdminStudentDashboard", Context.MODE_PRIVATE);
        assertEquals("asha.v", student.getString("Username", ""));
        assertEquals("s3cret", student.getString("Password", ""));
        assertEquals(501, student.getInt("sid", 0));
        assertEquals(601, student.getInt("pid", 0));
    }

    @Test
    public void aStudentsOnlineClassesAreAskedForWithTheStudentsId() {
        openTile("Student Details");
        row("Asha Verma").findViewById(R.id.cv_Student).performClick();
        app.settle();
        row("Time Table").findViewById(R.id.cv_dashboard).performClick();
        app.settle();
        assertTrue(app.current instanceof OnlineClassScheduleActivity);
        ((TabLayout) app.current.findViewById(R.id.simpleTabLayout)).getTabAt(1).select();
        app.settle();
        // The sid sent is the student's, the same 501 stored above.
        assertEquals("501", sent("stuGetOnlineSchedules").get("sid"));
    }
}
