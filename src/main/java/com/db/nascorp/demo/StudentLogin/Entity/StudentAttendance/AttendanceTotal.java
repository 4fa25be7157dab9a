/*
 * Holds the attendance summary as Gson reads it: the present, absent and leave counts and a
 * percentage, all as strings.
 */
package com.db.nascorp.demo.StudentLogin.Entity.StudentAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttendanceTotal implements Serializable {

    @SerializedName("present")
    private String present;

    @SerializedName("absent")
    private String absent;

    @SerializedName("leave")
    private String leave;

    /**
     * Stored as sent rather than worked out from the counts. For present 18, absent 2 and leave 0,
     * the class does not compute 90; it keeps only the given text.
     */
    @SerializedName("percentage")
    private String percentage;

    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public String getAbsent() {
        return absent;
    }

    public void setAbsent(String absent) {
        this.absent = absent;
    }

    public String getLeave() {
        return leave;
    }

    public void setLeave(String leave) {
        this.leave = leave;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
