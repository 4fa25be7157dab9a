/*
 * One vehicle entry with a vehicle string, and latitude and longitude kept as strings; MapLocation
 * collects these under "response".
 */
package com.db.nascorp.demo.StudentLogin.Entity.GoogleMap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapLocationDataResponse implements Serializable {

    @SerializedName("vehicle")
    private String vehicle;

    /**
     * Text coordinates need parsing before numeric use; an absent key leaves null here, not 0.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
