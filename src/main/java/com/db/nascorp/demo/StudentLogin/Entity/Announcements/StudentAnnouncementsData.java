/*
 * Holds one announcement entry from JSON: an int id plus title, description and date text, each
 * filled by Gson from its @SerializedName key.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Announcements;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentAnnouncementsData implements Serializable {

    /**
     * Primitive int, so a missing or null "id" leaves it at 0 rather than null. A quoted number
     * such as "17" still parses into 17.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("desc")
    private String desc;

    @SerializedName("date")
    private String date;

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
}
