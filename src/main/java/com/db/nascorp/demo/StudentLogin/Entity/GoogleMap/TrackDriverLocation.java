/*
 * Wraps a TrackDriverLocationData object found under the JSON key "data"; the field is null when
 * that key is absent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.GoogleMap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrackDriverLocation implements Serializable {

    @SerializedName("data")
    private TrackDriverLocationData data;

    public TrackDriverLocationData getData() {
        return data;
    }

    public void setData(TrackDriverLocationData data) {
        this.data = data;
    }
}
