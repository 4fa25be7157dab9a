/*
 * Top level of the login reply: Gson reads "status" as a string and nests "data" into LoginData. A
 * numeric status in the JSON is also accepted, arriving as its text.
 */
package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginDetails implements Serializable {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private LoginData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }
}
