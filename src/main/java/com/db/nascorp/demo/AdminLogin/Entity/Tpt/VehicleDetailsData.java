/*
 * Flat record that Gson fills for each element of VehicleDetails' data array. It has fields for
 * fuel, meter readings, operators, documents with validity and an attachment, and services. Gson
 * sets only the keys an element carries and leaves the rest null. Every value except attachment is
 * a String, numbers and dates included, and no field is computed from another here.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Tpt;

import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VehicleDetailsData implements Serializable {

    /**
     * Entry date as sent; this class does no parsing or format check.
     */
    @SerializedName("date")
    private String date;

    /**
     * Fuel type, quantity and unit are separate strings, so a quantity such as 40 only means
     * something together with its unit text.
     */
    @SerializedName("fuelType")
    private String fuelType;

    @SerializedName("fuelQty")
    private String fuelQty;

    @SerializedName("fuelUnit")
    private String fuelUnit;

    /**
     * unitPrice and totalAmount are independent strings; totalAmount is read from the JSON, not
     * computed as quantity times unit price.
     */
    @SerializedName("unitPrice")
    private String unitPrice;

    @SerializedName("totalAmount")
    private String totalAmount;

    /**
     * average is also taken as given, not derived from the readings below.
     */
    @SerializedName("average")
    private String average;

    /**
     * meterReading and lastReading are both text; any difference between them has to be worked out
     * by a caller after parsing.
     */
    @SerializedName("meterReading")
    private String meterReading;

    @SerializedName("lastReading")
    private String lastReading;

    /**
     * operator, operatorType and mobileNo are plain strings with no format check.
     */
    @SerializedName("operator")
    private String operator;

    @SerializedName("operatorType")
    private String operatorType;

    @SerializedName("mobileNo")
    private String mobileNo;

    /**
     * fromDate and toDate bound a period but are neither compared nor validated here.
     */
    @SerializedName("fromDate")
    private String fromDate;

    @SerializedName("toDate")
    private String toDate;

    /**
     * Document name and number; validFrom and validUpto stay unparsed strings, so nothing here
     * checks whether a document is still valid.
     */
    @SerializedName("docName")
    private String docName;

    @SerializedName("documentNo")
    private String documentNo;

    @SerializedName("validFrom")
    private String validFrom;

    @SerializedName("validUpto")
    private String validUpto;

    /**
     * The only nested object, reusing Attachments from the student downloads entities; null when
     * the key is absent.
     */
    @SerializedName("attachment")
    private Attachments attachment;

    /**
     * Service fields; amount is a separate string from totalAmount, and neither is derived from
     * the other.
     */
    @SerializedName("serviceStation")
    private String serviceStation;

    @SerializedName("serviceNo")
    private String serviceNo;

    @SerializedName("amount")
    private String amount;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getFuelQty() {
        return fuelQty;
    }

    public void setFuelQty(String fuelQty) {
        this.fuelQty = fuelQty;
    }

    public String getFuelUnit() {
        return fuelUnit;
    }

    public void setFuelUnit(String fuelUnit) {
        this.fuelUnit = fuelUnit;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public String getMeterReading() {
        return meterReading;
    }

    public void setMeterReading(String meterReading) {
        this.meterReading = meterReading;
    }

    public String getLastReading() {
        return lastReading;
    }

    public void setLastReading(String lastReading) {
        this.lastReading = lastReading;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public void setDocumentNo(String documentNo) {
        this.documentNo = documentNo;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public String getValidUpto() {
        return validUpto;
    }

    public void setValidUpto(String validUpto) {
        this.validUpto = validUpto;
    }

    public Attachments getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachments attachment) {
        this.attachment = attachment;
    }

    public String getServiceStation() {
        return serviceStation;
    }

    public void setServiceStation(String serviceStation) {
        this.serviceStation = serviceStation;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
