/*
 * Login counts for a chart: "categories" labels plus employee and student series. Both lists use
 * StudentLoginInfo, which holds only an Integer array, so the one type serves either group.
 */
package com.db.nascorp.demo.AdminLogin.Entity.LoginInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LoginInfoData implements Serializable {

    @SerializedName("categories")
    private String[] categories;

    /**
     * Employee series reuse StudentLoginInfo, and nothing here ties the length of their arrays to
     * the length of categories.
     */
    @SerializedName("employee")
    private List<StudentLoginInfo> employee;

    @SerializedName("student")
    private List<StudentLoginInfo> student;

    public String[] getCategories() {
        return categories;
    }

    public void setCategories(String[] categories) {
        this.categories = categories;
    }

    public List<StudentLoginInfo> getEmployee() {
        return employee;
    }

    public void setEmployee(List<StudentLoginInfo> employee) {
        this.employee = employee;
    }

    public List<StudentLoginInfo> getStudent() {
        return student;
    }

    public void setStudent(List<StudentLoginInfo> student) {
        this.student = student;
    }
}
