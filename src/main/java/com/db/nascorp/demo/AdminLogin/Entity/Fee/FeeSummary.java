/*
 * Gathers three parts of a fee summary: the amounts as on a date, the collection totals with their
 * raw detail rows, and a FeeSummaryReport block.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

public class FeeSummary {

    @SerializedName("asOnDate")
    private FeeAsOnDate asOnDate;

    @SerializedName("collection")
    private FeeCollection collection;

    /**
     * Any of the three parts is null when its key is missing, so check each one before reaching
     * into it.
     */
    @SerializedName("summary")
    private FeeSummaryReport summary;

    public FeeAsOnDate getAsOnDate() {
        return asOnDate;
    }

    public void setAsOnDate(FeeAsOnDate asOnDate) {
        this.asOnDate = asOnDate;
    }

    public FeeCollection getCollection() {
        return collection;
    }

    public void setCollection(FeeCollection collection) {
        this.collection = collection;
    }

    public FeeSummaryReport getSummary() {
        return summary;
    }

    public void setSummary(FeeSummaryReport summary) {
        this.summary = summary;
    }
}
