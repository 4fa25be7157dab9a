/*
 * Represents one term by its name and the list of activities under it, each read as a Classes
 * record.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Terms implements Serializable {

    @SerializedName("name")
    private String name;

    /**
     * Activities reuse Classes, so a field such as mm is set only when present in the JSON.
     */
    @SerializedName("activities")
    private List<Classes> activities;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Classes> getActivities() {
        return activities;
    }

    public void setActivities(List<Classes> activities) {
        this.activities = activities;
    }
}
