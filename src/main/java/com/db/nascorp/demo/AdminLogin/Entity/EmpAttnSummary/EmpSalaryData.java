/*
 * Holds one salary row as Gson reads it. The name, day counts, amount and month stay as the
 * server's text, and the image is a nested Attachments object.
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmpSalaryData implements Serializable {

    @SerializedName("empName")
    private String empName;

    /**
     * The day counts are Strings, so any arithmetic or comparison needs a parse first, and the
     * parse fails on null or non-numeric text.
     */
    @SerializedName("workingDays")
    private String workingDays;

    @SerializedName("salaryDays")
    private String salaryDays;

    /**
     * The amount text is kept exactly as sent; nothing here rounds it or handles currency.
     */
    @SerializedName("actAmt")
    private String actAmt;

    @SerializedName("month")
    private String month;

    @SerializedName("image")
    private Attachments image;

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getWorkingDays() {
        return workingDays;
    }

    public void setWorkingDays(String workingDays) {
        this.workingDays = workingDays;
    }

    public String getSalaryDays() {
        return salaryDays;
    }

    public void setSalaryDays(String salaryDays) {
        this.salaryDays = salaryDays;
    }

    public String getActAmt() {
        return actAmt;
    }

    public void setActAmt(String actAmt) {
        this.actAmt = actAmt;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public Attachments getImage() {
        return image;
    }

    public void setImage(Attachments image) {
        this.image = image;
    }
}
