/*
 * Holds the picked and dropped values of a transport attendance entry as plain strings, exactly as
 * Gson reads them. A missing key leaves the matching field null.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Attendance implements Serializable {
    @SerializedName("picked")
    private String picked;
    @SerializedName("dropped")
    private String dropped;

    public String getPicked() {
        return picked;
    }

    public void setPicked(String picked) {
        this.picked = picked;
    }

    public String getDropped() {
        return dropped;
    }

    public void setDropped(String dropped) {
        this.dropped = dropped;
    }
}
