/*
 * Carries one row of the list held by TeacherAttenData. Every value, including times and
 * locations, stays a String under the key named in its @SerializedName, and the accessors pass
 * values through unchanged.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAtten;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttenList implements Serializable {

    @SerializedName("date")
    private String date;

    /**
     * The in values and the out values are separate pairs of keys. A key that is absent from the
     * JSON leaves its field null, so a row can have an in time with no out time, and nothing here
     * rejects that.
     */
    @SerializedName("inTime")
    private String inTime;

    @SerializedName("inLocation")
    private String inLocation;

    @SerializedName("outTime")
    private String outTime;

    @SerializedName("outLocation")
    private String outLocation;

    /**
     * Status is free text, and this class does not enforce any fixed set of values.
     */
    @SerializedName("status")
    private String status;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getInLocation() {
        return inLocation;
    }

    public void setInLocation(String inLocation) {
        this.inLocation = inLocation;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getOutLocation() {
        return outLocation;
    }

    public void setOutLocation(String outLocation) {
        this.outLocation = outLocation;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
