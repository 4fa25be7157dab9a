/*
 * Gson model for one entry of the attRequests list in EmpAttnRequestSelfData. It holds a boxed
 * reqId, an image reference, the employee's name and code, and several status, remark and date
 * values, all as strings exactly as received.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttRequests implements Serializable {

    /**
     * A boxed Integer, so it is null when the key is missing.
     */
    @SerializedName("reqId")
    private Integer reqId;

    @SerializedName("img")
    private String img;

    @SerializedName("empName")
    private String empName;

    @SerializedName("empCode")
    private String empCode;

    /**
     * actualStatus, reqStatus and status each come only from their own key. None is derived from
     * another.
     */
    @SerializedName("actualStatus")
    private String actualStatus;

    @SerializedName("reqStatus")
    private String reqStatus;

    @SerializedName("remarks")
    private String remarks;

    @SerializedName("date")
    private String date;

    @SerializedName("reqOn")
    private String reqOn;

    /**
     * updatedBy and updatedRemarks are separate from remarks, and each may be null on its own.
     */
    @SerializedName("updatedBy")
    private String updatedBy;

    @SerializedName("updatedRemarks")
    private String updatedRemarks;

    /**
     * A String here, whereas the activities read the top-level reply's status as an int.
     */
    @SerializedName("status")
    private String status;

    public Integer getReqId() {
        return reqId;
    }

    public void setReqId(Integer reqId) {
        this.reqId = reqId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getActualStatus() {
        return actualStatus;
    }

    public void setActualStatus(String actualStatus) {
        this.actualStatus = actualStatus;
    }

    public String getReqStatus() {
        return reqStatus;
    }

    public void setReqStatus(String reqStatus) {
        this.reqStatus = reqStatus;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getReqOn() {
        return reqOn;
    }

    public void setReqOn(String reqOn) {
        this.reqOn = reqOn;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedRemarks() {
        return updatedRemarks;
    }

    public void setUpdatedRemarks(String updatedRemarks) {
        this.updatedRemarks = updatedRemarks;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
