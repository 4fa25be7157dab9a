/*
 * Gson-mapped, Serializable holder for one record with three image strings, a date, grdName and
 * grdRelation, an image URL and an int id, exposed only through plain getters and setters. It does
 * no validation or conversion, so each value reaches callers exactly as Gson read it from the
 * JSON, and being Serializable lets an instance be passed whole between components.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExistingReq implements Serializable {
    @SerializedName("motherImage")
    private String motherImage;

    @SerializedName("grdImage")
    private String grdImage;

    @SerializedName("fatherImage")
    private String fatherImage;

    /**
     * Kept as a raw String; no date parsing happens here, so its format is whatever the JSON
     * carries.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("grdName")
    private String grdName;

    @SerializedName("grdRelation")
    private String grdRelation;

    @SerializedName("imgUrl")
    private String imgUrl;

    /**
     * Primitive int, so a missing id key leaves it 0 rather than null.
     */
    @SerializedName("id")
    private int id;

    public String getMotherImage() {
        return motherImage;
    }

    public void setMotherImage(String motherImage) {
        this.motherImage = motherImage;
    }

    public String getGrdImage() {
        return grdImage;
    }

    public void setGrdImage(String grdImage) {
        this.grdImage = grdImage;
    }

    public String getFatherImage() {
        return fatherImage;
    }

    public void setFatherImage(String fatherImage) {
        this.fatherImage = fatherImage;
    }

    public String getGrdName() {
        return grdName;
    }

    public void setGrdName(String grdName) {
        this.grdName = grdName;
    }

    public String getGrdRelation() {
        return grdRelation;
    }

    public void setGrdRelation(String grdRelation) {
        this.grdRelation = grdRelation;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
