/*
 * One result entry holding a name, a date string and an attachment.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Results;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;

import java.io.Serializable;

public class StudentResultData implements Serializable {

    private String name;
    private String date;
    private Attachments attachment;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
