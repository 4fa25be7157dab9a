/*
 * Serializable Gson holder for one fee value under the "adv" key, kept as the server's string; an
 * absent key gives null.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeeTotal implements Serializable {

    @SerializedName("adv")
    private String adv;

    public String getAdv() {
        return adv;
    }

    public void setAdv(String adv) {
        this.adv = adv;
    }
}
