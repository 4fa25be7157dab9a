/*
 * Gson model for EmpAttn's data object. It holds a list of EmpAttendance entries and two lists
 * typed as AttendanceStatuses.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten;

import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.AttendanceStatuses;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The two status lists use the keys under which LoginData receives the same lists.
 */
public class EmpAttnData implements Serializable {

    /**
     * Null when the key is missing, because Gson leaves the field unset rather than empty.
     */
    @SerializedName("attendance")
    private List<EmpAttendance> attendance;

    /**
     * The field names differ from the JSON keys, and the accessors follow the field names. When
     * renaming, keep the SerializedName values.
     */
    @SerializedName("attendanceStatuses")
    private List<AttendanceStatuses> mAttendanceStatusesList;

    /**
     * Leave types reuse AttendanceStatuses, so each entry has that class's fields.
     */
    @SerializedName("leaveTypes")
    private List<AttendanceStatuses> mLeaveTypesList;

    public List<EmpAttendance> getAttendance() {
        return attendance;
    }

    public void setAttendance(List<EmpAttendance> attendance) {
        this.attendance = attendance;
    }

    public List<AttendanceStatuses> getmAttendanceStatusesList() {
        return mAttendanceStatusesList;
    }

    public void setmAttendanceStatusesList(List<AttendanceStatuses> mAttendanceStatusesList) {
        this.mAttendanceStatusesList = mAttendanceStatusesList;
    }

    public List<AttendanceStatuses> getmLeaveTypesList() {
        return mLeaveTypesList;
    }

    public void setmLeaveTypesList(List<AttendanceStatuses> mLeaveTypesList) {
        this.mLeaveTypesList = mLeaveTypesList;
    }
}
