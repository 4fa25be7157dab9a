/*
 * Outer wrapper of a lesson-plan answer; Gson maps its "data" object into AdmLessonPlanData, and
 * getData is null if the key is absent.
 */
package com.db.nascorp.demo.AdminLogin.Entity.LessonPlan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdmLessonPlan implements Serializable {

    @SerializedName("data")
    private AdmLessonPlanData data;

    public AdmLessonPlanData getData() {
        return data;
    }

    public void setData(AdmLessonPlanData data) {
        this.data = data;
    }
}
