/*
 * Wraps the single "data" object of a JSON reply as VisitorSpinMastersData; it stays null when the
 * reply has no such key.
 */
package com.db.nascorp.demo.VisitorLogin.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VisitorSpinMasters implements Serializable {

    @SerializedName("data")
    private VisitorSpinMastersData data;

    public VisitorSpinMastersData getData() {
        return data;
    }

    public void setData(VisitorSpinMastersData data) {
        this.data = data;
    }
}
