/*
 * Holds one fee certificate as Gson reads it from JSON, binding each private field to the key in
 * its annotation and leaving the accessors for app code. The dates accrueFrom and accrueUpto stay
 * plain strings with no parsing or range check. The attachment is a nested Attachments object that
 * is null when its key is absent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Fee;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeeCertificateData implements Serializable {

    /**
     * Primitive, so classId reads as 0 when the key is absent.
     */
    @SerializedName("classId")
    private int classId;

    /**
     * certNo and certificateNo are separate JSON keys, each filled on its own; nothing here makes
     * them agree.
     */
    @SerializedName("certNo")
    private String certNo;

    @SerializedName("accrueFrom")
    private String accrueFrom;

    @SerializedName("accrueUpto")
    private String accrueUpto;

    @SerializedName("certificateNo")
    private String certificateNo;

    @SerializedName("remarks")
    private String remarks;

    /**
     * Primitive, so a missing key gives false.
     */
    @SerializedName("showOnPortal")
    private boolean showOnPortal;

    @SerializedName("attachment")
    private Attachments attachment;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getAccrueFrom() {
        return accrueFrom;
    }

    public void setAccrueFrom(String accrueFrom) {
        this.accrueFrom = accrueFrom;
    }

    public String getAccrueUpto() {
        return accrueUpto;
    }

    public void setAccrueUpto(String accrueUpto) {
        this.accrueUpto = accrueUpto;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public boolean isShowOnPortal() {
        return showOnPortal;
    }

    public void setShowOnPortal(boolean showOnPortal) {
        this.showOnPortal = showOnPortal;
    }

    public Attachments getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachments attachment) {
        this.attachment = attachment;
    }
}
