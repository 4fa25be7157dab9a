/*
 * Gson model of the registration result: registration number, receipt number and amount, read from
 * reg_no, receipt_no and amount. All three are kept as strings, so the amount must be parsed
 * before any arithmetic; absent keys stay null.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdmRegResponseData implements Serializable {

    @SerializedName("reg_no")
    private String reg_no;

    @SerializedName("receipt_no")
    private String receipt_no;

    @SerializedName("amount")
    private String amount;

    public String getReg_no() {
        return reg_no;
    }

    public void setReg_no(String reg_no) {
        this.reg_no = reg_no;
    }

    public String getReceipt_no() {
        return receipt_no;
    }

    public void setReceipt_no(String receipt_no) {
        this.receipt_no = receipt_no;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
