/*
 * Describes one vehicle assigned to a route as Gson decodes it: its registration, its seating and
 * two in-charge entries. Each in-charge entry is held both as an incharge field and as a matching
 * full-name field. All values except id are strings taken as sent, with no validation.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TptRouteVehicles implements Serializable {
    /**
     * Each in-charge pair is filled from two separate JSON keys, so the short field and the
     * full-name field can be null independently.
     */
    @SerializedName("secondInchFullName")
    private String secondInchFullName;
    @SerializedName("secondIncharge")
    private String secondIncharge;
    @SerializedName("firstInchFullName")
    private String firstInchFullName;
    @SerializedName("firstIncharge")
    private String firstIncharge;
    /**
     * Seating is a String, so any arithmetic on capacity means parsing it first and coping with
     * null or non-numeric text.
     */
    @SerializedName("seating")
    private String seating;
    /**
     * The mixed-case key registrationNO must match the JSON exactly. For a key spelled
     * registrationNo, Gson would leave this field null.
     */
    @SerializedName("registrationNO")
    private String registrationNO;
    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirstInchFullName() {
        return firstInchFullName;
    }

    public void setFirstInchFullName(String firstInchFullName) {
        this.firstInchFullName = firstInchFullName;
    }

    public String getRegistrationNO() {
        return registrationNO;
    }

    public void setRegistrationNO(String registrationNO) {
        this.registrationNO = registrationNO;
    }

    public String getFirstIncharge() {
        return firstIncharge;
    }

    public void setFirstIncharge(String firstIncharge) {
        this.firstIncharge = firstIncharge;
    }

    public String getSecondInchFullName() {
        return secondInchFullName;
    }

    public void setSecondInchFullName(String secondInchFullName) {
        this.secondInchFullName = secondInchFullName;
    }

    public String getSeating() {
        return seating;
    }

    public void setSeating(String seating) {
        this.seating = seating;
    }

    public String getSecondIncharge() {
        return secondIncharge;
    }

    public void setSecondIncharge(String secondIncharge) {
        this.secondIncharge = secondIncharge;
    }
}
