/*
 * Wraps the self-leave response, whose "data" is an array of SelfLeaveData records.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.SelfLeave;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SelfLeave implements Serializable {

    /**
     * Null when "data" is absent; otherwise holds one entry per array element.
     */
    @SerializedName("data")
    private List<SelfLeaveData> data;

    public List<SelfLeaveData> getData() {
        return data;
    }

    public void setData(List<SelfLeaveData> data) {
        this.data = data;
    }
}
