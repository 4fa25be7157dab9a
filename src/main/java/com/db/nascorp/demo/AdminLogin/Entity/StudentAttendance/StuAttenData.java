/*
 * Student-attendance payload: an overall total, per-section rows and an absentee list from the
 * answer, plus one field that the app sets itself. Because Serializable copies every non-transient
 * field, mDateAtten travels with the object.
 */
package com.db.nascorp.demo.AdminLogin.Entity.StudentAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StuAttenData implements Serializable {

    // Not in the server's answer: the dashboard stores the picked date here before passing it on.
    private String mDateAtten;

    /**
     * Null when the answer has no "total" key.
     */
    @SerializedName("total")
    private StudentAttTotal total;

    /**
     * Each of the two lists is null, not empty, when its key is missing, so check it before
     * iterating.
     */
    @SerializedName("sections")
    private List<StudentAttSections> sections;

    @SerializedName("absentees")
    private List<AbsentStudents> absentees;

    public String getmDateAtten() {
        return mDateAtten;
    }

    public void setmDateAtten(String mDateAtten) {
        this.mDateAtten = mDateAtten;
    }

    public StudentAttTotal getTotal() {
        return total;
    }

    public void setTotal(StudentAttTotal total) {
        this.total = total;
    }

    public List<StudentAttSections> getSections() {
        return sections;
    }

    public void setSections(List<StudentAttSections> sections) {
        this.sections = sections;
    }

    public List<AbsentStudents> getAbsentees() {
        return absentees;
    }

    public void setAbsentees(List<AbsentStudents> absentees) {
        this.absentees = absentees;
    }
}
