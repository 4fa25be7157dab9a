/*
 * Response wrapper whose data key holds a TransportDetailsData; a missing key leaves getData
 * returning null.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransportDetails implements Serializable {

    @SerializedName("data")
    private TransportDetailsData data;

    public TransportDetailsData getData() {
        return data;
    }

    public void setData(TransportDetailsData data) {
        this.data = data;
    }
}
