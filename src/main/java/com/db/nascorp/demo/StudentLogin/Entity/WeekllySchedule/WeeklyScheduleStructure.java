/*
 * Pairs a period list with a day list, the same two parts WeeklyScheduleData carries at its top
 * level; WeeklyScheduleData keeps a list of these under structures.
 */
package com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WeeklyScheduleStructure implements Serializable {

    @SerializedName("periods")
    private List<WeeklySchedulePeriods> periods;

    @SerializedName("days")
    private List<WeeklyScheduleDays> days;

    public List<WeeklySchedulePeriods> getPeriods() {
        return periods;
    }

    public void setPeriods(List<WeeklySchedulePeriods> periods) {
        this.periods = periods;
    }

    public List<WeeklyScheduleDays> getDays() {
        return days;
    }

    public void setDays(List<WeeklyScheduleDays> days) {
        this.days = days;
    }
}
