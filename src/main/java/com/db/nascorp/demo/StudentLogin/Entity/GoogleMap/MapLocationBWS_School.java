/*
 * Outer wrapper whose "root" key holds a BwsRoot, so the vehicle data sits two levels down: root,
 * then vehicleData.
 */
package com.db.nascorp.demo.StudentLogin.Entity.GoogleMap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapLocationBWS_School implements Serializable {

    @SerializedName("root")
    private BwsRoot root;

    public BwsRoot getRoot() {
        return root;
    }

    public void setRoot(BwsRoot root) {
        this.root = root;
    }
}
