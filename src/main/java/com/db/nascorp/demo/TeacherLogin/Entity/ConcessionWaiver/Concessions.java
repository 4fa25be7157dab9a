/*
 * Gson model for one entry of either list in ConcessionWaiverData. It has a boxed id, a numeric
 * statusId, a selected flag, and string fields that are stored as sent with no parsing. Being
 * Serializable, an entry can be placed in an Intent extra or a Bundle.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ConcessionWaiver;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Concessions implements Serializable {

    /**
     * A boxed Integer, so a missing or null id stays null, whereas statusId below falls back to 0.
     */
    @SerializedName("id")
    private Integer id;

    /**
     * A primitive int, so an absent key reads as 0, which cannot be told apart from a real 0.
     */
    @SerializedName("statusId")
    private int statusId;

    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("stuName")
    private String stuName;

    @SerializedName("enrollmentNo")
    private String enrollmentNo;

    @SerializedName("cls")
    private String cls;

    @SerializedName("sec")
    private String sec;

    @SerializedName("conType")
    private String conType;

    /**
     * The JSON key is spelled "componentl". The SerializedName value must match it exactly, or the
     * field is never filled.
     */
    @SerializedName("componentl")
    private String componentl;

    @SerializedName("period")
    private String period;

    /**
     * Kept as a String, so any arithmetic needs parsing first. Gson also accepts a JSON number for
     * this field and stores its text.
     */
    @SerializedName("amount")
    private String amount;

    /**
     * The from and upTo values are plain strings; no date parsing or range check happens here.
     */
    @SerializedName("from")
    private String from;

    @SerializedName("upTo")
    private String upTo;

    @SerializedName("remarks")
    private String remarks;

    @SerializedName("appRejBy")
    private String appRejBy;

    @SerializedName("appRejOn")
    private String appRejOn;

    /**
     * Filled from the "selected" key when present, otherwise false. The setter lets code change it
     * after parsing.
     */
    @SerializedName("selected")
    private boolean selected;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public String getConType() {
        return conType;
    }

    public void setConType(String conType) {
        this.conType = conType;
    }

    public String getComponentl() {
        return componentl;
    }

    public void setComponentl(String componentl) {
        this.componentl = componentl;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getUpTo() {
        return upTo;
    }

    public void setUpTo(String upTo) {
        this.upTo = upTo;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getAppRejBy() {
        return appRejBy;
    }

    public void setAppRejBy(String appRejBy) {
        this.appRejBy = appRejBy;
    }

    public String getAppRejOn() {
        return appRejOn;
    }

    public void setAppRejOn(String appRejOn) {
        this.appRejOn = appRejOn;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
