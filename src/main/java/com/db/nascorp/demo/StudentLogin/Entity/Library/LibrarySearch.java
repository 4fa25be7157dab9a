/*
 * Search response with a status string and a LibrarySearchData object under "data", which carries
 * the cursor, the hn flag and the book list.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Library;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LibrarySearch implements Serializable {

    @SerializedName("status")
    private String status;

    /**
     * Null when the key is absent.
     */
    @SerializedName("data")
    private LibrarySearchData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public LibrarySearchData getData() {
        return data;
    }

    public void setData(LibrarySearchData data) {
        this.data = data;
    }
}
