/*
 * Wraps the top-level "data" object of a remarks response as EmpAdmRemarkData; a missing key
 * leaves getData null.
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpRemarks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmpAdmRemark implements Serializable {

    @SerializedName("data")
    private EmpAdmRemarkData data;

    public EmpAdmRemarkData getData() {
        return data;
    }

    public void setData(EmpAdmRemarkData data) {
        this.data = data;
    }
}
