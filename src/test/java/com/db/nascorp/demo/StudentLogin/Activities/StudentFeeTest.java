/*
 * At launch the fee screen sends one request with the username, student id and parent id, and no
 * month. It then shows the due and paid totals, the due date and the receipts, and tapping the due
 * total opens its breakdown. Choosing a period sends a second request with that period's month id.
 * A refused answer shows the server's message and leaves the totals blank.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import com.db.nascorp.demo.R;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class StudentFeeTest extends StudentScreens {

    @Test
    public void feeShowsDueAndPaidTotalsTheDueDetailsAndThePaidHistory() {
        app.launch(StudentFeeActivity.class);

        Map<String, String> sent = app.server.last("stuFee").fields;
        assertEquals("asha", sent.get("un"));
        assertEquals("501", sent.get("sid"));
        assertEquals("601", sent.get("pid"));
        // No mId at launch means the current period is the one asked for.
        assertNull(sent.get("mId"));
        assertEquals("12500", ((TextView) app.current.findViewById(R.id.tv_total_due)).getText().toString());
        assertEquals("10-07-2026", ((TextView) app.current.findViewById(R.id.tv_DueDate)).getText().toString());
        assertEquals("9000", ((TextView) app.current.findViewById(R.id.tv_total_paid)).getText().toString());
        List<String> texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Receipt No  :  R-1021") && texts.contains("Date :  05-04-2026"));

        app.current.findViewById(R.id.tv_total_due).performClick();
        app.settle();
        texts = app.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Tuition") && texts.contains("Late fine") && texts.contains("500"));
    }

    @Test
    public void pickingAPeriodAsksForThatPeriodsFee() {
        app.launch(StudentFeeActivity.class);
        Spinner periods = app.current.findViewById(R.id.spin_months);
        assertEquals("Current Period", periods.getSelectedItem());

        // Spinner position 2 is sent as month id 7.
        periods.setSelection(2);
        app.settle();
        assertEquals("7", app.server.last("stuFee").fields.get("mId"));
        // Exactly two requests are expected, the launch fetch and the one for the chosen period,
        // so selecting a period triggers nothing else.
        assertEquals(2, app.server.requests().size());
    }

    @Test
    public void aRefusedFeeRequestShowsTheServersMessage() {
        answerFrom("refused");
        app.launch(StudentFeeActivity.class);
        assertEquals("Fee record is locked", toast());
        // The due total stays empty when the answer is refused.
        assertEquals("", ((TextView) app.current.findViewById(R.id.tv_total_due)).getText().toString());
    }
}
