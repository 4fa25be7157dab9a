/*
 * Plain mutable holder for a per-user mute setting, with int ids and string time stamps; fields
 * start at 0 or null until set, and nothing is checked.
 */
package com.db.nascorp.demo.MyDatabase.Entity;

public class NotificationVoice {

    private int id;
    private int uid;
    /**
     * A string, not a boolean; nothing here restricts which text means muted.
     */
    private String is_mute;
    private String created_on;
    private String updated_on;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getIs_mute() {
        return is_mute;
    }

    public void setIs_mute(String is_mute) {
        this.is_mute = is_mute;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public String getUpdated_on() {
        return updated_on;
    }

    public void setUpdated_on(String updated_on) {
        this.updated_on = updated_on;
    }
}
