/*
 * Checks that the circulars tile lists the fixture's circulars for a teacher. It also checks that
 * the add button stays hidden and that no admin circulars request is recorded.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.TeacherScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The circulars tile of a teacher: the school's circulars, with no way to add one. */
@RunWith(RobolectricTestRunner.class)
public class CircularsTest extends TeacherScreens {

    @Test
    public void theCircularsAreListedAndOnlyAnAdminMayAddOne() {
        openTile("Circulars");
        assertTrue(app.current instanceof TchCircularActivity);
        assertTrue(app.visibleTexts().contains("Sports day on Friday"));
        // Only GONE passes here. AddCircularTest switches to the admin data folder and taps this
        // same button.
        assertEquals(View.GONE, app.current.findViewById(R.id.fab_add_circular).getVisibility());
        assertNull(app.server.last("admCirculars"));
    }
}
