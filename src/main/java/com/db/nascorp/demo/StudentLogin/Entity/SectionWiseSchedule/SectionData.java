/*
 * Holds one section's timetable: the section label under sec and its days. Each day is a
 * WeeklyScheduleDays carrying a day name and its list of PeriodsDetails.
 */
package com.db.nascorp.demo.StudentLogin.Entity.SectionWiseSchedule;

import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.WeeklyScheduleDays;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SectionData implements Serializable {

    @SerializedName("sec")
    private String sec;

    /**
     * Reuses the weekly schedule day type, so a change to WeeklyScheduleDays also changes how this
     * list parses.
     */
    @SerializedName("days")
    private List<WeeklyScheduleDays> days;

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public List<WeeklyScheduleDays> getDays() {
        return days;
    }

    public void setDays(List<WeeklyScheduleDays> days) {
        this.days = days;
    }
}
