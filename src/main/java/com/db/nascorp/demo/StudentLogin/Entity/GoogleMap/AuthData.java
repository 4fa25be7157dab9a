/*
 * Pairs a token string with an AuthUser, as Gson maps them from a JSON object with "token" and
 * "data" keys.
 */
package com.db.nascorp.demo.StudentLogin.Entity.GoogleMap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthData implements Serializable {

    @SerializedName("token")
    private String token;

    /**
     * Null if the JSON lacks "data", so check before reading the user.
     */
    @SerializedName("data")
    private AuthUser data;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public AuthUser getData() {
        return data;
    }

    public void setData(AuthUser data) {
        this.data = data;
    }
}
