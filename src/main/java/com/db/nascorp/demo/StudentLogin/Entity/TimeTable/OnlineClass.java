/*
 * Top-level online class response: an int status and a data object read as OnlineClassData.
 */
package com.db.nascorp.demo.StudentLogin.Entity.TimeTable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OnlineClass implements Serializable {

    /**
     * An int here, unlike the String status in StdAttendance; a missing key gives 0.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("data")
    private OnlineClassData data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public OnlineClassData getData() {
        return data;
    }

    public void setData(OnlineClassData data) {
        this.data = data;
    }
}
