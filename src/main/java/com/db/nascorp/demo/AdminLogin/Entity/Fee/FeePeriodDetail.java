/*
 * Holds a fee head name and five amount strings named like the five month-keyed objects in
 * Components, with one value each instead of one per month.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

public class FeePeriodDetail {

    private String feeHead;
    /**
     * The amounts are text with no default values, so each stays null until its setter is called.
     */
    private String pending;
    private String actual;
    private String paid;
    private String con;
    private String waiver;

    public String getFeeHead() {
        return feeHead;
    }

    public void setFeeHead(String feeHead) {
        this.feeHead = feeHead;
    }

    public String getPending() {
        return pending;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

    public String getActual() {
        return actual;
    }

    public void setActual(String actual) {
        this.actual = actual;
    }

    public String getPaid() {
        return paid;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public String getCon() {
        return con;
    }

    public void setCon(String con) {
        this.con = con;
    }

    public String getWaiver() {
        return waiver;
    }

    public void setWaiver(String waiver) {
        this.waiver = waiver;
    }
}
