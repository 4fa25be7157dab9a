/*
 * Describes one entry in MarkPeriodAttendance's data list. It pairs numeric identifiers for class,
 * section, period and subject with matching display strings, plus a date string. Gson fills each
 * field from its @SerializedName key, and the accessors return the values as stored.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Atten implements Serializable {

    /**
     * All five identifiers are boxed Integer, so each is null when its key is missing. Comparing
     * two of them with == compares references, which only matches values in the small Integer
     * cache (-128 to 127). For example, two 200 values can compare unequal, so use equals.
     */
    @SerializedName("attId")
    private Integer attId;

    @SerializedName("clsId")
    private Integer clsId;

    @SerializedName("secId")
    private Integer secId;

    @SerializedName("periodId")
    private Integer periodId;

    @SerializedName("subId")
    private Integer subId;

    /**
     * clsSec, period and subject are labels received alongside the ids. Nothing in this class
     * keeps them consistent with the numeric values.
     */
    @SerializedName("clsSec")
    private String clsSec;

    @SerializedName("period")
    private String period;

    @SerializedName("subject")
    private String subject;

    /**
     * The date stays as the raw JSON string and is not parsed.
     */
    @SerializedName("date")
    private String date;

    public Integer getAttId() {
        return attId;
    }

    public void setAttId(Integer attId) {
        this.attId = attId;
    }

    public Integer getClsId() {
        return clsId;
    }

    public void setClsId(Integer clsId) {
        this.clsId = clsId;
    }

    public Integer getSecId() {
        return secId;
    }

    public void setSecId(Integer secId) {
        this.secId = secId;
    }

    public Integer getPeriodId() {
        return periodId;
    }

    public void setPeriodId(Integer periodId) {
        this.periodId = periodId;
    }

    public Integer getSubId() {
        return subId;
    }

    public void setSubId(Integer subId) {
        this.subId = subId;
    }

    public String getClsSec() {
        return clsSec;
    }

    public void setClsSec(String clsSec) {
        this.clsSec = clsSec;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
