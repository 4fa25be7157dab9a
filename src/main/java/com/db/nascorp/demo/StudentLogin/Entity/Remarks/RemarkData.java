/*
 * Holds the remarks array of a response as a list of Remarks entries; the list is null, not empty,
 * if the key is missing.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Remarks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RemarkData implements Serializable {

    @SerializedName("remarks")
    private List<Remarks> remarks;

    public List<Remarks> getRemarks() {
        return remarks;
    }

    public void setRemarks(List<Remarks> remarks) {
        this.remarks = remarks;
    }
}
