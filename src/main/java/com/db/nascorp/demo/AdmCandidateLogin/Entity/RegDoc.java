/*
 * Wraps the "data" object of a JSON reply as a RegDocData, which Gson fills from the key "data".
 */
package com.db.nascorp.demo.AdmCandidateLogin.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegDoc implements Serializable {

    @SerializedName("data")
    private RegDocData data;

    public RegDocData getData() {
        return data;
    }

    public void setData(RegDocData data) {
        this.data = data;
    }
}
