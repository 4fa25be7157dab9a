/*
 * Wraps a response whose data key Gson maps to DriverRoutesStopsData. getData is null when the key
 * is absent.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TptDriver;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DriverRoutesStops implements Serializable {

    @SerializedName("data")
    private DriverRoutesStopsData data;

    public DriverRoutesStopsData getData() {
        return data;
    }

    public void setData(DriverRoutesStopsData data) {
        this.data = data;
    }
}
