/*
 * Represents one remark about a student as Gson reads it from a remarks list: the student name,
 * category, type, remark text, who gave it, the date and an attachment. Every value except the
 * attachment is a plain string, so the date stays in whatever text form the server sends.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Remarks;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Remarks implements Serializable {

    @SerializedName("studentName")
    private String studentName;

    @SerializedName("category")
    private String category;

    @SerializedName("type")
    private String type;

    /**
     * RemarkData's list key and this field are both named remarks; this one is a single string,
     * the body of one remark.
     */
    @SerializedName("remarks")
    private String remarks;

    @SerializedName("givenBy")
    private String givenBy;

    @SerializedName("date")
    private String date;

    /**
     * Null when no attachment key is present.
     */
    @SerializedName("attachment")
    private Attachments attachment;

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
