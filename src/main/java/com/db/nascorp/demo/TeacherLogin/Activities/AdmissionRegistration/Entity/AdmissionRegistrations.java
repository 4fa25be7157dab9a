/*
 * One registration entry, pairing a CndId object from "cnd_id" with an AdmId object from "adm_id";
 * either is null when its key is absent.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdmissionRegistrations implements Serializable {

    @SerializedName("cnd_id")
    private CndId cnd_id;

    @SerializedName("adm_id")
    private AdmId adm_id;

    public CndId getCnd_id() {
        return cnd_id;
    }

    public void setCnd_id(CndId cnd_id) {
        this.cnd_id = cnd_id;
    }

    public AdmId getAdm_id() {
        return adm_id;
    }

    public void setAdm_id(AdmId adm_id) {
        this.adm_id = adm_id;
    }
}
