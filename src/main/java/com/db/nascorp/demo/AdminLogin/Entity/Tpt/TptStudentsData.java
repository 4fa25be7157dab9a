/*
 * Wraps the students key of a transport students response. getStudents returns the decoded
 * TptStudentsList entries, or null if the key is missing.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TptStudentsData implements Serializable {
    @SerializedName("students")
    private List<TptStudentsList> students;

    public List<TptStudentsList> getStudents() {
        return students;
    }

    public void setStudents(List<TptStudentsList> students) {
        this.students = students;
    }
}
