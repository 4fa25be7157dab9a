/*
 * Represents one student's attendance row. Gson maps a nested Student, a nested AttendanceStatuses
 * object, a separate status_id string and remarks. The same row type fills both
 * ViewUpdateAttenData's attendance list and ViewUpdatePeriodAtten's data list.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdateAttendance;

import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.AttendanceStatuses;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentAttendance implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("student")
    private Student student;

    /**
     * The status object and the status_id string come from separate keys and are stored
     * independently. Setting one leaves the other unchanged, so code that changes a row's status
     * must decide which of the two it updates.
     */
    @SerializedName("status")
    private AttendanceStatuses status;

    @SerializedName("status_id")
    private String status_id;

    @SerializedName("remarks")
    private String remarks;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    public AttendanceStatuses getStatus() {
        return status;
    }

    public void setStatus(AttendanceStatuses status) {
        this.status = status;
    }

    public String getStatus_id() {
        return status_id;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
