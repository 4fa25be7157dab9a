/*
 * One day of a timetable: a day name and the PeriodsDetails for each period of that day. Both the
 * weekly and the section-wise schedules use this type.
 */
package com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WeeklyScheduleDays implements Serializable {

    @SerializedName("name")
    private String name;

    /**
     * Null when the periods key is missing.
     */
    @SerializedName("periods")
    private List<PeriodsDetails> periods;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PeriodsDetails> getPeriods() {
        return periods;
    }

    public void setPeriods(List<PeriodsDetails> periods) {
        this.periods = periods;
    }
}
