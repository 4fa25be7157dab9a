/*
 * One gate-pass record as Gson reads it: an int id, a status string, student and employee identity
 * fields, who the pass was issued to, whether and when the holder came back, and remarks. Each
 * value is copied from the JSON key named in its annotation, and nothing is checked or converted.
 * Dates and times therefore remain strings in whatever format the server uses.
 */
package com.db.nascorp.demo.AdminLogin.Entity.GatePass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GatePassObj implements Serializable {

    /**
     * A primitive int, so a record with no "id" key reads 0.
     */
    @SerializedName("id")
    private int id;

    /**
     * Free text from the server, not an enum, so comparisons must match its exact spelling and
     * case.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("approveRegBy")
    private String approveRegBy;

    /**
     * Kept as a string; it must be parsed in the server's format before two passes can be compared
     * by time.
     */
    @SerializedName("datetime")
    private String datetime;

    @SerializedName("stuName")
    private String stuName;

    @SerializedName("enrollmentNo")
    private String enrollmentNo;

    @SerializedName("class")
    private String className;

    @SerializedName("section")
    private String section;

    @SerializedName("empName")
    private String empName;

    @SerializedName("empCode")
    private String empCode;

    @SerializedName("issuedTo")
    private String issuedTo;

    /**
     * A primitive boolean, so an absent key and a JSON false both read false; false alone doesn't
     * show that the server sent it.
     */
    @SerializedName("returnBack")
    private boolean returnBack;

    /**
     * Stored apart from returnBack, and nothing here ties the two, so a pass can carry a time
     * while returnBack is false, or the reverse.
     */
    @SerializedName("returnTime")
    private String returnTime;

    @SerializedName("remarks")
    private String remarks;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApproveRegBy() {
        return approveRegBy;
    }

    public void setApproveRegBy(String approveRegBy) {
        this.approveRegBy = approveRegBy;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setEnrollmentNo(String enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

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

    public String getIssuedTo() {
        return issuedTo;
    }

    public void setIssuedTo(String issuedTo) {
        this.issuedTo = issuedTo;
    }

    public boolean isReturnBack() {
        return returnBack;
    }

    public void setReturnBack(boolean returnBack) {
        this.returnBack = returnBack;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
