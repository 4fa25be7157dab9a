/*
 * One broadcast entry read by Gson: id, date, title, description, author and an optional
 * attachment. It reuses the Attachments type from the student entity package for the nested
 * object.
 */
package com.db.nascorp.demo.AdminLogin.Entity.ComApprovals;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ComBroadcasts implements Serializable {

    /**
     * A primitive int, so an absent id becomes 0.
     */
    @SerializedName("id")
    private int id;

    /**
     * The raw date text from the reply, with no parsing or format check.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("createdBy")
    private String createdBy;

    /**
     * A nested JSON object mapped to Attachments. It is null when the key is absent or set to JSON
     * null.
     */
    @SerializedName("attachment")
    private Attachments attachment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Callers must handle a null result, since Gson leaves this field unset when no attachment is
     * sent.
     */
    public Attachments getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachments attachment) {
        this.attachment = attachment;
    }
}
