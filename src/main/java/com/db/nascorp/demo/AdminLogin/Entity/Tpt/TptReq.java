/*
 * Holds one transport request row as Gson reads it from JSON. It carries the requester's details
 * (profile id, student name, enrollment number, class and section), the request itself (type,
 * applicable-from value and reason) and its state, as a numeric status id plus status text. Every
 * field is a plain value with a getter and setter, and dates arrive and stay as strings.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TptReq implements Serializable {

    @SerializedName("profileId")
    private int profileId;

    @SerializedName("studentName")
    private String studentName;

    @SerializedName("enrollmentNo")
    private String enrollmentNo;

    @SerializedName("class")
    private String className;

    @SerializedName("section")
    private String section;

    @SerializedName("reqType")
    private String reqType;

    /**
     * Kept as the raw server string; nothing here parses it or checks its format.
     */
    @SerializedName("applicableFrom")
    private String applicableFrom;

    @SerializedName("reason")
    private String reason;

    /**
     * statusId and status come as separate keys and are never cross-checked here; a missing
     * statusId reads as 0.
     */
    @SerializedName("statusId")
    private int statusId;

    @SerializedName("status")
    private String status;

    public int getProfileId() {
        return profileId;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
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

    public String getReqType() {
        return reqType;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }

    public String getApplicableFrom() {
        return applicableFrom;
    }

    public void setApplicableFrom(String applicableFrom) {
        this.applicableFrom = applicableFrom;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
