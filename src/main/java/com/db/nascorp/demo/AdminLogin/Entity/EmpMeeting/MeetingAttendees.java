/*
 * Wraps the top-level "data" object of an attendee response, and that object holds the Attendees
 * list.
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MeetingAttendees implements Serializable {

    @SerializedName("data")
    private MeetingAttendeesData data;

    public MeetingAttendeesData getData() {
        return data;
    }

    public void setData(MeetingAttendeesData data) {
        this.data = data;
    }
}
