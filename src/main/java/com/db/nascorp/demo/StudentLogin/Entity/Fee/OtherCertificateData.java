/*
 * Describes one certificate entry: a title, a number, a date, remarks, a range given by accrueFrom
 * and accrueUpto, and an Attachments object. Every value except the attachment is kept as a raw
 * String, so any date parsing or formatting is left to the caller. Gson fills each field from the
 * key named in its annotation.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Fee;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OtherCertificateData implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("certificateNo")
    private String certificateNo;

    /**
     * Date text is stored as sent; no format is parsed or checked here.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("remarks")
    private String remarks;

    /**
     * accrueFrom and accrueUpto are separate strings; nothing here checks that the start comes
     * before the end.
     */
    @SerializedName("accrueFrom")
    private String accrueFrom;

    @SerializedName("accrueUpto")
    private String accrueUpto;

    /**
     * Nested object of the shared Attachments type from the Downloads package; null when the key
     * is absent or holds JSON null.
     */
    @SerializedName("attachment")
    private Attachments attachment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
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

    public Attachments getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachments attachment) {
        this.attachment = attachment;
    }
}
