/*
 * One progress entry of a task as Gson reads it: date and note text, a status given both as an int
 * id and as a name, a completion figure and an optional attachment.
 */
package com.db.nascorp.demo.AdminLogin.Entity.TaskManagement;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProgressList implements Serializable {

    @SerializedName("date")
    private String date;

    @SerializedName("progress")
    private String progress;

    /**
     * statusId and status arrive as separate keys, and nothing here keeps them consistent, so code
     * that branches on status should rely on only one of them.
     */
    @SerializedName("statusId")
    private int statusId;

    @SerializedName("status")
    private String status;

    /**
     * A primitive int, so a missing key reads 0, the same as a genuine zero.
     */
    @SerializedName("compPer")
    private int compPer;

    /**
     * Null when the entry has no "attachment" key.
     */
    @SerializedName("attachment")
    private Attachments attachment;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCompPer() {
        return compPer;
    }

    public void setCompPer(int compPer) {
        this.compPer = compPer;
    }

    public Attachments getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachments attachment) {
        this.attachment = attachment;
    }
}
