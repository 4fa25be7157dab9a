package com.db.nascorp.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.db.nascorp.demo.MyDatabase.Entity.UserDetails;
import com.db.nascorp.demo.MyDatabase.MyDataSource;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Activities.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Robolectric test of the student login screen: what the login request carries, what is stored
 * afterwards, and the refusal paths.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver(new File("src/test/resources/server"));
        app.storeSchool("Green Valley School");
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    /**
     * Types both fields and presses login, then settles so the request and any screen change are
     * done before the caller asserts.
     */
    private void typeAndLogin(String username, String password) {
        ((EditText) app.current.findViewById(R.id.et_username)).setText(username);
        ((EditText) app.current.findViewById(R.id.et_password)).setText(password);
        app.current.findViewById(R.id.btn_login).performClick();
        app.settle();
    }

    @Test
    public void loginPostsTheCredentialsStoresTheAccountAndOpensTheDashboard() throws Exception {
        app.launch(LoginActivity.class);
        typeAndLogin("asha", "secret");

        Map<String, String> sent = app.server.last("login").fields;
        assertEquals("asha", sent.get("un"));
        assertEquals("secret", sent.get("pwd"));
        // fcmId and imei are the driver's fixed test values, not typed input, so they must pass
        // through unchanged.
        assertEquals("test-fcm-token", sent.get("fcmId"));
        assertEquals("Android", sent.get("os"));
        assertEquals("test-device", sent.get("imei"));

        SharedPreferences login = AppDriver.context().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        assertEquals("asha", login.getString("Username", ""));
        assertEquals(41, login.getInt("uid", 0));
        MyDataSource store = new MyDataSource(AppDriver.context());
        store.open();
        List<UserDetails> accounts = store.getAllUserDetailsData();
        store.close();
        // Exactly one stored row after a first login; a second row would mean the same account was
        // saved twice.
        assertEquals(1, accounts.size());
        assertEquals("Asha Verma", accounts.get(0).getName());

        assertTrue(app.current instanceof DashboardActivity);
        List<String> texts = app.visibleTexts();
        // The message lists every visible text, so a failure shows what the dashboard showed
        // instead.
        assertTrue(texts.toString(), texts.contains("Attendance") && texts.contains("Fee") && texts.contains("Homework"));
    }

    @Test
    public void anEmptyPasswordIsRefusedOnTheScreenAndNothingIsSent() {
        app.launch(LoginActivity.class);
        typeAndLogin("asha", "");
        assertNotNull(((EditText) app.current.findViewById(R.id.et_password)).getError());
        // null means no login request was recorded at all: the empty password is stopped on the
        // screen.
        assertNull(app.server.last("login"));
        assertTrue(app.current instanceof LoginActivity);
    }

    @Test
    public void aLoginAnsweredWithAnErrorStatusLeavesTheScreenUsableAndSaysSo() throws Exception {
        app.launch(LoginActivity.class);
        // The data folder is switched after launch, so only the login answer comes from the
        // refused folder.
        app.server.setDataDir(new File("src/test/resources/student/refused"));
        typeAndLogin("asha", "secret");

        // The latest dialog must be closed again on the error path, or it would stay over the
        // screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Something went wrong. Please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current instanceof LoginActivity);
    }
}
