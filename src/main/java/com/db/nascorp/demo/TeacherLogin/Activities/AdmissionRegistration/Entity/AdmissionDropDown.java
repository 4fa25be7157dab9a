/*
 * Gson wrapper that reads the "data" object of the admission drop-down reply into an
 * AdmissionDropDownData; the field is null when "data" is absent.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdmissionDropDown implements Serializable {

    @SerializedName("data")
    private AdmissionDropDownData data;

    public AdmissionDropDownData getData() {
        return data;
    }

    public void setData(AdmissionDropDownData data) {
        this.data = data;
    }
}
