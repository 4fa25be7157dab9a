/*
 * Holds one subject entry with a name and class_id and section_id values, exposed through plain
 * accessors.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Subjects implements Serializable {

    /**
     * The first field is a boxed Integer and may be null. class_id and section_id are primitive
     * int and fall back to 0 when absent, so code reading this class has to handle both
     * behaviours.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("class_id")
    private int class_id;

    @SerializedName("section_id")
    private int section_id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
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

    public int getSection_id() {
        return section_id;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }
}
