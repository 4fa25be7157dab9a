/*
 * Holds only an "id" string, read as text even when the JSON gives a number.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Notification;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MsgObj implements Serializable {

    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
