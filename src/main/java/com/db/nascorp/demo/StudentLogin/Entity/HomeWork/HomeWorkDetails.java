/*
 * One homework item: id, name, type, className, section, subject, date, description and givenBy,
 * all as strings, plus a list of HomeWorkAttachment entries. HomeWorkAttachment extends the shared
 * Attachments type and adds no fields, so each list element has the same shape as a common
 * attachment. Gson fills each field from the key named in its annotation, and any key missing from
 * the JSON leaves its field null.
 */
package com.db.nascorp.demo.StudentLogin.Entity.HomeWork;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeWorkDetails implements Serializable {

    /**
     * A String id, so a numeric JSON id still reads, but any comparison is textual: "07" and "7"
     * differ.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    @SerializedName("className")
    private String className;

    @SerializedName("section")
    private String section;

    @SerializedName("subject")
    private String subject;

    /**
     * Date text is stored as sent; no format is parsed or checked.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("description")
    private String description;

    @SerializedName("givenBy")
    private String givenBy;

    /**
     * Null when the key is absent and possibly empty when present, so check for null before
     * iterating.
     */
    @SerializedName("attachmentList")
    private List<HomeWorkAttachment> attachmentList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGivenBy() {
        return givenBy;
    }

    public void setGivenBy(String givenBy) {
        this.givenBy = givenBy;
    }

    public List<HomeWorkAttachment> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<HomeWorkAttachment> attachmentList) {
        this.attachmentList = attachmentList;
    }
}
