/*
 * Wraps the student leave response; Gson reads "data" into a MyStudentLeaveData.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.StudentLeave;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyStudentLeave implements Serializable {

    /**
     * Null when "data" is absent.
     */
    @SerializedName("data")
    private MyStudentLeaveData data;

    public MyStudentLeaveData getData() {
        return data;
    }

    public void setData(MyStudentLeaveData data) {
        this.data = data;
    }
}
