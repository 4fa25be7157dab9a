/*
 * Wraps a response whose data key Gson maps to TeacherHomeWorkData. getData returns null when that
 * key is absent.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeacherHomeWork implements Serializable {

    @SerializedName("data")
    private TeacherHomeWorkData data;

    public TeacherHomeWorkData getData() {
        return data;
    }

    public void setData(TeacherHomeWorkData data) {
        this.data = data;
    }
}
