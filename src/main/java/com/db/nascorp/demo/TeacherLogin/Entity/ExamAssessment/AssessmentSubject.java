/*
 * Wraps the subjects response so Gson can read its top-level "data" object into an
 * AssessmentSubjectData.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssessmentSubject implements Serializable {

    /**
     * Stays null when the JSON has no "data" key.
     */
    @SerializedName("data")
    private AssessmentSubjectData data;

    public AssessmentSubjectData getData() {
        return data;
    }

    public void setData(AssessmentSubjectData data) {
        this.data = data;
    }
}
