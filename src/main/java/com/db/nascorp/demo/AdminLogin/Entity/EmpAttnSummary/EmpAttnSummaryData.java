/*
 * Gson fills this attendance summary from the JSON object by the key in each @SerializedName, and
 * leaves a field null when its key is absent. Each getter returns the list it holds, not a copy,
 * so edits made through a getter change this object.
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "summary" and "deptWise" rows stay raw JSON: no code in the tree reads their members yet.
 */
public class EmpAttnSummaryData {

    @SerializedName("summary")
    private List<JsonElement> summary;

    /**
     * statusList holds plain strings, unlike allStatuses, so no per-status fields are read for it.
     */
    @SerializedName("statusList")
    private List<String> statusList;

    @SerializedName("deptWise")
    private List<JsonElement> deptWise;

    @SerializedName("allStatuses")
    private List<AllStatuses> allStatuses;

    /**
     * Leave types use the same AllStatuses row type as allStatuses, so a change to that class
     * alters both lists.
     */
    @SerializedName("leaveTypes")
    private List<AllStatuses> leaveTypes;

    @SerializedName("attDetails")
    private List<EmpAttDetails> attDetails;

    public List<JsonElement> getSummary() {
        return summary;
    }

    public void setSummary(List<JsonElement> summary) {
        this.summary = summary;
    }

    public List<String> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<String> statusList) {
        this.statusList = statusList;
    }

    public List<JsonElement> getDeptWise() {
        return deptWise;
    }

    public void setDeptWise(List<JsonElement> deptWise) {
        this.deptWise = deptWise;
    }

    public List<AllStatuses> getAllStatuses() {
        return allStatuses;
    }

    public void setAllStatuses(List<AllStatuses> allStatuses) {
        this.allStatuses = allStatuses;
    }

    public List<AllStatuses> getLeaveTypes() {
        return leaveTypes;
    }

    public void setLeaveTypes(List<AllStatuses> leaveTypes) {
        this.leaveTypes = leaveTypes;
    }

    public List<EmpAttDetails> getAttDetails() {
        return attDetails;
    }

    public void setAttDetails(List<EmpAttDetails> attDetails) {
        this.attDetails = attDetails;
    }
}
