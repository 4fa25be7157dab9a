/*
 * Gson envelope for the admission document response, exposing only the "data" object, which is
 * null when the key is missing.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdmissionDoc implements Serializable {

    @SerializedName("data")
    private AdmissionDocData data;

    public AdmissionDocData getData() {
        return data;
    }

    public void setData(AdmissionDocData data) {
        this.data = data;
    }
}
