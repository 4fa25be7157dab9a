/*
 * Both tests only check that a SupportMapFragment sits in the map container of the current screen.
 * One screen is reached from the dashboard's track-vehicle row; the other, transport attendance,
 * is launched directly.
 */
package com.db.nascorp.demo.StudentLogin.Activities.GoogleMap;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentScreens;
import com.db.nascorp.demo.StudentLogin.Activities.TPT_AttendanceActivity;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;

/** The map screens run up to the map: Google Maps can't draw here, so nothing after the map is ready runs. */
public class TrackingTest extends StudentScreens {

    /**
     * A missing fragment gives false, because instanceof is false for null.
     */
    private boolean showsAMap() {
        return ((FragmentActivity) app.current).getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment;
    }

    @Test
    public void trackVehicleOnTheDashboardOpensTheMap() {
        app.launch(screen(DashboardActivity.class).putExtra("LoginDetails", login));
        // Tapping the track-driver row and settling must leave GoogleMapsActivity as the current
        // screen.
        app.current.findViewById(R.id.ll_trackDriverLocation).performClick();
        app.settle();
        assertTrue(app.current instanceof GoogleMapsActivity);
        assertTrue(showsAMap());
    }

    @Test
    public void transportAttendanceOpensItsMap() {
        app.launch(TPT_AttendanceActivity.class);
        assertTrue(showsAMap());
    }
}
