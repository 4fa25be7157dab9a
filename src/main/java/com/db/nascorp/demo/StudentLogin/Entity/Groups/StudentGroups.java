/*
 * Wraps the list of StdGroup entries from the "data" key; the list is null when that key is
 * absent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Groups;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentGroups implements Serializable {

    @SerializedName("data")
    private List<StdGroup> data;

    public List<StdGroup> getData() {
        return data;
    }

    public void setData(List<StdGroup> data) {
        this.data = data;
    }
}
