/*
 * Holds one registration record that Gson builds from JSON through the @SerializedName keys, with
 * only getters and setters. It carries the same amount, payModes and receiptNo strings as the
 * form-sale record, and adds a registration number and a separate docDate beside date. Neither
 * date is parsed.
 */
package com.db.nascorp.demo.AdmCandidateLogin.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentRegObj implements Serializable {

    /**
     * Because this is a primitive int, a missing key leaves it at 0.
     */
    @SerializedName("regId")
    private int regId;

    @SerializedName("date")
    private String date;

    /**
     * The amount arrives as a string and stays one, so parse it before any arithmetic.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("payModes")
    private String payModes;

    @SerializedName("registrationNo")
    private String registrationNo;

    @SerializedName("receiptNo")
    private String receiptNo;

    @SerializedName("docDate")
    private String docDate;

    public int getRegId() {
        return regId;
    }

    public void setRegId(int regId) {
        this.regId = regId;
    }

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

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public String getDocDate() {
        return docDate;
    }

    public void setDocDate(String docDate) {
        this.docDate = docDate;
    }
}
