/*
 * Gson wrapper around the "data" object that holds one visitor.
 */
package com.db.nascorp.demo.VisitorLogin.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VisitorDetails implements Serializable {

    @SerializedName("data")
    private VisitorDetailsData data;

    public VisitorDetailsData getData() {
        return data;
    }

    public void setData(VisitorDetailsData data) {
        this.data = data;
    }
}
