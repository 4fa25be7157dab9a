/*
 * Holds a paid total as text and a list of FeePaidDetails entries. Gson leaves the list null when
 * "details" is absent, and empty when the array is empty.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeePaid implements Serializable {

    @SerializedName("total")
    private String total;

    @SerializedName("details")
    private List<FeePaidDetails> details;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<FeePaidDetails> getDetails() {
        return details;
    }

    public void setDetails(List<FeePaidDetails> details) {
        this.details = details;
    }
}
