/*
 * One issued item: accessionNo, title, type and three date strings (date, issueDate and dueDate),
 * each filled from the key of the same name. All three dates stay as unparsed text, so comparing a
 * due date with the current day needs parsing in the caller.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Library;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LibraryCurrentlyIssued implements Serializable {

    @SerializedName("accessionNo")
    private String accessionNo;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    /**
     * A separate "date" key alongside issueDate and dueDate; the class does not relate it to
     * either of them.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("issueDate")
    private String issueDate;

    /**
     * An absent key leaves null, so check before parsing.
     */
    @SerializedName("dueDate")
    private String dueDate;

    public String getAccessionNo() {
        return accessionNo;
    }

    public void setAccessionNo(String accessionNo) {
        this.accessionNo = accessionNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }
}
