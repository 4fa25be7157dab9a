/*
 * Carries one flag from "profileImgChange". It is a primitive boolean, so a missing key reads as
 * false and cannot be told apart from an explicit false.
 */
package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShowHide implements Serializable {

    @SerializedName("profileImgChange")
    private boolean profileImgChange;

    public boolean isProfileImgChange() {
        return profileImgChange;
    }

    public void setProfileImgChange(boolean profileImgChange) {
        this.profileImgChange = profileImgChange;
    }
}
