/*
 * Holds one conversation entry from JSON: sender and recipient text, subject, image, sent and
 * received times, plus a recipient id and a read id. Gson fills each field from its
 * @SerializedName key.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatObj implements Serializable {

    /**
     * The id is text here, while toId and readId are numbers. A numeric JSON id such as 42 still
     * arrives as the String "42".
     */
    @SerializedName("id")
    private String id;

    /**
     * Boxed Integer, unlike readId, so an absent or null "toId" stays null. Null-check it before
     * unboxing, or a NullPointerException follows.
     */
    @SerializedName("toId")
    private Integer toId;

    @SerializedName("from")
    private String from;

    @SerializedName("to")
    private String to;

    @SerializedName("subject")
    private String subject;

    @SerializedName("image")
    private String image;

    @SerializedName("receivedOn")
    private String receivedOn;

    @SerializedName("sentOn")
    private String sentOn;

    /**
     * Primitive int, so a missing or null "readId" reads as 0, which cannot be told apart from a
     * real 0.
     */
    @SerializedName("readId")
    private int readId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getToId() {
        return toId;
    }

    public void setToId(Integer toId) {
        this.toId = toId;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getReceivedOn() {
        return receivedOn;
    }

    public void setReceivedOn(String receivedOn) {
        this.receivedOn = receivedOn;
    }

    public String getSentOn() {
        return sentOn;
    }

    public void setSentOn(String sentOn) {
        this.sentOn = sentOn;
    }

    public int getReadId() {
        return readId;
    }

    public void setReadId(int readId) {
        this.readId = readId;
    }
}
