/*
 * Wraps a date-wise fee response: a numeric status beside the data object.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeeDateWise implements Serializable {

    /**
     * status is a primitive int, so a missing status reads as 0 rather than null.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("data")
    private FeeDateWiseData data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public FeeDateWiseData getData() {
        return data;
    }

    public void setData(FeeDateWiseData data) {
        this.data = data;
    }
}
