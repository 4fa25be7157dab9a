/*
 * Checks the profile screen as a student. Launching it with the login extra shows the student, the
 * parents and the route, and asks the server for any pending photo change request. The first test
 * uploads a new photo from the gallery through the change dialog and saves it with guardian
 * details. The second test is served from the pending folder; it shows the existing request and
 * withdraws it after confirmation.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.db.nascorp.demo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

public class ProfileTest extends StudentScreens {

    @Test
    public void theProfileShowsTheStudentAndAPhotoChangeIsRequested() throws Exception {
        app.launch(screen(ProfileActivity.class).putExtra("LoginDetailsObj", login));
        // The pending-request lookup is sent at launch, keyed by student id 501.
        assertEquals("501", app.server.last("stuGetProImgChangeReq").fields.get("sid"));
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Asha Verma", "Rahul Verma", "Neha Verma", "EN-1001", "VII B", "Route 4 - Lake Gate")));

        app.current.findViewById(R.id.iv_change_DP).performClick();
        app.settle();
        // Kept in a variable so its fields can still be filled after the nested picker dialogs
        // open on top of it.
        Dialog request = ShadowDialog.getLatestDialog();
        request.findViewById(R.id.iv_change_DP_Profile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_choose_gallery).performClick();
        // pick answers the gallery request that the screen started, and the chosen file is
        // uploaded at once, before save is pressed.
        pick(deviceFile("asha-new.jpg"));
        assertEquals("asha-new.jpg", app.server.last("uplFileMul").fields.get("file"));

        ((EditText) request.findViewById(R.id.et_Name)).setText("Kamla Devi");
        ((EditText) request.findViewById(R.id.et_Relation)).setText("Grandmother");
        request.findViewById(R.id.btn_save).performClick();
        app.settle();
        Map<String, String> sent = app.server.last("stuAddProImgChangeReq").fields;
        // The image field carries the location returned for the upload, while the father photo
        // goes empty because none was chosen.
        assertTrue(sent.get("image"), sent.get("image").contains("/files/stored-upload"));
        assertEquals("", sent.get("fatherImage"));
        assertEquals("Kamla Devi", sent.get("grdName"));
        assertEquals("Grandmother", sent.get("grdRelation"));
        assertTrue(app.visibleTexts().contains("Waiting for Approval !"));
    }

    @Test
    public void aPendingRequestIsShownAndCanBeWithdrawn() {
        // The server's answers are switched before launch so the profile finds a pending request.
        answerFrom("pending");
        app.launch(screen(ProfileActivity.class).putExtra("LoginDetailsObj", login));
        app.current.findViewById(R.id.iv_change_DP).performClick();
        app.settle();
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("2026-07-12", "Kamla Devi", "Grandmother")));

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Withdrawing needs the OK button and then a separate confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        app.settle();
        assertEquals("501", app.server.last("stuDelProImgChangeReq").fields.get("sid"));
        assertEquals("Delete Successfully !", toast());
    }
}
