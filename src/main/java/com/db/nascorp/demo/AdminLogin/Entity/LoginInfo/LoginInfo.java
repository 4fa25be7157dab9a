/*
 * Top of the login-info answer: a "status" and a "data" object that Gson maps into LoginInfoData.
 */
package com.db.nascorp.demo.AdminLogin.Entity.LoginInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginInfo implements Serializable {

    /**
     * Unlike the int status in FeeSummaryData, this one is a string, so compare it as text.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private LoginInfoData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public LoginInfoData getData() {
        return data;
    }

    public void setData(LoginInfoData data) {
        this.data = data;
    }
}
