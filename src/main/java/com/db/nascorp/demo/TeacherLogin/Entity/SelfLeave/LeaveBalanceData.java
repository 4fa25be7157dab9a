/*
 * Holds one leave balance entry: an int id, a name and a balance.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.SelfLeave;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LeaveBalanceData implements Serializable {

    /**
     * 0 when the key is missing.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * Kept as a String, so the value is not parsed as a number here; callers that do arithmetic
     * must convert it first.
     */
    @SerializedName("balance")
    private String balance;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
