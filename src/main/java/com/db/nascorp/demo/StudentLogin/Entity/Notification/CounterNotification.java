/*
 * Counts note ids of one type and joins them into a comma-separated string.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Notification;

import java.io.Serializable;

public class CounterNotification implements Serializable {
    private final String type;
    private int count = 0;
    private String noteIds = "";

    public CounterNotification(String type) {
        this.type = type;
    }

    /**
     * A comma goes in only before each id after the first: adding 4 then 9 gives "4,9" with count
     * 2, and a repeated id is kept and counted again.
     */
    public void addNoteId(int id) {
        if (!noteIds.isEmpty()) {
            noteIds += ",";
        }
        noteIds += id;
        count++;
    }

    public int getCount() {
        return count;
    }

    public String getType() {
        return type;
    }

    public String getNoteIds() {
        return noteIds;
    }
}
