/*
 * Describes one sold item line as Gson reads it: item name, date, unit, unit price, quantity,
 * amount and total price. Every field, numbers included, is a String, so values are shown as sent
 * and any arithmetic on them needs parsing first.
 */
package com.db.nascorp.demo.StudentLogin.Entity.SaleItem;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaleItemData implements Serializable {

    @SerializedName("itemName")
    private String itemName;

    @SerializedName("date")
    private String date;

    @SerializedName("unit")
    private String unit;

    /**
     * Price, quantity and amount are text, so a blank value parses fine here. It only fails when a
     * caller converts it: Double.parseDouble("") throws NumberFormatException.
     */
    @SerializedName("unitPrice")
    private String unitPrice;

    @SerializedName("quantity")
    private String quantity;

    @SerializedName("amount")
    private String amount;

    /**
     * Stored separately from amount; nothing in this class checks that it equals unitPrice times
     * quantity.
     */
    @SerializedName("totalPrice")
    private String totalPrice;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
