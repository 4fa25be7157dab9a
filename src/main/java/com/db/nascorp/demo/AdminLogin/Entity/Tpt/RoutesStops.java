/*
 * Gson-mapped stop record with its own id, a routeId and a display name. Absent int keys read as 0
 * and an absent name as null, and nothing here checks that routeId matches any route.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoutesStops implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("routeId")
    private int routeId;

    @SerializedName("name")
    private String name;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
