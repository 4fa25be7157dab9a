/*
 * Holds a due date and total as text, plus a list of FeeDueDetails entries, each with a component,
 * amount and period, all filled by Gson.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeeDue implements Serializable {

    @SerializedName("dueDate")
    private String dueDate;

    /**
     * The total is a String, so a JSON number such as 2500.50 arrives as "2500.50" and must be
     * parsed before any arithmetic.
     */
    @SerializedName("total")
    private String total;

    @SerializedName("details")
    private List<FeeDueDetails> details;

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<FeeDueDetails> getDetails() {
        return details;
    }

    public void setDetails(List<FeeDueDetails> details) {
        this.details = details;
    }
}
