/*
 * Wrapper whose data key Gson maps to SectionWiseScheduleData, which holds the sections and their
 * shared period list.
 */
package com.db.nascorp.demo.StudentLogin.Entity.SectionWiseSchedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SectionWiseSchedule implements Serializable {

    @SerializedName("data")
    private SectionWiseScheduleData data;

    public SectionWiseScheduleData getData() {
        return data;
    }

    public void setData(SectionWiseScheduleData data) {
        this.data = data;
    }
}
