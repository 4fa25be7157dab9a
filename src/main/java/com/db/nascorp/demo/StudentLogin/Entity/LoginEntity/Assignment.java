/*
 * Groups four lists read from one JSON object: classes, sections and types as AllSections entries,
 * and subjects as Subjects from the TeacherLogin package. Each list is null when its key is
 * absent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork.Subjects;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Assignment implements Serializable {

    @SerializedName("classes")
    private List<AllSections> classes;

    @SerializedName("sections")
    private List<AllSections> sections;

    /**
     * Subjects comes from the TeacherLogin package, so changes to that class change how this list
     * parses.
     */
    @SerializedName("subjects")
    private List<Subjects> subjects;

    /**
     * Reuses AllSections, so each entry carries id, name and class_id, and class_id reads 0
     * wherever the JSON omits it.
     */
    @SerializedName("types")
    private List<AllSections> types;

    public List<AllSections> getClasses() {
        return classes;
    }

    public void setClasses(List<AllSections> classes) {
        this.classes = classes;
    }

    public List<AllSections> getSections() {
        return sections;
    }

    public void setSections(List<AllSections> sections) {
        this.sections = sections;
    }

    public List<Subjects> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<Subjects> subjects) {
        this.subjects = subjects;
    }

    public List<AllSections> getTypes() {
        return types;
    }

    public void setTypes(List<AllSections> types) {
        this.types = types;
    }
}
