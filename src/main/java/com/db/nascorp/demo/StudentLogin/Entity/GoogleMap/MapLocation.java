/*
 * Carries two lists from one JSON object: "object" holds LocationData entries with numeric
 * coordinates, and "response" holds MapLocationDataResponse entries with text coordinates. Either
 * list is null when its key is absent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.GoogleMap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MapLocation implements Serializable {

    @SerializedName("object")
    private List<LocationData> object;

    @SerializedName("response")
    private List<MapLocationDataResponse> response;

    public List<LocationData> getObject() {
        return object;
    }

    public void setObject(List<LocationData> object) {
        this.object = object;
    }

    public List<MapLocationDataResponse> getResponse() {
        return response;
    }

    public void setResponse(List<MapLocationDataResponse> response) {
        this.response = response;
    }
}
