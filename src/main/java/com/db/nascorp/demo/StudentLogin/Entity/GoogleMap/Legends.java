/*
 * Four string fields read from JSON: dataField, latitude, longitude and deviceIdField. The
 * coordinates stay as text, unlike LocationData, which stores them as doubles.
 */
package com.db.nascorp.demo.StudentLogin.Entity.GoogleMap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Legends implements Serializable {

    @SerializedName("dataField")
    private String dataField;

    /**
     * As Strings, latitude and longitude must be parsed by the caller before any numeric use; a
     * null or unparsable value fails only at that point.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    /**
     * The key keeps the Field suffix, so the JSON must use "deviceIdField" exactly.
     */
    @SerializedName("deviceIdField")
    private String deviceIdField;

    public String getDataField() {
        return dataField;
    }

    public void setDataField(String dataField) {
        this.dataField = dataField;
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

    public String getDeviceIdField() {
        return deviceIdField;
    }

    public void setDeviceIdField(String deviceIdField) {
        this.deviceIdField = deviceIdField;
    }
}
