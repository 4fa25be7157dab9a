/*
 * Holds one payment entry from JSON: an int id plus receipt number, date, mode, amount and bal as
 * Strings, each filled by Gson from its @SerializedName key.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeePaidDetails implements Serializable {

    /**
     * Primitive int, so a missing or null "id" leaves 0, which callers cannot tell apart from a
     * real id of 0.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("receiptNo")
    private String receiptNo;

    @SerializedName("date")
    private String date;

    @SerializedName("mode")
    private String mode;

    /**
     * Amount and bal are text, so a numeric JSON 1200 arrives as "1200" and needs parsing before
     * any math.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("bal")
    private String bal;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBal() {
        return bal;
    }

    public void setBal(String bal) {
        this.bal = bal;
    }
}
