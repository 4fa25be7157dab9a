/*
 * Holds pending-fee data as a String array of categories and a list of FeePandingData rows, each
 * of which has its own array of numbers.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeePanding implements Serializable {

    @SerializedName("categories")
    private String[] categories;

    @SerializedName("data")
    private List<FeePandingData> data;

    /**
     * Returns the array itself, so writing into it changes this object.
     */
    public String[] getCategories() {
        return categories;
    }

    public void setCategories(String[] categories) {
        this.categories = categories;
    }

    public List<FeePandingData> getData() {
        return data;
    }

    public void setData(List<FeePandingData> data) {
        this.data = data;
    }
}
