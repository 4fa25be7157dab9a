/*
 * Carries the JSON key "list" as a list of CertificateList entries filled by Gson; the list is
 * null when the response omits that key.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AchievementCertificateData implements Serializable {

    @SerializedName("list")
    private List<CertificateList> list;

    public List<CertificateList> getList() {
        return list;
    }

    public void setList(List<CertificateList> list) {
        this.list = list;
    }
}
