/*
 * Wraps the JSON "data" array as a list of FeeCertificateData entries. An empty array yields an
 * empty list, and a missing key yields null.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeeCertificate implements Serializable {

    @SerializedName("data")
    private List<FeeCertificateData> data;

    public List<FeeCertificateData> getData() {
        return data;
    }

    public void setData(List<FeeCertificateData> data) {
        this.data = data;
    }
}
