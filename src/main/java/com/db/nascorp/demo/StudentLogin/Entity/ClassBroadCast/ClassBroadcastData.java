/*
 * Holds an int cursor, the boolean hn and a list of ClassBroadcastMessage entries, all parsed by
 * Gson from one JSON object.
 */
package com.db.nascorp.demo.StudentLogin.Entity.ClassBroadCast;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ClassBroadcastData implements Serializable {

    /**
     * Primitive int, so an absent "cursor" reads as 0. A value above 2147483647 makes Gson fail
     * with a syntax error rather than wrap around.
     */
    @SerializedName("cursor")
    private int cursor;

    @SerializedName("hn")
    private boolean hn;

    @SerializedName("messages")
    private List<ClassBroadcastMessage> messages;

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean isHn() {
        return hn;
    }

    public void setHn(boolean hn) {
        this.hn = hn;
    }

    public List<ClassBroadcastMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<ClassBroadcastMessage> messages) {
        this.messages = messages;
    }
}
