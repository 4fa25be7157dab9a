/*
 * Response wrapper around the object under data; getData is null when the response has no data
 * key.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransportRequest implements Serializable {

    @SerializedName("data")
    private TransportRequestData data;

    public TransportRequestData getData() {
        return data;
    }

    public void setData(TransportRequestData data) {
        this.data = data;
    }
}
