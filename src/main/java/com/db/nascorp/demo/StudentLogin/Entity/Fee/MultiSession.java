/*
 * Carries an int id, a name and an active flag, each read by Gson from the matching JSON key.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MultiSession implements Serializable {

    /**
     * Primitive int, so a missing "id" key leaves 0.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * Primitive boolean, so a missing "active" key leaves false rather than null.
     */
    @SerializedName("active")
    private boolean active;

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

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
