/*
 * One labelled value of a collection total, read from the "name" and "y" keys; the "y" value is
 * kept as text and must be parsed before any numeric use.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TotalCollection implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("y")
    private String y;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }
}
