/*
 * Holds a JSON object with a status string and a data value kept as plain text. If "data" arrives
 * as a JSON object instead of a string, Gson fails with a syntax error.
 */
package com.db.nascorp.demo.StudentLogin.Entity.ApplyLeave;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApplyLeaveSave implements Serializable {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private String data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
