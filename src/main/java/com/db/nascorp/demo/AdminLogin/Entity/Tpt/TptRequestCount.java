/*
 * Gson-mapped pair of pending and approved figures. Both are declared String, so a numeric JSON
 * value is kept as text and callers must parse it before doing arithmetic.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TptRequestCount implements Serializable {

    @SerializedName("pending")
    private String pending;

    @SerializedName("approved")
    private String approved;

    public String getPending() {
        return pending;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

    public String getApproved() {
        return approved;
    }

    public void setApproved(String approved) {
        this.approved = approved;
    }
}
