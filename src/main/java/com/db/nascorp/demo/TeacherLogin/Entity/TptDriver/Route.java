/*
 * Holds one route entry with an int routeId and a route name string. A missing routeId key gives
 * 0.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TptDriver;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Route implements Serializable {

    @SerializedName("routeId")
    private int routeId;

    @SerializedName("route")
    private String route;

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }
}
