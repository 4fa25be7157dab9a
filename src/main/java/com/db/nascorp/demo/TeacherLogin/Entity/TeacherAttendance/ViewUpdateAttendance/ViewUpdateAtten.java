/*
 * Wraps a response whose data key Gson maps to a ViewUpdateAttenData. getData is null when that
 * key is absent.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdateAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ViewUpdateAtten implements Serializable {

    @SerializedName("data")
    private ViewUpdateAttenData data;

    public ViewUpdateAttenData getData() {
        return data;
    }

    public void setData(ViewUpdateAttenData data) {
        this.data = data;
    }
}
