/*
 * Gson model for a data object made of ayObj, a students list and an editable flag.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment;

import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.AttendanceStatuses;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssessmentStudentsData implements Serializable {

    /**
     * Parsed with the Classes model.
     */
    @SerializedName("ayObj")
    private Classes ayObj;

    /**
     * Students reuse AttendanceStatuses, so each student entry has that class's fields.
     */
    @SerializedName("students")
    private List<AttendanceStatuses> students;

    /**
     * A primitive, so it reads false when the key is missing.
     */
    @SerializedName("editable")
    private boolean editable;

    public Classes getAyObj() {
        return ayObj;
    }

    public void setAyObj(Classes ayObj) {
        this.ayObj = ayObj;
    }

    public List<AttendanceStatuses> getStudents() {
        return students;
    }

    public void setStudents(List<AttendanceStatuses> students) {
        this.students = students;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
