/*
 * Gson wrapper around the "data" object that holds the students list; null if the key is absent.
 */
package com.db.nascorp.demo.VisitorLogin.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StuFts implements Serializable {

    @SerializedName("data")
    private StuFtsData data;

    public StuFtsData getData() {
        return data;
    }

    public void setData(StuFtsData data) {
        this.data = data;
    }
}
