/*
 * Wraps the top-level "data" object of a mode-wise fee response as AdmFeeModeWiseData.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdmFeeModeWise implements Serializable {

    @SerializedName("data")
    private AdmFeeModeWiseData data;

    public AdmFeeModeWiseData getData() {
        return data;
    }

    public void setData(AdmFeeModeWiseData data) {
        this.data = data;
    }
}
