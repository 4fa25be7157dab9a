/*
 * One page of search output: an int cursor, a boolean hn and a list of LibraryBooks.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Library;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LibrarySearchData implements Serializable {

    /**
     * Primitive int, so a missing cursor reads as 0.
     */
    @SerializedName("cursor")
    private int cursor;

    /**
     * Primitive boolean read from the key "hn"; when the key is absent it stays false.
     */
    @SerializedName("hn")
    private boolean hn;

    @SerializedName("books")
    private List<LibraryBooks> books;

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean isHn() {
        return hn;
    }

    public void setHn(boolean hn) {
        this.hn = hn;
    }

    public List<LibraryBooks> getBooks() {
        return books;
    }

    public void setBooks(List<LibraryBooks> books) {
        this.books = books;
    }
}
