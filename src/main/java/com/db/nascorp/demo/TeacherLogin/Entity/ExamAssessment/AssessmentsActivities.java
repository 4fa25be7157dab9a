/*
 * Wraps the activities response; Gson reads "data" into an AssessmentsActivitiesData.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssessmentsActivities implements Serializable {

    /**
     * Left null when "data" is absent from the JSON.
     */
    @SerializedName("data")
    private AssessmentsActivitiesData data;

    public AssessmentsActivitiesData getData() {
        return data;
    }

    public void setData(AssessmentsActivitiesData data) {
        this.data = data;
    }
}
