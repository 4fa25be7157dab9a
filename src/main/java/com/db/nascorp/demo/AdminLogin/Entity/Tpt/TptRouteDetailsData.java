/*
 * Pairs two decoded lists for a route: TptRouteVehicles entries from the routeVehicles key and
 * RoutePickups entries from routePickups. Both getters return the stored lists unchanged. Java
 * serialization of an instance also needs those element types to be Serializable.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TptRouteDetailsData implements Serializable {
    @SerializedName("routeVehicles")
    private List<TptRouteVehicles> routeVehicles;
    @SerializedName("routePickups")
    private List<RoutePickups> routePickups;

    public List<TptRouteVehicles> getRouteVehicles() {
        return routeVehicles;
    }

    public void setRouteVehicles(List<TptRouteVehicles> routeVehicles) {
        this.routeVehicles = routeVehicles;
    }

    public List<RoutePickups> getRoutePickups() {
        return routePickups;
    }

    public void setRoutePickups(List<RoutePickups> routePickups) {
        this.routePickups = routePickups;
    }
}
