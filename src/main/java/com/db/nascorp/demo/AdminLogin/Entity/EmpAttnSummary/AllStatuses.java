/*
 * One attendance status read by Gson: an id, a display name and a count_as number.
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllStatuses implements Serializable {

    /**
     * A primitive int, so a missing id reads as 0.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * Named with the JSON key's underscore, as are its accessors. As an int it defaults to 0 when
     * absent.
     */
    @SerializedName("count_as")
    private int count_as;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount_as() {
        return count_as;
    }

    public void setCount_as(int count_as) {
        this.count_as = count_as;
    }
}
