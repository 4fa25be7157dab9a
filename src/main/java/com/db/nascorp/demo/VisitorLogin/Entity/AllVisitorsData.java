/*
 * Holds the parsed "data" object of the visitors reply: the visitors list plus the "cursor" and
 * "hn" values. Keys missing from the JSON keep Java defaults, cursor 0 and hn false, and visitors
 * stays null, so check the list before reading it.
 */
package com.db.nascorp.demo.VisitorLogin.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AllVisitorsData implements Serializable {

    @SerializedName("cursor")
    private int cursor;

    @SerializedName("hn")
    private boolean hn;

    @SerializedName("visitors")
    private List<Visitors> visitors;

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean isHn() {
        return hn;
    }

    public void setHn(boolean hn) {
        this.hn = hn;
    }

    public List<Visitors> getVisitors() {
        return visitors;
    }

    public void setVisitors(List<Visitors> visitors) {
        this.visitors = visitors;
    }
}
