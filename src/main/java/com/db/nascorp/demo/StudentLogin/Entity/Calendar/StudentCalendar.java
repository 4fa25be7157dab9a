/*
 * Wraps the JSON "data" object as one StudentCalendarData, whose events list holds the calendar
 * entries. It is null when the key is missing.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Calendar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentCalendar implements Serializable {

    @SerializedName("data")
    private StudentCalendarData data;

    public StudentCalendarData getData() {
        return data;
    }

    public void setData(StudentCalendarData data) {
        this.data = data;
    }
}
