/*
 * Holds the "ayObj" object and the "subjects" array, both parsed as Classes records.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssessmentSubjectData implements Serializable {

    @SerializedName("ayObj")
    private Classes ayObj;

    /**
     * Each subject reuses Classes, so fields such as sections or class_id stay 0 or null when the
     * JSON leaves them out.
     */
    @SerializedName("subjects")
    private List<Classes> subjects;

    public Classes getAyObj() {
        return ayObj;
    }

    public void setAyObj(Classes ayObj) {
        this.ayObj = ayObj;
    }

    public List<Classes> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<Classes> subjects) {
        this.subjects = subjects;
    }
}
