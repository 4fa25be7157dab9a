/*
 * Wraps a fee-summary answer for Gson: an integer "status" key sits beside a "data" object, which
 * Gson maps into FeeSummary.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

public class FeeSummaryData {

    /**
     * A missing "status" key leaves this at 0, which reads the same as a real 0.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("data")
    private FeeSummary data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public FeeSummary getData() {
        return data;
    }

    public void setData(FeeSummary data) {
        this.data = data;
    }
}
