/*
 * Gson model for a batch of AttRequests together with a cursor and an hn flag.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EmpAttnRequestSelfData implements Serializable {

    /**
     * A primitive int, so it reads 0 when the key is absent.
     */
    @SerializedName("cursor")
    private int cursor;

    /**
     * A boxed Boolean, so getHn returns null when the key is missing, and unboxing that null would
     * throw.
     */
    @SerializedName("hn")
    private Boolean hn;

    @SerializedName("attRequests")
    private List<AttRequests> attRequests;

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public Boolean getHn() {
        return hn;
    }

    public void setHn(Boolean hn) {
        this.hn = hn;
    }

    public List<AttRequests> getAttRequests() {
        return attRequests;
    }

    public void setAttRequests(List<AttRequests> attRequests) {
        this.attRequests = attRequests;
    }
}
