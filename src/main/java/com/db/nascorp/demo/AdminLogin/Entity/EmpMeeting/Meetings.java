/*
 * Holds one meeting as Gson reads it; every value except the Integer id is kept as text.
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Meetings implements Serializable {

    /**
     * The boxed id stays null when its key is absent, unlike the primitive int id in EmpRemarks.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("title")
    private String title;

    @SerializedName("desc")
    private String desc;

    /**
     * date, startsOn and endsOn are raw strings with no parsing or time-zone handling, so
     * comparing them as strings follows character order, not time.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("startsOn")
    private String startsOn;

    @SerializedName("endsOn")
    private String endsOn;

    @SerializedName("hostedBy")
    private String hostedBy;

    /**
     * mom holds free text and is null when its key is missing.
     */
    @SerializedName("mom")
    private String mom;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartsOn() {
        return startsOn;
    }

    public void setStartsOn(String startsOn) {
        this.startsOn = startsOn;
    }

    public String getEndsOn() {
        return endsOn;
    }

    public void setEndsOn(String endsOn) {
        this.endsOn = endsOn;
    }

    public String getHostedBy() {
        return hostedBy;
    }

    public void setHostedBy(String hostedBy) {
        this.hostedBy = hostedBy;
    }

    public String getMom() {
        return mom;
    }

    public void setMom(String mom) {
        this.mom = mom;
    }
}
