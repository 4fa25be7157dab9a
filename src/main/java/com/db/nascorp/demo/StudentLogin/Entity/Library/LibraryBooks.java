/*
 * One book from a search result: accessionNo, title, status, library and rack, each kept as a
 * string from the key named in its annotation; LibrarySearchData holds a list of these.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Library;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LibraryBooks implements Serializable {

    /**
     * Held as a String, so leading zeros or letters in the number are kept.
     */
    @SerializedName("accessionNo")
    private String accessionNo;

    @SerializedName("title")
    private String title;

    /**
     * Status is free text here; nothing in this class limits it to a fixed set of values.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("library")
    private String library;

    @SerializedName("rack")
    private String rack;

    public String getAccessionNo() {
        return accessionNo;
    }

    public void setAccessionNo(String accessionNo) {
        this.accessionNo = accessionNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLibrary() {
        return library;
    }

    public void setLibrary(String library) {
        this.library = library;
    }

    public String getRack() {
        return rack;
    }

    public void setRack(String rack) {
        this.rack = rack;
    }
}
