/*
 * Holds one broadcast message from JSON: an int id, title, description, date, creator, sections
 * and status text, plus one optional Attachments. Gson fills each field from its @SerializedName
 * key.
 */
package com.db.nascorp.demo.StudentLogin.Entity.ClassBroadCast;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClassBroadcastMessage implements Serializable {

    /**
     * Numeric id here, while StudentCircularData keeps its id as text. A JSON id like 12.5 fails
     * to parse into this int.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("desc")
    private String desc;

    @SerializedName("date")
    private String date;

    @SerializedName("createdBy")
    private String createdBy;

    /**
     * Sections arrive as one String, not a list, so a JSON array under "sections" would fail to
     * parse.
     */
    @SerializedName("sections")
    private String sections;

    @SerializedName("status")
    private String status;

    /**
     * Null when no "attachment" key is sent, so check it before reading the file name or URL.
     */
    @SerializedName("attachment")
    private Attachments attachment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getSections() {
        return sections;
    }

    public void setSections(String sections) {
        this.sections = sections;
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
