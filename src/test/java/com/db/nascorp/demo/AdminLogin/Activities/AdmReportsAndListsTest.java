/*
 * Robolectric tests that each open one admin tile and check its charts or list against the admin
 * fixtures. Most tests then take one step further: a table screen, a date change, a profile, an
 * approval, a chat or a map. These steps are checked either through the fields of the last request
 * to a named endpoint or through the intent the activity started, with its component and extras.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import static com.db.nascorp.demo.AdminLogin.Screen.dialog;
import static com.db.nascorp.demo.AdminLogin.Screen.openTile;
import static com.db.nascorp.demo.AdminLogin.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.db.nascorp.demo.AdminLogin.Activities.Chat.CommunicationAllActivity;
import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.Chat.ChatMessagesActivity;
import com.db.nascorp.demo.StudentLogin.Activities.GoogleMap.GoogleMapsActivity;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.ChatObj;
import com.db.nascorp.demo.TeacherLogin.Activities.TchProfileActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.Map;

/** The admin's report and list tiles: admission and student charts, visitors, staff, mailbox, approvals, tracking. */
@RunWith(RobolectricTestRunner.class)
public class AdmReportsAndListsTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver(new File("src/test/resources/admin"));
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    /**
     * Returns the view of row 0 in the list with the given id, searched from the current
     * activity's window.
     */
    private View firstRow(int listId) {
        return row(app.current.getWindow().getDecorView(), listId, 0);
    }

    @Test
    public void admissionsAreChartedByClassAndSourceThenTabledWithTotals() throws Exception {
        openTile(app, "Admission");
        assertTrue(app.current instanceof AdmAdmissionChartActivity);
        assertTrue(app.visibleTexts().containsAll(List.of("Admissions 2027-28", "Enquiry Sources")));
        BarData bars = ((BarChart) app.current.findViewById(R.id.chart_admission)).getData();
        assertEquals("Registrations", bars.getDataSets().get(2).getLabel());
        // Data set 2 is Registrations, and its entry at index 1 reads 6.
        assertEquals(6f, bars.getDataSets().get(2).getEntries().get(1).getY(), 0f);
        // The enquiry-source pie lists Website first with 31, then a second source with 19; the
        // table screen shows 31 and 19 again.
        List<PieEntry> sources = ((PieChart) app.current.findViewById(R.id.chart_enquiry)).getData().getDataSets().get(0).getEntries();
        assertEquals("Website", sources.get(0).getLabel());
        assertEquals(31f, sources.get(0).getValue(), 0f);
        assertEquals(19f, sources.get(1).getValue(), 0f);

        // The floating button leads from the charts to AdmAdmissionActivity, whose table text is
        // checked next.
        app.current.findViewById(R.id.floating_action_button).performClick();
        app.settle();
        assertTrue(app.current instanceof AdmAdmissionActivity);
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(List.of("Enquiries", "Admissions", "50", "38", "26", "20",
                "I", "40", "15", "Website", "Newspaper", "25", "31", "19")));
    }

    @Test
    public void boysAndGirlsAreChartedAndCountedPerClass() throws Exception {
        openTile(app, "Students");
        BarData bars = ((BarChart) app.current.findViewById(R.id.chart_student_info)).getData();
        assertEquals("Girls", bars.getDataSets().get(1).getLabel());
        // Data set 1 is Girls, and entry 1 reads 13, a count that also appears in the class II row
        // below; there 14 + 13 = 28, and for class I 12 + 11 = 23.
        assertEquals(13f, bars.getDataSets().get(1).getEntries().get(1).getY(), 0f);
        assertTrue(app.visibleTexts().containsAll(List.of("I", "12", "11", "23", "II", "14", "13", "28")));
    }

    @Test
    public void theDaysVisitorsAreListedAndAnotherDayIsChosen() throws Exception {
        openTile(app, "Visitors");
        assertTrue(app.current instanceof AdmVisitorActivity);
        // Visitor rows join several values into single lines, such as name with type and date with
        // in and out times, so the checks match the full texts.
        assertTrue(app.visibleTexts().containsAll(List.of("Rahul Gupta (Outsider) ", "Visiting Hrs : 14-12-2026 10:05 - 11:20",
                "Contact No. : 9800044444", "To Meet : Employee (Meera Iyer)", "Remarks : Lab supplies", "Status : Approved")));

        app.current.findViewById(R.id.tv_FromDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // Month 11 is December because picker months count from 0, so the visitor list is
        // requested for date 01-12-2026.
        picker.updateDate(2026, 11, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals("01-12-2026", app.server.last("empGetVisitorList").fields.get("date"));
    }

    @Test
    public void theStaffAreListedAndATapOpensTheProfile() throws Exception {
        openTile(app, "Staff");
        // The staff list is requested with cursor 1 when the tile opens.
        assertEquals("1", app.server.last("admEmpList").fields.get("cursor"));
        assertTrue(app.visibleTexts().containsAll(List.of("Meera Iyer", "9800066666", "T08", "Dept : Science")));
        // Tapping the first staff card opens TchProfileActivity for that person.
        firstRow(R.id.rv_MyStudent).findViewById(R.id.cv_Student).performClick();
        app.settle();
        assertTrue(app.current instanceof TchProfileActivity);
        assertTrue(app.visibleTexts().contains("Meera Iyer"));
    }

    @Test
    public void aPendingCircularIsShownUnderItsTypeAndApproved() throws Exception {
        openTile(app, "Approvals");
        assertTrue(app.current instanceof AdmCommunicationApprovalsActivity);
        assertTrue(app.visibleTexts().containsAll(List.of("Circular", "12-12-2026", "Winter break", "School closes on 24 December")));
        firstRow(R.id.mRecyclerViewApprovals).findViewById(R.id.cv_class_broadcast).performClick();
        // Approving from the dialog sends the circular's id 81 with statusId 2 and commType
        // Circular.
        dialog().findViewById(R.id.btn_approve).performClick();
        app.settle();
        Map<String, String> sent = app.server.last("empCommAppRej").fields;
        assertEquals("81", sent.get("id"));
        assertEquals("2", sent.get("statusId"));
        assertEquals("Circular", sent.get("commType"));
    }

    @Test
    public void theMailboxListsConversationsAndATapOpensOne() throws Exception {
        openTile(app, "Mailbox");
        assertTrue(app.current instanceof CommunicationAllActivity);
        assertTrue(app.visibleTexts().containsAll(List.of("Asha Verma", "Meera Iyer", "13-12-2026", "Homework doubt")));
        firstRow(R.id.mRecyclerViewMails).findViewById(R.id.ll_parent).performClick();
        // The chat is checked through the started intent: its target class, mFromWhere set to
        // CommAll, and a serialised ChatObj with id 71.
        Intent chat = shadowOf(app.current).getNextStartedActivity();
        assertEquals(ChatMessagesActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("CommAll", chat.getStringExtra("mFromWhere"));
        assertEquals("71", ((ChatObj) chat.getSerializableExtra("PersonDetails")).getId());
    }

    @Test
    public void aTrackedVehicleOpensItsMap() throws Exception {
        openTile(app, "Tracking");
        assertTrue(app.visibleTexts().contains("KA01 AB 1234"));
        firstRow(R.id.mRecyclerViewVehicles).findViewById(R.id.cv_parent).performClick();
        Intent map = shadowOf(app.current).getNextStartedActivity();
        assertEquals(GoogleMapsActivity.class.getName(), map.getComponent().getClassName());
        // The default 0 passed to getIntExtra makes a missing VehicleID fail the check against 5.
        assertEquals(5, map.getIntExtra("VehicleID", 0));
    }
}
