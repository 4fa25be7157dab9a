/*
 * Groups fee details parsed by Gson from one JSON object. It holds three booleans, lists of
 * MultiSession and Months entries, a FeeDue with a due date, total and details, and a FeePaid with
 * a total and details. Both FeeDue and FeePaid pair a total String with a details list, so callers
 * walk getDue().getDetails() or getPaid().getDetails(), checking each step for null.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeeData implements Serializable {

    /**
     * Key "mulSession" is singular, while the list key is "multiSessions". They are separate JSON
     * keys, and each must match exactly.
     */
    @SerializedName("mulSession")
    private boolean mulSession;

    @SerializedName("multiSessions")
    private List<MultiSession> multiSessions;

    @SerializedName("mulPeriodSel")
    private boolean mulPeriodSel;

    @SerializedName("months")
    private List<Months> months;

    @SerializedName("due")
    private FeeDue due;

    @SerializedName("paid")
    private FeePaid paid;

    /**
     * Primitive boolean, so a missing "showRct" reads as false.
     */
    @SerializedName("showRct")
    private boolean showRct;

    public boolean isMulSession() {
        return mulSession;
    }

    public void setMulSession(boolean mulSession) {
        this.mulSession = mulSession;
    }

    public List<MultiSession> getMultiSessions() {
        return multiSessions;
    }

    public void setMultiSessions(List<MultiSession> multiSessions) {
        this.multiSessions = multiSessions;
    }

    public boolean isMulPeriodSel() {
        return mulPeriodSel;
    }

    public void setMulPeriodSel(boolean mulPeriodSel) {
        this.mulPeriodSel = mulPeriodSel;
    }

    public List<Months> getMonths() {
        return months;
    }

    public void setMonths(List<Months> months) {
        this.months = months;
    }

    public FeeDue getDue() {
        return due;
    }

    public void setDue(FeeDue due) {
        this.due = due;
    }

    public FeePaid getPaid() {
        return paid;
    }

    public void setPaid(FeePaid paid) {
        this.paid = paid;
    }

    public boolean isShowRct() {
        return showRct;
    }

    public void setShowRct(boolean showRct) {
        this.showRct = showRct;
    }
}
