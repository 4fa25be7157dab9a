/*
 * Carries a cursor value, the hn flag, and lists of Students and Employees from one response.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.MyStudent;

import com.db.nascorp.demo.AdminLogin.Entity.StudentInfo.Employees;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyStudentData implements Serializable {

    /**
     * An int read from "cursor"; 0 when the key is absent.
     */
    @SerializedName("cursor")
    private int cursor;

    /**
     * Left false when "hn" is missing from the JSON.
     */
    @SerializedName("hn")
    private boolean hn;

    @SerializedName("students")
    private List<Students> students;

    /**
     * Employees use the admin package's entity; both lists are null, not empty, when their keys
     * are absent.
     */
    @SerializedName("employees")
    private List<Employees> employees;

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

    public List<Students> getStudents() {
        return students;
    }

    public void setStudents(List<Students> students) {
        this.students = students;
    }

    public List<Employees> getEmployees() {
        return employees;
    }

    public void setEmployees(List<Employees> employees) {
        this.employees = employees;
    }
}
