/*
 * Carries only the id, status_id and remarks keys that StudentAttendance also has, without the
 * nested student and status objects. The accessors store and return values unchanged.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdateAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentAttendanceJson implements Serializable {

    @SerializedName("id")
    private int id;

    /**
     * status_id is a String here, as in StudentAttendance, so a numeric status must be turned into
     * text before it is set.
     */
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
