/*
 * Holds one fee component's name and its actual amount, both as text; neither value is parsed or
 * checked here.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ComponentDetails implements Serializable {

    @SerializedName("name")
    private String name;

    /**
     * actual stays a String, so summing across rows needs a parse for each value.
     */
    @SerializedName("actual")
    private String actual;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActual() {
        return actual;
    }

    public void setActual(String actual) {
        this.actual = actual;
    }
}
