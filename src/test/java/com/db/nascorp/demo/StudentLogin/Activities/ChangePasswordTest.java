/*
 * Covers the change-password screen, reached from the dashboard drawer. The tests check the fields
 * sent to changePwd, what happens to the session afterwards, and the local check that the new and
 * confirmed passwords match. With one stored account, a successful change sends a logout and
 * returns to the login screen with the stored accounts and saved username cleared. With a second
 * stored account, the app logs into that account instead and opens its dashboard. A mismatched
 * confirmation stops on the same screen with a toast and sends nothing.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import java.util.Map;

public class ChangePasswordTest extends StudentScreens {

    /**
     * Fires the drawer's change-password item directly through the menu and fails at once if the
     * screen did not open. A later failure then points at the form rather than at navigation.
     */
    private void openFromTheDrawer() {
        app.launch(screen(DashboardActivity.class).putExtra("LoginDetails", login));
        ((NavigationView) app.current.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_change_password, 0);
        app.settle();
        assertTrue(app.current instanceof ChangePasswordActivity);
    }

    /**
     * Fills the old, new and confirm fields in that order and submits. It settles before the
     * caller reads the current screen or the recorded requests.
     */
    private void type(String old, String fresh, String confirm) {
        ((EditText) app.current.findViewById(R.id.et_oldPassword)).setText(old);
        ((EditText) app.current.findViewById(R.id.et_newPassword)).setText(fresh);
        ((EditText) app.current.findViewById(R.id.et_confirmPassword)).setText(confirm);
        app.current.findViewById(R.id.btn_changePassword).performClick();
        app.settle();
    }

    @Test
    public void aChangedPasswordSignsTheStudentOutToTheLoginScreen() throws Exception {
        // The last argument is the active flag: asha is 1 here, and the second account in the
        // switching test is stored with 0.
        storeAccount("asha", "secret", 41, "Asha Verma", 1);
        openFromTheDrawer();
        type("secret", "n3w-Secret", "n3w-Secret");

        Map<String, String> sent = app.server.last("changePwd").fields;
        assertEquals("asha", sent.get("un"));
        // pwd carries the old password as typed and pwdNew the new one.
        assertEquals("secret", sent.get("pwd"));
        assertEquals("n3w-Secret", sent.get("pwdNew"));
        // The logout that follows the change sends the device id test-device as imei.
        assertEquals("test-device", app.server.last("logout").fields.get("imei"));
        assertTrue(app.current instanceof LoginActivity);
        assertTrue(accounts().isEmpty());
        // An empty result with an empty default means the LoginDetails preferences no longer hold
        // a username.
        assertEquals("", AppDriver.context().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).getString("Username", ""));
    }

    @Test
    public void withAnotherStoredAccountTheAppSwitchesToIt() throws Exception {
        storeAccount("asha", "secret", 41, "Asha Verma", 1);
        storeAccount("ravi", "secret2", 42, "Ravi Verma", 0);
        openFromTheDrawer();
        // The answer folder is switched before submitting, so the login made by the switch is
        // answered from the second-account data.
        answerFrom("second-account");
        type("secret", "n3w-Secret", "n3w-Secret");

        // asha's row is gone after the change, and ravi is logged in and left as the only stored
        // account, marked active.
        assertEquals("ravi", app.server.last("login").fields.get("un"));
        assertEquals(1, accounts().size());
        assertEquals(1, accounts().get(0).getIs_active());
        assertTrue(app.current instanceof DashboardActivity);
        assertTrue(app.visibleTexts().contains("Ravi Verma"));
    }

    @Test
    public void theTypedOldPasswordIsSentForTheServerToCheck() throws Exception {
        storeAccount("asha", "secret", 41, "Asha Verma", 1);
        openFromTheDrawer();
        // A wrong old password is still sent as pwd; whether it is right is left to the server.
        type("not-the-old-one", "n3w-Secret", "n3w-Secret");
        assertEquals("not-the-old-one", app.server.last("changePwd").fields.get("pwd"));
    }

    @Test
    public void aConfirmationThatDiffersIsRefusedAndNothingIsSent() {
        openFromTheDrawer();
        // The confirmation differs by one trailing letter. The mismatch is caught before any
        // changePwd request, so last returns null.
        type("secret", "n3w-Secret", "n3w-Secrett");
        assertEquals("Passwords do not match", toast());
        assertNull(app.server.last("changePwd"));
        assertTrue(app.current instanceof ChangePasswordActivity);
    }
}
