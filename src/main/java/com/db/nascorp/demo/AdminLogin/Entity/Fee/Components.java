/*
 * Holds one fee component with five kinds of amount, each kept as a raw Gson JsonObject rather
 * than a typed map.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Each amount object is keyed by the month strings of AdmResultData.mon.
 */
public class Components {

    @SerializedName("name")
    private String name;

    /**
     * To read month m, call getPending().get(m). JsonObject.get returns null when m is not a key,
     * and getAsString on a non-null primitive gives its text.
     */
    @SerializedName("pending")
    private JsonObject pending;

    @SerializedName("actual")
    private JsonObject actual;

    @SerializedName("paid")
    private JsonObject paid;

    /**
     * Any of these objects is null when its key is missing, so check it before calling get.
     */
    @SerializedName("con")
    private JsonObject con;

    @SerializedName("waiver")
    private JsonObject waiver;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public JsonObject getPending() {
        return pending;
    }

    public void setPending(JsonObject pending) {
        this.pending = pending;
    }

    public JsonObject getActual() {
        return actual;
    }

    public void setActual(JsonObject actual) {
        this.actual = actual;
    }

    public JsonObject getPaid() {
        return paid;
    }

    public void setPaid(JsonObject paid) {
        this.paid = paid;
    }

    public JsonObject getCon() {
        return con;
    }

    public void setCon(JsonObject con) {
        this.con = con;
    }

    public JsonObject getWaiver() {
        return waiver;
    }

    public void setWaiver(JsonObject waiver) {
        this.waiver = waiver;
    }
}
