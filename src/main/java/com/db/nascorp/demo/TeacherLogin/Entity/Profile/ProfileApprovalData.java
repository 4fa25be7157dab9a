/*
 * Same cursor and hn shape as MyStudentData, but its students are StudentsApproval records.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.Profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProfileApprovalData implements Serializable {

    /**
     * Defaults to 0 when absent.
     */
    @SerializedName("cursor")
    private int cursor;

    /**
     * Defaults to false when absent.
     */
    @SerializedName("hn")
    private boolean hn;

    /**
     * Null rather than empty when the "students" array is missing.
     */
    @SerializedName("students")
    private List<StudentsApproval> students;

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean isHn() {
        return hn;
    }

    public void setHn(boolean hn) {
        this.hn = hn;
    }

    public List<StudentsApproval> getStudents() {
        return students;
    }

    public void setStudents(List<StudentsApproval> students) {
        this.students = students;
    }
}
