/*
 * Holds the "students" array of the student search reply.
 */
package com.db.nascorp.demo.VisitorLogin.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StuFtsData implements Serializable {

    /**
     * Null when the key is missing, and empty when the array is empty, so check both.
     */
    @SerializedName("students")
    private List<StudentsFtsDetails> students;

    public List<StudentsFtsDetails> getStudents() {
        return students;
    }

    public void setStudents(List<StudentsFtsDetails> students) {
        this.students = students;
    }
}
