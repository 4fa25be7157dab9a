/*
 * Holds one circular from JSON: id, title, description, number, date and a single Attachments, all
 * mapped by Gson through @SerializedName keys.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Circulars;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentCircularData implements Serializable {

    /**
     * The id is a String, so a numeric JSON id such as 305 arrives as "305". Sorting these ids as
     * text puts "1000" before "305".
     */
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("circular_no")
    private String circular_no;

    @SerializedName("date")
    private String date;

    /**
     * A single object, not a list like the attachments in StudentMessages. It is null when the
     * circular has no "attachment" key or the JSON sends null.
     */
    @SerializedName("attachment")
    private Attachments attachment;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getCircular_no() {
        return circular_no;
    }

    public void setCircular_no(String circular_no) {
        this.circular_no = circular_no;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Attachments getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachments attachment) {
        this.attachment = attachment;
    }
}
