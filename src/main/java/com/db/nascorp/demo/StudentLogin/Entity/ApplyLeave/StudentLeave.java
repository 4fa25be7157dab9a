package com.db.nascorp.demo.StudentLogin.Entity.ApplyLeave;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of /gw/mob/stuLeaves: the student's leaves and gate passes.
 */
public class StudentLeave {

    /**
     * Not Serializable, unlike the sibling reply types. Null when the "data" key is absent.
     */
    @SerializedName("data")
    private StudentLeaveData data;

    public StudentLeaveData getData() {
        return data;
    }

    public void setData(StudentLeaveData data) {
        this.data = data;
    }
}
