/*
 * Robolectric tests for the gate pass screen, logged in as "ravi" with the admin fixtures. The
 * ViewPager holds the user's own passes, student passes at page 1 and staff passes at page 2. The
 * tests tap rows, work the dialogs that open and check the fields of the requests the test server
 * recorded, including what the lists ask for again after a decision or a filter change. The last
 * test removes pages while their lists are still on the way.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import static com.db.nascorp.demo.AdminLogin.Screen.confirm;
import static com.db.nascorp.demo.AdminLogin.Screen.dialog;
import static com.db.nascorp.demo.AdminLogin.Screen.fragmentView;
import static com.db.nascorp.demo.AdminLogin.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.db.nascorp.demo.AdminLogin.Fragments.AdmSelfGatePassFragment;
import com.db.nascorp.demo.AdminLogin.Fragments.AdmStaffGatePassFragment;
import com.db.nascorp.demo.AdminLogin.Fragments.AdmStudentGatePassFragment;
import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdmGatePassTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver(new File("src/test/resources/admin"));
        // Each test logs in first and then launches the gate pass activity itself.
        app.logIn("ravi", "secret");
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    /**
     * Switches the pager, settles, and returns the root view of the fragment of the given type,
     * which the row helpers then search.
     */
    private View tab(int position, Class<? extends androidx.fragment.app.Fragment> type) {
        ((ViewPager) app.current.findViewById(R.id.simpleViewPager)).setCurrentItem(position);
        app.settle();
        return fragmentView((FragmentActivity) app.current, type);
    }

    @Test
    public void anApproverApprovesAStudentGatePass() {
        app.launch(AdmGatePassActivity.class);
        View students = tab(1, AdmStudentGatePassFragment.class);
        // The list request carries eid "12", the employee id of the logged-in user in the
        // fixtures.
        assertEquals("12", app.server.last("getEmpGatePassList").fields.get("eid"));
        assertTrue(app.visibleTexts().contains("Name : Kabir Shah - E17"));
        // No "Load more" row appears for this answer.
        assertFalse(app.visibleTexts().contains("Load more"));

        // Tapping a row opens the decision dialog; approving then asks for confirmation, which
        // confirm() accepts.
        row(students, R.id.mRecyclerViewForGatePass, 0).findViewById(R.id.ll_parent_main).performClick();
        dialog().findViewById(R.id.btn_approve).performClick();
        confirm();
        app.settle();

        Map<String, String> sent = app.server.last("approveRejGatePassReq").fields;
        assertEquals("301", sent.get("id"));
        // The approval is sent as statusId "2" for pass 301, together with the user name.
        assertEquals("2", sent.get("statusId"));
        assertEquals("ravi", sent.get("un"));
        // the list is asked for again from its first page, and shows that page alone
        assertEquals("1", app.server.last("getEmpGatePassList").fields.get("cursor"));
        assertEquals(1, ((RecyclerView) students.findViewById(R.id.mRecyclerViewForGatePass)).getAdapter().getItemCount());
    }

    @Test
    public void aStatusFilterAsksForTheFirstPage() {
        app.launch(AdmGatePassActivity.class);
        View students = tab(1, AdmStudentGatePassFragment.class);
        ((Spinner) students.findViewById(R.id.spin_status)).setSelection(1);
        app.settle();
        Map<String, String> sent = app.server.last("getEmpGatePassList").fields;
        assertEquals("1", sent.get("statusId"));
        assertEquals("1", sent.get("cursor"));
    }

    @Test
    public void staffGatePassesAreListedButOnlyAnApproverMayDecide() {
        app.launch(AdmGatePassActivity.class);
        View staff = tab(2, AdmStaffGatePassFragment.class);
        assertTrue(app.visibleTexts().contains("Meera Iyer - T08"));
        assertTrue(app.visibleTexts().contains("Return :  Yes 14:00"));

        // For this user a tap on a staff pass only shows "Access denied !" and sends no decision
        // request.
        row(staff, R.id.mRecyclerViewForGatePass, 0).findViewById(R.id.ll_parent_main).performClick();
        app.settle();
        assertTrue(app.visibleTexts().contains("Access denied !"));
        assertNull(app.server.last("approveRejGatePassReq"));
    }

    @Test
    public void theUserAsksForAGatePassOfTheirOwn() {
        app.launch(AdmGatePassActivity.class);
        View self = fragmentView((FragmentActivity) app.current, AdmSelfGatePassFragment.class);
        self.findViewById(R.id.fab_add).performClick();
        Dialog form = dialog();
        form.findViewById(R.id.tv_dateTime).performClick();
        DatePickerDialog day = (DatePickerDialog) dialog();
        // The month argument starts at zero, so 4 is May; the request sends the date and time as
        // "05-05-2026 14:30".
        day.updateDate(2026, 4, 5);
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        // Confirming the date opens the time picker next, so the test takes it as the newest
        // dialog.
        TimePickerDialog time = (TimePickerDialog) dialog();
        time.updateTime(14, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        ((CheckBox) form.findViewById(R.id.cb_returnBack)).setChecked(true);
        ((EditText) form.findViewById(R.id.et_remarks)).setText("Bank visit");
        form.findViewById(R.id.btn_save).performClick();
        app.settle();

        Map<String, String> sent = app.server.last("addEmployeeGatePass").fields;
        assertEquals("12", sent.get("eid"));
        assertEquals("05-05-2026 14:30", sent.get("dateTime"));
        // A checked return box is sent as "1".
        assertEquals("1", sent.get("returnBack"));
        assertEquals("Bank visit", sent.get("remarks"));
    }

    @Test
    public void theReturnTimeOfAnApprovedOwnGatePassIsRecorded() {
        app.launch(AdmGatePassActivity.class);
        View self = fragmentView((FragmentActivity) app.current, AdmSelfGatePassFragment.class);
        assertTrue(app.visibleTexts().contains("Ravi Menon - A01"));
        row(self, R.id.mRecyclerViewForGatePass, 0).findViewById(R.id.ll_parent_main).performClick();
        // The first dialog's update button opens a second dialog, whose approve button sends the
        // return time for pass 501.
        dialog().findViewById(R.id.btn_UpdateReturnTime).performClick();
        dialog().findViewById(R.id.btn_approve).performClick();
        app.settle();
        assertEquals("501", app.server.last("updGpReturnBackTime").fields.get("gpId"));
    }

    @Test
    public void leavingTheStudentAndStaffTabsBeforeTheirListsArriveDoesNotStopTheApp() {
        app.launch(AdmGatePassActivity.class);
        // Points the server at a folder that does not exist, for the requests that follow.
        app.server.setDataDir(new File("src/test/resources/admin/no-such-folder"));
        FragmentActivity screen = (FragmentActivity) app.current;
        ((ViewPager) screen.findViewById(R.id.simpleViewPager)).setCurrentItem(2);
        Spinner status = fragmentView(screen, AdmStudentGatePassFragment.class).findViewById(R.id.spin_status);
        // Calls the student spinner's listener directly with position 0 to start the student list
        // request at once.
        status.getOnItemSelectedListener().onItemSelected(status, null, 0, 0);
        FragmentManager fragments = screen.getSupportFragmentManager();
        for (Fragment page : fragments.getFragments()) {
            if (page instanceof AdmStudentGatePassFragment || page instanceof AdmStaffGatePassFragment) {
                // Both pages are removed before settling, so both answers arrive after their
                // fragments are gone.
                fragments.beginTransaction().remove(page).commitNow();
            }
        }
        app.settle();
        // Both list requests must have been sent; finishing without an exception is what is being
        // tested.
        assertNotNull(app.server.last("getEmpGatePassList"));
        assertNotNull(app.server.last("getEmployeeGatePassList"));
    }
}
