/*
 * Pairs two Route_id objects, each an id and a name, read from the route_id and vehicle_id keys.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RouteVehicleData implements Serializable {

    @SerializedName("route_id")
    private Route_id route_id;

    /**
     * The vehicle value uses the same Route_id type, so it is read with the same id and name keys.
     */
    @SerializedName("vehicle_id")
    private Route_id vehicle_id;

    public Route_id getRoute_id() {
        return route_id;
    }

    public void setRoute_id(Route_id route_id) {
        this.route_id = route_id;
    }

    public Route_id getVehicle_id() {
        return vehicle_id;
    }

    public void setVehicle_id(Route_id vehicle_id) {
        this.vehicle_id = vehicle_id;
    }
}
