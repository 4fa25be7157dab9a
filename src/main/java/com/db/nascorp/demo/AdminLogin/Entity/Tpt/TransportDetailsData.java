/*
 * Payload that Gson fills from the data object of TransportDetails. It holds a students figure,
 * the vehicle and route lists, an attendance block and the pending and approved figures in
 * TptRequestCount. Lists and nested objects are null, not empty, when their keys are missing.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TransportDetailsData implements Serializable {

    /**
     * Declared String, so a number sent under students is kept as text.
     */
    @SerializedName("students")
    private String students;

    @SerializedName("vehicles")
    private List<Vehicle> vehicles;

    @SerializedName("routes")
    private List<Routes> routes;

    @SerializedName("attendance")
    private Attendance attendance;

    @SerializedName("tptRequest")
    private TptRequestCount tptRequest;

    public String getStudents() {
        return students;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public List<Vehicle> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }

    public List<Routes> getRoutes() {
        return routes;
    }

    public void setRoutes(List<Routes> routes) {
        this.routes = routes;
    }

    public Attendance getAttendance() {
        return attendance;
    }

    public void setAttendance(Attendance attendance) {
        this.attendance = attendance;
    }

    public TptRequestCount getTptRequest() {
        return tptRequest;
    }

    public void setTptRequest(TptRequestCount tptRequest) {
        this.tptRequest = tptRequest;
    }
}
