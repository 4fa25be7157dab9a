/*
 * One gallery: a name, a url and an ArrayList of InsideImages, each of which holds a single url.
 */
package com.db.nascorp.demo.StudentLogin.Entity.ImageGallery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GalleryPics implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    /**
     * Declared as ArrayList rather than List, so setImages accepts only an ArrayList; null when
     * "images" is absent.
     */
    @SerializedName("images")
    private ArrayList<InsideImages> images;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<InsideImages> getImages() {
        return images;
    }

    public void setImages(ArrayList<InsideImages> images) {
        this.images = images;
    }
}
