/*
 * Response wrapper whose data key is a JSON array. Gson builds one VehicleDetailsData per element,
 * and a missing key leaves the list null.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VehicleDetails implements Serializable {

    @SerializedName("data")
    private List<VehicleDetailsData> data;

    public List<VehicleDetailsData> getData() {
        return data;
    }

    public void setData(List<VehicleDetailsData> data) {
        this.data = data;
    }
}
