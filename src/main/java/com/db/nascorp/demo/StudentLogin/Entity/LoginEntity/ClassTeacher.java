/*
 * Holds a single string read from the JSON key "str"; null when that key is absent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClassTeacher implements Serializable {

    @SerializedName("str")
    private String str;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
