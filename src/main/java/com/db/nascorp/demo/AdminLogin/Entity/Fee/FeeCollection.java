/*
 * Holds a fee collection's total and fine as text, plus the raw detail rows.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "details" rows stay raw JSON: no code in the tree reads their members yet.
 */
public class FeeCollection {

    @SerializedName("total")
    private String total;

    /**
     * fine is a separate key from total, and this class does no arithmetic between the two.
     */
    @SerializedName("fine")
    private String fine;

    /**
     * Reading a member of a row needs getAsJsonObject on the element, and that call throws if the
     * row is not a JSON object.
     */
    @SerializedName("details")
    private List<JsonElement> details;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getFine() {
        return fine;
    }

    public void setFine(String fine) {
        this.fine = fine;
    }

    public List<JsonElement> getDetails() {
        return details;
    }

    public void setDetails(List<JsonElement> details) {
        this.details = details;
    }
}
