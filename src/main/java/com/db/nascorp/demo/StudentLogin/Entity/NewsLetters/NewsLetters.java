/*
 * Wraps the "data" array as NewsLettersData items. The list is null if "data" is absent and empty
 * if the array is empty.
 */
package com.db.nascorp.demo.StudentLogin.Entity.NewsLetters;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewsLetters implements Serializable {

    @SerializedName("data")
    private List<NewsLettersData> data;

    public List<NewsLettersData> getData() {
        return data;
    }

    public void setData(List<NewsLettersData> data) {
        this.data = data;
    }
}
