/*
 * Outer wrapper of the student-info answer; Gson maps its "data" object into StudentInfoData and
 * leaves it null if the key is missing.
 */
package com.db.nascorp.demo.AdminLogin.Entity.StudentInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentInfo implements Serializable {

    @SerializedName("data")
    private StudentInfoData data;

    public StudentInfoData getData() {
        return data;
    }

    public void setData(StudentInfoData data) {
        this.data = data;
    }
}
