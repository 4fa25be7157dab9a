package com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One period column of a weekly timetable. The screens put a header column made with the
 * two-text constructor ("Day", "Period") in front of the server's periods.
 */
public class WeeklySchedulePeriods implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("time")
    private String time;

    /**
     * There is no no-arg constructor, so Gson creates instances without running this one. The
     * header column is built through it.
     */
    public WeeklySchedulePeriods(String name, String time) {
        this.name = name;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
