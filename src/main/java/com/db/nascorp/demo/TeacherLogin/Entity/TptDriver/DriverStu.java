/*
 * Holds one student listed under a Stop: image, name, enrollment number, class name and section
 * name. All are Strings taken unchanged from their JSON keys.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TptDriver;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DriverStu implements Serializable {

    /**
     * Here the image arrives as a String, while Student reads its img key as an Attachments
     * object. Code that shows pictures from both classes therefore has to handle two different
     * types.
     */
    @SerializedName("image")
    private String image;

    @SerializedName("name")
    private String name;

    @SerializedName("enrollmentNo")
    private String enrollmentNo;

    @SerializedName("clsName")
    private String clsName;

    @SerializedName("secName")
    private String secName;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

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

    public String getClsName() {
        return clsName;
    }

    public void setClsName(String clsName) {
        this.clsName = clsName;
    }

    public String getSecName() {
        return secName;
    }

    public void setSecName(String secName) {
        this.secName = secName;
    }
}
