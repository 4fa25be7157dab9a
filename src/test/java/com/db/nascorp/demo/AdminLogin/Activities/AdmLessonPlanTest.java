/*
 * Robolectric tests for the admin lesson plan charts opened from the Lesson Plan tile. Class and
 * section choices drive the section chart, and a teacher choice drives the teacher chart; each
 * test checks the lpLessonDashboard request and a bar value.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import static com.db.nascorp.demo.AdminLogin.Screen.openTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdmLessonPlanTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver(new File("src/test/resources/admin"));
        openTile(app, "Lesson Plan");
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    /**
     * Returns the BarData behind a bar chart, so tests read data sets and entries rather than
     * drawn bars.
     */
    private BarData chart(int id) {
        return ((BarChart) app.current.findViewById(id)).getData();
    }

    @Test
    public void aSectionsProgressIsChartedBySubjectWithItsTeachers() {
        ((Spinner) app.current.findViewById(R.id.spin_class)).setSelection(1);
        // Settling after the class choice lets the section spinner be set on the screen as the
        // class choice left it; position 1 of each gives clId 7 and scId 71.
        app.settle();
        ((Spinner) app.current.findViewById(R.id.spin_section)).setSelection(1);
        app.settle();
        Map<String, String> sent = app.server.last("lpLessonDashboard").fields;
        assertEquals("7", sent.get("clId"));
        assertEquals("71", sent.get("scId"));
        // The first entry of data set 1 holds 7, the same value as the actual bar in the teacher
        // chart.
        assertEquals(7f, chart(R.id.mBarChartClassWise).getDataSets().get(1).getEntries().get(0).getY(), 0f);
        assertTrue(app.visibleTexts().containsAll(List.of("Maths", "Meera Iyer")));
    }

    @Test
    public void aTeachersExpectedAndActualProgressIsCharted() {
        app.current.findViewById(R.id.floating_action_button).performClick();
        app.settle();
        assertTrue(app.current instanceof AdmLessonPlanTeacherWiseActivity);
        ((Spinner) app.current.findViewById(R.id.spin_teacher)).setSelection(1);
        app.settle();
        assertEquals("21", app.server.last("lpLessonDashboard").fields.get("empId"));
        BarData bars = chart(R.id.mBarChartTeacherWise);
        // Data set 0 is Expected at 10, and data set 1 reads 7 for the same first entry.
        assertEquals("Expected", bars.getDataSets().get(0).getLabel());
        assertEquals(10f, bars.getDataSets().get(0).getEntries().get(0).getY(), 0f);
        assertEquals(7f, bars.getDataSets().get(1).getEntries().get(0).getY(), 0f);
    }
}
