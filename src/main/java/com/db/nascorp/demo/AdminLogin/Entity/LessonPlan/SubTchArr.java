/*
 * One subject row of the lesson-plan view, with the subject name and the teacher names taken from
 * their JSON keys. The teacher names arrive as one string, not a list, so any splitting is left to
 * the reader.
 */
package com.db.nascorp.demo.AdminLogin.Entity.LessonPlan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubTchArr implements Serializable {

    @SerializedName("subName")
    private String subName;

    @SerializedName("tchNames")
    private String tchNames;

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getTchNames() {
        return tchNames;
    }

    public void setTchNames(String tchNames) {
        this.tchNames = tchNames;
    }
}
