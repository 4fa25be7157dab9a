/*
 * Top-level wrapper whose data key Gson maps to RemarkData, the object that holds the remarks
 * list.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Remarks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Remark implements Serializable {

    @SerializedName("data")
    private RemarkData data;

    public RemarkData getData() {
        return data;
    }

    public void setData(RemarkData data) {
        this.data = data;
    }
}
