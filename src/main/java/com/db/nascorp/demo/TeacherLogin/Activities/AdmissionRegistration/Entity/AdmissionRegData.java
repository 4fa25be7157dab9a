/*
 * One page of admission registrations as Gson reads it. TchAdmissionRegistrationListActivity hands
 * the list, cursor and isHn() to AdapterForAdmissionReg.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdmissionRegData implements Serializable {

    /**
     * A missing "cursor" key leaves this at 0.
     */
    @SerializedName("cursor")
    private int cursor;

    /**
     * A missing "hn" key leaves this false.
     */
    @SerializedName("hn")
    private boolean hn;

    @SerializedName("registrations")
    private List<AdmissionRegistrations> registrations;

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean isHn() {
        return hn;
    }

    public void setHn(boolean hn) {
        this.hn = hn;
    }

    public List<AdmissionRegistrations> getRegistrations() {
        return registrations;
    }

    public void setRegistrations(List<AdmissionRegistrations> registrations) {
        this.registrations = registrations;
    }
}
