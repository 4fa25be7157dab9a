/*
 * Gson maps the "documents" JSON array into the RegDocuments entries held here.
 */
package com.db.nascorp.demo.AdmCandidateLogin.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RegDocData implements Serializable {

    @SerializedName("documents")
    private List<RegDocuments> documents;

    /**
     * Returns null, not an empty list, when the JSON had no "documents" key.
     */
    public List<RegDocuments> getDocuments() {
        return documents;
    }

    public void setDocuments(List<RegDocuments> documents) {
        this.documents = documents;
    }
}
