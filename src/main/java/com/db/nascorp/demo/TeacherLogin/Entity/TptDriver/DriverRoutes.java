/*
 * Wraps a response whose data key Gson maps to DriverRoutesData, which holds the routes list.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TptDriver;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DriverRoutes implements Serializable {

    @SerializedName("data")
    private DriverRoutesData data;

    public DriverRoutesData getData() {
        return data;
    }

    public void setData(DriverRoutesData data) {
        this.data = data;
    }
}
