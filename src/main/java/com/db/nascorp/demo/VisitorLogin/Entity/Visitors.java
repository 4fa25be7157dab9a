/*
 * Maps one visitor record between JSON and Java through Gson, each field bound to the key in its
 * annotation, including snake_case keys whose getters keep the underscores. Looked-up values
 * arrive as nested MasterEntity objects, the person as a VisitorProfile and the visitor reference
 * as a VisitorId, while dates and times stay plain strings. Every accessor only reads or replaces
 * a field, with no checks or conversion.
 */
package com.db.nascorp.demo.VisitorLogin.Entity;

import com.db.nascorp.demo.AdmCandidateLogin.Entity.MasterEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One visitor entry; also the "visitor" object of VisitorDetailsData.
 */
public class Visitors implements Serializable {

    /**
     * The record id is a String here, while VisitorProfile keeps its id as an Integer, so ids from
     * the two must be compared as text or converted first.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("visitorId")
    private VisitorId visitorId;

    /**
     * Although named like ids, this field and the other _id fields hold whole MasterEntity
     * objects, not numbers; null means the key was absent or null in the JSON.
     */
    @SerializedName("visitor_type_id")
    private MasterEntity visitor_type_id;

    /**
     * date, inTime and outTime are kept exactly as the server sends them, and nothing here parses
     * or checks their format, so a caller that compares times must parse them itself.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("inTime")
    private String inTime;

    @SerializedName("outTime")
    private String outTime;

    @SerializedName("status_id")
    private MasterEntity status_id;

    @SerializedName("to_meet_id")
    private MasterEntity to_meet_id;

    @SerializedName("employee_id")
    private MasterEntity employee_id;

    /**
     * profile_id is the nested VisitorProfile, not a number, so its id is reached through
     * getProfile_id().getId() once the profile is known to be non-null.
     */
    @SerializedName("profile_id")
    private VisitorProfile profile_id;

    @SerializedName("relation_id")
    private MasterEntity relation_id;

    @SerializedName("category_id")
    private MasterEntity category_id;

    @SerializedName("card_id")
    private MasterEntity card_id;

    @SerializedName("company")
    private String company;

    @SerializedName("address")
    private String address;

    @SerializedName("reason")
    private String reason;

    @SerializedName("remarks")
    private String remarks;

    /**
     * These are primitive booleans, so a missing key reads as false, and a false here cannot tell
     * an unverified visitor from a reply that left the field out.
     */
    @SerializedName("verified")
    private boolean verified;

    @SerializedName("pickOtpVerified")
    private boolean pickOtpVerified;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public VisitorId getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(VisitorId visitorId) {
        this.visitorId = visitorId;
    }

    public MasterEntity getVisitor_type_id() {
        return visitor_type_id;
    }

    public void setVisitor_type_id(MasterEntity visitor_type_id) {
        this.visitor_type_id = visitor_type_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public MasterEntity getStatus_id() {
        return status_id;
    }

    public void setStatus_id(MasterEntity status_id) {
        this.status_id = status_id;
    }

    public MasterEntity getTo_meet_id() {
        return to_meet_id;
    }

    public void setTo_meet_id(MasterEntity to_meet_id) {
        this.to_meet_id = to_meet_id;
    }

    public MasterEntity getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(MasterEntity employee_id) {
        this.employee_id = employee_id;
    }

    public VisitorProfile getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(VisitorProfile profile_id) {
        this.profile_id = profile_id;
    }

    public MasterEntity getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(MasterEntity relation_id) {
        this.relation_id = relation_id;
    }

    public MasterEntity getCategory_id() {
        return category_id;
    }

    public void setCategory_id(MasterEntity category_id) {
        this.category_id = category_id;
    }

    public MasterEntity getCard_id() {
        return card_id;
    }

    public void setCard_id(MasterEntity card_id) {
        this.card_id = card_id;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isPickOtpVerified() {
        return pickOtpVerified;
    }

    public void setPickOtpVerified(boolean pickOtpVerified) {
        this.pickOtpVerified = pickOtpVerified;
    }
}
