/*
 * Holds one enquiry record that Gson fills from JSON, with each field bound to the key named in
 * its @SerializedName annotation and reached only through plain getters and setters. Date,
 * academic year, enquiry number and the other values stay as raw strings, with no parsing or
 * checks. Keys missing from the JSON leave the Strings null and enqId at 0.
 */
package com.db.nascorp.demo.AdmCandidateLogin.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentEnqObj implements Serializable {

    @SerializedName("date")
    private String date;

    @SerializedName("academicYear")
    private String academicYear;

    /**
     * Because this is a primitive int, an absent or null key leaves it at 0, so callers cannot
     * tell a missing id from an id of 0.
     */
    @SerializedName("enqId")
    private int enqId;

    @SerializedName("enquiry_no")
    private String enquiry_no;

    @SerializedName("sourceOfInfo")
    private String sourceOfInfo;

    /**
     * The JSON key is class, which is a Java reserved word, so the value is held under the name
     * className.
     */
    @SerializedName("class")
    private String className;

    @SerializedName("remarks")
    private String remarks;

    @SerializedName("enquiryMode")
    private String enquiryMode;

    public String getEnquiryMode() {
        return enquiryMode;
    }

    public void setEnquiryMode(String enquiryMode) {
        this.enquiryMode = enquiryMode;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAcademicYear() {
        return academicYear;
    }

    public void setAcademicYear(String academicYear) {
        this.academicYear = academicYear;
    }

    public int getEnqId() {
        return enqId;
    }

    public void setEnqId(int enqId) {
        this.enqId = enqId;
    }

    public String getEnquiry_no() {
        return enquiry_no;
    }

    public void setEnquiry_no(String enquiry_no) {
        this.enquiry_no = enquiry_no;
    }

    public String getSourceOfInfo() {
        return sourceOfInfo;
    }

    public void setSourceOfInfo(String sourceOfInfo) {
        this.sourceOfInfo = sourceOfInfo;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
