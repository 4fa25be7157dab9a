/*
 * Under a teacher login, the bus attendance tile asks for a date, loads that day's routes, and
 * opening a route fetches its students by route id and vehicle id. The stop filter dialog narrows
 * the list, and select-all plus the students menu set a drop status for the students shown. Saving
 * sends every student's record with the employee id and closes the screen. A route answer that
 * lacks a student record shows a toast instead.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.Spinner;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.TeacherScreens;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The bus attendance tile: a day's routes, then a route's students marked dropped, filtered by stop. */
@RunWith(RobolectricTestRunner.class)
public class BusAttendanceTest extends TeacherScreens {

    @Test
    public void theStudentsOfTheChosenStopAreMarkedDroppedAndSaved() {
        openTile("Bus Attendance");
        pickDate(2026, 7, 14);
        // The date is sent as day-month-year without padding, so month 7 has no leading zero.
        assertEquals("14-7-2026", sent("empRouteVehicles").get("date"));
        assertTrue(app.current instanceof TchTptAttenActivity);
        row("Bus 9").findViewById(R.id.ll_crd).performClick();
        app.settle();
        assertTrue(app.current instanceof TchTransportAttendanceDetailsActivity);
        assertEquals("4", sent("stuTptAttDetails").get("rid"));
        assertEquals("9", sent("stuTptAttDetails").get("vid"));
        assertTrue(app.visibleTexts().contains("Kabir Singh"));

        shadowOf(app.current).clickMenuItem(R.id.action_filletr);
        Dialog stops = dialog();
        ((Spinner) stops.findViewById(R.id.spin_department)).setSelection(2);
        app.settle();
        // Updating applies the stop chosen at spinner index 2, which drops the first student out
        // of the shown list.
        clickInDialog(R.id.btn_update);
        assertFalse(app.visibleTexts().contains("Asha Verma"));
        // Select-all covers only the students still shown after filtering.
        click(R.id.tv_select_all_students);
        shadowOf(app.current).clickMenuItem(R.id.action_students);
        ((Spinner) dialog().findViewById(R.id.spin_drop_status)).setSelection(1);
        app.settle();
        clickInDialog(R.id.btn_save);
        click(R.id.btn_save);

        JsonArray list = JsonParser.parseString(sent("updStuTptAttData").get("record")).getAsJsonObject().getAsJsonArray("list");
        JsonObject asha = list.get(0).getAsJsonObject(), kabir = list.get(1).getAsJsonObject();
        // The filtered-out first student has no drop status, while the second gets status id 2
        // from spinner position 1, yet the saved list still holds both students.
        assertFalse(asha.has("drop_status_id"));
        assertEquals(2, kabir.getAsJsonObject("drop_status_id").get("id").getAsInt());
        assertEquals("12", sent("updStuTptAttData").get("eid"));
        assertTrue(app.current.isFinishing());
    }

    @Test
    public void aRouteAnsweredWithoutAStudentRecordSaysNoStudentsWereFound() {
        openTile("Bus Attendance");
        pickDate(2026, 7, 14);
        // The folder is switched after the routes load, so only the route's student request is
        // answered from the no-record folder.
        app.server.setDataDir(new File(dataFolder(), "no-record"));
        row("Bus 9").findViewById(R.id.ll_crd).performClick();
        app.settle();
        assertEquals("No students found!", toast());
    }
}
