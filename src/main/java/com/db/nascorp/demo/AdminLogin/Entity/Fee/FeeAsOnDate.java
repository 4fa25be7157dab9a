/*
 * Holds two amounts as of a date, pending and collected, as the server's text; neither one is
 * worked out from the other here.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeeAsOnDate implements Serializable {

    @SerializedName("pending")
    private String pending;

    @SerializedName("collected")
    private String collected;

    public String getPending() {
        return pending;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

    public String getCollected() {
        return collected;
    }

    public void setCollected(String collected) {
        this.collected = collected;
    }
}
