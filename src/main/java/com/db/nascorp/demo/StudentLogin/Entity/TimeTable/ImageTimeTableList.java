/*
 * Same shape as ImageTimeTable except that data is an array, read into a list of Timetable
 * entries.
 */
package com.db.nascorp.demo.StudentLogin.Entity.TimeTable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ImageTimeTableList implements Serializable {

    @SerializedName("data")
    private List<Timetable> data;

    public List<Timetable> getData() {
        return data;
    }

    public void setData(List<Timetable> data) {
        this.data = data;
    }
}
