/*
 * Holds only the "pending" array of StudentLeaves from the response.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.StudentLeave;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyStudentLeaveData implements Serializable {

    /**
     * Null rather than empty when the key is missing.
     */
    @SerializedName("pending")
    private List<StudentLeaves> pending;

    public List<StudentLeaves> getPending() {
        return pending;
    }

    public void setPending(List<StudentLeaves> pending) {
        this.pending = pending;
    }
}
