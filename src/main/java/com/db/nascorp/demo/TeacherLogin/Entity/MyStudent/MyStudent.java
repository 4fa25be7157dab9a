/*
 * Wraps the student list response; Gson reads "data" into a MyStudentData.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.MyStudent;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyStudent implements Serializable {

    /**
     * Null when "data" is missing.
     */
    @SerializedName("data")
    private MyStudentData data;

    public MyStudentData getData() {
        return data;
    }

    public void setData(MyStudentData data) {
        this.data = data;
    }
}
