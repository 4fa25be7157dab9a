/*
 * Describes one pickup stop on a route as Gson decodes it: the stop name, an id, and separate pick
 * and drop times for summer and winter. No time is parsed or checked here. Callers choose the
 * seasonal pair they need and must handle null for any key the response omits.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoutePickups implements Serializable {
    /**
     * Times stay strings in whatever text form the server sends, so comparing or sorting them
     * needs parsing first.
     */
    @SerializedName("dropTimeWinter")
    private String dropTimeWinter;
    @SerializedName("pickTimeWinter")
    private String pickTimeWinter;
    @SerializedName("stop")
    private String stop;
    @SerializedName("dropTimeSummer")
    private String dropTimeSummer;
    @SerializedName("pickTimeSummer")
    private String pickTimeSummer;
    /**
     * This is a primitive int, so an absent or null id decodes as 0 and cannot be told apart from
     * a real id of 0.
     */
    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDropTimeWinter() {
        return dropTimeWinter;
    }

    public void setDropTimeWinter(String dropTimeWinter) {
        this.dropTimeWinter = dropTimeWinter;
    }

    public String getPickTimeWinter() {
        return pickTimeWinter;
    }

    public void setPickTimeWinter(String pickTimeWinter) {
        this.pickTimeWinter = pickTimeWinter;
    }

    public String getStop() {
        return stop;
    }

    public void setStop(String stop) {
        this.stop = stop;
    }

    public String getPickTimeSummer() {
        return pickTimeSummer;
    }

    public void setPickTimeSummer(String pickTimeSummer) {
        this.pickTimeSummer = pickTimeSummer;
    }

    public String getDropTimeSummer() {
        return dropTimeSummer;
    }

    public void setDropTimeSummer(String dropTimeSummer) {
        this.dropTimeSummer = dropTimeSummer;
    }
}
