/*
 * Holds one leave record: int ids, employee text, a url, from and to values with their types,
 * type, rsn, desc, status, appliedOn, appRejBy, appRejOn and an Attachments object.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.SelfLeave;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SelfLeaveData implements Serializable {

    /**
     * id and stId are ints, 0 when missing from the JSON.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("stId")
    private int stId;

    /**
     * Held as a String even though id and stId are ints, so it is not converted or compared
     * numerically here.
     */
    @SerializedName("empId")
    private String empId;

    @SerializedName("emp")
    private String emp;

    /**
     * Stored as given; nothing here builds or checks the url.
     */
    @SerializedName("url")
    private String url;

    /**
     * From and to are kept as the server's text with no date parsing, so no check such as from
     * before to is made in this class.
     */
    @SerializedName("from")
    private String from;

    @SerializedName("to")
    private String to;

    /**
     * fromType and toType travel as strings beside from and to; this class does not restrict their
     * values.
     */
    @SerializedName("fromType")
    private String fromType;

    @SerializedName("toType")
    private String toType;

    @SerializedName("type")
    private String type;

    /**
     * rsn and desc are separate strings; either is null when its key is absent.
     */
    @SerializedName("rsn")
    private String rsn;

    @SerializedName("desc")
    private String desc;

    /**
     * Status is a free string, not an enum, so an unexpected value passes through unchanged.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("appliedOn")
    private String appliedOn;

    /**
     * appRejBy and appRejOn stay null when the JSON leaves them out.
     */
    @SerializedName("appRejBy")
    private String appRejBy;

    @SerializedName("appRejOn")
    private String appRejOn;

    /**
     * Read into an Attachments object; null when the key is absent.
     */
    @SerializedName("attachment")
    private Attachments attachment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStId() {
        return stId;
    }

    public void setStId(int stId) {
        this.stId = stId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmp() {
        return emp;
    }

    public void setEmp(String emp) {
        this.emp = emp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getToType() {
        return toType;
    }

    public void setToType(String toType) {
        this.toType = toType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRsn() {
        return rsn;
    }

    public void setRsn(String rsn) {
        this.rsn = rsn;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAppliedOn() {
        return appliedOn;
    }

    public void setAppliedOn(String appliedOn) {
        this.appliedOn = appliedOn;
    }

    public String getAppRejBy() {
        return appRejBy;
    }

    public void setAppRejBy(String appRejBy) {
        this.appRejBy = appRejBy;
    }

    public String getAppRejOn() {
        return appRejOn;
    }

    public void setAppRejOn(String appRejOn) {
        this.appRejOn = appRejOn;
    }

    public Attachments getAttachment() {
        return attachment;
    }

    /**
     * Assigns the given reference directly, so the Attachments passed in is shared, not copied.
     */
    public void setAttachment(Attachments attachment) {
        this.attachment = attachment;
    }
}
