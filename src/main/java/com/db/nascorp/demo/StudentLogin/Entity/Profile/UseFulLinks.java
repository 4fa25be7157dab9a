/*
 * Gson-mapped, Serializable response holding a list of LinkObj web links and an int status code,
 * with plain getters and setters.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UseFulLinks implements Serializable {
    @SerializedName("webLinks")
    private List<LinkObj> webLinks;

    /**
     * Primitive, so it reads 0 when the status key is missing.
     */
    @SerializedName("status")
    private int status;

    public List<LinkObj> getWebLinks() {
        return webLinks;
    }

    public void setWebLinks(List<LinkObj> webLinks) {
        this.webLinks = webLinks;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
