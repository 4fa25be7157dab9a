/*
 * Holds the "events" array as a list of CalendarEvent. Gson builds it as an ArrayList, so an empty
 * JSON array gives an empty list, not null.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Calendar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentCalendarData implements Serializable {

    @SerializedName("events")
    private List<CalendarEvent> events;

    public List<CalendarEvent> getEvents() {
        return events;
    }

    public void setEvents(List<CalendarEvent> events) {
        this.events = events;
    }
}
