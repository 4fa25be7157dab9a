/*
 * Robolectric tests for the admin fee screens, each starting from the Fee tile with the admin
 * fixtures. They check the dashboard figures and the payment-mode pie, the switch to the
 * collection view and the date filter, the summary screen with and without collection data, and
 * the pending-fee drill-down from class to section to student to fee card. At each drill-down
 * step, the request is checked for the id of the row tapped before it.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import static com.db.nascorp.demo.AdminLogin.Screen.dialog;
import static com.db.nascorp.demo.AdminLogin.Screen.openTile;
import static com.db.nascorp.demo.AdminLogin.Screen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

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
public class AdmFeeTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver(new File("src/test/resources/admin"));
        openTile(app, "Fee");
    }

    @After
    public void stop() throws Exception {
        app.server.close();
    }

    /**
     * Taps a view inside one list row and settles before the caller checks the result.
     */
    private void tapRow(int listId, int position, int viewId) {
        row(app.current.getWindow().getDecorView(), listId, position).findViewById(viewId).performClick();
        app.settle();
    }

    @Test
    public void theDashboardShowsTheYearTheComponentsAndTheModeWiseCollectionOfTheChosenDates() {
        assertTrue(app.current instanceof AdmFeeDashboardActivity);
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Annual Payable : 500000", "520000", "20000", "Tuition", "400000",
                "Cash", "1200", "Online", "Total", "2000")));
        // Lab and Cheque must not appear, and the pie below holds only two slices.
        assertTrue(!texts.contains("Lab") && !texts.contains("Cheque"));
        // The pie has one data set; its first slice is Cash worth 1200, matching the Cash row in
        // the list.
        List<PieEntry> slices = ((PieChart) app.current.findViewById(R.id.mPieChartForPaymentMode)).getData().getDataSets().get(0).getEntries();
        assertEquals(2, slices.size());
        assertEquals("Cash", slices.get(0).getLabel());
        assertEquals(1200f, slices.get(0).getValue(), 0f);

        ((ViewGroup) app.current.findViewById(R.id.mSegmentedButtonGroup)).getChildAt(1).performClick();
        // The second segment switches to collection, hiding the annual payable card and showing
        // Annual Collection 310000.
        assertEquals(View.GONE, app.current.findViewById(R.id.cv_AnnualPayable).getVisibility());
        assertTrue(app.visibleTexts().containsAll(List.of("Annual Collection : 310000", "4500")));

        app.current.findViewById(R.id.tv_FromDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePicker months count from 0, so month 3 is April and the request sends fromDate
        // 01-04-2026 as dd-MM-yyyy.
        picker.updateDate(2026, 3, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals("01-04-2026", app.server.last("getModeWiseCollection").fields.get("fromDate"));
    }

    @Test
    public void theSummaryShowsTotalsAndTheirRows() {
        app.current.findViewById(R.id.floating_action_button_description).performClick();
        app.settle();
        assertTrue(app.current instanceof AdmFeeDescriptionActivity);
        assertTrue(app.visibleTexts().containsAll(List.of("190000", "310000", "1500", "500000", "Cash", "210000", "Tuition", "400000")));
    }

    @Test
    public void theSummaryRowsShowWhenTheReplyHasNoCollection() {
        // The server is pointed at the no-collection fixtures before the summary opens, so its
        // rows must still show when the reply has no collection part.
        app.server.setDataDir(new File("src/test/resources/admin/no-collection"));
        app.current.findViewById(R.id.floating_action_button_description).performClick();
        app.settle();
        assertTrue(app.visibleTexts().toString(), app.visibleTexts().containsAll(List.of("Tuition", "400000", "Transport", "100000")));
    }

    @Test
    public void pendingFeeDrillsDownFromClassToSectionToStudentToTheFeeCard() {
        app.current.findViewById(R.id.floating_action_button_list).performClick();
        app.settle();
        assertTrue(app.visibleTexts().containsAll(List.of("VII", "65000", "Total")));

        tapRow(R.id.mRecyclerViewForClassFee, 0, R.id.tv_amount);
        // Tapping class VII sends classId 7; the section row then sends sectionId 71 and the
        // student row sends sid 501.
        assertEquals("7", app.server.last("getSecwiseFeeSummery").fields.get("classId"));
        assertTrue(app.visibleTexts().containsAll(List.of("Class : VII", "B", "30000")));

        tapRow(R.id.mRecyclerViewForSecFee, 0, R.id.tv_amount);
        assertEquals("71", app.server.last("getStuwiseFeeSummery").fields.get("sectionId"));
        assertTrue(app.visibleTexts().containsAll(List.of("Class : VII - B", "Kabir Shah", "Adm No. : E17", "Due : 12000", "Total Pending : 12000")));
        ((Spinner) app.current.findViewById(R.id.spin_AseOrDesc)).setSelection(2);
        // Choosing position 2 of the sort spinner requests the student list again with amtFilter
        // 2.
        app.settle();
        assertEquals("2", app.server.last("getStuwiseFeeSummery").fields.get("amtFilter"));

        tapRow(R.id.mRecyclerViewForStudentFee, 0, R.id.cv_parent);
        assertEquals("501", app.server.last("getFeeCardData").fields.get("sid"));
        assertTrue(app.visibleTexts().containsAll(List.of("Kabir Shah", "Adm No. : E17", "Father : Rohit Shah", "VII - B", "Apr", "Paid", "May", "Pending")));

        // Row 1 of the fee card is May, whose detail shows Tuition at 6000.0 and 0.0, amounts
        // printed as decimals.
        tapRow(R.id.mRecyclerViewForFeeCard, 1, R.id.cv_parent);
        assertTrue(app.visibleTexts().containsAll(List.of("Fee Card (Period : May)", "Tuition", "6000.0", "0.0")));
    }
}
