/*
 * Holds the existingReq object of the profile picture data, parsed into ExistingReq; it is null
 * when the response lacks that key.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfilePicData implements Serializable {

    @SerializedName("existingReq")
    private ExistingReq existingReq;

    public ExistingReq getExistingReq() {
        return existingReq;
    }

    public void setExistingReq(ExistingReq existingReq) {
        this.existingReq = existingReq;
    }
}
