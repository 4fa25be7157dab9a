/*
 * Wraps a list of VehicleData read from the "vehicleData" key; MapLocationBWS_School nests this
 * object under "root".
 */
package com.db.nascorp.demo.StudentLogin.Entity.GoogleMap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BwsRoot implements Serializable {

    /**
     * Null when the key is absent.
     */
    @SerializedName("vehicleData")
    private List<VehicleData> vehicleData;

    public List<VehicleData> getVehicleData() {
        return vehicleData;
    }

    public void setVehicleData(List<VehicleData> vehicleData) {
        this.vehicleData = vehicleData;
    }
}
