/*
 * Each of the three values is a string under a key equal to its field name, m prefix included.
 * Because the annotation fixes the key, renaming a field keeps JSON already saved readable, while
 * changing an annotation value makes older saved JSON load with that field null.
 */
package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The logged-in user's id, type and name, kept as Gson in the pref "LoginTypeJSON_Obj" to route
 * notification taps.
 */
public class NotificationLoginDetails implements Serializable {

    @SerializedName("mUser_id")
    private String mUser_id;

    @SerializedName("mUser_type")
    private String mUser_type;

    @SerializedName("mUser_name")
    private String mUser_name;

    public String getmUser_id() {
        return mUser_id;
    }

    public void setmUser_id(String mUser_id) {
        this.mUser_id = mUser_id;
    }

    public String getmUser_type() {
        return mUser_type;
    }

    public void setmUser_type(String mUser_type) {
        this.mUser_type = mUser_type;
    }

    public String getmUser_name() {
        return mUser_name;
    }

    public void setmUser_name(String mUser_name) {
        this.mUser_name = mUser_name;
    }
}
