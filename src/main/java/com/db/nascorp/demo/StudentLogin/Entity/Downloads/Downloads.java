/*
 * Holds one downloadable item from JSON: title, description and date text, plus a nested
 * Attachments with the file details, mapped by Gson through @SerializedName.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Downloads;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Downloads implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /**
     * The date is kept as raw text and never parsed here, so whatever format the JSON sends passes
     * through unchanged.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("attachment")
    private Attachments attachment;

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Null when the item's JSON has no "attachment" key.
     */
    public Attachments getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachments attachment) {
        this.attachment = attachment;
    }
}
