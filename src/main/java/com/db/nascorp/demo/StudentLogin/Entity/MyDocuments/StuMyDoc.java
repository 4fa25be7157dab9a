/*
 * Outer wrapper of the document-list reply: the "data" object becomes StuMyDocData, whose "list"
 * holds the MyDocuments entries.
 */
package com.db.nascorp.demo.StudentLogin.Entity.MyDocuments;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StuMyDoc implements Serializable {

    @SerializedName("data")
    private StuMyDocData data;

    public StuMyDocData getData() {
        return data;
    }

    public void setData(StuMyDocData data) {
        this.data = data;
    }
}
