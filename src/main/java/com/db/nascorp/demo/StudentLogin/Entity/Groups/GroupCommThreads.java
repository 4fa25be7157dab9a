/*
 * Holds one page of group communications as Gson reads it: the message list plus a cursor and the
 * flags hn and hp. The list is null when its key is absent, and the primitives default to 0 and
 * false.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Groups;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GroupCommThreads implements Serializable {

    @SerializedName("cursor")
    private int cursor;

    @SerializedName("hn")
    private boolean hn;

    @SerializedName("hp")
    private boolean hp;

    /**
     * The same element type that AdapterForGroupCommunicationsThreads binds, one row per entry.
     */
    @SerializedName("communications")
    private List<ComThreads> communications;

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

    public boolean isHp() {
        return hp;
    }

    public void setHp(boolean hp) {
        this.hp = hp;
    }

    public List<ComThreads> getCommunications() {
        return communications;
    }

    public void setCommunications(List<ComThreads> communications) {
        this.communications = communications;
    }
}
