/*
 * Wraps the JSON "data" object as one ClassBroadcastData holding the cursor, hn and the message
 * list. It is null when the key is absent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.ClassBroadCast;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClassBroadcast implements Serializable {

    @SerializedName("data")
    private ClassBroadcastData data;

    public ClassBroadcastData getData() {
        return data;
    }

    public void setData(ClassBroadcastData data) {
        this.data = data;
    }
}
