/*
 * Holds a student's name, enrollment number and image as nested inside StudentAttendance, with
 * plain accessors.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdateAttendance;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Student implements Serializable {

    @SerializedName("name")
    private String name;

    /**
     * AttendanceStatuses maps the enrollmentNo key to an EnrollmentNo object, but this class maps
     * the same key to a plain String. The JSON at this point must therefore carry a string, not an
     * object.
     */
    @SerializedName("enrollmentNo")
    private String enrollmentNo;

    /**
     * The img key is read as an Attachments object and is null when absent.
     */
    @SerializedName("img")
    private Attachments img;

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

    public Attachments getImg() {
        return img;
    }

    public void setImg(Attachments img) {
        this.img = img;
    }
}
