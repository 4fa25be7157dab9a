/*
 * Holds one collected amount per payment mode, each as text under its own fixed JSON key.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeeModes implements Serializable {

    /**
     * The keys are case-sensitive. Gson matches DD, NEFT, IMPS and UPI in upper case and the other
     * keys in camel or lower case, so a key sent in another case leaves its field null.
     */
    @SerializedName("DD")
    private String DD;

    @SerializedName("NEFT")
    private String NEFT;

    @SerializedName("creditDebitCard")
    private String creditDebitCard;

    @SerializedName("IMPS")
    private String IMPS;

    @SerializedName("bankDeposit")
    private String bankDeposit;

    /**
     * Every field is a String, so a mode absent from the payload reads as null, not zero. Summing
     * the modes needs a null check and a parse for each field.
     */
    @SerializedName("cash")
    private String cash;

    @SerializedName("cheque")
    private String cheque;

    @SerializedName("online")
    private String online;

    @SerializedName("snapwork")
    private String snapwork;

    @SerializedName("UPI")
    private String UPI;

    /**
     * The accessors keep the field spelling, giving getDD, getNEFT, getIMPS and getUPI rather than
     * camel case.
     */
    public String getDD() {
        return DD;
    }

    public void setDD(String DD) {
        this.DD = DD;
    }

    public String getNEFT() {
        return NEFT;
    }

    public void setNEFT(String NEFT) {
        this.NEFT = NEFT;
    }

    public String getCreditDebitCard() {
        return creditDebitCard;
    }

    public void setCreditDebitCard(String creditDebitCard) {
        this.creditDebitCard = creditDebitCard;
    }

    public String getIMPS() {
        return IMPS;
    }

    public void setIMPS(String IMPS) {
        this.IMPS = IMPS;
    }

    public String getBankDeposit() {
        return bankDeposit;
    }

    public void setBankDeposit(String bankDeposit) {
        this.bankDeposit = bankDeposit;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getCheque() {
        return cheque;
    }

    public void setCheque(String cheque) {
        this.cheque = cheque;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getSnapwork() {
        return snapwork;
    }

    public void setSnapwork(String snapwork) {
        this.snapwork = snapwork;
    }

    public String getUPI() {
        return UPI;
    }

    public void setUPI(String UPI) {
        this.UPI = UPI;
    }
}
