/*
 * Holds the "students" array, parsed with the AttendanceStatuses type from the attendance package
 * rather than a student type of its own.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.MyStudent;

import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.AttendanceStatuses;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyAllStudentsData implements Serializable {

    /**
     * Null when the array is missing.
     */
    @SerializedName("students")
    private List<AttendanceStatuses> students;

    public List<AttendanceStatuses> getStudents() {
        return students;
    }

    public void setStudents(List<AttendanceStatuses> students) {
        this.students = students;
    }
}
