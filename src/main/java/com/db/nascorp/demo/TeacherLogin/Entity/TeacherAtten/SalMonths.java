/*
 * Holds one month's salary entry mapped by Gson from JSON keys, with plain accessors that store
 * and return values unchanged.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAtten;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SalMonths implements Serializable {

    /**
     * Both identifiers are boxed Integer, so a missing key gives null rather than 0. Unboxing
     * either one into an int then throws NullPointerException.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("monthlyId")
    private Integer monthlyId;

    @SerializedName("month")
    private String month;

    /**
     * Month, year and salary stay as strings exactly as received. Salary is never parsed into a
     * number here.
     */
    @SerializedName("year")
    private String year;

    @SerializedName("salary")
    private String salary;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMonthlyId() {
        return monthlyId;
    }

    public void setMonthlyId(Integer monthlyId) {
        this.monthlyId = monthlyId;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }
}
