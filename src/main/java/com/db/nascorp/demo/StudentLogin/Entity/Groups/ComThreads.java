/*
 * One message in a group thread: the author's numeric id and display name, the text, separate date
 * and time strings, and an optional Attachments object. Date and time are kept apart and unparsed,
 * so any ordering or display that needs both joins them in the caller. Gson fills each field from
 * the key named in its annotation.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Groups;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ComThreads implements Serializable {

    /**
     * Primitive int, so a missing creator id reads as 0.
     */
    @SerializedName("createdById")
    private int createdById;

    @SerializedName("createdBy")
    private String createdBy;

    @SerializedName("description")
    private String description;

    @SerializedName("date")
    private String date;

    @SerializedName("time")
    private String time;

    /**
     * Shared Attachments type; null when the message has no "attachment" key.
     */
    @SerializedName("attachment")
    private Attachments attachment;

    public int getCreatedById() {
        return createdById;
    }

    public void setCreatedById(int createdById) {
        this.createdById = createdById;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Attachments getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachments attachment) {
        this.attachment = attachment;
    }
}
