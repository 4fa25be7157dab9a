/*
 * Holds one form-sale record that Gson fills from JSON by the @SerializedName keys, exposed
 * through plain getters and setters with no validation. Amount, date and the other values stay as
 * strings exactly as sent, so any arithmetic or date handling is left to callers.
 */
package com.db.nascorp.demo.AdmCandidateLogin.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentFormObj implements Serializable {

    @SerializedName("date")
    private String date;

    /**
     * This is kept as text rather than a number, so it must be parsed before any sum or
     * comparison. A null or non-numeric value fails at that point, not during deserialization.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("payModes")
    private String payModes;

    @SerializedName("admissionCode")
    private String admissionCode;

    @SerializedName("receiptNo")
    private String receiptNo;

    @SerializedName("formNo")
    private String formNo;

    /**
     * Because this is a primitive int, it stays 0 when the key is absent.
     */
    @SerializedName("formSaleId")
    private int formSaleId;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPayModes() {
        return payModes;
    }

    public void setPayModes(String payModes) {
        this.payModes = payModes;
    }

    public String getAdmissionCode() {
        return admissionCode;
    }

    public void setAdmissionCode(String admissionCode) {
        this.admissionCode = admissionCode;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public String getFormNo() {
        return formNo;
    }

    public void setFormNo(String formNo) {
        this.formNo = formNo;
    }

    public int getFormSaleId() {
        return formSaleId;
    }

    public void setFormSaleId(int formSaleId) {
        this.formSaleId = formSaleId;
    }
}
