/*
 * Exercises the student dashboard and its drawer with the shared login. The tests cover the header
 * and tiles, tile navigation, unread badges and the notification dialog, the about page,
 * refreshing the login, adding a second account, logging out every stored account, and the help
 * link. Drawer items are fired straight through the NavigationView menu instead of by opening the
 * drawer. Dialogs are reached through ShadowDialog's latest dialog. Tests that depend on stored
 * accounts seed them with storeAccount before the dashboard opens and read them back with
 * accounts().
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.MyDatabase.Entity.UserDetails;
import com.db.nascorp.demo.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

public class DashboardDrawerTest extends StudentScreens {

    private void openDashboard() {
        app.launch(screen(DashboardActivity.class).putExtra("LoginDetails", login));
    }

    /**
     * Finds a tile by its label among the RecyclerView rows currently laid out, so only tiles on
     * screen can be found. A label that is not found fails the test and names the label.
     */
    private View tile(String name) {
        RecyclerView tiles = app.current.findViewById(R.id.rv_forDashboardIcons);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            if (name.equals(((TextView) tile.findViewById(R.id.tv_dashboard)).getText().toString())) {
                return tile;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /**
     * Invokes a drawer item by menu id as if it had been chosen, then settles; the drawer itself
     * is never opened.
     */
    private void drawer(int item) {
        ((NavigationView) app.current.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        app.settle();
    }

    @Test
    public void homeShowsTheStudentAndTheTilesAndATileOpensItsScreen() {
        openDashboard();
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Asha Verma", "VII - B", "Academic Year : 2026-27",
                "Attendance", "Fee", "Homework", "Circulars")));

        // The click goes to the tile's cv_dashboard card. The Fee tile opens StudentFeeActivity,
        // which requests stuFee with sid 501.
        tile("Fee").findViewById(R.id.cv_dashboard).performClick();
        app.settle();
        assertTrue(app.current instanceof StudentFeeActivity);
        assertEquals("501", app.server.last("stuFee").fields.get("sid"));
    }

    @Test
    public void unreadNotificationsAreCountedListedAndAllMarkedRead() {
        openDashboard();
        // The unread request sends the test token as fcmId, and the Homework and Circulars badges
        // then each read 1.
        assertEquals("test-fcm-token", app.server.last("getUnRdNotifications").fields.get("fcmId"));
        assertEquals("1", ((TextView) tile("Homework").findViewById(R.id.tv_notification_count)).getText().toString());
        assertEquals("1", ((TextView) tile("Circulars").findViewById(R.id.tv_notification_count)).getText().toString());

        app.current.findViewById(R.id.iv_Notification).performClick();
        app.settle();
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("New homework", "Mathematics: Exercise 4.2", "New circular", "PTM schedule")));

        // Two dialogs in turn: read_all opens a confirmation, and the latest dialog is looked up
        // again so the confirm button comes from that newer dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.read_all).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        app.settle();
        // readAll 1 marks every note read in a single request, after which the bell icon is GONE.
        assertEquals("1", app.server.last("updNotificationRdStatus").fields.get("readAll"));
        assertEquals("success!!", toast());
        assertEquals(View.GONE, app.current.findViewById(R.id.iv_Notification).getVisibility());
    }

    @Test
    public void aboutShowsTheSchoolAndThisDevice() {
        openDashboard();
        drawer(R.id.nav_about);
        List<String> texts = app.visibleTexts();
        // About lists the school name, email and address, next to the device id test-device.
        assertTrue(texts.toString(), texts.containsAll(List.of("Green Valley School Riverton", "office@gvs.example",
                "1 Hill Road Riverton Kerala India", "930112", "test-device", "Yes")));
    }

    @Test
    public void refreshLogsInAgainAndUpdatesTheStoredAccount() throws Exception {
        // The name is stored as A. Verma so the refresh has to overwrite it with the Asha Verma
        // from the login answer, which shows the stored row is updated in place.
        storeAccount("asha", "secret", 41, "A. Verma", 1);
        openDashboard();
        drawer(R.id.nav_refresh);
        Map<String, String> sent = app.server.last("login").fields;
        assertEquals("asha", sent.get("un"));
        // The refresh login sends the stored username as un and sh as 1.
        assertEquals("1", sent.get("sh"));
        assertTrue(app.current instanceof DashboardActivity);
        assertEquals("Asha Verma", accounts().get(0).getName());
        assertEquals("VII - B", accounts().get(0).getClass_section());
    }

    @Test
    public void anotherAccountIsLoggedInAndStoredFromTheAccountsDialog() throws Exception {
        openDashboard();
        // The account icon opens a dialog whose add-account entry opens a second dialog holding
        // the login form. form keeps a reference to that second dialog because any later dialog
        // would replace the latest one.
        app.current.findViewById(R.id.iv_CircularImageViewMultipleAccount).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_add_account).performClick();
        android.app.Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.et_username)).setText("ravi");
        ((EditText) form.findViewById(R.id.et_password)).setText("secret2");
        // The answer folder is switched before the click, so the login answer describes ravi.
        answerFrom("second-account");
        form.findViewById(R.id.btn_login).performClick();
        app.settle();

        Map<String, String> sent = app.server.last("login").fields;
        assertEquals("ravi", sent.get("un"));
        assertEquals("test-device", sent.get("imei"));
        assertEquals("Account added successfully", toast());
        // No account was stored beforehand, so the added one is the first row. Its base URL is the
        // test server's host.
        UserDetails added = accounts().get(0);
        assertEquals("Ravi Verma", added.getName());
        assertEquals(42, added.getUid());
        assertEquals(app.server.host(), added.getBase_url());
        // The saved username stays asha: adding an account does not change the signed-in user.
        assertEquals("asha", AppDriver.context().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).getString("Username", ""));
    }

    @Test
    public void logoutSignsOutEveryStoredAccountAndClearsTheDevice() throws Exception {
        storeAccount("asha", "secret", 41, "Asha Verma", 1);
        storeAccount("ravi", "secret2", 42, "Ravi Verma", 0);
        openDashboard();
        drawer(R.id.nav_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        app.settle();

        // Two stored accounts lead to two logout requests, one per account; the latest one carries
        // imei test-device.
        assertEquals(2, app.server.requests().stream().filter(r -> r.name().equals("logout")).count());
        assertEquals("test-device", app.server.last("logout").fields.get("imei"));
        assertTrue(app.current instanceof LoginActivity);
        assertTrue(accounts().isEmpty());
        assertEquals("", AppDriver.context().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).getString("Username", ""));
    }

    @Test
    public void theHelpDocumentOpensFromTheDrawer() {
        openDashboard();
        ((NavigationView) app.current.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_FAQ, 0);
        // The FAQ item asks the system to open an outside viewer. nextOutsideRequest takes that
        // intent, which must be a VIEW of the guide PDF address.
        Intent help = nextOutsideRequest();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("https://storage.googleapis.com/school-docs/app-guide.pdf", help.getDataString());
    }
}
