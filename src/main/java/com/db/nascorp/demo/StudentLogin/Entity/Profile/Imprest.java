/*
 * Wraps an imprest response so Gson can unwrap its top-level data key into an ImprestData.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Imprest implements Serializable {

    @SerializedName("data")
    private ImprestData data;

    public ImprestData getData() {
        return data;
    }

    public void setData(ImprestData data) {
        this.data = data;
    }
}
