/*
 * Robolectric tests for the staff attendance screen, driven through AppDriver against a test
 * server that answers from files under src/test/resources/admin. Each test opens the "Staff
 * Attendance" tile, then works the summary, details and salary tabs and their filter dialogs. The
 * assertions check visible text and the fields of the last request the server recorded for each
 * endpoint. Helpers settle the app after each action, so asynchronous work has run before anything
 * is checked.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import static com.db.nascorp.demo.AdminLogin.Screen.dialog;
import static com.db.nascorp.demo.AdminLogin.Screen.openTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.db.nascorp.demo.AdminLogin.Fragments.AttendanceDetailsFragment;
import com.db.nascorp.demo.AdminLogin.Fragments.AttendanceSummaryFragment;
import com.db.nascorp.demo.AdminLogin.Fragments.EmpSalaryFragment;
import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdmEmpAttnSummaryTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        // Each test gets a fresh driver, whose server reads its answers from this folder.
        app = new AppDriver(new File("src/test/resources/admin"));
        openTile(app, "Staff Attendance");
    }

    @After
    public void stop() throws Exception {
        // Closing the server after each test lets the next test start its own.
        app.server.close();
    }

    /**
     * Position 1 is the details tab and 2 is the salary tab; the summary shows without switching.
     */
    private void showTab(int position) {
        TabLayout tabs = app.current.findViewById(R.id.tabLayout);
        tabs.getTabAt(position).select();
        app.settle();
    }

    private void filter() {
        // Opens the current tab's filter dialog through the toolbar menu item.
        shadowOf(app.current).clickMenuItem(R.id.action_filletr);
        app.settle();
    }

    @Test
    public void theSummaryShowsTheCountsAndTheDepartmentGrid() {
        assertTrue(app.current instanceof AdmEmpAttnSummaryActivity);
        // The first summary load sends no date field at all.
        assertNull(app.server.last("getEmpAttendanceDetails").fields.get("date"));
        List<String> texts = app.visibleTexts();
        // The list is used as the failure message, so a failed run prints everything that was
        // visible.
        assertTrue(texts.toString(), texts.containsAll(List.of("Present", "8", "Absent", "2", "Dept. Name", "Total", "Science", "6")));
    }

    @Test
    public void detailsFilteredByStatusAndDateListEachEmployee() {
        showTab(1);
        assertTrue(app.visibleTexts().containsAll(List.of("Meera Iyer", "T08", "08:55", "15:10", "Date : 04-05-2026")));

        filter();
        Dialog filter = dialog();
        ((Spinner) filter.findViewById(R.id.spin_status)).setSelection(2);
        filter.findViewById(R.id.ll_select_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePickerDialog months start at zero, so (2026, 4, 2) is 2 May; it is sent unpadded as
        // "2026-5-2".
        picker.updateDate(2026, 4, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        filter.findViewById(R.id.btn_search).performClick();
        app.settle();
        Map<String, String> sent = app.server.last("getEmpAttendanceDetails").fields;
        assertEquals("2", sent.get("statusId"));
        assertEquals("2026-5-2", sent.get("date"));
    }

    @Test
    public void theDetailsFilterRefusesASearchWithoutAStatus() {
        showTab(1);
        // Requests are counted before the search, so the test can prove that the refused search
        // sent nothing.
        int requests = app.server.requests().size();
        filter();
        dialog().findViewById(R.id.btn_search).performClick();
        app.settle();
        assertEquals("Please Select status...!", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, app.server.requests().size());
    }

    @Test
    public void salaryIsFilteredByYearMonthAndEmployee() {
        showTab(2);
        assertTrue(app.visibleTexts().containsAll(List.of("Arun Das", "26", "25", "APR")));

        filter();
        Dialog filter = dialog();
        ((Spinner) filter.findViewById(R.id.spin_month)).setSelection(4);
        ((Spinner) filter.findViewById(R.id.spin_emp)).setSelection(2);
        app.settle();
        filter.findViewById(R.id.btn_search).performClick();
        app.settle();
        Map<String, String> sent = app.server.last("getEmpSalary").fields;
        // The year is not picked in the dialog, so it falls back to the current calendar year.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), sent.get("yId"));
        assertEquals("4", sent.get("mId"));
        assertEquals("22", sent.get("empId"));
    }

    @Test
    public void leavingTheSalaryTabWhileItsAnswerIsOnTheWayDoesNotStopTheApp() {
        showTab(2);
        // From here on the server answers from the no-salary folder.
        app.server.setDataDir(new File("src/test/resources/admin/no-salary"));
        filter();
        // There is no settle between the search and the removal, so the answer arrives after the
        // salary fragment is gone.
        dialog().findViewById(R.id.btn_search).performClick();
        FragmentManager fragments = ((FragmentActivity) app.current).getSupportFragmentManager();
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof EmpSalaryFragment) {
                fragments.beginTransaction().remove(fragment).commitNow();
            }
        }
        app.settle();
        // Only checks that the request was sent; reaching this line without an exception is the
        // real check.
        assertNotNull(app.server.last("getEmpSalary"));
    }

    /**
     * Removes every fragment of the given type from the current activity at once with commitNow.
     */
    private void leave(Class<? extends Fragment> type) {
        FragmentManager fragments = ((FragmentActivity) app.current).getSupportFragmentManager();
        for (Fragment fragment : fragments.getFragments()) {
            if (type.isInstance(fragment)) {
                fragments.beginTransaction().remove(fragment).commitNow();
            }
        }
    }

    @Test
    public void leavingTheSummaryOrDetailsTabWhileItsAnswerIsOnTheWayDoesNotStopTheApp() {
        // Answers from this folder are used for the summary and details requests that follow.
        app.server.setDataDir(new File("src/test/resources/admin/broken-answers"));
        filter();
        // Reset sends a fresh request, and the fragment is removed before its answer is handled;
        // the same happens for the details tab below.
        dialog().findViewById(R.id.btn_reset_all).performClick();
        leave(AttendanceSummaryFragment.class);
        app.settle();
        showTab(1);
        filter();
        dialog().findViewById(R.id.btn_reset_all).performClick();
        leave(AttendanceDetailsFragment.class);
        app.settle();
        assertNotNull(app.server.last("getEmpAttendanceDetails"));
    }
}
