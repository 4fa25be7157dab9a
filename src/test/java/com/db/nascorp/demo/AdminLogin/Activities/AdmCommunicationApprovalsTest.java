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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdmCommunicationApprovalsTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver(new File("src/test/resources/admin"));
        openTile(app, "Approvals");
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    private View firstRow(int listId) {
        return row(app.current.getWindow().getDecorView(), listId, 0);
    }

    @Test
    public void aPendingCircularIsShownUnderItsTypeAndApproved() {
        assertTrue(app.current instanceof AdmCommunicationApprovalsActivity);
        assertTrue(app.visibleTexts().containsAll(List.of("Circular", "12-12-2026", "Winter break", "School closes on 24 December")));
        firstRow(R.id.mRecyclerViewApprovals).findViewById(R.id.cv_class_broadcast).performClick();
        dialog().findViewById(R.id.btn_approve).performClick();
        app.settle();
        Map<String, String> sent = app.server.last("empCommAppRej").fields;
        assertEquals("81", sent.get("id"));
        assertEquals("2", sent.get("statusId"));
        assertEquals("Circular", sent.get("commType"));
    }
}
