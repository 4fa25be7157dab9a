/*
 * Holds one entry from StuSectionData's sections list, with int identifiers, class and section
 * names, and a date string. All are mapped by key and exposed unchanged.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SectionsAtten implements Serializable {

    /**
     * The three identifiers are primitive int, so a missing key gives 0. That cannot be told apart
     * from a real value of 0, so callers cannot tell a missing key from a genuine zero.
     */
    @SerializedName("attId")
    private int attId;

    @SerializedName("ayId")
    private int ayId;

    @SerializedName("secId")
    private int secId;

    /**
     * The display names arrive separately from secId, and nothing here checks that they match.
     */
    @SerializedName("className")
    private String className;

    @SerializedName("section")
    private String section;

    /**
     * The date stays as the received string, and no parsing happens here.
     */
    @SerializedName("date")
    private String date;

    public int getAttId() {
        return attId;
    }

    public void setAttId(int attId) {
        this.attId = attId;
    }

    public int getAyId() {
        return ayId;
    }

    public void setAyId(int ayId) {
        this.ayId = ayId;
    }

    public int getSecId() {
        return secId;
    }

    public void setSecId(int secId) {
        this.secId = secId;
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
