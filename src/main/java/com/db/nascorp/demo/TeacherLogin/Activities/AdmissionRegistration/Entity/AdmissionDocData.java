/*
 * Gson model for a JSON object whose "documents" key becomes a list of AdmDocuments; the field
 * stays null when that key is absent.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdmissionDocData implements Serializable {

    @SerializedName("documents")
    private List<AdmDocuments> documents;

    public List<AdmDocuments> getDocuments() {
        return documents;
    }

    public void setDocuments(List<AdmDocuments> documents) {
        this.documents = documents;
    }
}
