/*
 * Covers the my-students tile. It checks the list request and rows, and a student's details with a
 * new photo that is uploaded and then saved. It also checks the filter dialog's class, section and
 * text, and that filtering restarts paging, and approving a photo-change request. The last case
 * binds a row again to a student without details and checks that nothing of the earlier student
 * remains. Several tests point the fake server at a subfolder of dataFolder for one answer and
 * then switch it back.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.TeacherLogin.TeacherScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.Map;

/** The my-students tile: the list and its filter, a student's details and new photo, and photo-change approvals. */
@RunWith(RobolectricTestRunner.class)
public class MyStudentsTest extends TeacherScreens {

    @Test
    public void aStudentsDetailsShowAndANewPhotoIsUploadedAndSaved() throws Exception {
        openTile("My Students");
        assertTrue(app.current instanceof TchMyStudentActivity);
        Map<String, String> asked = sent("empStuList");
        assertEquals("12", asked.get("eid"));
        assertEquals("teacher", asked.get("ut"));
        assertTrue(app.visibleTexts().contains("Add. No.: E-501"));

        row("Asha Verma").findViewById(R.id.cv_Student).performClick();
        app.settle();
        assertTrue(app.current instanceof TchMyStudentDetailsActivity);
        assertTrue(app.visibleTexts().contains("Mohan Verma"));
        assertTrue(app.visibleTexts().contains("VII A"));
        click(R.id.iv_change_DP);
        clickInDialog(R.id.iv_choose_gallery);
        // The picked file goes up through uplFileMul first, and the location returned is then
        // saved through updMyClassStuImg.
        returnPickedFile("asha.png");

        assertEquals("asha.png", sent("uplFileMul").get("file"));
        Map<String, String> saved = sent("updMyClassStuImg");
        assertEquals("501", saved.get("sid"));
        // The new image is sent with both the student's sid and pid.
        assertEquals("601", saved.get("pid"));
        assertTrue(saved.get("image").contains("/files/note.txt"));
        assertEquals("Image Updated Successfully !!", toast());
    }

    @Test
    public void theFilterAsksForTheChosenClassSectionAndText() {
        openTile("My Students");
        // The filter opens from the options menu.
        shadowOf(app.current).clickMenuItem(R.id.action_filletr);
        Dialog filter = dialog();
        ((Spinner) filter.findViewById(R.id.spin_class)).setSelection(1);
        // The class choice is settled before the section is picked.
        app.settle();
        ((Spinner) filter.findViewById(R.id.spin_section)).setSelection(1);
        ((EditText) filter.findViewById(R.id.et_fts)).setText("Asha");
        app.settle();
        clickInDialog(R.id.btn_update);
        Map<String, String> asked = sent("empStuList");
        // Index 1 in each spinner sends class 7 and section 71.
        assertEquals("7", asked.get("clId"));
        assertEquals("71", asked.get("scId"));
        assertEquals("Asha", asked.get("fts"));
    }

    @Test
    public void theFilterAfterAListThatGaveANextCursorAsksForTheFirstPage() {
        // Only the first list reads more-students, whose answer gives a next cursor. The folder is
        // restored before filtering.
        app.server.setDataDir(new File(dataFolder(), "more-students"));
        openTile("My Students");
        app.server.setDataDir(new File(dataFolder()));
        shadowOf(app.current).clickMenuItem(R.id.action_filletr);
        ((EditText) dialog().findViewById(R.id.et_fts)).setText("Asha");
        clickInDialog(R.id.btn_update);
        // A filter starts again at cursor 1 instead of the cursor the earlier list returned.
        assertEquals("1", sent("empStuList").get("cursor"));
    }

    @Test
    public void aStudentsNewPhotoIsApprovedFromTheRequests() {
        openTile("My Students");
        // The change requests are asked for when the tile opens, before the menu item is used.
        assertEquals("12", sent("empGetStuProImgChangeReq").get("eid"));
        shadowOf(app.current).clickMenuItem(R.id.action_students);
        app.settle();
        // The requests open in a dialog, and tapping one shows its details.
        dialog().findViewById(R.id.cv_Student).performClick();
        app.settle();
        assertTrue(app.visibleTexts().contains("Kabir Singh (E-502)"));
        clickInDialog(R.id.btn_approve);
        clickInDialog(R.id.confirm_button);
        Map<String, String> sent = sent("empAppRejStuProImage");
        assertEquals("88", sent.get("reqId"));
        // Approving sends statusId 2 with the request's id and new image name, and ends on the
        // dashboard.
        assertEquals("2", sent.get("statusId"));
        assertEquals("new-kabir.jpg", sent.get("newImg"));
        assertTrue(app.current instanceof DashboardActivity);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRowShownAgainForAStudentWithoutDetailsKeepsNoneOfTheEarlierStudents() {
        app.server.setDataDir(new File(dataFolder(), "student-without-details"));
        openTile("My Students");
        RecyclerView list = app.current.findViewById(R.id.rv_MyStudent);
        RecyclerView.ViewHolder asha = list.findContainingViewHolder(row("Asha Verma"));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(asha, 1);
        List<String> texts = app.visibleTexts();
        // None of the first student's name, class, admission number or phone may be left after the
        // rebind.
        for (String earlier : List.of("Asha Verma", "Class : VII-A", "Add. No.: E-501", "98100 00009")) {
            assertFalse(texts.toString(), texts.contains(earlier));
        }
    }
}
