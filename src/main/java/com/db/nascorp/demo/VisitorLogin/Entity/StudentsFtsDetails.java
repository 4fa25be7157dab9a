/*
 * One student from the search reply, holding ids, name, enrollment number, class, section and the
 * student, father, mother and guardian images. The id fields are Integer, so a missing key stays
 * null rather than becoming 0. The selected flag has no SerializedName but is not transient, so
 * Gson reads and writes it under its field name and it is kept when the object is serialized. A
 * parsed student starts unselected unless the JSON carries that key.
 */
package com.db.nascorp.demo.VisitorLogin.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentsFtsDetails implements Serializable {

    @SerializedName("id")
    private Integer id;

    @SerializedName("profileId")
    private Integer profileId;

    @SerializedName("name")
    private String name;

    @SerializedName("enrollmentNo")
    private String enrollmentNo;

    @SerializedName("cls")
    private String cls;

    @SerializedName("sec")
    private String sec;

    @SerializedName("img")
    private String img;

    @SerializedName("fatherImg")
    private String fatherImg;

    @SerializedName("motherImg")
    private String motherImg;

    /**
     * JSON key grdImg maps to the grdImg field, whose getter is getGrdImg.
     */
    @SerializedName("grdImg")
    private String grdImg;

    // Selection on screen, not from the server.
    private boolean selected;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getProfileId() {
        return profileId;
    }

    public void setProfileId(Integer profileId) {
        this.profileId = profileId;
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

    public String getCls() {
        return cls;
    }

    public void setCls(String cls) {
        this.cls = cls;
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getFatherImg() {
        return fatherImg;
    }

    public void setFatherImg(String fatherImg) {
        this.fatherImg = fatherImg;
    }

    public String getMotherImg() {
        return motherImg;
    }

    public void setMotherImg(String motherImg) {
        this.motherImg = motherImg;
    }

    public String getGrdImg() {
        return grdImg;
    }

    public void setGrdImg(String grdImg) {
        this.grdImg = grdImg;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this object; any adapter showing it must be notified separately to redraw.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
