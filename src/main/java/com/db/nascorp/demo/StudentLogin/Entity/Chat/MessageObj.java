/*
 * Holds a JSON status string and a "data" array parsed into StudentMessages entries, each with its
 * own message text and attachment list. The list is null when the key is missing.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MessageObj implements Serializable {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<StudentMessages> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<StudentMessages> getData() {
        return data;
    }

    public void setData(List<StudentMessages> data) {
        this.data = data;
    }
}
