/*
 * Checks paging on the student imprest ledger. The first load must ask for the next page with the
 * cursor the previous answer gave. A last row that is bound twice before that page arrives must
 * cause only one extra request. pagesAskedFor counts requests in the fake server's log, and layOut
 * forces a layout pass so that rows bind inside the test.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;

import org.junit.Test;

public class StuImprestTest extends StudentScreens {

    @Test
    public void reachingTheEndOfTheLedgerAsksForTheCursorTheLastPageGave() {
        app.launch(StuImprestActivity.class);
        // The cursor from the first answer must come back as "2" on the request the list makes at
        // its end.
        assertEquals("2", app.server.last("getStuImprestData").fields.get("cursor"));
    }

    private long pagesAskedFor() {
        // Counts every logged request named getStuImprestData. Taking the count before and after
        // an action gives the number of pages that action asked for.
        return app.server.requests().stream().filter(request -> request.name().equals("getStuImprestData")).count();
    }

    /** Lays the list out at once, as the next frame would. */
    private static void layOut(RecyclerView list) {
        // EXACTLY specs at the current width and height keep the list at its present size, so the
        // pass rebinds rows instead of resizing the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    @Test
    public void theLastRowShownAgainBeforeTheNextPageArrivesAsksForItOnce() {
        app.launch(StuImprestActivity.class);
        RecyclerView list = app.current.findViewById(R.id.rv_imprest);
        int rows = list.getAdapter().getItemCount();
        long asked = pagesAskedFor();
        answerFrom("imprest-last-page");
        // Scrolls and lays out, then marks the last row changed and lays out again. This binds the
        // last row twice while its page request is still pending.
        list.scrollToPosition(rows - 1);
        layOut(list);
        list.getAdapter().notifyItemChanged(rows - 1);
        layOut(list);
        app.settle();
        // One more request, not two: binding the same row again must not ask for the page again.
        // The last page then adds a single row.
        assertEquals(asked + 1, pagesAskedFor());
        assertEquals(rows + 1, list.getAdapter().getItemCount());
    }
}
