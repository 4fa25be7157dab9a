/*
 * Wraps a leave response in which the student's leave entries and gate passes arrive as two JSON
 * arrays that Gson turns into lists, alongside the leavePlusGatePass flag. Either list is null
 * when its key is absent, so callers must check before iterating.
 */
package com.db.nascorp.demo.StudentLogin.Entity.ApplyLeave;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentLeaveData implements Serializable {

    /**
     * Primitive, so a missing key reads as false.
     */
    @SerializedName("leavePlusGatePass")
    private boolean leavePlusGatePass;

    @SerializedName("gatePassList")
    private List<GatePass> gatePassList;

    @SerializedName("leaves")
    private List<StudentLeaveFields> leaves;

    public List<GatePass> getGatePassList() {
        return gatePassList;
    }

    public void setGatePassList(List<GatePass> gatePassList) {
        this.gatePassList = gatePassList;
    }

    public List<StudentLeaveFields> getLeaves() {
        return leaves;
    }

    public void setLeaves(List<StudentLeaveFields> leaves) {
        this.leaves = leaves;
    }

    public boolean isLeavePlusGatePass() {
        return leavePlusGatePass;
    }

    public void setLeavePlusGatePass(boolean leavePlusGatePass) {
        this.leavePlusGatePass = leavePlusGatePass;
    }
}
