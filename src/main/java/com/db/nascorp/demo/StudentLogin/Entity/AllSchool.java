/*
 * Holds one school entry of a list, mapped by Gson from the JSON keys named in each
 * @SerializedName and read back through getters. AllSchools wraps a list of these under its "data"
 * key. Each text field stays null when its key is missing.
 */
package com.db.nascorp.demo.StudentLogin.Entity;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllSchool implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("short_name")
    private String short_name;

    @SerializedName("town")
    private String town;

    @SerializedName("address")
    private String address;

    /**
     * Key is camelCase "phoneNo", while "short_name" above uses an underscore. Each annotation
     * must match its JSON key exactly, or the field is silently left null.
     */
    @SerializedName("phoneNo")
    private String phoneNo;

    @SerializedName("url")
    private String url;

    @SerializedName("logo")
    private Attachments logo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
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

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Attachments getLogo() {
        return logo;
    }

    public void setLogo(Attachments logo) {
        this.logo = logo;
    }
}
