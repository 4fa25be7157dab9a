/*
 * Holds the attendance array as a list of StudentAttendance rows, each with its own Student and
 * status. The list is null when the attendance key is missing.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdateAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ViewUpdateAttenData implements Serializable {

    @SerializedName("attendance")
    private List<StudentAttendance> attendance;

    public List<StudentAttendance> getAttendance() {
        return attendance;
    }

    public void setAttendance(List<StudentAttendance> attendance) {
        this.attendance = attendance;
    }
}
