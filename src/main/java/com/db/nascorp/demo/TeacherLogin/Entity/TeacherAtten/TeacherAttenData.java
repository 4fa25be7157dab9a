/*
 * Holds the content under TeacherAtten's data key: an int cursor, a boolean hn and the AttenList
 * rows. A missing cursor key gives 0 and a missing hn key gives false.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAtten;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeacherAttenData implements Serializable {

    @SerializedName("cursor")
    private int cursor;

    @SerializedName("hn")
    private boolean hn;

    /**
     * Gson fills this with an ArrayList of AttenList. An absent key leaves it null, so callers
     * need a null check before iterating.
     */
    @SerializedName("list")
    private List<AttenList> list;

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

    public List<AttenList> getList() {
        return list;
    }

    public void setList(List<AttenList> list) {
        this.list = list;
    }
}
