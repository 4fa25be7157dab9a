/*
 * Gson fills only the fields whose keys appear in a given row; the rest keep Java defaults, 0 for
 * the int ids and null for strings and the image. A caller must know which kind of row it holds,
 * because no field here records that.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of the class-, section- and student-wise pending-fee answers alike. Section rows are
 * read through getClassName, student rows through getClsName.
 */
public class PendingClassFee implements Serializable {

    /**
     * All three ids are primitive ints, so a row that lacks the key reads 0 and can't be told
     * apart from a real id of 0.
     */
    @SerializedName("classId")
    private int classId;

    @SerializedName("cls")
    private String cls;

    @SerializedName("secId")
    private int secId;

    @SerializedName("secName")
    private String secName;

    @SerializedName("class")
    private String className;

    /**
     * A different key from "class" above, so reading a row through the getter meant for the other
     * row kind returns null.
     */
    @SerializedName("clsName")
    private String clsName;

    @SerializedName("stuId")
    private int stuId;

    @SerializedName("stuName")
    private String stuName;

    @SerializedName("enrollmentNo")
    private String enrollmentNo;

    /**
     * Nested object mapped into Attachments; null when the row has no "image" key.
     */
    @SerializedName("image")
    private Attachments image;

    /**
     * Kept as text, so sorting or totalling rows needs a numeric parse first: as strings, "900"
     * sorts after "1000".
     */
    @SerializedName("bal")
    private String bal;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getCls() {
        return cls;
    }

    public void setCls(String cls) {
        this.cls = cls;
    }

    public int getSecId() {
        return secId;
    }

    public void setSecId(int secId) {
        this.secId = secId;
    }

    public String getSecName() {
        return secName;
    }

    public void setSecName(String secName) {
        this.secName = secName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClsName() {
        return clsName;
    }

    public void setClsName(String clsName) {
        this.clsName = clsName;
    }

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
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

    public Attachments getImage() {
        return image;
    }

    public void setImage(Attachments image) {
        this.image = image;
    }

    public String getBal() {
        return bal;
    }

    public void setBal(String bal) {
        this.bal = bal;
    }
}
