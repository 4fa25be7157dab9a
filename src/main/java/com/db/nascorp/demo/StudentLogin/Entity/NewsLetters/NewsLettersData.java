/*
 * One newsletter entry with title, desc and date strings and an Attachments object, all bound by
 * Gson from the keys in the annotations.
 */
package com.db.nascorp.demo.StudentLogin.Entity.NewsLetters;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsLettersData implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("desc")
    private String desc;

    /**
     * Kept as the text the server sends. Nothing here parses it, so sorting by this string orders
     * by characters, not by time.
     */
    @SerializedName("date")
    private String date;

    /**
     * Null when the entry carries no "attachment" key.
     */
    @SerializedName("attachment")
    private Attachments attachment;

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

    public Attachments getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachments attachment) {
        this.attachment = attachment;
    }
}
