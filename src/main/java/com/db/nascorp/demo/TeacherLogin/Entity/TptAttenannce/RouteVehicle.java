/*
 * Wraps a response whose data key is an array of RouteVehicleData pairs. getData returns null when
 * the key is missing.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RouteVehicle implements Serializable {

    @SerializedName("data")
    private List<RouteVehicleData> data;

    public List<RouteVehicleData> getData() {
        return data;
    }

    public void setData(List<RouteVehicleData> data) {
        this.data = data;
    }
}
