/*
 * Three values of a yearly projection, each taken by Gson from its own JSON key and kept as the
 * server's string.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class YrProjection implements Serializable {

    /**
     * A separate key from "act" and "conWaiver"; nothing here computes it from them, so whatever
     * the server sends is returned as it is.
     */
    @SerializedName("actWithCW")
    private String actWithCW;

    @SerializedName("act")
    private String act;

    @SerializedName("conWaiver")
    private String conWaiver;

    public String getActWithCW() {
        return actWithCW;
    }

    public void setActWithCW(String actWithCW) {
        this.actWithCW = actWithCW;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getConWaiver() {
        return conWaiver;
    }

    public void setConWaiver(String conWaiver) {
        this.conWaiver = conWaiver;
    }
}
