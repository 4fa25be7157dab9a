/*
 * Describes one stop as Gson reads it: ids, name, number, type, a count, a reached flag and the
 * list of DriverStu students for that stop. The accessors return fields as stored. Nothing here
 * keeps count in step with the size of stuDetails.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TptDriver;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Stop implements Serializable {

    /**
     * routeId is an int, like Route's routeId, so a stop is matched to its Route by comparing the
     * two values with ==. A missing key gives 0.
     */
    @SerializedName("routeId")
    private int routeId;

    @SerializedName("stopId")
    private int stopId;

    @SerializedName("stop")
    private String stop;

    /**
     * stopNo is a String, so sorting stops by it orders them as text; for example, "10" comes
     * before "2".
     */
    @SerializedName("stopNo")
    private String stopNo;

    @SerializedName("type")
    private String type;

    @SerializedName("count")
    private int count;

    /**
     * reached is false when the key is missing, and setReached only assigns this field.
     */
    @SerializedName("reached")
    private boolean reached;

    /**
     * This is null when the key is missing, even if count is above 0.
     */
    @SerializedName("stuDetails")
    private List<DriverStu> stuDetails;

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public int getStopId() {
        return stopId;
    }

    public void setStopId(int stopId) {
        this.stopId = stopId;
    }

    public String getStop() {
        return stop;
    }

    public void setStop(String stop) {
        this.stop = stop;
    }

    public String getStopNo() {
        return stopNo;
    }

    public void setStopNo(String stopNo) {
        this.stopNo = stopNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isReached() {
        return reached;
    }

    public void setReached(boolean reached) {
        this.reached = reached;
    }

    public List<DriverStu> getStuDetails() {
        return stuDetails;
    }

    public void setStuDetails(List<DriverStu> stuDetails) {
        this.stuDetails = stuDetails;
    }
}
