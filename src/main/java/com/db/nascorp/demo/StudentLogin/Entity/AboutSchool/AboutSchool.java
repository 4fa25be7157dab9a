/*
 * Gson model whose single field takes the response's "data" object as AboutSchoolData. Being
 * Serializable lets it be passed through Intent extras.
 */
package com.db.nascorp.demo.StudentLogin.Entity.AboutSchool;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AboutSchool implements Serializable {

    @SerializedName("data")
    private AboutSchoolData data;

    public AboutSchoolData getData() {
        return data;
    }

    public void setData(AboutSchoolData data) {
        this.data = data;
    }
}
