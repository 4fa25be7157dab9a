/*
 * One employee profile row as Gson reads it: ten string fields, each copied from the JSON key in
 * its annotation, with no parsing or checking. An absent key leaves its field null.
 */
package com.db.nascorp.demo.AdminLogin.Entity.StudentInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Employees implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    /**
     * The image reference is plain text here, unlike the "image" of PendingClassFee, which maps to
     * an Attachments object.
     */
    @SerializedName("img")
    private String img;

    /**
     * Kept as a string so that leading zeros and any plus sign survive; a number type would drop
     * them.
     */
    @SerializedName("mobileNo")
    private String mobileNo;

    @SerializedName("dept")
    private String dept;

    @SerializedName("dsgn")
    private String dsgn;

    @SerializedName("address")
    private String address;

    /**
     * The birth date in the server's format; nothing here parses it, so working out an age or
     * sorting by it needs a parse in that format.
     */
    @SerializedName("dob")
    private String dob;

    @SerializedName("fatherName")
    private String fatherName;

    /**
     * A string, not a boolean, so it holds whatever text the server sends, and a missing key gives
     * null.
     */
    @SerializedName("clsTeacher")
    private String clsTeacher;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getDsgn() {
        return dsgn;
    }

    public void setDsgn(String dsgn) {
        this.dsgn = dsgn;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getClsTeacher() {
        return clsTeacher;
    }

    public void setClsTeacher(String clsTeacher) {
        this.clsTeacher = clsTeacher;
    }
}
