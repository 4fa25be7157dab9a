/*
 * Exercises the admin Tasks screen, which setup opens. The tests cover the task list and its
 * detail dialog, adding a task with spinner choices and an uploaded attachment, refusing a task
 * with no assignee, and saving progress on the first listed task. Helpers select spinner items and
 * open the first task card's action dialog. They settle the app after each step, so requests reach
 * the server and screens change before the asserts read app.current or app.server.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import static com.db.nascorp.demo.AdminLogin.Screen.dialog;
import static com.db.nascorp.demo.AdminLogin.Screen.openTile;
import static com.db.nascorp.demo.AdminLogin.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdmTaskManagementTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver(new File("src/test/resources/admin"));
        openTile(app, "Tasks");
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    /**
     * Selects by position, not by id. The settle lets the selection's listener, and any request it
     * makes, finish before the next step.
     */
    private void select(int spinnerId, int position) {
        ((Spinner) app.current.findViewById(spinnerId)).setSelection(position);
        app.settle();
    }

    /**
     * Taps the first task card, which opens a dialog of actions, then presses the given button in
     * that dialog. The row must be laid out; otherwise row returns null and the click throws.
     */
    private void taskAction(int button) {
        row(app.current.getWindow().getDecorView(), R.id.mRecyclerViewTask, 0).findViewById(R.id.cv_card_main).performClick();
        dialog().findViewById(button).performClick();
        app.settle();
    }

    @Test
    public void theTasksAreListedWithTheirProgress() {
        assertTrue(app.current instanceof AdmTaskManagementActivity);
        assertTrue(app.visibleTexts().containsAll(List.of("Collect lab fees", "Priority : High", "Assign To : Meera Iyer",
                "Deadline : 20-12-2026", "Status : Partially Completed", "40%")));
        taskAction(R.id.btn_ViewTaskDetails);
        assertTrue(app.visibleTexts().containsAll(List.of("Date : 05-12-2026", "Progress : Half the classes done", "Task Status : Partially Completed")));
    }

    @Test
    public void aNewRepeatingTaskIsSavedWithAPickedAttachment() throws Exception {
        app.current.findViewById(R.id.floating_action_button).performClick();
        app.settle();
        assertTrue(app.current instanceof AdmAddNewTaskActivity);
        // These are positions, while the ids sent at submit come from the items at those
        // positions. For example, Frequency position 1 is sent as id 3 and Assigned To position 2
        // as id 22.
        select(R.id.spin_AssignedTo, 2);
        ((EditText) app.current.findViewById(R.id.et_Task)).setText("Order new lab kits");
        select(R.id.spin_OccurrenceType, 2);
        select(R.id.spin_Frequency, 1);
        select(R.id.spin_Priority, 1);

        // The picked document is a real file in the app's cache, so the app can read it through
        // the file URI returned below.
        File picked = new File(AppDriver.context().getCacheDir(), "plan.txt");
        Files.write(picked.toPath(), "kits".getBytes());
        app.current.findViewById(R.id.ll_attachment).performClick();
        dialog().findViewById(R.id.iv_choose_gallery).performClick();
        // Choosing the gallery starts a document picker for a result. The test answers that
        // request itself with the file's URI and RESULT_OK, as a picker would.
        Intent chooser = shadowOf(app.current).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, chooser.getAction());
        shadowOf(app.current).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        app.settle();
        // Picking a file uploads it at once, before submit, and the upload names the file by its
        // base name only.
        assertEquals("plan.txt", app.server.last("uplFileMul").fields.get("file"));

        app.current.findViewById(R.id.btn_submit).performClick();
        app.settle();
        Map<String, String> sent = app.server.last("addUpdateTasks").fields;
        assertEquals("22", sent.get("assignToId"));
        assertEquals("Order new lab kits", sent.get("task"));
        assertEquals("2", sent.get("occurrenceTypeId"));
        assertEquals("3", sent.get("frequencyId"));
        assertEquals("1", sent.get("priorityId"));
        // No status is chosen in this test, so 1 is the value the screen sends for a new task.
        assertEquals("1", sent.get("statusId"));
        // The attachment sent is a path ending in /files/plan.txt, not the local cache path. The
        // assert message prints the actual value on failure.
        assertTrue(sent.get("attachment"), sent.get("attachment").contains("/files/plan.txt"));
        assertTrue(app.current instanceof AdmTaskManagementActivity);
    }

    @Test
    public void aNewTaskWithoutAnAssigneeIsRefused() {
        app.current.findViewById(R.id.floating_action_button).performClick();
        app.settle();
        ((EditText) app.current.findViewById(R.id.et_Task)).setText("Order new lab kits");
        select(R.id.spin_Priority, 1);
        app.current.findViewById(R.id.btn_submit).performClick();
        app.settle();
        // No assignee was picked, so the screen shows its own string resource as a toast. last
        // returns null here, proving that no addUpdateTasks request was sent.
        assertEquals(app.current.getString(R.string.select_AssignTo), ShadowToast.getTextOfLatestToast());
        assertNull(app.server.last("addUpdateTasks"));
    }

    @Test
    public void progressOnATaskIsSaved() {
        // Reached through the first card's action dialog. The progress screen shows that task's
        // text and later sends its id, 91.
        taskAction(R.id.btn_AddNewTask);
        assertTrue(app.current instanceof AdmAddNewTaskProgressActivity);
        assertTrue(app.visibleTexts().contains("Collect lab fees"));
        ((EditText) app.current.findViewById(R.id.et_Progress)).setText("All classes done but VIII");
        select(R.id.spin_Status, 1);
        ((EditText) app.current.findViewById(R.id.et_CompletePercentage)).setText("80");
        app.current.findViewById(R.id.btn_submit).performClick();
        app.settle();
        Map<String, String> sent = app.server.last("addTaskProgress").fields;
        assertEquals("91", sent.get("taskId"));
        assertEquals("All classes done but VIII", sent.get("progress"));
        // Status position 1 is sent as id 2.
        assertEquals("2", sent.get("statusId"));
        assertEquals("80", sent.get("comp_per"));
        assertTrue(app.current instanceof AdmTaskManagementActivity);
    }
}
