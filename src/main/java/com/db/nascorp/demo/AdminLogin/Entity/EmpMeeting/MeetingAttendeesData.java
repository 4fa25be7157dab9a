/*
 * Holds the attendee rows of one response. The getter returns the list it holds, so a setSelected
 * call on one of its items persists here.
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MeetingAttendeesData implements Serializable {

    @SerializedName("attendees")
    private List<Attendees> attendees;

    public List<Attendees> getAttendees() {
        return attendees;
    }

    public void setAttendees(List<Attendees> attendees) {
        this.attendees = attendees;
    }
}
