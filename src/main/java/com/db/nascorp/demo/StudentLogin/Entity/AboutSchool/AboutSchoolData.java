/*
 * Holds one JSON object of school details as plain mutable fields. Gson fills each field from the
 * JSON key named in its @SerializedName, and callers read the values back through the matching
 * getters. Every value except the logo is kept as a String, so a numeric JSON pin such as 110001
 * arrives as the text "110001". The nested logo is an Attachments object, which is also
 * Serializable and holds only Strings, so Java serialization of the whole object can reach every
 * field.
 */
package com.db.nascorp.demo.StudentLogin.Entity.AboutSchool;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AboutSchoolData implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("town")
    private String town;

    @SerializedName("address")
    private String address;

    @SerializedName("state")
    private String state;

    @SerializedName("country")
    private String country;

    @SerializedName("pin")
    private String pin;

    /**
     * Key is the lowercase "emailid" with no underscore, unlike "phone_no" below. Renaming the
     * Java field is harmless, but changing the annotation string breaks the mapping, because Gson
     * matches keys exactly and case-sensitively.
     */
    @SerializedName("emailid")
    private String emailid;

    /**
     * Kept as a String, so a number sent as JSON 9876543210, which is beyond int range, still
     * arrives as its digits instead of failing to parse.
     */
    @SerializedName("phone_no")
    private String phone_no;

    @SerializedName("website")
    private String website;

    @SerializedName("affiliation_no")
    private String affiliation_no;

    @SerializedName("affiliated_to")
    private String affiliated_to;

    @SerializedName("school_no")
    private String school_no;

    /**
     * Nested object that stays null when the JSON has no "logo" key or sends null, so check it
     * before reading its file fields.
     */
    @SerializedName("logo")
    private Attachments logo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getEmailid() {
        return emailid;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getAffiliation_no() {
        return affiliation_no;
    }

    public void setAffiliation_no(String affiliation_no) {
        this.affiliation_no = affiliation_no;
    }

    public String getAffiliated_to() {
        return affiliated_to;
    }

    public void setAffiliated_to(String affiliated_to) {
        this.affiliated_to = affiliated_to;
    }

    public String getSchool_no() {
        return school_no;
    }

    public void setSchool_no(String school_no) {
        this.school_no = school_no;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through it alter this object too.
     */
    public Attachments getLogo() {
        return logo;
    }

    public void setLogo(Attachments logo) {
        this.logo = logo;
    }
}
