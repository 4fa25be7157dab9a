/*
 * Wrapper that Gson fills from a response's data object; a missing data key leaves getData
 * returning null.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TptStuRouteHistory implements Serializable {

    @SerializedName("data")
    private RouteHistoryData data;

    public RouteHistoryData getData() {
        return data;
    }

    public void setData(RouteHistoryData data) {
        this.data = data;
    }
}
