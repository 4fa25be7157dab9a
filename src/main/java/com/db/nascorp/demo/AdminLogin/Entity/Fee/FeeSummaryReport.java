/*
 * Holds one fee report as Gson reads it: three totals kept as the server's text, and a list of
 * detail rows left as JSON trees.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "details" rows stay raw JSON: no code in the tree reads their members yet.
 */
public class FeeSummaryReport {

    /**
     * All three totals are strings, not numbers, so any sum or comparison must parse them first,
     * and a missing key leaves null rather than "0".
     */
    @SerializedName("receivable")
    private String receivable;

    @SerializedName("received")
    private String received;

    @SerializedName("pending")
    private String pending;

    /**
     * A missing "details" key leaves this list null, not empty, so check it before looping.
     */
    @SerializedName("details")
    private List<JsonElement> details;

    public String getReceivable() {
        return receivable;
    }

    public void setReceivable(String receivable) {
        this.receivable = receivable;
    }

    public String getReceived() {
        return received;
    }

    public void setReceived(String received) {
        this.received = received;
    }

    public String getPending() {
        return pending;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

    public List<JsonElement> getDetails() {
        return details;
    }

    public void setDetails(List<JsonElement> details) {
        this.details = details;
    }
}
