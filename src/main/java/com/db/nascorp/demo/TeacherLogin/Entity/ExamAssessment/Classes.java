/*
 * Serves as one general record for classes, sections, subjects, activities and the "ayObj" object;
 * each JSON shape fills only the keys it carries and leaves the rest at 0 or null.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Classes implements Serializable {

    /**
     * A missing numeric key leaves 0, so a 0 here cannot be told apart from an absent id.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * Recursive: an entry may hold child Classes under "sections"; null when the key is absent.
     */
    @SerializedName("sections")
    private List<Classes> sections;

    @SerializedName("class_id")
    private int class_id;

    /**
     * Read as an int, so a fractional JSON number under "mm" makes Gson parsing fail.
     */
    @SerializedName("mm")
    private int mm;

    @SerializedName("section_id")
    private int section_id;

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

    public List<Classes> getSections() {
        return sections;
    }

    public void setSections(List<Classes> sections) {
        this.sections = sections;
    }

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public int getMm() {
        return mm;
    }

    public void setMm(int mm) {
        this.mm = mm;
    }

    public int getSection_id() {
        return section_id;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }
}
