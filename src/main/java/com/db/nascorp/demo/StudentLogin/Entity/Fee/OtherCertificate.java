/*
 * Wraps the list under the JSON key "data", each element one OtherCertificateData entry; the list
 * is null when the key is absent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OtherCertificate implements Serializable {

    @SerializedName("data")
    private List<OtherCertificateData> data;

    public List<OtherCertificateData> getData() {
        return data;
    }

    public void setData(List<OtherCertificateData> data) {
        this.data = data;
    }
}
