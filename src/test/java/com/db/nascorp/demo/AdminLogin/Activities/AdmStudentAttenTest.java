/*
 * Drives the admin Attendance tile end to end. A day is picked and the request carries that date.
 * A pie chart of the day's counts appears, and its button leads to a per-section table that names
 * the absentees. Each test builds a fresh driver over the admin data folder and closes its server
 * afterwards.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import static com.db.nascorp.demo.AdminLogin.Screen.dialog;
import static com.db.nascorp.demo.AdminLogin.Screen.openTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdmStudentAttenTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        // The server reads its answers from this folder, so the numbers asserted below come from
        // it rather than from the app.
        app = new AppDriver(new File("src/test/resources/admin"));
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    @Test
    public void theChosenDaysAttendanceIsChartedThenTabledBySectionWithTheAbsentees() throws Exception {
        openTile(app, "Attendance");
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePickerDialog months count from zero, so month 4 is May. The request therefore reads
        // 4-5-2026: day first, month plus one, with no zero padding.
        picker.updateDate(2026, 4, 4);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals("4-5-2026", app.server.last("admStuAttendance").fields.get("date"));

        assertTrue(app.current instanceof AdmStudentAttenChartActivity);
        assertTrue(app.visibleTexts().contains("Attendance Date : 4-5-2026"));
        // Slices are read from the first data set in the order the screen adds them. Only the
        // first slice's label is checked; the others are checked by value.
        List<PieEntry> slices = ((PieChart) app.current.findViewById(R.id.chart_student_atten)).getData().getDataSets().get(0).getEntries();
        assertEquals("Present", slices.get(0).getLabel());
        assertEquals(52f, slices.get(0).getValue(), 0f);
        assertEquals(5f, slices.get(1).getValue(), 0f);
        assertEquals(3f, slices.get(2).getValue(), 0f);

        app.current.findViewById(R.id.floating_action_button).performClick();
        app.settle();
        assertTrue(app.current instanceof AdmStudentAttenActivity);
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(List.of("Total Absent Students : 1", "52", "60", "61",
                "VII - B", "27", "VIII - A", "Kabir Shah ( E17 ) ", "Absent")));
    }
}
