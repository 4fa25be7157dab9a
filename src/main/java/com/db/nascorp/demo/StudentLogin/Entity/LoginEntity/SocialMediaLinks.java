/*
 * Holds five link strings, each bound to its own JSON key: youtube, facebook, instagram, linkedin
 * and twitter. Gson sets only the keys present and leaves the rest null, and no check is made that
 * a value is a valid address. An empty string in the JSON arrives as an empty string, not null, so
 * a null test alone does not catch it.
 */
package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocialMediaLinks implements Serializable {

    @SerializedName("youtube")
    private String youtube;

    @SerializedName("facebook")
    private String facebook;

    @SerializedName("instagram")
    private String instagram;

    @SerializedName("linkedin")
    private String linkedin;

    @SerializedName("twitter")
    private String twitter;

    public String getYoutube() {
        return youtube;
    }

    public void setYoutube(String youtube) {
        this.youtube = youtube;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public String getLinkedin() {
        return linkedin;
    }

    public void setLinkedin(String linkedin) {
        this.linkedin = linkedin;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }
}
