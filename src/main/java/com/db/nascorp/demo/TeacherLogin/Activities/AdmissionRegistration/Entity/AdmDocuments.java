/*
 * Gson model of one admission document: its name and its onlineCode, each read from the JSON key
 * of the same name and left null when that key is absent.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdmDocuments implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("onlineCode")
    private String onlineCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOnlineCode() {
        return onlineCode;
    }

    public void setOnlineCode(String onlineCode) {
        this.onlineCode = onlineCode;
    }
}
