/*
 * Maps a response whose data key is a single Timetable object, a section name with an attachment.
 */
package com.db.nascorp.demo.StudentLogin.Entity.TimeTable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageTimeTable implements Serializable {

    @SerializedName("data")
    private Timetable data;

    public Timetable getData() {
        return data;
    }

    public void setData(Timetable data) {
        this.data = data;
    }
}
