/*
 * Holds one student row from StuRecord's list. Pick stop, drop stop, drop status and student are
 * each a Route_id pair, and there is also an Integer id and two boolean flags. Gson creates the
 * object through the implicit no-argument constructor, so show starts true from its initializer. A
 * response without that key therefore leaves the row visible.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StuList implements Serializable {

    /**
     * To match a row's pick or drop stop against an entry in ViewStudentsDetailsData's stops,
     * compare their getId values. The Route_id objects are distinct instances, and Route_id has no
     * equals override.
     */
    @SerializedName("pick_stop_id")
    private Route_id pick_stop_id;

    @SerializedName("drop_stop_id")
    private Route_id drop_stop_id;

    @SerializedName("drop_status_id")
    private Route_id drop_status_id;

    /** Set by the screen's stop filter; a row shows until a filter hides it. */
    @SerializedName("show")
    private boolean show = true;

    /**
     * studentSelect starts false, so a response without this key leaves every row unselected.
     */
    @SerializedName("studentSelect")
    private boolean studentSelect;

    @SerializedName("id")
    private Integer id;

    @SerializedName("student_id")
    private Route_id student_id;

    public Route_id getPick_stop_id() {
        return pick_stop_id;
    }

    public void setPick_stop_id(Route_id pick_stop_id) {
        this.pick_stop_id = pick_stop_id;
    }

    public Route_id getDrop_stop_id() {
        return drop_stop_id;
    }

    public void setDrop_stop_id(Route_id drop_stop_id) {
        this.drop_stop_id = drop_stop_id;
    }

    public Route_id getDrop_status_id() {
        return drop_status_id;
    }

    public void setDrop_status_id(Route_id drop_status_id) {
        this.drop_status_id = drop_status_id;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isStudentSelect() {
        return studentSelect;
    }

    public void setStudentSelect(boolean studentSelect) {
        this.studentSelect = studentSelect;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Route_id getStudent_id() {
        return student_id;
    }

    public void setStudent_id(Route_id student_id) {
        this.student_id = student_id;
    }
}
