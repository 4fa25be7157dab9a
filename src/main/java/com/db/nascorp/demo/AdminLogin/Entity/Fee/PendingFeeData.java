/*
 * Gson target for a pending-fee answer: the "pending" array becomes a list of PendingClassFee
 * rows, and "total" stays the server's string.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PendingFeeData implements Serializable {

    /**
     * Null, not empty, when the key is absent, so check before iterating.
     */
    @SerializedName("pending")
    private List<PendingClassFee> pending;

    @SerializedName("total")
    private String total;

    public List<PendingClassFee> getPending() {
        return pending;
    }

    public void setPending(List<PendingClassFee> pending) {
        this.pending = pending;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
