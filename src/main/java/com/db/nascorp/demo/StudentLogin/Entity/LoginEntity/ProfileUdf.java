/*
 * Holds three extra string values that Gson reads from the keys microsoftId, microsoftPwd and
 * oldAdmNo inside the profile's "udf" object. Each is null when its key is missing. The values are
 * stored as given, and because the class is Serializable they are written out along with the
 * Profile that holds them.
 */
package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfileUdf implements Serializable {

    @SerializedName("microsoftId")
    private String microsoftId;

    @SerializedName("microsoftPwd")
    private String microsoftPwd;

    @SerializedName("oldAdmNo")
    private String oldAdmNo;

    public String getMicrosoftId() {
        return microsoftId;
    }

    public void setMicrosoftId(String microsoftId) {
        this.microsoftId = microsoftId;
    }

    public String getMicrosoftPwd() {
        return microsoftPwd;
    }

    public void setMicrosoftPwd(String microsoftPwd) {
        this.microsoftPwd = microsoftPwd;
    }

    public String getOldAdmNo() {
        return oldAdmNo;
    }

    public void setOldAdmNo(String oldAdmNo) {
        this.oldAdmNo = oldAdmNo;
    }
}
