/*
 * Maps the JSON keys User-Authentication and User-Id, whose hyphens rule them out as Java names,
 * onto two string fields.
 */
package com.db.nascorp.demo.StudentLogin.Entity.GoogleMap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InfoHeaders implements Serializable {

    @SerializedName("User-Authentication")
    private String userAuthentication;

    @SerializedName("User-Id")
    private String UserId;

    public String getUserAuthentication() {
        return userAuthentication;
    }

    public void setUserAuthentication(String userAuthentication) {
        this.userAuthentication = userAuthentication;
    }

    public String getUserId() {
        return UserId;
    }

    /**
     * The field is named UserId while the parameter is userId, so the case difference alone keeps
     * them apart.
     */
    public void setUserId(String userId) {
        UserId = userId;
    }
}
