/*
 * Wraps the terms response; Gson reads its "data" object into an AssessmentTermsData.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssessmentTerms implements Serializable {

    /**
     * Null if the response has no "data" key.
     */
    @SerializedName("data")
    private AssessmentTermsData data;

    public AssessmentTermsData getData() {
        return data;
    }

    public void setData(AssessmentTermsData data) {
        this.data = data;
    }
}
