/*
 * Holds the "list" array as MyDocuments objects. A missing key leaves the list null, while an
 * empty array gives an empty list.
 */
package com.db.nascorp.demo.StudentLogin.Entity.MyDocuments;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StuMyDocData implements Serializable {

    @SerializedName("list")
    private List<MyDocuments> list;

    public List<MyDocuments> getList() {
        return list;
    }

    public void setList(List<MyDocuments> list) {
        this.list = list;
    }
}
