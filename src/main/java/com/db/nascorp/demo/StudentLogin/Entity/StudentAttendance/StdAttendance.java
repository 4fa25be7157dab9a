/*
 * Top-level attendance response: a status string and a data object parsed into StdAttendanceData.
 */
package com.db.nascorp.demo.StudentLogin.Entity.StudentAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StdAttendance implements Serializable {

    @SerializedName("status")
    private String status;

    /**
     * Null when the response has no data key, so status may arrive on its own.
     */
    @SerializedName("data")
    private StdAttendanceData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public StdAttendanceData getData() {
        return data;
    }

    public void setData(StdAttendanceData data) {
        this.data = data;
    }
}
