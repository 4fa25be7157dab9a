/*
 * Applicant details shown for a registration, each kept exactly as the server sends it. All six
 * fields are Strings, so nothing here parses dob or validates mobile_no.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CndId implements Serializable {

    /**
     * Holds whatever string the server puts under "image"; no loading happens in this class.
     */
    @SerializedName("image")
    private String image;

    @SerializedName("name")
    private String name;

    /**
     * As a String it keeps any leading zero or plus sign as sent.
     */
    @SerializedName("mobile_no")
    private String mobile_no;

    /**
     * Kept as raw text; any date format is whatever the server uses.
     */
    @SerializedName("dob")
    private String dob;

    @SerializedName("gender")
    private String gender;

    @SerializedName("address")
    private String address;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
