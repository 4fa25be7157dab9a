/*
 * Maps the data key of a results response to a list of StudentResultData, one per result; the list
 * is null if data is absent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Results;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentResult implements Serializable {

    @SerializedName("data")
    private List<StudentResultData> data;

    public List<StudentResultData> getData() {
        return data;
    }

    public void setData(List<StudentResultData> data) {
        this.data = data;
    }
}
