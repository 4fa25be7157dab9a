/*
 * Outer wrapper of a gate-pass answer: Gson maps the "data" object into GatePassDetailsData, and a
 * missing key leaves getData null.
 */
package com.db.nascorp.demo.AdminLogin.Entity.GatePass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GatePassDetails implements Serializable {

    @SerializedName("data")
    private GatePassDetailsData data;

    public GatePassDetailsData getData() {
        return data;
    }

    public void setData(GatePassDetailsData data) {
        this.data = data;
    }
}
