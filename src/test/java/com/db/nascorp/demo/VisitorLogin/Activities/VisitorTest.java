/*
 * Runs the gate-desk visitor screens against the visitor data folder, using the static helpers
 * from AdminLogin.Screen to open tiles and to find rows and dialogs. Each test creates its own
 * AppDriver in start, and stop closes its server. The list tests act on the first row of
 * rv_visitors and check the fields sent for visit E-301 and visitor 88. The add tests fill in
 * AddNewVisitorActivity, with a photo from a mocked camera result.
 */
package com.db.nascorp.demo.VisitorLogin.Activities;

import static com.db.nascorp.demo.AdminLogin.Screen.dialog;
import static com.db.nascorp.demo.AdminLogin.Screen.installCamera;
import static com.db.nascorp.demo.AdminLogin.Screen.openTile;
import static com.db.nascorp.demo.AdminLogin.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VisitorTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver(new File("src/test/resources/visitor"));
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    /**
     * This is the first row of the visitor list; all the list tests act on this one visit.
     */
    private View visitor() {
        return row(app.current.getWindow().getDecorView(), R.id.rv_visitors, 0);
    }

    private void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private void type(int id, String text) {
        ((EditText) app.current.findViewById(id)).setText(text);
    }

    /**
     * Each selection is settled so that anything it loads, such as a dependent list, is in place
     * before the next step.
     */
    private void select(int spinnerId, int position) {
        ((Spinner) app.current.findViewById(spinnerId)).setSelection(position);
        app.settle();
    }

    @Test
    public void theGateDeskListsTheVisitorsAndFiltersThem() throws Exception {
        openTile(app, "Visitor List");
        assertTrue(app.current instanceof VisitorListActivity);
        // The expected texts keep their exact spacing; the out time after the dash is blank
        // because this visit has not ended yet.
        assertTrue(app.visibleTexts().containsAll(List.of("Rahul Gupta (Outsider) ", ": 9800044444", ": Official",
                "To meet: Employee (Meera Iyer)", ": Lab supplies", ": 14-12-2026 (10:05 -  )", "Approved")));
        // No "Loading more" footer is shown for this list.
        assertFalse(app.visibleTexts().contains("Loading more"));

        // The filter lives in the options menu under the id action_filletr, and its dialog sends
        // the search text as fts.
        shadowOf(app.current).clickMenuItem(R.id.action_filletr);
        type(dialog(), R.id.et_fts, "rahul");
        dialog().findViewById(R.id.btn_update).performClick();
        app.settle();
        assertEquals("rahul", app.server.last("empGetVisitorList").fields.get("fts"));
    }

    @Test
    public void theOutTimeOfAVisitIsSaved() throws Exception {
        openTile(app, "Visitor List");
        // A long press opens the visit's options dialog; choosing the out-time option leads to a
        // dialog already filled with a time.
        visitor().findViewById(R.id.cv_visitors).performLongClick();
        dialog().findViewById(R.id.tv_update_out_time).performClick();
        // The filled-in time is read from the dialog, not fixed here, so the test does not depend
        // on the clock.
        String outTime = ((TextView) dialog().findViewById(R.id.tv_date)).getText().toString();
        dialog().findViewById(R.id.btn_update).performClick();
        app.settle();
        Map<String, String> sent = app.server.last("addVisitorEnt").fields;
        assertEquals("E-301", sent.get("id"));
        assertEquals("88", sent.get("visitorId"));
        assertEquals(outTime, sent.get("outTime"));
        // The list still holds one row after the update.
        assertEquals(1, ((RecyclerView) app.current.findViewById(R.id.rv_visitors)).getAdapter().getItemCount());
    }

    @Test
    public void anEditedVisitIsSavedUnderItsOwnIdForItsVisitorWithItsCard() throws Exception {
        openTile(app, "Visitor List");
        visitor().findViewById(R.id.cv_visitors).performLongClick();
        dialog().findViewById(R.id.tv_edit).performClick();
        app.settle();
        assertTrue(app.current instanceof AddNewVisitorActivity);
        app.current.findViewById(R.id.btn_save).performClick();
        app.settle();
        Map<String, String> sent = app.server.last("addVisitorEnt").fields;
        assertEquals("E-301", sent.get("id"));
        assertEquals("88", sent.get("visitorId"));
        // An edit keeps the visit id E-301, visitor 88 and card 4 from the visit being edited.
        assertEquals("4", sent.get("cardId"));
    }

    @Test
    public void aPickupIsConfirmedWithItsOtp() throws Exception {
        openTile(app, "Visitor List");
        visitor().findViewById(R.id.tv_OTP_verify).performClick();
        type(dialog(), R.id.et_otp, "4711");
        dialog().findViewById(R.id.btn_submit).performClick();
        app.settle();
        Map<String, String> sent = app.server.last("verifyVisitorPickupOTP").fields;
        assertEquals("E-301", sent.get("id"));
        assertEquals("4711", sent.get("otp"));
    }

    @Test
    public void theVisitorsMobileNumberIsVerifiedWithAnOtp() throws Exception {
        openTile(app, "Visitor List");
        visitor().findViewById(R.id.tv_contact).performClick();
        // Tapping the contact number opens a dialog whose button, reusing the id
        // tv_update_out_time, sends the OTP for visitor 88.
        dialog().findViewById(R.id.tv_update_out_time).performClick();
        app.settle();
        assertEquals("88", app.server.last("sendVisitorMobNoVerifyOTP").fields.get("vId"));
        assertTrue(app.visibleTexts().contains("OTP sent to 9800044444"));
        type(dialog(), R.id.et_otp, "1234");
        dialog().findViewById(R.id.btn_submit).performClick();
        app.settle();
        Map<String, String> sent = app.server.last("validateVisitorMobNoOTP").fields;
        assertEquals("88", sent.get("vId"));
        assertEquals("1234", sent.get("otp"));
    }

    @Test
    public void tappingTheNameAsksForThePrintSlip() throws Exception {
        openTile(app, "Visitor List");
        visitor().findViewById(R.id.tv_name).performClick();
        app.settle();
        Map<String, String> sent = app.server.last("printVisSlip").fields;
        // The print request is also checked by its full path, not only by its endpoint name.
        assertEquals("/gw/vst/printVisSlip", app.server.last("printVisSlip").path);
        assertEquals("E-301", sent.get("id"));
        assertEquals("88", sent.get("visitorId"));
        assertEquals("95", sent.get("uid"));
        assertEquals("9800044444", sent.get("contactNo"));
    }

    @Test
    public void theSlipScreenLoadsTheServersHtmlWithScriptsOn() throws Exception {
        // The slip screen is launched directly with the HTML in the HTML_CODE extra, after a
        // login, instead of from the list.
        app.logIn("gate", "secret");
        String html = "<html><body><h1>Visitor slip</h1><p>Rahul Gupta</p></body></html>";
        app.launch(new Intent(AppDriver.context(), WebViewWithHtmlCodeActivity.class).putExtra("HTML_CODE", html));
        WebView page = app.current.findViewById(R.id.webView);
        // The HTML is passed to loadDataWithBaseURL unchanged, with the mime type text/html.
        assertEquals(html, shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertEquals("text/html", shadowOf(page).getLastLoadDataWithBaseURL().mimeType);
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void aNewVisitorWithPhotoIsEnteredToMeetAnEmployee() throws Exception {
        openTile(app, "Add Visitor");
        assertTrue(app.current instanceof AddNewVisitorActivity);
        select(R.id.spin_VisitorType, 1);
        // The camera is installed just before the photo control is tapped; the camera intent is
        // then answered with RESULT_OK and an empty Intent.
        installCamera();
        app.current.findViewById(R.id.ll_change_DP).performClick();
        dialog().findViewById(R.id.iv_camera).performClick();
        Intent camera = shadowOf(app.current).getNextStartedActivityForResult().intent;
        shadowOf(app.current).receiveResult(camera, Activity.RESULT_OK, new Intent());
        app.settle();
        // The photo is uploaded as soon as the camera returns, under a file name that starts with
        // JPEG_.
        assertTrue(app.server.last("uplFileMul").fields.get("file").startsWith("JPEG_"));

        type(R.id.et_name, "Sara Khan");
        type(R.id.et_contact, "9800055555");
        type(R.id.et_company, "LabCo");
        type(R.id.et_reason, "Delivery");
        select(R.id.spin_Category, 1);
        select(R.id.spin_visitor_card_number, 1);
        app.current.findViewById(R.id.ll_employees).performClick();
        // In the person-to-meet dialog a department is picked first, and settling lets its
        // employee list load before an employee is picked.
        Dialog meet = dialog();
        ((Spinner) meet.findViewById(R.id.spin_department)).setSelection(1);
        app.settle();
        ((Spinner) meet.findViewById(R.id.spin_emp)).setSelection(1);
        app.settle();
        meet.findViewById(R.id.btn_selectEmp).performClick();
        assertTrue(app.visibleTexts().contains("Meera Iyer"));
        app.current.findViewById(R.id.btn_save).performClick();
        app.settle();

        Map<String, String> sent = app.server.last("addVisitorEnt").fields;
        // A new entry is sent with no id; an edit sends the visit's id.
        assertNull(sent.get("id"));
        assertEquals("Sara Khan", sent.get("name"));
        assertEquals("9800055555", sent.get("contactNo"));
        assertEquals("Delivery", sent.get("reason"));
        assertEquals("1", sent.get("visitor_type_id"));
        assertEquals("1", sent.get("toMeetId"));
        assertEquals("4", sent.get("deptId"));
        assertEquals("21", sent.get("toMeetEmpId"));
        assertEquals("10", sent.get("catId"));
        assertEquals("4", sent.get("cardId"));
        assertEquals("0", sent.get("otp"));
        // The assert message shows the actual img value if the uploaded photo's path is not in it.
        assertTrue(sent.get("img"), sent.get("img").contains("/files/face.jpg"));
        // Saving returns the user to the visitor list.
        assertTrue(app.current instanceof VisitorListActivity);
    }

    @Test
    public void aVisitorWithoutAPhotoIsRefused() throws Exception {
        openTile(app, "Add Visitor");
        select(R.id.spin_VisitorType, 1);
        type(R.id.et_name, "Sara Khan");
        app.current.findViewById(R.id.btn_save).performClick();
        assertEquals("Please click Visitor's Photo !", ShadowToast.getTextOfLatestToast());
        assertNull(app.server.last("addVisitorEnt"));
    }
}
