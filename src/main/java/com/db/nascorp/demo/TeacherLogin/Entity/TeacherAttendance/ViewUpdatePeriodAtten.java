/*
 * Wraps a response whose data key is directly an array of StudentAttendance rows, with no
 * intermediate object such as ViewUpdateAttenData. getData returns null when the key is missing.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance;

import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdateAttendance.StudentAttendance;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ViewUpdatePeriodAtten implements Serializable {

    @SerializedName("data")
    private List<StudentAttendance> data;

    public List<StudentAttendance> getData() {
        return data;
    }

    public void setData(List<StudentAttendance> data) {
        this.data = data;
    }
}
