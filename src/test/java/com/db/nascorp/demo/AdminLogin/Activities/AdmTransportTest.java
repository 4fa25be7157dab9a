/*
 * Covers the admin Transport screens, which setup opens. The tests cover the summary counts and
 * the day attendance they open, the student list with route history and closing an assignment, and
 * adding a student's pickup and drop assignment. They also cover a failing search, vehicle
 * documents, and a route's stops and pickup notice. Helpers wrap card taps, first list rows, date
 * dialogs, spinners, the student search dialog and submit, each settling so that requests and
 * screen changes finish before asserts read the last recorded request of a name or the latest
 * dialog.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import static com.db.nascorp.demo.AdminLogin.Screen.confirm;
import static com.db.nascorp.demo.AdminLogin.Screen.dialog;
import static com.db.nascorp.demo.AdminLogin.Screen.openTile;
import static com.db.nascorp.demo.AdminLogin.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.DownloadFileActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchTptAttenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdmTransportTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver(new File("src/test/resources/admin"));
        openTile(app, "Transport");
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    /**
     * Opens a card's screen; after the settle, the new activity is app.current.
     */
    private void open(int cardId) {
        app.current.findViewById(cardId).performClick();
        app.settle();
    }

    private View firstRow(View root, int listId) {
        return row(root, listId, 0);
    }

    /**
     * The month is zero-based, as in DatePickerDialog: (2027, 0, 4) is 4 January 2027, sent as
     * 4-01-2027.
     */
    private void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    private void select(int spinnerId, int position) {
        ((Spinner) app.current.findViewById(spinnerId)).setSelection(position);
        app.settle();
    }

    /**
     * Leaves the search dialog open and returns it, so the caller can look for result rows in the
     * dialog's own view tree rather than the activity's.
     */
    private Dialog searchStudents(String text) {
        app.current.findViewById(R.id.tv_Students).performClick();
        Dialog search = dialog();
        ((EditText) search.findViewById(R.id.et_SearchStudents)).setText(text);
        search.findViewById(R.id.btn_search).performClick();
        app.settle();
        return search;
    }

    /**
     * Stop and vehicle positions become ids at submit: pickup stop 1 is sent as 31, pickup vehicle
     * 1 as 51, drop stop 2 as 32 and drop vehicle 1 as 52.
     */
    private void fillDateStopsAndVehicles() {
        app.current.findViewById(R.id.ll_Date).performClick();
        pickDate(2027, 0, 4);
        select(R.id.spin_PickupStopRoute, 1);
        select(R.id.spin_PickupVehicle, 1);
        select(R.id.spin_DropStopRoute, 2);
        select(R.id.spin_DropVehicle, 1);
    }

    private void submit() {
        app.current.findViewById(R.id.btn_submit).performClick();
        app.settle();
    }

    @Test
    public void theOverviewCountsAndOpensTheAttendanceOfAChosenDay() {
        assertTrue(app.visibleTexts().containsAll(List.of("Total Students -   120", "Total Vehicles -   1", "Routes -   1", "95", "90", "2", "7")));
        app.current.findViewById(R.id.mCardViewAttendance).performClick();
        // Month 11 is December, so the attendance request goes out dated 1-12-2026 with user type
        // admin, and the teacher-side transport attendance screen opens.
        pickDate(2026, 11, 1);
        Map<String, String> sent = app.server.last("empRouteVehicles").fields;
        assertEquals("1-12-2026", sent.get("date"));
        assertEquals("admin", sent.get("ut"));
        assertTrue(app.current instanceof TchTptAttenActivity);
    }

    @Test
    public void aStudentsRouteHistoryIsShownAndTheAssignmentClosed() {
        open(R.id.mCardViewStudents);
        assertTrue(app.visibleTexts().containsAll(List.of("Kabir Shah", "Adm No : E17", "Class : VII-B", "Pick Status : Picked")));

        // Tapping a student asks for assignment 44 of profile 601, and the history is shown in a
        // dialog rather than a new screen.
        firstRow(app.current.getWindow().getDecorView(), R.id.mRecyclerForTptStudents).findViewById(R.id.ll_Student).performClick();
        app.settle();
        Map<String, String> asked = app.server.last("getStuAssignmentHistory").fields;
        assertEquals("44", asked.get("assignmentId"));
        assertEquals("601", asked.get("profileId"));
        Dialog history = dialog();
        assertTrue(app.visibleTexts().containsAll(List.of("Kabir Shah - E17", "01-04-2026", "Park Street", "KA01 AB 1234")));

        // A history row opens an options dialog, and btn_one asks for an end date. Picking 31
        // December then closes assignment 44 up to 31-12-2026.
        firstRow(history.getWindow().getDecorView(), R.id.mRecyclerViewStuRouteHistory).findViewById(R.id.ll_parent_main).performClick();
        dialog().findViewById(R.id.btn_one).performClick();
        pickDate(2026, 11, 31);
        Map<String, String> sent = app.server.last("closeStuTpt").fields;
        assertEquals("44", sent.get("id"));
        assertEquals("601", sent.get("profileId"));
        assertEquals("31-12-2026", sent.get("upToDate"));
    }

    @Test
    public void aStudentsDropStatusIsShownBesideThePickStatus() {
        open(R.id.mCardViewStudents);
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().contains("Drop Status : Dropped"));
    }

    @Test
    public void aStudentFoundBySearchIsAssignedPickupAndDropStopsAndVehicles() {
        open(R.id.mCardViewStudents);
        app.current.findViewById(R.id.mFloatingActionButton).performClick();
        app.settle();
        assertTrue(app.current instanceof AdmAddTransportStudentsActivity);

        // The typed text goes out as the fts field, and the results appear in the dialog's list.
        Dialog search = searchStudents("kabir");
        assertEquals("kabir", app.server.last("getFtsStudents").fields.get("fts"));
        firstRow(search.getWindow().getDecorView(), R.id.mRecyclerViewStudents).findViewById(R.id.ll_Student).performClick();
        // The chosen student's label keeps a trailing space, so the match must include it.
        assertTrue(app.visibleTexts().contains("Kabir Shah : E17 (VII - B) "));

        fillDateStopsAndVehicles();
        submit();

        Map<String, String> sent = app.server.last("updStuMultipleRouteAssignment").fields;
        assertEquals("601", sent.get("profileId"));
        assertEquals("4-01-2027", sent.get("applicable_from"));
        assertEquals("31", sent.get("pick_route_stop_id"));
        assertEquals("51", sent.get("pick_route_vehicle_id"));
        assertEquals("32", sent.get("drop_route_stop_id"));
        assertEquals("52", sent.get("drop_route_vehicle_id"));
    }

    @Test
    public void theAddScreenOpenedAgainAfterASaveAsksForAStudentInsteadOfReusingTheLastOne() {
        open(R.id.mCardViewStudents);
        Activity students = app.current;
        open(R.id.mFloatingActionButton);
        Dialog search = searchStudents("kabir");
        firstRow(search.getWindow().getDecorView(), R.id.mRecyclerViewStudents).findViewById(R.id.ll_Student).performClick();
        fillDateStopsAndVehicles();
        submit();

        // The driver is pointed back at the student list, so the add screen opens afresh from
        // there; no student is picked this time.
        app.current = students;
        open(R.id.mFloatingActionButton);
        fillDateStopsAndVehicles();
        submit();
        // The second submit is refused with a toast, so exactly one assignment request is recorded
        // across the whole test.
        assertEquals("Please Select Student !!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, app.server.requests().stream().filter(r -> r.name().equals("updStuMultipleRouteAssignment")).count());
    }

    @Test
    public void aStudentSearchThatTheServerFailsLeavesTheSearchOpen() {
        open(R.id.mCardViewStudents);
        open(R.id.mFloatingActionButton);
        // Switching the server to this folder changes its answers for later requests. The search
        // request still goes out, and the dialog must stay showing afterwards.
        app.server.setDataDir(new File("src/test/resources/admin/no-collection"));
        Dialog search = searchStudents("kabir");
        assertEquals("kabir", app.server.last("getFtsStudents").fields.get("fts"));
        assertTrue(search.isShowing());
    }

    @Test
    public void aVehiclesDocumentsAreListedAndOneOpens() {
        open(R.id.mCardViewVehicles);
        assertTrue(app.visibleTexts().containsAll(List.of("KA01 AB 1234", "40", "Active")));
        // The vehicle row opens an options dialog. There, btn_three asks for the documents of
        // vehicle 5 and shows them in a sheet.
        firstRow(app.current.getWindow().getDecorView(), R.id.mRecyclerViewVehicles).findViewById(R.id.ll_Student).performClick();
        dialog().findViewById(R.id.btn_three).performClick();
        app.settle();
        assertEquals("5", app.server.last("getVehicleDocuments").fields.get("vehicleId"));
        Dialog sheet = dialog();
        assertTrue(app.visibleTexts().containsAll(List.of("Active - KA01 AB 1234", "Insurance", "INS-77", "31-03-2027")));

        // The sheet reuses the route-history list id. Tapping a document's image asks for
        // confirmation, and confirming opens the download screen with a URL built from the server
        // host and the file path.
        firstRow(sheet.getWindow().getDecorView(), R.id.mRecyclerViewStuRouteHistory).findViewById(R.id.mImageView).performClick();
        confirm();
        app.settle();
        assertTrue(app.current instanceof DownloadFileActivity);
        assertEquals("https://" + app.server.host() + "/files/ins.pdf", app.current.getIntent().getStringExtra("DownloadFilePath"));
    }

    @Test
    public void aRoutesStopsAreShownAndAPickupNoticeIsSent() {
        open(R.id.mCardViewRoutes);
        // The route title is kept for two taps, and each tap opens the route's options dialog:
        // btn_one shows the stops and btn_three opens the notice dialog.
        View route = firstRow(app.current.getWindow().getDecorView(), R.id.mRecyclerViewRoute).findViewById(R.id.tv_title);
        route.performClick();
        dialog().findViewById(R.id.btn_one).performClick();
        app.settle();
        assertTrue(app.visibleTexts().containsAll(List.of("R-3", "Park Street", "07:10", "14:20")));

        route.performClick();
        dialog().findViewById(R.id.btn_three).performClick();
        app.settle();
        // The notice dialog is fetched once here, and its spinners, title and send button are all
        // used through it.
        Dialog notice = dialog();
        ((Spinner) notice.findViewById(R.id.spin_Template)).setSelection(1);
        ((Spinner) notice.findViewById(R.id.spin_Vehicle)).setSelection(1);
        // One settle after both selections lets the template fill the message before the title is
        // typed. The message field is never typed, so "The bus is running late." comes from
        // template position 1. Vehicle position 1 is sent as id 51.
        app.settle();
        ((EditText) notice.findViewById(R.id.et_Title)).setText("Bus delay");
        notice.findViewById(R.id.btn_send).performClick();
        app.settle();

        Map<String, String> sent = app.server.last("sendPickDropNotification").fields;
        assertEquals("Bus delay", sent.get("title"));
        assertEquals("The bus is running late.", sent.get("message"));
        assertEquals("1", sent.get("pickDrop"));
        assertEquals("3", sent.get("routeId"));
        assertEquals("51", sent.get("vehicleId"));
    }
}
