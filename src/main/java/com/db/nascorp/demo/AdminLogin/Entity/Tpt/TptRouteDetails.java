/*
 * Outer response wrapper that Gson fills from the JSON object's data key; getData returns null
 * when that key is absent.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TptRouteDetails implements Serializable {

    @SerializedName("data")
    private TptRouteDetailsData data;

    public TptRouteDetailsData getData() {
        return data;
    }

    public void setData(TptRouteDetailsData data) {
        this.data = data;
    }
}
