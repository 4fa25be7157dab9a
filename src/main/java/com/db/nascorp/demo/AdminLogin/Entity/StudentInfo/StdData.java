/*
 * One series of boxed Integers under "data" for StudentInfoData; JSON null entries stay null and
 * must be checked before unboxing.
 */
package com.db.nascorp.demo.AdminLogin.Entity.StudentInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StdData implements Serializable {

    @SerializedName("data")
    private Integer[] data;

    public Integer[] getData() {
        return data;
    }

    public void setData(Integer[] data) {
        this.data = data;
    }
}
