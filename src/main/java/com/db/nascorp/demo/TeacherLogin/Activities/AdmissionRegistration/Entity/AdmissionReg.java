/*
 * Gson wrapper that reads the "data" object of the registration-list reply into an
 * AdmissionRegData; the field is null when "data" is absent.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdmissionReg implements Serializable {

    @SerializedName("data")
    private AdmissionRegData data;

    public AdmissionRegData getData() {
        return data;
    }

    public void setData(AdmissionRegData data) {
        this.data = data;
    }
}
