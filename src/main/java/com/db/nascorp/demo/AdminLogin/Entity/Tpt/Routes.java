/*
 * Gson-mapped route entry holding an int id and a route_no string; if the JSON lacks id it stays
 * 0, and a missing route_no stays null.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Routes implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("route_no")
    private String route_no;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoute_no() {
        return route_no;
    }

    public void setRoute_no(String route_no) {
        this.route_no = route_no;
    }
}
