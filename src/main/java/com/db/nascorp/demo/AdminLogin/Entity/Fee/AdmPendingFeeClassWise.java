/*
 * Wraps the top-level "data" object of a class-wise pending fee response as PendingFeeData.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdmPendingFeeClassWise implements Serializable {

    @SerializedName("data")
    private PendingFeeData data;

    public PendingFeeData getData() {
        return data;
    }

    public void setData(PendingFeeData data) {
        this.data = data;
    }
}
