/*
 * One mailbox entry read by Gson: numeric id, sender, recipient, subject and received time, all
 * stored as given.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Mails implements Serializable {

    /**
     * A primitive int, so a missing id reads as 0 rather than null.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("from")
    private String from;

    @SerializedName("to")
    private String to;

    @SerializedName("subject")
    private String subject;

    /**
     * Kept as the raw string from the reply and never parsed into a date type here.
     */
    @SerializedName("receivedOn")
    private String receivedOn;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getReceivedOn() {
        return receivedOn;
    }

    public void setReceivedOn(String receivedOn) {
        this.receivedOn = receivedOn;
    }
}
