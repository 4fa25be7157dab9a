/*
 * Checks the Logins screen, which setup opens. The tests cover its two line charts of employee and
 * student logins over the shown span, the table screen its button opens, and the request its left
 * arrow sends for the earlier week.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import static com.db.nascorp.demo.AdminLogin.Screen.openTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.db.nascorp.demo.AppDriver;
import com.db.nascorp.demo.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginInfoTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver(new File("src/test/resources/admin"));
        openTile(app, "Logins");
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    @Test
    public void theWeekIsChartedForEmployeesAndStudentsAndTheTableListsEachDay() {
        // The span label comes from the data folder's answer, not from the device date.
        assertTrue(app.visibleTexts().contains("07-Dec To 08-Dec"));
        LineData employees = ((LineChart) app.current.findViewById(R.id.chart_teacher_info)).getData();
        // Data sets and entries are read by index, in the order the screen builds them; set 0 is
        // labelled Web.
        assertEquals("Web", employees.getDataSets().get(0).getLabel());
        assertEquals(9f, employees.getDataSets().get(0).getEntries().get(1).getY(), 0f);
        assertEquals(30f, employees.getDataSets().get(1).getEntries().get(0).getY(), 0f);
        LineData students = ((LineChart) app.current.findViewById(R.id.chart_student_info)).getData();
        assertEquals(410f, students.getDataSets().get(1).getEntries().get(0).getY(), 0f);

        app.current.findViewById(R.id.floating_action_button).performClick();
        app.settle();
        assertTrue(app.current instanceof LoginInfoActivity);
        assertTrue(app.visibleTexts().containsAll(List.of("07-Dec", "12", "30", "08-Dec", "120", "395")));
    }

    @Test
    public void theLeftArrowAsksForTheWeekBefore() {
        app.current.findViewById(R.id.tv_swipe_left).performClick();
        app.settle();
        // The shown week's "07-Dec" carries no year: it is last year's when more than half a year ahead.
        LocalDate start = LocalDate.of(LocalDate.now().getYear(), 12, 7);
        if (start.isAfter(LocalDate.now().plusMonths(6))) start = start.minusYears(1);
        DateTimeFormatter format = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        Map<String, String> sent = app.server.last("admLoginInfo").fields;
        // The earlier week runs seven days back to the shown start. For example, with a start of
        // 07-12-2025, fd is 30-11-2025 and td is 07-12-2025, written day-month-year with zero
        // padding.
        assertEquals(start.minusDays(7).format(format), sent.get("fd"));
        assertEquals(start.format(format), sent.get("td"));
    }
}
