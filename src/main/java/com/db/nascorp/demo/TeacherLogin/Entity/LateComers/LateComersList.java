/*
 * Holds one late-comer row with stuName, admNo, className, section and date, all kept as plain
 * strings from the JSON.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.LateComers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LateComersList implements Serializable {

    /**
     * Each field stays null when its key is missing, and nothing here validates or trims the
     * values.
     */
    @SerializedName("stuName")
    private String stuName;

    @SerializedName("admNo")
    private String admNo;

    @SerializedName("className")
    private String className;

    @SerializedName("section")
    private String section;

    /**
     * Kept as the server's text; no date parsing happens in this class, so a change of format
     * passes through unchecked.
     */
    @SerializedName("date")
    private String date;

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getAdmNo() {
        return admNo;
    }

    public void setAdmNo(String admNo) {
        this.admNo = admNo;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
