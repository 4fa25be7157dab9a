/*
 * Launches MainActivity with a stored account and a reply set that makes it open the
 * change-password dialog, then fills that dialog in different ways. The start method sets things
 * up in order: log in, store the account, switch the server's data folder, launch, and keep the
 * newest dialog in sheet, which every later step types into. Valid input sends changePwd, and the
 * follow-up dialog logs out with the new password and empties the stored accounts. Input that
 * breaks a rule shows a toast and sends nothing.
 */
package com.db.nascorp.demo.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.MainActivity;
import com.db.nascorp.demo.MyDatabase.LocalStore;
import com.db.nascorp.demo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

/** The forced password change (Utility.mChangePasswordDialog) that a re-login answer with showPwdChange opens. */
@RunWith(RobolectricTestRunner.class)
public class PasswordChangeTest {

    private AppDriver app;
    /**
     * This is the change-password dialog that was showing right after launch; every typing helper
     * and button click goes through it.
     */
    private Dialog sheet;

    @Before
    public void start() throws Exception {
        app = new AppDriver(new File("src/test/resources/core"));
        app.logIn("asha", "pw-asha");
        LocalStore.account("asha", "Asha Verma", 41, 1, app.server.host());
        // The data folder is switched after login but before launch, so only the launch sees the
        // replies that ask for a password change.
        app.server.setDataDir(new File("src/test/resources/core/password-change"));
        app.launch(MainActivity.class);
        // The sheet is taken right after launch, because later dialogs, such as the success
        // dialog, become the latest one.
        sheet = ShadowDialog.getLatestDialog();
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    private void type(int field, String text) {
        ((EditText) sheet.findViewById(field)).setText(text);
    }

    /**
     * The old password is always typed as "pw-asha", and the same text is put in both new-password
     * fields, so only the strength rules can refuse it.
     */
    private void changeTo(String password) {
        type(R.id.et_oldPassword, "pw-asha");
        type(R.id.et_newPassword, password);
        type(R.id.et_confirmPassword, password);
        sheet.findViewById(R.id.btn_changePassword).performClick();
        app.settle();
    }

    @Test
    public void aStrongNewPasswordIsSentThenTheAccountIsLoggedOutWithItAndForgotten() throws Exception {
        assertTrue(app.current instanceof MainActivity);
        assertTrue(sheet.isShowing());
        // This value has a capital letter, a symbol and digits, so it passes the checks.
        changeTo("Green#2026");

        Map<String, String> sent = app.server.last("changePwd").fields;
        assertEquals("asha", sent.get("un"));
        assertEquals("pw-asha", sent.get("pwd"));
        assertEquals("Green#2026", sent.get("pwdNew"));

        // A further dialog appears after the change succeeds, and its back button logs out using
        // the new password.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_back).performClick();
        app.settle();
        assertEquals("Green#2026", app.server.last("logout").fields.get("pwd"));
        assertEquals("test-device", app.server.last("logout").fields.get("imei"));
        // After logout the stored account list is empty.
        assertTrue(LocalStore.accounts().isEmpty());
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOldPasswordTypedOnTheSheetIsTheOneSent() {
        // The typed old password, not the stored one, is sent as pwd.
        type(R.id.et_oldPassword, "typed-old");
        type(R.id.et_newPassword, "Green#2026");
        type(R.id.et_confirmPassword, "Green#2026");
        sheet.findViewById(R.id.btn_changePassword).performClick();
        app.settle();
        assertEquals("typed-old", app.server.last("changePwd").fields.get("pwd"));
    }

    @Test
    public void aNewPasswordWithoutACapitalIsRefusedOnTheSheetAndNothingIsSent() {
        // The same value with a lowercase first letter has no capital, so it fails with the
        // capitalAlphabet message.
        changeTo("green#2026");
        assertEquals(app.current.getString(R.string.capitalAlphabet), ShadowToast.getTextOfLatestToast());
        assertNull(app.server.last("changePwd"));
        // After a refusal the sheet stays open so the user can fix the value.
        assertTrue(sheet.isShowing());
    }

    @Test
    public void aConfirmationThatDiffersOnlyInLetterCaseIsRefused() {
        type(R.id.et_oldPassword, "pw-asha");
        type(R.id.et_newPassword, "Green#2026");
        type(R.id.et_confirmPassword, "GREEN#2026");
        sheet.findViewById(R.id.btn_changePassword).performClick();
        app.settle();
        assertEquals(app.current.getString(R.string.password_not_match), ShadowToast.getTextOfLatestToast());
        assertNull(app.server.last("changePwd"));
    }
}
