/*
 * One element of TransportDetailsData's vehicles list. It has an int id plus registration number,
 * seating, status and registration date, all kept as strings exactly as the JSON gives them.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Vehicle implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("registrationNo")
    private String registrationNo;

    /**
     * Seating is text, not a number, so any count in it must be parsed by the caller; regDate
     * likewise stays an unparsed string.
     */
    @SerializedName("seating")
    private String seating;

    @SerializedName("status")
    private String status;

    @SerializedName("regDate")
    private String regDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public String getSeating() {
        return seating;
    }

    public void setSeating(String seating) {
        this.seating = seating;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }
}
