/*
 * Gson maps one JSON record onto these fields through their SerializedName keys: a student id,
 * name, clsSec, enrollment number, a date string, and four old/new image string pairs. There is no
 * logic beyond the plain getters and setters. Implementing Serializable lets an instance be placed
 * in an Intent or Bundle.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.Profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentsApproval implements Serializable {

    /**
     * A primitive int, so it stays 0 when the key is missing. Every String field stays null in
     * that case.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("clsSec")
    private String clsSec;
    @SerializedName("enrollmentNo")
    private String enrollmentNo;
    /**
     * Kept as the raw string from the reply; no parsing or format check happens here.
     */
    @SerializedName("date")
    private String date;
    /**
     * oldImg and newImg form a pair. The Father, Mother and Grd fields below repeat the same
     * old/new pairing, and each one may be null on its own.
     */
    @SerializedName("oldImg")
    private String oldImg;
    @SerializedName("newImg")
    private String newImg;
    @SerializedName("oldImgFather")
    private String oldImgFather;
    @SerializedName("newImgFather")
    private String newImgFather;
    @SerializedName("oldImgMother")
    private String oldImgMother;
    @SerializedName("newImgMother")
    private String newImgMother;
    @SerializedName("oldImgGrd")
    private String oldImgGrd;
    @SerializedName("newImgGrd")
    private String newImgGrd;

    public String getOldImgFather() {
        return oldImgFather;
    }

    public void setOldImgFather(String oldImgFather) {
        this.oldImgFather = oldImgFather;
    }

    public String getNewImgFather() {
        return newImgFather;
    }

    public void setNewImgFather(String newImgFather) {
        this.newImgFather = newImgFather;
    }

    public String getOldImgMother() {
        return oldImgMother;
    }

    public void setOldImgMother(String oldImgMother) {
        this.oldImgMother = oldImgMother;
    }

    public String getNewImgMother() {
        return newImgMother;
    }

    public void setNewImgMother(String newImgMother) {
        this.newImgMother = newImgMother;
    }

    public String getOldImgGrd() {
        return oldImgGrd;
    }

    public void setOldImgGrd(String oldImgGrd) {
        this.oldImgGrd = oldImgGrd;
    }

    public String getNewImgGrd() {
        return newImgGrd;
    }

    public void setNewImgGrd(String newImgGrd) {
        this.newImgGrd = newImgGrd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClsSec() {
        return clsSec;
    }

    public void setClsSec(String clsSec) {
        this.clsSec = clsSec;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOldImg() {
        return oldImg;
    }

    public void setOldImg(String oldImg) {
        this.oldImg = oldImg;
    }

    public String getNewImg() {
        return newImg;
    }

    public void setNewImg(String newImg) {
        this.newImg = newImg;
    }

    public String getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setEnrollmentNo(String enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
