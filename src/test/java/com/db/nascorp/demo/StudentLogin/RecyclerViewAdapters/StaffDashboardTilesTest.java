/*
 * Exercises the staff dashboard tiles that show a dialog before opening a screen: teacher
 * attendance choices, transport attendance, the admin's attendance summary and a driver's route
 * picker. Each test builds an AppDriver over a per-role data folder, logs in and launches the
 * dashboard with the login result. It then finds a tile by its label and answers the dialog or
 * date picker. Finally it checks the fields sent to the fake server along with the screen and
 * extras that follow. The server is closed after each test.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Activities.AdmStudentAttenChartActivity;
import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchAttendanceClassSectionActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchDriverStopsActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchTptAttenActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.MarkPeriodAttendance;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.StuSection;
import com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce.RouteVehicle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Map;

/** The staff tiles that open a dialog before a screen (AdapterForDashboard): teacher, transport and admin attendance, driver routes. */
@RunWith(RobolectricTestRunner.class)
public class StaffDashboardTilesTest {

    /**
     * Each test must call dashboardOf before anything else, because stop closes this driver's
     * server.
     */
    private AppDriver app;

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    private void dashboardOf(String user) throws Exception {
        // The user argument picks the subfolder under core; for example "teacher" reads the
        // teacher answers. The login name is the same in every test, so the folder decides the
        // role.
        app = new AppDriver(new File("src/test/resources/core/" + user));
        // The login result reaches the dashboard as the LoginDetails extra.
        app.launch(new Intent(AppDriver.context(), DashboardActivity.class)
                .putExtra("LoginDetails", app.logIn("kiran", "pw-kiran")));
    }

    private void tapTile(String name) {
        RecyclerView tiles = app.current.findViewById(R.id.rv_forDashboardIcons);
        // Only laid-out children are searched, so a tile scrolled out of view is reported as
        // missing.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            // The label must match exactly; a tile whose text only contains the name is not a
            // match.
            if (name.equals(((TextView) tile.findViewById(R.id.tv_dashboard)).getText().toString())) {
                // Clicks the card inside the tile, then settles so that the dialog or screen it
                // opens is in place before the caller goes on.
                tile.findViewById(R.id.cv_dashboard).performClick();
                app.settle();
                return;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    private void tapInDialog(int id) {
        // Always acts on the most recently shown dialog, so call it after that dialog is up and
        // before another one opens.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        app.settle();
    }

    private void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, which is why the tests pass 6 and expect 7 in the
        // sent date.
        picker.updateDate(year, month, day);
        // Only the positive button fires the picker's date listener; calling updateDate alone
        // sends nothing.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    @Test
    public void updatingAttendanceAsksForADateAndOpensTheTeachersSectionsForIt() throws Exception {
        dashboardOf("teacher");
        tapTile("Attendance");
        // The attendance tile shows a chooser dialog first, and its text is visible before any
        // choice is made.
        assertTrue(app.visibleTexts().contains("Period attendance"));
        tapInDialog(R.id.btn_update_attendance);
        pickDate(2026, 6, 14);

        Map<String, String> sent = app.server.last("getTeacherAccessibleSections").fields;
        // The date is sent as day, month and year separated by slashes, with no zero padding.
        assertEquals("14/7/2026", sent.get("date"));
        // eid and ut come from the login, not from the dialog.
        assertEquals("12", sent.get("eid"));
        assertEquals("teacher", sent.get("ut"));
        assertTrue(app.current instanceof TchAttendanceClassSectionActivity);
        // The next screen receives the parsed sections answer as a serializable extra.
        StuSection sections = (StuSection) app.current.getIntent().getSerializableExtra("ClassSectionObj");
        assertEquals("VII", sections.getData().getSections().get(0).getClassName());
    }

    @Test
    public void periodAttendanceAsksForADateAndOpensThatDaysPeriods() throws Exception {
        dashboardOf("teacher");
        tapTile("Attendance");
        tapInDialog(R.id.btn_period_attendance);
        pickDate(2026, 6, 14);

        // Period attendance sends the same slash form, but to a different request.
        assertEquals("14/7/2026", app.server.last("empTTDaySlots").fields.get("date"));
        assertTrue(app.current instanceof TchAttendanceClassSectionActivity);
        MarkPeriodAttendance periods = (MarkPeriodAttendance) app.current.getIntent().getSerializableExtra("ClassPeriodObj");
        assertEquals("Period 2", periods.getData().get(0).getPeriod());
    }

    @Test
    public void transportAttendanceAsksForADateAndOpensThatDaysVehicles() throws Exception {
        dashboardOf("teacher");
        tapTile("Transport Attendance");
        pickDate(2026, 6, 14);

        Map<String, String> sent = app.server.last("empRouteVehicles").fields;
        // Transport attendance uses dashes instead of slashes, and passes the same string on as
        // mSeletedDate.
        assertEquals("14-7-2026", sent.get("date"));
        assertEquals("teacher", sent.get("ut"));
        assertTrue(app.current instanceof TchTptAttenActivity);
        assertEquals("14-7-2026", app.current.getIntent().getStringExtra("mSeletedDate"));
        RouteVehicle vehicles = (RouteVehicle) app.current.getIntent().getSerializableExtra("routeVehicleObj");
        assertEquals("Bus 9", vehicles.getData().get(0).getVehicle_id().getName());
    }

    @Test
    public void theAdminsAttendanceSummaryAsksForADateAndOpensItsChart() throws Exception {
        dashboardOf("admin");
        tapTile("Student Attendance");
        pickDate(2026, 6, 14);

        // The admin path also sends the dash form, and the chart screen shows it in its label.
        assertEquals("14-7-2026", app.server.last("admStuAttendance").fields.get("date"));
        assertTrue(app.current instanceof AdmStudentAttenChartActivity);
        assertTrue(app.visibleTexts().contains("Attendance Date : 14-7-2026"));
    }

    @Test
    public void aDriverPicksOneOfTheirRoutesAndTheDropRun() throws Exception {
        dashboardOf("transport");
        tapTile("Routes");
        // Tapping Routes asks for the route list with the username before any dialog choice.
        assertEquals("kiran", app.server.last("tptRouteList").fields.get("un"));
        assertTrue(app.visibleTexts().contains("North Loop"));
        // The routes list sits inside the dialog, not the activity, so it is found through the
        // latest dialog.
        RecyclerView routes = ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerViewForDriverRoutes);
        // Picking the second route opens another dialog, whose drop button chooses the run.
        routes.getChildAt(1).findViewById(R.id.tv_title).performClick();
        app.settle();
        tapInDialog(R.id.btn_Drop);

        assertTrue(app.current instanceof TchDriverStopsActivity);
        // Drop maps to TypeID 2. Both extras default to 0 here, so a missing extra fails the check
        // instead of passing it.
        assertEquals(2, app.current.getIntent().getIntExtra("TypeID", 0));
        assertEquals(6, app.current.getIntent().getIntExtra("RouteID", 0));
        assertEquals("6", app.server.last("tptRouteStopStudents").fields.get("routeId"));
        // The dialog that launched the stops screen must be dismissed once the screen is open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
