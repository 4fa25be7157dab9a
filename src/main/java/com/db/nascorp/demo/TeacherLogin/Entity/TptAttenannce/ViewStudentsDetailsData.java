/*
 * Holds a StuRecord of student rows together with the stops and dropStatuses lists, all made of
 * Route_id pairs. A row's stop and status values are separate Route_id objects, so matching them
 * against these lists goes by id rather than by reference.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ViewStudentsDetailsData implements Serializable {

    @SerializedName("record")
    private StuRecord record;

    @SerializedName("stops")
    private List<Route_id> stops;

    @SerializedName("dropStatuses")
    private List<Route_id> dropStatuses;

    public StuRecord getRecord() {
        return record;
    }

    public void setRecord(StuRecord record) {
        this.record = record;
    }

    public List<Route_id> getStops() {
        return stops;
    }

    public void setStops(List<Route_id> stops) {
        this.stops = stops;
    }

    public List<Route_id> getDropStatuses() {
        return dropStatuses;
    }

    public void setDropStatuses(List<Route_id> dropStatuses) {
        this.dropStatuses = dropStatuses;
    }
}
