/*
 * Holds one meeting attendee as Gson reads it, plus a boolean selected flag that starts false. The
 * boxed Integer ids stay null when their keys are absent, so check them before unboxing.
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Attendees implements Serializable {

    @SerializedName("id")
    private Integer id;

    /**
     * The mId key maps to a field whose accessors are named getmId and setmId, with the m kept in
     * lower case.
     */
    @SerializedName("mId")
    private Integer mId;

    @SerializedName("name")
    private String name;

    @SerializedName("empCode")
    private String empCode;

    @SerializedName("dept")
    private String dept;

    /**
     * statusId is only a number; this class does not map it to a status label.
     */
    @SerializedName("statusId")
    private Integer statusId;

    @SerializedName("empRemarks")
    private String empRemarks;

    /**
     * The employee's remarks and the host's remarks are separate keys, and either one may be null
     * without the other.
     */
    @SerializedName("hostRemarks")
    private String hostRemarks;

    // Selection on screen, not from the server.
    private boolean selected;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getmId() {
        return mId;
    }

    public void setmId(Integer mId) {
        this.mId = mId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public String getEmpRemarks() {
        return empRemarks;
    }

    public void setEmpRemarks(String empRemarks) {
        this.empRemarks = empRemarks;
    }

    public String getHostRemarks() {
        return hostRemarks;
    }

    public void setHostRemarks(String hostRemarks) {
        this.hostRemarks = hostRemarks;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
