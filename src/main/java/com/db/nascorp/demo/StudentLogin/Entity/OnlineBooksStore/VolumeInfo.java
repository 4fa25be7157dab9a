/*
 * Describes one book with a title, a description, an authors array and nested ImageLinks, each
 * bound to its JSON key.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineBooksStore;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VolumeInfo implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /**
     * A JSON array of strings becomes a plain array. A missing key leaves it null, not empty, so
     * joining the names needs a null check first.
     */
    @SerializedName("authors")
    private String[] authors;

    /**
     * Null when the volume has no "imageLinks", in which case there is no thumbnail to load.
     */
    @SerializedName("imageLinks")
    private ImageLinks imageLinks;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String[] getAuthors() {
        return authors;
    }

    public void setAuthors(String[] authors) {
        this.authors = authors;
    }

    public ImageLinks getImageLinks() {
        return imageLinks;
    }

    public void setImageLinks(ImageLinks imageLinks) {
        this.imageLinks = imageLinks;
    }
}
