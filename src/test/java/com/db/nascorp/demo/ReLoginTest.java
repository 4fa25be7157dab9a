package com.db.nascorp.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.db.nascorp.demo.AdmCandidateLogin.Activities.AdmCandidateDashboardActivity;
import com.db.nascorp.demo.MyDatabase.LocalStore;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Activities.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

/** The silent re-login at app start (MainActivity) when the server refuses it or answers without a user type. */
@RunWith(RobolectricTestRunner.class)
public class ReLoginTest {

    /**
     * The trailing slash lets DATA + "refused" name a subfolder.
     */
    private static final String DATA = "src/test/resources/core/";
    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver(new File(DATA));
        // Leaves the stored login of a previous run; the local account below is marked active to
        // match it.
        app.logIn("asha", "pw-asha");
        LocalStore.account("asha", "Asha Verma", 41, 1, app.server.host());
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    private static SharedPreferences login() {
        return AppDriver.context().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
    }

    @Test
    public void aRefusedReLoginLogsTheAccountOutForgetsItAndOpensLogin() throws Exception {
        // The data folder is switched before start, so the very first re-login is refused.
        app.server.setDataDir(new File(DATA + "refused"));
        app.launch(MainActivity.class);

        assertEquals("pw-asha", app.server.last("login").fields.get("pwd"));
        assertEquals("asha", app.server.last("logout").fields.get("un"));
        assertEquals("test-device", app.server.last("logout").fields.get("imei"));
        assertTrue(app.current instanceof LoginActivity);
        // A refused re-login clears the stored username to an empty string.
        assertEquals("", login().getString("Username", ""));
        assertTrue(LocalStore.accounts().isEmpty());
    }

    @Test
    public void aRefusedReLoginFallsBackToTheNextStoredAccount() throws Exception {
        LocalStore.account("ravi", "Ravi Verma", 42, 0, app.server.host());
        app.server.setDataDir(new File(DATA + "refused"));
        // Built directly rather than launched, because launch() would settle straight through the
        // logout before the data folder can be switched for the next account.
        app.current = Robolectric.buildActivity(MainActivity.class).setup().get();
        runUntilLoggedOut();
        // Switched only after the logout has gone out, so the next stored account's login is
        // accepted.
        app.server.setDataDir(new File(DATA + "other-account"));
        app.settle();

        assertEquals("ravi", app.server.last("login").fields.get("un"));
        assertEquals("1", app.server.last("login").fields.get("sh"));
        assertTrue(app.current instanceof DashboardActivity);
        assertTrue(app.visibleTexts().contains("Ravi Verma"));
        assertEquals("ravi", login().getString("Username", ""));
        assertEquals(42, login().getInt("uid", 0));
        assertNull(LocalStore.account(41));
        assertEquals(1, LocalStore.account(42).getIs_active());
    }

    @Test
    public void aLoginAnswerWithoutUserTypeOpensTheAdmissionCandidateDashboard() {
        app.server.setDataDir(new File(DATA + "candidate"));
        app.launch(MainActivity.class);

        assertTrue(app.current instanceof AdmCandidateDashboardActivity);
        assertTrue(app.visibleTexts().contains("Meera Nair"));
        assertTrue(app.visibleTexts().contains("Status : Shortlisted"));
    }

    /** Runs the start until the refused account's logout has gone out (before its answer is handled). */
    private void runUntilLoggedOut() throws InterruptedException {
        // Gives up after 15 s, so a start that never logs out still ends; the assertions then
        // fail.
        long end = System.currentTimeMillis() + 15000;
        while (app.server.last("logout") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Until the login is seen, the looper is advanced quickly. After it, each step waits
            // up to 500 ms of real time, polling every 10 ms, so the loop stops as soon as the
            // logout arrives and before its answer is handled.
            long wait = app.server.last("login") == null ? 20 : 500;
            for (long t = 0; t < wait && app.server.last("logout") == null; t += 10) {
                Thread.sleep(10);
            }
        }
    }
}
