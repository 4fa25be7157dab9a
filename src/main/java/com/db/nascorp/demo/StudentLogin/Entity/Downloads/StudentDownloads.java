/*
 * Holds a JSON status string and a "data" array parsed into Downloads entries in array order. An
 * empty array gives an empty list, and a missing key leaves it null.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Downloads;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentDownloads implements Serializable {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<Downloads> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Downloads> getData() {
        return data;
    }

    public void setData(List<Downloads> data) {
        this.data = data;
    }
}
