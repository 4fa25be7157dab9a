/*
 * Wraps a leave balance response whose "data" is a JSON array, read into a list of
 * LeaveBalanceData.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.SelfLeave;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LeaveBalance implements Serializable {

    /**
     * A list, not an object; null if the key is absent.
     */
    @SerializedName("data")
    private List<LeaveBalanceData> data;

    public List<LeaveBalanceData> getData() {
        return data;
    }

    public void setData(List<LeaveBalanceData> data) {
        this.data = data;
    }
}
