/*
 * Records one period of a student's transport assignment as Gson decodes it: a fromDate to toDate
 * span, plus the route, vehicle and stop used for pickup and for drop. Pickup and drop are stored
 * independently, so one entry can name a different route, vehicle or stop for each direction.
 * Every field except id stays a raw string, and the class neither parses dates nor checks that
 * fromDate comes before toDate.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StuRouteHistory implements Serializable {
    /**
     * Dates are kept as server text. Sorting them as strings gives date order only if that text
     * format happens to sort that way.
     */
    @SerializedName("fromDate")
    private String fromDate;
    @SerializedName("toDate")
    private String toDate;
    /**
     * Each direction's route, vehicle and stop come from separate keys, so any one of them can be
     * null while the others are set.
     */
    @SerializedName("pickRoute")
    private String pickRoute;
    @SerializedName("pickVehicle")
    private String pickVehicle;
    @SerializedName("pickStop")
    private String pickStop;
    @SerializedName("dropRoute")
    private String dropRoute;
    @SerializedName("dropVehicle")
    private String dropVehicle;
    @SerializedName("dropStop")
    private String dropStop;
    /**
     * This is a primitive int, so an absent id decodes as 0.
     */
    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getDropRoute() {
        return dropRoute;
    }

    public void setDropRoute(String dropRoute) {
        this.dropRoute = dropRoute;
    }

    public String getPickVehicle() {
        return pickVehicle;
    }

    public void setPickVehicle(String pickVehicle) {
        this.pickVehicle = pickVehicle;
    }

    public String getDropStop() {
        return dropStop;
    }

    public void setDropStop(String dropStop) {
        this.dropStop = dropStop;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getPickRoute() {
        return pickRoute;
    }

    public void setPickRoute(String pickRoute) {
        this.pickRoute = pickRoute;
    }

    public String getDropVehicle() {
        return dropVehicle;
    }

    public void setDropVehicle(String dropVehicle) {
        this.dropVehicle = dropVehicle;
    }

    public String getPickStop() {
        return pickStop;
    }

    public void setPickStop(String pickStop) {
        this.pickStop = pickStop;
    }
}
