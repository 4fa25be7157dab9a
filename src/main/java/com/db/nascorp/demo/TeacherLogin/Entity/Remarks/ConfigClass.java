/*
 * Holds one remarks configuration entry with an int id, a name, a class_id and a full_name; the
 * same type serves classes, sections, categories and types.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.Remarks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfigClass implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * Set only for entries whose JSON carries "class_id"; elsewhere it stays 0.
     */
    @SerializedName("class_id")
    private int class_id;

    /**
     * Separate from name; both are stored as given, with no joining done here.
     */
    @SerializedName("full_name")
    private String full_name;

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

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }
}
