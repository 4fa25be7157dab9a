/*
 * Carries the "ayObj" record and three lists from the same response, all parsed as Classes.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssessmentsActivitiesData implements Serializable {

    @SerializedName("ayObj")
    private Classes ayObj;

    /**
     * Each entry can hold nested sections, because Classes has a List<Classes> field of that name.
     */
    @SerializedName("classes")
    private List<Classes> classes;

    /**
     * Parsed independently of classes; nothing in this class relates the two lists or keeps them
     * in step.
     */
    @SerializedName("filterClasses")
    private List<Classes> filterClasses;

    /**
     * Year entries reuse Classes too, so their class_id and section_id stay 0 unless the JSON sets
     * them.
     */
    @SerializedName("academicYears")
    private List<Classes> academicYears;

    public Classes getAyObj() {
        return ayObj;
    }

    public void setAyObj(Classes ayObj) {
        this.ayObj = ayObj;
    }

    public List<Classes> getClasses() {
        return classes;
    }

    public void setClasses(List<Classes> classes) {
        this.classes = classes;
    }

    public List<Classes> getFilterClasses() {
        return filterClasses;
    }

    public void setFilterClasses(List<Classes> filterClasses) {
        this.filterClasses = filterClasses;
    }

    public List<Classes> getAcademicYears() {
        return academicYears;
    }

    public void setAcademicYears(List<Classes> academicYears) {
        this.academicYears = academicYears;
    }
}
