/*
 * Wraps the JSON "data" object as one AchievementCertificateData. Gson leaves it null when the key
 * is absent or null.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AchievementCertificate implements Serializable {

    @SerializedName("data")
    private AchievementCertificateData data;

    public AchievementCertificateData getData() {
        return data;
    }

    public void setData(AchievementCertificateData data) {
        this.data = data;
    }
}
