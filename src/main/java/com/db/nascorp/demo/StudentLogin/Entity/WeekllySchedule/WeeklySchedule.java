/*
 * Wrapper whose data key Gson reads into WeeklyScheduleData, the full weekly timetable.
 */
package com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WeeklySchedule implements Serializable {

    @SerializedName("data")
    private WeeklyScheduleData data;

    public WeeklyScheduleData getData() {
        return data;
    }

    public void setData(WeeklyScheduleData data) {
        this.data = data;
    }
}
