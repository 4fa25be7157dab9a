/*
 * Carries two decoded lists, RouteVehicles entries from the routeVehicles key and RoutesStops
 * entries from the routesStops key. The getters return the lists directly, and either one is null
 * when its key is missing.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TptStudentsMasterData implements Serializable {
    @SerializedName("routeVehicles")
    private List<RouteVehicles> routeVehicles;
    @SerializedName("routesStops")
    private List<RoutesStops> routesStops;

    public List<RouteVehicles> getRouteVehicles() {
        return routeVehicles;
    }

    public void setRouteVehicles(List<RouteVehicles> routeVehicles) {
        this.routeVehicles = routeVehicles;
    }

    public List<RoutesStops> getRoutesStops() {
        return routesStops;
    }

    public void setRoutesStops(List<RoutesStops> routesStops) {
        this.routesStops = routesStops;
    }
}
