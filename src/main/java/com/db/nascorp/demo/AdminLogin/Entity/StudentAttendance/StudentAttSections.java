/*
 * One section's attendance counts, read from "name", the four one-letter keys and "totStu", all
 * kept as strings.
 */
package com.db.nascorp.demo.AdminLogin.Entity.StudentAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentAttSections implements Serializable {

    @SerializedName("name")
    private String name;

    /**
     * The one-letter field names match their JSON keys and break Java naming, which is where
     * getter names such as getP come from; if a field is renamed, keep its annotation.
     */
    @SerializedName("P")
    private String P;

    @SerializedName("A")
    private String A;

    @SerializedName("L")
    private String L;

    @SerializedName("T")
    private String T;

    /**
     * Every count is a string, so summing them or checking them against this total needs each one
     * parsed first: as strings, "12" plus "3" joins to "123".
     */
    @SerializedName("totStu")
    private String totStu;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getP() {
        return P;
    }

    public void setP(String P) {
        this.P = P;
    }

    public String getA() {
        return A;
    }

    public void setA(String A) {
        this.A = A;
    }

    public String getL() {
        return L;
    }

    public void setL(String L) {
        this.L = L;
    }

    public String getT() {
        return T;
    }

    public void setT(String T) {
        this.T = T;
    }

    public String getTotStu() {
        return totStu;
    }

    public void setTotStu(String totStu) {
        this.totStu = totStu;
    }
}
