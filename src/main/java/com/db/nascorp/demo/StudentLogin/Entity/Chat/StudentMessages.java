/*
 * Holds one message from JSON: sender, text, subject, send time, a read id and a list of
 * Attachments, each filled by Gson from its @SerializedName key.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Chat;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentMessages implements Serializable {

    @SerializedName("from")
    private String from;

    @SerializedName("msg")
    private String msg;

    /**
     * Keys "new_subject" and "sent_on" use underscores, while "readId" is camelCase. Each
     * annotation string must match the JSON exactly for Gson to fill the field.
     */
    @SerializedName("new_subject")
    private String new_subject;

    @SerializedName("sent_on")
    private String sent_on;

    @SerializedName("readId")
    private int readId;

    /**
     * List of file descriptors. An empty JSON array gives an empty list and a missing key gives
     * null, so null-check the list before iterating.
     */
    @SerializedName("attachments")
    private List<Attachments> attachments;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNew_subject() {
        return new_subject;
    }

    public void setNew_subject(String new_subject) {
        this.new_subject = new_subject;
    }

    public String getSent_on() {
        return sent_on;
    }

    public void setSent_on(String sent_on) {
        this.sent_on = sent_on;
    }

    public int getReadId() {
        return readId;
    }

    public void setReadId(int readId) {
        this.readId = readId;
    }

    public List<Attachments> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachments> attachments) {
        this.attachments = attachments;
    }
}
