/*
 * One absentee row in the attendance answer, with every field a string taken straight from its
 * JSON key.
 */
package com.db.nascorp.demo.AdminLogin.Entity.StudentAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AbsentStudents implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("enrollmentNo")
    private String enrollmentNo;

    /**
     * Class and section arrive as one combined string; nothing here splits them.
     */
    @SerializedName("clsSec")
    private String clsSec;

    /**
     * Image address as text; it isn't checked here and is null when the key is absent.
     */
    @SerializedName("imgUrl")
    private String imgUrl;

    /**
     * The attendance mark as the server sends it; it isn't mapped to an enum, so compare by exact
     * text.
     */
    @SerializedName("attStatus")
    private String attStatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setEnrollmentNo(String enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public String getClsSec() {
        return clsSec;
    }

    public void setClsSec(String clsSec) {
        this.clsSec = clsSec;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAttStatus() {
        return attStatus;
    }

    public void setAttStatus(String attStatus) {
        this.attStatus = attStatus;
    }
}
