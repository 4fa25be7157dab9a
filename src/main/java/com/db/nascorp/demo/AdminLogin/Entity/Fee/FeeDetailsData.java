/*
 * Joins the pending-fee arrays held in FeePanding with the list of total collection rows.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeeDetailsData implements Serializable {

    @SerializedName("pending")
    private FeePanding pending;

    /**
     * totalCollection is null, not empty, when its key is missing from the JSON.
     */
    @SerializedName("totalCollection")
    private List<TotalCollection> totalCollection;

    public FeePanding getPending() {
        return pending;
    }

    public void setPending(FeePanding pending) {
        this.pending = pending;
    }

    public List<TotalCollection> getTotalCollection() {
        return totalCollection;
    }

    public void setTotalCollection(List<TotalCollection> totalCollection) {
        this.totalCollection = totalCollection;
    }
}
