/*
 * Holds one student leave entry as Gson reads it from JSON. Each private field is bound to the key
 * in its @SerializedName, and the getters and setters pass values through with no checks or
 * conversion.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.StudentLeave;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentLeaves implements Serializable {

    /**
     * This is a primitive int, so it stays 0 when the JSON object has no such key, because Gson
     * only sets the keys it finds.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("stuName")
    private String stuName;

    @SerializedName("cls")
    private String cls;

    @SerializedName("sec")
    private String sec;

    /**
     * Both bounds of the leave stay as the raw JSON strings. Nothing here parses, orders or
     * validates them, so any format or range check is left to the caller.
     */
    @SerializedName("from")
    private String from;

    @SerializedName("to")
    private String to;

    @SerializedName("reason")
    private String reason;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getCls() {
        return cls;
    }

    public void setCls(String cls) {
        this.cls = cls;
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
