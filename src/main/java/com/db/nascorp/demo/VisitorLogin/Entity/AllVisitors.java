/*
 * Gson wrapper around the "data" object of the all-visitors reply; Serializable, so it can be put
 * into an Intent extra.
 */
package com.db.nascorp.demo.VisitorLogin.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllVisitors implements Serializable {

    @SerializedName("data")
    private AllVisitorsData data;

    public AllVisitorsData getData() {
        return data;
    }

    public void setData(AllVisitorsData data) {
        this.data = data;
    }
}
