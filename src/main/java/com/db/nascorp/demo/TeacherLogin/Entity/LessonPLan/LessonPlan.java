package com.db.nascorp.demo.TeacherLogin.Entity.LessonPLan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The lesson-plan response held in TchLessonPlanActivity.mLessonPlanObj; the tab fragments read its
 * data.
 */
public class LessonPlan implements Serializable {

    /**
     * Null when the response has no "data" key, and every list is reached through it.
     */
    @SerializedName("data")
    private LessonPlanData data;

    public LessonPlanData getData() {
        return data;
    }

    public void setData(LessonPlanData data) {
        this.data = data;
    }
}
