/*
 * Opens the dashboard under a staff login as if from a profile-change push. The push extras name
 * the request, the student, and the old and new photo. The request dialog titles itself with the
 * student's name and enrolment number. Approving it after confirmation sends the decision with the
 * staff id, the request id and the new photo.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.db.nascorp.demo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Map;

/** A teacher answers a pushed profile-photo change request on the dashboard. */
public class StaffApprovalTest extends StudentScreens {

    @Override
    protected File data() {
        // The staff data folder makes the logged-in user the employee with id 15.
        return new File(DATA, "staff");
    }

    @Test
    public void aTeacherApprovesAStudentsNewPhotoFromThePush() {
        app.launch(screen(DashboardActivity.class).putExtra("LoginDetails", login)
                .putExtra("FromNotification", "ProChangeRequest").putExtra("id", "903").putExtra("stuName", "Asha Verma")
                .putExtra("enrollmentNo", "EN-1001").putExtra("imgUrl_old", "").putExtra("imgUrl_new", "https://files.school.example/new.jpg"));
        // Other dialogs may be open on the dashboard, so the request dialog is found by its
        // approve button rather than taken as the latest one.
        Dialog request = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.btn_approve) != null).findFirst().orElseThrow();
        assertEquals("Asha Verma (EN-1001)", ((TextView) request.findViewById(R.id.tv_subject)).getText().toString());

        request.findViewById(R.id.btn_approve).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        app.settle();
        Map<String, String> sent = app.server.last("empAppRejStuProImage").fields;
        assertEquals("15", sent.get("eid"));
        assertEquals("903", sent.get("reqId"));
        // Approving sends status id 2 along with the request id 903 taken from the push extras.
        assertEquals("2", sent.get("statusId"));
        assertEquals("https://files.school.example/new.jpg", sent.get("newImg"));
        assertEquals("Success", toast());
    }
}
