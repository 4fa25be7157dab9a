/*
 * Exercises two multi-select pickers through the screens that use them; each test starts its own
 * driver on its own data folder and login. The fee screen's picker is a dialog with a search box
 * and a checkbox list. Searching narrows the list, and ticking plus OK sends the chosen months and
 * shows them on screen. The broadcast compose screen's picker is an AlertDialog multi-choice list,
 * and its ticked sections are joined into the spinner text and sent with the message.
 */
package com.db.nascorp.demo.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.ClassBrodcastsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentFeeActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchComposeClassBroadcastActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The two multi-select pickers as their screens use them: MultipleSelectSpinnerWithSearch and MultiSelectionSpinner. */
@RunWith(RobolectricTestRunner.class)
public class MultiSelectPickerTest {

    /**
     * Created inside each test rather than in a set-up method, since the two tests use different
     * data folders and logins.
     */
    private AppDriver app;

    @After
    public void stop() throws Exception {
        // Closes the server of whichever driver the test created.
        app.server.close();
    }

    @Test
    public void feePeriodsAreSearchedTickedAndTheTickedOnesSent() throws Exception {
        app = new AppDriver(new File("src/test/resources/core"));
        app.logIn("asha", "pw-asha");
        app.launch(StudentFeeActivity.class);
        app.current.findViewById(R.id.ll_multiselect_period).performClick();
        app.settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals("Select Items", ((TextView) picker.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(app.visibleTexts().contains("April"));

        ((SearchView) picker.findViewById(R.id.mSearchViewItems)).setQuery("ma", false);
        app.settle();
        RecyclerView items = picker.findViewById(R.id.mRecyclerViewMultiSelectSpinnerWithSearch);
        assertEquals(1, items.getChildCount());
        assertEquals("May", ((TextView) items.getChildAt(0).findViewById(R.id.tvItemName)).getText().toString());
        ((CheckBox) items.getChildAt(0).findViewById(R.id.cbItems)).setChecked(true);
        picker.findViewById(R.id.tvOk).performClick();
        app.settle();

        // The ticked month goes out as its number, so May gives [5], while the screen shows the
        // name in brackets.
        assertEquals("[5]", app.server.last("stuFee").fields.get("months"));
        assertEquals("[May]", ((TextView) app.current.findViewById(R.id.tvSpinMonth)).getText().toString());
    }

    @Test
    public void broadcastSectionsAreTickedInTheSpinnerAndSentWithTheMessage() throws Exception {
        app = new AppDriver(new File("src/test/resources/core/teacher"));
        app.logIn("kiran", "pw-kiran");
        // With the extra set to 2, this screen's floating button leads to the teacher compose
        // screen checked below.
        app.launch(new Intent(AppDriver.context(), ClassBrodcastsActivity.class).putExtra("mFromStudentOrTeacher", 2));
        app.current.findViewById(R.id.floating_action_button).performClick();
        app.settle();
        assertTrue(app.current instanceof TchComposeClassBroadcastActivity);

        app.current.findViewById(R.id.spin_multi_section).performClick();
        app.settle();
        AlertDialog sections = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = sections.getListView();
        // Ticks the first and third sections by position, and the label then joins their names
        // with a comma.
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(2), 2, 2);
        sections.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertTrue(app.visibleTexts().contains("VII-B, IX-C"));

        ((EditText) app.current.findViewById(R.id.et_title)).setText("Picnic");
        ((EditText) app.current.findViewById(R.id.et_description)).setText("Bring lunch");
        app.current.findViewById(R.id.btn_save).performClick();
        app.settle();
        // The ids for positions 0 and 2 are sent in list order, here 21 and 23.
        assertEquals("[21, 23]", app.server.last("empAddClsBrdMessage").fields.get("sections"));
    }
}
