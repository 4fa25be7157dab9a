/*
 * Drives the teacher's leaves screens in Robolectric and checks which fields each screen sends and
 * what it shows. Most tests begin with openTab, which opens the tile, asserts the leaves activity
 * and selects a tab: 0 own leaves, 1 verification, 2 approvals, 3 attendance change requests. The
 * app field inherited from TeacherScreens is the shared state, and each step is followed by
 * app.settle() so the screen is updated before anything is asserted. Some tests switch the
 * server's data folder partway through, so that later replies come from the "broken-answers" or
 * "no-leaves" sets.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.TeacherLogin.Fragments.TchApprovalsFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.TchAttendanceApprovalsFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.TchSelfFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.VerificationFragment;
import com.db.nascorp.demo.TeacherLogin.TeacherScreens;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Map;

/** The leaves tile: own leaves, applying, the balance, and verifying or approving the staff's leaves and attendance requests. */
@RunWith(RobolectricTestRunner.class)
public class SelfLeaveTest extends TeacherScreens {

    /**
     * Settling after the tab is selected lets that tab's page finish its first list request, so
     * callers can read sent(...) and the visible texts straight away.
     */
    private void openTab(int tab) {
        openTile("Leaves");
        assertTrue(app.current instanceof TchSelfLeaveActivity);
        ((TabLayout) app.current.findViewById(R.id.simpleTabLayout)).getTabAt(tab).select();
        app.settle();
    }

    @Test
    public void ownLeavesAreListedAndANewOneIsDeletedOnConfirmation() {
        openTab(0);
        // The own-leaves list is asked for with eid 12, the employee id this class expects for the
        // signed-in teacher throughout.
        assertEquals("12", sent("empLeaves").get("eid"));
        assertTrue(app.visibleTexts().contains("Status : Approved"));
        // Deleting takes two steps: the row's icon only opens an AlertDialog, and empDelLeaveReq
        // goes out only when the positive button is pressed, which is why there is a settle in
        // between.
        row("Family function").findViewById(R.id.iv_selft_delete).performClick();
        app.settle();
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals("51", sent("empDelLeaveReq").get("lid"));
        // A successful delete leaves the user on DashboardActivity, not on the leaves list.
        assertTrue(app.current instanceof DashboardActivity);
    }

    @Test
    public void theBalanceListsEachLeaveType() {
        openTab(0);
        click(R.id.fab_Bal_Leave);
        assertTrue(app.current instanceof TchLeaveBalancesActivity);
        // The balance screen asks with the same eid 12 as the list, and the check for "6" looks
        // for one count from the fixture's balance rows.
        assertEquals("12", sent("empLeaveBal").get("eid"));
        assertTrue(app.visibleTexts().contains("Casual Leave"));
        assertTrue(app.visibleTexts().contains("6"));
    }

    /**
     * Apply is reached from the own-leaves tab's floating button, so it always starts on tab 0.
     */
    private void openApply() {
        openTab(0);
        click(R.id.fab_Apply_Leave);
        assertTrue(app.current instanceof TchApplySelfLeaveActivity);
    }

    @Test
    public void aLeaveWithAPhotoIsAppliedForAndTheLeavesReopen() throws Exception {
        // The camera is set up before the screen opens, so the later camera choice in the upload
        // dialog returns a photo.
        allowCamera();
        openApply();
        ((Spinner) app.current.findViewById(R.id.spin_leave_type)).setSelection(1);
        click(R.id.ll_from_date);
        // The picked date is sent as day-month-year with no zero padding, and the month argument
        // shows up in fd unchanged.
        pickDate(2026, 7, 27);
        ((Spinner) app.current.findViewById(R.id.spin_form_leave_type)).setSelection(1);
        click(R.id.ll_upto_date);
        pickDate(2026, 7, 28);
        ((Spinner) app.current.findViewById(R.id.spin_to_leave_type)).setSelection(2);
        type(R.id.et_reason, "Travel");
        type(R.id.et_description, "Going home");
        // The upload starts from the options menu, not from a button, and the camera choice is
        // inside the dialog that the menu item opens.
        shadowOf(app.current).clickMenuItem(R.id.action_upload);
        clickInDialog(R.id.iv_camera);
        returnPhoto();
        // The photo is uploaded as soon as it comes back, before save is pressed; that upload's
        // reply is what fills the attachment checked below.
        assertTrue(sent("uplFileMul").get("file").endsWith(".jpg"));

        click(R.id.btn_save);
        Map<String, String> sent = sent("empApplyLeave");
        assertEquals("12", sent.get("eid"));
        assertEquals("52", sent.get("uid"));
        assertEquals("1", sent.get("lt"));
        assertEquals("27-7-2026", sent.get("fd"));
        assertEquals("1", sent.get("fdt"));
        assertEquals("28-7-2026", sent.get("td"));
        assertEquals("2", sent.get("tdt"));
        assertEquals("Travel", sent.get("rsn"));
        assertEquals("Going home", sent.get("desc"));
        // The attachment field carries the upload reply, which is checked by its servingUrl key.
        assertTrue(sent.get("attachment").contains("servingUrl"));
        // After a successful apply the leaves list activity is current again.
        assertTrue(app.current instanceof TchSelfLeaveActivity);
    }

