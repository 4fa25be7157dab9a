/*
 * Wraps the profile approval response; Gson reads "data" into a ProfileApprovalData.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.Profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfileApproval implements Serializable {

    /**
     * Null when the "data" key is missing.
     */
    @SerializedName("data")
    private ProfileApprovalData data;

    public ProfileApprovalData getData() {
        return data;
    }

    public void setData(ProfileApprovalData data) {
        this.data = data;
    }
}
