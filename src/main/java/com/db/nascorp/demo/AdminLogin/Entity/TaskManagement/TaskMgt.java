/*
 * One task as Gson reads it: id, dates, task text, priority, people named by display strings,
 * status, a completion figure, an attachment and a progress history of ProgressList entries.
 * Status, statusId and compPer appear both here and in each progress entry under the same keys.
 * Gson fills the two levels independently, so the task-level values are the server's own and are
 * not derived from the list.
 */
package com.db.nascorp.demo.AdminLogin.Entity.TaskManagement;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TaskMgt implements Serializable {

    /**
     * A primitive int, so a task with no "id" key reads 0.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("date")
    private String date;

    @SerializedName("task")
    private String task;

    @SerializedName("priorityName")
    private String priorityName;

    /**
     * Only display names arrive here, with no ids, so linking a task to a person record needs data
     * from elsewhere.
     */
    @SerializedName("assignToName")
    private String assignToName;

    @SerializedName("createdByName")
    private String createdByName;

    /**
     * Dates stay strings in the server's format, so ordering tasks by due date needs a parse: as
     * text, "10" sorts before "9".
     */
    @SerializedName("compByDate")
    private String compByDate;

    @SerializedName("statusId")
    private int statusId;

    @SerializedName("status")
    private String status;

    @SerializedName("compPer")
    private int compPer;

    @SerializedName("attachment")
    private Attachments attachment;

    /**
     * Null, not empty, when the key is missing; the list keeps the JSON array order, and nothing
     * here sorts it by date.
     */
    @SerializedName("progressList")
    private List<ProgressList> progressList;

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

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public String getPriorityName() {
        return priorityName;
    }

    public void setPriorityName(String priorityName) {
        this.priorityName = priorityName;
    }

    public String getAssignToName() {
        return assignToName;
    }

    public void setAssignToName(String assignToName) {
        this.assignToName = assignToName;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public String getCompByDate() {
        return compByDate;
    }

    public void setCompByDate(String compByDate) {
        this.compByDate = compByDate;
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

    public List<ProgressList> getProgressList() {
        return progressList;
    }

    public void setProgressList(List<ProgressList> progressList) {
        this.progressList = progressList;
    }
}
