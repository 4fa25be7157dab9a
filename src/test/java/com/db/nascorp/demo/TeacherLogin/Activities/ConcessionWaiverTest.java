/*
 * Exercises the concessions screen's two tabs against fixture data, with concessions first and fee
 * waivers second. A single item is decided through a dialog whose remarks and approve button
 * produce an approve/reject request carrying the item id and status 2. Several concessions can be
 * picked by a long press and then taps, and approved together after a confirm dialog. The last
 * test swaps the server's data folder between loads, so each load-more tap gets the next page.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.TeacherScreens;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Map;

/** The concessions tile: fee waivers approved one by one with remarks, concessions approved together. */
@RunWith(RobolectricTestRunner.class)
public class ConcessionWaiverTest extends TeacherScreens {

    /** The card inside a row's ripple layout, which receives the row's taps and long presses. */
    private View card(String text) {
        // Index 0 relies on the card being the ripple layout's first child.
        return ((ViewGroup) row(text).findViewById(R.id.ripple)).getChildAt(0);
    }

    @Test
    public void aWaiverIsApprovedWithTheTypedRemarks() {
        openTile("Concessions");
        assertTrue(app.current instanceof ConcessionWaiverListActivity);
        ((TabLayout) app.current.findViewById(R.id.simpleTabLayout)).getTabAt(1).select();
        app.settle();
        assertTrue(app.visibleTexts().contains("Kabir Singh - E-502"));
        row("Kabir Singh - E-502").findViewById(R.id.iv_pending_reject).performClick();
        app.settle();
        Dialog decide = dialog();
        assertTrue(app.visibleTexts().contains("Tuition (Jul)"));
        ((EditText) decide.findViewById(R.id.et_remarks)).setText("Sibling rule");
        decide.findViewById(R.id.btn_approve).performClick();
        app.settle();
        Map<String, String> sent = sent("appRejStuFeeWvr");
        assertEquals("21", sent.get("wid"));
        // Approving sends status id 2 in both the waiver and the concession requests.
        assertEquals("2", sent.get("statusId"));
        assertEquals("Sibling rule", sent.get("remarks"));
    }

    @Test
    public void concessionsChosenByALongPressAreApprovedTogether() {
        openTile("Concessions");
        // The long press starts selection with the first concession, and the plain tap that
        // follows adds the second, giving the count of two.
        card("Asha Verma - E-501").performLongClick();
        card("Kabir Singh - E-502").performClick();
        app.settle();
        assertTrue(app.visibleTexts().contains("2 Selected"));
        click(R.id.iv_approve_all);
        clickInDialog(R.id.confirm_button);
        Map<String, String> sent = sent("appRejStuFeeCon");
        // The selected ids are joined by a comma and a space into one field.
        assertEquals("11, 12", sent.get("cid"));
        assertEquals("2", sent.get("statusId"));
        // toolbar is a static field of the list screen, and it is expected VISIBLE once the batch
        // approval finishes.
        assertEquals(View.VISIBLE, ConcessionWaiverListActivity.toolbar.getVisibility());
    }

    @Test
    public void aConcessionIsApprovedWithTheTypedRemarks() {
        openTile("Concessions");
        row("Asha Verma - E-501").findViewById(R.id.iv_pending_reject).performClick();
        app.settle();
        Dialog decide = dialog();
        ((EditText) decide.findViewById(R.id.et_remarks)).setText("Income proof verified");
        decide.findViewById(R.id.btn_approve).performClick();
        app.settle();
        Map<String, String> sent = sent("appRejStuFeeCon");
        assertEquals("11", sent.get("cid"));
        assertEquals("Income proof verified", sent.get("remarks"));
    }

    @Test
    public void loadMoreOnTheWaiverTabAsksForThePageAfterTheLastAnswersCursorUntilTheLastPage() {
        openTile("Concessions");
        ((TabLayout) app.current.findViewById(R.id.simpleTabLayout)).getTabAt(1).select();
        app.settle();
        // Swapping the data folder before each tap makes the next list request answer with the
        // following page's fixture.
        app.server.setDataDir(new File(dataFolder(), "waiver-2"));
        row("Kabir Singh - E-502").findViewById(R.id.tv_load_more).performClick();
        app.settle();
        // The first page's answer leads to cursor 2 in the load-more request, and the second
        // page's answer leads to 3.
        assertEquals("2", sent("getStuWvrList").get("cursor"));
        app.server.setDataDir(new File(dataFolder(), "waiver-3"));
        row("Meera Rao - E-503").findViewById(R.id.tv_load_more).performClick();
        app.settle();
        assertEquals("3", sent("getStuWvrList").get("cursor"));
        // The third page ends the list, so its load-more link is GONE.
        assertEquals(View.GONE, row("Tara Das - E-504").findViewById(R.id.tv_load_more).getVisibility());
    }
}
