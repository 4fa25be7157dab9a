/*
 * Holds one imprest line as Gson reads it, with a numeric type id. Amounts and the date are kept
 * as strings exactly as sent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImprestDetails implements Serializable {

    @SerializedName("particular")
    private String particular;

    /**
     * Kept as text, so sums or comparisons need parsing first; a value that is not a number fails
     * there, not during this parse.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("totalAmount")
    private String totalAmount;

    @SerializedName("date")
    private String date;

    /**
     * Primitive int, so an absent typeId reads as 0.
     */
    @SerializedName("typeId")
    private int typeId;

    public String getParticular() {
        return particular;
    }

    public void setParticular(String particular) {
        this.particular = particular;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
