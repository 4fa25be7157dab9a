package com.db.nascorp.demo.StudentLogin.Activities;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StuImprestTest extends StudentScreens {

    @Test
    public void reachingTheEndOfTheLedgerAsksForTheCursorTheLastPageGave() {
        app.launch(StuImprestActivity.class);
        // Launching alone reaches the ledger's end, so the latest ledger request must carry cursor
        // "2", the value the previous page returned.
        assertEquals("2", app.server.last("getStuImprestData").fields.get("cursor"));
    }
}
