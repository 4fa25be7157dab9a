/*
 * Wraps the top-level "data" array of a salary response as EmpSalaryData rows; a missing "data"
 * key leaves the list null rather than empty.
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EmpSalary implements Serializable {

    @SerializedName("data")
    private List<EmpSalaryData> data;

    public List<EmpSalaryData> getData() {
        return data;
    }

    public void setData(List<EmpSalaryData> data) {
        this.data = data;
    }
}
