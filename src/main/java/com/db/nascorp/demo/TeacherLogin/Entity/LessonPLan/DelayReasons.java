/*
 * Holds one delay reason entry: an int id and a name read from the JSON by Gson.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.LessonPLan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DelayReasons implements Serializable {

    /**
     * A missing "id" key leaves 0.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
