/*
 * Plain mutable holder for one stored notification. Besides title, message and type, it keeps the
 * account's username, password and user type, the message payload as one string, an int active
 * flag and two time stamps as strings. There is no constructor and no check, so fields start at 0
 * or null until set and any values are stored as given. Getters return exactly what was set.
 */
package com.db.nascorp.demo.MyDatabase.Entity;

public class NotificationDetails {

    private int id;
    private int uid;
    private String username;
    private String password;
    private String name;
    private String title;
    private String message;
    private String type;
    private String user_type;
    /**
     * Kept as one string, so any structure inside must be parsed by whoever reads it.
     */
    private String msgObj;
    /**
     * An int, not a boolean, so any value is accepted; nothing here says which value means active.
     */
    private int is_active;
    /**
     * Both time stamps are plain strings, so no date format is enforced.
     */
    private String created_on;
    private String upgrade_on;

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getMsgObj() {
        return msgObj;
    }

    public void setMsgObj(String msgObj) {
        this.msgObj = msgObj;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public String getUpgrade_on() {
        return upgrade_on;
    }

    public void setUpgrade_on(String upgrade_on) {
        this.upgrade_on = upgrade_on;
    }
}
