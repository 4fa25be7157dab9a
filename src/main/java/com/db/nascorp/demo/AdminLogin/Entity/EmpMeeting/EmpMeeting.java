/*
 * Wraps the top-level "data" object of a meetings response; getData returns null when that key is
 * absent.
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmpMeeting implements Serializable {

    @SerializedName("data")
    private EmpMeetingData data;

    public EmpMeetingData getData() {
        return data;
    }

    public void setData(EmpMeetingData data) {
        this.data = data;
    }
}
