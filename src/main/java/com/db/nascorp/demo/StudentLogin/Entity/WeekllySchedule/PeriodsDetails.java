/*
 * Describes one cell of a weekly timetable as read from JSON: subject, subjects, employees and
 * section name, all strings.
 */
package com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PeriodsDetails implements Serializable {

    /**
     * subject and subjects come from two different keys and are stored separately; the class
     * neither combines them nor picks one.
     */
    @SerializedName("subject")
    private String subject;

    @SerializedName("subjects")
    private String subjects;

    /**
     * A single string, not a list, even though the key is plural.
     */
    @SerializedName("employees")
    private String employees;

    @SerializedName("secName")
    private String secName;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubjects() {
        return subjects;
    }

    public void setSubjects(String subjects) {
        this.subjects = subjects;
    }

    public String getEmployees() {
        return employees;
    }

    public void setEmployees(String employees) {
        this.employees = employees;
    }

    public String getSecName() {
        return secName;
    }

    public void setSecName(String secName) {
        this.secName = secName;
    }
}
