/*
 * Gson envelope for the admission registration response, keeping only the object under "data";
 * getData returns null when that key is missing.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdmRegResponse implements Serializable {

    @SerializedName("data")
    private AdmRegResponseData data;

    public AdmRegResponseData getData() {
        return data;
    }

    public void setData(AdmRegResponseData data) {
        this.data = data;
    }
}
