/*
 * Holds one attendance status entry read by Gson. It contains an int id, a name, a nested
 * EnrollmentNo object, a marks string and an inactive flag, all exposed through plain accessors.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance;

import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.EnrollmentNo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttendanceStatuses implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * This key is read as an EnrollmentNo object, not a string. Gson fails the whole parse if a
     * plain string arrives here, so the JSON value must be an object or null.
     */
    @SerializedName("enrollmentNo")
    private EnrollmentNo enrollmentNo;

    @SerializedName("marks")
    private String marks;

    /**
     * A missing inactive key leaves false, so an entry counts as active unless the JSON says
     * otherwise.
     */
    @SerializedName("inactive")
    private boolean inactive;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public EnrollmentNo getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setEnrollmentNo(EnrollmentNo enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public boolean isInactive() {
        return inactive;
    }

    public void setInactive(boolean inactive) {
        this.inactive = inactive;
    }
}
