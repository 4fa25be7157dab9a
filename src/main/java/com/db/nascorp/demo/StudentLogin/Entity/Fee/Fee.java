/*
 * Wraps the JSON "data" object as one FeeData holding sessions, months, due and paid details. It
 * is null when absent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Fee implements Serializable {

    @SerializedName("data")
    private FeeData data;

    public FeeData getData() {
        return data;
    }

    public void setData(FeeData data) {
        this.data = data;
    }
}
