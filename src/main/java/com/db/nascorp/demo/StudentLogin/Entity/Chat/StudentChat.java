/*
 * Wraps the JSON "data" array as a list of ChatObj entries, kept in the array's order. The list is
 * null when the key is absent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentChat implements Serializable {

    @SerializedName("data")
    private List<ChatObj> data;

    public List<ChatObj> getData() {
        return data;
    }

    public void setData(List<ChatObj> data) {
        this.data = data;
    }
}
