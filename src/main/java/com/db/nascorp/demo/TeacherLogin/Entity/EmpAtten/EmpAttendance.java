/*
 * Gson model for one entry of EmpAttnData's attendance list: a boxed id plus status, date, in-time
 * and out-time strings kept as the server sends them, with no parsing.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmpAttendance implements Serializable {

    /**
     * A boxed Integer, so it is null when absent rather than 0.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("status")
    private String status;

    @SerializedName("attnDate")
    private String attnDate;

    /**
     * inTime and outTime are separate strings, and either may be null when its key is missing.
     */
    @SerializedName("inTime")
    private String inTime;

    @SerializedName("outTime")
    private String outTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAttnDate() {
        return attnDate;
    }

    public void setAttnDate(String attnDate) {
        this.attnDate = attnDate;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }
}
