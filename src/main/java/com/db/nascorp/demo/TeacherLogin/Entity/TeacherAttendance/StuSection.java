/*
 * Wraps a response whose data key Gson maps to a StuSectionData holding the sections list.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StuSection implements Serializable {

    @SerializedName("data")
    private StuSectionData data;

    public StuSectionData getData() {
        return data;
    }

    public void setData(StuSectionData data) {
        this.data = data;
    }
}
