/*
 * Unwraps the data key of a profile picture response into a ProfilePicData, which Gson fills in
 * turn.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfilePic implements Serializable {

    @SerializedName("data")
    private ProfilePicData data;

    public ProfilePicData getData() {
        return data;
    }

    public void setData(ProfilePicData data) {
        this.data = data;
    }
}
