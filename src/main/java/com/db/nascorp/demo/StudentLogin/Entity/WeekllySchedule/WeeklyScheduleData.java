/*
 * Holds a weekly timetable response: period headers, days with their period details, further
 * structures that each pair periods with days, and a list of substitutions.
 */
package com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WeeklyScheduleData implements Serializable {

    /**
     * WeeklySchedulePeriods declares only a two-argument constructor, so Gson creates these
     * elements without running it and sets name and time directly from the JSON.
     */
    @SerializedName("periods")
    private List<WeeklySchedulePeriods> periods;

    @SerializedName("days")
    private List<WeeklyScheduleDays> days;

    @SerializedName("structures")
    private List<WeeklyScheduleStructure> structures;

    /**
     * The JSON key is substitutions while the element type is Substitude; Gson binds them through
     * this annotation.
     */
    @SerializedName("substitutions")
    private List<Substitude> substitutions;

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

    public List<WeeklyScheduleStructure> getStructures() {
        return structures;
    }

    public void setStructures(List<WeeklyScheduleStructure> structures) {
        this.structures = structures;
    }

    public List<Substitude> getSubstitutions() {
        return substitutions;
    }

    public void setSubstitutions(List<Substitude> substitutions) {
        this.substitutions = substitutions;
    }
}
