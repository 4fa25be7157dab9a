/*
 * Holds a section-wise timetable: a list of sections, each with its own days, and one list of
 * period headers that all sections share.
 */
package com.db.nascorp.demo.StudentLogin.Entity.SectionWiseSchedule;

import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.WeeklySchedulePeriods;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SectionWiseScheduleData implements Serializable {

    @SerializedName("sections")
    private List<SectionData> sections;

    /**
     * WeeklySchedulePeriods has no no-argument constructor, so Gson builds these elements without
     * calling any constructor.
     */
    @SerializedName("periods")
    private List<WeeklySchedulePeriods> periods;

    public List<SectionData> getSections() {
        return sections;
    }

    public void setSections(List<SectionData> sections) {
        this.sections = sections;
    }

    public List<WeeklySchedulePeriods> getPeriods() {
        return periods;
    }

    public void setPeriods(List<WeeklySchedulePeriods> periods) {
        this.periods = periods;
    }
}
