/*
 * Holds one remark as Gson reads it: a primitive id, several text fields, the employee's reply and
 * an optional attachment.
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpRemarks;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmpRemarks implements Serializable {

    /**
     * The id is a primitive int, so a missing or null id key leaves it at 0, and 0 cannot be told
     * apart from an absent id.
     */
    @SerializedName("id")
    private int id;

    /**
     * date is raw text; nothing here parses it or checks its format.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("type")
    private String type;

    @SerializedName("category")
    private String category;

    /**
     * Here the remarks key holds one String, while in EmpAdmRemarkData the same key holds the list
     * of rows.
     */
    @SerializedName("remarks")
    private String remarks;

    @SerializedName("givenBy")
    private String givenBy;

    @SerializedName("empName")
    private String empName;

    /**
     * empReply stays null when its key is absent, so it needs a null check before it is shown.
     */
    @SerializedName("empReply")
    private String empReply;

    /**
     * attachment is the Attachments type from the student downloads entities, and it is null when
     * its key is absent.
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getGivenBy() {
        return givenBy;
    }

    public void setGivenBy(String givenBy) {
        this.givenBy = givenBy;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpReply() {
        return empReply;
    }

    public void setEmpReply(String empReply) {
        this.empReply = empReply;
    }

    public Attachments getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachments attachment) {
        this.attachment = attachment;
    }
}
