/*
 * Holds a userId and an IMEI string, each bound to the JSON key of the same name.
 */
package com.db.nascorp.demo.StudentLogin.Entity.GoogleMap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthUser implements Serializable {

    @SerializedName("userId")
    private String userId;

    /**
     * The JSON key is upper-case "IMEI", so the annotation must keep that exact casing for Gson to
     * match it.
     */
    @SerializedName("IMEI")
    private String IMEI;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }
}
