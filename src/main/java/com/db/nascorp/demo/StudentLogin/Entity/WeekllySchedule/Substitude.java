/*
 * Describes one substitution entry of the weekly schedule: actEmp, sections, period and the
 * startsOn and endsOn values, all read as strings.
 */
package com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Substitude implements Serializable {

    @SerializedName("actEmp")
    private String actEmp;

    /**
     * One string, not a list, even though the key is plural.
     */
    @SerializedName("sections")
    private String sections;

    @SerializedName("period")
    private String period;

    /**
     * Start and end are text as sent. Nothing checks that startsOn comes before endsOn, and
     * comparing them needs parsing first.
     */
    @SerializedName("startsOn")
    private String startsOn;

    @SerializedName("endsOn")
    private String endsOn;

    public String getActEmp() {
        return actEmp;
    }

    public void setActEmp(String actEmp) {
        this.actEmp = actEmp;
    }

    public String getSections() {
        return sections;
    }

    public void setSections(String sections) {
        this.sections = sections;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getStartsOn() {
        return startsOn;
    }

    public void setStartsOn(String startsOn) {
        this.startsOn = startsOn;
    }

    public String getEndsOn() {
        return endsOn;
    }

    public void setEndsOn(String endsOn) {
        this.endsOn = endsOn;
    }
}
