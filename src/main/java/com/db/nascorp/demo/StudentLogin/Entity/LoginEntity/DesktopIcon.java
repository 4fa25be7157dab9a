/*
 * One icon entry with a code, a name and an array of notification type strings, each filled from
 * the matching JSON key.
 */
package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DesktopIcon implements Serializable {

    @SerializedName("code")
    private String code;

    @SerializedName("name")
    private String name;

    /**
     * A String array rather than a List, and null when the key is absent. The getter returns this
     * same array, so writing to it changes this object.
     */
    @SerializedName("notificationType")
    private String[] notificationType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String[] notificationType) {
        this.notificationType = notificationType;
    }
}
