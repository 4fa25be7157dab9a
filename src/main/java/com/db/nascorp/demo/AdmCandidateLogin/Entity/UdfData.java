/*
 * Carries the single grdAadhaar string that Gson reads from the matching JSON key, with one getter
 * and one setter.
 */
package com.db.nascorp.demo.AdmCandidateLogin.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UdfData implements Serializable {

    @SerializedName("grdAadhaar")
    private String grdAadhaar;

    public String getGrdAadhaar() {
        return grdAadhaar;
    }

    public void setGrdAadhaar(String grdAadhaar) {
        this.grdAadhaar = grdAadhaar;
    }
}
