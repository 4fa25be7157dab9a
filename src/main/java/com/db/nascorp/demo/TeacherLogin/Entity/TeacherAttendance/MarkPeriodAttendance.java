/*
 * Wraps a response whose data key is a JSON array of Atten entries. getData returns null when the
 * key is absent.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MarkPeriodAttendance implements Serializable {

    @SerializedName("data")
    private List<Atten> data;

    public List<Atten> getData() {
        return data;
    }

    public void setData(List<Atten> data) {
        this.data = data;
    }
}
