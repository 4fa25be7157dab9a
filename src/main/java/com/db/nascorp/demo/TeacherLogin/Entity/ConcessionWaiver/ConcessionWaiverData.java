/*
 * Gson model for the data object of a concession and fine-waiver listing. It holds two lists of
 * the same Concessions type plus a cursor and an hn flag.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ConcessionWaiver;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ConcessionWaiverData implements Serializable {

    /**
     * A primitive, so a missing cursor reads as 0.
     */
    @SerializedName("cursor")
    private int cursor;

    /**
     * A primitive boolean, so it reads false when absent, unlike the boxed Boolean in
     * EmpAttnRequestSelfData.
     */
    @SerializedName("hn")
    private boolean hn;

    @SerializedName("concessions")
    private List<Concessions> concessions;

    /**
     * Fine waivers reuse Concessions, so entries in both lists carry the same fields.
     */
    @SerializedName("fineWaivers")
    private List<Concessions> fineWaivers;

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

    public List<Concessions> getConcessions() {
        return concessions;
    }

    public void setConcessions(List<Concessions> concessions) {
        this.concessions = concessions;
    }

    public List<Concessions> getFineWaivers() {
        return fineWaivers;
    }

    public void setFineWaivers(List<Concessions> fineWaivers) {
        this.fineWaivers = fineWaivers;
    }
}
