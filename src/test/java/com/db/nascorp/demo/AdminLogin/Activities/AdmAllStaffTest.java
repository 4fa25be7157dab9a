package com.db.nascorp.demo.AdminLogin.Activities;

import static com.db.nascorp.demo.AdminLogin.Screen.confirm;
import static com.db.nascorp.demo.AdminLogin.Screen.dialog;
import static com.db.nascorp.demo.AdminLogin.Screen.openTile;
import static com.db.nascorp.demo.AdminLogin.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Activities.TchProfileActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdmAllStaffTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver(new File("src/test/resources/admin"));
        openTile(app, "Staff");
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    private View firstRow(int listId) {
        return row(app.current.getWindow().getDecorView(), listId, 0);
    }

    @Test
    public void theStaffAreListedAndATapOpensTheProfile() {
        assertEquals("1", app.server.last("admEmpList").fields.get("cursor"));
        assertTrue(app.visibleTexts().containsAll(List.of("Meera Iyer", "9800066666", "T08", "Dept : Science")));
        firstRow(R.id.rv_MyStudent).findViewById(R.id.cv_Student).performClick();
        app.settle();
        assertTrue(app.current instanceof TchProfileActivity);
        assertTrue(app.visibleTexts().contains("Meera Iyer"));
    }
}
