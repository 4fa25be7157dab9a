/*
 * Holds one certificate entry from JSON: two int ids plus title and description text, filled by
 * Gson through @SerializedName keys.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CertificateList implements Serializable {

    /**
     * Both id and actId are primitive ints, so a missing key reads as 0, and a quoted number such
     * as "8" still parses into 8.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("actId")
    private int actId;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActId() {
        return actId;
    }

    public void setActId(int actId) {
        this.actId = actId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
