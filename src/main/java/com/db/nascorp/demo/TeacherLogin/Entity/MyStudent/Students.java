/*
 * Holds one student record read by Gson: three int ids (sid, uid, pid), an image string, a name,
 * an EnrollmentNo object, class, contact, family and house details as strings, and an addImage
 * flag.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.MyStudent;

import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.EnrollmentNo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Students implements Serializable {

    /**
     * The three int ids default to 0 when missing, so a 0 here can mean the key was absent.
     */
    @SerializedName("sid")
    private int sid;

    @SerializedName("uid")
    private int uid;

    @SerializedName("pid")
    private int pid;

    /**
     * Kept as the raw string from the JSON; null when absent.
     */
    @SerializedName("img")
    private String img;

    @SerializedName("name")
    private String name;

    /**
     * Typed as EnrollmentNo from the student-login entities, not a String, so its text is reached
     * through that object.
     */
    @SerializedName("enrollmentNo")
    private EnrollmentNo enrollmentNo;

    @SerializedName("className")
    private String className;

    @SerializedName("section")
    private String section;

    /**
     * Stored as a String, so leading zeros or non-numeric values pass through unchanged.
     */
    @SerializedName("rollNo")
    private String rollNo;

    /**
     * Phone numbers here and in fatherMobileNo and motherMobileNo are plain strings with no format
     * checks in this class.
     */
    @SerializedName("mobileNo")
    private String mobileNo;

    @SerializedName("email")
    private String email;

    /**
     * Address comes as one string, not split into parts.
     */
    @SerializedName("address")
    private String address;

    /**
     * Kept as the server's text; no date parsing happens here.
     */
    @SerializedName("dob")
    private String dob;

    /**
     * House is a free-text string from the JSON.
     */
    @SerializedName("house")
    private String house;

    /**
     * Held as a plain name string, not a linked teacher record.
     */
    @SerializedName("classTeacher")
    private String classTeacher;

    /**
     * Father and mother names are separate strings, each null when its key is absent.
     */
    @SerializedName("fatherName")
    private String fatherName;

    @SerializedName("fatherMobileNo")
    private String fatherMobileNo;

    @SerializedName("motherName")
    private String motherName;

    @SerializedName("motherMobileNo")
    private String motherMobileNo;

    /**
     * Read through isAddImage; false when the key is missing, since a boolean field defaults to
     * false.
     */
    @SerializedName("addImage")
    private boolean addImage;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the same EnrollmentNo instance the field holds, so changes made through it affect
     * this student.
     */
    public EnrollmentNo getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setEnrollmentNo(EnrollmentNo enrollmentNo) {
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

    public String getRollNo() {
        return rollNo;
    }

    public void setRollNo(String rollNo) {
        this.rollNo = rollNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public String getClassTeacher() {
        return classTeacher;
    }

    public void setClassTeacher(String classTeacher) {
        this.classTeacher = classTeacher;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getFatherMobileNo() {
        return fatherMobileNo;
    }

    public void setFatherMobileNo(String fatherMobileNo) {
        this.fatherMobileNo = fatherMobileNo;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getMotherMobileNo() {
        return motherMobileNo;
    }

    public void setMotherMobileNo(String motherMobileNo) {
        this.motherMobileNo = motherMobileNo;
    }

    /**
     * Uses the is-prefix getter form for a boolean, unlike the get-prefixed getters for the other
     * fields.
     */
    public boolean isAddImage() {
        return addImage;
    }

    public void setAddImage(boolean addImage) {
        this.addImage = addImage;
    }
}
