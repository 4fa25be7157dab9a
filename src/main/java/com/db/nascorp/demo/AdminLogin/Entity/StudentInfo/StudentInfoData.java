/*
 * Student-info chart data: "categories" labels and a list of StdData series. The inner "data" key
 * repeats the outer wrapper's key name, so the series list is reached through getData().getData().
 */
package com.db.nascorp.demo.AdminLogin.Entity.StudentInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentInfoData implements Serializable {

    @SerializedName("categories")
    private String[] categories;

    @SerializedName("data")
    private List<StdData> data;

    public String[] getCategories() {
        return categories;
    }

    public void setCategories(String[] categories) {
        this.categories = categories;
    }

    public List<StdData> getData() {
        return data;
    }

    public void setData(List<StdData> data) {
        this.data = data;
    }
}
