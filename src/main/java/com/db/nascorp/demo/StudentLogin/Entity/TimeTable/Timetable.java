/*
 * Pairs a section name with an Attachments object; ImageTimeTable holds one of these and
 * ImageTimeTableList holds a list.
 */
package com.db.nascorp.demo.StudentLogin.Entity.TimeTable;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Timetable implements Serializable {

    @SerializedName("section")
    private String section;

    /**
     * Null when the JSON has no attachment key.
     */
    @SerializedName("attachment")
    private Attachments attachment;

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public Attachments getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachments attachment) {
        this.attachment = attachment;
    }
}
