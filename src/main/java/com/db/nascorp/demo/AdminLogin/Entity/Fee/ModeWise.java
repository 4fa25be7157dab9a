/*
 * One name-and-amount pair from a fee answer, read by Gson from the "name" and "amount" keys. Both
 * stay strings, so the amount must be parsed before it is summed.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModeWise implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("amount")
    private String amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
