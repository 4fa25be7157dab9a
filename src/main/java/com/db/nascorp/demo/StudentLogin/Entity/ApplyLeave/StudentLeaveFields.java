/*
 * Holds one leave entry from JSON: from and to dates, a reason, plus "by" and "st" values, all as
 * Strings filled by Gson.
 */
package com.db.nascorp.demo.StudentLogin.Entity.ApplyLeave;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentLeaveFields implements Serializable {

    /**
     * Dates stay unparsed text. Comparing fromDate with toDate needs parsing first, because string
     * order matches date order only for formats such as year-month-day.
     */
    @SerializedName("fromDate")
    private String fromDate;

    @SerializedName("toDate")
    private String toDate;

    @SerializedName("reason")
    private String reason;

    @SerializedName("by")
    private String by;

    @SerializedName("st")
    private String st;

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getBy() {
        return by;
    }

    public void setBy(String by) {
        this.by = by;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }
}
