/*
 * One vehicle position from the BwsRoot list: an imeino string, plus latitude and longitude kept
 * as strings.
 */
package com.db.nascorp.demo.StudentLogin.Entity.GoogleMap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VehicleData implements Serializable {

    /**
     * The key is lower-case "imeino", unlike the "IMEI" key that AuthUser reads, so the two are
     * not interchangeable in JSON.
     */
    @SerializedName("imeino")
    private String imeino;

    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    public String getImeino() {
        return imeino;
    }

    public void setImeino(String imeino) {
        this.imeino = imeino;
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