    @Test
    public void aLeaveWithoutAReasonIsRefusedOnTheScreen() {
        openApply();
        ((Spinner) app.current.findViewById(R.id.spin_leave_type)).setSelection(1);
        click(R.id.ll_from_date);
        pickDate(2026, 7, 27);
        ((Spinner) app.current.findViewById(R.id.spin_form_leave_type)).setSelection(1);
        click(R.id.ll_upto_date);
        pickDate(2026, 7, 27);
        ((Spinner) app.current.findViewById(R.id.spin_to_leave_type)).setSelection(1);
        app.current.findViewById(R.id.btn_save).performClick();
        assertEquals("Reason can not be Empty !", snackbar());
        // last(...) returns null for an endpoint that was never called, which proves the form was
        // stopped on the screen.
        assertNull(app.server.last("empApplyLeave"));
    }

    /**
     * Verify and reject both open the same confirmation dialog, and the request goes out only when
     * its confirm_button is pressed.
     */
    private void confirm() {
        dialog().findViewById(R.id.confirm_button).performClick();
        app.settle();
    }

    @Test
    public void aStaffLeaveIsVerifiedWithRemarksShowingTheApplicantsBalance() {
        openTab(1);
        row("Meena Das").findViewById(R.id.ll_verifyAndApproved).performClick();
        app.settle();
        assertTrue(app.current instanceof TchSelftLeaveVerificationApproveDetailsActivity);
        // Opening a row loads the applicant's own balance: eid 14, not the teacher's 12.
        assertEquals("14", sent("empLeaveBal").get("eid"));
        assertTrue(app.visibleTexts().contains("Sister's wedding"));
        assertTrue(app.visibleTexts().contains("invite.jpg"));
        type(R.id.et_remarks, "Fine");
        click(R.id.btn_verify_approved);
        confirm();
        Map<String, String> sent = sent("empVerifyLeave");
        assertEquals("61", sent.get("lid"));
        // The status id tells the actions apart: verify sends stId 4, while reject sends 3.
        assertEquals("4", sent.get("stId"));
        assertEquals("Fine", sent.get("rem"));
        // The details screen finishes itself once the verification succeeds.
        assertTrue(app.current.isFinishing());
    }

    @Test
    public void aStaffLeaveIsRejectedAtApproval() {
        openTab(2);
        assertTrue(app.visibleTexts().contains("App By : Ravi Kumar"));
        row("Arun Rao").findViewById(R.id.ll_verifyAndApproved).performClick();
        app.settle();
        type(R.id.et_remarks, "Exams week");
        click(R.id.btn_reject);
        confirm();
        Map<String, String> sent = sent("empAppRejLeave");
        assertEquals("62", sent.get("lid"));
        assertEquals("3", sent.get("stId"));
        // Rejection also sends the acting user's uid, the same 52 that apply sends.
        assertEquals("52", sent.get("uid"));
        assertEquals("Exams week", sent.get("rem"));
    }

