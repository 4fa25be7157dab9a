/*
 * Holds one calendar entry from JSON, with name, type, description and date text plus a holiday
 * flag, filled by Gson through the @SerializedName keys.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Calendar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CalendarEvent implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    @SerializedName("description")
    private String description;

    @SerializedName("date")
    private String date;

    /**
     * Primitive boolean, read through isHoliday. A missing or null key leaves it false, so an
     * event without the flag counts as no holiday. A quoted "true" also parses as true.
     */
    @SerializedName("holiday")
    private boolean holiday;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isHoliday() {
        return holiday;
    }

    public void setHoliday(boolean holiday) {
        this.holiday = holiday;
    }
}
