/*
 * One employee's attendance record for a date, read by Gson. It holds identity and department, a
 * photo link, in and out times, a status with its id, and an optional leave type with its id.
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmpAttDetails implements Serializable {

    @SerializedName("empName")
    private String empName;

    @SerializedName("empCode")
    private String empCode;

    @SerializedName("dept")
    private String dept;

    @SerializedName("imgUrl")
    private String imgUrl;

    /**
     * The in and out times are kept as the raw strings from the reply and are not parsed here.
     */
    @SerializedName("inTime")
    private String inTime;

    @SerializedName("outTime")
    private String outTime;

    @SerializedName("status")
    private String status;

    /**
     * A primitive int, so an absent statusId reads as 0.
     */
    @SerializedName("statusId")
    private int statusId;

    @SerializedName("leaveType")
    private String leaveType;

    /**
     * Boxed Integer, unlike statusId, so a missing key or JSON null stays null instead of becoming
     * 0. Callers must check for null before unboxing.
     */
    @SerializedName("leaveTypeId")
    private Integer leaveTypeId;

    /**
     * Plain text date, not validated or parsed.
     */
    @SerializedName("date")
    private String date;

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    /**
     * Unboxing this result without a null check throws when no leave type was sent.
     */
    public Integer getLeaveTypeId() {
        return leaveTypeId;
    }

    public void setLeaveTypeId(Integer leaveTypeId) {
        this.leaveTypeId = leaveTypeId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
