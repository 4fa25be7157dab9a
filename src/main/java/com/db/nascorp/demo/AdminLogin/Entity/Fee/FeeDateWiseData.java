/*
 * Holds the date-wise total as text, with its split across payment modes held in FeeModes.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeeDateWiseData implements Serializable {

    @SerializedName("total")
    private String total;

    /**
     * modes is null when its key is missing, so check it before calling its getters.
     */
    @SerializedName("modes")
    private FeeModes modes;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public FeeModes getModes() {
        return modes;
    }

    public void setModes(FeeModes modes) {
        this.modes = modes;
    }
}
