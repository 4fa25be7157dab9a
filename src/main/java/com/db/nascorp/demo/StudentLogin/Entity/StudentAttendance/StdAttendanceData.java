/*
 * Gathers the parts of an attendance response: the AttendanceTotal summary, two AttendanceDate
 * lists under the keys dateWise and dates, and the per-period AttDetails list.
 */
package com.db.nascorp.demo.StudentLogin.Entity.StudentAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StdAttendanceData implements Serializable {

    @SerializedName("total")
    private AttendanceTotal total;

    /**
     * dateWise and dates share one element type but come from separate keys and are kept apart;
     * either is null when its key is missing.
     */
    @SerializedName("dateWise")
    private List<AttendanceDate> dateWise;

    @SerializedName("dates")
    private List<AttendanceDate> dates;

    /**
     * Null, not empty, when the attDetails key is absent.
     */
    @SerializedName("attDetails")
    private List<AttDetails> attDetails;

    public AttendanceTotal getTotal() {
        return total;
    }

    public void setTotal(AttendanceTotal total) {
        this.total = total;
    }

    public List<AttendanceDate> getDateWise() {
        return dateWise;
    }

    public void setDateWise(List<AttendanceDate> dateWise) {
        this.dateWise = dateWise;
    }

    public List<AttendanceDate> getDates() {
        return dates;
    }

    public void setDates(List<AttendanceDate> dates) {
        this.dates = dates;
    }

    public List<AttDetails> getAttDetails() {
        return attDetails;
    }

    public void setAttDetails(List<AttDetails> attDetails) {
        this.attDetails = attDetails;
    }
}
