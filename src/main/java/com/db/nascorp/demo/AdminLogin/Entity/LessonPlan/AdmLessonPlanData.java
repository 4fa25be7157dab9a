/*
 * Lesson-plan payload: a list of id-name pairs, two chart summaries and subject rows that name
 * teachers. Both summaries share the TeacherWiseSummary shape, so code that reads one can read the
 * other.
 */
package com.db.nascorp.demo.AdminLogin.Entity.LessonPlan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdmLessonPlanData implements Serializable {

    /**
     * Each entry is a Classes id-name pair taken from the "tchSec" array.
     */
    @SerializedName("tchSec")
    private List<Classes> tchSec;

    @SerializedName("teacherWiseSummary")
    private TeacherWiseSummary teacherWiseSummary;

    /**
     * The same type as teacherWiseSummary but a separate JSON key; the two are filled
     * independently and may differ in axis length.
     */
    @SerializedName("classWiseSummary")
    private TeacherWiseSummary classWiseSummary;

    @SerializedName("subTchArr")
    private List<SubTchArr> subTchArr;

    public List<Classes> getTchSec() {
        return tchSec;
    }

    public void setTchSec(List<Classes> tchSec) {
        this.tchSec = tchSec;
    }

    public TeacherWiseSummary getTeacherWiseSummary() {
        return teacherWiseSummary;
    }

    public void setTeacherWiseSummary(TeacherWiseSummary teacherWiseSummary) {
        this.teacherWiseSummary = teacherWiseSummary;
    }

    public TeacherWiseSummary getClassWiseSummary() {
        return classWiseSummary;
    }

    public void setClassWiseSummary(TeacherWiseSummary classWiseSummary) {
        this.classWiseSummary = classWiseSummary;
    }

    public List<SubTchArr> getSubTchArr() {
        return subTchArr;
    }

    public void setSubTchArr(List<SubTchArr> subTchArr) {
        this.subTchArr = subTchArr;
    }
}
