/*
 * Pairs the "ayObj" record with a list of Terms, each of which carries its own activities.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssessmentTermsData implements Serializable {

    @SerializedName("ayObj")
    private Classes ayObj;

    /**
     * Null, not empty, when the JSON lacks a "terms" array, so callers check it before iterating.
     */
    @SerializedName("terms")
    private List<Terms> terms;

    public Classes getAyObj() {
        return ayObj;
    }

    public void setAyObj(Classes ayObj) {
        this.ayObj = ayObj;
    }

    public List<Terms> getTerms() {
        return terms;
    }

    public void setTerms(List<Terms> terms) {
        this.terms = terms;
    }
}
