/*
 * One vehicle on a transport route: its own id, the id of its route and a registration string,
 * each from its JSON key.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RouteVehicles implements Serializable {

    /**
     * Both ids are primitive ints, so an absent key reads 0.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("routeId")
    private int routeId;

    /**
     * The JSON key spells "NO" in capitals, and Gson matches keys by exact case, so the annotation
     * must keep that spelling or the field stays null.
     */
    @SerializedName("registrationNO")
    private String registrationNO;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public String getRegistrationNO() {
        return registrationNO;
    }

    public void setRegistrationNO(String registrationNO) {
        this.registrationNO = registrationNO;
    }
}
