/*
 * Wraps a fee details response: an int status, which stays 0 when absent, and the data object that
 * holds the pending and collection parts.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeeDetails implements Serializable {

    @SerializedName("status")
    private int status;

    @SerializedName("data")
    private FeeDetailsData data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public FeeDetailsData getData() {
        return data;
    }

    public void setData(FeeDetailsData data) {
        this.data = data;
    }
}
