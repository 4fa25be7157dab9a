package com.db.nascorp.demo.AdminLogin.Activities;

import static com.db.nascorp.demo.AdminLogin.Screen.confirm;
import static com.db.nascorp.demo.AdminLogin.Screen.dialog;
import static com.db.nascorp.demo.AdminLogin.Screen.openTile;
import static com.db.nascorp.demo.AdminLogin.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdmVisitorTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver(new File("src/test/resources/admin"));
        openTile(app, "Visitors");
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    private View firstRow(int listId) {
        return row(app.current.getWindow().getDecorView(), listId, 0);
    }

    @Test
    public void theDaysVisitorsAreListedAndAnotherDayIsChosen() {
        assertTrue(app.current instanceof AdmVisitorActivity);
        assertTrue(app.visibleTexts().containsAll(List.of("Rahul Gupta (Outsider) ", "Visiting Hrs : 14-12-2026 10:05 - 11:20",
                "Contact No. : 9800044444", "To Meet : Employee (Meera Iyer)", "Remarks : Lab supplies", "Status : Approved")));

        app.current.findViewById(R.id.tv_FromDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(2026, 11, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals("01-12-2026", app.server.last("empGetVisitorList").fields.get("date"));
    }
}
