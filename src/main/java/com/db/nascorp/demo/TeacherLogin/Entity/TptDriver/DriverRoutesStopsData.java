/*
 * Holds the stops array as a list of Stop entries, each carrying its own student list. The list is
 * null when the key is missing.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TptDriver;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DriverRoutesStopsData implements Serializable {

    @SerializedName("stops")
    private List<Stop> stops;

    public List<Stop> getStops() {
        return stops;
    }

    public void setStops(List<Stop> stops) {
        this.stops = stops;
    }
}
