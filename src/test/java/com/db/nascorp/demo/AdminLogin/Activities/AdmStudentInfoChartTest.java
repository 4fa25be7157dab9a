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
import com.github.mikephil.charting.data.BarData;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdmStudentInfoChartTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver(new File("src/test/resources/admin"));
        openTile(app, "Students");
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    private View firstRow(int listId) {
        return row(app.current.getWindow().getDecorView(), listId, 0);
    }

    @Test
    public void boysAndGirlsAreChartedAndCountedPerClass() {
        BarData bars = ((BarChart) app.current.findViewById(R.id.chart_student_info)).getData();
        assertEquals("Girls", bars.getDataSets().get(1).getLabel());
        assertEquals(13f, bars.getDataSets().get(1).getEntries().get(1).getY(), 0f);
        assertTrue(app.visibleTexts().containsAll(List.of("I", "12", "11", "23", "II", "14", "13", "28")));
    }
}
