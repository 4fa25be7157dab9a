package com.db.nascorp.demo.AdminLogin.Activities;

import static com.db.nascorp.demo.AdminLogin.Screen.confirm;
import static com.db.nascorp.demo.AdminLogin.Screen.dialog;
import static com.db.nascorp.demo.AdminLogin.Screen.openTile;
import static com.db.nascorp.demo.AdminLogin.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.GoogleMap.GoogleMapsActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdmTrackTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver(new File("src/test/resources/admin"));
        openTile(app, "Tracking");
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    private View firstRow(int listId) {
        return row(app.current.getWindow().getDecorView(), listId, 0);
    }

    @Test
    public void aTrackedVehicleOpensItsMap() {
        assertTrue(app.visibleTexts().contains("KA01 AB 1234"));
        firstRow(R.id.mRecyclerViewVehicles).findViewById(R.id.cv_parent).performClick();
        Intent map = shadowOf(app.current).getNextStartedActivity();
        assertEquals(GoogleMapsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(5, map.getIntExtra("VehicleID", 0));
    }
}
