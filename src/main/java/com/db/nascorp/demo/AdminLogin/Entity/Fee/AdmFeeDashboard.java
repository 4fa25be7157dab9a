/*
 * Wraps the top-level "data" object of the fee dashboard response; a missing key leaves getData
 * null.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdmFeeDashboard implements Serializable {

    @SerializedName("data")
    private AdmFeeDashboardData data;

    public AdmFeeDashboardData getData() {
        return data;
    }

    public void setData(AdmFeeDashboardData data) {
        this.data = data;
    }
}
