/*
 * One banner with a type, title, html and url, all strings from the matching keys.
 */
package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Banners implements Serializable {

    /**
     * A plain string; this class does not decide which of html or url applies for a given type.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("title")
    private String title;

    /**
     * Holds markup as raw text, stored exactly as received.
     */
    @SerializedName("html")
    private String html;

    /**
     * Null when the key is absent, as with every field in this class.
     */
    @SerializedName("url")
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
