/*
 * Gson fills the id, title, message, sentOn and read fields from their keys. It keeps msgObj as an
 * untyped JsonObject tree, so whatever keys the server puts there survive parsing.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Notification;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * One notification. Not Serializable: msgObj is a Gson tree; screens pass its fields instead.
 */
public class AllNotificationData {

    @SerializedName("noteId")
    private int noteId;

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    /**
     * Kept as the raw text from "sentOn"; no date parsing happens here.
     */
    @SerializedName("sentOn")
    private String sentOn;

    /**
     * Primitive boolean, so an absent "read" key gives false.
     */
    @SerializedName("read")
    private boolean read;

    /**
     * Reading a member of this tree with get() returns null when that key is absent, so each
     * lookup needs a null or has() check.
     */
    @SerializedName("msgObj")
    private JsonObject msgObj;

    public int getNoteId() {
        return noteId;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSentOn() {
        return sentOn;
    }

    public void setSentOn(String sentOn) {
        this.sentOn = sentOn;
    }

    /**
     * The getter uses the get prefix rather than is. Gson binds through the field and ignores
     * accessor names.
     */
    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public JsonObject getMsgObj() {
        return msgObj;
    }

    public void setMsgObj(JsonObject msgObj) {
        this.msgObj = msgObj;
    }
}
