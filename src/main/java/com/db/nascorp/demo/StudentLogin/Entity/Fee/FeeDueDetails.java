/*
 * Holds one due line from JSON: component, amount and period, each as a String mapped by Gson from
 * its @SerializedName key.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeeDueDetails implements Serializable {

    @SerializedName("component")
    private String component;

    /**
     * The amount stays text, so summing lines needs parsing first. Added as Strings, "500" and
     * "250" would concatenate to "500250".
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("period")
    private String period;

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
