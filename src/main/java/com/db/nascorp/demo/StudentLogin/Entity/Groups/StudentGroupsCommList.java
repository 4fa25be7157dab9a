/*
 * One group communication entry: an int comId, a title, a description, sms text, a date, a creator
 * name, a status and an optional Attachments object. Unlike the wrapper StudentGroupsComm, whose
 * status is an int, the status here is a String, so the two are read and compared differently.
 * Every text field is kept unparsed, exactly as received.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Groups;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentGroupsCommList implements Serializable {

    /**
     * Primitive int, so a missing id reads as 0.
     */
    @SerializedName("comId")
    private int comId;

    @SerializedName("title")
    private String title;

    @SerializedName("desc")
    private String desc;

    /**
     * Kept separate from desc, and read from its own "sms" key.
     */
    @SerializedName("sms")
    private String sms;

    @SerializedName("date")
    private String date;

    @SerializedName("createdBy")
    private String createdBy;

    @SerializedName("status")
    private String status;

    /**
     * Null when the entry has no "attachment" key.
     */
    @SerializedName("attachment")
    private Attachments attachment;

    public int getComId() {
        return comId;
    }

    public void setComId(int comId) {
        this.comId = comId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Attachments getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachments attachment) {
        this.attachment = attachment;
    }
}
