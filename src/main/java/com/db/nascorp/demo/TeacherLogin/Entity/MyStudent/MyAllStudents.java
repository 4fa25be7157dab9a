/*
 * Wraps the all-students response; Gson reads its "data" object into a MyAllStudentsData.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.MyStudent;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyAllStudents implements Serializable {

    /**
     * Null if "data" is absent.
     */
    @SerializedName("data")
    private MyAllStudentsData data;

    public MyAllStudentsData getData() {
        return data;
    }

    public void setData(MyAllStudentsData data) {
        this.data = data;
    }
}
