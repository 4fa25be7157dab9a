/*
 * Pairs the caller's create permission with the list of meetings read from JSON.
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EmpMeetingData implements Serializable {

    @SerializedName("canCreate")
    private boolean canCreate;

    @SerializedName("meetings")
    private List<Meetings> meetings;

    /**
     * The getter is named get rather than is. A missing canCreate key leaves the primitive at
     * false, so an absent key reads as no permission.
     */
    public boolean getCanCreate() {
        return canCreate;
    }

    public void setCanCreate(boolean canCreate) {
        this.canCreate = canCreate;
    }

    public List<Meetings> getMeetings() {
        return meetings;
    }

    public void setMeetings(List<Meetings> meetings) {
        this.meetings = meetings;
    }
}
