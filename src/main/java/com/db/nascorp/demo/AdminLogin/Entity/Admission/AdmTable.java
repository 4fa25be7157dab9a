/*
 * Holds one named row of integers that Gson reads from an object's name and data keys.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Admission;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdmTable implements Serializable {

    @SerializedName("name")
    private String name;

    /**
     * Null when the key is absent. No length is enforced, and the getter returns this same array.
     */
    @SerializedName("data")
    private int[] data;

    public int[] getData() {
        return data;
    }

    public void setData(int[] data) {
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
