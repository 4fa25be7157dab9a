/*
 * Robolectric tests that drive the admission-candidate screens against a test server that serves
 * replies from src/test/resources/candidate. Each test starts logged in as candidate ENQ-41 on the
 * admission dashboard and closes the server afterwards. The tests check the dashboard text, the
 * registration form link, the photograph-upload-save chain for a document, and logout, reading
 * requests back through app.server.last.
 */
package com.db.nascorp.demo.AdmCandidateLogin.Activities;

import static com.db.nascorp.demo.AdminLogin.Screen.confirm;
import static com.db.nascorp.demo.AdminLogin.Screen.dialog;
import static com.db.nascorp.demo.AdminLogin.Screen.installCamera;
import static com.db.nascorp.demo.AdminLogin.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdmCandidateTest {

    private AppDriver app;

    /** A candidate logs in; the login answer has no user type, so the admission dashboard opens. */
    @Before
    public void start() throws Exception {
        // The candidate fixture directory fixes every value checked below, such as cndId 77.
        app = new AppDriver(new File("src/test/resources/candidate"));
        app.storeSchool("Green Valley School");
        app.launch(LoginActivity.class);
        ((EditText) app.current.findViewById(R.id.et_username)).setText("ENQ-41");
        ((EditText) app.current.findViewById(R.id.et_password)).setText("secret");
        app.current.findViewById(R.id.btn_login).performClick();
        // settle runs after the login click, so every test begins on the screen the login reply
        // leads to, not on LoginActivity.
        app.settle();
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    private String text(int id) {
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }

    /**
     * Every dashboard action goes through the Actions button first; the target button is then
     * found in the dialog it opens, not in the activity.
     */
    private void action(int button) {
        app.current.findViewById(R.id.btn_Actions).performClick();
        dialog().findViewById(button).performClick();
    }

    @Test
    public void theDashboardShowsTheCandidateAndOpensTheRegistrationForm() {
        assertTrue(app.current instanceof AdmCandidateDashboardActivity);
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Ira Nair", "Class : I", "Status : Registered", "Enquiry No : ENQ-41",
                "Form No : F-9", "Academic Year : 2027-28")));
        // The username typed at login must be stored under LoginDetails/Username; the default ""
        // would fail this check if nothing were stored.
        assertEquals("ENQ-41", AppDriver.context().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).getString("Username", ""));

        action(R.id.btn_updateReg);
        Intent browser = shadowOf(app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The form address joins the test server's host with lang=en and the candidate's fixture
        // ids: cndId 77, formSaleId 15 and registrationId 23.
        assertEquals("https://" + app.server.host() + "/reg/form?lang=en&cndId=77&formSaleId=15&registrationId=23", browser.getDataString());
    }

    @Test
    public void theGuardianShowsTheGuardiansOwnOfficeAddressAndIncome() {
        assertEquals("Office Address : ", text(R.id.tv_G_OfficeAddress));
        assertEquals("Monthly Income : 45000", text(R.id.tv_G_MonthlyIncome));
    }

    @Test
    public void aPendingDocumentIsPhotographedUploadedAndSaved() throws Exception {
        action(R.id.btn_updateDoc);
        app.settle();
        assertTrue(app.current instanceof AdmRegDocumentsActivity);
        assertEquals("77", app.server.last("getAdmCandidateDocuments").fields.get("cndId"));
        assertTrue(app.visibleTexts().containsAll(List.of("Birth Certificate", "Photo", "Submit Date : 02-12-2026")));

        // The camera is installed before the attachment tap, which is expected to start an
        // image-capture activity for a result.
        installCamera();
        row(app.current.getWindow().getDecorView(), R.id.mRecyclerViewForDoc, 0).findViewById(R.id.ll_attachment).performClick();
        Intent camera = shadowOf(app.current).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // An OK result with an empty intent answers the capture request; the upload and the save
        // are checked after settle.
        shadowOf(app.current).receiveResult(camera, Activity.RESULT_OK, new Intent());
        app.settle();

        assertTrue(app.server.last("uplFileMul").fields.get("file").startsWith("School_Doc_"));
        Map<String, String> sent = app.server.last("saveAdmCandidateDocuments").fields;
        assertEquals("77", sent.get("cndId"));
        assertEquals("5", sent.get("docId"));
        // The save must name candidate 77, document 5 from the tapped first row, and an attachment
        // containing /files/birth.jpg; on failure the actual attachment is printed.
        assertTrue(sent.get("attachment"), sent.get("attachment").contains("/files/birth.jpg"));
    }

    @Test
    public void logoutTellsTheServerAndForgetsTheLogin() {
        action(R.id.btn_Logout);
        confirm();
        app.settle();
        Map<String, String> sent = app.server.last("logout").fields;
        assertEquals("ENQ-41", sent.get("un"));
        assertEquals("test-device", sent.get("imei"));
        assertTrue(app.current instanceof LoginActivity);
        // The stored username must read "" afterwards, which holds whether the key was removed or
        // set to empty.
        assertEquals("", AppDriver.context().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).getString("Username", ""));
    }
}
