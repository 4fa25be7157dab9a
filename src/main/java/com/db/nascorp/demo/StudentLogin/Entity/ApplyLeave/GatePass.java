/*
 * Holds one gate-pass record as Gson reads it from JSON, binding each private field to the key
 * named in its @SerializedName annotation. Gson sets the fields directly, so the getters and
 * setters serve the app's own code. Keys missing from the JSON leave strings and nested objects
 * null, id at 0 and returnBack false. Instances are Serializable and sit in the gatePassList of
 * StudentLeaveData.
 */
package com.db.nascorp.demo.StudentLogin.Entity.ApplyLeave;

import com.db.nascorp.demo.AdmCandidateLogin.Entity.MasterEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GatePass implements Serializable {

    @SerializedName("datetime")
    private String datetime;

    @SerializedName("issued_to")
    private String issued_to;

    @SerializedName("id")
    private int id;

    /**
     * Primitive, so an absent key reads as false, the same as an explicit false.
     */
    @SerializedName("returnBack")
    private boolean returnBack;

    @SerializedName("remarks")
    private String remarks;

    /**
     * Kept as raw text with no parsing, so its format is whatever the JSON sends.
     */
    @SerializedName("returnTime")
    private String returnTime;

    /**
     * approved_by and status_id are nested objects, so Gson expects a JSON object under these
     * keys, not a plain id, despite the _id suffix.
     */
    @SerializedName("approved_by")
    private MasterEntity approved_by;

    @SerializedName("status_id")
    private MasterEntity status_id;

    @SerializedName("profile_id")
    private ProfileGatePass profile_id;

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getIssued_to() {
        return issued_to;
    }

    public void setIssued_to(String issued_to) {
        this.issued_to = issued_to;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isReturnBack() {
        return returnBack;
    }

    public void setReturnBack(boolean returnBack) {
        this.returnBack = returnBack;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public MasterEntity getApproved_by() {
        return approved_by;
    }

    public void setApproved_by(MasterEntity approved_by) {
        this.approved_by = approved_by;
    }

    public MasterEntity getStatus_id() {
        return status_id;
    }

    public void setStatus_id(MasterEntity status_id) {
        this.status_id = status_id;
    }

    public ProfileGatePass getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(ProfileGatePass profile_id) {
        this.profile_id = profile_id;
    }
}
