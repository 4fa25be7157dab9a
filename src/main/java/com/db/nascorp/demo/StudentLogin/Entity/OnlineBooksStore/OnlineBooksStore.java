/*
 * Top of a book search reply: the "items" array becomes BooksData objects, and the list is null
 * when the reply has no items key.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineBooksStore;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OnlineBooksStore implements Serializable {

    @SerializedName("items")
    private List<BooksData> items;

    public List<BooksData> getItems() {
        return items;
    }

    public void setItems(List<BooksData> items) {
        this.items = items;
    }
}
