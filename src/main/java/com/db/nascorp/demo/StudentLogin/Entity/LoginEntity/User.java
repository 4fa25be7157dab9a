/*
 * Represents one account in a login reply. Gson fills uid, type, loginId and pwd from their keys
 * and builds the nested Profile and Assignment objects in the same pass. Each nested object is
 * null when its key is missing, and uid is then 0. Serializing a User also serializes its Profile
 * and Assignment, so those types must be Serializable for it to succeed.
 */
package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

    @SerializedName("uid")
    private int uid;

    @SerializedName("type")
    private String type;

    @SerializedName("loginId")
    private String loginId;

    @SerializedName("pwd")
    private String pwd;

    @SerializedName("profile")
    private Profile profile;

    @SerializedName("assignment")
    private Assignment assignment;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public Assignment getAssignment() {
        return assignment;
    }

    public void setAssignment(Assignment assignment) {
        this.assignment = assignment;
    }
}
