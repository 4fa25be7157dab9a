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
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.PieEntry;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdmAdmissionTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver(new File("src/test/resources/admin"));
        openTile(app, "Admission");
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    private View firstRow(int listId) {
        return row(app.current.getWindow().getDecorView(), listId, 0);
    }

    @Test
    public void admissionsAreChartedByClassAndSourceThenTabledWithTotals() {
        assertTrue(app.current instanceof AdmAdmissionChartActivity);
        assertTrue(app.visibleTexts().containsAll(List.of("Admissions 2027-28", "Enquiry Sources")));
        BarData bars = ((BarChart) app.current.findViewById(R.id.chart_admission)).getData();
        assertEquals("Registrations", bars.getDataSets().get(2).getLabel());
        assertEquals(6f, bars.getDataSets().get(2).getEntries().get(1).getY(), 0f);
        List<PieEntry> sources = ((PieChart) app.current.findViewById(R.id.chart_enquiry)).getData().getDataSets().get(0).getEntries();
        assertEquals("Website", sources.get(0).getLabel());
        assertEquals(31f, sources.get(0).getValue(), 0f);
        assertEquals(19f, sources.get(1).getValue(), 0f);

        app.current.findViewById(R.id.floating_action_button).performClick();
        app.settle();
        assertTrue(app.current instanceof AdmAdmissionActivity);
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(List.of("Enquiries", "Admissions", "50", "38", "26", "20",
                "I", "40", "15", "Website", "Newspaper", "25", "31", "19")));
    }
}