    /** On the tab's page, picks a department in the filter, sets it back to none, and searches. */
    private void unpickADepartmentAndSearch(int tab, Class<? extends Fragment> type) {
        openTab(tab);
        for (Fragment page : ((FragmentActivity) app.current).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                page.requireView().findViewById(R.id.mFloatingActionButtonFilter).performClick();
            }
        }
        app.settle();
        Spinner departments = dialog().findViewById(R.id.spin_dept);
        departments.setSelection(1);
        app.settle();
        departments.setSelection(0);
        app.settle();
        clickInDialog(R.id.btn_search);
    }

    @Test
    public void aDepartmentPickedAndThenUnpickedIsNotSentWithTheSearch() {
        unpickADepartmentAndSearch(2, TchApprovalsFragment.class);
        // The department key is missing from the request altogether, rather than sent with the
        // earlier value.
        assertNull(sent("empOtherLeaves").get("dId"));
    }

    @Test
    public void aDepartmentPickedAndThenUnpickedIsNotSentWithTheVerificationSearch() {
        unpickADepartmentAndSearch(1, VerificationFragment.class);
        assertNull(sent("empOtherLeavesVerify").get("dId"));
    }

    @Test
    public void leavingTheApprovalPagesWhileTheirListsAreOnTheWayDoesNotStopTheApp() {
        openTab(2);
        // From here on, replies come from the broken set, so any reply that arrives after a page
        // is gone is also malformed.
        app.server.setDataDir(new File(dataFolder(), "broken-answers"));
        FragmentManager fragments = ((FragmentActivity) app.current).getSupportFragmentManager();
        for (Fragment page : fragments.getFragments()) {
            if (page instanceof TchApprovalsFragment || page instanceof TchAttendanceApprovalsFragment) {
                page.requireView().findViewById(R.id.mFloatingActionButtonFilter).performClick();
                dialog().findViewById(R.id.btn_search).performClick();
                // Each page starts its search and is removed at once with commitNow, before settle
                // hands over the replies; the test passes if the app keeps running.
                fragments.beginTransaction().remove(page).commitNow();
            }
        }
        app.settle();
        // This shows the attendance page's search really went out before that page was removed.
        assertNotNull(app.server.last("getEmpAttChangeReqTeam"));
    }

    @Test
    public void leavingTheOwnAndVerificationPagesWhileTheirListsAreOnTheWayDoesNotStopTheApp() {
        openTab(1);
        app.server.setDataDir(new File(dataFolder(), "broken-answers"));
        FragmentManager fragments = ((FragmentActivity) app.current).getSupportFragmentManager();
        // The own-leaves page is added by hand so that it is live next to the verification page
        // without a tab switch; adding it starts its empLeaves request.
        fragments.beginTransaction().add(new TchSelfFragment(), "own").commitNow();
        for (Fragment page : fragments.getFragments()) {
            if (page instanceof VerificationFragment) {
                page.requireView().findViewById(R.id.mFloatingActionButtonFilter).performClick();
                dialog().findViewById(R.id.btn_search).performClick();
            }
            if (page instanceof VerificationFragment || page instanceof TchSelfFragment) {
                fragments.beginTransaction().remove(page).commitNow();
            }
        }
        app.settle();
        assertNotNull(app.server.last("empLeaves"));
        assertNotNull(app.server.last("empOtherLeavesVerify"));
    }

    @Test
    public void aVerificationSearchThatFindsNoLeavesTakesTheEarlierListAway() {
        openTab(1);
        assertTrue(app.visibleTexts().contains("Meena Das"));
        // Later replies come from the empty set, so the next search returns no leaves.
        app.server.setDataDir(new File(dataFolder(), "no-leaves"));
        for (Fragment page : ((FragmentActivity) app.current).getSupportFragmentManager().getFragments()) {
            if (page instanceof VerificationFragment) {
                page.requireView().findViewById(R.id.mFloatingActionButtonFilter).performClick();
            }
        }
        app.settle();
        clickInDialog(R.id.btn_search);
        // An empty result must remove the earlier rows, not leave the old list showing.
        assertFalse(app.visibleTexts().contains("Meena Das"));
    }

    @Test
    public void aLeaveRequestNotificationOpensOnTheApprovalsPage() {
        // Launching with mFromWhere "LeaveReq" is how a notification opens the screen; it lands on
        // page 2, the approvals page.
        app.launch(new Intent(AppDriver.context(), TchSelfLeaveActivity.class).putExtra("mFromWhere", "LeaveReq"));
        assertEquals(2, ((ViewPager) app.current.findViewById(R.id.simpleViewPager)).getCurrentItem());
    }

    @Test
    public void approvingWithoutRemarksIsRefused() {
        openTab(2);
        row("Arun Rao").findViewById(R.id.ll_verifyAndApproved).performClick();
        app.settle();
        click(R.id.btn_verify_approved);
        // On this screen missing remarks are reported with a toast, while the apply form uses a
        // snackbar.
        assertEquals("Remarks can not be empty !!", toast());
        assertNull(app.server.last("empAppRejLeave"));
    }

    @Test
    public void aStaffAttendanceChangeRequestIsApprovedWithRemarks() {
        openTab(3);
        // The team's attendance requests are paged, and the first request asks for cursor 1.
        assertEquals("1", sent("getEmpAttChangeReqTeam").get("cursor"));
        // The row label includes the employee code in parentheses after the name.
        row("Meena Das ( E14 )").findViewById(R.id.cv_parent).performClick();
        app.settle();
        Dialog decide = dialog();
        assertTrue(app.visibleTexts().contains("Absent To Present"));
        ((EditText) decide.findViewById(R.id.et_remarks)).setText("Checked register");
        decide.findViewById(R.id.btn_approve).performClick();
        app.settle();
        Map<String, String> sent = sent("appRejAttChangeReq");
        assertEquals("77", sent.get("reqId"));
        // Approving sends statusId 2 together with request id 77 from the fixture.
        assertEquals("2", sent.get("statusId"));
        assertEquals("Checked register", sent.get("remarks"));
        assertEquals("Success", toast());
    }
}
