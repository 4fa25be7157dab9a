/*
 * Wraps a HomeWorkData object from the "data" key; null when the key is absent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.HomeWork;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeWork implements Serializable {

    @SerializedName("data")
    private HomeWorkData data;

    public HomeWorkData getData() {
        return data;
    }

    public void setData(HomeWorkData data) {
        this.data = data;
    }
}
