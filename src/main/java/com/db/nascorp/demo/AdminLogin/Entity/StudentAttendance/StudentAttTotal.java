/*
 * Overall totals under the same one-letter keys as StudentAttSections, without "name" or "totStu",
 * each kept as a string.
 */
package com.db.nascorp.demo.AdminLogin.Entity.StudentAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentAttTotal implements Serializable {

    /**
     * Strings, not ints: an absent key gives null rather than 0, so parse with a null check before
     * adding.
     */
    @SerializedName("P")
    private String P;

    @SerializedName("A")
    private String A;

    @SerializedName("L")
    private String L;

    @SerializedName("T")
    private String T;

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
}
