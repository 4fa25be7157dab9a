/*
 * Wraps a response whose data key holds an EmpAttnSummaryData object, and unlike its sibling
 * entities it does not implement Serializable.
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary;

import com.google.gson.annotations.SerializedName;


public class EmpAttnSummary {

    @SerializedName("data")
    private EmpAttnSummaryData data;

    public EmpAttnSummaryData getData() {
        return data;
    }

    public void setData(EmpAttnSummaryData data) {
        this.data = data;
    }
}
