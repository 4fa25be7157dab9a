package com.db.nascorp.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.StudentLogin.Activities.BeforeLoginActivity;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Activities.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        // This is the same data folder ApiTest uses, so the two schools and their names match.
        app = new AppDriver(new File("src/test/resources/server"));
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    @Test
    public void firstStartListsTheSchoolsAndPickingOneOpensItsLogin() {
        app.launch(MainActivity.class);
        assertTrue(app.current instanceof BeforeLoginActivity);
        assertTrue(app.visibleTexts().contains("Green Valley School Riverton"));
        assertTrue(app.visibleTexts().contains("Lakeside Academy Lakeside"));

        RecyclerView list = app.current.findViewById(R.id.rv_allSchools);
        // Child 1 is the second row, Lakeside Academy. The click goes to the row's ll_oneSchool
        // view, not to the row itself.
        list.getChildAt(1).findViewById(R.id.ll_oneSchool).performClick();
        // settle lets the started activity come up before app.current is checked.
        app.settle();
        assertTrue(app.current instanceof LoginActivity);
        assertTrue(app.visibleTexts().contains("Lakeside Academy"));
        // The chosen school is kept in LoginDetails_BaseUrl. BaseURL holds the host exactly as the
        // school list gave it.
        SharedPreferences school = AppDriver.context().getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE);
        assertEquals(app.server.host(), school.getString("BaseURL", ""));
        assertEquals("Lakeside Academy", school.getString("SchoolName", ""));
    }

    @Test
    public void nextStartLogsInWithTheStoredAccountAndOpensTheDashboard() {
        // This stores a school and an account as a previous run would. commit writes them at once,
        // before launch reads them.
        app.storeSchool("Green Valley School");
        AppDriver.context().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).edit()
                .putString("Username", "asha").putString("Password", "secret").commit();
        app.launch(MainActivity.class);
        // With stored credentials, startup logs in without showing the login screen. The FCM id
        // sent is the test setup's token.
        assertEquals("asha", app.server.last("login").fields.get("un"));
        assertEquals("test-fcm-token", app.server.last("login").fields.get("fcmId"));
        assertTrue(app.current instanceof DashboardActivity);
        assertTrue(app.visibleTexts().contains("Homework"));
    }
}
